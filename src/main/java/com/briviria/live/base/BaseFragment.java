/*
 * Base fragment that wraps each subclass layout inside a shared root from view_base, which also
 * carries a state overlay for empty, error and loading pages. onCreateView inflates both, binds
 * views with ButterKnife, passes the arguments to initArguments, shows the error page when no
 * network is found and calls initViews; onViewCreated then calls initViewsData and setListener.
 * changePageState switches the overlay and routes overlay clicks to the current ReloadInterface. A
 * loading dialog is shown directly and closed by a Handler message 500 ms later, and Rx observers
 * collect in a CompositeDisposable until cancelAll.
 */
package com.briviria.live.base;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.example.jasonutil.util.NetWorkUtil;
import com.briviria.live.R;
import com.briviria.live.dialog.LoadingProgressDialog;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;

import okhttp3.ResponseBody;

public abstract class BaseFragment extends Fragment implements View.OnClickListener {

    /**
     * True between onViewCreated and onDestroyView; subclasses can check it before touching views.
     */
    protected boolean isViewCreated = false;
    private LoadingProgressDialog progressDialog;
    /**
     * The what value of the delayed dismiss message that closeDialog sends and onDestroyView
     * removes.
     */
    private int message = 1;

    public View parentView;
    private LinearLayout mRootBaseView;
    private View mStateLayout; //全部填充用的页面
    private ImageView ivNoData;
    private TextView tvNoData;
    private ImageView ivReload;
    private Button btReload;
    private LinearLayout ll_page_state_empty;
    private LinearLayout ll_page_state_error;
    private LinearLayout state_layout_loading;

    /**
     * The no-argument Handler constructor ties it to the looper of the thread that creates the
     * fragment. When the message arrives, it dismisses whichever dialog progressDialog holds at
     * that moment, even one shown after closeDialog was called.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            if (msg.what == message && progressDialog != null) {
                progressDialog.dismiss();
            }
        }
    };

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
    }

    public CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootBaseView = (LinearLayout) inflater.inflate(R.layout.view_base, container, false);
        initBaseView();
        // The subclass layout is inflated without attaching it to the container and is then added
        // to mRootBaseView with MATCH_PARENT on both axes; the base root is what the fragment
        // returns.
        parentView = inflater.inflate(getLayoutId(), container, false);
        // Binds against the subclass layout, so injected ids must live there and not in view_base.
        ButterKnife.inject(this, parentView);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        if (mRootBaseView != null) {
            mRootBaseView.addView(parentView, layoutParams);
        }
        // Runs before initViews, so views can be set up from the arguments; getArguments is null
        // when no arguments were set.
        initArguments(getArguments());
        // The error overlay can appear before initViews runs; a later NORMAL state hides it again.
        checkNetWork();
        initViews();
        return mRootBaseView;
    }

    private void checkNetWork() {
        // A network that is reported available leaves the overlay as view_base defines it.
        if (!NetWorkUtil.isNetworkAvailable(MyApp.getInstance())) {
            changePageState(PageState.ERROR);
        }
    }

    private void initBaseView() {
        mStateLayout = mRootBaseView.findViewById(R.id.activity_base_state_layout);
        ivNoData = (ImageView) mRootBaseView.findViewById(R.id.ivNodata);
        tvNoData = (TextView) mRootBaseView.findViewById(R.id.state_layout_empty_btn);
        ivReload = (ImageView) mRootBaseView.findViewById(R.id.state_layout_error_iv);
        btReload = (Button) mRootBaseView.findViewById(R.id.state_layout_error_bt);
        ll_page_state_empty = (LinearLayout) mRootBaseView.findViewById(R.id.state_layout_empty);
        ll_page_state_error = (LinearLayout) mRootBaseView.findViewById(R.id.state_layout_error);
        state_layout_loading = (LinearLayout) mRootBaseView.findViewById(R.id.state_layout_loading);
        ImageView iv_loading = mRootBaseView.findViewById(R.id.iv_loading);
        // The loading image background must be an AnimationDrawable or the cast throws; it is
        // started once here and serves every later LOADING state.
        AnimationDrawable anim = (AnimationDrawable) iv_loading.getBackground();
        anim.start();
    }

    public void changeErrorPageIv(int resId) {
        ivReload.setImageResource(resId);
    }

    public void changeEmptyPatgeStyle(int resId, String s) {
        ivNoData.setImageResource(resId);
        tvNoData.setText(s);
    }

    /**
     * Needs the views from onCreateView; before that, the overlay fields are null.
     */
    public void changePageState(PageState pageState) {
        switch (pageState) {
            case NORMAL:
                // NORMAL hides only the overlay; the error, empty and loading children keep their
                // visibility for the next time it shows.
                if (mStateLayout.getVisibility() == View.VISIBLE) {
                    mStateLayout.setVisibility(View.GONE);
                }
                break;
            case EMPTY:
            case ERROR:
                // EMPTY and ERROR act when the overlay is GONE or showing LOADING. While it already
                // shows EMPTY or ERROR, this call changes nothing.
                if (mStateLayout.getVisibility() == View.GONE || state_layout_loading.getVisibility() == View.VISIBLE) {
                    mStateLayout.setVisibility(View.VISIBLE);
                    ll_page_state_error.setVisibility(pageState == PageState.ERROR ? View.VISIBLE : View.GONE);
                    ll_page_state_empty.setVisibility(pageState == PageState.ERROR ? View.GONE : View.VISIBLE);
                    state_layout_loading.setVisibility(View.GONE);
                    // Both listeners read reloadInterface at click time, so a later
                    // setReloadInterface takes effect without another changePageState call.
                    mStateLayout.setOnClickListener(view -> {
                        if (reloadInterface != null) {
                            reloadInterface.reloadClickListener();
                        }
                    });

                    btReload.setOnClickListener(view -> {
                        if (reloadInterface != null) {
                            reloadInterface.reloadClickListener();
                        }
                    });
                }
                break;
            case LOADING:
                // LOADING always applies, so it can replace an EMPTY or ERROR page, and the next
                // EMPTY or ERROR call then passes the check above.
                mStateLayout.setVisibility(View.VISIBLE);
                ll_page_state_error.setVisibility(View.GONE);
                ll_page_state_empty.setVisibility(View.GONE);
                state_layout_loading.setVisibility(View.VISIBLE);


                break;
        }
    }

