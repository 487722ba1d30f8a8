/*
 * Builds a home tab that lists recommended items in a RecyclerView under a pull-to-refresh layout,
 * with an inflated header added to the list adapter. The header holds a grid of followed or
 * recommended accounts, login and empty prompts, a status layout, and a three-way radio group that
 * chooses the list type. Views are bound by injection in onCreateView. onViewCreated then sets up
 * the refresh layout and adapter before the header, and starts the first list load. The shared
 * fields pageNo and type drive every list request. The follow grid is reloaded on each resume
 * while logged in, and on pull-to-refresh.
 */
package com.briviria.live.ui.homepage;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.google.gson.reflect.TypeToken;
import com.briviria.live.R;
import com.briviria.live.modle.HthFollowBean;
import com.briviria.live.modle.HthHomeRecommendBean;
import com.briviria.live.modle.HthRecommendBean;
import com.briviria.live.modle.NetJsonBean;
import com.briviria.live.modle.OnSuccess;
import com.briviria.live.newtwork.AnchorImpl;
import com.briviria.live.ui.activity.puffer.PufferDetailActivity;
import com.briviria.live.ui.homepage.adapter.HthRecommendAdapter;
import com.briviria.live.ui.widget.UserPhotoView;
import com.briviria.live.utils.GsonTool;
import com.briviria.live.utils.IntentStart;
import com.briviria.live.utils.MultipleStatusLayout;
import com.briviria.live.utils.SignOutUtil;
import com.briviria.live.utils.ToastUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.sunsta.bear.faster.ScreenUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeHthFragment extends Fragment {

    /**
     * Set by the view injector during onCreateView, together with mRecyclerView.
     */
    @InjectView(R.id.vRefreshLayout)
    RefreshLayout mRefreshLayout;
    @InjectView(R.id.vRecyclerView)
    RecyclerView mRecyclerView;

    private final AnchorImpl mAnchorImpl = new AnchorImpl();
    private RadioButton mHeaderOriginal;
    private RadioButton mHeaderSelect;
    private RadioButton mHeaderLatest;
    /**
     * One-based page of the list request. Load-more raises it, pull-to-refresh and a tab switch
     * set it back to 1, and a failed later page lowers it again.
     */
    private int pageNo = 1;
    /**
     * List kind sent to the server: 1 for the select tab, 2 for latest and 3 for original, as set
     * by the radio listener. It starts at 1 to match the select button that is bolded at setup.
     */
    private int type = 1;
    private HthRecommendAdapter mAdapter;
    private View headerView;
    // 头部
    private GridView mHthGridView;
    private GridViewAdapter mHthAdapter;
    private TextView mHthAll;
    private LinearLayout mHthLoginLayout;
    private LinearLayout mHthFollowLayout;
    private TextView mHthNodata;
    private TextView mHthState;
    /**
     * Last follow data returned successfully. It stays null until the first such response, so the
     * view-all click checks it, and refreshLoginState reads it only on the logged-in path.
     */
    private HthFollowBean mHthBean;
    // 异常页面
    private MultipleStatusLayout mStateLayout;

    public static HomeHthFragment newInstance() {
        return new HomeHthFragment();
    }

    @SuppressLint("InflateParams")
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_hth, container, false);
        // Fills the two annotated fields from the inflated view; onViewCreated relies on them
        // being set.
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters here: initRefreshLayout creates mAdapter, which initHeadView needs in
        // order to attach the header, and the header views must exist before the list callback
        // touches mStateLayout.
        initRefreshLayout();
        initHeadView();
        loadHthRecommend();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Follow data is fetched again on every resume while logged in, so the header is current
        // each time the fragment returns. When logged out, the header shows the login prompt
        // without any request.
        if (SignOutUtil.getIsLogin()) {
            loadHthFollowing();
        } else {
            refreshLoginState();
        }
    }

    @SuppressLint("SetTextI18n")
    private void refreshLoginState() {
        // The header height is reset to wrap content on each call and fixed only when many
        // accounts are shown, so the header shrinks again if the count drops.
        RelativeLayout header = headerView.findViewById(R.id.hth_header_layout);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) header.getLayoutParams();
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        if (SignOutUtil.getIsLogin()) {
            // List type 1 labels the grid as recommended accounts; any other value labels it as
            // followed ones.
            mHthState.setText(mHthBean.getListType() == 1 ? "推荐的河豚号" : "关注的河豚号");
            if (mHthBean.getCount() > 0) {
                // 设置查看所有显示
                mHthAll.setVisibility(View.VISIBLE);
                // 设置头像列表显示
                mHthGridView.setVisibility(View.VISIBLE);
                // 设置登录隐藏
                mHthLoginLayout.setVisibility(View.GONE);
                // 设置关注隐藏
                mHthFollowLayout.setVisibility(View.GONE);
                // 数量较多时固定布局高度
                if (mHthBean.getCount() > 5) {
                    // Example: a count of 8 fixes the header at 200 dp, while a count of 3 keeps
                    // wrap content.
                    layoutParams.height = ScreenUtils.dp2px(200);
                }
            } else {
                // 设置没有数据的文案
                mHthNodata.setText(mHthBean.getListType() == 1 ? "暂无推荐" : "暂无关注");
                // 设置关注显示
                mHthFollowLayout.setVisibility(View.VISIBLE);
                // 设置查看所有隐藏
                mHthAll.setVisibility(View.GONE);
                // 设置头像列表隐藏
                mHthGridView.setVisibility(View.GONE);
                // 设置登录隐藏
                mHthLoginLayout.setVisibility(View.GONE);
            }
        } else {
            // When logged out, no follow data is read, so this path works while mHthBean is still
            // null.
            mHthState.setText("关注的河豚号");
            // 设置登录显示
            mHthLoginLayout.setVisibility(View.VISIBLE);
            // 设置查看所有隐藏
            mHthAll.setVisibility(View.GONE);
            // 设置头像列表隐藏
            mHthGridView.setVisibility(View.GONE);
            // 设置关注隐藏
            mHthFollowLayout.setVisibility(View.GONE);
        }
        // Setting the params again makes the height change take effect.
        header.setLayoutParams(layoutParams);
    }

    @SuppressLint("InflateParams")
    private void initHeadView() {
        // 加载布局，并将RecyclerView的头部设置为布局 ------------------------------------------------
        headerView = LayoutInflater.from(getContext()).inflate(R.layout.header_home_hth, null);
        // mAdapter must already exist at this point, which is why initRefreshLayout runs first.
        mAdapter.addHeaderView(headerView);

        // 设置河豚号头像列表 ---------------------------------------------------------------------
        mHthGridView = (GridView) headerView.findViewById(R.id.hth_header_list);
        // The grid adapter starts with an empty list and is filled by loadHthFollowing.
        mHthGridView.setAdapter(mHthAdapter = new GridViewAdapter(getContext()));
        // 设置查看全部，跳转Activity -----------------------------------------------------------------
        mHthAll = (TextView) headerView.findViewById(R.id.hth_header_all);
        mHthAll.setOnClickListener(v -> {
            // Before any follow response there is no list type to pass, so the click does nothing.
            if (mHthBean != null) {
                HomeHthFollowActivity.newInstance(getActivity(), mHthBean.getListType());
            }
        });

        // 获取登录以及关注数据控制 ----------------------------------------------------------------------
        mHthLoginLayout = (LinearLayout) headerView.findViewById(R.id.hth_header_login_layout);
        mHthFollowLayout = (LinearLayout) headerView.findViewById(R.id.hth_header_follow_layout);
        mHthNodata = (TextView) headerView.findViewById(R.id.hth_header_nodata);
        View hthLogin = headerView.findViewById(R.id.hth_header_login);
        hthLogin.setOnClickListener(v -> IntentStart.starLogin(getActivity()));

        // 设置关注状态栏 --------------------------------------------------------------------------
        mHthState = (TextView) headerView.findViewById(R.id.hth_header_follow);
        // 设置异常布局 -------------------------------------------------------------------------
        mStateLayout = (MultipleStatusLayout) headerView.findViewById(R.id.hth_header_state);

        // 切换精选、最新、原创列表
        RadioGroup radioGroup = (RadioGroup) headerView.findViewById(R.id.hth_header_radio);
        mHeaderSelect = (RadioButton) headerView.findViewById(R.id.hth_header_select);
        mHeaderLatest = (RadioButton) headerView.findViewById(R.id.hth_header_latest);
        mHeaderOriginal = (RadioButton) headerView.findViewById(R.id.hth_header_original);
        // Any tab change restarts at page 1 and clears the no-more-data flag that an empty page
        // may have set, so load-more works again for the new type.
        radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            pageNo = 1;
            mRefreshLayout.setNoMoreData(false);
            // Each case sets type before loading, because loadHthRecommend reads the field, and
            // then bolds only the chosen button.
            switch (checkedId) {
                case R.id.hth_header_latest:
                    type = 2;
                    loadHthRecommend();
                    mHeaderSelect.getPaint().setFakeBoldText(false);
                    mHeaderLatest.getPaint().setFakeBoldText(true);
                    mHeaderOriginal.getPaint().setFakeBoldText(false);
                    break;
                case R.id.hth_header_original:
                    type = 3;
                    loadHthRecommend();
                    mHeaderSelect.getPaint().setFakeBoldText(false);
                    mHeaderLatest.getPaint().setFakeBoldText(false);
                    mHeaderOriginal.getPaint().setFakeBoldText(true);
                    break;
                case R.id.hth_header_select:
                    type = 1;
                    loadHthRecommend();
                    mHeaderSelect.getPaint().setFakeBoldText(true);
                    mHeaderLatest.getPaint().setFakeBoldText(false);
                    mHeaderOriginal.getPaint().setFakeBoldText(false);
                    break;
            }
        });
        // Bolds the select button to match the starting type of 1.
        mHeaderSelect.getPaint().setFakeBoldText(true);
    }

    private void initRefreshLayout() {
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A pull-to-refresh reloads the follow grid as well, then restarts the list at
                // page 1.
                loadHthFollowing();
                pageNo = 1;
                loadHthRecommend();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page number is raised before the request; onFault lowers it again if this
                // page fails.
                pageNo++;
                loadHthRecommend();
            }
        });
        //设置 RecyclerView 样式
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);

        //设置 adapter
        mAdapter = new HthRecommendAdapter(null);
        mRecyclerView.setAdapter(mAdapter);
    }

    private void loadHthFollowing() {
        // Always asks for the first 10 follow entries; the grid has no paging.
        Map<String, Object> map = new HashMap<>();
        map.put("pageNumber", 1);
        map.put("pageSize", 10);
        mAnchorImpl.getHthFollowing(map, new OnSuccess(getActivity(), new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String data) {
                NetJsonBean<HthFollowBean> netJsonBean = (NetJsonBean<HthFollowBean>) GsonTool.json2Bean(data, new TypeToken<NetJsonBean<HthFollowBean>>() {
                }.getType());
                if (netJsonBean.isSuccess()) {
                    mHthBean = netJsonBean.getData();
                    // A successful response that carries no data leaves the header as it was.
                    if (mHthBean == null) return;
                    // 设置登录隐藏控制
                    refreshLoginState();
                    List<HthFollowBean.HthFollowItemBean> list = mHthBean.getList();
                    mHthAdapter.setData(list);
                } else {
                    ToastUtils.show(getActivity(), netJsonBean.getMsg());
                }
            }

            // Failures are ignored, which leaves the previous header state in place.
            @Override
            public void onFault(String errorMsg) {
            }
        }));
    }

    @SuppressLint("CheckResult")
    private void loadHthRecommend() {
        Map<String, Object> map = new HashMap<>();
        map.put("pageNo", pageNo);
        map.put("pageSize", 10);
        map.put("type", type);
        // The page and type of this request are captured so that the callback can tell whether
        // they are still current.
        final int requestPage = pageNo;
        final int requestType = type;
        mAnchorImpl.queryHthList(map, new OnSuccess(getActivity(), new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String data) {
                // Both indicators are stopped before the staleness check, so they do not keep
                // spinning on a dropped response. Example: a load-more for page 2 of type 1 is
                // still pending when the user picks latest, which sets type 2 and page 1. The
                // reply for page 2 then fails the check and never reaches the adapter.
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
                // A response for an older tab or page is dropped.
                if (requestType != type || requestPage != pageNo) return;

                // 设置布局正常显示
                mStateLayout.changePageState(MultipleStatusLayout.PageState.NORMAL);
                // Parsed with a TypeToken so that Gson keeps the generic data type.
                NetJsonBean<HthHomeRecommendBean> netJsonBean = (NetJsonBean<HthHomeRecommendBean>) GsonTool.json2Bean(data, new TypeToken<NetJsonBean<HthHomeRecommendBean>>() {
                }.getType());
                if (netJsonBean.isSuccess()) {
                    HthHomeRecommendBean hthHomeRecommendBean = netJsonBean.getData();
                    List<HthRecommendBean> hetunhaoInfoList = hthHomeRecommendBean.getHetunhaoInfoList();
                    // A non-empty page 1 replaces the list, and later pages append to it.
                    if (hetunhaoInfoList.size() > 0) {
                        if (pageNo == 1) {
                            mAdapter.setNewData(hetunhaoInfoList);
                        } else {
                            mAdapter.addData(hetunhaoInfoList);
                        }
                    } else {
                        // An empty first page clears the list and shows the empty state in the
                        // header's status layout. An empty later page keeps what is already
                        // loaded.
                        if (pageNo == 1) {
                            mAdapter.setNewData(null);
                            mStateLayout.setEmptyText("暂无数据");
                            mStateLayout.setImageResource(R.mipmap.nodata_default);
                            mStateLayout.getFrameLayout().setBackgroundResource(R.drawable.ft_white_bt6);
                            mStateLayout.changePageState(MultipleStatusLayout.PageState.PACKAGE);
                        }
                        // Any empty page marks the end of the list and stops further load-more; a
                        // tab switch clears this flag with setNoMoreData(false).
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                    }
                } else {
                    // A failure reported by the server only shows its message; unlike onFault,
                    // this path does not roll back pageNo.
                    ToastUtils.show(getActivity(), netJsonBean.getMsg());
                }
            }

            @Override
            public void onFault(String errorMsg) {
                // The indicators are stopped and the list stays; a failed later page is requested
                // again next time.
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
                // Example: load-more moves pageNo from 2 to 3 and that request fails; pageNo goes
                // back to 2, so the next load-more asks for page 3 again. Page 1 is never lowered,
                // and a stale failure leaves the current page alone.
                if (requestType == type && requestPage == pageNo && requestPage > 1) {
                    pageNo--;
                }
            }
        }));
    }

    /**
     * Backs the header grid with account entries. Each cell shows an avatar and a name, and opens
     * that account's detail screen when clicked.
     */
    public static class GridViewAdapter extends BaseAdapter {

        /**
         * Starts empty so that getCount returns 0 before setData is called.
         */
        private List<HthFollowBean.HthFollowItemBean> list = new ArrayList<>();
        private final Context context;

        /**
         * Caches the two child views of a cell so that reused cells skip findViewById.
         */
        static class ViewHolder {
            public UserPhotoView header;
            public TextView name;

            public ViewHolder(View rootView) {
                header = (UserPhotoView) rootView.findViewById(R.id.hth_header_item_header);
                name = (TextView) rootView.findViewById(R.id.hth_header_item_name);
            }
        }

        public GridViewAdapter(Context context) {
            this.context = context;
        }

        @SuppressLint("NotifyDataSetChanged")
        public void setData(List<HthFollowBean.HthFollowItemBean> list) {
            // Keeps the caller's list object itself rather than a copy, so later changes to that
            // list affect this adapter.
            this.list = list;
            this.notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int i) {
            // The position doubles as the ID, so IDs do not follow an item when setData changes
            // the list.
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ViewHolder viewHolder;
            HthFollowBean.HthFollowItemBean bean = list.get(i);
            // A new cell is inflated and tagged with its holder only when there is no view to
            // reuse; otherwise the holder is read back from the tag.
            if (view == null) {
                view = LayoutInflater.from(context).inflate(R.layout.item_home_hth, null);
                viewHolder = new ViewHolder(view);
                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) view.getTag();
            }
            // Both dp values are converted to pixels for the current screen density before being
            // passed.
            viewHolder.header.setSmallPhotoData(list.get(i).getAvatar(), 1, DensityUtil.dp2px(5), DensityUtil.dp2px(5));
            viewHolder.name.setText(bean.getName());
            // The listener is set on every bind, so a reused cell opens the account it now shows
            // rather than the one it first held.
            view.setOnClickListener(v -> PufferDetailActivity.startPufferDetailActivity(context, bean.getToUid()));
            return view;
        }
    }
}
