/*
 * Shows a titled bottom dialog that loads a web page into an HtmlWebView created in code.
 * newInstance stores the title and url as fragment arguments, and onCreateDialog reads them,
 * inflates the layout and builds the Dialog. It then calls init to size the window and initView to
 * fill the views; initView looks views up in the inflated layout, so it must run after that view
 * exists. The dialog dismisses itself on any configuration change, and onDestroy detaches and
 * tears down the web view.
 */
package com.briviria.live.ui.circle.newtopic;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.briviria.live.R;
import com.briviria.live.ui.widget.web.HtmlWebView;
import com.sunsta.bear.faster.ViewUtils;

public class TopicInfoDialog extends DialogFragment {

    private Dialog dialog;

    private View view;

    private TextView tv_title;
    private ImageView tv_left;
    private String title;
    private String url;
    private HtmlWebView htmlWebview;

    private FrameLayout fl_content;

    private Context mContext;

    /**
     * The values travel in the fragment's argument Bundle, so they are still available if the
     * system recreates the fragment; either one may be null.
     */
    public static TopicInfoDialog newInstance(String title,String url) {
        TopicInfoDialog with = new TopicInfoDialog();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("url", url);
        with.setArguments(args);
        return with;
    }



    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Dismissing here means a rotation closes the dialog rather than keeping the window size
        // that init computed for the old screen.
        dismiss();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // With no arguments, title and url stay null, so the title view shows empty text.
        if (getArguments() != null) {
            title = getArguments().getString("title");
            url = getArguments().getString("url");
        }

        Log.e("QUIZ_REFRESH", "-----register------");
        view = ViewUtils.getInflaterView(getActivity(), R.layout.dialog_topic_rule);
        dialog = new Dialog(getActivity(), R.style.an_dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(view);
        init();
        initView();
        return dialog;

    }


    /**
     * Anchors the window to the bottom, at full width and 98% of the screen height. The
     * transparent background and zero decor padding let the layout itself reach the window edges.
     */
    private void init() {
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setBackgroundDrawableResource(R.color.transparent);//设置对话框背景为透明
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();

        DisplayMetrics d = new DisplayMetrics(); // 获取屏幕尺寸
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(d); // 获取屏幕分辨率
        lp.gravity = Gravity.BOTTOM;
        DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
        int scr_heigh = dm.heightPixels;
        // The cast truncates the result: a 2340 px tall screen gives 2293.2, which becomes 2293.
        int aspectRatio_height = (int) (scr_heigh * 0.98);

        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = aspectRatio_height;
        dialogWindow.setAttributes(lp);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers a fragment whose dialog was never built. The web view is detached
        // from its parent first, and only then is loading stopped and the view destroyed.
        if (htmlWebview != null) {
            ViewParent parent = htmlWebview.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(htmlWebview);
            }
            htmlWebview.getWebView().stopLoading();
            htmlWebview.getWebView().getSettings().setJavaScriptEnabled(false);
            htmlWebview.getWebView().clearHistory();
            htmlWebview.getWebView().clearView();
            htmlWebview.getWebView().removeAllViews();
            htmlWebview.getWebView().destroy();
        }
    }

    private void initView() {
        mContext = getActivity();
        tv_title = view.findViewById(R.id.tv_title);
        fl_content = view.findViewById(R.id.fl_content);
        tv_left = view.findViewById(R.id.tv_left);

        tv_title.setText(title);

        // A new web view is created for each dialog and added to fl_content; onDestroy is the only
        // place that releases it.
        htmlWebview = new HtmlWebView(mContext);
        fl_content.addView(htmlWebview);
        htmlWebview.isAndroidBug5497Workaround(false);

        htmlWebview.setHtml5Url(url);

        // The header's left icon only dismisses the dialog; the web view is torn down later, in
        // onDestroy.
        tv_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }
}
