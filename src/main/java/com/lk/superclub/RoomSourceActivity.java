/*
 * Hosts a tabbed picker of room video sources and hands the chosen item back to its caller with
 * result code SELECTED_OK and a "data" extra. onCreate reads room id, type, video id and origin
 * from the launching intent into static fields, then builds one RoomSourceFragment page per tab.
 * Tabs come from a single local recommend tab when type is TYPE_SOURCE_VOICE, or otherwise from a
 * server list fetched with a fixed id string. The search button opens RoomSourceSearchAct for a
 * result, and that screen's pick is forwarded back the same way. Registering with EventBus in
 * onCreate and unregistering in onDestroy lets a UserEvent of type 404 close the screen.
 */
package com.lk.superclub;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.lk.superclub.base.CustomObserver;
import com.lk.superclub.eventbus.UserEvent;
import com.lk.superclub.model.RoomTypeBean;
import com.lk.superclub.utils.AlertUtil;
import com.lk.superclub.utils.RetrofitUtils;
import com.supperclub.lib_chatroom.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class RoomSourceActivity extends AppCompatActivity {
    private String TAG = RoomSourceActivity.class.getSimpleName();
    /**
     * Result code used both here and by RoomSourceFragment, always paired with the chosen item
     * under the "data" extra.
     */
    public static final int SELECTED_OK = 200;
    /**
     * fromWhere value for a launch from room settings: it hides search here and makes the fragment
     * save the pick on the server before returning.
     */
    public static final int FROM_ROOMSETTING = 1000;
    /**
     * These are static so the static nested SmartPagerAdapter can pass them to each fragment. All
     * instances of this activity share them, so each onCreate overwrites the values set by the one
     * before.
     */
    private static String roomId;
    private static int type;
    private static String videoId;
    private static int fromWhere = -1;

    ViewPager mVpRooms;
    TabLayout mTabRoom;
    ImageView actionSearch;
    public static final int TYPE_SOURCE_VOICE = 2004;
    TextView actionBbarTitle;
    private List<RoomTypeBean.RoomType> mTabs = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_room_source);

        mVpRooms = (ViewPager) findViewById(R.id.vp_room);
        mTabRoom = (TabLayout) findViewById(R.id.tab_room);
        actionSearch = (ImageView) findViewById(R.id.action_search);
        actionBbarTitle = (TextView) findViewById(R.id.action_bar_title);
        actionSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(RoomSourceActivity.this, RoomSourceSearchAct.class);
                intent.putExtra("roomId", roomId);
                intent.putExtra("type", type);
                intent.putExtra("videoId", videoId);
                intent.putExtra("fromWhere", fromWhere);
                // Request code 100 is the value onActivityResult matches to forward the search
                // result.
                startActivityForResult(intent, 100);
            }
        });

        findViewById(R.id.action_bar_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        setTitle(getString(R.string.room_video_source));
        EventBus.getDefault().register(this);
        if (Build.VERSION.SDK_INT >= 23) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

        // Missing extras leave type and fromWhere at -1 and the strings at null, so neither the
        // voice branch nor the room-settings behaviour is chosen by default.
        if (getIntent() != null) {
            String title = getIntent().getStringExtra("title");
            roomId = getIntent().getStringExtra("roomId");
            type = getIntent().getIntExtra("type", -1);
            fromWhere = getIntent().getIntExtra("fromWhere", -1);
            videoId = getIntent().getStringExtra("videoId");
            if (!TextUtils.isEmpty(title)) {
                actionBbarTitle.setText(title);
            }
        }
        // Search is hidden when the room id equals the fixed id string also sent in the tab and
        // list requests, or when the screen was opened from room settings.
        if ((!TextUtils.isEmpty(roomId) && roomId.equals("710875332445212672")) || fromWhere == FROM_ROOMSETTING) {
            actionSearch.setVisibility(View.GONE);
        }
        loadTabData();
    }

    private void loadTabData() {
        // Voice sources skip the network: a single recommend tab with id "0" is built and the tab
        // strip is hidden, so its one page fills the screen.
        if (type == TYPE_SOURCE_VOICE) {
            RoomTypeBean.RoomType type = new RoomTypeBean.RoomType(getString(R.string.voice_room_tab_recommend), "0");
            mTabs.add(0, type);
            mTabRoom.removeAllTabs();
            mVpRooms.setAdapter(new SmartPagerAdapter(getSupportFragmentManager(), mTabs));
            mTabRoom.setupWithViewPager(mVpRooms, false);
            mTabRoom.setVisibility(View.GONE);
            return;
        }
        JSONObject json = new JSONObject();
        try {
            json.put("patternId", "710875332445212672");
        } catch (JSONException e) {
        }
        RetrofitUtils.getService()
                .getSelectRoomTypeList(RetrofitUtils.getRequestBody(json))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomObserver<RoomTypeBean>(this, false) {
                    @Override
                    protected void onSuccess(RoomTypeBean bean) {
                        // Only code 1 counts as success. A null data list returns early and leaves
                        // the pager without an adapter, so the screen shows nothing.
                        if (bean.getCode() == 1) {
                            mTabs = bean.getData();
                            if (mTabs == null) {
                                return;
                            }
                            mVpRooms.setAdapter(new RoomSourceActivity.SmartPagerAdapter(getSupportFragmentManager(), mTabs));
                            // setupWithViewPager first fills the strip from the adapter, whose
                            // pages have no titles. The tabs are then cleared and rebuilt one per
                            // RoomType in adapter order, so tab i shows the typeName of mTabs[i].
                            mTabRoom.setupWithViewPager(mVpRooms, false);
                            mTabRoom.removeAllTabs();
                            for (int i = 0; i < mTabs.size(); i++) {
                                mTabRoom.addTab(mTabRoom.newTab());
                                mTabRoom.getTabAt(i).setText(mTabs.get(i).getTypeName());
                            }
                        } else {
                            AlertUtil.showToast(bean.getMsg());
                        }
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Any UserEvent of type 404 posted on the bus closes this screen; other types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UserEvent event) {
        if (event.getType() == 404) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null result intent, for example when search is closed with back, leaves this screen
        // open for another choice.
        if (data == null) {
            return;
        }
        if (requestCode == 100) {
            Intent intent = new Intent();
            Parcelable roomSourceBean = data.getParcelableExtra("data");
            // The search pick is re-wrapped under the same "data" key and result code, so the
            // caller receives it exactly as it would a pick from a tab page.
            intent.putExtra("data", roomSourceBean);
            setResult(SELECTED_OK, intent);
            finish();
        }
    }

    /**
     * Builds every page up front in the constructor, one RoomSourceFragment per tab carrying the
     * tab id plus the activity's static room fields. getItem returns those same instances rather
     * than creating new ones.
     */
    public static class SmartPagerAdapter extends FragmentStatePagerAdapter {

        private final List<Fragment> fragments = new ArrayList<>();

        SmartPagerAdapter(FragmentManager manager, List<RoomTypeBean.RoomType> tabs) {
            super(manager);
            for (RoomTypeBean.RoomType item : tabs) {
                fragments.add(RoomSourceFragment.getRoomSourceFragment(item.getId(), roomId, type, videoId, fromWhere));
            }
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }
}
