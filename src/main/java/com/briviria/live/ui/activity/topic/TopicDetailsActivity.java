/*
 * Shows one topic: a header with the title, description, read and comment counts and a sized cover
 * image, above a two-tab pager of comment lists. init reads topicId from the launching intent
 * first, because both the join button and the comment fragments depend on it, then builds the
 * pager and fetches the topic info. showData fills the header from the fetched details and sizes
 * the cover with calcImg. Tapping the cover opens a full-screen viewer through the shared
 * Transferee instance, which onDestroy releases. Switching tabs stops all GSY video playback.
 */
package com.briviria.live.ui.activity.topic;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.gson.reflect.TypeToken;
import com.hitomi.tilibrary.style.index.NumberIndexIndicator;
import com.hitomi.tilibrary.style.progress.ProgressPieIndicator;
import com.hitomi.tilibrary.transfer.TransferConfig;
import com.hitomi.tilibrary.transfer.Transferee;
import com.briviria.live.R;
import com.briviria.live.base.BaseActivity;
import com.briviria.live.modle.NetJsonBean;
import com.briviria.live.modle.OnSuccess;
import com.briviria.live.modle.http.HotTopicDetails;
import com.briviria.live.newtwork.AnchorImpl;
import com.briviria.live.ui.activity.login.LoginActivity;
import com.briviria.live.utils.GlideUtil;
import com.briviria.live.utils.GsonTool;
import com.briviria.live.utils.IntentStart;
import com.briviria.live.utils.ScreenUtils;
import com.briviria.live.utils.SignOutUtil;
import com.briviria.live.utils.StateUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.vansz.glideimageloader.GlideImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 话题详情页面
 */
public class TopicDetailsActivity extends BaseActivity {
    /**
     * Tab titles by pager position: hot first and latest second, matching the popularity values 1
     * and 0 used for the fragments.
     */
    private String[] strings = new String[]{"热门", "最新"};
    private TabLayout mTableLayout;
    /**
     * Stays 0 when the intent has no topicId extra.
     */
    private int topicId;
    ViewPager2 nativeViewPager;
    /**
     * The pager adapter reads only its size. It builds new fragments for positions 0 and 1 itself.
     */
    public List<Fragment> nativeFragments = new ArrayList<>();
    //嵌套滚动控件
    SmartRefreshLayout mRefreshLayout;


    TextView tv_title, tv_value, tv_read, tv_discuss, tv_join;
    ImageView image1;


    private AnchorImpl mAnchorImpl = new AnchorImpl();

