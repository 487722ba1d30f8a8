/*
 * Shows the profile page of one account whose id arrives in the PUFFER_ID extra. init starts the
 * detail request, and only its success stores detaiData, creates a fresh list adapter and builds a
 * header view whose sections read that data. The last section, setContentTags, then starts the
 * first page of the filtered list. Later pages, pull-to-refresh, tab switches, follow, reward and
 * introduction edits all go through mAnchorImpl with OnSuccess callbacks, several of them sharing
 * detaiData, headView, currentSelectedFilterPosition and pageNo. Refresh reruns the whole chain,
 * so the header and the filter selection are rebuilt from the new response.
 */
package com.briviria.live.ui.activity.puffer;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.briviria.live.R;
import com.briviria.live.base.BaseActivity;
import com.briviria.live.dialog.ConfirmDialog;
import com.briviria.live.modle.HthHomeRecommendBean;
import com.briviria.live.modle.HthRecommendBean;
import com.briviria.live.modle.NetJsonBean;
import com.briviria.live.modle.OnSuccess;
import com.briviria.live.newtwork.AnchorImpl;
import com.briviria.live.ui.activity.login.LoginActivity;
import com.briviria.live.ui.activity.puffer.adapter.HeadViewRecordAdapter;
import com.briviria.live.ui.activity.puffer.bean.PufferDetailInfo;
import com.briviria.live.ui.activity.puffer.bean.original.OriginalAllData;
import com.briviria.live.ui.activity.puffer.dialog.EditPufferInfoDialog;
import com.briviria.live.ui.activity.puffer.dialog.PufferPublicDialog;
import com.briviria.live.ui.activity.puffer.dialog.PufferRewardDialog;
import com.briviria.live.ui.homepage.adapter.HthRecommendAdapter;
import com.briviria.live.ui.myaccount.ExchangeCenterActivity;
import com.briviria.live.ui.widget.UserPhotoView;
import com.briviria.live.ui.widget.flowlayout.AbstractTagAdapter;
import com.briviria.live.ui.widget.flowlayout.FlowLayout;
import com.briviria.live.ui.widget.flowlayout.TagFlowLayout;
import com.briviria.live.utils.GsonTool;
import com.briviria.live.utils.HthRecommendUtil;
import com.briviria.live.utils.IntentStart;
import com.briviria.live.utils.SignOutUtil;
import com.briviria.live.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

public class PufferDetailActivity extends BaseActivity {

    /**
     * Intent extra key written by startPufferDetailActivity and read back in getIntentData.
     */
    public static final String PUFFER_ID = "pufferId";
    ImageView ivRecommend;
    ImageView ivBack;
    SmartRefreshLayout mRefreshLayout;
    RecyclerView mRecyclerView;
    /**
     * Every request on this page goes through this one instance.
     */
    private AnchorImpl mAnchorImpl = new AnchorImpl();
    /**
     * Assigned from the header in setHeadBaseInfo, so updateAttionState can only run after a
     * header has been built.
     */
    TextView tvFoucs;
    private String pufferAccountId;//河豚号账号ID
    /**
     * Replaced by a new empty adapter on every successful detail load, which drops rows from
     * earlier pages.
     */
    HthRecommendAdapter pufferDetailAdapter;
    private View headView;
    /**
     * detaiData is set only after a response whose data and HetunhaoDTO are both non-null, which
     * is why the header code calls getHetunhaoDTO() without null checks.
     */
    PufferDetailInfo detaiData; EditPufferInfoDialog editPufferInfoDialog;
    /**
     * Index into getHetunhaoLabelTypeList of the chosen filter tag; reset to 0 each time the
     * header is rebuilt.
     */
    private int currentSelectedFilterPosition = 0;
    /**
     * Next page to request; set to 1 for a first page and advanced only when a page returns at
     * least one item.
     */
    private int pageNo = 1;
    /**
     * Kept in a field so the reward request's success callback can dismiss the dialog that started
     * it.
     */
    PufferRewardDialog pufferRewardDialog;

    /**
     * A null or empty id shows a toast instead of starting the screen, because TextUtils.isEmpty
     * is true for both.
     */
    public static void startPufferDetailActivity(final Context context, String pufferID) {
        if (!TextUtils.isEmpty(pufferID)) {
            Intent intent = new Intent(context, PufferDetailActivity.class);
            intent.putExtra(PUFFER_ID, pufferID);
            context.startActivity(intent);
        } else {
            ToastUtils.show(context, "河豚号Id缺失");
        }
    }

