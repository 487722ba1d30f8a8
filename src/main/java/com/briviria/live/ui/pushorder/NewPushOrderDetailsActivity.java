/*
 * Shows one push-order plan, identified by planId, as a header placed above a comment list. The
 * header holds author info, match and score, a reward panel, a follow button and two
 * recommendation lists. onCreate reads planId and queryType from the intent, binds the header,
 * wires listeners, then calls loadData, which requests the plan details, the reward ranking and
 * the comments through AnchorImpl. The results come back through OnSuccess callbacks, which fill
 * shared fields (planDetailsInfo, rewardRankList), while rewardValue is set by the reward grid.
 * The follow, reward, live, avatar and footer handlers read planDetailsInfo, which is only set by
 * a successful load. EventBus messages 6 and 7 cause a quiet reload, and onDestroy disposes the
 * pending callbacks and unregisters from EventBus.
 */
package com.briviria.live.ui.pushorder;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.blankj.utilcode.util.SizeUtils;
import com.example.jasonutil.dialog.ConfirmCancelDialog;
import com.example.jasonutil.util.ActivityManage;
import com.google.gson.reflect.TypeToken;
import com.briviria.live.R;
import com.briviria.live.dialog.ConfirmDialog;
import com.briviria.live.dialog.MDialogUtil;
import com.briviria.live.modle.NetJsonBean;
import com.briviria.live.modle.OnSuccess;
import com.briviria.live.modle.PlanDetailsInfo;
import com.briviria.live.modle.RewardItemBean;
import com.briviria.live.modle.RewardUsersInfo;
import com.briviria.live.modle.response.AttentionTotal;
import com.briviria.live.newtwork.AnchorImpl;
import com.briviria.live.ui.activity.login.LoginActivity;
import com.briviria.live.ui.comment.CommentView;
import com.briviria.live.ui.comment.PushDetailListDialog;
import com.briviria.live.ui.mall.GridSpacingItemDecoration;
import com.briviria.live.ui.mall.SimpTextWatcher;
import com.briviria.live.ui.myaccount.ExchangeCenterActivity;
import com.briviria.live.ui.pushorder.adapter.ExpertRecommendListAdapter;
import com.briviria.live.ui.pushorder.adapter.RewardGridAdapter;
import com.briviria.live.ui.pushorder.adapter.RewardUsersIconAdapter;
import com.briviria.live.ui.pushorder.adapter.UserTagsAdapter;
import com.briviria.live.ui.pushorder.views.AuthorPushOrderRecordView;
import com.briviria.live.ui.widget.UserPhotoView;
import com.briviria.live.utils.ClickUtil;
import com.briviria.live.utils.GlideUtil;
import com.briviria.live.utils.GsonTool;
import com.briviria.live.utils.IntentStart;
import com.briviria.live.utils.ListUtil;
import com.briviria.live.utils.MessageEvent;
import com.briviria.live.utils.MultipleStatusLayout;
import com.briviria.live.utils.SignOutUtil;
import com.briviria.live.utils.ToastUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.sunsta.bear.immersion.ImmersiveManage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

import org.apache.commons.lang.ObjectUtils;
import org.apache.commons.lang.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Annotated fields are filled by the generated injector from the header layout. titleText, backBtn
 * and apodStatusLayout are looked up by hand from the activity layout in onCreate.
 */
public class NewPushOrderDetailsActivity extends AppCompatActivity {
    @InjectView(R.id.anpod_aporv)
    AuthorPushOrderRecordView anpod_aporv; //战绩
    @InjectView(R.id.anpod_iv_upv)
    UserPhotoView anpodIvUpv;
    @InjectView(R.id.anpod_tv_user_name)
    TextView anpodTvUserName;
    @InjectView(R.id.anpod_bt_follow)
    TextView anpodBtFollow;
    @InjectView(R.id.anpod_rlv_user_be_good_at)
    RecyclerView anpodRlvUserBeGoodAt;
    @InjectView(R.id.anpod_tv_user_sign)
    TextView anpodTvUserSign;
    @InjectView(R.id.anpod_tv_type)
    TextView anpodTvType;
    @InjectView(R.id.anpod_tv_date)
    TextView anpodTvDate;
    @InjectView(R.id.anpod_tv_number_left)
    TextView anpodTvNumberLeft;
    @InjectView(R.id.anpod_tv_number_right)
    TextView anpodTvNumberRight;
    @InjectView(R.id.anpod_team_layout_number)
    LinearLayout anpodTeamLayoutNumber;
    @InjectView(R.id.anpod_iv_team_left)
    ImageView anpodIvTeamLeft;
    @InjectView(R.id.anpod_iv_team_right)
    ImageView anpodIvTeamRight;
    @InjectView(R.id.anpod_tv_team_left)
    TextView anpodTvTeamLeft;
    @InjectView(R.id.anpod_tv_team_right)
    TextView anpodTvTeamRight;
    @InjectView(R.id.anpod_tv_data)
    TextView anpodTvData;
    @InjectView(R.id.anpod_iv_plan_status)
    ImageView anpodIvPlanStatus;
    @InjectView(R.id.anpod_layout_card)
    ConstraintLayout anpodLayoutCard;
    @InjectView(R.id.anpod_tv_reward_number)
    TextView anpodTvRewardNumber;
    @InjectView(R.id.anpod_rlv_reward)
    RecyclerView anpodRlvReward;
    @InjectView(R.id.anpod_tv_title)
    TextView anpodTvTitle;
    @InjectView(R.id.anpod_tv_content)
    TextView anpodTvContent;
    @InjectView(R.id.anpod_bt_reward)
    TextView anpodBtReward;
    @InjectView(R.id.anpod_tv_expert_recommend_title)
    TextView anpodTvExpertRecommendTitle;
    @InjectView(R.id.anpod_rlv_expert_recommend)
    RecyclerView anpodRlvExpertRecommend;
    @InjectView(R.id.anpod_tv_other_recommend_title)
    TextView anpodTvOtherRecommendTitle;
    @InjectView(R.id.anpod_rlv_other_recommend)
    RecyclerView anpodRlvOtherRecommend;
    @InjectView(R.id.anpod_gray_line)
    View anpodGrayLine;
    @InjectView(R.id.anpod_tv_vs)
    TextView tvVs;
    @InjectView(R.id.anpod_bt_watch_live)
    TextView anpodBtWatchLive;
    @InjectView(R.id.anpod_line)
    View anpodLine;
    @InjectView(R.id.rv_reward)
    RecyclerView rvReward;
    @InjectView(R.id.tv_comment_count)
    TextView tv_comment_count;
    @InjectView(R.id.llComment)
    LinearLayout llComment;

