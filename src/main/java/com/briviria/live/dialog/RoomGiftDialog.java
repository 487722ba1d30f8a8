/*
 * Shows a bottom-anchored gift panel for one room, with three tabbed pages (gift, fans team, card
 * pack) in a ViewPager and a header holding the user's level icon, experience bar, level text and
 * remaining-gem text. onCreate reads the room id back from the arguments and registers with
 * EventBus. onCreateView binds the views, wires the pager and starts the level request, and
 * onStart sizes the window. The level response fills the header and also stores the fans-team join
 * cost in a field and in shared preferences. Two event ids close the dialog, and onDestroy
 * unregisters.
 */
package com.briviria.live.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.example.jasonutil.util.MySharedPreferences;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.briviria.live.R;
import com.briviria.live.modle.OnSuccess;
import com.briviria.live.newtwork.ChatRoomImpl;
import com.briviria.live.ui.fragment.CardFragment;
import com.briviria.live.ui.roomgift.GiftFansFragment;
import com.briviria.live.ui.roomgift.GiftFragment;
import com.briviria.live.ui.roomgift.modle.UserLevelInfo;
import com.briviria.live.utils.CommonUtils;
import com.briviria.live.utils.MessageEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RoomGiftDialog extends DialogFragment {

    private TabLayout tabLayout;
    private ViewPager viewPager;

    public String roomId;

    private ChatRoomImpl mChatRoomImpl;

    private ImageView user_level;
    private ProgressBar pb_level;
    private TextView tv_level;
    private TextView tv_next_level;
    private TextView tv_1_1;


    /**
     * Set only by the level response or the setter, so it stays null until one of them supplies a
     * value.
     */
    public String joinFansTeamDiamond;

    public String getJoinFansTeamDiamond() {
        return joinFansTeamDiamond;
    }

    public void setJoinFansTeamDiamond(String joinFansTeamDiamond) {
        this.joinFansTeamDiamond = joinFansTeamDiamond;
    }

    /**
     * roomId is kept in the arguments (a re-created dialog gets them back) and handed unchanged to
     * the gift and fans tabs through the page adapter.
     */
    public RoomGiftDialog(String roomId) {
        this();
        this.roomId = roomId;
        Bundle args = new Bundle();
        args.putString("roomId", roomId);
        setArguments(args);
    }

    /**
     * Both constructors end up here, so every instance gets its own ChatRoomImpl for the level
     * request, including one the fragment manager re-creates through this no-argument form.
     */
    public RoomGiftDialog() {
        mChatRoomImpl = new ChatRoomImpl();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.ReplyMsgDialog);
        // The id is read from the arguments rather than the field, because a re-created dialog
        // comes through the no-argument constructor with only its saved arguments;
        // requireArguments throws if none were ever set.
        roomId = requireArguments().getString("roomId");
        // Paired with the unregister in onDestroy, so events reach the dialog for its whole
        // fragment lifetime.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The dialog already exists when the view is created, and the title feature has to be
        // requested before the content is attached.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog_room_gift, container, false);

        tabLayout = view.findViewById(R.id.tab_layout);
        viewPager = view.findViewById(R.id.view_pager);

        user_level = view.findViewById(R.id.user_level);
        pb_level = view.findViewById(R.id.pb_level);
        tv_level = view.findViewById(R.id.tv_level);
        tv_next_level = view.findViewById(R.id.tv_next_level);
        tv_1_1 = view.findViewById(R.id.tv_1_1);

        // tv_1_1 acts as the close control.
        tv_1_1.setOnClickListener(view1 -> dismiss());

        RoomGiftPageAdapter roomGiftPageAdapter = new RoomGiftPageAdapter(getChildFragmentManager(),roomId);
        viewPager.setAdapter(roomGiftPageAdapter);
        // Keeps one page on each side alive, so with three pages the card page is only built once
        // the user reaches the fans page or beyond.
        viewPager.setOffscreenPageLimit(1);
        // Tab labels come from the adapter's getPageTitle, so titles and pages stay in the same
        // order.
        tabLayout.setupWithViewPager(viewPager);

        // Started after the views are bound, because the success callback writes straight into
        // them.
        getUserLevelInfo();

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        setLayout();
    }

    private void setLayout() {
        Window dialogWindow = getDialog().getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager m = dialogWindow.getWindowManager();
        Display d = m.getDefaultDisplay();
        WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        p.width = ViewGroup.LayoutParams.MATCH_PARENT; // 设置对话框的宽度为屏幕宽度
        p.height = WindowManager.LayoutParams.WRAP_CONTENT; //设置对话框高度为包裹内容
        dialogWindow.setAttributes(p);
        // Back and outside touch can close the sheet. Clearing FLAG_ALT_FOCUSABLE_IM lets the
        // window interact with the input method, while SOFT_INPUT_STATE_HIDDEN keeps the keyboard
        // closed when it opens.
        setCancelable(true);
        dialogWindow.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        dialogWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }

    /**
     * Each call builds a new instance with the room id in its arguments and shows it under the tag
     * "tag".
     */
    public static void showDialog(FragmentManager fragmentManager, String roomId) {
        RoomGiftDialog roomDetailGiftDialog = new RoomGiftDialog(roomId);
        roomDetailGiftDialog.show(fragmentManager, "tag");
    }



    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        int msgId = event.getMsgId();
        // Either of these two ids closes the dialog; any other id is ignored.
        if (msgId == 93) {

            dismiss();
        } else if (msgId == 77) {
            dismiss();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Builds its three fragments once, in the constructor, and index i of titles names fragment i.
     * getCount is the fragment list size, 3, so getItem and getPageTitle are only asked for
     * positions 0 to 2.
     */
    static class RoomGiftPageAdapter extends FragmentPagerAdapter {

        List<Fragment> fragments = new ArrayList<>();
        List<String> titles = new ArrayList<>();

        private String roomId;

        public RoomGiftPageAdapter(@NonNull FragmentManager fm, String roomId) {
            super(fm);
            GiftFragment giftFragment = new GiftFragment(roomId);
            fragments.add(giftFragment);
            titles.add("礼物");

            GiftFansFragment giftFansFragment = new GiftFansFragment(roomId);
            fragments.add(giftFansFragment);
            titles.add("粉丝团");

            CardFragment cardFragment = new CardFragment(0);
            fragments.add(cardFragment);
            titles.add("卡包");

            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }

    /**
     * Requests the current user's level and, on success, parses the JSON into UserLevelInfo and
     * fills the header views in order. The whole body is one try block, so an exception at any
     * step, such as bad JSON or a null data object, skips the later views and the stored diamond
     * value.
     */
    private void getUserLevelInfo() {

        Log.e("getUserLevelInfo","--1--");

        mChatRoomImpl.getUserLevelInfo(new OnSuccess(getContext(), new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String data) {
                try {
                    Log.e("getUserLevelInfo", "--onSuccess--" + data);

                    Gson gson = new Gson();
                    Log.e("getUserLevelInfo","--11111--");
                    UserLevelInfo userLevelInfo = gson.fromJson(data, UserLevelInfo.class);

                    Log.e("getUserLevelInfo","--22222--");

                    // The level number is turned into a string with +"" because getLevelIcon takes
                    // a string key and returns the drawable resource id passed to getDrawable.
                    user_level.setImageDrawable(getResources().getDrawable(CommonUtils.getLevelIcon(userLevelInfo.getData().getCurrentLevel()+"")));
                    Log.e("getUserLevelInfo","--33333--");

                    // The bar's range is 0 to nextExperience and its fill is currentExperience;
                    // for example, 300 of 1000 shows 30% filled.
                    pb_level.setMax(userLevelInfo.getData().getNextExperience());
                    Log.e("getUserLevelInfo","--4444--");

                    pb_level.setProgress(userLevelInfo.getData().getCurrentExperience());
                    Log.e("getUserLevelInfo","--55555--");

                    tv_level.setText(userLevelInfo.getData().getNextLevel());
                    Log.e("getUserLevelInfo","--666666--");

                    tv_next_level.setText("距升级：" +  userLevelInfo.getData().getNeedDiamond() + "宝石");

                    Log.e("getUserLevelInfo", "--onSuccess--" + data);

                    // The field is overwritten on every success, but the value is only written to
                    // shared preferences under "join_fans_diamonds" when it is non-empty, so an
                    // empty value leaves the earlier stored one in place.
                    joinFansTeamDiamond = userLevelInfo.getData().getJoinFansTeamDiamond();

                    if(!TextUtils.isEmpty(joinFansTeamDiamond)){
                        MySharedPreferences.getInstance().setString("join_fans_diamonds",joinFansTeamDiamond);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onFault(String errMsg) {
                // A failure only logs the message; the header keeps its layout defaults.
                Log.e("setNodeInfo", "--onSuccess--" + errMsg);
            }
        }));
    }

}
