/*
 * Bottom-sheet dialog for sending a gift in a chat room. It loads the gift catalogue from the
 * server and pages it into grids of eight inside a ViewPager with a dot indicator. The user picks
 * a gift, a count and a recipient mode before sending: mode 1 targets the one member passed in
 * through the arguments, mode 2 the other online members on open seats, and mode 3 every member of
 * the room. A send first posts the order to the server, and only on a success code builds a
 * GiftModel and broadcasts it to the chat room and to the UI through EventBus. The coin balance
 * label is filled by an EventBus reply or by updateUserInfoCoin, and sending is refused while that
 * label is empty.
 */
package com.lk.superclub.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.lk.superclub.adapter.GridViewAdapter;
import com.lk.superclub.adapter.ViewPagerAdapter;
import com.lk.superclub.base.CustomObserver;
import com.lk.superclub.eventbus.CoinConvertEvent;
import com.lk.superclub.eventbus.UserEvent;
import com.lk.superclub.manager.ChatRoomManager;
import com.lk.superclub.model.ChannelData;
import com.lk.superclub.model.ChatRoomBean;
import com.lk.superclub.model.GiftBean;
import com.lk.superclub.model.GiftModel;
import com.lk.superclub.model.GivePresentBean;
import com.lk.superclub.model.Member;
import com.lk.superclub.model.MiniUserInfoBean;
import com.lk.superclub.model.RechargeBean;
import com.lk.superclub.model.Seat;
import com.lk.superclub.model.UserInfo;
import com.lk.superclub.utils.AlertUtil;
import com.lk.superclub.utils.RetrofitUtils;
import com.lk.superclub.utils.SPUtils;
import com.lk.superclub.views.recyclerview.BaseRecyclerAdapter;
import com.lk.superclub.views.recyclerview.BaseRecyclerHolder;
import com.lk.superclub.views.recyclerview.WrapContentLinearLayoutManager;
import com.supperclub.lib_chatroom.R;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GiftFragmentDialog extends DialogFragment implements View.OnClickListener {
    private String TAG = GiftFragmentDialog.class.getSimpleName();
    /**
     * Gift catalogue from the last successful list request; each item carries its own selected
     * flag, which the grid click handler keeps to at most one selected item across all pages.
     */
    private List<GiftBean.DataBean.ResultsDataBean> mDatas;
    /**
     * Gifts per grid page; with 17 gifts this gives ceil(17 / 8) = 3 pages.
     */
    private int pageSize = 8;
    private List<View> mPagerList;
    private int pageCount;
    /**
     * One grid adapter per page, indexed like the ViewPager pages, so a page change can refresh
     * the adapter of the page being shown.
     */
    private GridViewAdapter arr[];
    /**
     * Index of the page whose dot is highlighted; kept so the old dot can be reset on the next
     * page change.
     */
    private int curIndex = 0;
    private LayoutInflater mInflater;
    ViewPager viewPager;
    LinearLayout idotLayout;
    /**
     * Recipient mode, also sent as the order's type: 1 one member, 2 the other online members on
     * open seats, 3 every room member. It is overwritten from the arguments in onCreate and by the
     * recipient popup.
     */
    private int giveGiftType = 2;
    private PopupWindow mGiftTypePopupWindow;
    private PopupWindow mGiftCountPopupWindow;
    /**
     * Recipient ids built by the last givePresent call; sendGift reads its length to compute the
     * total gift count, so givePresent must run first.
     */
    private JSONArray userArrays;
    CircleImageView ivHead;
    LinearLayout llSingle;
    TextView tvGiveType;
    TextView tvGiveCount;
    TextView tvName;
    /**
     * Balance label; its text is also what verifyData checks, so an empty label means the balance
     * has not arrived yet.
     */
    TextView tvCoinBalance;
    private String userName;
    private String userId;
    /**
     * How many of the gift each recipient gets; changed only through the count popup.
     */
    private int giveGiftCount = 1;
    private String roomId;
    private String roomName;
    private String channelId;
    /**
     * Gift that will be sent; set to the first gift when the list loads and replaced on each grid
     * tap.
     */
    private GiftBean.DataBean.ResultsDataBean currentGift;
    protected UserInfo mUserInfo;
    private String rtcId;

    /**
     * Packs the room and recipient into arguments. The recipient's user id and name are looked up
     * from the rtc id in the current channel data; when no member matches, both are left out, and
     * onCreate then falls back to an empty user id and a null name.
     */
    public static GiftFragmentDialog getGiftFragmentDialog(Context mContext, int type, String rtcId, ChatRoomBean room) {
        GiftFragmentDialog giftFragmentDialog = new GiftFragmentDialog();
        Bundle mBundle = new Bundle();
        mBundle.putString("roomId", room.getRoomId());
        mBundle.putString("channelId", room.getChannelId());
        mBundle.putString("roomName", room.getRoomTitle());
        mBundle.putInt("giveType", type);
        mBundle.putString("rtcId", rtcId);
        Member member = ChatRoomManager.instance(mContext).getChannelData().getMember(rtcId);
        if (member != null) {
            mBundle.putString("userId", member.getUserId());
            mBundle.putString("userName", member.getName());
        }
        giftFragmentDialog.setArguments(mBundle);
        return giftFragmentDialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Logged-in user; givePresent uses its id to leave the sender out of mode 2, and sendGift
        // uses its profile as the default receiver.
        mUserInfo = SPUtils.getInstance().getUserInfo();
        Bundle bundle = getArguments();
        if (bundle != null) {
            roomId = bundle.getString("roomId");
            channelId = bundle.getString("channelId");
            roomName = bundle.getString("roomName");
            // When the argument is absent the mode becomes 1, the single-recipient mode.
            giveGiftType = bundle.getInt("giveType", 1);
            // The empty default keeps the equals call in initRvGift from running on a null user
            // id.
            userId = bundle.getString("userId", "");
            userName = bundle.getString("userName");
            rtcId = bundle.getString("rtcId");
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // A plain Dialog with the bottom style is built here, so every view is looked up on the
        // dialog itself rather than on a fragment view.
        Dialog dialog = new Dialog(getActivity(), R.style.BottomDialog_lk);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.fragment_gift);
        dialog.setCanceledOnTouchOutside(true);
        // Registered here and unregistered in onDestroy; registering before the GET_RED_COIN post
        // below lets a SET_RED_COIN reply reach coinConvertEvent.
        EventBus.getDefault().register(this);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        //设置dialog显示位置
        wl.gravity = Gravity.BOTTOM;
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(wl);
        // Order matters: initView must bind the views before initRvGift fills them, and the list
        // callback from getPresentList later needs viewPager and idotLayout.
        initView(dialog);
        initRvGift();
        getPresentList();
        // Asks the coin event subscribers for the balance; until a SET_RED_COIN event arrives or
        // updateUserInfoCoin succeeds, the label stays empty and verifyData blocks sending.
        EventBus.getDefault().post(new CoinConvertEvent(CoinConvertEvent.GET_RED_COIN));
        return dialog;
    }

    private void initView(Dialog dialog) {
        viewPager = dialog.findViewById(R.id.viewpager);
        idotLayout = dialog.findViewById(R.id.ll_dot);
        tvGiveType = dialog.findViewById(R.id.tv_give_type);
        ivHead = dialog.findViewById(R.id.iv_head);
        llSingle = dialog.findViewById(R.id.ll_single);
        tvGiveCount = dialog.findViewById(R.id.tv_gift_count);
        tvName = dialog.findViewById(R.id.tv_name);
        tvCoinBalance = dialog.findViewById(R.id.tv_count);
        dialog.findViewById(R.id.tv_send).setOnClickListener(this);
        tvGiveType.setOnClickListener(this);
        tvGiveCount.setOnClickListener(this);
        dialog.findViewById(R.id.rl_recharge).setOnClickListener(this);
    }

    /**
     * Fetches the current coin count for the stored user and, on a code of 1, writes it to SPUtils
     * and to the balance label. Returns early when no user is stored.
     */
    public void updateUserInfoCoin() {
        UserInfo userInfo = SPUtils.getInstance().getUserInfo();
        if (userInfo == null)
            return;
        JSONObject json = new JSONObject();
        try {
            json.put("id", userInfo.getId());
        } catch (JSONException e) {
        }
        Log.d(TAG, "updateUserInfoCoin: json=" + json.toString());
        RetrofitUtils.getService().getCoinById(RetrofitUtils.getRequestBody(json))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomObserver<MiniUserInfoBean>(getContext(), false) {
                    @Override
                    protected void onSuccess(MiniUserInfoBean s) {
                        if (s.getCode() == 1) {
                            SPUtils.getInstance().updateCoin(s.getData().getCoin());
                            tvCoinBalance.setText(String.valueOf(s.getData().getCoin()));
                        }
                    }
                });
    }

    /**
     * 初始化礼物控件
     */
    private void initGift() {
        mInflater = LayoutInflater.from(getContext());
        // Rounds up so a partial last page still gets a grid: 17 gifts at 8 per page gives 2.125,
        // so 3 pages.
        pageCount = (int) Math.ceil(mDatas.size() * 1.0 / pageSize);
        arr = new GridViewAdapter[pageCount];
        mPagerList = new ArrayList<>();
        for (int i = 0; i < pageCount; i++) {
            final GridView gridview = (GridView) mInflater.inflate(R.layout.gridview, viewPager, false);
            // Every adapter shares the same gift list and is told its own page index.
            final GridViewAdapter gridAdapter = new GridViewAdapter(getContext(), mDatas, i);
            gridview.setAdapter(gridAdapter);
            arr[i] = gridAdapter;
            gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Walks the whole list, not just this page, so a tap here also clears a
                    // selection left on another page. A match compares the list index with the id
                    // reported for the tapped cell, so the adapter's ids have to be positions in
                    // the full list.
                    for (int i = 0; i < mDatas.size(); i++) {
                        GiftBean.DataBean.ResultsDataBean bean = mDatas.get(i);
                        if (i == id) {
                            if (bean.isSelected()) {
                                currentGift = mDatas.get(i);
                            } else {
                                bean.setSelected(true);
                                currentGift = mDatas.get(i);
                            }
                        } else {
                            bean.setSelected(false);
                        }
                    }
                    // Only this page's adapter is refreshed; other pages show their cleared flags
                    // once they are selected, because onPageSelected refreshes the adapter of the
                    // page that comes into view.
                    gridAdapter.notifyDataSetChanged();
                }
            });
            mPagerList.add(gridview);
        }
        ViewPagerAdapter adapter = new ViewPagerAdapter(mPagerList, getContext());
        viewPager.setAdapter(adapter);
        // 设置圆点
        setOvalLayout();
    }

    // 设置圆点
    public void setOvalLayout() {
        // Cleared first so a repeated call does not stack dots. At least one page is needed
        // because the first dot is highlighted right after, and initGift is only reached with a
        // non-empty list.
        idotLayout.removeAllViews();
        for (int i = 0; i < pageCount; i++) {
            idotLayout.addView(mInflater.inflate(R.layout.view_dot, null));
        }
        // 默认显示第一页
        idotLayout.getChildAt(0).findViewById(R.id.v_dot).setBackgroundResource(R.drawable.dot_selected);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            public void onPageScrollStateChanged(int arg0) {
            }

            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            // Refreshes the page coming into view so selection changes made on another page
            // appear, then moves the highlight from the curIndex dot to the new one.
            public void onPageSelected(int position) {
                if (position <= arr.length) {
                    if (null != arr[position]) {
                        arr[position].notifyDataSetChanged();
                        idotLayout.getChildAt(curIndex).findViewById(R.id.v_dot).setBackgroundResource(R.drawable.dot_normal);
                        idotLayout.getChildAt(position).findViewById(R.id.v_dot).setBackgroundResource(R.drawable.dot_selected);
                        curIndex = position;
                    }
                }
            }
        });
    }

    /**
     * 初始化赠送对象显示
     */
    private void initRvGift() {
        // Single-recipient mode hides the mode picker and shows the recipient's name and avatar;
        // the anchor gets a fixed title instead of a name.
        if (giveGiftType == 1) {
            tvGiveType.setVisibility(View.GONE);
            llSingle.setVisibility(View.VISIBLE);
            if (ChatRoomManager.instance(getContext()).getChannelData().isAnchor(rtcId)) {
                tvName.setText("房主");
            } else {
                tvName.setText(userName);
            }
            List<Member> list = ChatRoomManager.instance(getContext()).getChannelData().getMemberList();
            String head = "";
            // If several members share the user id, the last one's avatar is used.
            for (int i = 0; i < list.size(); i++) {
                if (userId.equals(list.get(i).getUserId())) {
                    head = list.get(i).getAvatarUrl();
                }
            }
            Glide.with(getContext()).load(head).placeholder(R.drawable.icon_avatar).into(ivHead);
        } else {
            tvGiveType.setVisibility(View.VISIBLE);
            llSingle.setVisibility(View.GONE);
        }
    }

    /**
     * 获取礼物列表
     */
    private void getPresentList() {
        JSONObject json = new JSONObject();
        try {
            // Asks for the first page of up to 100 gifts in a single request; no further pages are
            // fetched.
            json.put("pageSize", 100);
            json.put("page", 1);
        } catch (JSONException e) {
        }
        RetrofitUtils.getService().getPresentList(RetrofitUtils.getRequestBody(json))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomObserver<GiftBean>(getActivity(), false) {
                    @Override
                    protected void onSuccess(GiftBean s) {
                        if (s.getCode() == 1) {
                            mDatas = s.getData().getResultsData();
                            // The first gift is preselected so a send works without a tap; with a
                            // missing or empty list nothing is built and the pager stays empty.
                            if (s.getData() != null && s.getData().getResultsData() != null && mDatas != null && mDatas.size() > 0) {
                                currentGift = mDatas.get(0);
                                mDatas.get(0).setSelected(true);
                                initGift();
                            }
                        }
                    }
                });
    }

    /**
     * Returns false silently while the balance label is empty, and with a toast when no gift is
     * chosen. The label is only ever set from numbers, which parseInt needs.
     */
    private boolean verifyData() {
        String balance = tvCoinBalance.getText().toString();
        if (TextUtils.isEmpty(balance)) {
            return false;
        }
        int coin = Integer.parseInt(tvCoinBalance.getText().toString().trim());
        if (currentGift == null) {
            AlertUtil.showToast("请选择要送的礼物");
            return false;
        }
        return true;
    }

    /**
     * 赠送礼物
     */
    private void givePresent(String userId) {
        // Builds the order from the count, gift, room, mode and a recipient id list that depends
        // on the mode.
        JSONObject json = new JSONObject();
        try {
            json.put("num", giveGiftCount);
            json.put("presentId", currentGift.getId());
            json.put("roomId", roomId);
            json.put("type", giveGiftType);
            userArrays = new JSONArray();
            ChannelData channelData = ChatRoomManager.instance(getContext()).getChannelData();
            if (giveGiftType == 1) {
                userArrays.put(userId);
            } else if (giveGiftType == 2) {
                // Mode 2 takes each seat that exists, is not closed and has an online occupant,
                // and leaves out the sender's own id.
                Seat[] seatArray = channelData.getSeatArray();
                for (int i = 0; i < seatArray.length; i++) {
                    if (seatArray[i] != null && !seatArray[i].isClosed() && channelData.isUserOnline(seatArray[i].getRtcId())) {
                        Member member = channelData.getMember(seatArray[i].getRtcId());
                        if (member != null && !mUserInfo.getId().equals(member.getUserId()))
                            userArrays.put(member.getUserId());
                    }
                }
            } else if (giveGiftType == 3) {
                // Mode 3 adds every member in the channel data without removing the sender.
                List<Member> memberArray = channelData.getMemberList();
                for (int i = 0; i < memberArray.size(); i++) {
                    userArrays.put(memberArray.get(i).getUserId());
                }
            }
            json.put("beSentUserIds", userArrays);
            json.put("roomName", roomName);
        } catch (JSONException e) {
        }
        RetrofitUtils.getService().givePresent(RetrofitUtils.getRequestBody(json))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomObserver<GivePresentBean>(getActivity(), false) {
                    @Override
                    protected void onSuccess(GivePresentBean s) {
                        // The dialog is closed before the result is checked, so every outcome is
                        // reported outside it.
                        dismiss();
                        if (s.getCode() == 1) {
                            // 发送礼物到聊天室
                            sendGift();
                        } else if (s.getCode() == 21) {
                            // Code 21 posts a COIN_DIALOG event instead of showing the server
                            // message; its subscriber decides what appears.
                            EventBus.getDefault().post(new CoinConvertEvent(CoinConvertEvent.COIN_DIALOG));
                        } else {
                            AlertUtil.showToast(s.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.d(TAG, "onError: " + e.getMessage());
                        AlertUtil.showToast("赠送礼物失败");
                    }
                });

    }

    /**
     * Runs only after the server accepted the order and builds the message the other room members
     * receive. The total is count times recipients: 3 each to 4 seated users gives 12.
     */
    private void sendGift() {
        GiftModel giftModel = new GiftModel();
        giftModel.setDoubleHitCount(1);
        giftModel.setGiftNum(giveGiftCount);
        if (userArrays != null)
            giftModel.setGiftTotalNum(giveGiftCount * userArrays.length());
        giftModel.setSendType(giveGiftType);
        giftModel.setTime(10);

        // The receiver starts as the sender's own profile and is replaced by the chosen member
        // only in mode 1, so group sends carry the sender's details.
        GiftModel.ReceiverBean receiver = new GiftModel.ReceiverBean();
        receiver.setAvatarUrl(mUserInfo.getIcon());
        receiver.setUserId(mUserInfo.getId());
        receiver.setName(mUserInfo.getNickname());
        if (giveGiftType == 1) {
            receiver.setUserId(userId);
            receiver.setName(userName);
        }
        giftModel.setReceiver(receiver);

        GiftModel.GiftItemBean giftItem = new GiftModel.GiftItemBean();
        giftItem.setId(currentGift.getId() + "");
        // tag 为 2 时附带特效
        if (currentGift.getTag() == 2) {
            giftItem.setName(currentGift.getName());
            giftItem.setImage(currentGift.getImage());
            giftItem.setEffects((currentGift.getEffects()));
            giftItem.setEffectsName(currentGift.getEffectsName());
        } else {
            giftItem.setName(currentGift.getName());
            giftItem.setImage(currentGift.getImage());
        }
        giftItem.setValue(currentGift.getValue() + "");
        giftItem.setTag(currentGift.getTag() + "");
        giftModel.setGiftItem(giftItem);
        // 发送礼物到聊天室
        ChatRoomManager.instance(getContext()).givingGift(giftModel, channelId);
        // 发送礼物到Ui
        UserEvent event = UserEvent.getInstance();
        // The shared UserEvent from getInstance is given type 10 and posted so UI subscribers can
        // react to the sent gift.
        event.setType(10);
        EventBus.getDefault().post(event);
    }

    private void rechargeSetting() {
        RetrofitUtils.getService().rechargeSetting()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomObserver<RechargeBean>(getContext(), false) {
                    @Override
                    protected void onSuccess(RechargeBean s) {
                        if (s != null) {
                            int code = s.getCode();
                        }
                    }
                });
    }

    /**
     * Built once and reused. It borrows the room menu layout, relabels the first entry as the
     * mode-2 choice and hides the other two entries.
     */
    private void showGiveGiftTypePop() {
        if (mGiftTypePopupWindow == null) {
            mGiftTypePopupWindow = new PopupWindow(getContext());
            View view = LayoutInflater.from(getContext()).inflate(R.layout.view_voice_room_menu, null);
            mGiftTypePopupWindow.setContentView(view);
            mGiftTypePopupWindow.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
            mGiftTypePopupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
            mGiftTypePopupWindow.setBackgroundDrawable(new ColorDrawable(0));
            mGiftTypePopupWindow.setFocusable(true);
            mGiftTypePopupWindow.setTouchable(true);
            mGiftTypePopupWindow.setOutsideTouchable(true);
            TextView tvRoomManage = mGiftTypePopupWindow.getContentView().findViewById(R.id.tv_room_manage);
            tvRoomManage.setVisibility(View.VISIBLE);
            TextView tvExitRoom = mGiftTypePopupWindow.getContentView().findViewById(R.id.tv_exit_room);
            tvRoomManage.setText("麦上全员");
            TextView tvRoomShare = mGiftTypePopupWindow.getContentView().findViewById(R.id.tv_room_share);
            tvRoomManage.setCompoundDrawables(null, null, null, null);
            tvExitRoom.setVisibility(View.GONE);
            tvRoomShare.setVisibility(View.GONE);

            tvRoomManage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mGiftTypePopupWindow.dismiss();
                    tvGiveType.setText("麦上全员");
                    giveGiftType = 2;
                }
            });
            tvExitRoom.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mGiftTypePopupWindow.dismiss();
                    tvGiveType.setText("房间全员");
                    giveGiftType = 3;
                }
            });
        }
        mGiftTypePopupWindow.showAsDropDown(tvGiveType, 10, 0);
    }


    /**
     * Built once and reused; its rows come from the gift_counts array resource.
     */
    private void showGiftCountPop() {
        if (mGiftCountPopupWindow == null) {
            mGiftCountPopupWindow = new PopupWindow(getContext());
            View view = LayoutInflater.from(getContext()).inflate(R.layout.recylerview, null);
            mGiftCountPopupWindow.setContentView(view);
            mGiftCountPopupWindow.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
            mGiftCountPopupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
            mGiftCountPopupWindow.setBackgroundDrawable(new ColorDrawable(0));
            mGiftCountPopupWindow.setFocusable(true);
            mGiftCountPopupWindow.setTouchable(true);
            mGiftCountPopupWindow.setOutsideTouchable(true);
            RecyclerView recyclerView = mGiftCountPopupWindow.getContentView().findViewById(R.id.recyclerview);
            recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(getContext()));
            BaseRecyclerAdapter baseRecyclerAdapter = new BaseRecyclerAdapter<String>(R.layout.textview) {
                @Override
                protected void onBindViewHolder(BaseRecyclerHolder holder, String item, int position) {
                    holder.text(R.id.textview, item);
                    // Every row after the first is drawn in grey; the click handler below also
                    // ignores the first row.
                    if (position != 0) {
                        TextView textView = (TextView) holder.findViewById(R.id.textview);
                        textView.setTextColor(Color.parseColor("#999999"));
                    }
                }
            };
            recyclerView.setAdapter(baseRecyclerAdapter);
            String[] languages = getResources().getStringArray(R.array.gift_counts);
            baseRecyclerAdapter.refresh(Arrays.asList(languages));
            baseRecyclerAdapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    mGiftCountPopupWindow.dismiss();
                    // Position 0 only closes the popup; any other row's text is parsed as the
                    // count, so every entry after the first must be a plain integer.
                    if (position > 0) {
                        tvGiveCount.setText(languages[position]);
                        giveGiftCount = Integer.valueOf(languages[position]);
                    }
                }

            });
        }
        // Placed at fixed offsets within the window that holds the count label, not next to the
        // label itself.
        mGiftCountPopupWindow.showAtLocation(tvGiveCount, Gravity.TOP, 260, 10);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Send closes the dialog at once; the request keeps running and reports back through
        // toasts or events.
        if (id == R.id.tv_send) {
            if (verifyData()) {
                dismiss();
                givePresent(userId);
            }
        } else if (id == R.id.tv_give_type) {
            showGiveGiftTypePop();
        } else {
            if (id == R.id.tv_gift_count) {
                showGiftCountPop();
            } else if (id == R.id.rl_recharge) {
                // Recharge only posts a COIN_CONVERT event and leaves the rest to its subscriber.
                EventBus.getDefault().post(new CoinConvertEvent(CoinConvertEvent.COIN_CONVERT));
            }
        }
    }

    /**
     * Runs on the main thread so the label can be set directly; only the SET_RED_COIN type is
     * handled.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void coinConvertEvent(CoinConvertEvent event) {
        if (event.getType() == CoinConvertEvent.SET_RED_COIN) {
            long redCoin = event.getRedCoin();
            tvCoinBalance.setText(String.valueOf(redCoin));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreateDialog, so no balance events reach a destroyed
        // dialog.
        EventBus.getDefault().unregister(this);
    }
}
