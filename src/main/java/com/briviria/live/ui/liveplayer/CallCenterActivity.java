/*
 * Shows a customer service screen with up to three service entries fetched from the server, plus a
 * prompt to pin a helper shortcut to the home screen. On creation it registers with EventBus and
 * with the shortcut library's pin listener, and it hides the prompt if the shortcut already
 * exists. init loads the service list and binds each of the first three entries to an image whose
 * click opens HtmlCSActivity on that entry's URL. The number of the entry opened last is kept in
 * shared preferences under CallCenter, so web cookies and storage are wiped only when the user
 * switches entries. onDestroy undoes both registrations.
 */
package com.briviria.live.ui.liveplayer;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebStorage;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.example.jasonutil.util.MySharedPreferences;
import com.google.gson.Gson;
import com.makeramen.roundedimageview.RoundedImageView;
import com.muugi.shortcut.ShortcutUtil;
import com.muugi.shortcut.core.ShortcutV2;
import com.briviria.live.R;
import com.briviria.live.base.BaseActivity;
import com.briviria.live.modle.MyCustomerServiceInfo;
import com.briviria.live.modle.OnSuccess;
import com.briviria.live.newtwork.AnchorImpl;
import com.briviria.live.ui.activity.HtmlCSActivity;
import com.briviria.live.ui.activity.LittleHelperActivity;
import com.briviria.live.utils.MessageEvent;
import com.briviria.live.utils.ToastUtils;
import com.tencent.smtt.sdk.CookieSyncManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

// 客服中心
public class CallCenterActivity extends BaseActivity implements ShortcutV2.Callback {
    private LayoutInflater layoutInflater;

    /**
     * Number (1 to 3) of the service entry opened last, read from the CallCenter preference; each
     * click re-reads the preference before comparing, so this field only caches it.
     */
    public int mark =0 ;

