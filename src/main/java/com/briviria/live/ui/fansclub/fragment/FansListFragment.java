/*
 * Shows a paged fan club member list for one anchor, with a header describing the logged-in user's
 * own membership. initViews wires the adapter, status layout and pull-to-refresh, then starts the
 * first load. loadData builds the page request and routes the parsed reply into loadDataSuccess or
 * loadDataError, which settle the refresh indicators and the shared pageNo counter. A full reload
 * rebuilds the header through addHeaderView, while load-more only appends rows. paraInfo must be
 * set, from the arguments or setParaInfo, before any load, since every request reads its anchor
 * id.
 */
package com.briviria.live.ui.fansclub.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;
import com.google.gson.reflect.TypeToken;
import com.briviria.live.R;
import com.briviria.live.base.BaseFragment;
import com.briviria.live.modle.FansClubMemberInfo;
import com.briviria.live.modle.NetJsonBean;
import com.briviria.live.modle.OnSuccess;
import com.briviria.live.newtwork.AnchorImpl;
import com.briviria.live.ui.fansclub.FansClubEventInterface;
import com.briviria.live.ui.fansclub.ParaInfo;
import com.briviria.live.ui.fansclub.adapter.FansClubMemberAdapter;
import com.briviria.live.utils.CommonUtils;
import com.briviria.live.utils.GlideUtil;
import com.briviria.live.utils.GsonTool;
import com.briviria.live.utils.ListUtil;
import com.briviria.live.utils.MessageEvent;
import com.briviria.live.utils.MultipleStatusLayout1;
import com.briviria.live.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FansListFragment extends BaseFragment {
    /**
     * Set by the view injector together with statusLayout1 and freshLayout; updateRlv treats null
     * here as views not yet bound.
     */
    RecyclerView fflRlv;

    MultipleStatusLayout1 statusLayout1;
    SmartRefreshLayout freshLayout;

    private View headerView;
    private FansClubMemberAdapter adapter;
    ImageView ifrUserIconView;
    TextView ifr_tv_user_name;
    TextView ifr_tv_fans_club_name;
    ImageView ifr_iv_user_level;
    TextView ifr_tv_fans_club_level;
    TextView ifcm_tv_attend_num;
    TextView ifcm_tv_total_attend_num;
    private LinearLayout emptyLayout;
    ConstraintLayout clMine;

    /**
     * Request and layout settings; initArguments fills it from the arguments only when setParaInfo
     * has not already set it.
     */
    private ParaInfo paraInfo;
    private FansClubEventInterface fansClubEventInterface;
    private View layoutFansTask;
    private AnchorImpl anchorImpl = new AnchorImpl();
    /**
     * Next page to request, starting at 1; reset to 1 for a full reload and advanced only after a
     * successful reply, so a failed page is requested again.
     */
    private int pageNo = 1;

    /**
     * Callback of the latest request; disposed before each new request and when the view is
     * destroyed, so only the newest one is kept.
     */
    private OnSuccess onSuccess;

    /**
     * Passes paraInfo through the argument Bundle under the same key that initArguments reads
     * back.
     */
    public static FansListFragment newInstance(ParaInfo paraInfo) {
        FansListFragment fragment = new FansListFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("paraInfo", paraInfo);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initArguments(Bundle arguments) {
        super.initArguments(arguments);
        // Keeps a value given earlier through setParaInfo instead of overwriting it with the
        // argument copy.
        if (paraInfo == null) {
            paraInfo = (ParaInfo) arguments.getSerializable("paraInfo");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_fans_list;
    }

    @Override
    protected void initViews() {
        fflRlv.setLayoutManager(new LinearLayoutManager(getContext()));
        // Starts with no rows; loadDataSuccess later supplies them with setNewData or addData.
        adapter = new FansClubMemberAdapter(null);
        fflRlv.setAdapter(adapter);
        adapter.bindToRecyclerView(fflRlv);
        // Stays in LOADING until addHeaderView switches to NORMAL or a failed full load switches
        // to ERROR.
        statusLayout1.changePageState(MultipleStatusLayout1.PageState.LOADING);
        loadData(false);
        // Retrying from the error page repeats a full reload from page 1.
        statusLayout1.setReloadListener(() -> loadData(false));

        freshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more keeps pageNo, which already points past the last page received.
                loadData(true);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadData(false);
            }
        });
        // Paired with the unregister in onDestroyView; onMessageEvent reloads the list on matching
        // events.
        EventBus.getDefault().register(this);
    }

    private void loadData(boolean isLoadMore) {
        // Disposes any earlier request first, so overlapping refresh and load-more calls leave
        // only the newest callback.
        if (onSuccess != null) {
            onSuccess.dispose();
        }

        // A refresh restarts at page 1: after pages 1 and 2 have loaded, pageNo is 3, and a
        // pull-to-refresh sends 1 again.
        if (!isLoadMore) {
            pageNo = 1;
        }

        Map<String, Object> params = new HashMap<>();
        params.put("anchorId", paraInfo.getAnchorId());
        params.put("pageNo", pageNo);
        // Fixed page size of 15 rows per request.
        params.put("pageSize", 15);
        onSuccess = new OnSuccess(getContext(), new OnSuccess.OnSuccessListener() {
            @Override
            public void onFault(String errorMsg) {
                loadDataError(isLoadMore, errorMsg);
            }

            @Override
            public void onSuccess(String object) {
                // The reply is parsed as an envelope wrapping FansClubMemberInfo; when isSuccess
                // is false, its msg is reported the same way as a network fault.
                NetJsonBean<FansClubMemberInfo> netJsonBean = GsonTool.json2Bean(object, new TypeToken<NetJsonBean<FansClubMemberInfo>>() {
                }.getType());
                if (netJsonBean.isSuccess()) {
                    loadDataSuccess(isLoadMore, netJsonBean.getData());
                } else {
                    loadDataError(isLoadMore, netJsonBean.getMsg());

                }
            }
        });
        anchorImpl.queryFansList(params, onSuccess);

    }

    private void loadDataSuccess(boolean isLoadMore, FansClubMemberInfo memberInfo) {
        // Reapplies the list margins and the empty-block height from the current paraInfo before
        // the rows change.
        updateRlv();
        if (isLoadMore) {
            adapter.addData(memberInfo.getMemberList());
        } else {
            // A full reload rebuilds the header and replaces all rows; load-more only appends and
            // leaves the header as it is.
            addHeaderView(memberInfo, isLoadMore);
            adapter.setNewData(memberInfo.getMemberList());
        }

        // Both finish calls run whichever gesture started the load, so neither indicator is left
        // spinning.
        freshLayout.finishRefresh();
        freshLayout.finishLoadMore();
        // hasNextMark 0 marks the last page and turns further load-more off; any other value turns
        // it back on, which a refresh needs after an earlier end of list.
        if (memberInfo.getHasNextMark() == 0) {
            freshLayout.finishLoadMoreWithNoMoreData();
        } else {
            freshLayout.resetNoMoreData();
        }

        // Advanced only here: from pageNo 1, a successful first load leaves 2, the next load-more
        // asks for page 2 and leaves 3.
        pageNo++;
    }

    private void loadDataError(boolean isLoadMore, String errorMsg) {
        freshLayout.finishRefresh();
        freshLayout.finishLoadMore();


        // A failed load-more keeps the rows already shown and only shows a toast; a failed full
        // load switches to the error state, whose reload listener retries.
        if (!isLoadMore) {
            statusLayout1.changePageState(MultipleStatusLayout1.PageState.ERROR);
        }

        ToastUtils.show(getContext(), errorMsg);
    }

    private void addHeaderView(FansClubMemberInfo memberInfo, boolean isLoadMore) {
        // A new header is inflated on every full reload, and the fields below are rebound to its
        // views.
        headerView = View.inflate(getContext(), R.layout.header_fans_club, null);
        ifrUserIconView = headerView.findViewById(R.id.ifcm_iv_user_icon);
        ifr_tv_user_name = headerView.findViewById(R.id.ifcm_tv_user_name);
        ifr_tv_fans_club_name = headerView.findViewById(R.id.ifcm_tv_fans_club_name);
        ifr_iv_user_level = headerView.findViewById(R.id.ifcm_iv_user_level);
        ifr_tv_fans_club_level = headerView.findViewById(R.id.ifcm_tv_fans_club_level);
        ifcm_tv_attend_num = headerView.findViewById(R.id.ifcm_tv_attend_num);
        ifcm_tv_total_attend_num = headerView.findViewById(R.id.ifcm_tv_total_attend_num);

        // Removes the previous header so repeated refreshes leave exactly one header above the
        // rows.
        if (adapter.getHeaderLayoutCount() > 0) {
            adapter.removeAllHeaderView();
        }
        adapter.addHeaderView(headerView);
        emptyLayout = headerView.findViewById(R.id.hfc_layout_empty);
        clMine = headerView.findViewById(R.id.cl_mine);
        layoutFansTask = headerView.findViewById(R.id.hfc_layout_fans_task);

        // Switching to NORMAL here ends the LOADING state set in initViews.
        statusLayout1.changePageState(MultipleStatusLayout1.PageState.NORMAL);
        // The empty block sits inside the header, so an empty member list still shows the header
        // with this block below it.
        emptyLayout.setVisibility(ListUtil.isEmpty(memberInfo.getMemberList()) ? View.VISIBLE : View.GONE);
        if (!isLoadMore) {
            clMine.setVisibility(null != memberInfo.getLoginUserFansMemberInfo() ? View.VISIBLE : View.GONE);
        }

        // Posted so the list has been laid out and getHeight returns its real size. The block is
        // the list height less 130dp or 260dp, depending on startType; for example, a 1000px list
        // at 2x density with startType 0 gives 1000 - 260 = 740px.
        fflRlv.post(() -> {
            int height = fflRlv.getHeight();
            if (paraInfo.getStartType() == 0) {
                emptyLayout.getLayoutParams().height = height - SizeUtils.dp2px(130);
            } else {
                emptyLayout.getLayoutParams().height = height - SizeUtils.dp2px(260);
            }
            emptyLayout.requestLayout();
        });

        // Tapping the fans task area asks the host to switch to tab 1, if setEventInterface
        // supplied a host.
        layoutFansTask.setOnClickListener(view -> {
            if (fansClubEventInterface != null) {
                fansClubEventInterface.changeTab(1);
            }
        });

        // With no logged-in membership, clMine was hidden above and these freshly inflated views
        // keep their layout defaults.
        if (memberInfo.getLoginUserFansMemberInfo() != null) {

            GlideUtil.setCircleImg(getContext(), memberInfo.getLoginUserFansMemberInfo().getMemberImg(), ifrUserIconView);
            ifr_tv_user_name.setText(memberInfo.getLoginUserFansMemberInfo().getMemberName());
            ifr_tv_fans_club_name.setText(memberInfo.getLoginUserFansMemberInfo().getFansGroupName());
            ifr_iv_user_level.setImageResource(CommonUtils.getLevelIcon(memberInfo.getLoginUserFansMemberInfo().getUserLevel()));
            ifr_tv_fans_club_level.setText(String.valueOf(memberInfo.getLoginUserFansMemberInfo().getMemberLevel()));
            ifcm_tv_attend_num.setText(String.format("本月陪伴值%s", memberInfo.getLoginUserFansMemberInfo().getCurrentMonthValue()));
            ifcm_tv_total_attend_num.setText(String.format("已陪伴%s天", memberInfo.getLoginUserFansMemberInfo().getCurrentMonthDays()));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Undoes the EventBus registration made in initViews and disposes the outstanding request
        // callback.
        EventBus.getDefault().unregister(this);
        if (onSuccess != null) {
            onSuccess.dispose();
        }
    }

    public void setEventInterface(FansClubEventInterface fansClubEventInterface) {
        this.fansClubEventInterface = fansClubEventInterface;
    }

    /**
     * Can be called before the view exists, in which case updateRlv returns early; the value set
     * here also wins over the argument copy in initArguments.
     */
    public void setParaInfo(ParaInfo paraInfo) {
        this.paraInfo = paraInfo;
        updateRlv();
    }

    private void updateRlv() {
        if (fflRlv == null) {
            return;
        }
        SmartRefreshLayout.LayoutParams layoutParams = (SmartRefreshLayout.LayoutParams) fflRlv.getLayoutParams();
        // When userStatus is 3 and the viewer is not the anchor, the list gets a 70dp bottom
        // margin, otherwise none; both sides always get 10dp.
        boolean isJoin = paraInfo.getUserStatus() == 3 && !paraInfo.isAnchor();
        layoutParams.setMargins(SizeUtils.dp2px(10), 0, SizeUtils.dp2px(10), SizeUtils.dp2px(isJoin ? 70 : 0));

        // Uses the same height rule as addHeaderView, skipped until a header has created
        // emptyLayout.
        fflRlv.post(() -> {
            if (emptyLayout == null) {
                return;
            }

            int height = fflRlv.getHeight();
            if (paraInfo.getStartType() == 0) {
                emptyLayout.getLayoutParams().height = height - SizeUtils.dp2px(130);
            } else {
                emptyLayout.getLayoutParams().height = height - SizeUtils.dp2px(260);
            }
            emptyLayout.requestLayout();
        });

    }

    public ParaInfo getParaInfo() {
        return paraInfo;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        // Message ids 6 and 97 trigger a full reload from page 1; all other ids are ignored.
        if (messageEvent.getMsgId() == 6 || messageEvent.getMsgId() == 97) {
            loadData(false);
        }
    }
}