    // 页面状态
    public enum PageState {
        NORMAL, // 正常
        EMPTY, // 空
        ERROR, // 错误
        LOADING, // 加载中
    }


    /**
     * The listener is set first so that clicks on the new overlay reach it.
     */
    public void changePageState(PageState pageState, ReloadInterface listener) {
        setReloadInterface(listener);
        changePageState(pageState);
    }

    public ReloadInterface reloadInterface;

    public interface ReloadInterface {
        void reloadClickListener();
    }

    public void showDialog() {
        // Each call dismisses the previous dialog and replaces the reference, so closeDialog only
        // dismisses the latest dialog.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        // getContext returns null once the fragment is detached.
        progressDialog = new LoadingProgressDialog(getContext(), R.style.LoadingProgressDialog2);
        progressDialog.createDialog();
        progressDialog.showDialog();
    }

    public void closeDialog() {
        if (handler != null) {
            // Each call queues one more message; onDestroyView removes all that are still pending.
            handler.sendEmptyMessageDelayed(message, 500);
        }
    }

    public void setReloadInterface(ReloadInterface reloadInterface) {
        this.reloadInterface = reloadInterface;
    }

    protected void initArguments(Bundle arguments) {
    }

    protected abstract void initViews();

    protected void initViewsData() {
    }

    protected void setListener() {
    }

    protected abstract int getLayoutId();

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // onViewCreated runs after onCreateView returns, so initViewsData and setListener see
        // views that initViews has already set up.
        isViewCreated = true;

        initViewsData();
        setListener();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isViewCreated = false;
        if (handler != null) {
            // A pending close is carried out at once rather than dropped, then every queued
            // message is removed so that none fires after the view is gone.
            if (handler.hasMessages(message) && progressDialog != null) {
                progressDialog.dismiss();
            }
            handler.removeMessages(message);
        }
        ButterKnife.reset(this);
    }

    /**
     * Empty by default; subclasses that register this fragment as a click listener override it.
     */
    @Override
    public void onClick(@NonNull View v) {
    }

    public void addDisposable(@NonNull DisposableObserver<ResponseBody> observer) {
        mCompositeDisposable.add(observer);
    }

    public void cancelAll() {
        // A disposed CompositeDisposable accepts nothing more, so observers passed to
        // addDisposable after this are disposed at once.
        mCompositeDisposable.dispose();
    }
}