    /**
     * Fields are package-private because CallCenterActivity$$ViewInjector assigns them directly.
     */
    ConstraintLayout llCallCenterMain;
    ImageView iv_1;
    ImageView iv_2;
    ImageView iv_3;
    RoundedImageView go_home;
    //小助手
    //分界线
    View accLine;
    //去添加
    TextView accBtAddHelper;
    //主布局
    LinearLayout accLayoutAddHelper;
    ImageView iv_finish;
    public static final String HELPER_NAME = "河豚小助手";
    /**
     * Shortcut ID used both to test whether the helper shortcut exists and to create it, so the
     * existence check finds what the add button pins.
     */
    public static final String HELPER_ID = "helper";
    private AnchorImpl mAnchorImpl = new AnchorImpl();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Guarded so a second register call for the same subscriber does not throw.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        mark = MySharedPreferences.getInstance().getInteger("CallCenter");
        initAddHelper();

    }

    private void initAddHelper() {
        try {
            // When the shortcut is already pinned, the divider and add prompt are hidden; the pin
            // listener is registered either way so later add results reach the ShortcutV2.Callback
            // methods. Any exception is only printed, which leaves the prompt visible.
            if (ShortcutUtil.isShortCutExist(this, HELPER_NAME, HELPER_ID)) {
                accLine.setVisibility(View.GONE);
                accLayoutAddHelper.setVisibility(View.GONE);
            }
            ShortcutV2.get().addPinShortcutListener(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_call_center;
    }

    @Override
    protected void init() {
        iniView();
        go_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posts two events by numeric ID and a sticky jump event, which EventBus keeps and
                // also delivers to subscribers that register later, then closes this screen.
                EventBus.getDefault().post(new MessageEvent(44));
                EventBus.getDefault().post(new MessageEvent(92));
                EventBus.getDefault().postSticky(new MessageEvent.JumpAppPositionEvent("1-1"));
                finish();
            }
        });
        //添加桌面
        accBtAddHelper.setOnClickListener(v -> {
            try {
                // Below SDK 25 a true result shows success at once; from 25 a true result shows
                // nothing here and success is left to the callback methods below. A false result
                // or an exception shows the failure toast on any version.
                boolean addShortcut = ShortcutUtil.addShortcut(this, com.briviria.live.R.mipmap.icon_logo_s, HELPER_NAME, LittleHelperActivity.class, HELPER_ID);
                int mSdk = android.os.Build.VERSION.SDK_INT;
                if (mSdk < 25 && addShortcut) {
                    addSuccess();
                }
                if (addShortcut == false) {
                    addError();
                }
            } catch (Exception e) {
                e.printStackTrace();
                addError();
            }
        });
    }

    private void addError() {
        ToastUtils.show(this, "添加失败");
    }

    /**
     * Hides the same divider and prompt as the existence check in initAddHelper, so the add option
     * is not offered again.
     */
    private void addSuccess() {
        ToastUtils.show(this, "添加成功，请去桌面查看！");
        accLine.setVisibility(View.GONE);
        accLayoutAddHelper.setVisibility(View.GONE);
    }

    /**
     * Called by the injected debouncing listener on iv_finish; any other id is ignored.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_finish:
                finish();
                break;
            default:
        }
    }

    private void getData() {
    }

    /**
     * Requests the service list asynchronously; a fault shows the server's message as a toast, and
     * success parses the JSON and binds entries by their position.
     */
    private void iniView() {
        //获取客服数据
        mAnchorImpl.getCallCenterURL("800", new OnSuccess(this, new OnSuccess.OnSuccessListener() {
            @Override
            public void onFault(String errorMsg) {
                Toast.makeText(CallCenterActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(String result) {
                MyCustomerServiceInfo mMyCustomerServiceInfo = new Gson().fromJson(result, MyCustomerServiceInfo.class);
                // Each level of the response is null-checked, so a missing data block or list
                // leaves all three images unbound and without listeners.
                if (mMyCustomerServiceInfo != null) {
                    Log.e("getcallCenterURL", "---" + result);
                    if (mMyCustomerServiceInfo.getData() != null)
                        if (mMyCustomerServiceInfo.getData().getCustomerServiceInfoList() != null) {
                            // Only indices 0, 1 and 2 map to iv_1, iv_2 and iv_3; extra entries
                            // are skipped, and with fewer entries the remaining images keep their
                            // layout content and get no click listener.
                            for (int i = 0; i < mMyCustomerServiceInfo.getData().getCustomerServiceInfoList().size(); i++) {
                                if (0 == i) {//1
                                    // The same white circle shows while loading, on failure, and
                                    // when the image URL is null.
                                    Glide.with(CallCenterActivity.this).load(mMyCustomerServiceInfo.getData().getCustomerServiceInfoList().get(0).getServiceImgUrl()).error(R.drawable.circle_fill_white).placeholder(R.drawable.circle_fill_white).fallback(R.drawable.circle_fill_white).into(iv_1);
                                    iv_1.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // The click reads the entry from the parsed response
                                            // captured by this listener and does nothing unless
                                            // its URL is non-empty and starts with http.
                                            if (!TextUtils.isEmpty(mMyCustomerServiceInfo.getData().getCustomerServiceInfoList().get(0).getServiceUrl()) &&
                                                    mMyCustomerServiceInfo.getData().getCustomerServiceInfoList().get(0).getServiceUrl().startsWith("http")) {
                                                if (mMyCustomerServiceInfo.getData().getCustomerServiceInfoList().get(0).getServiceUrl().startsWith("http")) {
                                                    mark = MySharedPreferences.getInstance().getInteger("CallCenter");
                                                    // Cookies and web storage are cleared only when a
                                                    // different entry was opened last: with 2 stored,
                                                    // tapping this first entry clears them and then
                                                    // stores 1, while a second tap on it keeps the
                                                    // session.
                                                    if (mark != 1) {
                                                        clearCookies();
                                                    }
                                                    // Stored before the page opens, so the next click,
                                                    // here or in a new instance of this screen, compares
                                                    // against this entry.
                                                    MySharedPreferences.getInstance().setInteger("CallCenter", 1);
                                                    Intent intent = new Intent(CallCenterActivity.this, HtmlCSActivity.class);
                                                    Bundle bundle = new Bundle();
                                                    bundle.putString("url", mMyCustomerServiceInfo.getData().getCustomerServiceInfoList().get(0).getServiceUrl());
                                                    // source_page and SHOW_TITLE carry the same label to
                                                    // HtmlCSActivity.
                                                    bundle.putString("source_page", "小助手在线咨询");
                                                    bundle.putString("SHOW_TITLE", "小助手在线咨询");
                                                    intent.putExtras(bundle);
                                                    startActivity(intent);
                                                }
                                            }
                                        }
                                    });
                                } else if (1 == i) {//2
                                    Glide.with(CallCenterActivity.this).load(mMyCustomerServiceInfo.getData().getCustomerServiceInfoList().get(1).getServiceImgUrl()).error(R.drawable.circle_fill_white).placeholder(R.drawable.circle_fill_white).fallback(R.drawable.circle_fill_white).into(iv_2);
                                    iv_2.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            if (!TextUtils.isEmpty(mMyCustomerServiceInfo.getData().getCustomerServiceInfoList().get(1).getServiceUrl()) &&
                                                    mMyCustomerServiceInfo.getData().getCustomerServiceInfoList().get(1).getServiceUrl().startsWith("http")) {
                                                if (mMyCustomerServiceInfo.getData().getCustomerServiceInfoList().get(1).getServiceUrl().startsWith("http")) {
                                                    mark = MySharedPreferences.getInstance().getInteger("CallCenter");
                                                    // Same flow as the first entry, with 2 as this
                                                    // entry's stored number.
                                                    if (mark != 2) {
                                                        clearCookies();
                                                    }
                                                    MySharedPreferences.getInstance().setInteger("CallCenter", 2);
                                                    Intent intent = new Intent(CallCenterActivity.this, HtmlCSActivity.class);
                                                    Bundle bundle = new Bundle();
                                                    bundle.putString("url", mMyCustomerServiceInfo.getData().getCustomerServiceInfoList().get(1).getServiceUrl());
                                                    bundle.putString("source_page", "小助手在线咨询");
                                                    bundle.putString("SHOW_TITLE", "小助手在线咨询");
                                                    intent.putExtras(bundle);
                                                    startActivity(intent);
                                                }
                                            }
                                        }
                                    });
                                } else if (2 == i) {//3
                                    Glide.with(CallCenterActivity.this).load(mMyCustomerServiceInfo.getData().getCustomerServiceInfoList().get(2).getServiceImgUrl()).error(R.drawable.circle_fill_white).placeholder(R.drawable.circle_fill_white).fallback(R.drawable.circle_fill_white).into(iv_3);
                                    iv_3.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            if (!TextUtils.isEmpty(mMyCustomerServiceInfo.getData().getCustomerServiceInfoList().get(2).getServiceUrl()) &&
                                                    mMyCustomerServiceInfo.getData().getCustomerServiceInfoList().get(2).getServiceUrl().startsWith("http")) {
                                                if (mMyCustomerServiceInfo.getData().getCustomerServiceInfoList().get(2).getServiceUrl().startsWith("http")) {
                                                    mark = MySharedPreferences.getInstance().getInteger("CallCenter");
                                                    // Same flow, stored as 3.
                                                    if (mark != 3) {
                                                        clearCookies();
                                                    }
                                                    MySharedPreferences.getInstance().setInteger("CallCenter", 3);
                                                    Intent intent = new Intent(CallCenterActivity.this, HtmlCSActivity.class);
                                                    Bundle bundle = new Bundle();
                                                    bundle.putString("url", mMyCustomerServiceInfo.getData().getCustomerServiceInfoList().get(2).getServiceUrl());
                                                    bundle.putString("source_page", "小助手在线咨询");
                                                    bundle.putString("SHOW_TITLE", "小助手在线咨询");
                                                    intent.putExtras(bundle);
                                                    startActivity(intent);
                                                }
                                            }
                                        }
                                    });
                                }
                            }
                        }
                }
            }
        }));

    }

    //添加桌面失败回调
    @Override
    public void onSyncCreate(boolean b) {
        // Only failure is reported here; a true result shows nothing, which leaves success to the
        // other callbacks.
        if (!b) addError();
    }

    //添加桌面成功回调
    @Override
    public void onAsyncCreate(String s, String s1, String s2) {
        // Treated as success whatever the three strings hold.
        addSuccess();
    }

    @Override
    public void onSyncUpdate(boolean b) {

    }

    @Override
    public void onSyncAutoCreate(boolean b) {
        // Both auto-create callbacks map their flag straight to the success or failure toast.
        if (b) {
            addSuccess();
        } else {
            addError();
        }
    }

    @Override
    public void onAsyncAutoCreate(boolean b, String s, String s1, String s2) {
        if (b) {
            addSuccess();
        } else {
            addError();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Unregisters from EventBus and from the ShortcutV2 listener list so neither keeps
        // delivering to this finished activity.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        ShortcutV2.get().removePinShortcutListener(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        // Only message 84 closes the screen; every other ID is ignored.
        switch (messageEvent.getMsgId()) {
            case 84:
                finish();
                break;
        }
    }

    /**
     * Wipes the WebView's cookies and web storage so the next service page starts a fresh session.
     */
    public void clearCookies() {

        // Must run before CookieSyncManager.getInstance() is called in the older-SDK branch.
        CookieSyncManager.createInstance(this);
        CookieManager cookieManager = null;
        cookieManager = CookieManager.getInstance();
        // From Lollipop, flush writes the cleared state to storage; older versions persist it by
        // syncing instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cookieManager.removeSessionCookies(null);
            cookieManager.removeAllCookie();
            cookieManager.flush();
        } else {
            cookieManager.removeSessionCookies(null);
            cookieManager.removeAllCookie();
            CookieSyncManager.getInstance().sync();
        }

        // Also clears web storage such as localStorage, which removing cookies does not touch.
        WebStorage.getInstance().deleteAllData();
    }
}
