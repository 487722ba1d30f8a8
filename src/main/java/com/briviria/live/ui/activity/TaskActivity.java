/*
 * Shows the task centre: a header filled from the UserInfoBean passed in the launch intent, a grid
 * of sign-in tasks and a two-tab pager of task fragments. Loading is a chain of network calls
 * started from initView: signIn, then taskHead, then task("3"), where each success handler starts
 * the next step. The sign-in dialog can hold the chain until its click listener fires. The pager
 * and tab indicator are set up as soon as the sign-in call returns, whether it succeeds or fails,
 * and every resume after the first reruns the chain from taskHead.
 */
package com.briviria.live.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.briviria.live.R;
import com.briviria.live.dialog.HongDialog;
import com.briviria.live.modle.MoreMode;
import com.briviria.live.modle.NetJsonBean;
import com.briviria.live.modle.ReplyTaskHeadMode;
import com.briviria.live.modle.ReplyTaskListMode;
import com.briviria.live.modle.ReplyTaskMode;
import com.briviria.live.modle.ReplyTaskSignInMode;
import com.briviria.live.modle.response.UserInfoBean;
import com.briviria.live.newtwork.AnchorImpl;
import com.briviria.live.ui.adapter.TaskAdapter;
import com.briviria.live.ui.fragment.TaskDayFragment;
import com.briviria.live.ui.fragment.TaskNewFragment;
import com.briviria.live.ui.myaccount.TabNavigatorMyaccountAdapter;
import com.briviria.live.utils.CommonUtils;
import com.briviria.live.utils.Constants;
import com.briviria.live.utils.GlideUtil;
import com.briviria.live.utils.IntentStart;
import com.sunsta.bear.engine.GlideEngine;
import com.sunsta.bear.faster.Convert;
import com.sunsta.bear.faster.DataService;
import com.sunsta.bear.model.adapter.SmartFragmentStatePagerAdapter;
import com.sunsta.bear.presenter.net.InternetException;
import com.sunsta.bear.view.AliActivity;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

public class TaskActivity extends AliActivity implements View.OnClickListener {
    private ViewPager viewPager;
    /**
     * fragments and titles are parallel lists matched by index; both are filled once in initView
     * and handed to the pager adapter in sequence45.
     */
    private final List<Fragment> fragments = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();
    /**
     * Backing list of the sign-in grid, shared with signAdapter, so sequence3 clears and refills
     * it in place instead of replacing it.
     */
    private List<ReplyTaskListMode> signMod;
    private TaskAdapter signAdapter;
    private CommonNavigator commonNavigator;
    private MagicIndicator magicIndicator;
    private ImageView ivLevel;
    private TextView tvJoin;
    private TextView tvHeatNumber;
    private TextView tvJiFenNumber;
    private TextView tvProgressLevel;
    private ProgressBar progressLevel;
    private TextView daySignt;
    private TextView tvDemonNumber;
    private TextView tvGemNumber;
    private TextView tvGeminfo;
    /**
     * Rich text shown by the rule button; sequence3 replaces it only with a non-empty rule, so a
     * later empty rule keeps the one stored before.
     */
    private String checkLevelInfoHtmlCode = "";
    private TextView txDemon;
    private UserInfoBean userInfoBean;
    private static final String USER_BEAN = "userBean";
    /**
     * Stores "FROM" as false, which makes the level button open MyLevelActivity instead of
     * finishing; the user bean is attached only when non-null, and without it the header keeps its
     * layout defaults.
     */
    public static void startActivity(Context context, UserInfoBean userInfoBean) {
        Intent intent = new Intent(context, TaskActivity.class);
        intent.putExtra("FROM", false);
        if (userInfoBean != null) {
            intent.putExtra(USER_BEAN, userInfoBean);
        }
        context.startActivity(intent);
    }

    /**
     * Tells the first onResume, which follows initView's own load, apart from later ones that must
     * refresh.
     */
    private boolean isFirst = true;

