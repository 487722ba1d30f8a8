/*
 * Shows a streamer's profile tab: a header with name, fans and notice, a horizontal strip of
 * recorded videos and a pageable list of reserved events. The room id given to newInstance is read
 * back in initArguments and compared with the signed-in user id to choose the section captions.
 * initData then fires three independent AnchorImpl requests, and each callback fills one section,
 * sets the page state and closes the loading dialog. Pull-to-refresh reruns initData from page
 * one, while load-more pages only the event list. Tapping an event flips its reservation on the
 * server and then in the shared list.
 */
package com.briviria.live.ui.live;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.briviria.live.R;
import com.briviria.live.base.BaseFragment;
import com.briviria.live.base.BaseRcvAdapter;
import com.briviria.live.modle.NetJsonBean;
import com.briviria.live.modle.OnSuccess;
import com.briviria.live.modle.response.AnchorInfo;
import com.briviria.live.modle.response.AnchorInfoResp;
import com.briviria.live.modle.response.AnchorVideoListResp;
import com.briviria.live.modle.response.ReserveEventInfo;
import com.briviria.live.modle.response.ReserveEventListResp;
import com.briviria.live.modle.response.VideoInfo;
import com.briviria.live.newtwork.AnchorImpl;
import com.briviria.live.ui.adapter.LiveSubscribeGameAdapter;
import com.briviria.live.ui.adapter.LiveVideoRecordAdapter;
import com.briviria.live.ui.event.EventBottomSheetDialog;
import com.briviria.live.ui.widget.UserPhotoView;
import com.briviria.live.utils.CommonUtils;
import com.briviria.live.utils.GsonTool;
import com.briviria.live.utils.IntentStart;
import com.briviria.live.utils.LiveUtil;
import com.briviria.live.utils.SignOutUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LiveLiveFragment extends BaseFragment implements BaseFragment.ReloadInterface{
    //是否是主播
    private boolean isAnchor = false;
    /**
     * Holds the value stored under the "uId" key. It serves both as the id compared with the
     * signed-in user and as the uid of every request, and a null here leaves isAnchor false.
     */
    private String mRoomId;

    /**
     * The id travels in the arguments Bundle, so it is kept when the fragment is recreated, and
     * initArguments reads it back under the same "uId" key.
     */
    public static LiveLiveFragment newInstance(String uId) {
        LiveLiveFragment fragment = new LiveLiveFragment();

        Bundle args = new Bundle();
        args.putString("uId", uId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initArguments(Bundle arg) {
        super.initArguments(arg);
        if (arg != null) {
            mRoomId = arg.getString("uId");
        }
    }

    TextView tv_title;
    //主播公告
    TextView tv_notice;
    TextView tv_no_data;
    LinearLayout noticeLayout;
    //主播信息
    LinearLayout ll_anchor_info;
    RelativeLayout rl_user;
    UserPhotoView iv_head;
    TextView tv_name;
    ImageView userLevel;
    ImageView eggLever;
    TextView tv_browse_number;
    Button btn_user;

    //录播
    LinearLayout ll_anchor_video;
    TextView tv_anchor_video;
    RecyclerView rv_video_record;

    LinearLayout ll_anchor_game;
    TextView tv_anchor_game;
    TextView tvLiveData;
    RecyclerView rv_anchor_game;

    SmartRefreshLayout refreshLayout;

    private AnchorInfo mAnchorInfo;
    /**
     * pageCount is the number of 20-item event pages derived from the server's total, and pageNo
     * is the last event page requested. Load-more compares the two, and initReserveEventList
     * clears the list only when pageNo is 1.
     */
    private int pageCount;
    private int pageNo = 1;
    /**
     * These lists are handed to the adapters once in initRecyclerView. They must be changed in
     * place with clear and addAll rather than reassigned, or the adapters would keep drawing the
     * old objects.
     */
    private ArrayList<VideoInfo> mVideoRecordList = new ArrayList<>();
    private LiveVideoRecordAdapter mLiveVideoRecordAdapter;

    private ArrayList<ReserveEventInfo> mReserveEventList = new ArrayList<>();
    private LiveSubscribeGameAdapter mLiveSubscribeGameAdapter;

    private AnchorImpl mAnchorImpl = new AnchorImpl();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_live_live;
    }

    @Override
    protected void initViews() {
        // isAnchor has to be settled before initAnchorView, which picks the section captions from
        // it. An empty or null room id leaves it false, so the viewer captions are shown.
        if(!TextUtils.isEmpty(mRoomId)){
            isAnchor = mRoomId.equals(SignOutUtil.getUserId());
        }
        initAnchorView();//处理主播页面
        setReloadInterface(this);
        initRecyclerView();
        initRefreshLayout();
    }

    @Override
    protected void setListener() {
        // The fragment itself is the listener, and onClick tells the two views apart by id.
        btn_user.setOnClickListener(this);
        rl_user.setOnClickListener(this);
    }

    @Override
    protected void initViewsData() {
        initData();
    }

    private void initAnchorView() {
        if(isAnchor){
            tv_anchor_video.setText("我的视频");//主播进入显示
            tv_anchor_game.setText("我预约的赛事");
        }else{
            tv_anchor_video.setText("主播视频");
            tv_anchor_game.setText("主播预约的赛事");
        }
    }

    private void initData() {
        // Resetting pageNo to 1 makes initReserveEventList replace the event list instead of
        // appending to it. The three requests are not chained, so they can finish in any order,
        // and the page state ends up as set by whichever callback runs last.
        pageNo = 1;
        getAnchorInfo(mRoomId);
        getAnchorVideoList(mRoomId,pageNo);
        getReserveEventList(mRoomId,pageNo);
    }

    /**
     * 获取主播信息
     * @param uid
     */
    private void getAnchorInfo(String uid){
        mAnchorImpl.getAnchorInfo(uid, new OnSuccess(getContext(), new OnSuccess.OnSuccessListener() {
            @Override
            public void onFault(String errorMsg) {
                changePageState(PageState.ERROR);
                closeDialog();
            }

            @Override
            public void onSuccess(String result) {
                NetJsonBean<AnchorInfoResp> jsonBean = GsonTool.json2Bean(result,
                        new TypeToken<NetJsonBean<AnchorInfoResp>>(){}.getType());

                // Only a successful body moves the page to NORMAL and fills the header. A failed
                // body or a network fault both show ERROR, and closeDialog runs on every path.
                if (jsonBean.isSuccess()) {
                    changePageState(PageState.NORMAL);
                    initAnchor(jsonBean.getData());
                } else {
                    changePageState(PageState.ERROR);
                }
                closeDialog();
            }

        }));
    }

    /**
     * 获取主播录播视频
     * @param uid
     * @param pageNo
     */
    private void getAnchorVideoList(String uid,int pageNo){
        Map<String, Object> requestMap = new HashMap<>();
        requestMap.put("uid",uid);
        requestMap.put("pageNo",pageNo);
        // Only page 1 of videos is ever requested, because initData is the only caller and it
        // passes pageNo right after resetting it to 1.
        requestMap.put("pageSize",20);

        mAnchorImpl.getAnchorVideoList(requestMap, new OnSuccess(getContext(), new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String result) {
                NetJsonBean<AnchorVideoListResp> jsonBean = GsonTool.json2Bean(result,
                        new TypeToken<NetJsonBean<AnchorVideoListResp>>(){}.getType());
                if (jsonBean.isSuccess()) {
                    // The section is hidden first, and initVideoList shows it again only when the
                    // returned list is non-empty.
                    ll_anchor_video.setVisibility(View.GONE);
                    changePageState(PageState.NORMAL);
                    initVideoList(jsonBean);
                }else{
                    changePageState(PageState.ERROR);
                }
                closeDialog();
            }

            @Override
            public void onFault(String errorMsg) {
                changePageState(PageState.ERROR);
                closeDialog();
            }
        }));
    }

    /**
     * 获取预约赛事列表
     * @param uid
     * @param pageNo
     */
    private void getReserveEventList(String uid,int pageNo){
        Map<String, Object> requestMap = new HashMap<>();
        requestMap.put("uid",uid);
        requestMap.put("pageNo",pageNo);
        // This page size of 20 has to agree with the divisor in getPageCount, or load-more would
        // stop early or ask for pages past the end.
        requestMap.put("pageSize",20);

        mAnchorImpl.getReserveEventList(requestMap, new OnSuccess(getContext(), new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String result) {
                NetJsonBean<ReserveEventListResp> jsonBean = GsonTool.json2Bean(result,
                        new TypeToken<NetJsonBean<ReserveEventListResp>>(){}.getType());
                if (jsonBean.isSuccess()) {
                    ll_anchor_game.setVisibility(View.VISIBLE);
                    changePageState(PageState.NORMAL);
                    // pageCount is recomputed from the total on every successful page, so a change
                    // in the server's total takes effect on the next load-more.
                    initReserveEventList(jsonBean.getData().getReserveEventsList());
                    pageCount = getPageCount(jsonBean.getData().getCount());
                }else{
                    changePageState(PageState.ERROR);
                }
                closeDialog();
            }

            @Override
            public void onFault(String errorMsg) {
                changePageState(PageState.ERROR);
                closeDialog();
            }
        }));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_user:
                IntentStart.toHomepage(getContext(),mRoomId);//跳转到homepage
                break;
            case R.id.rl_user:
                // A new bottom sheet is created on each tap and shown through the fragment manager
                // under a fixed tag.
                EventBottomSheetDialog sheetDialog = new EventBottomSheetDialog();
                sheetDialog.show(getFragmentManager(), "EventBottomSheetDialog");
                break;
        }
    }

    private void initRefreshLayout() {
        refreshLayout.setEnableNestedScroll(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // finishRefresh is called as soon as the requests are issued, so the indicator
                // closes without waiting for their results.
                initData();
                refreshLayout.finishRefresh();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // For example, a total of 45 events gives pageCount 3. Once pages 1 to 3 are
                // loaded, pageNo is 3, so the next pull reports no more data. pageNo is advanced
                // before the request so that initReserveEventList sees a value above 1 and
                // appends.
                if(pageCount <= pageNo){
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }else{
                    pageNo++;
                    getReserveEventList(mRoomId,pageNo);
                    refreshLayout.finishLoadMore();
                }
            }
        });
    }

    private void initRecyclerView() {
        //录播列表
        mLiveVideoRecordAdapter = new LiveVideoRecordAdapter(getContext(), mVideoRecordList);
        rv_video_record.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        rv_video_record.setNestedScrollingEnabled(false);
        rv_video_record.setAdapter(mLiveVideoRecordAdapter);
        mLiveVideoRecordAdapter.setOnItemClickListener(new BaseRcvAdapter.OnItemClickListener() {
            @Override
            public void itemClick(int position) {
                // position indexes mVideoRecordList, the same list the adapter draws from, so the
                // tapped row and the VideoInfo match.
                VideoInfo videoInfo = mVideoRecordList.get(position);
                IntentStart.jumpLiveRoom(getContext(), videoInfo.getLiveInputType(), 1,
                        videoInfo.getTitle(), videoInfo.getVideoFileUrl(),mRoomId,"");
            }
        });

        //预约赛事列表
        mLiveSubscribeGameAdapter = new LiveSubscribeGameAdapter(getContext(), mReserveEventList);
        rv_anchor_game.setNestedScrollingEnabled(false);
        rv_anchor_game.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_anchor_game.setAdapter(mLiveSubscribeGameAdapter);
        mLiveSubscribeGameAdapter.setOnItemClickListener(position -> {
            subscribeGame(position);
        });
    }

    /**
     * 处理主播信息
     * @param result
     */
    private void initAnchor(AnchorInfoResp result){
        // A null body returns early and leaves the header as it was.
        if(result == null){
            return;
        }
        // mAnchorInfo is kept for initVideoList, which hands it to the video adapter, and the
        // level icon below is also read from it.
        mAnchorInfo = result.getAnchorInfo();
        tv_browse_number.setText("粉丝"+":"+result.getFansTotal());
        tv_name.setText(result.getAnchorInfo().getUsername());
        tv_title.setText(result.getLiveTitle());
        // A non-empty notice is set as a spannable with LinkMovementMethod so that any clickable
        // spans in it respond to taps. Otherwise the placeholder text takes its place.
        if(!TextUtils.isEmpty(result.getAnchorPost())) {
            tv_notice.setVisibility(View.VISIBLE);
            tv_no_data.setVisibility(View.GONE);
            tv_notice.setText(LiveUtil.getNoticeSpannableString(getActivity(), result.getAnchorPost()));
            tv_notice.setMovementMethod(LinkMovementMethod.getInstance());
        }else{
            tv_notice.setVisibility(View.GONE);
            tv_no_data.setVisibility(View.VISIBLE);
        }

        iv_head.setPhotoData(result.getAnchorInfo().getAvatar(),result.getAnchorInfo().getIsKing());
        userLevel.setImageResource(CommonUtils.getLevelIcon(mAnchorInfo.getUserLevel()));
    }

    /**
     * 处理录播列表
     * @param videoListBean
     */
    private void initVideoList(NetJsonBean<AnchorVideoListResp> videoListBean){
        // The video list is replaced, never appended, since only page 1 is fetched.
        mVideoRecordList.clear();
        mVideoRecordList.addAll( videoListBean.getData().getVideoList());
        if(mVideoRecordList.size() == 0){
            setVideoViewVisibility(View.GONE);
        }else{
            setVideoViewVisibility(View.VISIBLE);
            mLiveVideoRecordAdapter.setAnchorInfo(mAnchorInfo);
            mLiveVideoRecordAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 处理预约赛事列表
     * @param list
     */
    private void initReserveEventList(List<ReserveEventInfo> list){
        // A null list returns early, so neither visibility nor the adapter changes for that
        // response.
        if(list == null){
            return;
        }
        // Page 1 replaces the contents and later pages append. For example, pages 1 and 2 of 20
        // items each leave 40 rows.
        if(pageNo == 1){
            mReserveEventList.clear();
        }
        mReserveEventList.addAll(list);
        if(mReserveEventList.size() == 0){
            setReserveViewVisibility(View.GONE);
        }else {
            setReserveViewVisibility(View.VISIBLE);
            mLiveSubscribeGameAdapter.subscribeButtonVisibility(isAnchor);
            mLiveSubscribeGameAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Rounds the total up to whole 20-item pages. 45 gives 45/20 = 2 with remainder 5, so 3. 40
     * gives exactly 2. 0 gives 0, which makes the first load-more report no more data.
     */
    private int getPageCount(int listSize){
        int pageSize = listSize/20;
        int reduceSize = listSize%20;
        if(reduceSize != 0){
            ++pageSize;
        }
        return pageSize;
    }

    private void setVideoViewVisibility(int visibility) {
        ll_anchor_video.setVisibility(visibility);
    }
    /**
     * tvLiveData is the empty-state text for events: it is shown when the list is hidden and
     * hidden when the list is shown.
     */
    private void setReserveViewVisibility(int visibility) {
        if(View.GONE == visibility){
            tvLiveData.setVisibility(View.VISIBLE);
        }else{
            tvLiveData.setVisibility(View.GONE);
        }
        rv_anchor_game.setVisibility(visibility);
    }

    private void subscribeGame(final int position){
        ReserveEventInfo reserveEventInfo = mReserveEventList.get(position);
        Map<String, Object> requestMap = new HashMap<>();
        requestMap.put("uid",mRoomId);
        // The request asks for the opposite of the current mark: a mark of 0 sends reserveStatus
        // 1, and any other value sends 0.
        requestMap.put("reserveStatus",(reserveEventInfo.getReserveMark() == 0) ? 1 : 0);
        requestMap.put("eventId",reserveEventInfo.getEventId());

        mAnchorImpl.setAnchorEvent(requestMap, new OnSuccess(getContext(), new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String result) {
                NetJsonBean jsonBean = GsonTool.json2Bean(result,
                        NetJsonBean.class);
                if (jsonBean.isSuccess()) {
                    // The local mark is flipped the same way only after the server accepts. The
                    // row is then looked up again with indexOf, because the list may have been
                    // refreshed or extended while the request was pending, and a row no longer in
                    // the list is not redrawn.
                    reserveEventInfo.setReserveMark(reserveEventInfo.getReserveMark() == 0 ? 1 : 0);
                    int index = mReserveEventList.indexOf(reserveEventInfo);
                    if (index >= 0) {
                        mLiveSubscribeGameAdapter.notifyItemChanged(index);
                    }
                }else{
                    // A rejected request leaves the mark unchanged and shows the server's message,
                    // and a fault shows the error text.
                    Toast.makeText(getContext(),jsonBean.getMsg(),Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFault(String errorMsg) {
                Toast.makeText(getContext(),errorMsg,Toast.LENGTH_SHORT).show();
            }
        }));
    }

    @Override
    public void reloadClickListener() {
        // The dialog opened here is closed by the request callbacks, each of which calls
        // closeDialog.
        showDialog();
        initData();
    }
}
