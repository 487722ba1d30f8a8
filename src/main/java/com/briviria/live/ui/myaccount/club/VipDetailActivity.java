/*
 * Shows one VIP activity's HTML content in a WebView, with a dismissable bar that launches or
 * downloads an external app. init reads the activityId extra and starts the content request,
 * inflates the ViewStub into the WebView, then shows the floating icons and checks the unread
 * count. The request callback later writes the parsed HTML into that WebView. onResume repeats the
 * unread check, and onDestroy releases the WebView and the float view.
 */
package com.briviria.live.ui.myaccount.club;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.google.gson.reflect.TypeToken;
import com.briviria.live.R;
import com.briviria.live.base.BaseActivity;
import com.briviria.live.dialog.LqbFloatDialog;
import com.briviria.live.modle.OnSuccess;
import com.briviria.live.newtwork.AnchorImpl;
import com.briviria.live.utils.CommonUtils;
import com.briviria.live.utils.Constants;
import com.briviria.live.utils.GsonTool;
import com.sunsta.bear.immersion.ImmersiveManage;

public class VipDetailActivity extends BaseActivity {

    /**
     * Filled by the view injector; init inflates it once into htmlWebView, and a second inflate
     * would throw because the stub has left its parent.
     */
    ViewStub viewStub;
    RelativeLayout rlDownload;
    private WebView htmlWebView;
    /**
     * Floating icon overlay: created in init, refreshed with the unread count on each resume and
     * closed in onDestroy.
     */
    LqbFloatDialog lqbFloatDialog;
    /**
     * Network helper shared by the content request and the float dialog's unread check.
     */
    private AnchorImpl mAnchorImpl = new AnchorImpl();
    private String activityId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vip_detail;
    }

    @Override
    protected void init() {
        ImmersiveManage.fitStatusBar(this, true, true);
        setTitle("活动详情");
        Intent intent = getIntent();
        if (intent != null) {
            // A missing extra leaves activityId null, and string concatenation in loadData then
            // writes the text null into the query.
            activityId = intent.getStringExtra("activityId");
            loadData(activityId);
        }
        htmlWebView = (WebView) viewStub.inflate();
        htmlWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);//适应内容大小
        htmlWebView.getSettings().setJavaScriptEnabled(true);//支持Js
        htmlWebView.setBackgroundColor(Color.TRANSPARENT);//背景透明

        lqbFloatDialog = new LqbFloatDialog(this);
        lqbFloatDialog.showFloatLQBIcos();
        lqbFloatDialog.checkImUnreadNum(mAnchorImpl);
    }

    public void onViewClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_close) {
            rlDownload.setVisibility(View.GONE);
        } else if (id == R.id.iv_download) {
            // An installed package is started through its launcher intent; otherwise the download
            // page opens with ACTION_VIEW so the system picks a browser.
            boolean isInstall = CommonUtils.checkApkExist(this, "com.wewin.hichat88");
            if (isInstall) {
                Intent intent = getPackageManager().getLaunchIntentForPackage("com.wewin.hichat88");
                startActivity(intent);
            } else {
                Uri uri = Uri.parse("https://download.app.example/mobile/");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (htmlWebView != null) {
            htmlWebView.destroy();
        }
        if (lqbFloatDialog != null) {
            lqbFloatDialog.closeFloatView();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (lqbFloatDialog != null) {
            lqbFloatDialog.checkImUnreadNum(mAnchorImpl);
        }
    }

    private void loadData(String activityId) {
        // Example: activityId 42 gives BASE_VIP + vip-api/userActivity/content?activityId=42; the
        // id is appended without URL encoding.
        String url = Constants.BASE_VIP + "vip-api/userActivity/content?activityId=" + activityId;
        mAnchorImpl.getVipActivityDetailInfo(url, new OnSuccess(this, new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String data) {
                VipDetailBean bean = GsonTool.json2Bean(data, new TypeToken<VipDetailBean>() {}.getType());
                // Nothing is shown unless the body parses, success is true and content is
                // non-empty; any other response leaves the WebView blank.
                if (bean != null && bean.isSuccess()){
                    VipDetailBean.Detail detail = bean.getData();
                    if (detail != null && !TextUtils.isEmpty(detail.getContent())){
                        // Every <img tag gets an inline style, e.g. <img src=a> becomes <img
                        // style='max-width:100%;height:auto;' src=a>, so wide images shrink to the
                        // column and keep their aspect ratio.
                        String webContent = detail.getContent().replace("<img", "<img style='max-width:100%;height:auto;'");// 限制图片的宽度
                        // With a null base URL the page loads as about:blank, so relative links
                        // and images in the content have nothing to resolve against.
                        htmlWebView.loadDataWithBaseURL(null,webContent, "text/html", "utf-8", null);
                    }
                }
            }

            @Override
            public void onFault(String error) {

            }
        }));
    }

    /**
     * Response envelope for the content request: a code, a message and a success flag around a
     * Detail payload, which Gson fills by field name.
     */
    public static class VipDetailBean{

        private int code;
        private String message;
        private boolean success;
        private Detail data;

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public boolean isSuccess() {
            return success;
        }

        public void setSuccess(boolean success) {
            this.success = success;
        }

        public Detail getData() {
            return data;
        }

        public void setData(Detail data) {
            this.data = data;
        }

        /**
         * Payload for one activity. This activity reads only content from it, as HTML for the
         * WebView.
         */
        public static class Detail{

            private String activityId;
            private String content;
            private int isApply;
            private int timeStatus;

            public int getIsApply() {
                return isApply;
            }

            public void setIsApply(int isApply) {
                this.isApply = isApply;
            }

            public String getActivityId() {
                return activityId;
            }

            public void setActivityId(String activityId) {
                this.activityId = activityId;
            }

            public int getTimeStatus() {
                return timeStatus;
            }

            public void setTimeStatus(int timeStatus) {
                this.timeStatus = timeStatus;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }
        }
    }
}
