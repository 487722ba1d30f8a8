/*
 * Shows a topic's detail page: a collapsing header filled from a topic-info request, with two tabs
 * of posts for that topic under it. init reads topicId from the launching intent before anything
 * else, because initViewPager and initDate both use it. It then sets up the toolbar, the pager and
 * tabs, and starts the request. On success, showData sets topicName and fills the header views;
 * both the collapsed toolbar title and the floating button's publish check depend on that name.
 * Clicks on the floating button and the recommend icon arrive through onViewClick.
 */
package com.briviria.live.ui.activity.topic;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.ButterKnife;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.gson.reflect.TypeToken;
import com.briviria.live.R;
import com.briviria.live.base.BaseActivity;
import com.briviria.live.modle.NetJsonBean;
import com.briviria.live.modle.OnSuccess;
import com.briviria.live.modle.http.HotTopicDetails;
import com.briviria.live.newtwork.AnchorImpl;
import com.briviria.live.ui.activity.login.LoginActivity;
import com.briviria.live.ui.circle.AppBarStateChangeListener;
import com.briviria.live.ui.circle.TopicPostListFragment;
import com.briviria.live.ui.circle.publish.PublishingCircleActivity;
import com.briviria.live.utils.GlideUtil;
import com.briviria.live.utils.GsonTool;
import com.briviria.live.utils.HthRecommendUtil;
import com.briviria.live.utils.IntentStart;
import com.briviria.live.utils.SignOutUtil;
import com.briviria.live.utils.ToastUtils;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

import java.util.ArrayList;
import java.util.List;

public class TopicDetailsActivity2 extends BaseActivity {

    /**
     * These view fields, and the ones declared further down, are assigned by
     * TopicDetailsActivity2$$ViewInjector when ButterKnife.inject runs.
     */
    AppBarLayout appBarLayout;
    Toolbar mToolbar;
    TabLayout mTableLayout;
    ViewPager2 nativeViewPager;

    private final AnchorImpl mAnchorImpl = new AnchorImpl();

    /**
     * Tab labels indexed by pager position: entry 0 labels the list created with type 1, entry 1
     * the list with type 2.
     */
    private final String[] strings = {"全部", "最热"};

    @Override
    protected int getLayoutId() {
        return R.layout.activity_topic_detail2;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.inject(this);
    }

