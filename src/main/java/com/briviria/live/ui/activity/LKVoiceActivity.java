/*
 * Lists voice rooms, lets the user join one or ask to create one, and passes coin requests from
 * the club's gift panel to the wallet. init registers for EventBus, requests permissions, builds
 * the list and pull-to-refresh, and sends the first room-list request. Room lists come back as a
 * List event that replaces mData and refreshes mAdapter. Creating a room runs createVerify, then a
 * seat-level refresh and a creation-level check against the user's stored level. The three
 * OnSuccess fields hold pending requests for disposal in onDestroy; sign-out and a UserEvent of
 * type 404 close the screen.
 */
package com.briviria.live.ui.activity;

import android.Manifest;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lk.superclub.ChatRoomService;
import com.lk.superclub.CreateVoiceRoomActivity;
import com.lk.superclub.adapter.TogetherRoomListAdapter;
import com.lk.superclub.eventbus.CoinConvertEvent;
import com.lk.superclub.eventbus.SignOutEvent;
import com.lk.superclub.eventbus.UserEvent;
import com.lk.superclub.model.RoomLiveBean;
import com.lk.superclub.model.UserInfo;
import com.lk.superclub.utils.AlertUtil;
import com.lk.superclub.utils.LoginHelper;
import com.lk.superclub.utils.MusicHelper;
import com.lk.superclub.utils.RoomInfoUtil;
import com.lk.superclub.utils.SPUtils;
import com.lk.superclub.views.recyclerview.BaseRecyclerAdapter;
import com.lk.superclub.views.recyclerview.WrapContentLinearLayoutManager;
import com.permissionx.guolindev.PermissionX;
import com.briviria.live.R;
import com.briviria.live.base.BaseActivity;
import com.briviria.live.db.UserInfoDao;
import com.briviria.live.dialog.ConfirmDialog;
import com.briviria.live.modle.NetJsonBean;
import com.briviria.live.modle.OnSuccess;
import com.briviria.live.modle.response.CreateRoomResp;
import com.briviria.live.modle.response.VoiceUserLevel;
import com.briviria.live.newtwork.AnchorImpl;
import com.briviria.live.newtwork.MyAccountInfoImpl;
import com.briviria.live.ui.myaccount.bean.MyDiamondCalcInfo;
import com.briviria.live.utils.GsonTool;
import com.briviria.live.utils.IntentStart;
import com.briviria.live.utils.StateUtils;
import com.briviria.live.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LKVoiceActivity extends BaseActivity {

    @InjectView(R.id.rv_rooms)
    RecyclerView rvRooms;
    @InjectView(R.id.et_phone_no)
    EditText phoneNo;
    @InjectView(R.id.et_code)
    EditText etCode;
    @InjectView(R.id.tv_verify)
    TextView tvVerify;
    @InjectView(R.id.backTv)
    TextView back;
    @InjectView(R.id.save)
    TextView save;
    @InjectView(R.id.freshLayout)
    SmartRefreshLayout smartRefreshLayout;
    /**
     * Set to this in init so the anonymous callbacks below can pass the activity as a Context.
     */
    private Context mContext;
    /**
     * Backing list shared by the room-list event handler and the item click handler. A tapped
     * position indexes into it, so it must match what the adapter last received through
     * refresh(mData).
     */
    private List<RoomLiveBean.DataBean.ResultsDataBean> mData = new ArrayList<>();
    private BaseRecyclerAdapter<RoomLiveBean.DataBean.ResultsDataBean> mAdapter;
    private AnchorImpl mAnchorImpl = new AnchorImpl();
    /**
     * Time of the last accepted room tap. Starting at 0 lets the first tap through. Example: a tap
     * at t is accepted, a tap at t+1000 is dropped because 1000 < 1500, and a tap at t+1600 is
     * accepted.
     */
    private long startTime = 0;
    /**
     * Created in init and released in onDestroy.
     */
    private MusicHelper musicHelper;
    /**
     * Holds the latest creation level request. A new call disposes the previous one, and onDestroy
     * disposes the last.
     */
    private OnSuccess voiceUserLevelOnSuccess;
    /** Latest seat level request, handled the same way. */
    private OnSuccess seatLevelOnSuccess;
    /** Pending create-verify request, disposed in onDestroy. */
    private OnSuccess createVerifyOnSuccess;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lk_voice_room;
    }


    @Override
    protected void init() {
        // mContext must be set before the requests below, because their OnSuccess objects are
        // built with it.
        mContext = this;
        StateUtils.setLightStatusBar(this, true);
        StateUtils.setStatusBarColor(this, R.color.white);
        // Registration happens before any request is sent, so the subscriber methods below are
        // active from the start.
        EventBus.getDefault().register(this);
        checkPermision();
        // initView must run before any room-list event is handled, since that handler calls
        // mAdapter.refresh and mAdapter is first assigned in initView.
        initView();
        initRefreshLayout();
        musicHelper = new MusicHelper(this);
        LoginHelper.requestRoomLists(this);
        // Fetches the seat grade limit at startup and caches it in the stored user info.
        setUpSeatLevel();
        LoginHelper.reloadRtm(this);
        LoginHelper.getUserAgreement(this);
    }

    private void initView() {
        rvRooms.setItemAnimator(new DefaultItemAnimator());
        rvRooms.setLayoutManager(new WrapContentLinearLayoutManager(this));
        // The adapter is kept in mAdapter so the room-list event handler can refresh it and the
        // click listener can be attached.
        rvRooms.setAdapter(mAdapter = new TogetherRoomListAdapter(this, R.layout.item_together_see_room_lk));

        mAdapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // ignore repeated taps within 1.5 seconds
                if (System.currentTimeMillis() - startTime < 1500)
                    return;
                // Each accepted tap refreshes the cached seat grade limit before joining.
                // startTime is updated only for taps that pass the 1.5 second check.
                setUpSeatLevel();
                startTime = System.currentTimeMillis();
                RoomInfoUtil.instance.joinRoom(LKVoiceActivity.this, mData.get(position).getRoomId(), "", "");
            }
        });
    }

    private void initRefreshLayout() {
        // Only pull-to-refresh is used, so onLoadMore is left empty.
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The spinner stops at once. New rooms arrive later through the List event
                // handler, which replaces the list.
                finishRefreshLayout();
                LoginHelper.requestRoomLists(LKVoiceActivity.this);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

            }
        });
    }

    private void finishRefreshLayout() {
        // Guards against the layout field not being bound.
        if (null != smartRefreshLayout) {
            smartRefreshLayout.finishRefresh();
            smartRefreshLayout.finishLoadMore();
        }
    }

    /**
     * Asks for microphone and storage access. A refusal only shows a long toast listing the denied
     * permissions; the screen stays open either way.
     */
    private void checkPermision() {
        PermissionX.init(this)
                .permissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .request((allGranted, grantedList, deniedList) -> {
                    if (!allGranted) {
                        Toast.makeText(this, "以下权限未获取: " + deniedList, Toast.LENGTH_LONG).show();
                    }
                });
    }


    public void backFinish(View view) {
        finish();
    }


    public void createRoom(View view) {
        // Does not create the room itself. It starts the verification chain that may end in
        // CreateVoiceRoomActivity.
        createVerify();
    }

    public void login(View view) {
        // Sends the phone and code fields exactly as typed; this method does no checks.
        LoginHelper.login(this, phoneNo.getText().toString(), etCode.getText().toString());
    }

    public void getVerifi(View view) {
        // Requests a verification code for the phone number as typed.
        LoginHelper.getVerifiCode(this, phoneNo.getText().toString());
    }

    @OnClick(R.id.fab)
    void onRefreshRooms(View view) {
    }

    /**
     * Replaces the whole list each time. Example: a 3-item event leaves mData with 3 rooms. A
     * later null or empty event empties mData, shows a no-rooms toast, and the adapter still
     * refreshes, so the list shows as empty.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(List<RoomLiveBean.DataBean.ResultsDataBean> dataBeans) {
        // Clearing first keeps stale rooms from surviving an empty or null reply.
        mData.clear();
        finishRefreshLayout();
        if (null != dataBeans && dataBeans.size() > 0) {
            mData.addAll(dataBeans);
        } else {
            AlertUtil.showToast("暂无更多直播房间列表数据");
        }
        mAdapter.refresh(mData);
    }

    /**
     * The club's gift panel asks for the red-diamond balance (GET_RED_COIN); it is answered with the wallet's
     * balance from the server (SET_RED_COIN); its recharge and "马上兑换" (COIN_CONVERT) open the wallet's exchange.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CoinConvertEvent event) {
        if (event.getType() == CoinConvertEvent.GET_RED_COIN) {
            // A SET_RED_COIN reply is posted only when the parsed data reaches the user info.
            // Otherwise, and on a fault, the gift panel gets no answer.
            getDiamondCalcInfo(new OnSuccess.OnSuccessListener() {
                @Override
                public void onSuccess(String result) {
                    MyDiamondCalcInfo info = new Gson().fromJson(result, MyDiamondCalcInfo.class);
                    if (info != null && info.getData() != null && info.getData().getUserInfo() != null) {
                        // The red-diamond balance arrives as a string and is parsed into a long
                        // for the event.
                        EventBus.getDefault().post(new CoinConvertEvent(CoinConvertEvent.SET_RED_COIN,
                                Long.parseLong(info.getData().getUserInfo().getRedDiamond())));
                    }
                }

                @Override
                public void onFault(String error) {
                }
            });
        } else if (event.getType() == CoinConvertEvent.COIN_CONVERT) {
            // The exchange screen takes the gem balance as FROM, as the wallet (MyAccountActivity) hands it on.
            getDiamondCalcInfo(new OnSuccess.OnSuccessListener() {
                @Override
                public void onSuccess(String result) {
                    MyDiamondCalcInfo info = new Gson().fromJson(result, MyDiamondCalcInfo.class);
                    Bundle bundle = new Bundle();
                    // If the user info is missing, the bundle stays empty but the exchange screen
                    // still opens. On a fault it opens with no bundle at all.
                    if (info != null && info.getData() != null && info.getData().getUserInfo() != null) {
                        bundle.putString("FROM", info.getData().getUserInfo().getCoin());
                    }
                    IntentStart.star(mContext, ExchangeOkActivity.class, bundle);
                }

                @Override
                public void onFault(String error) {
                    IntentStart.star(mContext, ExchangeOkActivity.class);
                }
            });
        }
    }

    /** The wallet's figures (gems, red diamonds) from the server. */
    private void getDiamondCalcInfo(OnSuccess.OnSuccessListener listener) {
        // Every call sends the same fixed conversionType. Its OnSuccess is not stored in a field,
        // so onDestroy does not dispose it.
        Map<String, Object> params = new HashMap<>();
        params.put("conversionType", 1);
        new MyAccountInfoImpl().getDiamondCalcInfo(params, new OnSuccess(mContext, listener));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SignOutEvent event) {
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UserEvent event) {
        // Only type 404 closes the screen; other UserEvent types are ignored here.
        if (event.getType() == 404) {
            finish();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops further events from reaching this screen once it is destroyed.
        EventBus.getDefault().unregister(this);
        if (null != voiceUserLevelOnSuccess) {
            voiceUserLevelOnSuccess.dispose();
        }
        if (null != seatLevelOnSuccess) {
            seatLevelOnSuccess.dispose();
        }
        if (null != createVerifyOnSuccess) {
            createVerifyOnSuccess.dispose();
        }
        // musicHelper is assigned in init, so this relies on init having run.
        musicHelper.release();
    }

    /**
     * Asks the server for the level needed to open a room and compares it with the locally stored
     * level, which UserInfoDao returns as a string. Example: required 5 and stored "7" opens
     * CreateVoiceRoomActivity. Stored "3" shows a toast quoting level 5. A failed reply or fault
     * shows nothing.
     */
    private void getVoiceUserLevel(int type) {
        // Only one creation-level request is kept. The earlier one is disposed before it is
        // replaced.
        if (null != voiceUserLevelOnSuccess) {
            voiceUserLevelOnSuccess.dispose();
        }
        voiceUserLevelOnSuccess = new OnSuccess(mContext, new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String result) {
                NetJsonBean<VoiceUserLevel> jsonBean = GsonTool.json2Bean(result, new TypeToken<NetJsonBean<VoiceUserLevel>>() {
                }.getType());
                if (jsonBean.isSuccess()) {
                    VoiceUserLevel data = jsonBean.getData();
                    int requiredLevel = data.getLevel();
                    int level = Integer.parseInt(UserInfoDao.findLevel());
                    if (level >= requiredLevel) {
                        IntentStart.starLogin(mContext, CreateVoiceRoomActivity.class);
                    } else {
                        ToastUtils.show(mContext, String.format("您未达到开房等级，当前开房等级为%s级", requiredLevel));
                    }
                }
            }

            @Override
            public void onFault(String error) {

            }
        });
        mAnchorImpl.getVoiceUserLevel(voiceUserLevelOnSuccess, type);
    }

    /**
     * Fetches the type-2 level and writes it into the cached user info as its grade limit. The
     * whole object is re-serialized under "user_info", so the other stored fields are kept.
     */
    private void setUpSeatLevel() {
        if (null != seatLevelOnSuccess) {
            seatLevelOnSuccess.dispose();
        }
        seatLevelOnSuccess = new OnSuccess(mContext, new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String result) {
                NetJsonBean<VoiceUserLevel> jsonBean = GsonTool.json2Bean(result, new TypeToken<NetJsonBean<VoiceUserLevel>>() {
                }.getType());
                if (jsonBean.isSuccess()) {
                    VoiceUserLevel data = jsonBean.getData();
                    int gradeLimit = data.getLevel();
                    // Read-modify-write: the current stored user info is loaded, one field is
                    // changed, and the JSON string is written back.
                    UserInfo userInfo = SPUtils.getInstance().getUserInfo();
                    userInfo.setGradeLimit(gradeLimit);
                    SPUtils.getInstance().setString("user_info", new Gson().toJson(userInfo));
                }
            }

            @Override
            public void onFault(String error) {

            }
        });
        mAnchorImpl.getVoiceUserLevel(seatLevelOnSuccess, 2);
    }

    private void createVerify() {
        // A non-null ChatRoomService.roomBean means a room is already active. In that case only a
        // notice dialog appears and no request is sent.
        if (null != ChatRoomService.roomBean) {
            ConfirmDialog confirmDialog = new ConfirmDialog(this, "温馨提示", "您正处于语音房间，不能创建房间哦～");
            confirmDialog.setVisible(View.GONE);
            confirmDialog.showDialog();
        } else {
            // save stays disabled while the request is pending. Both onSuccess and onFault
            // re-enable it, so a second tap cannot start a parallel request.
            save.setEnabled(false);
            createVerifyOnSuccess = new OnSuccess(mContext, new OnSuccess.OnSuccessListener() {
                @Override
                public void onSuccess(String result) {
                    save.setEnabled(true);
                    NetJsonBean<CreateRoomResp> jsonBean = GsonTool.json2Bean(result, new TypeToken<NetJsonBean<CreateRoomResp>>() {
                    }.getType());
                    if (jsonBean.isSuccess()) {
                        CreateRoomResp data = jsonBean.getData();
                        if (null != data) {
                            // The checks run in order. A boxStatus of 0 shows msg1 and closes the
                            // screen. Otherwise a boxCountStatus of 0 shows msg2 and the screen
                            // stays open. Only when neither is 0 does the flow go on to the level
                            // checks.
                            if (data.getBoxStatus() == 0) {
                                com.blankj.utilcode.util.ToastUtils.showShort(data.getMsg1());
                                finish();
                            } else if (data.getBoxCountStatus() == 0) {
                                com.blankj.utilcode.util.ToastUtils.showShort(data.getMsg2());
                            } else {
                                // Each call keeps its own request for disposal.
                                setUpSeatLevel();
                                getVoiceUserLevel(1);
                            }
                        }else {
                            com.blankj.utilcode.util.ToastUtils.showShort(jsonBean.getMsg());
                        }
                    }else {
                        com.blankj.utilcode.util.ToastUtils.showShort(jsonBean.getMsg());
                    }
                }

                @Override
                public void onFault(String error) {
                    save.setEnabled(true);
                    com.blankj.utilcode.util.ToastUtils.showShort(error);
                }
            });
            // The request is sent with type 2, and its reply is handled by createVerifyOnSuccess
            // above.
            mAnchorImpl.createVerify(createVerifyOnSuccess, 2);
        }
    }

}