    /**
     * Bound to ivRecommend and ivBack by the injector. The recommend branch reads detaiData, so it
     * does nothing until the detail request has succeeded.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivRecommend:
                if (detaiData != null) {
                    // detaiData being non-null also guarantees getHetunhaoDTO() is non-null, since
                    // both are checked before detaiData is assigned.
                    HthRecommendUtil.recommendHth(this, 8, detaiData.getHetunhaoDTO().getUid(), false);
                }
                break;
            case R.id.ivBack:
                this.finish();
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_puffer;
    }


    @Override
    protected void getIntentData() {
        pufferAccountId = getIntent().getStringExtra(PUFFER_ID);
        // Same null-or-empty rule as the static starter, for intents built elsewhere.
        if (TextUtils.isEmpty(pufferAccountId)) {
            ToastUtils.show(this, "河豚号Id缺失");
            finish();
        }
    }

    @Override
    protected void init() {
        // Transparent status bar with dark icons over this layout.
        ImmersionBar.with(this).transparentStatusBar().statusBarDarkFont(true).init();
        // Only the first load happens here; the list request is chained from its success path.
        getPufferDetailData();
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Reloads the detail, which rebuilds adapter, header and filter; the refresh
                // spinner is closed by the detail failure paths or by the first-page list request
                // that follows a success.
                getPufferDetailData();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Passes isFirstPage false, so pageNo is not reset and the next page is appended.
                httpPufferListDataByTag(false, false);
            }
        });

        // The recommend button shows only for a logged-in user whose getIsKing is true and who is
        // viewing someone else's account; for example, a user whose id equals pufferAccountId
        // never sees it.
        if (SignOutUtil.getIsLogin() && SignOutUtil.getIsKing() && !SignOutUtil.getUserId().equals(pufferAccountId)) {
            ivRecommend.setVisibility(View.VISIBLE);
        } else {
            ivRecommend.setVisibility(View.GONE);
        }
    }

    /**
     * 初始化河豚号定义adapter
     */
    private void initRecycleView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Starts empty; rows arrive later through setNewData or addData in
        // httpPufferListDataByTag.
        List<HthRecommendBean> data = new ArrayList<>();
        pufferDetailAdapter = new HthRecommendAdapter(true, data);