    @Override
    protected void init() {
        // Looks these two up again by id; they are the same views the injector binds for these
        // ids.
        mTableLayout = (TabLayout) this.findViewById(R.id.natureTableLayout);
        nativeViewPager = (ViewPager2) this.findViewById(R.id.natureViewPager);
        if (getIntent() != null) {
            // A missing extra leaves topicId at 0, which onViewClick treats as missing topic info
            // and uses to block publishing.
            topicId = getIntent().getIntExtra("topicId", 0);
        }

        mToolbar.setTitleTextColor(Color.BLACK);
        mToolbar.setNavigationOnClickListener(v -> TopicDetailsActivity2.this.onBackPressed());
        // The title shows only while the header is collapsed. On COLLAPSED it is set to topicName
        // when empty, and the back_btn_icon is used. Any other state clears the title and switches
        // to nav_back_normal. Before showData runs, topicName is still null.
        appBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                if (state == State.COLLAPSED) {
                    if (TextUtils.isEmpty(mToolbar.getTitle())) {
                        mToolbar.setTitle(topicName);
                    }
                    mToolbar.setNavigationIcon(R.mipmap.back_btn_icon);
                } else {
                    if (!TextUtils.isEmpty(mToolbar.getTitle()))
                        mToolbar.setTitle("");
                    mToolbar.setNavigationIcon(R.mipmap.nav_back_normal);
                }
            }
        });

        initViewPager();
        initDate();
    }

    ImageView ivBackground;
    ImageView ivRecommend;
    ImageView ivHead;
    TextView tvTitle;
    TextView tvValue;
    TextView tvDiscussion;
    TextView tvHeat;
    ImageView ivHot;
    TextView tvHotNo;

    /**
     * For fab, a logged-out user is sent to LoginActivity. Otherwise publishing needs both a
     * nonzero topicId and the topicName that showData sets, so a click before the topic request
     * succeeds shows the failure toast. The bundle then carries both values to
     * PublishingCircleActivity.
     */
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.fab:
                if (!SignOutUtil.getIsLogin()) {
                    IntentStart.star(this, LoginActivity.class);
                    return;
                }
                if (topicId == 0 || TextUtils.isEmpty(topicName)) {
                    ToastUtils.show(this, "话题信息获取失败");
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putInt("topic_id", topicId);
                bundle.putString("topic_name", topicName);
                IntentStart.starLogin(this, PublishingCircleActivity.class, bundle);
                break;
            case R.id.hth_recommend:
                // Passes the fixed value 15 and the topic id as a string; for example, topicId 42
                // is sent as "42".
                HthRecommendUtil.recommendHth(this, 15, String.valueOf(topicId), false);
                break;
        }
    }


    /**
     * Holds one fragment per tab. The adapter uses it for getItemCount (two) and reads from it
     * only past position 1, since positions 0 and 1 always get fresh instances.
     */
    public final List<Fragment> nativeFragments = new ArrayList<>();

    private void initViewPager() {
        nativeFragments.add(TopicPostListFragment.newInstance(topicId, 1));
        nativeFragments.add(TopicPostListFragment.newInstance(topicId, 2));
        nativeViewPager.setAdapter(new FragmentStateAdapter(TopicDetailsActivity2.this) {

            @NonNull
            @Override
            public Fragment createFragment(int position) {
                // Builds a new fragment on each call instead of reusing nativeFragments, so each
                // page the adapter creates is its own instance. Position 0 lists type 1 and
                // position 1 type 2, both for the same topicId.
                if (position == 0) {
                    return TopicPostListFragment.newInstance(topicId, 1);
                } else if (position == 1) {
                    return TopicPostListFragment.newInstance(topicId, 2);
                }
                return nativeFragments.get(position);
            }

            @Override
            public int getItemCount() {
                return nativeFragments.size();
            }

            /**
             * @return 获取唯一item id
             */
            @Override
            public long getItemId(int position) {
                return super.getItemId(position);
            }

            @Override
            public boolean containsItem(long itemId) {
                return super.containsItem(itemId);
            }
        });

        // 预加载的页面数
        nativeViewPager.setOffscreenPageLimit(1);

        nativeViewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Stops any video still playing on the page being left, so playback does not
                // continue behind the newly selected tab.
                GSYVideoManager.releaseAllVideos();//页面切换时释放播放器
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
            }
        });

        //ViewPager2和TabLayout联动
        new TabLayoutMediator(mTableLayout, nativeViewPager, (tab, position) -> tab.setText(strings[position])).attach();

    }

    private int topicId;
    private String topicName;

    public void initDate() {
        // The response is parsed as NetJsonBean<HotTopicDetails>. A success with data goes to
        // showData, a success with null data changes nothing, and a non-success shows the returned
        // message as a short toast.
        mAnchorImpl.getTopicInfo(topicId, new OnSuccess(TopicDetailsActivity2.this, new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String json) {
                NetJsonBean netJsonBean = GsonTool.json2Bean(json, new com.google.gson.reflect.TypeToken<NetJsonBean<HotTopicDetails>>() {
                }.getType());
                if (netJsonBean.isSuccess()) {
                    if (netJsonBean.getData() != null) {
                        showData((HotTopicDetails) netJsonBean.getData());
                    }
                } else {
                    Toast.makeText(TopicDetailsActivity2.this, netJsonBean.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFault(String errorMsg) {

            }
        }));
    }

    private void showData(HotTopicDetails body) {

        // The recommend icon shows only when the user is logged in and getIsKing is true;
        // INVISIBLE hides it but keeps its layout space.
        if (SignOutUtil.getIsLogin() && SignOutUtil.getIsKing()) {
            ivRecommend.setVisibility(View.VISIBLE);
        } else {
            ivRecommend.setVisibility(View.INVISIBLE);
        }

        // Storing topicName here is what lets the floating button publish and the collapsed
        // toolbar show a title. The button is made visible only for a non-empty name.
        topicName = body.getHotPointInfo().getText();

        if (!TextUtils.isEmpty(topicName)) {
            btnFab.setVisibility(View.VISIBLE);
        }
        tvTitle.setText(topicName);
        tvValue.setText(body.getHotPointInfo().getTopic());
        GlideUtil.setRoundedCornersImg(this, body.getHotPointInfo().getImg(),ivHead, R.mipmap.default_icon);
        String bgImg = body.getHotPointInfo().getBgImg();
        // The background uses bgImg, or the topic's own image when bgImg is empty; the color
        // resource is the placeholder.
        GlideUtil.setImg(TopicDetailsActivity2.this, TextUtils.isEmpty(bgImg)?body.getHotPointInfo().getImg():bgImg, ivBackground, R.color.color_79807e);
        tvDiscussion.setText("讨论：" + body.getHotPointInfo().getCommentCount());
        tvHeat.setText("热度：" + body.getHotPointInfo().getHotValue());
        // Labels 1, 2 and 3 pick the hot, burst and new icons; any other value hides the icon.
        int topicLabel = body.getHotPointInfo().getTopicLabel();
        if (topicLabel == 1) {
            ivHot.setImageResource(R.mipmap.icon_hot);
        } else if (topicLabel == 2) {
            ivHot.setImageResource(R.mipmap.icon_burst);
        } else if (topicLabel == 3) {
            ivHot.setImageResource(R.mipmap.icon_new);
        } else {
            ivHot.setVisibility(View.GONE);
        }

        // A rank of 3 shows as 热榜NO.3; a rank of 0 or below hides the line.
        if (body.getHotPointInfo().getRank() > 0) {
            tvHotNo.setText(String.format("热榜NO.%s", body.getHotPointInfo().getRank()));
        } else {
            tvHotNo.setVisibility(View.GONE);
        }
    }

    Button btnFab;

}
