/*
 * Shows a paged list of plans for the user id passed in arguments, fetched 20 at a time through
 * AnchorImpl. initViews wires the pull-to-refresh and load-more listeners and the list adapter,
 * then initViewsData restarts at page 1. Each response either replaces or extends mPlanList in
 * place, the same list given to the adapter, followed by notifyDataSetChanged. The total count
 * from the server sets pageCount, which decides when load-more stops. Failures switch to the error
 * page, whose reload goes through reloadClickListener.
 */
package com.briviria.live.ui.circle.center;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.reflect.TypeToken;
import com.briviria.live.R;
import com.briviria.live.base.BaseFragment;
import com.briviria.live.modle.NetJsonBean;
import com.briviria.live.modle.OnSuccess;
import com.briviria.live.modle.PlanCollectInfoBean;
import com.briviria.live.modle.response.AnchorPlanListNewResp;
import com.briviria.live.newtwork.AnchorImpl;
import com.briviria.live.ui.pushorder.NewPushOrderDetailsActivity;
import com.briviria.live.ui.pushorder.views.AuthorPushOrderRecordView;
import com.briviria.live.ui.widget.UserPhotoView;
import com.briviria.live.utils.GlideUtil;
import com.briviria.live.utils.GsonTool;
import com.briviria.live.utils.IntentStart;
import com.briviria.live.utils.MessageEvent;
import com.briviria.live.utils.TimeUtil;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class CenterPlanFragment extends BaseFragment implements BaseFragment.ReloadInterface {

  /**
   * Package-private so CenterPlanFragment$$ViewInjector can assign these; both are dereferenced in
   * initViews.
   */
  RefreshLayout refreshLayout;
  RecyclerView mRecyclerView;
  /**
   * One-based page last requested; reset by initViewsData and incremented by load-more.
   */
  private int pageNo = 1;
  /**
   * Holds the "uId" argument and is sent to the server as "uid"; stays null if no arguments were
   * set.
   */
  private String mRoomId;
  private AnchorImpl mAnchorImpl = new AnchorImpl();
  private AnchorPlanListNewResp mAnchorPlanListResp;
  /**
   * Mutated in place, never reassigned, so the adapter built from it sees every change.
   */
  private List<AnchorPlanListNewResp.PlanListBean> mPlanList = new ArrayList<>();
  private BaseQuickAdapter planInfoAdapter;
  /**
   * Total pages derived from the last response's count; 0 until a response arrives, which makes
   * load-more report no more data.
   */
  private int pageCount;

  /**
   * The "uId" key here must match the one initArguments reads back.
   */
  public static CenterPlanFragment newInstance(String uid) {
    CenterPlanFragment personFragment = new CenterPlanFragment();
    Bundle bundle = new Bundle();
    bundle.putString("uId", uid);
    personFragment.setArguments(bundle);
    return personFragment;
  }

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_live_project;
  }

  @Override
  protected void initArguments(Bundle bundle) {
    super.initArguments(bundle);
    if (bundle != null) {
      mRoomId = bundle.getString("uId");
    }
  }

  @Override
  protected void initViews() {
    setReloadInterface(this);
    initRefreshLayout();
    initPlanInfoAdapter();
  }

  @Override
  protected void initViewsData() {
    pageNo = 1;
    getAnchorPlanList(pageNo);
  }


  /**
   * The parameter shadows the field; the callback uses the page this request was made for to
   * decide between replacing and appending.
   */
  private void getAnchorPlanList(int pageNo) {
    Map<String, Object> merchantInfoMap = new HashMap();
    merchantInfoMap.put("uid", mRoomId);
    merchantInfoMap.put("pageNo", pageNo);
    // Must stay in step with the divisor 20 in getPageCount.
    merchantInfoMap.put("pageSize", 20);
    mAnchorImpl.getUserCenterPlanList(merchantInfoMap, new OnSuccess(getContext(), new OnSuccess.OnSuccessListener() {
      @Override
      public void onSuccess(String str) {
        // The TypeToken keeps the generic data type, so getData yields an AnchorPlanListNewResp.
        NetJsonBean bean = (NetJsonBean) GsonTool.json2Bean(str, new TypeToken<NetJsonBean<AnchorPlanListNewResp>>() {
        }.getType());
        if (bean.isSuccess()) {
          // NORMAL is set first; an empty first page then overrides it with EMPTY.
          changePageState(PageState.NORMAL);
          mAnchorPlanListResp = (AnchorPlanListNewResp) bean.getData();
          pageCount = getPageCount(mAnchorPlanListResp.getCount());

          // An empty later page leaves the current list on screen and does not show the empty
          // state.
          if (mAnchorPlanListResp.getPlanList() == null || mAnchorPlanListResp.getPlanList().size() == 0) {
            if (pageNo <= 1) {
              changePageState(PageState.EMPTY);
            }
            closeDialog();
            return;
          }
          // Page 1 clears earlier rows so a refresh does not duplicate them; later pages append.
          if (pageNo > 1) {
            mPlanList.addAll(mAnchorPlanListResp.getPlanList());
          } else {
            mPlanList.clear();
            mPlanList.addAll(mAnchorPlanListResp.getPlanList());
          }
          planInfoAdapter.notifyDataSetChanged();
        } else {
          changePageState(PageState.ERROR);
        }
        closeDialog();
      }

      @Override
      public void onFault(String str) {
        changePageState(PageState.ERROR);
        closeDialog();
      }
    }));
  }

  /**
   * Pull-to-refresh restarts from page 1, ends the refresh animation right after issuing the
   * request without waiting for the reply, and posts MessageEvent(42) on the default EventBus.
   */
  private void initRefreshLayout() {
    refreshLayout.setOnRefreshListener(new OnRefreshListener() {
      @Override
      public void onRefresh(RefreshLayout refreshLayout) {
        initViewsData();
        refreshLayout.finishRefresh();
        EventBus.getDefault().post(new MessageEvent(42));
      }
    });

    refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
      @Override
      public void onLoadMore(RefreshLayout refreshLayout) {
        // With 45 plans pageCount is 3; after page 3 has been requested, 3 <= 3 ends loading.
        if (pageCount <= pageNo) {
          refreshLayout.finishLoadMoreWithNoMoreData();
          return;
        }
        pageNo++;
        getAnchorPlanList(pageNo);
        refreshLayout.finishLoadMore();
      }
    });
  }

  private void initPlanInfoAdapter() {
    LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
    layoutManager.setOrientation(RecyclerView.VERTICAL);
    mRecyclerView.setLayoutManager(layoutManager);

    // Binding runs inside a try block, so a null anywhere in the nested bean chain logs a stack
    // trace and leaves the row partly bound instead of crashing.
    planInfoAdapter = new BaseQuickAdapter<AnchorPlanListNewResp.PlanListBean, BaseViewHolder>(
            R.layout.item_push_order, mPlanList) {
      @Override
      protected void convert(BaseViewHolder holder, AnchorPlanListNewResp.PlanListBean mData) {
        try {
          PlanCollectInfoBean planInfoBean = mData.getPlanCollectInfo();
          int isKing = planInfoBean.getAnchorSummaryInfo().getAnchorInfo().getIsKing();
          ((UserPhotoView) holder.getView(R.id.ivHead)).setPhotoData(planInfoBean.getAnchorSummaryInfo()
                  .getAnchorInfo()
                  .getAvatar(), isKing);
          holder.getView(R.id.ivHead).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              IntentStart.toHomepage(mContext, planInfoBean.getAnchorSummaryInfo().getAnchorInfo().getUid() + "");
            }
          });
          holder.setText(R.id.username, planInfoBean.getAnchorSummaryInfo()
                  .getAnchorInfo()
                  .getUsername());
          // With this holder's setGone, true shows the view and false hides it.
          if (planInfoBean.getAnchorSummaryInfo().getRewardRatio() > 0) {
            holder.setText(R.id.winRate, planInfoBean.getAnchorSummaryInfo().getRewardRatio() + "%");
            holder.setGone(R.id.winRateLayout, true);
          } else {
            holder.setGone(R.id.winRateLayout, false);
          }
          holder.setText(R.id.rewardRatioLabel, planInfoBean.getAnchorSummaryInfo().getRewardRatioLabel());
          if (TextUtils.isEmpty(planInfoBean.getPlanInfo().getPlayTypeContent())) {
            holder.setGone(R.id.playType, false);
          } else {
            holder.setGone(R.id.playType, true);
            holder.setText(R.id.playType, planInfoBean.getPlanInfo().getPlayTypeContent());
          }

          //输赢展示效果
          String planStatus = planInfoBean.getPlanInfo().getPlanStatus();
          // Shown first and hidden only when the status is none of "win", "lose" or "draw".
          holder.setGone(R.id.planStatus, true);
          if (TextUtils.equals(planStatus, "win")) {
            ((ImageView) holder.getView(R.id.planStatus)).setImageResource(R.mipmap.win_icon);
          } else if (TextUtils.equals(planStatus, "lose")) {
            ((ImageView) holder.getView(R.id.planStatus)).setImageResource(R.mipmap.lose_icon);
          } else if (TextUtils.equals(planStatus, "draw")) {
            ((ImageView) holder.getView(R.id.planStatus)).setImageResource(R.mipmap.draw_icon);
          } else {
            holder.setGone(R.id.planStatus, false);
          }

          AuthorPushOrderRecordView recordView = (AuthorPushOrderRecordView) holder.getView(R.id.recordView);
          List<PlanCollectInfoBean.AnchorSummaryInfoBean.WinLabelListBean> listLabel = planInfoBean.getAnchorSummaryInfo().getWinLabelList();
          // Only the first label in the list is displayed.
          if (listLabel != null && listLabel.size() > 0) {
            PlanCollectInfoBean.AnchorSummaryInfoBean.WinLabelListBean label = listLabel.get(0);
            recordView.updateUI(label.getLabelType(), label.getContent());
            holder.setGone(R.id.recordView, true);
          } else {
            holder.setGone(R.id.recordView, false);
          }
          ImageView acv = (ImageView) holder.getView(R.id.acv);
          // An isLive of 0 hides the animation; any other value loads and shows it.
          if (planInfoBean.getAnchorSummaryInfo().getAnchorInfo().getIsLive() == 0) {
            acv.setVisibility(View.GONE);
          } else {
            GlideUtil.setImg(mContext, R.drawable.live_anin, acv, -1);
            acv.setVisibility(View.VISIBLE);
          }
          // Team labels are shown only when the event type equals the fixed basketball string.
          if (TextUtils.equals(planInfoBean.getEventInfo().getEventType(), "篮球")) {
            holder.setGone(R.id.homeTeamText, true);
            holder.setGone(R.id.visitingTeamText, true);
          } else {
            holder.setGone(R.id.homeTeamText, false);
            holder.setGone(R.id.visitingTeamText, false);
          }
          holder.setText(R.id.leagueMatch, planInfoBean.getPlanInfo().getLeagueMatch());
          holder.setText(R.id.createTime, TimeUtil.getTime(planInfoBean.getPlanInfo().getStartTimestamp(), "MM-dd HH:mm"));
          holder.setText(R.id.matchName, new StringBuffer().append(planInfoBean.getPlanInfo().getHomeTeam())
                  .append(" VS ")
                  .append(planInfoBean.getPlanInfo().getAwayTeam())
                  .toString());
          holder.setText(R.id.typeText, planInfoBean.getEventInfo().getEventType());
          holder.setText(R.id.timeDistance, planInfoBean.getEventInfo().getTimeDistance());
          holder.setText(R.id.hitNum, planInfoBean.getEventInfo().getHitNum());

          // Only the exact string "0" hides the reward; any other value, including empty, is shown
          // as text.
          if (TextUtils.equals(planInfoBean.getEventInfo().getRewardDiamond(), "0")) {
            holder.setGone(R.id.rewardDiamond, false);
          } else {
            holder.setGone(R.id.rewardDiamond, true);
            holder.setText(R.id.rewardDiamond, planInfoBean.getEventInfo().getRewardDiamond());
          }
          // The nested skill list gets a fresh layout manager and adapter on every bind, so a
          // recycled row never keeps an earlier plan's skills.
          RecyclerView specialSkill = (RecyclerView) holder.getView(R.id.specialSkill);
          if (planInfoBean.getAnchorSummaryInfo().getSpecialSkill() != null && planInfoBean.getAnchorSummaryInfo()
                  .getSpecialSkill()
                  .size() > 0) {
            initSpecialSkillView(specialSkill, planInfoBean.getAnchorSummaryInfo().getSpecialSkill());
            specialSkill.setVisibility(View.VISIBLE);
          } else {
            specialSkill.setVisibility(View.GONE);
          }
          // Tapping the row opens the plan details screen with the plan id as a string.
          holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              // 点击跳转到方案详情界面
              NewPushOrderDetailsActivity.start(mContext, planInfoBean.getPlanInfo().getPlanId()+"");
            }
          });
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    };
    mRecyclerView.setAdapter(planInfoAdapter);
    planInfoAdapter.setOnItemClickListener((adapter, view, position) -> {
      // Reads from mPlanList by adapter position, which matches because the adapter draws from the
      // same list.
      AnchorPlanListNewResp.PlanListBean bean = mPlanList.get(position);
      NewPushOrderDetailsActivity.start(getContext(),
              String.valueOf(bean.getPlanCollectInfo().getPlanInfo().getPlanId()));
    });
  }

  /**
   * Shows skill strings as a horizontal list with one text item each.
   */
  private void initSpecialSkillView(RecyclerView mRecyclerView, List<String> specialSkill) {
    LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
    layoutManager.setOrientation(RecyclerView.HORIZONTAL);
    mRecyclerView.setLayoutManager(layoutManager);

    BaseQuickAdapter specialSkillAdapter =
            new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_special_skill, specialSkill) {
              @Override
              protected void convert(BaseViewHolder holder, String mData) {
                holder.setText(R.id.specialSkillText, mData);
              }
            };
    mRecyclerView.setAdapter(specialSkillAdapter);
  }

  /**
   * Rounds up: 45 gives 45 / 20 = 2 with remainder 5, so 3 pages; 40 gives 2; 0 gives 0.
   */
  private int getPageCount(int count) {
    int pageCount = count / 20;
    if (count % 20 == 0) {
      return pageCount;
    }
    return pageCount + 1;
  }

  /**
   * Called through the reload interface registered in initViews; the dialog shown here is closed
   * by the request's success or fault callback.
   */
  @Override
  public void reloadClickListener() {
    showDialog();
    initViewsData();
  }
}