    /**
     * Plan id taken from the intent. It is sent with the details, reward-ranking, comment and
     * reward requests.
     */
    private String planId;
    /**
     * Defaults to 0 when the screen is opened through the two-argument start. It is passed
     * unchanged to get_plan_details_info.
     */
    private int queryType;
    private AnchorImpl anchorImpl = new AnchorImpl();
    /**
     * Callback of the most recent details request. loadData disposes the previous one before
     * replacing it.
     */
    private OnSuccess onSuccess;
    CommentView commentView;
    /**
     * Set by loadSuccess. The follow, reward, live, avatar and footer handlers all read it.
     */
    private PlanDetailsInfo planDetailsInfo;
    private AnpodOtherRecommendAdapter otherRecommendAdapter;
    private View otherRecommendFooterView;
    private OnSuccess followOnSuccess;
    /**
     * Gem amount the reward button will send. It starts at 50 to match the first preset, which
     * initView marks as selected. Preset clicks change it, the custom text field changes it
     * (capped at 10000), and an empty field sets it to 0.
     */
    int rewardValue = 50;
    private RewardGridAdapter rewardGridAdapter;

    /**
     * Preset amounts for the reward grid. The last index is handled separately: selecting it keeps
     * the keyboard open and sets rewardValue to 10, not to the listed 1.
     */
    private int[] rewards = new int[]{50, 188, 688, 888, 2888,1};
    private RewardUsersIconAdapter usersIconAdapter;
    private OnSuccess rewardUsersOnSuccess;
    /**
     * Holds the callback of every reward request so onDestroy can dispose them all. Entries are
     * never removed while the activity lives.
     */
    private final List<OnSuccess> rewardOnSuccessList = new ArrayList<>();
    /**
     * Full ranking from the last reward-users response. The icon grid's expand and collapse toggle
     * rebuilds its data from this list.
     */
    private List<RewardUsersInfo.RewardRankListBean> rewardRankList;

    private ExpertRecommendListAdapter expertRecommendAdapter;
    private View expertFooterView;

    /**
     * Opens the details screen without a queryType extra, so onCreate falls back to 0.
     */
    public static void start(Context context, String planId) {
        Intent intent = new Intent(context, NewPushOrderDetailsActivity.class);
        intent.putExtra("planId", planId);
        context.startActivity(intent);
    }

    public static void start(Context context, String planId, int queryType) {
        Intent intent = new Intent(context, NewPushOrderDetailsActivity.class);
        intent.putExtra("planId", planId);
        intent.putExtra("queryType", queryType);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityManage.addActivity(this);
        setContentView(R.layout.activity_new_push_order_details1);
        planId = getIntent().getStringExtra("planId");
        queryType = getIntent().getIntExtra("queryType", 0);
        commentView = (CommentView) findViewById(R.id.comment_view);
        backBtn = (ImageView) findViewById(R.id.backBtn);
        titleText = (TextView) findViewById(R.id.titleText);
        apodStatusLayout = (MultipleStatusLayout) findViewById(R.id.anpod_status_layout);
        initView();
        initListener();
        loadData(true);
    }

