/*
 * Dialog fragment that shows a title and a web page in an HtmlWebView, pinned to the bottom of the
 * screen. onCreateDialog reads title and url from the arguments set by newInstance, builds a plain
 * Dialog around the dialog_rule layout, sizes its window in init and fills it in initView.
 * onDestroy detaches and destroys the web view, and any configuration change dismisses the dialog.
 */
package com.briviria.live.ui.dialog;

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
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.briviria.live.R;
import com.briviria.live.ui.widget.web.HtmlWebView;
import com.sunsta.bear.faster.ViewUtils;

public class RuleDialog extends DialogFragment {

    private View view;
    private Dialog dialog;
    private Context mContext;
    private FrameLayout fl_content;
    private TextView tv_title;
    private String title;
    private String url;
    private HtmlWebView htmlWebview;

    public static RuleDialog newInstance(String title, String url) {
        RuleDialog dialog = new RuleDialog();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("url", url);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Dismissing on a configuration change such as rotation avoids reusing a window height
        // computed from the old screen height.
        dismiss();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // Without arguments, title and url stay null and the title view shows empty text.
        if (getArguments() != null) {
            title = getArguments().getString("title");
            url = getArguments().getString("url");
        }
        Log.e("QUIZ_REFRESH", "-----register------");
        view = ViewUtils.getInflaterView(getActivity(), R.layout.dialog_rule);
        dialog = new Dialog(getActivity(), R.style.an_dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(view);
        // init needs the dialog assigned just above, and initView needs the inflated view, so the
        // order of these steps matters.
        init();
        initView();

        return dialog;
    }

    private void init() {
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setBackgroundDrawableResource(R.color.transparent);
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();

        DisplayMetrics d = new DisplayMetrics(); // 获取屏幕尺寸
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(d); // 获取屏幕尺寸
        lp.gravity = Gravity.BOTTOM; // 位置
        // Height is 86 percent of the screen height, truncated to an int: with heightPixels of
        // 2000 it is 1720 pixels, while the width fills the parent.
        int i = (int) (getContext().getResources().getDisplayMetrics().heightPixels * 0.86);
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT; // 宽高
        lp.height = i;
        dialogWindow.setAttributes(lp);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The web view is removed from its parent before destroy, and loading is stopped and its
        // state cleared first, so nothing keeps running after the fragment goes away.
        if (htmlWebview != null) {
            ViewParent parent = htmlWebview.getParent();
            if (parent != null) {
                ((ViewGroup)parent).removeView(htmlWebview);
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
        tv_title = (TextView) view.findViewById(R.id.tv_title);
        fl_content = (FrameLayout) view.findViewById(R.id.fl_content);

        tv_title.setText(title);

        // A fresh web view is created and added to fl_content each time the dialog is built, which
        // is why onDestroy must release it.
        htmlWebview = new HtmlWebView(mContext);
        fl_content.addView(htmlWebview);
        htmlWebview.isAndroidBug5497Workaround(false);
        htmlWebview.setHtml5Url(url);
    }

}
