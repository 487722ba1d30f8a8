/*
 * Bottom share sheet showing a grid of share targets from a list of maps, each holding an "avatar"
 * drawable id and a "name" string resource id. The caller gets the tapped position through
 * ListOnClick and can then call goShare, which matches that entry's name against ShareUtil.content
 * to choose a WXUtil, QqShare or WeiBoShare call or a clipboard copy. When ActivityUtil reports
 * the activity is not on top, the constructor skips setting the content and showAtLocation skips
 * show.
 */
package com.briviria.live.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Build;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.jasonutil.util.ActivityUtil;
import com.example.jasonutil.util.UtilTool;
import com.briviria.live.R;
import com.briviria.live.thirdparty.QqShare;
import com.briviria.live.thirdparty.ShareUtil;
import com.briviria.live.thirdparty.WXUtil;
import com.briviria.live.thirdparty.WeiBoShare;
import com.briviria.live.utils.GlideUtil;

import java.util.HashMap;
import java.util.List;

public class ShareDialog extends Dialog {

    private View view;
    /**
     * The caller's list is kept by reference, and initData clears and refills this same list, so
     * the caller sees the change.
     */
    private List<HashMap> menunames;
    private ListOnClick listOnClick;

    private MyMenuAdapter myMenuAdapter;

    private GridView lvMenu;

    private LinearLayout quitPopupwindowsBg;

    private Button buttonCommon3;

    private Activity context;

    public ShareDialog(Activity context, List<HashMap> menunames, boolean fullscreen) {
        super(context, R.style.BottomDialog2);

        view = View.inflate(context, R.layout.dialog_share, null);
        this.menunames = menunames;
        this.context = context;

        initView();
        Window window = getWindow();
        // Removing the decor padding and forcing MATCH_PARENT width makes the sheet span the
        // screen edge to edge at the bottom.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        window.setGravity(Gravity.BOTTOM);
        // If the activity is not on top, the constructor stops here, with no content view and no
        // fullscreen flags set.
        if (!ActivityUtil.isActivityOnTop(context)) {
            return;
        }
        setContentView(view);

        if (fullscreen) {
            hideSystemUI(window);
        }
    }

    private void hideSystemUI(Window window) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            int flags = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN;
            // ORs the flags into the current visibility so flags already set stay on; on API
            // levels below KITKAT nothing changes.
            window.getDecorView().setSystemUiVisibility(window.getDecorView().getSystemUiVisibility() | flags);
        }
    }

    private void initView() {
        buttonCommon3 = view.findViewById(R.id.button_common3);
        quitPopupwindowsBg = view.findViewById(R.id.quit_popupwindows_bg);
        lvMenu = view.findViewById(R.id.lv_menu);
        myMenuAdapter = new MyMenuAdapter();
        lvMenu.setAdapter(myMenuAdapter);
        buttonCommon3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();

            }
        });
        quitPopupwindowsBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    /**
     * 展示dialog
     */
    public ShareDialog showAtLocation() {
        if (!ActivityUtil.isActivityOnTop(context)) {
            return this;
        }
        show();
        return this;
    }

    public ShareDialog initData() {
        // Replaces any entries the caller supplied with ShareUtil.getShareList and refreshes the
        // grid, returning this for chaining, as in initData().showAtLocation().
        menunames.clear();
        menunames.addAll(ShareUtil.getShareList());
        myMenuAdapter.notifyDataSetChanged();
        return this;
    }

    public void setListOnClick(ListOnClick listOnClick) {
        this.listOnClick = listOnClick;
    }

    private class MyMenuAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return menunames.size();
        }

        @Override
        public Object getItem(int position) {
            return menunames.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View view = View.inflate(context, R.layout.item_share, null);
            ImageView iv = view.findViewById(R.id.iv_head);
            TextView tv = view.findViewById(R.id.tv_name);
            // Both map values must be Integer resource ids; the casts throw ClassCastException for
            // other types, and unboxing throws on null.
            GlideUtil.setCircleImg(context, (int) menunames.get(position).get("avatar"), iv);
            tv.setText(context.getResources().getString((int) menunames.get(position).get("name")));

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The sheet is dismissed before the listener runs, so the callback sees it
                    // already closed.
                    dismiss();
                    if (listOnClick != null) {
                        listOnClick.onClickItem(position);
                    }
                }
            });
            return view;
        }
    }

    public interface ListOnClick {
        void onClickItem(int position);
    }

    /**
     * Chooses the share route by the name resource at position, comparing it against
     * ShareUtil.content entries 0 to 5 in order; the two WXUtil calls differ only in their last
     * argument, 0 or 1. It returns the route's own result, true for the clipboard copy, and false
     * when no entry matches.
     */
    public boolean goShare(Activity context, String doShareUrl, String vodId, String title, String coverUrl, int position) {
        if ((int) menunames.get(position).get("name") == ShareUtil.content[0]) {
            return WXUtil.getInstance().shareUrlToWx(context, doShareUrl, vodId, title, coverUrl, 0);
        } else if ((int) menunames.get(position).get("name") == ShareUtil.content[1]) {
            return WXUtil.getInstance().shareUrlToWx(context, doShareUrl, vodId, title, coverUrl, 1);
        } else if ((int) menunames.get(position).get("name") == ShareUtil.content[2]) {
            return QqShare.getInstance().shareFriendImageAndText(context, vodId, title, doShareUrl, coverUrl);
        } else if ((int) menunames.get(position).get("name") == ShareUtil.content[3]) {
            return QqShare.getInstance().shareToQzone(context, vodId, title, doShareUrl, coverUrl);
        } else if ((int) menunames.get(position).get("name") == ShareUtil.content[4]) {
            WeiBoShare weiBoShare = new WeiBoShare();

            // A new WeiBoShare is created and initialised on every call before sharing.
            weiBoShare.init(context);

            return weiBoShare.share(context, vodId, title, doShareUrl, coverUrl);
        } else if ((int) menunames.get(position).get("name") == ShareUtil.content[5]) {
            Log.e("urlurl1111", doShareUrl + "");
            UtilTool.copyToClipboard(context, doShareUrl);
            return true;
        }
        return false;
    }
}
