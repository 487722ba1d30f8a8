/*
 * Searches room video sources by name, shows the server's paged results in a list, and on a tap
 * either hands the chosen item back to the caller or, when opened from room settings, first saves
 * it as the room's video on the server. Typing, pull-to-refresh and load-more all go through
 * requestRoomTypeData, which reads mRoomPage to decide whether a response replaces or extends the
 * list. Responses whose search text no longer matches the input box are dropped. mData mirrors the
 * adapter's rows so a clicked position maps to a bean. Intent extras are read in onCreate into
 * fields, some of them static.
 */
package com.lk.superclub;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lk.superclub.base.CustomObserver;
import com.lk.superclub.model.BaseBean;
import com.lk.superclub.model.RoomResourceBean;
import com.lk.superclub.model.UserInfo;
import com.lk.superclub.utils.AlertUtil;
import com.lk.superclub.utils.RetrofitUtils;
import com.lk.superclub.utils.SPUtils;
import com.lk.superclub.utils.TimeFormatUtils;
import com.lk.superclub.views.recyclerview.BaseRecyclerAdapter;
import com.lk.superclub.views.recyclerview.BaseRecyclerHolder;
import com.lk.superclub.views.recyclerview.EmptyRecyclerAdapter;
import com.lk.superclub.views.recyclerview.EmptyViewHolder;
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

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class RoomSourceSearchAct extends AppCompatActivity {

    private String TAG = RoomSourceSearchAct.class.getSimpleName();

    RecyclerView vRecyclerView;
    private BaseRecyclerAdapter<RoomResourceBean.DataBean.ListBean> mAdapter;
    SmartRefreshLayout vRefreshLayout;
    private List<RoomResourceBean.DataBean.ListBean> mData;
    private RoomResourceBean.DataBean.ListBean currentBean;
    public static final int TYPE_SOURCE_VOICE = 2004;
    /**
     * Compared with FROM_ROOMSETTING on a tap; it is -1 when the extra is absent, which takes the
     * return-directly path.
     */
    private int fromWhere;

    /**
     * These three are static, so their values outlive this instance and are overwritten by each
     * onCreate; videoId is also reassigned on every tap.
     */
    private static String roomId;
    private static int type;
    private static String videoId;
    private String videoUrl;
    private String videoName;


    private static final int PAGE_SIZE = 20;
    /**
     * One-based page sent to the server: reset to 1 by new text or refresh, incremented by
     * load-more, and read again in onSuccess to choose replace or append.
     */
    private int mRoomPage = 1;
    private String searchName;
    protected UserInfo mUserInfo;

    EditText evRoom;
    TextView tvCancel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.act_room_source_search);
        vRecyclerView = findViewById(R.id.rv_video_source);
        vRefreshLayout = findViewById(R.id.srl_room_video);
        evRoom = findViewById(R.id.ev_room);
        tvCancel = findViewById(R.id.tv_cancel);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR needs API 23; content is laid out behind the status bar
        // and the status icons are drawn dark.
        if (Build.VERSION.SDK_INT >= 23) {
            View decorView = getWindow().getDecorView();
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            decorView.setSystemUiVisibility(option);
        }
        if (getIntent()!=null){
            roomId=getIntent().getStringExtra("roomId");
            type=getIntent().getIntExtra("type",-1);
            videoId=getIntent().getStringExtra("videoId");
            fromWhere=getIntent().getIntExtra("fromWhere",-1);

        }
        mUserInfo= SPUtils.getInstance().getUserInfo();
        initView();
        // The first load sends an empty videoName for page 1; the input box is also empty then, so
        // the stale-response check in onSuccess accepts it.
        requestRoomTypeData("");
    }

    private void initView() {
        vRefreshLayout.setRefreshHeader(new ClassicsHeader(this));
        vRefreshLayout.setRefreshFooter(new ClassicsFooter(this));
        vRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resetting to page 1 makes onSuccess replace the list instead of appending.
                mRoomPage = 1;
                requestRoomTypeData(evRoom.getText().toString());
            }
        });
        vRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The page is advanced before the request, and onSuccess appends the rows it gets.
                mRoomPage++;
                requestRoomTypeData(evRoom.getText().toString());
            }
        });

        vRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(this));
        vRecyclerView.setAdapter(mAdapter = new EmptyRecyclerAdapter<RoomResourceBean.DataBean.ListBean>(R.layout.item_room_video) {

            @Override
            protected void onBindViewHolder(BaseRecyclerHolder holder, RoomResourceBean.DataBean.ListBean data, int position) {
                // Placeholder holders have no row views, so binding stops here.
                if (holder instanceof EmptyViewHolder) {
                    return;
                }
                ImageView vAvatar = (ImageView) holder.findViewById(R.id.iv_icon);
                // Falls back to the front cover when the video icon is empty.
                Glide.with(RoomSourceSearchAct.this).load(TextUtils.isEmpty(data.getVideoIco()) ? data.getFrontCover() : data.getVideoIco())
                        .placeholder(R.drawable.icon_avatar)
                        .into(vAvatar);
                // highlight the search text inside the video name
                String HIGH_COLOR = "#FF945E";
                String colorTemplate = "<font color='%s'>%s</font>";
                String text = String.format(colorTemplate, HIGH_COLOR, evRoom.getText().toString());
                // Every case-sensitive occurrence of the typed text is wrapped in a font tag and
                // rendered through Html.fromHtml, e.g. name "Night talk" with query "talk" becomes
                // "Night <font color='#FF945E'>talk</font>", while "Talk" would not match; an
                // empty query inserts empty font tags, which render as nothing.
                holder.text(R.id.tv_name, Html.fromHtml(data.getVideoName().replace(evRoom.getText().toString(), text)));
                holder.text(R.id.tv_tag, data.getSource());
                TextView signLin= (TextView) holder.findViewById(R.id.tv_sign);
                // Both branches set visibility because a recycled holder keeps whatever the
                // previous row set.
                if (!TextUtils.isEmpty(data.getRoomTypeName())){
                    signLin.setVisibility(View.VISIBLE);
                    signLin.setText(data.getRoomTypeName());
                }else {
                    signLin.setVisibility(View.GONE);
                }
                holder.text(R.id.tv_time, TimeFormatUtils.secToTime(data.getTimes()));
            }
        });
        mAdapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView parent, View view, int position, long id) {
                // Single selection: every flag is cleared, then only the tapped row is marked;
                // position indexes mData, which mirrors the adapter's rows.
                if (mData != null && mData.size() > 0) {
                    for (int i = 0; i < mData.size(); i++) {
                        mData.get(i).setSelected(false);
                    }
                    mData.get(position).setSelected(true);
                    currentBean=mData.get(position);

                    mAdapter.notifyDataSetChanged();
                    mAdapter.notifyListDataSetChanged();
                    videoId = mData.get(position).getVideoId();
                    videoUrl = mData.get(position).getVideoUrl();
                    videoName = mData.get(position).getVideoName();
                    // From room settings, the id and URL must both be non-empty, and the result is
                    // returned only after updateRoomName succeeds; otherwise the bean goes
                    // straight back under "data".
                    if (fromWhere == FROM_ROOMSETTING) {
                        if (TextUtils.isEmpty(videoId) || TextUtils.isEmpty(videoUrl)) {
                            AlertUtil.showToast("请选择房间源");
                            return;
                        }
                        updateRoomName();
                    } else {
                        Intent intent = new Intent();
                        intent.putExtra("data",currentBean);
                        setResult(RESULT_OK,intent);
                        finish();
                    }
                }
            }
        });

        evRoom.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit restarts at page 1 and sends a request, so several can be in flight;
                // onSuccess ignores any whose text is no longer in the box.
                mRoomPage = 1;
                requestRoomTypeData(evRoom.getText().toString());
            }
        });

    }

    /**
     * Builds a JSON body with page size 20, the current mRoomPage, the search text, a fixed
     * roomPatterId and an empty roomTypeId, sends it on an IO thread and handles the reply on the
     * main thread.
     */
    private void requestRoomTypeData(String searchContent) {

        JSONObject json = new JSONObject();
        try {

            json.put("pageSize", PAGE_SIZE);
            json.put("page", mRoomPage);
            json.put("videoName", searchContent);
            json.put("roomPatterId", "710875332445212672");
            json.put("roomTypeId","");

        } catch (JSONException e) {
        }

        RetrofitUtils.getService()
                .getRoomResourceList(RetrofitUtils.getRequestBody(json))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomObserver<RoomResourceBean>(this, true) {
                    @Override
                    protected void onSuccess(RoomResourceBean bean) {
                        // Drops stale replies: if the user types "a" then "ab", the reply for "a"
                        // arriving afterwards is ignored.
                        if (!searchContent.equals(evRoom.getText().toString())) {
                            return;
                        }
                        if (bean.getCode() == 1) {
                            List<RoomResourceBean.DataBean.ListBean> list;
                            // A null list is treated as empty, so a first page with no rows clears
                            // the list.
                            if (bean.getData().getList() == null) {
                                list = new ArrayList<>();
                            } else {
                                list = bean.getData().getList();
                            }

                            // Page 1 replaces both mData and the adapter's rows and re-enables
                            // load-more, since an earlier search may have reached its last page.
                            if (mRoomPage == 1) {
                                mData = list;
                                mAdapter.refresh(list);
                                vRefreshLayout.setNoMoreData(false);
                            } else {
                                // Guards the append in case no first page has been stored yet.
                                if (mData == null) {
                                    mData = new ArrayList<>();
                                }
                                mData.addAll(list);
                                mAdapter.loadMore(list);
                            }

                            // At the last page load-more is disabled; e.g. with totalPage 3,
                            // loading page 3 shows the no-more footer and a toast, but a
                            // single-page result (page 1 of 1) shows no toast.
                            if (mRoomPage >= bean.getData().getTotalPage()) {
                                vRefreshLayout.finishLoadMoreWithNoMoreData();
                                if (mRoomPage > 1) {
                                    AlertUtil.showToast(getString(R.string.room_load_all_data));
                                }
                            }
                        } else {
                            AlertUtil.showToast(bean.getMsg());
                        }
                    }
                }.setRefreshLayout(vRefreshLayout));
    }

    /**
     * Value the caller passes as fromWhere to select the save-then-return path.
     */
    public static final int FROM_ROOMSETTING = 1000;

    /**
     * Sends the intent's roomId with the tapped item's videoUrl and videoId; on code 1 it returns
     * videoName as "content" and the bean as "data" and closes, otherwise it shows the server
     * message and stays open.
     */
    private void updateRoomName(){
        JSONObject json = new JSONObject();
        try {
            json.put("roomId",roomId);
            json.put("videoUrl",videoUrl);
            json.put("videoId",videoId);
        }catch (JSONException e) {
        }

        RetrofitUtils.getService().updateRoom(RetrofitUtils.getRequestBody(json))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomObserver<BaseBean>(this, true) {


                    @Override
                    protected void onSuccess(BaseBean bean) {
                        if (bean.code == 1) {
                            AlertUtil.showToast("修改成功");
                            Intent intent=new Intent();
                            intent.putExtra("content",videoName);
                            intent.putExtra("data",currentBean);
                            setResult(RESULT_OK,intent);
                            finish();
                        } else {
                            AlertUtil.showToast(bean.msg);

                        }
                    }

                });

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
