// Stand-in for the app maker's library "bear": AliActivity (base activity: title bar, error layout, disposables, toasts).
package com.sunsta.bear.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.snackbar.Snackbar;
import com.sunsta.bear.immersion.ImmersiveManage;
import com.sunsta.bear.layout.INABadLayout;
import com.sunsta.bear.layout.INABarLayout;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * onCreate calls {@link #initView()}, which sets the content. The content gets an {@link INABarLayout}
 * on top unless it holds one (the bar stays hidden when the content has its own back button: a view
 * with the id back, backBtn, iv_back, ivBack, img_back or btn_back), and an {@link INABadLayout} over it
 * unless it holds one; both are then in {@link #inaBarlayout} and {@link #inaBadlayout}. Subscriptions
 * given to {@link #addDispose} end in onDestroy.
 */
public abstract class AliActivity extends AppCompatActivity {

    protected AppCompatActivity mContext;
    protected INABarLayout inaBarlayout;
    protected INABadLayout inaBadlayout;
    private final CompositeDisposable disposables = new CompositeDisposable();
    private ProgressBar loading;

    public abstract void initView();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        initView();
    }

    @Override
    public void setContentView(int layoutResID) {
        setContentView(LayoutInflater.from(this).inflate(layoutResID, null, false));
    }

    @Override
    public void setContentView(View view) {
        setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        inaBarlayout = find(view, INABarLayout.class);
        inaBadlayout = find(view, INABadLayout.class);
        View content = view;
        if (inaBarlayout == null) {
            LinearLayout column = new LinearLayout(this);
            column.setOrientation(LinearLayout.VERTICAL);
            inaBarlayout = new INABarLayout(this);
            inaBarlayout.setPbVisibility(View.GONE);
            if (hasOwnBackButton(view)) inaBarlayout.setVisibility(View.GONE);
            column.addView(inaBarlayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            column.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
            content = column;
        }
        FrameLayout root = new FrameLayout(this);
        root.addView(content, new FrameLayout.LayoutParams(params.width, params.height));
        if (inaBadlayout == null) {
            inaBadlayout = new INABadLayout(this);
            root.addView(inaBadlayout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        loading = new ProgressBar(this);
        loading.setVisibility(View.GONE);
        root.addView(loading, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, android.view.Gravity.CENTER));
        super.setContentView(root);
    }

    private boolean hasOwnBackButton(View content) {
        for (String name : new String[]{"back", "backBtn", "iv_back", "ivBack", "img_back", "btn_back"}) {
            int id = getResources().getIdentifier(name, "id", getPackageName());
            if (id != 0 && content.findViewById(id) != null) return true;
        }
        return false;
    }

    public INABarLayout getInaBarlayout() {
        return inaBarlayout;
    }

    public INABadLayout getInaBadlayout() {
        return inaBadlayout;
    }

    public void addDispose(Disposable disposable) {
        disposables.add(disposable);
    }

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public void showSnackbar(View view, String msg) {
        Snackbar.make(view, msg, Snackbar.LENGTH_SHORT).show();
    }

    public void showLoading() {
        if (loading != null) {
            loading.setVisibility(View.VISIBLE);
            loading.bringToFront();
        }
    }

    public void dismissLoadding() {
        if (loading != null) loading.setVisibility(View.GONE);
    }

    /** See {@link ImmersiveManage#fitStatusBar}. */
    public void fitStatusBar(boolean darkFont, boolean fullScreen) {
        ImmersiveManage.fitStatusBar(this, darkFont, fullScreen);
    }

    @Override
    protected void onDestroy() {
        disposables.clear();
        super.onDestroy();
    }

    static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }
}
