/*
 * Shows a list of room users in one of seven modes chosen by the "from" value, and lets the viewer
 * invite or swap a user onto a seat, or undo admin, mute and blacklist entries. onCreate unpacks
 * the launch bundle, wires the refresh layout, adapter and search box, then requestData picks the
 * data source. Modes 1, 2, 3 and 7 build rows from the chat room manager's live channel members
 * merged with the server's admin and mute strings, while modes 4, 5 and 6 load lists from the
 * server. mDatas is the list every click position indexes into; mOrigin is a search snapshot that
 * removals keep in step. Search input is debounced through MyHandler, and removal actions send a
 * signalling order through ChatRoomManager only after their server call succeeds.
 */
package com.lk.superclub;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import com.lk.superclub.adapter.UserListAdapter;
import com.lk.superclub.base.CustomActivity;
import com.lk.superclub.base.CustomObserver;
import com.lk.superclub.eventbus.UserEvent;
import com.lk.superclub.manager.ChatRoomManager;
import com.lk.superclub.model.AdminForbiddenBean;
import com.lk.superclub.model.BaseBean;
import com.lk.superclub.model.ChannelData;
import com.lk.superclub.model.EnableBlackBean;
import com.lk.superclub.model.Member;
import com.lk.superclub.model.RoomManageBean;
import com.lk.superclub.model.Seat;
import com.lk.superclub.model.UserBaseBean;
import com.lk.superclub.model.UserInfosBean;
import com.lk.superclub.model.UserListBean;
import com.lk.superclub.utils.AlertUtil;
import com.lk.superclub.utils.RetrofitUtils;
import com.lk.superclub.utils.SPUtils;
import com.lk.superclub.utils.ScreenUtils;
import com.lk.superclub.views.UserManagePopupWindow;
import com.lk.superclub.views.recyclerview.WrapContentLinearLayoutManager;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.supperclub.lib_chatroom.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserListActivity extends CustomActivity {
    /**
     * Message what code for the debounced search; MyHandler reacts only to this value.
     */
    private static final int TEXT_CHANGE = 100;
    /**
     * Created once in initView and reused for every row; handleManage sets its ids and listener
     * again before each show.
     */
    private UserManagePopupWindow popupWindow;

    /**
     * Rows currently shown; callbacks edit this list by adapter position and then pass it to
     * mAdapter.refresh.
     */
    private List<UserBaseBean> mDatas;
    private String TAG = "UserListActivity";
    /**
     * Snapshot of the unfiltered rows, filled the first time refreshData gets a non-empty query
     * and cleared when the query becomes empty; row removals are mirrored here so a removed user
     * does not come back when the query changes.
     */
    private List<UserBaseBean> mOrigin;

    /**
     * Packs the mode, title and both room ids into a Bundle stored under the extra "data", which
     * onCreate unpacks; the keys match the INVITED_* names below.
     */
    public static void start(Context context,int from,String title,String roomId,String rtmId) {
        Intent intent = new Intent(context,UserListActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("from",from);
        bundle.putString("title",title);//标题--选择座位
        bundle.putString("roomId",roomId);//当前房间Id
        bundle.putString("rtmId",rtmId);//当前房间rtmId
        intent.putExtra("data",bundle);
        context.startActivity(intent);
    }

    /**
     * 我邀请麦上观众
     */
    public static final int FROM_INVITED = 1;

    /**
     * 房间在线用户
     */
    public static final int FROM_ONLINE_PEOPLE = 2;
    /**
     * 用户管理
     */
    public static final int FROM_USER_MANAGE = 3;
    /**
     * 我的房间管理
     */
    public static final int FROM_MY_MANAGE = 4;
    /**
     * 我的禁言人员
     */
    public static final int FROM_DISEBLE_SPEAK = 5;
    /**
     * 我的黑名单
     */
    public static final int FROM_BLACK_LIST = 6;
    /**
     * 我要换嘉宾
     */
    public static final int FROM_CHANGE = 7;
    /**
     * Minimum grade a user needs to be invited onto a seat in FROM_INVITED mode; onCreate
     * overwrites it from the bundle key "mGradeLimit".
     */
    private int mGradeLimit = 3;//默认上麦等级

    /**
     * Bundle keys that onCreate reads back: title, roomId, userUid, seatPosition and rtmId.
     */
    public static final String INVITED_ROOM_TITLE = "title";
    public static final String INVITED_ROOM_ID = "roomId";
    public static final String INVITED_USER_UID = "userUid";
    public static final String INVITED_POSITION = "seatPosition";
    public static final String INVITED_RTM_ID = "rtmId";



    /**
     * Assigned in onCreate before requestData; supplies channel members and seats and sends the
     * signalling orders.
     */
    private ChatRoomManager mManager;
    RecyclerView vRecyclerView;
    EditText etSearchInput;
    ImageView ivSearch;
    SmartRefreshLayout vRefreshLayout;
    private UserListAdapter mAdapter;
    /**
     * One of the FROM_* constants; the -1 default matches none, so requestData loads nothing and
     * no item click listener is installed.
     */
    private int fromWhere = -1;
    /**
     * rtmId is the channel placed in signalling payloads and orders, while roomId is the id sent
     * in server requests.
     */
    private String rtmId;
    private String roomId;
    private String mUserUid;
    /**
     * Seat index copied into invite and change orders.
     */
    private int mSeatPosition;
    TextView title;
    /**
     * Page size for paged requests; currentPage starts at 1, goes back to 1 on pull-to-refresh and
     * on an empty search, and is incremented on load-more.
     */
    private final int pageSize=20;
    private int currentPage=1;

    private MyHandler mHandler;
    /**
     * Cursor sent with the room user list request; after each non-empty page it becomes the last
     * row's score, so the next page continues after that row.
     */
    private String score = "1000000000";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_list);
        vRecyclerView = findViewById(R.id.rv_user_list);
        etSearchInput = findViewById(R.id.et_search_input);
        ivSearch = findViewById(R.id.iv_search);
        vRefreshLayout = findViewById(R.id.srl_users);
        title = findViewById(R.id.title);

        findViewById(R.id.backTv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Registered here and unregistered in onDestroy; onEventMainThread closes the screen on a
        // 404 user event.
        EventBus.getDefault().register(this);
        Intent intent = getIntent();
        mDatas = new ArrayList<>();
        mOrigin = new ArrayList<>();
        // Fallback title used when no bundle is attached; a bundle replaces it with its "title"
        // entry.
        String titleStr = getString(R.string.select_mic);
        if (null != intent) {
            Bundle bundle = intent.getBundleExtra("data");
            if (null != bundle) {
                titleStr = bundle.getString("title");
                fromWhere = bundle.getInt("from");
                rtmId = bundle.getString("rtmId");
                mGradeLimit = bundle.getInt("mGradeLimit");
                roomId = bundle.getString("roomId");
                // Without a room id in the bundle, the inherited mUserInfo supplies the current
                // room.
                if (TextUtils.isEmpty(roomId)) {
                    roomId = mUserInfo.getRoomId();
                }
                mSeatPosition =  bundle.getInt("seatPosition");
                mUserUid = bundle.getString("userUid");
            }
        }
        title.setText(titleStr);
        // initView must run before updateView, because updateView calls mAdapter, which initView
        // creates.
        initView();
        updateView();
        mManager = ChatRoomManager.instance(this);
        mHandler = new MyHandler(this);
        // Runs last, so mManager and mHandler already exist when the replies and handlers that use
        // them arrive.
        requestData();

    }

    private void initView() {
        vRefreshLayout.setRefreshHeader(new ClassicsHeader(this));
        vRefreshLayout.setRefreshFooter(new ClassicsFooter(this));
        vRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A pull-to-refresh restarts at page 1 and empties the rows so the reply replaces
                // them.
                currentPage=1;
                mDatas.clear();
                requestData();
            }
        });
        vRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more advances the page; the paged response handlers append instead of
                // replacing when the page is above 1.
                currentPage++;
                requestData();
            }
        });


        vRecyclerView.setItemAnimator(new DefaultItemAnimator());
        vRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(this));
        mAdapter = new UserListAdapter(this);
        vRecyclerView.setAdapter(mAdapter);
        etSearchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Debounce: each change cancels the pending search and schedules a new one 300 ms
                // later, so typing "abc" quickly triggers a single refreshData("abc") 300 ms after
                // the last key.
                mHandler.removeCallbacksAndMessages(null);
                Message msg = Message.obtain(mHandler,TEXT_CHANGE);
                msg.obj = s.toString();
                mHandler.sendMessageDelayed(msg,300);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mAdapter.setOMoreButtonClickListener(new UserListAdapter.onMoreButtonClick() {
            @Override
            public void onMoreClick(View view, int position) {
                // Guards against a stale adapter position after rows were removed.
                if (position < mDatas.size()) {
                    handleManage(position,view,mDatas.get(position));
                }
            }

            @Override
            public void onSingleClick(View view, int position) {
                if ( position >= mDatas.size()) {
                    return;
                }
                // Single clicks act only in the three removal modes; each one asks the server to
                // undo the admin, mute or blacklist entry and drops the row on success.
                if (fromWhere == FROM_MY_MANAGE) {
                    //房间管理移除
                    getSaveUpdateRoomManager(position,mDatas.get(position));

                } else if (fromWhere == FROM_DISEBLE_SPEAK) {
                    //移除
                    getSaveUpdateForbidden(position,mDatas.get(position));

                } else if (fromWhere == FROM_BLACK_LIST) {
                    //移除黑名单
                    getSaveUpdateBlack(position,mDatas.get(position));

                }
            }

        });
        // Item clicks are wired only in the invite and change modes; other modes leave the adapter
        // without an item listener.
        if (fromWhere == FROM_INVITED) {
            mAdapter.setOnItemClickListener(new UserListAdapter.OnItemClick() {
                @Override
                public void onItemClick(View view, int position) {
                    if ( position >= mDatas.size()) {
                        return;
                    }
                    // Users below the grade limit are refused with a toast; with a limit of 3, a
                    // grade 2 user cannot be invited.
                    if (mDatas.get(position).getGrade()<mGradeLimit){
                        AlertUtil.showToast(String.format("您未达到上麦等级，当前上麦等级为%s级",mGradeLimit));
                        return;
                    }
                    // Payload carries the sender's id, the RTM channel and the seat index the
                    // viewer picked.
                    JSONObject object = new JSONObject();
                    try {
                        object.put("from", SPUtils.getInstance().getUserId());
                        object.put("roomId", rtmId);
                        object.put("position", mSeatPosition);//当前用户点击的座位位置
                    } catch (JSONException e) {
                    }
                   // Order 1003 goes straight to the chosen user without a server call, and the
                   // screen closes right after sending.
                   mManager.sendOrders(mDatas.get(position).getUserId(), "1003", object.toString(),rtmId);
                    finish();
                }
            });
        } else if (fromWhere == FROM_CHANGE) {
            mAdapter.setOnItemClickListener(new UserListAdapter.OnItemClick() {
                @Override
                public void onItemClick(View view, int position) {
                    if ( position >= mDatas.size()) {
                        return;
                    }
                    // Same payload as the invite flow, but no grade check runs before the swap.
                    JSONObject object = new JSONObject();
                    try {
                        object.put("from", SPUtils.getInstance().getUserId());
                        object.put("roomId", rtmId);
                        object.put("position", mSeatPosition);
                    } catch (JSONException e) {
                    }
                    // sendChange also passes mUserUid from the bundle alongside the chosen user,
                    // with the same order code 1003.
                    mManager.sendChange(mDatas.get(position).getUserId(), mUserUid, "1003", object.toString(),rtmId);
                    finish();
                }
            });

        }
        if (popupWindow == null) {
            popupWindow = new UserManagePopupWindow(this);
        }
    }

    /**
     * 刷新数据
     */
    public void refreshData(String text) {
        // An empty query drops the filter: paging and both lists reset and data is requested
        // again, so the server result replaces the filtered view.
        if (TextUtils.isEmpty(text)) {
            currentPage=1;
            mDatas.clear();
            mOrigin.clear();
            requestData();
        } else {
            // The snapshot is taken once per filtering session, so each query filters the full
            // list rather than the last result; for rows Tom, Tina and Bob, query "T" shows Tom
            // and Tina, and then "To" shows Tom from the snapshot.
            if (mOrigin.size() == 0) {
                mOrigin.addAll(mDatas);
            }
            mDatas.clear();
            for(UserBaseBean details : mOrigin){
                // Case-sensitive substring test on either name field: rows built from channel
                // members fill nickName, while rows appended by getMemberByIds fill nickname.
                if (details.getNickName() != null && details.getNickName().contains(text)) {
                    mDatas.add(details);
                } else if (details.getNickname() != null && details.getNickname().contains(text)) {
                    mDatas.add(details);
                }
            }
        }

        // Filtering is local and immediate; in the empty-query branch the adapter shows an empty
        // list until the reloaded data arrives.
        mAdapter.refresh(mDatas);
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    private void requestData() {

        // Modes 3, 2, 1 and 7 build the whole list at once from live channel members, so load-more
        // is turned off.
        if (fromWhere == FROM_USER_MANAGE||fromWhere == FROM_ONLINE_PEOPLE||fromWhere == FROM_INVITED||fromWhere == FROM_CHANGE) {


            vRefreshLayout.setEnableLoadMore(false);
            getRoomAdminForbidden();
        }
        // The other three modes query server lists; passing null leaves the nickName key out of
        // the request, since JSONObject.put with a null value removes the mapping.
        if (fromWhere == FROM_MY_MANAGE) {
            getRoomManagerList(null);
        } else if (fromWhere == FROM_DISEBLE_SPEAK) {
            getUerForbiddenList(null);

        }else if (fromWhere == FROM_BLACK_LIST) {
            getUserBlackList(null);

        }
    }

    /**
     * 在进入页面的时候指定当前用户列表属于哪一种数据
     */
    private void updateView() {
        // Maps each mode to the type number the adapter expects; invite, change and the -1 default
        // set no type and keep the adapter's own.
        switch (fromWhere) {
            case FROM_ONLINE_PEOPLE:
                mAdapter.setType(5);
                break;
            case FROM_USER_MANAGE:
                mAdapter.setType(4);
                break;
            case FROM_MY_MANAGE:
                mAdapter.setType(3);
                break;
            case FROM_DISEBLE_SPEAK:
                mAdapter.setType(1);
                break;
            case FROM_BLACK_LIST:
                mAdapter.setType(2);
                break;
        }
    }

    /**
     * 处理弹框
     *
     * @param view
     * @param details
     */
    private void handleManage(int position, View view, UserBaseBean details) {
        if (details == null) {
            return;
        }
        // In user-manage mode the popup works on the user id and the row's admin and mute flags;
        // in the three list modes it works on the record id from the server list.
        if (fromWhere == FROM_USER_MANAGE) {
            popupWindow.setId(details.getUserId());
            popupWindow.setManageStatus(details.getHousingManagement());
            popupWindow.setSpeakStatus(details.getIsForbidden());
            //管理截面，有一个移除黑名单功能。此字段主要是用户截面用的。0：不是黑名单 1：是黑名单
            popupWindow.setBlackList(1);
        } else if (fromWhere == FROM_DISEBLE_SPEAK) {
            popupWindow.setId(details.getId());
        }else if (fromWhere == FROM_BLACK_LIST) {
            popupWindow.setId(details.getId());

        }else if(fromWhere == FROM_MY_MANAGE){
            popupWindow.setId(details.getId());

        }
        // Room, channel, user id and name are set for every mode, after the mode-specific id.
        popupWindow.setRoomId(details.getRoomId());
        popupWindow.setRtmId(rtmId);
        popupWindow.setUserId( details.getUserId());
        popupWindow.setUserName(details.getNickName());
        // The listener is replaced on each show and captures this row's position; type 1 stores a
        // new admin status, type 2 a new mute status, and type 3 drops the row from both lists.
        popupWindow.setOnOperationClickListener(new UserManagePopupWindow.onOperationClickListener() {
            @Override
            public void onOperationClick(int type, int status) {
                if (type == 1) {
                    mDatas.get(position).setHousingManagement(status);
                } else if (type == 2) {
                    mDatas.get(position).setIsForbidden(status);
                } else if (type == 3) {
                    mOrigin.remove(mDatas.remove(position));
                }
                mAdapter.refresh(mDatas);
            }
        });
        // Position is computed from the anchor view and the popup's size, then shifted 20 px left
        // and 20 px down.
        int[] pos = ScreenUtils.calculatePopWindowPos(view, popupWindow.getPopView());
        popupWindow.showAtLocation(view, Gravity.NO_GRAVITY, pos[0]-20, pos[1]+20);

    }



    /**
     * 从房间列表获取
     * 用户列表
     */
    private void getRoomUserList(String searchNickName) {
        // Paged request carrying the score cursor; nickName is left out when searchNickName is
        // null.
        JSONObject obj = new JSONObject();
        try {
            obj.put("roomId", roomId);
            obj.put("page", currentPage);
            obj.put("pageSize", pageSize);
            obj.put("nickName", searchNickName);
            obj.put("score", score);
        } catch (JSONException e) {

        }
        RetrofitUtils.getService().getRoomUserList(RetrofitUtils.getRequestBody(obj))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomObserver<UserListBean>(this, true) {
                    @Override
                    protected void onSuccess(UserListBean response) {
                        if (response.getCode() == 1) {
                            // A missing result list is treated as an empty page.
                            List<UserBaseBean> myUserBeans=response.getData().getResultsData() ==null?new ArrayList<>() : response.getData().getResultsData();
                            // Page 1 replaces the rows and later pages append; in invite and
                            // change modes screenUser strips seated users first.
                            if (currentPage==1){
                                mDatas.clear();
                                mDatas.addAll( fromWhere == FROM_INVITED || fromWhere == FROM_CHANGE ?screenUser(myUserBeans):myUserBeans);//邀请上麦和更换麦时过滤掉现份麦上的人
                                // screenUser filters the passed list in place and returns it, so
                                // the adapter gets the same filtered rows as mDatas.
                                mAdapter.refresh(myUserBeans);
                            }
                            else {
                                mDatas.addAll(myUserBeans);
                                mAdapter.loadMore(myUserBeans);
                            }
                            // Reaching the last page puts the footer in its no-more-data state;
                            // the toast appears only past page 1, so with pageCount 3 it shows
                            // after the third page, and with pageCount 1 it never shows.
                            if (currentPage== response.getData().getPageCount()) {
                                //底部提示变化
                                vRefreshLayout.finishLoadMoreWithNoMoreData();
                                if(currentPage>1)
                                AlertUtil.showToast(UserListActivity.this.getString(R.string.room_load_all_data));
                            }
                            if ( null != response.getData().getResultsData()&& response.getData().getResultsData().size()>0) {
                                // Cursor for the next page, taken from the last row of this page.
                                score = response.getData().getResultsData().get(response.getData().getResultsData().size() - 1).getScore();
                            }
                        } else {
                            // Any code other than 1 shows the server message and leaves the rows
                            // untouched.
                            AlertUtil.showToast(response.getMsg());
                        }

                    }
                }.setRefreshLayout(vRefreshLayout));

    }

    private List<UserBaseBean> screenUser(List<UserBaseBean> list) {
        //过滤麦上用户
        ChannelData channelData = mManager.getChannelData();
        for (Seat seat : channelData.getSeatArray()) {
            if (null != seat && !TextUtils.isEmpty(seat.getRtcId())) {
                //当前麦位有人
                if (channelData.isUserOnline(seat.getRtcId())) {
                    Member member = channelData.getMember(seat.getRtcId());
                    if (null != member) {
                        // Removal calls equals with a bean built from only the user id, so it
                        // depends on how UserBaseBean defines equality.
                        list.remove(new UserBaseBean(member.getUserId()));
                    }
                }
            }
        }

        return list;
    }

    /**
     * 房间管理者列表
     */
    private void getRoomManagerList(String searchNickName) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("roomId", roomId);
            obj.put("nickName", searchNickName);
        } catch (JSONException e) {
        }

        RetrofitUtils.getService().getRoomManagerList(RetrofitUtils.getRequestBody(obj))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomObserver<RoomManageBean>(this, true) {
                    @Override
                    protected void onSuccess(RoomManageBean response) {
                        if (response.getCode() == 1) {
                            // The admin list arrives whole, without paging.
                            List<UserBaseBean> ListUsers = response.getData() == null ? new ArrayList<>() : response.getData();
                            // An empty list changes nothing on screen, so earlier rows stay; a
                            // non-empty one replaces them and ends load-more.
                            if (ListUsers.size() > 0) {
                                mDatas.clear();
                                mDatas.addAll(ListUsers);
                                mAdapter.refresh(ListUsers);
                                vRefreshLayout.finishLoadMoreWithNoMoreData();
                            }
                        } else  {
                            AlertUtil.showToast(response.getMsg());
                        }

                    }
                }.setRefreshLayout(vRefreshLayout));

    }

    /**
     * 当前房间禁言用户列表
     *
     */
    private void getUerForbiddenList(String searchNickName) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("roomId", roomId);
            obj.put("nickName", searchNickName);

            obj.put("page", currentPage);
            obj.put("pageSize", pageSize);

        } catch (JSONException e) {
        }
        RetrofitUtils.getService().getUerForbiddenList(RetrofitUtils.getRequestBody(obj))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomObserver<EnableBlackBean>(this, true) {
                    @Override
                    protected void onSuccess(EnableBlackBean response) {
                        if (response.getCode() == 1) {
                            List<UserBaseBean> ListUsers = response.getData().getResultsData() == null ? new ArrayList<>() : response.getData().getResultsData();
                            // Paging works as in getRoomUserList: page 1 replaces, later pages
                            // append, and the last page ends load-more, with a toast after page 1.
                            if (currentPage==1){
                                mDatas.clear();
                                mDatas.addAll(ListUsers);
                                mAdapter.refresh(ListUsers);
                            }
                            else {
                                mDatas.addAll(ListUsers);
                                mAdapter.loadMore(ListUsers);
                            }
                            if (currentPage== response.getData().getPageCount()) {
                                //底部提示变化
                                vRefreshLayout.finishLoadMoreWithNoMoreData();
                                if(currentPage>1)
                                AlertUtil.showToast(UserListActivity.this.getString(R.string.room_load_all_data));

                            }
                        } else  {
                            AlertUtil.showToast(response.getMsg());
                        }

                    }
                }.setRefreshLayout(vRefreshLayout));

    }

    /**
     * 黑名单列表
     */
    private void getUserBlackList(String searchNickName) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("roomId", roomId);
            obj.put("nickName", searchNickName);

            obj.put("page", currentPage);
            obj.put("pageSize", pageSize);
        } catch (JSONException e) {
        }

        RetrofitUtils.getService().getUserBlackList(RetrofitUtils.getRequestBody(obj))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomObserver<EnableBlackBean>(this, true) {
                    @Override
                    protected void onSuccess(EnableBlackBean response) {
                        if (response.getCode() == 1) {
                            List<UserBaseBean> ListUsers = response.getData().getResultsData() == null ? new ArrayList<>() : response.getData().getResultsData();
                            // Same page handling as the mute list: page 1 replaces the rows, later
                            // pages append.
                            if (currentPage==1){
                                mDatas.clear();
                                mDatas.addAll(ListUsers);
                                mAdapter.refresh(ListUsers);
                            }
                            else {
                                mDatas.addAll(ListUsers);
                                mAdapter.loadMore(ListUsers);
                            }
                            if (currentPage== response.getData().getPageCount()) {
                                //底部提示变化
                                vRefreshLayout.finishLoadMoreWithNoMoreData();
                                if(currentPage>1)
                                AlertUtil.showToast(UserListActivity.this.getString(R.string.room_load_all_data));

                            }
                        } else {
                            AlertUtil.showToast(response.getMsg());
                        }

                    }
                }.setRefreshLayout(vRefreshLayout));

    }

    /**
     * 移除房间管理员
     */
    private void getSaveUpdateRoomManager(int pos,UserBaseBean mDetails) {
        // Sends the admin id and record id with isCancel "0"; on success the row goes and order
        // 1007 is sent to that admin.
        JSONObject obj = new JSONObject();
        try {
            obj.put("roomId", roomId);
            obj.put("adminId", mDetails.getAdminId());
            obj.put("id", mDetails.getId());
            obj.put("isCancel", "0");
        } catch (JSONException e) {
        }
        RetrofitUtils.getService().getSaveUpdateRoomManager(RetrofitUtils.getRequestBody(obj))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomObserver<BaseBean>(this, false) {
                    @Override
                    protected void onSuccess(BaseBean response) {
                        // Removes by the captured position, so the row must still sit there when
                        // the reply arrives; the removed bean is also dropped from the search
                        // snapshot.
                        mOrigin.remove(mDatas.remove(pos));
                        mAdapter.refresh(mDatas);
                        // One-to-one order addressed to the admin id, not a channel broadcast.
                        sendMessage(false, 1007, mDetails.getAdminId());

                    }

                });

    }

    /**
     * Clears a blacklist entry by sending the user id and record id with isCancel "0", then drops
     * the row; no signalling order follows.
     */
    private void getSaveUpdateBlack(int position,UserBaseBean details) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("roomId", roomId);
            obj.put("userId", details.getUserId());
            obj.put("id", details.getId());
            obj.put("isCancel", "0");

        } catch (JSONException e) {

        }

        RetrofitUtils.getService().getSaveUpdateBlack(RetrofitUtils.getRequestBody(obj))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomObserver<BaseBean>(this, false) {
                    @Override
                    protected void onSuccess(BaseBean response) {
                        mOrigin.remove(mDatas.remove(position));
                        mAdapter.refresh(mDatas);

                    }
                });
    }

    /**
     * 取消禁言
     *
     * @param data
     */
    private void getSaveUpdateForbidden(int position,UserBaseBean data) {
        // The current user's id is compared with the row's user id. When they match, the request
        // is refused with a toast.
        if (SPUtils.getInstance().getUserId().equals(data.getUserId())) {
            AlertUtil.showToast("自己不可以解除自己的禁言");
            return;
        }
        JSONObject obj = new JSONObject();
        try {
            obj.put("roomId", roomId);
            obj.put("userId", data.getUserId());
            obj.put("id", data.getId());
            // isForbidden "0" lifts the mute on the record id.
            obj.put("isForbidden", "0");
        } catch (JSONException e) {
        }
        RetrofitUtils.getService().getSaveUpdateForbidden(RetrofitUtils.getRequestBody(obj))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomObserver<BaseBean>(this, false) {
                    @Override
                    protected void onSuccess(BaseBean response) {
                        mOrigin.remove(mDatas.remove(position));
                        mAdapter.refresh(mDatas);
                        // Order 1009 goes directly to the user whose mute was lifted.
                        sendMessage(false, 1009, data.getUserId());

                    }

                });

    }


    /**
     * 发送消息或者一对一信令
     */
    private void sendMessage(boolean isBroadcast, int action, String id) {
        // Payload names the target user and the RTM channel.
        JSONObject object = new JSONObject();
        try {
            object.put("userId", id);
            object.put("roomId", rtmId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Broadcast mode sends message 101 to the whole channel and then a clear message with
        // count 9999 for the user; otherwise the action number becomes the order code, for example
        // "1007", sent only to id.
        if (isBroadcast) {
            ChatRoomManager.instance(this).sendMessage(101, rtmId, object.toString());
            sendClearMessage(9999, id);
        } else {
            ChatRoomManager.instance(this).sendOrders(id, action + "", object.toString(), rtmId);
        }

    }

    /**
     * 发送清除消息
     */
    private void sendClearMessage(int count, String userId) {
        // Message 104 carries the count, the user id and roomId, and is sent with roomId as its
        // channel argument.
        JSONObject object = new JSONObject();
        try {
            object.put("messageCount", count);
            object.put("userId", userId);
            object.put("roomId", roomId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ChatRoomManager.instance(this).sendMessage(104, roomId, object.toString());
    }

    /**
     * 查询管理员及禁言列表(通过服务器 查询当前房间所有管理员和禁言列表ID)
     */
    private void getRoomAdminForbidden() {
        JSONObject obj = new JSONObject();
        try {
            obj.put("roomId", roomId);
        } catch (JSONException e) {
        }
        // Fetches the room's admin and mute id strings; only a code-1 reply rebuilds the list, and
        // any other reply leaves it as it is.
        RetrofitUtils.getService().getRoomAdminForbidden(RetrofitUtils.getRequestBody(obj))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomObserver<AdminForbiddenBean>(this, false) {
                    @Override
                    protected void onSuccess(AdminForbiddenBean response) {
                        if (response != null) {
                            if (response.getCode() == 1) {
                                String adminStr = response.getData().getAdminStr();
                                String forbiddenStr = response.getData().getForbiddenStr();
                                handleRoomAdminForbiddenData(adminStr, forbiddenStr);
                            }
                        }
                    }
                }.setRefreshLayout(vRefreshLayout));

    }

    /**
     * 处理房间管理员列表、禁言列表和rtm房间人员列表的数据
     *
     * @param adminStr     管理员字符串
     * @param forbiddenStr 禁言字符串
     */
    private void handleRoomAdminForbiddenData(String adminStr, String forbiddenStr) {
        // Rebuilds the rows from scratch from the channel member list on each call.
        mDatas.clear();
        ChannelData channelData = mManager.getChannelData();
        List<Member> list = channelData.getMemberList();
        List<Long> ids = new ArrayList<>();
        for (Member member : list) {
            Log.d(TAG, "handleRoomAdminForbiddenData member=" + member.toJsonString()
            );
            if (TextUtils.isEmpty(member.getUserId())) {
                //没有id的数据跳过
                continue;
            }
            // Members without an RTC uid are collected for a later lookup by id; Long.parseLong
            // needs a decimal user id and throws NumberFormatException otherwise.
            if (TextUtils.isEmpty(member.getRtcUid())) {
                //没有rtcUid的用户通过id另行查询
                ids.add(Long.parseLong(member.getUserId()));
                continue;
            }
            //邀请上麦和更换麦时跳过麦上的人
            if (fromWhere == FROM_INVITED || fromWhere == FROM_CHANGE) {
                if (channelData.isUserOnline(member.getRtcUid())) {
                    if (channelData.indexOfSeatArray(member.getRtcUid()) != -1) {
                        continue;
                    }
                }
            }
            UserBaseBean userBaseBean = new UserBaseBean(member.getUserId());
            userBaseBean.setRoomId(roomId);
            // Role codes: 0 for the anchor, 1 for an admin, 2 for anyone else; anchor status wins
            // over admin.
            int type = 2;
            if (channelData.isAnchor(member.getRtcUid())) {
                type = 0;
            } else {
                if (!TextUtils.isEmpty(adminStr)) {
                    // Plain substring test on the admin string, so id 12 also matches a string
                    // holding 112.
                    if (adminStr.contains(member.getUserId())) {
                        type = 1;
                    }
                }
            }
            if (TextUtils.isEmpty(forbiddenStr)) {
                userBaseBean.setIsForbidden(0);
            } else {
                // Marked muted when the id occurs anywhere in forbiddenStr, with the same
                // substring matching as for admins.
                if (forbiddenStr.contains(member.getUserId())) {
                    userBaseBean.setIsForbidden(1);
                } else {
                    userBaseBean.setIsForbidden(0);
                }
            }
            userBaseBean.setHousingManagement(type);
            userBaseBean.setUserIcon(member.getAvatarUrl());
            userBaseBean.setNickName(member.getName());
            // Gender must be a numeric string, or Integer.parseInt throws.
            userBaseBean.setSex(Integer.parseInt(member.getGender()));
            userBaseBean.setGrade(member.getLevel());
            // onWheat is 1 only for an online member found in the seat array; offline members
            // count as off seat.
            if (mManager.getChannelData().isUserOnline(member.getRtcUid())) {
                if (mManager.getChannelData().indexOfSeatArray(member.getRtcUid()) == -1) {
                    userBaseBean.setOnWheat(0);
                } else {
                    userBaseBean.setOnWheat(1);
                }
            } else {
                userBaseBean.setOnWheat(0);
            }
            mDatas.add(userBaseBean);
        }
        // Sorted by UserBaseBean's own natural ordering before display.
        Collections.sort(mDatas);
        mAdapter.refresh(mDatas);
        // The lookup runs after the first refresh, so members with RTC uids show at once and the
        // rest are merged in when the reply arrives.
        if (ids.size() > 0) {
            getMemberByIds(ids);
        }
    }

    /**
     * 当用户数据没有头像，通过此接口获取用户头像信息
     */
    private void getMemberByIds(List<Long> ids) {
        JSONObject object = new JSONObject();
        // The ids go as a JSON array next to type 1.
        JSONArray array = new JSONArray(ids);
        try {
            object.put("ids", array);
            object.put("type", 1);
        } catch (JSONException e) {

        }
        RetrofitUtils.getService().getMemberByIds(RetrofitUtils.getRequestBody(object))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomObserver<UserInfosBean>(this, false) {
                    @Override
                    protected void onSuccess(UserInfosBean response) {
                        if (response.getCode() == 1) {
                            for (UserInfosBean.UserItemBean item : response.getData()) {
                                // Items without a positive platform id or without a nickname are
                                // skipped.
                                if (item.getRelevancePlatformId() <= 0) {
                                    continue;
                                }
                                if (TextUtils.isEmpty(item.getNickname())) {
                                    continue;
                                }
                                UserBaseBean userBaseBean  = new UserBaseBean(item.getId());
                                userBaseBean.setIcon(item.getIcon());
                                userBaseBean.setNickname(item.getNickname());
                                userBaseBean.setSex(item.getSex());
                                userBaseBean.setGrade(item.getGrade());
                                userBaseBean.setRelevancePlatformId(item.getRelevancePlatformId());
                                // indexOf relies on UserBaseBean equality; a match is updated in
                                // place, otherwise the user is appended, so new rows sit after the
                                // already sorted ones.
                                int index = mDatas.indexOf(userBaseBean);
                                if (index >= 0) {
                                    mDatas.get(index).update(userBaseBean);
                                } else {
                                    mDatas.add(userBaseBean);
                                }
                            }
                            mAdapter.refresh(mDatas);
                        }

                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending debounce messages are dropped so no search runs after destroy; MyHandler also
        // ignores messages once mAdapter is null.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        if (mAdapter != null) {
            mAdapter = null;
        }
        // Pairs with the register call in onCreate.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UserEvent userEvent) {
        // Type 404 closes this screen; other user events are ignored.
        if (userEvent.getType() == 404) {
            finish();
        }
    }

    /**
     * Static handler with a weak reference, so a queued message does not keep a destroyed activity
     * alive; built in onCreate, it runs on the main thread's looper.
     */
    private static class MyHandler extends Handler{
        private WeakReference<UserListActivity> weakHandler;
        MyHandler(UserListActivity activity){
            weakHandler = new WeakReference<UserListActivity>(activity);
        }
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(msg.what == TEXT_CHANGE){
                // The query text set by onTextChanged travels in msg.obj.
                String str = (String)msg.obj;
                UserListActivity activity = weakHandler.get();
                if (activity != null && activity.mAdapter != null) {
                    activity.refreshData(str);
                }
            }
        }
    }
}
