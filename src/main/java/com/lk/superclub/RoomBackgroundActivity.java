/*
 * Shows a paged grid of room background images and saves the chosen one as the room's background
 * through the room-update endpoint. The list is loaded by updateRoomName(int) on every resume, on
 * pull-to-refresh (page 1) and on load-more (next page). The shared currentPage field decides
 * whether a response replaces or extends mData. A tap marks one item selected and records its id
 * and bean; the save button sends roomId with that backgroundId and returns the bean under result
 * code 6. The activity stays registered on the default EventBus between onCreate and onDestroy, so
 * a UserEvent of type 404 closes it.
 */
package com.lk.superclub;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lk.superclub.base.CustomActivity;
import com.lk.superclub.base.CustomObserver;
import com.lk.superclub.eventbus.UserEvent;
import com.lk.superclub.model.BackGroudImgBean;
import com.lk.superclub.model.BaseBean;
import com.lk.superclub.utils.AlertUtil;
import com.lk.superclub.utils.RetrofitUtils;
import com.lk.superclub.views.recyclerview.BaseRecyclerAdapter;
import com.lk.superclub.views.recyclerview.BaseRecyclerHolder;
import com.lk.superclub.views.recyclerview.EmptyRecyclerAdapter;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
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

public class RoomBackgroundActivity extends CustomActivity {
    private String TAG = "RoomBackgroundActivity";

    RecyclerView rvBgList;
    SmartRefreshLayout vRefreshLayout;

    /**
     * Backing list shared with mAdapter; page 1 responses replace it, later pages append to it,
     * and click positions index into it.
     */
    private List<BackGroudImgBean.DataBean.ResultsDataBean> mData;
    private BaseRecyclerAdapter<BackGroudImgBean.DataBean.ResultsDataBean> mAdapter;

    /**
     * Id of the tapped item; the save click refuses to send while it is empty, so nothing is saved
     * until a background is tapped.
     */
    private String backgroundId;
    /**
     * Returned as the BackgroundBean extra after a successful save.
     */
    private BackGroudImgBean.DataBean.ResultsDataBean currentBean;


    private String roomId;
    /**
     * Id of the room's current background from the intent; matching items are marked selected as
     * each page arrives.
     */
    private String bgId;