    private void initView() {
        // The header is inflated with no parent because the comment adapter attaches it as a
        // header item.
        final View headView = LayoutInflater.from(this).inflate(R.layout.push_order_detail_header, null, false);

        // the header views are injected from the inflated header, not from the activity layout
        ButterKnife.inject(NewPushOrderDetailsActivity.this, headView);
        commentView.switchFunction(1);
        // The header becomes the first item of the comment list, so the plan details scroll
        // together with the comments.
        commentView.getAdapter().addHeaderView(headView);
        commentView.setOnRefreshListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh reruns the full first-load path. It also clears the no-more-data
                // flag so load-more works again after an earlier end of the list.
                refreshLayout.setNoMoreData(false);
                loadData(true);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more only fetches further comment pages. The plan details are not requested
                // again.
                commentView.getCommentsList(false);
            }
        });
        commentView.updateRecommnedBtnState(false);
        ImmersiveManage.fitStatusBar(this, true, true);
        titleText.setText("推单详情");
        anpod_aporv.setTheme(0);
        // Reward givers are shown nine per row with 10dp spacing, which matches the 18-cell cap
        // applied in loadRewardUsersSuccess.
        anpodRlvReward.setLayoutManager(new GridLayoutManager(this, 9));
        anpodRlvReward.addItemDecoration(new GridSpacingItemDecoration(9, SizeUtils.dp2px(10), false));
        usersIconAdapter = new RewardUsersIconAdapter(R.layout.item_reward_user_icon, null);
        anpodRlvReward.setAdapter(usersIconAdapter);

        rvReward.setLayoutManager(new GridLayoutManager(this, 3));


        // Builds one grid item per preset, each with unit 宝石 (gems). Only index 0 is selected,
        // matching the starting rewardValue of 50.
        List<RewardItemBean> rewardItemBeanList = new ArrayList<>();
        for (int i = 0; i < rewards.length; i++) {
            RewardItemBean rewardItemBean = new RewardItemBean();
            rewardItemBean.setValue(rewards[i]);
            rewardItemBean.setUnit("宝石");
            rewardItemBean.setIndex(i);
            rewardItemBean.setSelected(i == 0);
            rewardItemBeanList.add(rewardItemBean);
        }
        // The adapter hands over its EditText. Each text change recomputes rewardValue and the
        // button label.
        rewardGridAdapter = new RewardGridAdapter(rewardItemBeanList, (editText) -> {
            editText.addTextChangedListener(new SimpTextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (s != null && !TextUtils.isEmpty(s)) {
                        rewardValue = Integer.parseInt(s.toString());
                        // Values above 10000 are clamped: the field is rewritten to 10000 and the
                        // cursor moved to its end (position 5, the text length). Rewriting the
                        // text fires this listener again with 10000, which passes the check.
                        // Example: typing 25000 gives rewardValue 10000 and the label 确定打赏10000宝石.
                        if (rewardValue > 10000) {
                            rewardValue = 10000;
                            editText.setText("10000");
                            editText.setSelection(5);
                        }
                    } else {
                        // An emptied field sets 0, which reward() treats as nothing to send.
                        rewardValue = 0;
                    }
                    anpodBtReward.setText(String.format("确定打赏%s宝石",rewardValue));
                }
            });
        });
        rvReward.setAdapter(rewardGridAdapter);

        anpodRlvExpertRecommend.setLayoutManager(new LinearLayoutManager(this));

        expertRecommendAdapter = new ExpertRecommendListAdapter(R.layout.item_expert_recommend, null);
        anpodRlvExpertRecommend.setAdapter(expertRecommendAdapter);
        // Footer views are inflated once and reused. The update methods add them only when a list
        // has more than two items.
        expertFooterView = View.inflate(this, R.layout.footer_show_more, null);


        anpodRlvOtherRecommend.setLayoutManager(new LinearLayoutManager(this));
        otherRecommendAdapter = new AnpodOtherRecommendAdapter(R.layout.item_anpod_other_recommend, null);
        anpodRlvOtherRecommend.setAdapter(otherRecommendAdapter);
        otherRecommendFooterView = View.inflate(this, R.layout.footer_show_more, null);


        // Skill tags scroll horizontally in a single row.
        anpodRlvUserBeGoodAt.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        userTagsAdapter = new UserTagsAdapter(R.layout.item_user_tag, null);
        anpodRlvUserBeGoodAt.setAdapter(userTagsAdapter);
    }

    private UserTagsAdapter userTagsAdapter;

    @Override
    public void onResume() {
        super.onResume();

    }

    private void initListener() {
        // The guard prevents a second registration if this method runs again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        backBtn.setOnClickListener((View v) -> {
            finish();
        });
        anpodBtFollow.setOnClickListener((View v) -> {
            // A user who is not logged in is sent to login, and nothing else happens.
            if (!SignOutUtil.getIsLogin()) {
                startActivity(new Intent(this, LoginActivity.class));
                return;
            }
            // A user who already follows (mark 1) must confirm in a dialog before unfollowing. A
            // user who does not follow is followed at once.
            if (planDetailsInfo.getAnchorPlanDetailsInfo().getAttentionMark() == 1) {
                MDialogUtil.normalDialog(NewPushOrderDetailsActivity.this, String.format("您确定取消关注‘%s’吗?", planDetailsInfo.getAnchorPlanDetailsInfo().getAnchorInfo().getUsername()), () -> {
                    followOrUnFollow();
                });
            } else {
                followOrUnFollow();
            }
        });
        usersIconAdapter.setOnItemClickListener((adapter, view, position) -> {
            RewardUsersInfo.RewardRankListBean item = usersIconAdapter.getItem(position);
            // An item with no user info is the toggle cell appended after the icons. Tapping any
            // real user opens the full ranking dialog instead.
            if (item.getUserInfo() == null) {
                // When isExpand() is true, the grid shrinks to the first 17 users plus a toggle
                // built with false. Otherwise it grows to all of rewardRankList plus a toggle
                // built with true.
                if (item.isExpand()) {
                    List<RewardUsersInfo.RewardRankListBean> newList = rewardRankList.subList(0, 17);
                    newList.add(new RewardUsersInfo.RewardRankListBean(false));
                    usersIconAdapter.setNewData(newList);
                } else {
                    // Drops the currently shown toggle from the adapter data before new data
                    // replaces it.
                    usersIconAdapter.getData().remove(usersIconAdapter.getData().size() - 1);
                    List<RewardUsersInfo.RewardRankListBean> newList = new ArrayList<>(rewardRankList);
                    newList.add(new RewardUsersInfo.RewardRankListBean(true));
                    usersIconAdapter.setNewData(newList);
                }
            } else {
                showRewardUsersDialog();
            }
        });

        rewardGridAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Only preset cells hide the keyboard; the last cell keeps it open. updateRewardView
            // runs before the selection changes.
            if (position != (rewards.length - 1)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
            updateRewardView(position);
            rewardGridAdapter.setSelected(position);
        });
        expertFooterView.setOnClickListener((View v) -> {
            // Type 1 opens the expert list dialog. The other-recommendation footer below uses type
            // 2.
            showPushDetailListDialog(planDetailsInfo, 1);
        });

        otherRecommendFooterView.setOnClickListener((View v) -> {
            showPushDetailListDialog(planDetailsInfo, 2);
        });
        expertRecommendAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Opens another instance of this screen for the tapped plan, without a queryType, so
            // that one loads with 0.
            NewPushOrderDetailsActivity.start(this, expertRecommendAdapter.getItem(position).getPlanId());
        });
        otherRecommendAdapter.setOnItemClickListener((adapter, view, position) -> {
            NewPushOrderDetailsActivity.start(this, otherRecommendAdapter.getItem(position).getPlanId());
        });

        anpodBtReward.setOnClickListener((View v) -> {
            reward();
        });
        anpodBtWatchLive.setOnClickListener((View v) -> {
            if (!ClickUtil.hasExecute()) {
                return;
            }
            jumpLive();
        });
        // The reload action on the error or empty page reruns the full first load.
        apodStatusLayout.setReloadListener(() -> loadData(true));
        anpodIvUpv.setOnClickListener((View v) -> {
            IntentStart.toHomepage(this, planDetailsInfo.getAnchorPlanDetailsInfo().getAnchorInfo().getUid());
        });

        commentView.setCommentViewListener(new CommentView.CommentViewListener() {
            @Override
            public void commentTotalCount(int count) {
                // A count of 0 switches the comment view's function, hides the comment title row
                // and stops paging.
                tv_comment_count.setText(String.format("评论(%s)", count));
                commentView.setCount(count);
                if (count == 0) {
                    commentView.switchFunction(0);
                    llComment.setVisibility(View.GONE);
                    commentView.finishNoMoreData();
                }
            }

            @Override
            public void sendCommentSuccess() {
            }
        });
    }

    private void showPushDetailListDialog(PlanDetailsInfo planDetailsInfo, int type) {
        PushDetailListDialog dialog = new PushDetailListDialog(planDetailsInfo, type);
        dialog.show(getSupportFragmentManager(), "PushDetailListDialog");
    }

    private void updateRewardView(int position) {
        // Example: position 2 gives rewards[2] = 688 and the label 确定打赏688宝石. The last position
        // gives 10, whatever rewards[5] holds, and later typing in the custom field overrides it.
        if (position != (rewards.length - 1)) {
            rewardValue = rewards[position];
        } else {
            rewardValue = 10;
        }
        anpodBtReward.setText(String.format("确定打赏%s宝石",rewardValue));
    }

    private void loadData(boolean isFirstLoad) {
        // The reward ranking is refetched on every call. With isFirstLoad the card stays hidden
        // until loadSuccess shows it. The previous details callback is disposed before a new
        // request is made, and comments restart from the first page with comment type 3.
        loadRewardUsers();
        if (isFirstLoad) {
            anpodLayoutCard.setVisibility(View.GONE);
        }
        if (onSuccess != null) {
            onSuccess.dispose();
        }


        this.onSuccess = new OnSuccess(this, new OnSuccess.OnSuccessListener() {
            @Override
            public void onFault(String reason) {
                loadError(reason, isFirstLoad);
            }

            @Override
            public void onSuccess(String toJson) {

                // The response is parsed as NetJsonBean<PlanDetailsInfo>. On success the data goes
                // to loadSuccess; otherwise the message goes to loadError with the same
                // isFirstLoad.
                NetJsonBean<PlanDetailsInfo> bean = GsonTool.json2Bean(toJson, new TypeToken<NetJsonBean<PlanDetailsInfo>>() {
                }.getType());
                if (bean.isSuccess()) {
                    loadSuccess(bean.getData(), isFirstLoad);
                } else {
                    loadError(bean.getMsg(), isFirstLoad);
                }
            }
        });
        anchorImpl.get_plan_details_info(planId, queryType, onSuccess);
        commentView.setCommentType(planId, 3).getCommentsList(true);
    }

    private void loadRewardUsers() {
        // Any earlier ranking request is disposed first. Failures are ignored, which leaves the
        // last ranking on screen.
        if (rewardUsersOnSuccess != null) {
            rewardUsersOnSuccess.dispose();
        }

        Map<String, Object> map = new HashMap<>();
        map.put("rewardType", 1);
        map.put("contentId", planId);
        this.rewardUsersOnSuccess = new OnSuccess(this, new OnSuccess.OnSuccessListener() {
            @Override
            public void onFault(String reason) {
            }

            @Override
            public void onSuccess(String toJson) {

                NetJsonBean<RewardUsersInfo> bean = GsonTool.json2Bean(toJson, new TypeToken<NetJsonBean<RewardUsersInfo>>() {
                }.getType());
                if (bean.isSuccess()) {
                    loadRewardUsersSuccess(bean.getData());
                }
            }
        });
        anchorImpl.get_user_reward_ranking_list_info(map, rewardUsersOnSuccess);
    }

    private void loadRewardUsersSuccess(RewardUsersInfo rewardUsersInfo) {
        // A size of 0 hides the count label, the icon grid and the divider line. setTotalData
        // receives the whole list, but the visible list is capped at 18 cells, two rows of nine.
        // Example: with 20 users, the first 17 plus a collapsed toggle are shown; with exactly 18,
        // all are shown and there is no toggle.
        int size = ListUtil.getSize(rewardUsersInfo.getRewardRankList());
        rewardRankList = rewardUsersInfo.getRewardRankList();
        anpodTvRewardNumber.setText(String.format("%s人赞赏", size));
        anpodTvRewardNumber.setVisibility(size > 0 ? View.VISIBLE : View.GONE);
        anpodRlvReward.setVisibility(size > 0 ? View.VISIBLE : View.GONE);
        anpodLine.setVisibility(size > 0 ? View.VISIBLE : View.GONE);
        usersIconAdapter.setTotalData(rewardRankList);
        if (size > 18) {
            List<RewardUsersInfo.RewardRankListBean> newList = rewardUsersInfo.getRewardRankList().subList(0, 17);
            newList.add(new RewardUsersInfo.RewardRankListBean(false));
            usersIconAdapter.setNewData(newList);
        } else {
            usersIconAdapter.setNewData(rewardUsersInfo.getRewardRankList());
        }
    }

    /**
     * The empty-state and page-state switch run only on first load. A later reload with no data
     * keeps what is shown. Later reloads write into views that are already visible.
     */
    private void loadSuccess(PlanDetailsInfo planDetailsInfo, boolean isFirstLoad) {
        if (!isFirstLoad && planDetailsInfo == null) {
            return;
        }
        this.planDetailsInfo = planDetailsInfo;
        if (isFirstLoad) {
            if (planDetailsInfo == null) {
                apodStatusLayout.setEmptyText("暂无数据");
                apodStatusLayout.changePageState(MultipleStatusLayout.PageState.EMPTY);
                anpodLayoutCard.setVisibility(View.GONE);
                return;
            }
            anpodLayoutCard.setVisibility(View.VISIBLE);
            apodStatusLayout.changePageState(MultipleStatusLayout.PageState.NORMAL);
        }
        // Both null cases have returned by this point, so the details object here is the one just
        // stored.
        PlanDetailsInfo.AnchorPlanDetailsInfoBean anchorPlanDetails = this.planDetailsInfo.getAnchorPlanDetailsInfo();
        PlanDetailsInfo.AnchorPlanDetailsInfoBean.AnchorInfoBean anchorInfo = anchorPlanDetails.getAnchorInfo();
        PlanDetailsInfo.AnchorPlanDetailsInfoBean.PlanDetailsInfoBean planDetails = anchorPlanDetails.getPlanDetailsInfo();

        String uid = anchorPlanDetails.getAnchorInfo().getUid();
        // The comment view's recommend button is enabled only for a logged-in user with getIsKing
        // true who is not this plan's author.
        commentView.updateRecommnedBtnState(SignOutUtil.getIsLogin() && SignOutUtil.getIsKing() && !SignOutUtil.getUserId().equals(uid));

        anpodIvUpv.setPhotoData(anchorInfo.getAvatar(), anchorInfo.getIsKing());
        boolean hasWinLabel = false;
        if (!ListUtil.isEmpty(anchorPlanDetails.getWinLabelList())) {
            PlanDetailsInfo.WinLabelInfoBean winLabelInfoBean = anchorPlanDetails.getWinLabelList().get(0);
            anpod_aporv.updateUI(winLabelInfoBean.getWinLabeType(), winLabelInfoBean.getLabelContent());
            anpod_aporv.setVisibility(View.VISIBLE);
            hasWinLabel = true;
        } else {
            anpod_aporv.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(anchorInfo.getUsername())) {
            // When a win label is shown, names longer than 7 characters are cut. Example: a
            // 10-character name shows its first 7 characters followed by "...".
            if (hasWinLabel && anchorInfo.getUsername().length() > 7) {
                anpodTvUserName.setText(anchorInfo.getUsername().substring(0, 7) + "...");
            } else {
                anpodTvUserName.setText(anchorInfo.getUsername());
            }
        }
        // Empty skill strings are removed in place from the bean's own list before the list goes
        // to the tag adapter. INVISIBLE keeps the row's space when no skills remain.
        if (!ListUtil.isEmpty(anchorPlanDetails.getSpecialSkill())) {
            ListIterator<String> iterator = anchorPlanDetails.getSpecialSkill().listIterator();
            while (iterator.hasNext()) {
                if (StringUtils.isEmpty(iterator.next())) {
                    iterator.remove();
                }
            }
        }
        anpodRlvUserBeGoodAt.setVisibility(ListUtil.isEmpty(anchorPlanDetails.getSpecialSkill()) ? View.INVISIBLE : View.VISIBLE);
        userTagsAdapter.setNewData(anchorPlanDetails.getSpecialSkill());

        // An empty signature falls back to a fixed placeholder text.
        anpodTvUserSign.setText(StringUtils.isEmpty(anchorInfo.getSignature()) ? "这个家伙很懒什么都没留下" : anchorInfo.getSignature());
        anpodTvType.setText(planDetails.getLeagueMatch());
        anpodTvDate.setText(planDetails.getStartTime());
        GlideUtil.setCircleImg(this, planDetails.getHomeTeamLogoUrl(), anpodIvTeamLeft);
        GlideUtil.setCircleImg(this, planDetails.getAwayTeamLogoUrl(), anpodIvTeamRight);
        anpodTvTeamLeft.setText(planDetails.getHomeTeam());
        anpodTvTeamRight.setText(planDetails.getAwayTeam());
        // For basketball (篮球) and football (足球) the data line shows planContent. Any other sports
        // type shows currentRecommend.
        if ("篮球".equals(planDetails.getSportsType()) || "足球".equals(planDetails.getSportsType())) {
            anpodTvData.setText(planDetails.getPlanContent());
        } else {
            anpodTvData.setText(planDetails.getCurrentRecommend());
        }
        anpodTvTitle.setText(planDetails.getPlanTitle());
        // The analysis text is rendered as HTML. An empty value clears text left over from an
        // earlier load.
        if (!TextUtils.isEmpty(planDetails.getPlanAnalysis())) {
            anpodTvContent.setText(Html.fromHtml(planDetails.getPlanAnalysis()));
        } else {
            anpodTvContent.setText("");
        }
        // The watch-live button appears only when matchStartStatus is 1.
        anpodBtWatchLive.setVisibility(planDetails.getMatchStartStatus() == 1 ? View.VISIBLE : View.GONE);//直播按钮


        // These helpers read the planDetailsInfo field, which was assigned above, so they must run
        // after that assignment.
        updateMatchStatusUI(planDetails); // 战绩UI
        updateScoreUI(planDetails);  //比分UI
        updateFollowButtonUI();  //是否关注

        updateExpertList(); // 专家列表
        updateOtherRecommendList(); //其他推荐列表
    }

    private void updateMatchStatusUI(PlanDetailsInfo.AnchorPlanDetailsInfoBean.PlanDetailsInfoBean planDetailsInfoBean) {
        // Only win, lose and draw show an icon. Any other value, including null (which
        // TextUtils.equals accepts), hides it.
        anpodIvPlanStatus.setVisibility(View.VISIBLE);
        String planStatus = planDetailsInfoBean.getPlanStatus();
        if (TextUtils.equals(planStatus, "win")) {
            anpodIvPlanStatus.setImageResource(R.mipmap.win_icon);
        } else if (TextUtils.equals(planStatus, "lose")) {
            anpodIvPlanStatus.setImageResource(R.mipmap.lose_icon);
        } else if (TextUtils.equals(planStatus, "draw")) {
            anpodIvPlanStatus.setImageResource(R.mipmap.draw_icon);
        } else {
            anpodIvPlanStatus.setVisibility(View.GONE);
        }
    }

    private void updateOtherRecommendList() {
        // At most two plans are shown inline. With more, the first two are shown plus a footer
        // that opens the full list in a dialog. Footers are removed first so repeated loads do not
        // stack them. Example: 5 plans show items 0 and 1 plus the footer; 2 plans show both with
        // no footer.
        int size = ListUtil.getSize(planDetailsInfo.getThisEventOtherRecommendPlanList());
        if (size == 0) {
            anpodTvOtherRecommendTitle.setVisibility(View.GONE);
            anpodRlvOtherRecommend.setVisibility(View.GONE);
        } else {
            anpodTvOtherRecommendTitle.setVisibility(View.VISIBLE);
            anpodRlvOtherRecommend.setVisibility(View.VISIBLE);
        }
        otherRecommendAdapter.removeAllFooterView();
        if (size > 2) {
            otherRecommendAdapter.setNewData(planDetailsInfo.getThisEventOtherRecommendPlanList().subList(0, 2));
            otherRecommendAdapter.addFooterView(otherRecommendFooterView);
        } else {
            otherRecommendAdapter.setNewData(planDetailsInfo.getThisEventOtherRecommendPlanList());
        }
    }

    private void updateExpertList() {
        // Follows the same two-item rule as the other list, but the list view itself stays
        // visible. The gray line shows only for 1 or 2 items and is hidden when the list is empty
        // or when the footer is present.
        int size = ListUtil.getSize(planDetailsInfo.getThisExpertOtherPlanList());
        if (size == 0) {
            anpodTvExpertRecommendTitle.setVisibility(View.GONE);
        } else {
            anpodTvExpertRecommendTitle.setVisibility(View.VISIBLE);
        }

        expertRecommendAdapter.removeAllFooterView();
        if (size > 2) {
            expertRecommendAdapter.setNewData(planDetailsInfo.getThisExpertOtherPlanList().subList(0, 2));
            expertRecommendAdapter.addFooterView(expertFooterView);
            anpodGrayLine.setVisibility(View.GONE);
        } else {
            anpodGrayLine.setVisibility(size == 0 ? View.GONE : View.VISIBLE);
            expertRecommendAdapter.setNewData(planDetailsInfo.getThisExpertOtherPlanList());
        }
    }

    private void updateScoreUI(PlanDetailsInfo.AnchorPlanDetailsInfoBean.PlanDetailsInfoBean planDetailsInfo) {
        // Scores are always written. Status 0 shows "vs" in place of the score block; any other
        // status shows the scores. INVISIBLE keeps the layout space so the team row does not
        // shift.
        anpodTvNumberLeft.setText(String.valueOf(planDetailsInfo.getHomeTeamScore()));
        anpodTvNumberRight.setText(String.valueOf(planDetailsInfo.getAwayTeamScore()));
        if (planDetailsInfo.getMatchStartStatus() == 0) {
            tvVs.setVisibility(View.VISIBLE);
            anpodTeamLayoutNumber.setVisibility(View.INVISIBLE);
        } else if (planDetailsInfo.getMatchStartStatus() == 1) {
            tvVs.setVisibility(View.INVISIBLE);
            anpodTeamLayoutNumber.setVisibility(View.VISIBLE);
        } else {
            tvVs.setVisibility(View.INVISIBLE);
            anpodTeamLayoutNumber.setVisibility(View.VISIBLE);
        }
    }

    private void loadError(String reason, boolean isFirstLoad) {

        // On first load the page switches to the error state, whose reload action reruns
        // loadData(true). Later reloads keep the current content and only show the reason in a
        // toast.
        if (isFirstLoad) {
            apodStatusLayout.changePageState(MultipleStatusLayout.PageState.ERROR);
            anpodLayoutCard.setVisibility(View.GONE)
            ;
        }
        ToastUtils.show(this, reason);
    }

    private void jumpLive() {
        PlanDetailsInfo.RoomAnchorInfoBean roomAnchorInfo = this.planDetailsInfo.getAnchorPlanDetailsInfo().getRoomAnchorInfo();
        // Returns without navigating when the plan has no room info. liveInputType is passed as a
        // string, together with a fixed value of 1.
        if (roomAnchorInfo == null) return;
        IntentStart.jumpLiveRoom(this,
                String.valueOf(roomAnchorInfo.getLiveInputType()),
                1,
                roomAnchorInfo.getTitle(),
                roomAnchorInfo.getPullm3u8(),
                roomAnchorInfo.getUid(),
                roomAnchorInfo.getCoverImage());
    }

    private void reward() {
        // Checks run in order. The author must have isKing equal to 1. If IntentStart.starLogin
        // returns true, the method stops. The user must not be the author and must not be flagged
        // by currentUserIsAnchor. Finally, a rewardValue of 0 returns without any message.
        PlanDetailsInfo.AnchorPlanDetailsInfoBean anchorPlanDetailsInfo = this.planDetailsInfo.getAnchorPlanDetailsInfo();
        PlanDetailsInfo.AnchorPlanDetailsInfoBean.AnchorInfoBean anchorInfo = anchorPlanDetailsInfo.getAnchorInfo();
        if (anchorInfo.getIsKing() != 1) {
            this.showHintDialog("只有已认证河豚号作者才能接受赞赏哦！");
            return;
        }
        if (IntentStart.starLogin(this)) {
            return;
        }
        // ObjectUtils.equals accepts nulls on either side.
        if (ObjectUtils.equals(anchorInfo.getUid(), SignOutUtil.getUserId())) {
            this.showHintDialog("不能自己给自己赞赏哦");
            return;
        }
        if (anchorPlanDetailsInfo.getCurrentUserIsAnchor() == 1) {
            this.showHintDialog("主播无法进行赞赏哦！");
            return;
        }
        if (rewardValue == 0) {
            return;
        }
        commitReward(anchorInfo, anchorPlanDetailsInfo);
    }

    private void commitReward(PlanDetailsInfo.AnchorPlanDetailsInfoBean.AnchorInfoBean anchorInfo,
                              PlanDetailsInfo.AnchorPlanDetailsInfoBean anchorPlanDetailsInfo) {
        // Sends diamondNum as the current rewardValue. rewardType 1 and contentId match the keys
        // of the ranking request.
        Map<String, Object> map = new HashMap<>();
        map.put("authorId", anchorInfo.getUid());
        map.put("authorName", anchorInfo.getUsername());
        map.put("rewardTitle", anchorPlanDetailsInfo.getPlanDetailsInfo().getPlanTitle());
        map.put("rewardType", 1);
        map.put("contentId", planId);
        map.put("diamondNum", rewardValue);
        OnSuccess rewardOnSuccess = new OnSuccess(this, new OnSuccess.OnSuccessListener() {
            @Override
            public void onFault(String reason) {
                ToastUtils.show(NewPushOrderDetailsActivity.this, reason);
            }

            @Override
            public void onSuccess(String toJson) {
                // Parsed as a raw NetJsonBean because only the success flag, code and message are
                // read.
                NetJsonBean bean = GsonTool.json2Bean(toJson, NetJsonBean.class);
                if (bean.isSuccess()) {
                    ToastUtils.show(NewPushOrderDetailsActivity.this, "支付成功");
                    // Reloads the ranking so the new giver appears in the icon grid.
                    loadRewardUsers();
                } else {
                    // The code balance_not_enough offers a dialog that leads to the exchange
                    // center. Any other failure shows the server message in a toast.
                    if ("balance_not_enough".equals(bean.getCode())) {
                        ConfirmDialog dialog = new ConfirmDialog(NewPushOrderDetailsActivity.this, "宝石不足", "您的宝石不足，是否立即去兑换").setBtnConfirm("立即兑换");
                        dialog.setOnClickListener(new ConfirmDialog.OnClickListener() {
                            @Override
                            public void onConfirm() {
                                IntentStart.star(NewPushOrderDetailsActivity.this, ExchangeCenterActivity.class);
                            }

                            @Override
                            public void onCancel() {
                            }
                        });
                        dialog.showDialog();
                    } else {
                        ToastUtils.show(NewPushOrderDetailsActivity.this, bean.getMsg());
                    }
                }
            }
        });
        // Each request gets its own callback, kept so that onDestroy can dispose it.
        rewardOnSuccessList.add(rewardOnSuccess);
        anchorImpl.save_user_reward(map, rewardOnSuccess);
    }

    private void showHintDialog(String hint) {
        new ConfirmCancelDialog(this)
                .showDialog()
                .setTvTitle(hint);
    }

    private void showRewardUsersDialog() {
        // Opens the ranking dialog with type 1, matching the rewardType used by the ranking
        // request.
        RewardUsersDialog dialog = new RewardUsersDialog(this, 1, planId);
        dialog.show();
    }

    private void followOrUnFollow() {
        // roomId is the author's uid as a string, and subscriptionMark is the target state.
        // Example: attentionMark 1 sends 0 (unfollow). After success the local mark becomes 0 and
        // the button is redrawn as "+ 关注". The mark changes only after the server reports success,
        // so a failure leaves the button unchanged.
        Map<String, Object> map = new HashMap<>();
        map.put("roomId", "" + this.planDetailsInfo.getAnchorPlanDetailsInfo().getAnchorInfo().getUid());
        int attentionMark = this.planDetailsInfo.getAnchorPlanDetailsInfo().getAttentionMark();
        // the mark to apply once the follow/unfollow request succeeds
        int newAttentionMark = (attentionMark == 1 ? 0 : 1);
        map.put("subscriptionMark", newAttentionMark);
        this.followOnSuccess = new OnSuccess(NewPushOrderDetailsActivity.this, new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String toJson) {
                NetJsonBean<AttentionTotal> bean = GsonTool.json2Bean(toJson, new TypeToken<NetJsonBean<AttentionTotal>>() {
                }.getType());
                if (bean.isSuccess()) {
                    planDetailsInfo.getAnchorPlanDetailsInfo().setAttentionMark(newAttentionMark);
                    updateFollowButtonUI();
                } else {
                    followError(bean.getMsg());
                }
            }

            @Override
            public void onFault(String reason) {
                followError(reason);
            }
        });
        anchorImpl.careAnchor(map, followOnSuccess);
    }

    private void followError(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    private void updateFollowButtonUI() {
        // A showMark of 0 hides the follow button entirely. Otherwise its style and text follow
        // attentionMark.
        this.anpodBtFollow.setVisibility(this.planDetailsInfo.getAnchorPlanDetailsInfo().getShowMark() == 0 ? View.GONE : View.VISIBLE);
        boolean isFollow = this.planDetailsInfo.getAnchorPlanDetailsInfo().getAttentionMark() == 1;
        if (isFollow) {
            this.anpodBtFollow.setBackground(getDrawable(R.drawable.shape_grey_20));
            this.anpodBtFollow.setText("已关注");
        } else {
            this.anpodBtFollow.setBackground(getDrawable(R.drawable.shape_green_linear));
            this.anpodBtFollow.setText("+ 关注");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        if (event.getMsgId() == 6 || event.getMsgId() == 7) {
            loadData(false);
        }
    }

    @Override
    protected void onDestroy() {
        if (this.followOnSuccess != null) {
            this.followOnSuccess.dispose();
        }
        if (this.rewardUsersOnSuccess != null) {
            this.rewardUsersOnSuccess.dispose();
        }
        for (OnSuccess rewardOnSuccess : rewardOnSuccessList) {
            rewardOnSuccess.dispose();
        }
        if (this.onSuccess != null) {
            this.onSuccess.dispose();
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    /**
     * These three are assigned with findViewById in onCreate from the activity layout, not by the
     * injector.
     */
    TextView titleText;
    ImageView backBtn;
    MultipleStatusLayout apodStatusLayout;
}
