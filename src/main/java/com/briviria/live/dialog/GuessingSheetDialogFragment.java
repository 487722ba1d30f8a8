/*
 * Bottom sheet that shows a web page from a URL in an HtmlWebView, opened at a fixed height.
 * newInstance stores the URL and height as fragment arguments, and onViewCreated reads them,
 * builds the web view and registers on EventBus. onStart sizes the sheet once its view exists and
 * expands it. Event 53 tells the page to refresh its quiz data, and onDestroy unregisters from
 * EventBus.
 */
package com.briviria.live.dialog;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.briviria.live.R;
import com.briviria.live.ui.widget.web.HtmlWebView;
import com.briviria.live.utils.MessageEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 *-------------------------------------------压宝界面----------------------------------------
 */
public class GuessingSheetDialogFragment extends BottomSheetDialogFragment {
    private View view;
    private String h5URl;
    private int height;
    private HtmlWebView htmlWebview;

    /**
     * Arguments are used so the URL and height survive the fragment being recreated; the other
     * methods expect the fragment to have come from here, because initData reads these keys
     * without a null check.
     */
    public static GuessingSheetDialogFragment newInstance(String url, int height) {
        GuessingSheetDialogFragment dialog = new GuessingSheetDialogFragment();
        Bundle args = new Bundle();
        args.putString("url", url);
        args.putInt("height", height);
        Log.e("QUIZ_REFRESH", "-----register------");
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_live_guess, container, false);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Log.e("QUIZ_REFRESH", "-----register------");
        // The arguments are read before initView, which loads h5URl into the web view.
        initData(getArguments());
        initView();
        // The check keeps a recreated view from registering the same fragment a second time;
        // unregistering is left to onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void initData(Bundle arguments) {
        h5URl = arguments.getString("url");
        height = arguments.getInt("height");
    }

    private void initView() {
        // The close text and the anchor info area both just dismiss the sheet.
        view.findViewById(R.id.tv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        view.findViewById(R.id.ll_anchor_info).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        FrameLayout fl_content = view.findViewById(R.id.fl_content);
        // The web view is built in code and added to the content frame, and the page starts
        // loading as soon as the URL is set.
        htmlWebview = new HtmlWebView(getActivity());
        fl_content.addView(htmlWebview);
        htmlWebview.isAndroidBug5497Workaround(false);
        htmlWebview.setHtml5Url(h5URl);
    }

    @Override
    public void onStart() {
        super.onStart();
        setLayout();
    }

    /**
     * Peek height and layout height are both set to the passed height in pixels, and the state is
     * set to expanded so the sheet opens at that height instead of partly collapsed; nothing
     * changes if the sheet view is not found.
     */
    private void setLayout() {
        View bottomSheet = ((BottomSheetDialog) getDialog()).getDelegate().findViewById(R.id.design_bottom_sheet);
        if (bottomSheet != null) {
            BottomSheetBehavior.from(bottomSheet).setPeekHeight(height);
            CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) bottomSheet.getLayoutParams();
            layoutParams.height = height;
            BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }

    /**
     * Runs on the main thread, since it calls into the web view; the web view exists by then,
     * because registration happens after initView.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        if (messageEvent.getMsgId() == 53) {//刷新竞猜数据
            htmlWebview.changeQuizData();
        }
    }
}
