/*
 * Lists accounts in pages of ten with a follow or unfollow button on each row, choosing the
 * recommended or the followed list from the listType extra. init sets the title, the refresh and
 * load-more listeners and the adapter. onResume then triggers a load, either directly on the first
 * page or through an automatic refresh. loadHthFollowing requests page mPageNum and either
 * replaces or extends mBeanList, the list shared with the adapter. The follow and unfollow calls
 * flip one row's flag once the server confirms. Row button clicks go through HthClickListener back
 * to the activity, which picks the call from the row's current state.
 */
package com.briviria.live.ui.homepage;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.briviria.live.R;
import com.briviria.live.base.BaseActivity;
import com.briviria.live.modle.HthFollowBean;
import com.briviria.live.modle.NetJsonBean;
import com.briviria.live.modle.OnSuccess;
import com.briviria.live.newtwork.AnchorImpl;
import com.briviria.live.ui.activity.puffer.PufferDetailActivity;
import com.briviria.live.ui.widget.UserPhotoView;
import com.briviria.live.utils.GsonTool;
import com.briviria.live.utils.IntentStart;
import com.briviria.live.utils.MultipleStatusLayout;
import com.briviria.live.utils.SignOutUtil;
import com.briviria.live.utils.StateUtils;
import com.briviria.live.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeHthFollowActivity extends BaseActivity {
    SmartRefreshLayout mRefreshLayout;

    RecyclerView mRecyclerView;

    MultipleStatusLayout mStateLayout;


    private final AnchorImpl mAnchorImpl = new AnchorImpl();
    /**
     * 1-based number of the page last requested. Refresh resets it to 1, load-more increments it
     * before the request, and a failed request rolls it back.
     */
    private int mPageNum = 1;
    private HthAdapter mAdapter;
    private static final String LIST_TYPE = "listType";
    private int mListType;
    /**
     * Items shown in the list. After setData the adapter holds this same list object, so the
     * follow callbacks update both.
     */
    private List<HthFollowBean.HthFollowItemBean> mBeanList = new ArrayList<>();

    /**
     * Starts the activity through IntentStart.starLogin, passing listType in the extras bundle
     * that init reads back.
     */
    public static void newInstance(Context context, int listType) {
        Bundle bundle = new Bundle();
        bundle.putInt(LIST_TYPE, listType);
        IntentStart.starLogin(context, HomeHthFollowActivity.class, bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StateUtils.setLightStatusBar(this, true);
        StateUtils.setStatusBarColor(this, R.color.white);
    }


    @Override
    public void onResume() {
        super.onResume();
        // On page 1 the no-more-data flag is cleared and the first page is fetched directly. After
        // load-more has advanced the page, autoRefresh fires the refresh listener, which resets to
        // page 1 before loading.
        if (mPageNum == 1) {
            mRefreshLayout.setNoMoreData(false);
            loadHthFollowing();
        } else {
            mRefreshLayout.autoRefresh();
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_follow_hth;
    }


    @Override
    protected void init() {
        setBark();
        // listType 1 selects the first title and any other value the second; the value is sent
        // unchanged with every request.
        mListType = getIntent().getExtras().getInt(LIST_TYPE);
        if (mListType == 1) {
            setTvTitleTop("推荐的河豚号");
        } else {
            setTvTitleTop("关注的河豚号");
        }

        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mPageNum = 1;
                loadHthFollowing();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                mPageNum++;
                loadHthFollowing();
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        // The adapter reports only a position. The activity looks up that row in mBeanList and
        // calls follow or unfollow according to its current flag.
        mAdapter = new HthAdapter(this, position -> {
            HthFollowBean.HthFollowItemBean bean = mBeanList.get(position);
            if (bean.isFollowing()) {
                unFollowHth(bean.getToUid(), position);
            } else {
                followHth(bean.getToUid(), position);
            }
        });

        mRecyclerView.setAdapter(mAdapter);
    }

    private void loadHthFollowing() {
        Map<String, Object> map = new HashMap<>();
        map.put("pageNumber", mPageNum);
        // A page size of 10 with a 1-based pageNumber; the response's totalPage is compared with
        // mPageNum to stop load-more.
        map.put("pageSize", 10);
        map.put("listType", mListType);

        mAnchorImpl.getHthFollowing(map, new OnSuccess(HomeHthFollowActivity.this, new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String result) {
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
                mStateLayout.changePageState(MultipleStatusLayout.PageState.NORMAL);
                NetJsonBean<HthFollowBean> netJsonBean = GsonTool.json2Bean(result, new TypeToken<NetJsonBean<HthFollowBean>>() {
                }.getType());
                if (netJsonBean.isSuccess()) {
                    HthFollowBean data = netJsonBean.getData();
                    List<HthFollowBean.HthFollowItemBean> list = netJsonBean.getData().getList();
                    // A first page replaces the list, or shows the empty state when it has no
                    // items, and in that case mBeanList and the adapter keep their old content.
                    // Later pages append to the current list.
                    if (mPageNum == 1) {
                        if (list.size() == 0) {
                            mStateLayout.setEmptyText("暂无数据");
                            mStateLayout.setImageResource(R.mipmap.nodata_default);
                            mStateLayout.changePageState(MultipleStatusLayout.PageState.PACKAGE);
                        } else {
                            // mBeanList becomes the response list itself, so later appends and
                            // flag changes modify it in place.
                            mBeanList = list;
                            mAdapter.setData(mBeanList);
                        }
                    } else {
                        mBeanList.addAll(list);
                        mAdapter.setData(mBeanList);
                    }
                    // Example: with totalPage 3, the response for page 3 turns load-more off,
                    // while pages 1 and 2 leave it on.
                    if (data.getTotalPage() == mPageNum) {
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                    }
                } else {
                    ToastUtils.show(getBaseContext(), netJsonBean.getMsg());
                }
            }

            @Override
            public void onFault(String result) {
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
                // Undoing the increment lets the next load-more ask for the same page again; page
                // 1 stays at 1.
                if (mPageNum > 1) {
                    mPageNum--;
                }
            }
        }));
    }

    private void followHth(String anchorId, int position) {
        mAnchorImpl.followHth(anchorId, new OnSuccess(HomeHthFollowActivity.this, new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String result) {
                // The flag changes only after the server confirms, and only that row is redrawn. A
                // fault leaves the row as it was.
                mBeanList.get(position).setFollowing(true);
                mAdapter.notifyItemChanged(position);
                ToastUtils.show(HomeHthFollowActivity.this, "关注成功");
            }

            @Override
            public void onFault(String result) {

            }
        }));
    }

    private void unFollowHth(String anchorId, int position) {
        mAnchorImpl.unFollowHth(anchorId, new OnSuccess(HomeHthFollowActivity.this, new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String result) {
                mBeanList.get(position).setFollowing(false);
                mAdapter.notifyItemChanged(position);
                ToastUtils.show(HomeHthFollowActivity.this, "已取消关注");
            }

            @Override
            public void onFault(String result) {

            }
        }));
    }

    /**
     * Draws one row per item with avatar, name, fan count and a follow button whose label and
     * selected state reflect the follow flag. Button clicks go to HthClickListener, and row clicks
     * open the detail screen for the item's uid.
     */
    public static class HthAdapter extends RecyclerView.Adapter<HthAdapter.HthViewHolder> {
        private List<HthFollowBean.HthFollowItemBean> beanList = new ArrayList<>();
        private final HthClickListener listener;
        private final Context context;

        public HthAdapter(Context context, HthClickListener listener) {
            this.context = context;
            this.listener = listener;
        }

        /**
         * Keeps a reference to the given list rather than a copy, so the activity's later changes
         * appear after the next notify.
         */
        public void setData(List<HthFollowBean.HthFollowItemBean> beanList) {
            this.beanList = beanList;
            notifyDataSetChanged();
        }

        @Override
        public HthViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new HthViewHolder(LayoutInflater.from(context).inflate(R.layout.item_home_hth_follow, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull HthViewHolder holder, int position) {
            HthFollowBean.HthFollowItemBean it = beanList.get(position);
            holder.header.setPhotoData(it.getAvatar(), 1);
            holder.name.setText(it.getName());
            holder.num.setText("粉丝数" + it.getFansNumber());
            // The button is selected only while not following. The following state shows the first
            // label unselected, and otherwise the second label is shown selected.
            if (it.isFollowing()) {
                holder.followed.setText("已关注");
                holder.followed.setSelected(false);
            } else {
                holder.followed.setText("关注");
                holder.followed.setSelected(true);
            }
            holder.followed.setOnClickListener(v -> {
                // Logged-out users are sent to login instead of reaching the follow toggle.
                if (SignOutUtil.getIsLogin()) {
                    listener.followHth(position);
                } else {
                    IntentStart.starLogin(context);
                }
            });
            holder.itemView.setOnClickListener(v -> {
                PufferDetailActivity.startPufferDetailActivity(context, it.getToUid());
            });
        }

        @Override
        public int getItemCount() {
            return beanList.size();
        }

        static class HthViewHolder extends RecyclerView.ViewHolder {
            public final UserPhotoView header;
            public final TextView name;
            public final TextView num;
            public final TextView followed;

            public HthViewHolder(View view) {
                super(view);
                header = view.findViewById(R.id.item_hth_header);
                name = view.findViewById(R.id.item_hth_name);
                num = view.findViewById(R.id.item_hth_num);
                followed = view.findViewById(R.id.item_hth_followed);
            }
        }

        /**
         * Called with the row position captured at bind time; the implementer decides between
         * following and unfollowing.
         */
        public interface HthClickListener {
            void followHth(int position);
        }
    }

}