        mRecyclerView.setAdapter(pufferDetailAdapter);
    }

    /**
     * 初始化头布局 设置各rank赋值及逻辑
     */
    private void initHeadViewWithData() {
        // Inflated afresh on each detail success; the section setters below all look up their
        // views inside this header.
        headView = LayoutInflater.from(this).inflate(R.layout.headview_puffer, null, false);
        // setContentTags runs last because it starts the list request, which needs the adapter and
        // the header already in place.
        setHeadBaseInfo();
        setGoodAtInfo();
        setRecordInfo();
        setOriginalInfo();
        setRankInfo();
        setContentTags();
        // Removing before adding keeps exactly one header on the adapter.
        pufferDetailAdapter.removeAllHeaderView();
        pufferDetailAdapter.addHeaderView(headView);
        pufferDetailAdapter.notifyDataSetChanged();
    }

    /**
     * rank1赋值 判断是否拥有者状态设置ui
     */
    private void setHeadBaseInfo() {
        UserPhotoView ivHead = headView.findViewById(R.id.ivHead);
        TextView tvName = headView.findViewById(R.id.tvName);
        TextView tvFanCounts = headView.findViewById(R.id.tvFanCounts);
        TextView tvIntroduce = headView.findViewById(R.id.tvIntroduce);
        LinearLayout llyNotOwner = headView.findViewById(R.id.llyNotOwner);
        LinearLayout llyOwner = headView.findViewById(R.id.llyOwner);
        // Stored in a field, not a local, because updateAttionState and the follow callbacks
        // change it later.
        tvFoucs = headView.findViewById(R.id.tvFoucs);
        TextView tvReward = headView.findViewById(R.id.tvReward);
        TextView tvEdit = headView.findViewById(R.id.tvEdit);
        TextView tvPublish = headView.findViewById(R.id.tvPublish);
        // Three cases: logged out shows the visitor controls, the owner sees the edit and publish
        // controls, and any other logged-in user sees the visitor controls with the follow state.
        if (!SignOutUtil.getIsLogin()) {
            llyNotOwner.setVisibility(View.VISIBLE);
            llyOwner.setVisibility(View.GONE);
        } else {
            if (SignOutUtil.getUserId().equals(detaiData.getHetunhaoDTO().getUid())) {
                llyNotOwner.setVisibility(View.GONE);
                llyOwner.setVisibility(View.VISIBLE);
            } else {
                llyNotOwner.setVisibility(View.VISIBLE);
                llyOwner.setVisibility(View.GONE);
                // An attentionMark of 1 means already followed; any other value shows the follow
                // button.
                updateAttionState(detaiData.getHetunhaoDTO().getAttentionMark() == 1);
            }
        }
        ivHead.setPhotoData(detaiData.getHetunhaoDTO().getAvatar(), 1);
        tvName.setText(detaiData.getHetunhaoDTO().getUsername());
        tvFanCounts.setText("粉丝数" + detaiData.getHetunhaoDTO().getFansTotal());
        // An empty description leaves whatever text the layout gives tvIntroduce.
        if (!TextUtils.isEmpty(detaiData.getHetunhaoDTO().getDescribe())) {
            tvIntroduce.setText(detaiData.getHetunhaoDTO().getDescribe());
        }
        // The edit dialog is seeded with the text currently shown, so a saved introduction becomes
        // the starting point next time.
        tvEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editPufferInfoDialog = new EditPufferInfoDialog(PufferDetailActivity.this, tvIntroduce.getText().toString(), new EditPufferInfoDialog.ClickCallBack() {
                    @Override
                    public void confirm(String text) {
                        //保存简介
                        httpSaveIntroduce(text);
                    }
                });
                editPufferInfoDialog.show();
            }
        });
        tvPublish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same isAnchor == 1 rule as the tab choice in setOriginalInfo.
                boolean isAnchor = detaiData.getHetunhaoDTO().getIsAnchor() == 1;
                PufferPublicDialog pufferPublicDialog = new PufferPublicDialog(PufferDetailActivity.this, isAnchor);
                pufferPublicDialog.show();
            }
        });
        tvFoucs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the mark at click time, so it toggles: mark 1 sends false (unfollow), any
                // other value sends true (follow), and a successful request flips the mark for the
                // next click.
                boolean isFou = detaiData.getHetunhaoDTO().getAttentionMark() == 1;
                httpSetAtteentionState(!isFou);
            }
        });

        tvReward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Logged-out users go to the login screen instead of opening the reward dialog.
                if (!SignOutUtil.getIsLogin()) {
                    IntentStart.star(PufferDetailActivity.this, LoginActivity.class);
                } else {
                    // The confirmed amount string is passed on unchanged to httpRewardPuffer.
                    pufferRewardDialog = new PufferRewardDialog(PufferDetailActivity.this, detaiData.getHetunhaoDTO().getUsername(), new PufferRewardDialog.ClickCallBack() {
                        @Override
                        public void confirm(String amount) {
                            //http接口 提交赞赏
                            httpRewardPuffer(amount);
                        }
                    });
                    pufferRewardDialog.show();
                }
            }
        });
    }

    /**
     * rank2赋值
     */
    private void setGoodAtInfo() {
        LinearLayout llyGoodatContainer = headView.findViewById(R.id.llyGoodatContainer);
        // A null or empty league label leaves the container as the layout defines it.
        if (!TextUtils.isEmpty(detaiData.getHetunhaoDTO().getLeagueLabel())) {
            // Comma-separated labels become one tag view each; for example "A,B" gives two views.
            String[] tags = detaiData.getHetunhaoDTO().getLeagueLabel().split(",");
            // The length check matters: a label made only of commas, such as ",,", splits to an
            // empty array, so the container is left untouched.
            if (tags.length > 0) {
                // Cleared only when there are new tags to show.
                llyGoodatContainer.removeAllViews();
                for (String item : tags) {
                    View tagView = LayoutInflater.from(this).inflate(R.layout.view_puffer_tag3, null, false);
                    TextView tvTags = tagView.findViewById(R.id.tvTags);
                    tvTags.setText(item);
                    llyGoodatContainer.addView(tagView);
                }
            }
        }
    }

    /**
     * rank3赋值 设置用户标签
     */
    private void setRecordInfo() {
        LinearLayout llyRecordTagContainer = headView.findViewById(R.id.llyRecordTagContainer);
        // Cleared every time, unlike the good-at container, so an account with no tags shows none.
        llyRecordTagContainer.removeAllViews();
        RecyclerView recycleRecord = headView.findViewById(R.id.recycleRecord);
        List<String> tagsAll = new ArrayList<>();
        // Type of the first win label; it stays 0 when the list is null or empty, which later
        // picks the plain style for index 0.
        int winTagType = 0;
        // Only the first entry of the win label list is used, and it is always placed at index 0.
        if (detaiData.getHetunhaoDTO().getWinLabelList() != null && detaiData.getHetunhaoDTO().getWinLabelList().size() > 0) {
            tagsAll.add(detaiData.getHetunhaoDTO().getWinLabelList().get(0).getLabelContent());
            winTagType = detaiData.getHetunhaoDTO().getWinLabelList().get(0).getWinLabeType();
        }
        // Membership tags are appended after the win label, comma-split like the league label.
        if (!TextUtils.isEmpty(detaiData.getHetunhaoDTO().getMembershipLabel())) {
            String[] tags = detaiData.getHetunhaoDTO().getMembershipLabel().split(",");
            if (tags != null && tags.length > 0) {
                tagsAll.addAll(Arrays.asList(tags));
            }
        }
        if (tagsAll.size() > 0) {
            for (int i = 0; i < tagsAll.size(); i++) {
                View tagView;
                // Only index 0 can get a special style, and only when a win label supplied a type
                // above 0.
                if (i == 0) {
                    // Worked example: win label {content "5", type 1} with membership "VIP,X"
                    // gives ["5", "VIP", "X"], drawn as "5连红" in the type-1 style and then two
                    // plain tags.
                    if (winTagType > 0) {
                        if (winTagType == 1) {
                            //连红
                            tagView = LayoutInflater.from(this).inflate(R.layout.view_puffer_tag5, null, false);
                            TextView tvTags = tagView.findViewById(R.id.tvTags);
                            tvTags.setText(tagsAll.get(i) + "连红");
                        } else {
                            // Any win type above 1 uses this style with the label text unchanged.
                            tagView = LayoutInflater.from(this).inflate(R.layout.view_puffer_tag1, null, false);
                            TextView tvTags = tagView.findViewById(R.id.tvTags);
                            tvTags.setText(tagsAll.get(i));
                        }
                    } else {
                        // No win label, or a type of 0 or below, draws index 0 in the plain style.
                        tagView = LayoutInflater.from(this).inflate(R.layout.view_puffer_tag2, null, false);
                        TextView tvTags = tagView.findViewById(R.id.tvTags);
                        tvTags.setText(tagsAll.get(i));
                    }
                } else {
                    tagView = LayoutInflater.from(this).inflate(R.layout.view_puffer_tag2, null, false);
                    TextView tvTags = tagView.findViewById(R.id.tvTags);
                    tvTags.setText(tagsAll.get(i));
                }
                llyRecordTagContainer.addView(tagView);
            }
        }
        // With no recent results the record list keeps no adapter.
        if (detaiData.getLastTenPlanResultList() != null && detaiData.getLastTenPlanResultList().size() > 0) {
            HeadViewRecordAdapter headViewRecordAdapter = new HeadViewRecordAdapter(detaiData.getLastTenPlanResultList());
            recycleRecord.setAdapter(headViewRecordAdapter);
            // Horizontal strip of the recent plan results in the order the server sent them.
            recycleRecord.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            headViewRecordAdapter.notifyDataSetChanged();
        }
    }

    /**
     * rank 4设置初始化tablayout ui逻辑 跟据判断身份设置默认tag
     */
    private void setOriginalInfo() {
        final OriginalContentView originalView = headView.findViewById(R.id.originalView);
        // Reset on every header build before a tab loads data into it.
        originalView.initUI();
        MagicIndicator tabOriginal = headView.findViewById(R.id.tabOriginal);
        // Account type decides the tabs: isAnchor == 1 gives five tabs, anything else gives two.
        final String[] types;
        //判断显示主播还是非主播导航
        if (detaiData.getHetunhaoDTO().getIsAnchor() == 1) {
            types = new String[]{"竞猜", "推单", "直播", "贴子", "短视频"};
        } else {
            types = new String[]{"推单", "贴子"};
        }
        // Each title click loads that tab's content and then moves the selected colour to it.
        final CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // types is always assigned above, so the null branch never applies here.
                return types == null ? 0 : types.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                // Selected title colour; the unselected colour is set on the next line.
                simplePagerTitleView.setSelectedColor(Color.parseColor("#24B383"));
                simplePagerTitleView.setNormalColor(Color.parseColor("#79807E"));
                simplePagerTitleView.setText(types[index]);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The tab name is passed as-is; OriginalContentView turns it into the
                        // busType for the request.
                        getOrignalDataByType(types[index], originalView);
                        // The selection is driven by hand here because no ViewPager is attached to
                        // the navigator.
                        commonNavigator.onPageSelected(index);
                        commonNavigator.notifyDataSetChanged();
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // Returning null draws no indicator under the titles.
                return null;
            }
        });
        // After attaching the navigator, the first tab's data is loaded straight away.
        tabOriginal.setNavigator(commonNavigator);
        //初始化 加载第一栏数据
        getOrignalDataByType(types[0], originalView);
    }

    /**
     * rank 5 赋值填充rank view 没有排行榜就隐藏
     */
    private void setRankInfo() {
        // The whole rank block is hidden when there is nothing to rank.
        LinearLayout rank = headView.findViewById(R.id.llyRank);
        RankView rankingView = headView.findViewById(R.id.rankingView);
        // A list counts as present only when non-null and non-empty.
        boolean hasHotValue = detaiData.getHetunhaoHotValueRecordList() != null && detaiData.getHetunhaoHotValueRecordList().size() > 0;
        boolean hasReward = detaiData.getHetunhaoRewardRecordList() != null && detaiData.getHetunhaoRewardRecordList().size() > 0;
        if (!hasHotValue && !hasReward) {
            rank.setVisibility(View.GONE);
        } else {
            rank.setVisibility(View.VISIBLE);
            // Both lists go to the view even when one of them is null or empty; only both absent
            // hides the block.
            rankingView.setRankDatas(detaiData.getHetunhaoHotValueRecordList(), detaiData.getHetunhaoRewardRecordList());
            // Opens the ranking screen with false, whatever the current account is.
            rank.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    RankingActivity.start(PufferDetailActivity.this, false);
                }
            });
        }
    }

    /**
     * 设置tag设置
     */
    private void setContentTags() {
        final TagFlowLayout tagFlowLayout = headView.findViewById(R.id.tagViewContent);
        final LayoutInflater mInflater = LayoutInflater.from(this);
        // The first filter tag is selected on every header build, so refresh always returns to it.
        currentSelectedFilterPosition = 0;
        // One tag per entry of getHetunhaoLabelTypeList; the same list is indexed by
        // currentSelectedFilterPosition in the list request.
        final AbstractTagAdapter tagAdapter = new AbstractTagAdapter<PufferDetailInfo.KeyValue>(detaiData.getHetunhaoLabelTypeList()) {
            @Override
            public View getView(FlowLayout parent, int position, PufferDetailInfo.KeyValue keyValue) {
                View tagView = mInflater.inflate(R.layout.view_puffer_tag4, tagFlowLayout, false);
                TextView tvTags = tagView.findViewById(R.id.tvTags);
                // Label text is the name and count joined by a middle dot, for example "Hot‧12".
                tvTags.setText(keyValue.getLabelName() + "‧" + keyValue.getCount());
                // Only the selected position gets the highlight background and white text; the
                // others keep the layout's look.
                if (position == currentSelectedFilterPosition) {
                    tvTags.setBackground(getResources().getDrawable(R.drawable.shape_gra_23b6e7_25));
                    tvTags.setTextColor(getResources().getColor(R.color.white));

                }
                return tagView;
            }
        };
        tagFlowLayout.setAdapter(tagAdapter);
        // At most one tag can be selected at a time.
        tagFlowLayout.setMaxSelectCount(1);
        tagFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // The selection lives in currentSelectedFilterPosition, and getView reads it when
                // the adapter redraws.
                currentSelectedFilterPosition = position;
                tagAdapter.notifyDataChanged();
                // A user tag switch loads the first page and asks for the scroll to the list
                // start.
                httpPufferListDataByTag(true, true);
                // Returns false as the tag layout's click result.
                return false;
            }
        });
        // The initial load for the header build passes false for the second flag, so it does not
        // scroll.
        httpPufferListDataByTag(true, false);
    }

    /**
     * 更新关注状态ui
     *
     * @param isAttentioned
     */
    private void updateAttionState(boolean isAttentioned) {
        // Only the text, colour and background change here; callers keep attentionMark in step.
        if (isAttentioned) {
            tvFoucs.setText("已关注");
            tvFoucs.setTextColor(Color.parseColor("#79807E"));
            tvFoucs.setBackground(getDrawable(R.drawable.shape_puffer_attentioned));
        } else {
            tvFoucs.setText("关注");
            tvFoucs.setTextColor(Color.parseColor("#FFFFFF"));
            tvFoucs.setBackground(getDrawable(R.drawable.shape_gra_23b6e7_25));
        }
    }

    //HTTP======================================================================
    private void getPufferDetailData() {
        // The loading dialog is closed in both callbacks before anything else runs.
        showLoadingDialog();
        Map<String, Object> map = new HashMap<>();
        map.put("uid", pufferAccountId);
        // Only the account uid is sent; the response carries the header data and the filter
        // labels.
        mAnchorImpl.getPufferDetailData(map, new OnSuccess(PufferDetailActivity.this, new OnSuccess.OnSuccessListener() {
            @Override
            public void onFault(String err) {
                dismissLoadingDialog();
                mRefreshLayout.finishRefresh();
                ToastUtils.show(PufferDetailActivity.this, err);
            }

            @Override
            public void onSuccess(String msg) {
                dismissLoadingDialog();
                NetJsonBean<PufferDetailInfo> responseBean = GsonTool.json2Bean(msg, new TypeToken<NetJsonBean<PufferDetailInfo>>() {
                }.getType());
                // All three must hold before detaiData is replaced; on failure the previous
                // detaiData and header stay in place.
                if (responseBean.isSuccess() && responseBean.getData() != null && responseBean.getData().getHetunhaoDTO() != null) {
                    detaiData = responseBean.getData();
                    // The adapter is created before the header because initHeadViewWithData adds
                    // the header to it and its last step loads the list.
                    initRecycleView();
                    initHeadViewWithData();
                } else {
                    // The success path leaves the refresh spinner to the list request; only this
                    // path and onFault stop it here.
                    mRefreshLayout.finishRefresh();
                    ToastUtils.show(PufferDetailActivity.this, "接口数据异常");
                }
            }
        }));
    }

    /**
     * 河豚号原创贴子数据获取和切换
     */
    private void getOrignalDataByType(String typeName, final OriginalContentView originalContentView) {
        showLoadingDialog();
        // Asks the content view to map the tab name to the busType value sent below.
        int busType = originalContentView.getBusTypeByTagName(typeName);
        // Puts the content area into its loading state until a callback replaces it.
        originalContentView.showLoadingView();
        Map<String, Object> map = new HashMap<>();
        map.put("uid", pufferAccountId);
        map.put("busType", busType);
        originalContentView.showLoadingView();
        mAnchorImpl.getOrignalContentByType(map, new OnSuccess(PufferDetailActivity.this, new OnSuccess.OnSuccessListener() {
            @Override
            public void onFault(String err) {
                dismissLoadingDialog();
                // On failure the content area falls back to its default view.
                originalContentView.showDefultView();
                ToastUtils.show(PufferDetailActivity.this, err);
            }

            @Override
            public void onSuccess(String msg) {
                dismissLoadingDialog();
                NetJsonBean<List<OriginalAllData>> responseBean = GsonTool.json2Bean(msg, new TypeToken<NetJsonBean<List<OriginalAllData>>>() {
                }.getType());
                // The parsed list and the tab name go to the content view, which decides what to
                // show for that tab.
                originalContentView.switchUIByTag(typeName, responseBean.getData());
            }
        }));
    }

    /**
     * 打赏河豚号
     */
    private void httpRewardPuffer(String amount) {
        // Hides the keyboard left open by the amount dialog; ivBack is only used to reach the
        // window.
        hideSoftInput(ivBack);
        showLoadingDialog();
        Map<String, Object> map = new HashMap<>();
        // The account uid is sent both as authorId and as contentId.
        map.put("authorId", detaiData.getHetunhaoDTO().getUid());
        map.put("authorName", detaiData.getHetunhaoDTO().getUsername());
        map.put("rewardTitle", "河豚号打赏");
        // rewardType 4 and the fixed title are sent unchanged for every reward on this page.
        map.put("rewardType", 4);
        map.put("contentId", detaiData.getHetunhaoDTO().getUid());
        // The amount string from the dialog is sent without conversion.
        map.put("diamondNum", amount);
        mAnchorImpl.save_user_reward(map, new OnSuccess(PufferDetailActivity.this, new OnSuccess.OnSuccessListener() {
            @Override
            public void onFault(String err) {
                dismissLoadingDialog();
                ToastUtils.show(PufferDetailActivity.this, err);
            }

            @Override
            public void onSuccess(String msg) {
                dismissLoadingDialog();
                NetJsonBean<String> responseBean = GsonTool.json2Bean(msg, NetJsonBean.class);
                // The reward dialog closes only on success, so it stays open for any other result.
                if (responseBean.isSuccess()) {
                    if (pufferRewardDialog != null) {
                        pufferRewardDialog.dismiss();
                    }
                    ToastUtils.show(PufferDetailActivity.this, "赞赏成功");
                } else if ("balance_not_enough".equals(responseBean.getCode())) {
                    // The "balance_not_enough" code shows a confirm dialog whose confirm button
                    // opens ExchangeCenterActivity.
                    ConfirmDialog dialog = new ConfirmDialog(PufferDetailActivity.this, "宝石不足", "您的宝石不足，是否立即去兑换").setBtnConfirm("立即兑换");
                    dialog.setOnClickListener(new ConfirmDialog.OnClickListener() {
                        @Override
                        public void onConfirm() {
                            IntentStart.star(PufferDetailActivity.this, ExchangeCenterActivity.class);
                        }

                        // Cancel only closes the dialog.
                        @Override
                        public void onCancel() {

                        }
                    });
                    dialog.showDialog();
                } else {
                    ToastUtils.show(PufferDetailActivity.this, responseBean.getMsg());
                }
            }
        }));
    }

    /**
     * 更新简介
     *
     * @param introduce
     */
    private void httpSaveIntroduce(final String introduce) {
        // Closes the keyboard from the edit dialog before the request starts.
        hideSoftInput(ivBack);
        showLoadingDialog();
        Map<String, Object> map = new HashMap<>();
        // Only the new text is sent; the uid is not part of this request.
        map.put("describe", introduce);
        mAnchorImpl.savePufferIntroduce(map, new OnSuccess(PufferDetailActivity.this, new OnSuccess.OnSuccessListener() {
            @Override
            public void onFault(String err) {
                dismissLoadingDialog();
                ToastUtils.show(PufferDetailActivity.this, err);
            }

            @Override
            public void onSuccess(String msg) {
                dismissLoadingDialog();
                NetJsonBean<String> responseBean = GsonTool.json2Bean(msg, new TypeToken<NetJsonBean<String>>() {
                }.getType());
                // The edit dialog and the header text change only on success.
                if (responseBean.isSuccess()) {
                    if (editPufferInfoDialog != null) {
                        editPufferInfoDialog.dismiss();
                    }
                    TextView tvIntroduce = headView.findViewById(R.id.tvIntroduce);
                    // The server's returned text wins; an empty reply falls back to the text the
                    // user submitted.
                    if (!TextUtils.isEmpty(responseBean.getData())) {
                        tvIntroduce.setText(responseBean.getData());
                    } else {
                        tvIntroduce.setText(introduce);
                    }
                    ToastUtils.show(PufferDetailActivity.this, "修改成功");
                }
            }
        }));
    }

    /**
     * 跟据tag 获取筛选列表数据
     */
    private void httpPufferListDataByTag(boolean isFirstPage, final boolean isfirstAndInitFlinger) {
        // Exits early when there is no detail, no label list, or the selected index is past its
        // end; for example, an empty list with index 0 fails the size check.
        if (detaiData == null || detaiData.getHetunhaoLabelTypeList() == null ||
                detaiData.getHetunhaoLabelTypeList().size() <= currentSelectedFilterPosition) {
            // A first page also closes both spinners and shows the empty view under the header.
            if (isFirstPage) {
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
                pufferDetailAdapter.setEmptyView(R.layout.layout_puffdetail_empty, mRecyclerView);
                pufferDetailAdapter.setHeaderAndEmpty(true);
            }
            // Every early exit disables load-more until a first page re-enables it.
            mRefreshLayout.finishLoadMoreWithNoMoreData();
            return;
        }
        // A first page re-enables load-more and restarts paging at page 1.
        if (isFirstPage) {
            mRefreshLayout.setNoMoreData(false);
            pageNo = 1;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("pageNo", pageNo);
        // Pages are 10 items; an empty page, not a short one, ends paging.
        map.put("pageSize", 10);
        map.put("uid", pufferAccountId);
        // busType and labelType both come from the selected filter tag.
        map.put("busType", detaiData.getHetunhaoLabelTypeList().get(currentSelectedFilterPosition).getBusType());
        map.put("labelType", detaiData.getHetunhaoLabelTypeList().get(currentSelectedFilterPosition).getLabelType());
        mAnchorImpl.queryHthList(map, new OnSuccess(PufferDetailActivity.this, new OnSuccess.OnSuccessListener() {
            @Override
            public void onFault(String err) {
                // Failure only closes the spinners; pageNo and the rows stay as they were.
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
            }

            @Override
            public void onSuccess(String msg) {
                // Spinners close before parsing, so they stop whatever the result.
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
                NetJsonBean<HthHomeRecommendBean> responseBean = GsonTool.json2Bean(msg, new TypeToken<NetJsonBean<HthHomeRecommendBean>>() {
                }.getType());
                if (responseBean.isSuccess()) {
                    // getData() is read without a null check once isSuccess is true.
                    List<HthRecommendBean> list = responseBean.getData().getHetunhaoInfoList();
                    if (list != null && list.size() > 0) {
                        // A first page replaces the rows, a later page appends them.
                        if (isFirstPage) {
                            pufferDetailAdapter.setNewData(list);
                        } else {
                            pufferDetailAdapter.addData(list);
                        }
                        // Advanced only after a non-empty page, so a failed or empty load retries
                        // the same page next time.
                        pageNo++;
                    } else {
                        // An empty later page keeps the rows already shown; only an empty first
                        // page swaps in the empty view.
                        if (isFirstPage) {
                            pufferDetailAdapter.setEmptyView(R.layout.layout_puffdetail_empty, mRecyclerView);
                            pufferDetailAdapter.setHeaderAndEmpty(true);
                        }
                        // Ends load-more until the next first-page request calls
                        // setNoMoreData(false).
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                    }
                    // Scrolls only for a tag switch, never for the header build, refresh or
                    // load-more.
                    if (isFirstPage && isfirstAndInitFlinger) {
                        mRecyclerView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // Checked again when the task runs, 200 ms later, because the rows
                                // may have changed by then.
                                if (pufferDetailAdapter.getData() != null && pufferDetailAdapter.getData().size() > 0) {
                                    View headTabContainer = headView.findViewById(R.id.tagViewContent);
                                    // Offset defaults to 0 when the tag container is not found in
                                    // the header.
                                    int dy = 0;
                                    if (headTabContainer != null) {
                                        // Position 1 is the first row after the header;
                                        // scrollToPositionWithOffset places it this many pixels
                                        // below the list top.
                                        dy = headTabContainer.getHeight();
                                    }
                                    ((LinearLayoutManager) mRecyclerView.getLayoutManager()).scrollToPositionWithOffset(1, dy);
                                }
                            }
                        }, 200);
                    }
                } else {
                    ToastUtils.show(PufferDetailActivity.this, responseBean.getMsg());
                }
            }
        }));
    }

    /**
     * 关注和取消关注
     *
     * @param isAttention
     */
    private void httpSetAtteentionState(Boolean isAttention) {
        // Logged-out users are sent to login and no request is made.
        if (!SignOutUtil.getIsLogin()) {
            IntentStart.starLogin(PufferDetailActivity.this);
            return;
        }
        // true follows the account, false unfollows it; the caller passes the opposite of the
        // current mark.
        if (isAttention) {
            //发起关注
            showLoadingDialog();
            mAnchorImpl.followHth(pufferAccountId, new OnSuccess(PufferDetailActivity.this, new OnSuccess.OnSuccessListener() {
                @Override
                public void onFault(String err) {
                    dismissLoadingDialog();
                }

                @Override
                public void onSuccess(String msg) {
                    dismissLoadingDialog();
                    NetJsonBean responseBean = GsonTool.json2Bean(msg, NetJsonBean.class);
                    // The local mark and button change only when the server reports success;
                    // failures leave both as they were.
                    if (responseBean.isSuccess()) {
                        if (detaiData != null) {
                            // Keeping the mark in step makes the next click on tvFoucs send the
                            // opposite request.
                            detaiData.getHetunhaoDTO().setAttentionMark(1);
                            updateAttionState(true);
                        }
                        ToastUtils.show(PufferDetailActivity.this, "关注成功");
                    } else {
                        ToastUtils.show(PufferDetailActivity.this, responseBean.getMsg());
                    }
                }
            }));
        } else {
            //发起取消关注
            showLoadingDialog();
            mAnchorImpl.unFollowHth(pufferAccountId, new OnSuccess(PufferDetailActivity.this, new OnSuccess.OnSuccessListener() {
                @Override
                public void onFault(String err) {
                    dismissLoadingDialog();
                }

                @Override
                public void onSuccess(String msg) {
                    dismissLoadingDialog();
                    NetJsonBean responseBean = GsonTool.json2Bean(msg, NetJsonBean.class);
                    // Mirrors the follow path: success sets the mark to 0 and shows the unfollowed
                    // state.
                    if (responseBean.isSuccess()) {
                        if (detaiData != null) {
                            detaiData.getHetunhaoDTO().setAttentionMark(0);
                            updateAttionState(false);
                        }
                        ToastUtils.show(PufferDetailActivity.this, "取消关注");
                    } else {
                        ToastUtils.show(PufferDetailActivity.this, responseBean.getMsg());
                    }
                }
            }));
        }

    }
}