    /**
     * Number of items requested per page.
     */
    private final int PAGE_SIZE = 10;
    /**
     * Page of the latest request, starting at 1. The response handler reads this field, not its
     * own argument, to choose between replacing and appending.
     */
    private int currentPage = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_room_background);
        rvBgList = findViewById(R.id.rv_bg);
        vRefreshLayout = findViewById(R.id.srl_bg_list);

        findViewById(R.id.backTv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(backgroundId)){
                    AlertUtil.showToast("\u8bf7\u9009\u62e9\u4e00\u4e2a\u80cc\u666f\u56fe\u7247");
                    return;
                }
                updateRoomName();
            }
        });
        EventBus.getDefault().register(this);

        if (getIntent() != null){
            roomId = getIntent().getStringExtra("roomId");
            bgId = getIntent().getStringExtra("bgId");
        }
        initView();
    }

    private void initView(){
        vRefreshLayout.setRefreshHeader(new ClassicsHeader(this));
        vRefreshLayout.setRefreshFooter((new ClassicsFooter(this)));
        vRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to 1 makes the response replace the list.
                currentPage = 1;
                //获取数据
                updateRoomName(currentPage);
            }
        });

        vRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Incremented before the request, so the response appends and compares this value
                // with pageCount to stop further loading.
                currentPage ++;
                updateRoomName(currentPage);
            }
        });

        rvBgList.setLayoutManager(new GridLayoutManager(this, 2));
        // Selection is drawn by toggling iv_select, so notifyDataSetChanged after a change to
        // isSelected refreshes the check marks.
        mAdapter = new EmptyRecyclerAdapter<BackGroudImgBean.DataBean.ResultsDataBean>(R.layout.item_backgroud_img) {
            @Override
            protected void onBindViewHolder(BaseRecyclerHolder holder, BackGroudImgBean.DataBean.ResultsDataBean item, int position) {
                if (item == null){
                    return;
                }
                ImageView ivBg = (ImageView) holder.findViewById(R.id.iv_bg);
                Glide.with(RoomBackgroundActivity.this).load(item.getPictureUrl())
                        .placeholder(R.drawable.icon_avatar).into(ivBg);
                holder.text(R.id.tv_bg_name, item.getName());
                if (item.isSelected()){
                    holder.findViewById(R.id.iv_select).setVisibility(View.VISIBLE);
                }else
                    holder.findViewById(R.id.iv_select).setVisibility(View.GONE);
            }
        };
        rvBgList.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Clears every flag first, so only the tapped background is marked; its id and
                // bean are kept for the save request.
                for (int i = 0; i < mData.size(); i ++){
                    mData.get(i).setSelected(false);
                }
                mData.get(position).setSelected(true);
                mAdapter.notifyDataSetChanged();
                backgroundId = mData.get(position).getId();
                currentBean = mData.get(position);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
       // Every return to this screen reloads from the first page and drops pages loaded earlier.
       currentPage = 1;
       updateRoomName(1); //获取背景列表
    }


    /**
     * The parameter shadows the field and is used only for the request body.
     */
    private void updateRoomName(int currentPage) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("pageSize", PAGE_SIZE);
            jsonObject.put("page", currentPage);
        } catch (JSONException e) {

        }
        RetrofitUtils.getService()
                .getBackgroundList(RetrofitUtils.getRequestBody(jsonObject))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomObserver<BackGroudImgBean>(this, true) {
                    @Override
                    protected void onSuccess(BackGroudImgBean bean) {
                        // Codes other than 1 show the server message; a null resultsData is
                        // treated as an empty page.
                        if(bean.getCode() == 1){
                            List<BackGroudImgBean.DataBean.ResultsDataBean> data;
                            if (bean.getData().getResultsData() == null){
                                data = new ArrayList<>();
                            }else {
                                data = bean.getData().getResultsData();
                            }
                            // Page 1 makes mData the response list itself; later pages add to that
                            // list.
                            if (RoomBackgroundActivity.this.currentPage == 1){
                                mData = data;
                                mAdapter.refresh(data);
                            }else {
                                mData.addAll(data);
                                mAdapter.loadMore(data);
                            }
                            // Reaching pageCount turns off load-more. With pageCount 3, the third
                            // page shows the all-loaded toast, while a single-page list stops
                            // without the toast because it needs currentPage above 1.
                            if (RoomBackgroundActivity.this.currentPage == bean.getData().getPageCount()){
                                vRefreshLayout.finishLoadMoreWithNoMoreData();
                                if (RoomBackgroundActivity.this.currentPage > 1){
                                    AlertUtil.showToast(getString(R.string.room_load_all_data));
                                }
                            }

                            // Marks every item whose id equals bgId so the current background
                            // shows as selected; the loop scans the whole list on each page.
                            if (mData.size() > 0 && !TextUtils.isEmpty(bgId)){
                                for (int i = 0, size = mData.size(); i < size; i++){
                                    if(bgId.equals(mData.get(i).getId())){
                                        mData.get(i).setSelected(true);
                                    }
                                }
                            }
                        }else {
                            AlertUtil.showToast(bean.getMsg());
                        }
                    }
                }.setRefreshLayout(vRefreshLayout));


    }


    private void updateRoomName() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("roomId", roomId);
            // backgroundId is non-empty here because the save click checks it before calling.
            jsonObject.put("backgroundId", backgroundId);
        } catch (JSONException e) {

        }

        RetrofitUtils.getService()
                .updateRoom(RetrofitUtils.getRequestBody(jsonObject))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomObserver<BaseBean>(this, true) {
                    @Override
                    protected void onSuccess(BaseBean bean) {
                        // On code 1, result code 6 carries currentBean to the caller; other codes
                        // keep the screen open and show the server message.
                        if (bean.code == 1){
                            AlertUtil.showToast("\u4fee\u6539\u6210\u529f");
                            Intent intent = new Intent();
                            intent.putExtra("BackgroundBean",currentBean);
                            setResult(6, intent);
                            finish();
                        }else {
                            AlertUtil.showToast(bean.msg);
                        }
                    }
                });
    }


    /**
     * 收到 404 事件时关闭页面
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UserEvent event) {
        final int type = event.getType();
        switch (type) {
            case 404:
                finish();
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

}