    /**
     * Image viewer created in init and destroyed in onDestroy.
     */
    private Transferee transferee;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StateUtils.setLightStatusBar(this, true);
        StateUtils.setStatusBarColor(this, R.color.white);
        setBar(true);
        setBark();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_topic_detail;
    }

    @Override
    protected void init() {
        setTitleNoBack("话题详情");
        mTableLayout = findViewById(R.id.natureTableLayout);
        nativeViewPager = findViewById(R.id.natureViewPager);

        // topicId must be read before initViewPager, which passes it to every CommentListFragment.
        if (getIntent() != null) {
            topicId = getIntent().getIntExtra("topicId", 0);
        }
        // Joining requires login. Logged-out users are sent to LoginActivity, and others go to
        // IntentStart.toPublishingTopic with this topic's id.
        tv_join.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!SignOutUtil.getIsLogin()) {
                    Intent intent = new Intent(TopicDetailsActivity.this, LoginActivity.class);
                    startActivity(intent);
                } else {
                    IntentStart.toPublishingTopic(TopicDetailsActivity.this, topicId);
                }

            }
        });
        transferee = Transferee.getDefault(this);


        // Load-more is disabled on the outer layout. The callbacks below only finish its refresh.
        mRefreshLayout.setEnableLoadMore(false);
        initViewPager();
        initDate();
    }

    private void initViewPager() {
        //popularity 热度 0最新 1最热,
        nativeFragments.add(CommentListFragment.newInstance(topicId, 1));
        nativeFragments.add(CommentListFragment.newInstance(topicId, 0));

        nativeViewPager.setAdapter(new FragmentStateAdapter(this) {
            @Override
            public Fragment createFragment(int position) {

                // Position 0 builds the hot list (popularity 1) and position 1 the latest list
                // (popularity 0), with a new instance on each call.
                if (position == 0) {
                    return CommentListFragment.newInstance(topicId, 1);
                } else if (position == 1) {
                    return CommentListFragment.newInstance(topicId, 0);
                } else {
                    return nativeFragments.get(position);
                }
            }

            @Override
            public int getItemCount() {
                return nativeFragments.size();
            }

            @Override
            public long getItemId(int position) {
                return super.getItemId(position);
            }

            @Override
            public boolean containsItem(long itemId) {
                return super.containsItem(itemId);
            }
        });
        nativeViewPager.setOffscreenPageLimit(1);
        // Turns off saving and restoring of this pager's view state.
        nativeViewPager.setSaveEnabled(false);

        //设置监听
        nativeViewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Stops any video still playing on the page being left.
                GSYVideoManager.releaseAllVideos();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
            }
        });
        // Tab labels come from strings by position. attach links tab selection to pager paging.
        new TabLayoutMediator(mTableLayout, nativeViewPager, (tab, position) -> {
            tab.setText(strings[position]);
        }).attach();
    }

    public void initDate() {
        // Loads the header details for topicId. A fault only ends any refresh and shows no
        // message.
        mAnchorImpl.getTopicInfo(topicId, new OnSuccess(this, new OnSuccess.OnSuccessListener() {
            @Override
            public void onFault(String errMsg) {
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh();
                }
            }

            @Override
            public void onSuccess(String msg) {

                NetJsonBean<HotTopicDetails> bean = GsonTool.json2Bean(msg, new TypeToken<NetJsonBean<HotTopicDetails>>() {
                }.getType());
                // A successful response with null data changes nothing, and a failed one shows the
                // server's message.
                if (bean.isSuccess()) {
                    if (bean.getData() != null) {

                        showData(bean.getData());
                    }
                } else {
                    Toast.makeText(TopicDetailsActivity.this, bean.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }
        }));
    }

    /**
     * Maps the visible tab to its popularity value: page 0 gives 1 and page 1 gives 0, the same
     * values the fragments were created with.
     */
    public int initCommentDate() {
        if (nativeViewPager.getCurrentItem() == 0) {
            return 1;
        } else {
            return 0;
        }
    }

    private void showData(HotTopicDetails hotTopicDetails) {
        // The topic text is wrapped in hash marks, so "music" becomes "#music#".
        tv_title.setText("#" + hotTopicDetails.getHotPointInfo().getText() + "#");
        tv_value.setText(hotTopicDetails.getHotPointInfo().getTopic());
        calcImg(hotTopicDetails.getHotPointInfo().getImg(), image1);
        tv_read.setText("阅读" + hotTopicDetails.getHotPointInfo().getViewCount());
        tv_discuss.setText("讨论" + hotTopicDetails.getHotPointInfo().getCommentCount());
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh();
        }

        // The viewer's source list holds only the cover URL, so the click below always opens index
        // 0 with image1 as its thumbnail.
        List<String> imageList = new ArrayList<>();
        imageList.clear();
        imageList.add(hotTopicDetails.getHotPointInfo().getImg());
        image1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                TransferConfig config = TransferConfig.build()
                        .setSourceUrlList(imageList)      // 设置数据源
                        .setProgressIndicator(new ProgressPieIndicator())
                        .setIndexIndicator(new NumberIndexIndicator())
                        .setImageLoader(GlideImageLoader.with(getApplicationContext()))
                        .enableHideThumb(false)
                        .bindImageView(image1);
                config.setNowThumbnailIndex(0);//0，是代表第一张
                transferee.apply(config).show();

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // transferee is still null if the activity is destroyed before init ran.
        if (transferee != null) {
            transferee.destroy();
        }
    }

    /**
     * Sizes the cover from a WIDTHxHEIGHT suffix after "?" in its URL, then loads it with
     * GlideUtil. An empty URL returns without loading anything. A URL without "?" gets the screen
     * width minus 30dp by a height of 130dp.
     */
    private void calcImg(String coverUrl, ImageView imageView) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
        if (TextUtils.isEmpty(coverUrl)) {
            return;
        }
        if (!coverUrl.contains("?")) {
            params.width = ScreenUtils.getScreenWidth(this) - ScreenUtils.dp2px(this, 30);
            params.height = ScreenUtils.dp2px(this, 130);
            imageView.setLayoutParams(params);
            GlideUtil.showNetImg(this, coverUrl, image1);
            return;
        }
        // Everything after the first "?" is uppercased, so either "x" or "X" separates the width
        // from the height. For example, "600x300" gives 600 and 300.
        String value = coverUrl.substring(coverUrl.indexOf("?") + 1, coverUrl.length());
        value = value.toUpperCase();
        float widthd = Float.valueOf(value.substring(0, value.indexOf("X")));
        float heightd = Float.valueOf(value.substring(value.indexOf("X") + 1, value.length()));

        float w;
        float h;
        // Example for 600 by 300 on a 1080px-wide screen at 3x density: the available width is 990
        // and 218dp is 654. h = 990 * 2 = 1980 is capped to 654. w = 2 * 654 = 1308 exceeds 990,
        // so w becomes 990 and h = 0.5 * 990 = 495.
        if (widthd >= heightd) {
            float scaleW = widthd / heightd;
            h = (ScreenUtils.getScreenWidth(this) - ScreenUtils.dp2px(this, 30)) * scaleW;
            //限制最大高度为218dp
            if (h > ScreenUtils.dp2px(this, 218)) {
                h = ScreenUtils.dp2px(this, 218);
            }
            w = scaleW * ScreenUtils.dp2px(this, 218);
            if (w > ScreenUtils.getScreenWidth(this) - ScreenUtils.dp2px(this, 30)) {
                w = ScreenUtils.getScreenWidth(this) - ScreenUtils.dp2px(this, 30);
                h = (heightd / widthd) * (ScreenUtils.getScreenWidth(this) - ScreenUtils.dp2px(this, 30));
            }
        } else {
            //竖屏最大高度就是218dp，在等比缩放，得到宽度
            h = ScreenUtils.dp2px(this, 218);
            w = (widthd / heightd) * h;
        }
        // Both sizes are truncated to whole pixels.
        params.width = (int) w;
        params.height = (int) h;

        imageView.setLayoutParams(params);
        GlideUtil.showNetImg(this, coverUrl, image1);
    }
}