    @Override
    public void initView() {
        setContentView(R.layout.activity_task);
        commonNavigator = new CommonNavigator(this);
        viewPager = findViewById(R.id.vp_content);
        magicIndicator = findViewById(R.id.tab_Layout);
        ivLevel = findViewById(R.id.ivLevel);
        RecyclerView recyclerview1 = findViewById(R.id.recyclerview1);
        TextView txMall = findViewById(R.id.txMall);
        TextView txGameHall = findViewById(R.id.tv_game_hall);
        tvHeatNumber = findViewById(R.id.tvHeatNumber);
        daySignt = findViewById(R.id.daySignt);
        TextView txLevel = findViewById(R.id.txLevel);
        ImageView ivHead = findViewById(R.id.ivHead);
        TextView tvName = findViewById(R.id.tvName);
        ImageView fmuIvLevel = findViewById(R.id.fmu_iv_level);
        ImageView grade = findViewById(R.id.grade);
        tvJoin = findViewById(R.id.tvJoin);
        tvJiFenNumber = findViewById(R.id.tvJiFenNumber);
        TextView tvRule = findViewById(R.id.tvRule);
        tvDemonNumber = findViewById(R.id.tvDemonNumber);
        tvGemNumber = findViewById(R.id.tvGemNumber);
        tvGeminfo = findViewById(R.id.tvGeminfo);
        txDemon = findViewById(R.id.txDemon);

        progressLevel = findViewById(R.id.progress_level);
        tvProgressLevel = findViewById(R.id.tv_progress_level);

        ProgressBar topPb = getInaBarlayout().getTopPb();
        txGameHall.setOnClickListener(this);
        txDemon.setOnClickListener(this);
        txMall.setOnClickListener(this);
        txLevel.setOnClickListener(this);
        tvRule.setOnClickListener(this);
        tvGeminfo.setOnClickListener(this);

        // Fragments are added in the same order as their titles because the pager and the tab
        // navigator both look them up by position.
        fragments.add(new TaskDayFragment());
        fragments.add(new TaskNewFragment());
        titles.add("日常任务");
        titles.add("新手任务");
        Intent data = getIntent();
        if(data != null){
            userInfoBean= (UserInfoBean) getIntent().getSerializableExtra(USER_BEAN);
            if(userInfoBean != null){
                tvName.setText(userInfoBean.getUsername());
                GlideUtil.setCircleImg(this, userInfoBean.getAvatar(), ivHead);
                fmuIvLevel.setImageResource(CommonUtils.getLevelIcon(userInfoBean.getLevel()));
                // Progress is measured within the current level: with a current-level floor of
                // 100, a next threshold of 300 and current experience of 150, the bar gets max 200
                // and progress 50.
                progressLevel.setMax(userInfoBean.getNextExperience() - userInfoBean.getCurrentLevelExperience());
                progressLevel.setProgress(userInfoBean.getCurrentExperience() - userInfoBean.getCurrentLevelExperience());
                tvProgressLevel.setText(String.format(getString(R.string.vip_level), userInfoBean.getCurrentExperience(), userInfoBean.getNextExperience()));
                // At "LV.16" a fixed message replaces the remaining-experience text; otherwise the
                // gap is next minus current experience, 150 in the example above.
                if ("LV.16".equals(userInfoBean.getLevel())) {
                    tvJoin.setText("您已达到巅峰，更多等级敬请期待！");
                } else {
                    tvJoin.setText(String.format(getString(R.string.worse_up), (userInfoBean.getNextExperience() - userInfoBean.getCurrentExperience()), CommonUtils.getLevelString(userInfoBean.getLevel())));
                }
                // parseInt throws on a non-numeric VIP level id; the catch then leaves the grade
                // image as it was.
                try {
                    grade.setImageResource(CommonUtils.getMilitaryIcon(Integer.parseInt(userInfoBean.getVipLevelId())));
                } catch (Exception ignored) {
                }
            }
        }

        // With four columns and item 6 spanning two, items 0 to 3 fill the first row and items 4,
        // 5 and 6 exactly fill the second.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4, RecyclerView.VERTICAL, false);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (position == 6) {
                    return 2;
                } else {
                    return 1;
                }
            }
        });
        recyclerview1.setLayoutManager(gridLayoutManager);
        signMod = new ArrayList<>();
        signAdapter = new TaskAdapter(mContext, signMod, 3);
        recyclerview1.setAdapter(signAdapter);
        /***
         * 签到弹框接口
         */
        addDispose(AnchorImpl.api().signIn().compose(Convert.io_main()).subscribe(replyTaskSignInModeNetJsonBean -> {
            doSequence1(replyTaskSignInModeNetJsonBean);
        }, new InternetException() {
            @Override
            public void onError(int type, String msg) {
                inaBarlayout.setPbVisibility(View.GONE);
                sequence45();
            }

        }));

        topPb.setProgress(50);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The first resume is skipped because initView has already started the load.
        if (isFirst) {
            isFirst = false;
        } else {
            sequence2();

        }
    }
    //处理签到数据
    private void doSequence1(NetJsonBean<ReplyTaskSignInMode> result) {
        ReplyTaskSignInMode replyHead = result.getData();
        sequence45();
        if (replyHead != null) {
            if (replyHead.getIsSigned() == 1) {
                sequence2();
            } else {
                MoreMode moreMode = new MoreMode();
                moreMode.setNumber1(replyHead.getSignInDays());
                // Days left out of seven: with 3 sign-in days the dialog gets 3 and 4.
                moreMode.setNumber2(7 - replyHead.getSignInDays());
                moreMode.setLevel1(replyHead.getObtainPoints());
                moreMode.setLevel2(replyHead.getObtainFishBalls());
                moreMode.setLevel3(replyHead.getObtainDiamonds());

                HongDialog.PosterBuilder posterBuilder = new HongDialog.PosterBuilder(this, moreMode);
                HongDialog hongDialog = posterBuilder.getDialog().create();
                hongDialog.setOnSmartClickListener(hongBean -> sequence1Confirm(hongBean));
                hongDialog.show();

            }
        } else {
            sequence2();
        }
    }

    /**
     * The dialog's string argument is not used; any confirm just continues the chain.
     */
    private void sequence1Confirm(String hongBean) {
        sequence2();
    }

    /**
     * Requests the header data; on failure the chain ends here after the progress bar is hidden.
     */
    private void sequence2() {
        addDispose(AnchorImpl.api().taskHead().compose(Convert.io_main()).subscribe(
                taskHeadNetJsonBean -> doSequence2(taskHeadNetJsonBean),
                new InternetException() {
                    @Override
                    public void onError(int type, String msg) {
                        inaBarlayout.setPbVisibility(View.GONE);
                    }
                }));
    }
    //处理等级与热度
    private void doSequence2(NetJsonBean<ReplyTaskHeadMode> taskHeadNetJsonBean) {
        // Each text gets its default from defaultEmpty, an empty string for the title and "0" for
        // the three counts, and the level image is loaded from the returned URL.
        inaBarlayout.setPbVisibility(View.GONE);
        ReplyTaskHeadMode result = taskHeadNetJsonBean.getData();
        if (result != null) {
            tvHeatNumber.setText(DataService.getInstance().defaultEmpty(result.getMyTitle(), ""));
            tvJiFenNumber.setText(DataService.getInstance().defaultEmpty(result.getMyPoints(), "0"));
            tvDemonNumber.setText(DataService.getInstance().defaultEmpty(result.getFishBallsByTask(), "0"));
            tvGemNumber.setText(DataService.getInstance().defaultEmpty(result.getDiamondsByTask(), "0"));
            //图片从服务器加载
            GlideEngine.getInstance().loadImage(result.getMyTitleThumbUrl(), ivLevel);
        }
        // Runs even when the head data is null, so the task list still loads.
        sequence3();

    }
    //拿到任务列表
    private void sequence3() {
        // The list returned for type "3" feeds the sign-in grid; null data hides the progress bar
        // and leaves the grid, rule and day count unchanged.
        addDispose(AnchorImpl.api().task("3").compose(Convert.io_main()).subscribe(
                list -> {
                    ReplyTaskMode replyTaskMode = list.getData();
                    if (replyTaskMode == null) {
                        inaBarlayout.setPbVisibility(View.GONE);
                        return;
                    }
                    List<ReplyTaskListMode> signList = replyTaskMode.getTaskList();
                    // A missing or empty list leaves the previous grid contents in place instead
                    // of clearing them.
                    if (signList != null && signList.size() != 0) {
                        signMod.clear();
                        signMod.addAll(signList);
                        signAdapter.notifyDataSetChanged(signMod);
                    }
                    if (!TextUtils.isEmpty(replyTaskMode.getTaskRule())) {
                        checkLevelInfoHtmlCode = replyTaskMode.getTaskRule();
                    }
                    // The day count is wrapped in bold, coloured font markup and rendered through
                    // Html.fromHtml, so with 5 signed days only the 5 is highlighted.
                    String str_ = "已连续签到<b><font color=\"#00BD7E\">" + replyTaskMode.getSignedDays() + "</font></b>天";
                    daySignt.setText(Html.fromHtml(str_));
                    inaBarlayout.setPbVisibility(View.GONE);
                },
                new InternetException() {
                    @Override
                    public void onError(int type, String msg) {
                        showToast("服务器异常");
                        inaBarlayout.setPbVisibility(View.GONE);
                    }
                }));
    }

    private void sequence45() {
        // Binds the MagicIndicator to the ViewPager so swipes and tab clicks stay in step, then
        // selects page 0 in both; onPageSelected(0) highlights the first tab before any
        // page-change event arrives.
        viewPager.setAdapter(new SmartFragmentStatePagerAdapter(this.getSupportFragmentManager(), fragments, titles));
        TabNavigatorMyaccountAdapter tabNavigatorMyaccountAdapter = new TabNavigatorMyaccountAdapter(titles, viewPager, 0.0F);//2.通过CommonNavigator 实现指示器 关联viewPager结合在一起使用
        commonNavigator.setAdapter(tabNavigatorMyaccountAdapter);
        commonNavigator.setAdjustMode(true);
        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, viewPager);
        commonNavigator.onPageSelected(0);
        viewPager.setCurrentItem(0);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txMall:
                IntentStart.toHtmlMall(mContext, "");
                break;
            case R.id.txLevel:
                // "FROM" defaults to true when absent, so a launch without the extra finishes
                // here, while startActivity stores false and so opens MyLevelActivity.
                if (getIntent().getBooleanExtra("FROM", true))
                    finish();
                else {
                    Intent home = new Intent(mContext, MyLevelActivity.class);
                    // MyLevelActivity receives "FROM" as the int 1, not a boolean.
                    home.putExtra("FROM", 1);
                    startActivity(home);
                }
                break;
            case R.id.tv_game_hall:
                Bundle bundle = new Bundle();
                bundle.putString("title","鱼蛋乐园");
                bundle.putString("url", Constants.getYXHallUrl());
                IntentStart.star(mContext,HtmlGameActivity.class,bundle);
                break;
            case R.id.txDemon: {
                Bundle b = new Bundle();
                b.putString("url", Constants.BASE_URL_H5 + "graderule");
                b.putString("title", "河豚等级攻略");
                IntentStart.star(this, HtmlActivity.class, b);
                break;
            }
            case R.id.tvGeminfo: {

                Bundle b = new Bundle();
                b.putString("url", Constants.BASE_URL + "topic/H5/levelinfo/");
                b.putString("title", "宝石等级攻略");
                IntentStart.star(this, HtmlActivity.class, b);
                break;
            }

            case R.id.tvRule:
                Intent checkLevelInfo = new Intent(this, ShowRichTextActivity.class);
                // Passes the rule text last stored by sequence3.
                checkLevelInfo.putExtra("rich_text", checkLevelInfoHtmlCode);
                checkLevelInfo.putExtra("title", "签到规则");
                startActivity(checkLevelInfo);
                break;

        }

    }
}
