/*
 * Shows a paged, pull-to-refresh list of members fetched for an anchor. initViews wires the views,
 * builds the adapter and starts the first request. Refresh, reload and load-more all go through
 * loadData, which sends the anchor id, page number and page size and passes the parsed reply to
 * loadDataSuccess or loadDataError. pageNo is the shared paging state: any call other than
 * load-more resets it to 1, and it advances only after a successful reply that reports another
 * page.
 */
package com.briviria.live.ui.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.reflect.TypeToken;
import com.briviria.live.R;
import com.briviria.live.base.BaseFragment;
import com.briviria.live.modle.NetJsonBean;
import com.briviria.live.modle.OnSuccess;
import com.briviria.live.newtwork.AnchorImpl;
import com.briviria.live.ui.fansclub.views.UserIconView;
import com.briviria.live.utils.CommonUtils;
import com.briviria.live.utils.GsonTool;
import com.briviria.live.utils.ListUtil;
import com.briviria.live.utils.MultipleStatusLayout1;
import com.briviria.live.utils.NumberUtils;
import com.briviria.live.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MemberListFragment extends BaseFragment {

    RecyclerView rlContribute;
    MultipleStatusLayout1 mslContribute;
    SmartRefreshLayout srlContribute;
    RelativeLayout rlMineRank;
    private int type = 1;
    private AnchorImpl anchorImpl = new AnchorImpl();
    private String anchorId;
    /**
     * pageNo is the next page to ask for; pageSize is 20 for every request.
     */
    private int pageNo = 1, pageSize = 20;
    TextView tvInfo;
    TextView tvInfoName;
    private IntimateBean data;
    private String memberNum;
    private List<IntimateBean.IntimacyGroupMemberListBean> mMemberList;
    BaseQuickAdapter adapter;
    /**
     * The OnSuccess of the latest request, kept so loadData can dispose it before building the
     * next one.
     */
    private OnSuccess onSuccess;

    /**
     * The three values go into the argument bundle, so initArguments can read them back when the
     * fragment is recreated.
     */
    public static MemberListFragment newInstance(int type, String anchorId, String memberNum) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putString("anchorId", anchorId);
        args.putString("memberNum", memberNum);
        MemberListFragment fragment = new MemberListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initArguments(Bundle bundle) {
        super.initArguments(bundle);
        if (bundle != null) {
            // A missing type falls back to 1, and missing strings come back as null.
            type = bundle.getInt("type", 1);
            anchorId = bundle.getString("anchorId");
            memberNum = bundle.getString("memberNum");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_contribute_list;
    }



    @Override
    protected void initViews() {
        // memberNum is appended to fixed label text; if it is null, string concatenation shows the
        // word null.
        tvInfo.setText("团成员"+memberNum);
        tvInfoName.setVisibility(View.VISIBLE);
        tvInfoName.setText("亲密度");
        rlContribute.setLayoutManager(new LinearLayoutManager(getContext()));
        rlMineRank.setVisibility(View.GONE);
        // The adapter must exist before loadData, since loadDataSuccess hands the reply to it.
        initAdapter();
        loadData(false);
        mslContribute.changePageState(MultipleStatusLayout1.PageState.LOADING);
        // The error page's reload starts over from page 1.
        mslContribute.setReloadListener(() -> loadData(false));
        srlContribute.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadData(true);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadData(false);
            }
        });
    }

    private void initAdapter() {
        adapter = new BaseQuickAdapter<IntimateBean.IntimacyGroupMemberListBean, BaseViewHolder>(R.layout.item_member_contribute, mMemberList) {
            @Override
            protected void convert(BaseViewHolder helper, IntimateBean.IntimacyGroupMemberListBean item) {
                UserIconView user_icon_view=(UserIconView) helper.getView(R.id.user_icon_view);
                // A null or empty level still shows the icon for level "1". Only the non-empty
                // branch sets the view visible, so the fallback keeps whatever visibility the view
                // already had.
                if (item.getUserLevel()!=null&& !item.getUserLevel().equals("")){
                    helper.getView(R.id.ivVipLevel).setVisibility(View.VISIBLE);
                    helper.setImageResource(R.id.ivVipLevel, CommonUtils.getLevelIcon(item.getUserLevel()));
                }else {
                    helper.setImageResource(R.id.ivVipLevel,CommonUtils.getLevelIcon("1"));
                }
                if (item.getIntimacyLevelName()!=null&& !item.getIntimacyLevelName().equals("")){
                    helper.getView(R.id.ivUserLevel).setVisibility(View.VISIBLE);
                    helper.setImageResource(R.id.ivUserLevel, CommonUtils.getFamilyLevelIcon(getContext(),item.getIntimacyLevelName()));
                }else {
                    helper.setImageResource(R.id.ivUserLevel,CommonUtils.getFamilyLevelIcon(getContext(),"新粉1"));
                }
                user_icon_view.updateUI(item.getAvatarThumb(),false);
                helper.setText(R.id.username, item.getUserName());
                helper.setText(R.id.tv_gift_num, NumberUtils.formatNumber(item.getIntimacyValue(),"万"));
            }
        };
        rlContribute.setAdapter(adapter);

    }

    private void loadData(boolean isLoadMore) {
        // Calls dispose on the previous request's OnSuccess before a new one replaces it in the
        // field.
        if (onSuccess!=null)onSuccess.dispose();
        if (isLoadMore == false) {
            // Only load-more keeps the current pageNo. For example, after two pages pageNo is 3,
            // and a refresh sends 1 instead.
            pageNo = 1;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("anchorId", anchorId);
        map.put("pageNo", pageNo);
        map.put("pageSize", pageSize);
        onSuccess = new OnSuccess(getContext(), new OnSuccess.OnSuccessListener() {
            @Override
            public void onFault(String errMsg) {
                loadDataError(isLoadMore, errMsg);
            }

            @Override
            public void onSuccess(String msg) {
                NetJsonBean<IntimateBean> bean = GsonTool.json2Bean(msg, new TypeToken<NetJsonBean<IntimateBean>>() {
                }.getType());
                // A reply marked as failed goes through onFault, so it gets the same handling as a
                // request failure.
                if (bean.isSuccess() == false) {
                    onFault(bean.getMsg());
                    return;
                }
                loadDataSuccess(isLoadMore, bean.getData());
            }
        });
        anchorImpl.queryIntimacyGroupMemberList(map, onSuccess);
    }

    private void loadDataSuccess(boolean isLoadMore, IntimateBean data) {
        this.data = data;
        if (isLoadMore == false) {
            // On a first page, a null or empty list switches to the empty page, but the adapter
            // below is still given that list, replacing the old rows.
            if (ListUtil.isEmpty(data.getIntimacyGroupMemberList())) {
                mslContribute.setEmptyText("暂无数据");
                mslContribute.changePageState(MultipleStatusLayout1.PageState.EMPTY);
            } else {
                mslContribute.changePageState(MultipleStatusLayout1.PageState.NORMAL);
                mMemberList = data.getIntimacyGroupMemberList();
            }
        }
        if (isLoadMore) {
            adapter.addData(data.getIntimacyGroupMemberList());
        } else {
            adapter.setNewData(data.getIntimacyGroupMemberList());
        }
        // Both finish calls run on every success, since one method serves both refresh and
        // load-more.
        srlContribute.finishLoadMore();
        srlContribute.finishRefresh();
        // A hasNextMark of 0 means there is no further page: the footer shows no-more-data and
        // pageNo stays put. Any other value advances pageNo, for example from 1 to 2 after the
        // first page. It also clears an earlier no-more-data state, so load-more works again after
        // a refresh.
        if (data.getHasNextMark() == 0) {
            srlContribute.finishLoadMoreWithNoMoreData();
        } else {
            pageNo += 1;
            srlContribute.resetNoMoreData();
        }
    }

    private void loadDataError(boolean isLoadMore, String errMsg) {
        // A failed load-more keeps the rows already shown and only stops the indicators. A failed
        // first page switches to the error page, whose reload calls loadData(false).
        if (isLoadMore) {
            srlContribute.finishLoadMore();
            srlContribute.finishRefresh();
        } else {
            srlContribute.finishRefresh();
            mslContribute.changePageState(MultipleStatusLayout1.PageState.ERROR);
        }

        ToastUtils.show(getContext(), errMsg);
    }
}
