/*
 * Shows a web page from a URL in a transparent, centered dialog with a small close icon placed
 * near its top right. The URL goes from newInstance into the fragment arguments. onViewCreated
 * reads it back, and initView then builds the web view and loads it. onCreateView only sets up the
 * window and returns an empty FrameLayout, which initView fills afterwards. isShow is true from
 * the moment the page starts loading until onDismiss, which detaches the web view and tears it
 * down.
 */
package com.briviria.live.ui.liveplayer.choice;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.example.jasonutil.util.ScreenTools;
import com.briviria.live.R;
import com.briviria.live.ui.widget.web.HtmlWebView;

public class GoldEggDialog extends DialogFragment{

    /**
     * Stores the URL under the "url" key that onViewCreated reads back; a null URL is stored as is
     * and later handed to setHtml5Url.
     */
    public static GoldEggDialog newInstance(String url ){
        Bundle args = new Bundle();
        GoldEggDialog fragment = new GoldEggDialog();
        args.putString("url",url);
        fragment.setArguments(args);
        return fragment;
    }

    private String url;

    private FrameLayout view;
    private Context mContext;
    private HtmlWebView htmlWebview;
    /**
     * Set to true in initView and back to false in onDismiss; callers read it through isShow().
     */
    private boolean isShow;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // FEATURE_NO_TITLE has to be requested before the dialog's content is set, and
        // DialogFragment sets the content only after onCreateView returns.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(true);
        getDialog().setCancelable(true);
        Window window = getDialog().getWindow();
        hideSystemUI(window);
        window.setBackgroundDrawableResource(R.color.transparent);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;
        // The width is 400 converted by dip2px, and the height fills the screen; the decor padding
        // was cleared above, so the window gets exactly this size.
        lp.width = ScreenTools.dip2px(getContext(), 400);
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);

        // Kept in a field so that initView, which runs later from onViewCreated, can add the web
        // view and the close icon to this same root.
        view = new FrameLayout(getContext());
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without arguments, url stays null and that null is what setHtml5Url receives.
        if (getArguments() != null) {
            url = getArguments().getString("url");
        }
        initView();
    }

    private void initView(){
        mContext = getActivity();
        htmlWebview = new HtmlWebView(mContext);
        // A colour value of 0 is fully transparent, so together with setTransparent the dialog's
        // transparent window shows through behind the page.
        htmlWebview.setBackgroundColor(0);
        view.addView(htmlWebview);
        htmlWebview.isAndroidBug5497Workaround(false);
        htmlWebview.setTransparent();
        htmlWebview.disableScroll();
        htmlWebview.setHtml5Url(url);
        isShow = true;
        ImageView closeIcon = new ImageView(mContext);
        closeIcon.setBackgroundResource(R.mipmap.close_icon);
        // The icon is a 22 by 22 square, pinned right and inset 37 from the top and 66 from the
        // right, all converted by dip2px. It is added after the web view so it draws on top of it.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ScreenTools.dip2px(getContext(),22),ScreenTools.dip2px(getContext(),22));
        params.gravity = Gravity.RIGHT;
        params.topMargin = ScreenTools.dip2px(getContext(),37);
        params.rightMargin = ScreenTools.dip2px(getContext(),66);
        view.addView(closeIcon,params);
        closeIcon.setOnClickListener(v -> {
            dismiss();
        });
    }


    /**
     * ORs the immersive, stable-layout and fullscreen flags into the decor view's current
     * visibility so that flags already set are kept. Below API level 19 the window is left
     * unchanged.
     */
    private void hideSystemUI(Window window) {
        // Set the IMMERSIVE flag.
        // Set the content to appear under the system bars so that the content
        // doesn't resize when the system bars hide and show.
        if (Build.VERSION.SDK_INT >= 19) {
            int uiOptions = window.getDecorView().getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            uiOptions = uiOptions | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
            uiOptions = uiOptions | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            uiOptions = uiOptions | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
            uiOptions = uiOptions | View.SYSTEM_UI_FLAG_FULLSCREEN;
            uiOptions = uiOptions | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            uiOptions |= 0x00001000;
            window.getDecorView().setSystemUiVisibility(uiOptions);
        }
    }

    public boolean isShow(){
        return isShow;
    }
    /**
     * The null check covers a dismiss that happens before initView has created the web view. The
     * WebView is taken out of its parent before destroy() is called, and destroy() comes last,
     * after loading is stopped and JavaScript and history are cleared.
     */
    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        isShow = false;
        if (htmlWebview != null) {
            ViewParent viewParent = htmlWebview.getParent();
            if (viewParent != null){
                ((ViewGroup) viewParent).removeView(htmlWebview);
            }
            htmlWebview.getWebView().stopLoading();
            htmlWebview.getWebView().getSettings().setJavaScriptEnabled(false);
            htmlWebview.getWebView().clearHistory();
            htmlWebview.getWebView().clearView();
            htmlWebview.getWebView().removeAllViews();
            htmlWebview.getWebView().destroy();
        }
    }
}
