/*
 * Builds an overlay of animation layers at runtime and plays ordinary gifts, high-value SVGA
 * effects, newcomer entrance banners, seduce-gift animations and red packet animations on it. The
 * constructor needs an Activity context. The overlay goes into the view tagged
 * "chat_voice_fragment" under the activity's content view, and the red packet layer goes into the
 * view tagged "chat_voice_activity"; if the content view or the fragment root is missing, initView
 * logs and returns before anything is built. High-value gifts and newcomers wait in FIFO lists
 * that are drained one item at a time: each add tries to play, playback returns while another item
 * is running, and the finishing callback pulls the next item. release resets the helpers, clears
 * the queues and empties the views.
 */
package com.lk.superclub.views;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lk.superclub.giftlib.GiftAnim;
import com.lk.superclub.giftlib.GiftControl;
import com.lk.superclub.model.GiftModel;
import com.lk.superclub.model.Member;
import com.lk.superclub.model.RedPackage;
import com.lk.superclub.redpag.RedpackageHelper;
import com.lk.superclub.redpag.TranslateSurfaceView;
import com.lk.superclub.utils.AnimUtils;
import com.lk.superclub.utils.ScreenUtils;
import com.lk.superclub.utils.SeduceGifHelper;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import de.hdodenhof.circleimageview.CircleImageView;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/*
    全局礼物展示页面（添加到fragment布局里面）

    用于展示礼物动画、欢迎动画和诱惑礼物动画
 */

public class GlobalGiftView {
    private final String TAG = "GlobalGiftView";

    private Context mContext;

    private RelativeLayout giftRootView;
    private GiftControl giftControl;
    private LinearLayout leftGiftLayout;//礼物动画布局

    private SVGAImageView highLevelSvga;
    private SVGAParser mSVGAParse;
    private boolean isParsingSvga;//高价礼物动画解析中

    private RelativeLayout welcomeLayout;//新人进入房间动画
    private SVGAImageView welcomSvga;
    private TextView tvWelcomName;

    private SeduceGifHelper seduceGifHelper;//诱惑礼物动画

    private RedpackageHelper redpackageHelper;//红包
    private TranslateSurfaceView redPackageView;
    private RelativeLayout redPackageRootView;

    private List<GiftModel> highGiftLists;//高价礼物队列
    private List<Member> members;//新人进入列队


    public GlobalGiftView(Context context) {
        mContext = context;
        initView();
    }

    private void initView() {
        if(mContext == null) {
            Log.i(TAG,"gift modules initialization failed !!!!");
            return;
        }

        // 获取fragement显示view
        ViewGroup rootView = ((Activity) mContext).findViewById(android.R.id.content);
        if(rootView == null) {
            Log.i(TAG,"not find android.R.id.content view");
            return;
        }

        // Looked up by tag, not by id, so the fragment's layout must carry this tag for any
        // animation layer to exist.
        ViewGroup fragRootView = (ViewGroup) rootView.findViewWithTag("chat_voice_fragment");
        if(fragRootView == null) {
            Log.i(TAG,"not find root view");
            return;
        }

        // 获取Activity显示view
        ViewGroup titleView = (ViewGroup) rootView.findViewWithTag("chat_voice_activity");

        // 高级礼物队列
        highGiftLists = new ArrayList<>();

        // 创建最外层布局
        giftRootView = new RelativeLayout(mContext);
        // The overlay stays non-clickable so it does not take taps meant for the fragment views
        // underneath it.
        giftRootView.setClickable(false);
        // Passing -1 for both sizes is MATCH_PARENT, so the overlay covers the whole fragment
        // root.
        fragRootView.addView(giftRootView,new RelativeLayout.LayoutParams(-1,-1));

        // 初始化礼物控制器
        initGiftControl();

        // 初始化svga动画
        inintSVGA();

        // 初始化诱惑礼物动画
        initSeduce();

        //初始化新人进入动画
        initWelcome();

        //初始化红包动画
        initRedPackage(titleView);
    }

    // 初始化礼物控制器
    private void initGiftControl() {
        giftControl = new GiftControl(mContext);

        //创建礼物view
        leftGiftLayout = new LinearLayout(mContext);
        LinearLayout.LayoutParams leftParams = new LinearLayout.LayoutParams(-1,-1);
        // The gift column occupies the band between 350 dp from the top and 200 dp from the bottom
        // of the overlay.
        leftParams.topMargin = ScreenUtils.dp2px(mContext,350);
        leftParams.bottomMargin = ScreenUtils.dp2px(mContext,200);
        leftGiftLayout.setLayoutParams(leftParams);
        leftGiftLayout.setOrientation(LinearLayout.VERTICAL);

        // GiftControl is handed this column and GiftAnim, and lays out the ordinary gift items
        // inside the column itself.
        giftControl.setGiftLayout(leftGiftLayout,6).setHideMode(false).setCustormAnim(new GiftAnim());

        giftRootView.addView(leftGiftLayout);
    }

    // 初始化svga
    private void inintSVGA(){
        highLevelSvga = new SVGAImageView(mContext);
        mSVGAParse = new SVGAParser(mContext);

        RelativeLayout.LayoutParams svgaParams = new RelativeLayout.LayoutParams(-1,-1);
        // The SVGA view fills the overlay except for the bottom 50 dp.
        svgaParams.bottomMargin = ScreenUtils.dp2px(mContext,50);
        giftRootView.addView(highLevelSvga,svgaParams);
    }

    // 初始化诱惑礼物动画
    private void initSeduce(){
        seduceGifHelper = new SeduceGifHelper();
        seduceGifHelper.setRootView(giftRootView);
    }

    // 初始化新人进入动画
    private void initWelcome(){
        welcomeLayout = new RelativeLayout(mContext);
        welcomSvga = new SVGAImageView(mContext);

        // The banner's SVGA backdrop is 200 by 50 dp. The name text below sits 45 dp in from its
        // left edge and is centred vertically over it.
        welcomeLayout.addView(welcomSvga,new RelativeLayout.LayoutParams(ScreenUtils.dp2px(mContext,200),ScreenUtils.dp2px(mContext,50)));

        RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(-2,-2);
        textParams.leftMargin = ScreenUtils.dp2px(mContext,45);
        textParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);

        tvWelcomName = new TextView(mContext);
        tvWelcomName.setTextColor(Color.WHITE);
        welcomeLayout.addView(tvWelcomName,textParams);

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-2,-2);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);

        giftRootView.addView(welcomeLayout,layoutParams);

        // The banner starts 1000 px to the right of its right-aligned resting place.
        welcomeLayout.setTranslationX(1000);
        members = new ArrayList<>();
    }

    // 初始化红包动画
    private void initRedPackage(ViewGroup titleView){
        redPackageView = new TranslateSurfaceView(mContext);
        redpackageHelper = new RedpackageHelper(mContext,redPackageView);

        //添加到activity view上
        if(titleView!=null) {
            // 用于展示红包动画
            redPackageRootView = new RelativeLayout(mContext);
            // This layer sits on the activity-tagged view rather than the gift overlay, and stays
            // GONE until playRedPackageAnim. If that tag is absent, redPackageRootView stays null
            // and playRedPackageAnim returns at once.
            titleView.addView(redPackageRootView, new RelativeLayout.LayoutParams(-1, -1));
            redPackageRootView.addView(redPackageView, new RelativeLayout.LayoutParams(-1, -1));
            redPackageRootView.setVisibility(View.GONE);
        }
    }

    // 播放礼物动画
    public void playGiftAnim(GiftModel giftModel) {
        // Ordinary gifts bypass the queues here and go straight to GiftControl.
        giftControl.loadGift(giftModel);
    }

    // 添加高级礼物到队列
    public void addHighGift2Queen(GiftModel giftModel) {
        // After release the list is null, so gifts added later are dropped.
        if(highGiftLists == null) return;
        highGiftLists.add(giftModel);
        playSvgaAnim();
    }

    // 播放高级礼物动画
    private void playSvgaAnim() {
        Log.i(TAG,"播放高级礼物动画 ---->" + highLevelSvga.isAnimating());
        // Only one effect runs at a time. isParsingSvga covers the gap between starting a parse
        // and starting the animation, when isAnimating is still false. For example, if two gifts
        // arrive back to back, the first sets the flag and the second waits in the list.
        if(highLevelSvga.isAnimating() || isParsingSvga)return;
        if(highGiftLists ==null) return;
        if(highGiftLists.size() == 0) return;

        // The head is removed before parsing, so a gift whose url fails is skipped rather than
        // retried. The queue then advances only when the next gift is added.
        GiftModel giftModel = highGiftLists.remove(0);
        if(giftModel == null) return;
        URL url = null;
        String svgaUrl = giftModel.getGiftItem().getEffects();
        try {
            url = new URL(svgaUrl);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        if(url==null) {
            return;
        }
        isParsingSvga = true;
        mSVGAParse.parse(url, new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(SVGAVideoEntity svgaVideoEntity) {
                isParsingSvga = false;
                SVGADrawable drawable = new SVGADrawable(svgaVideoEntity);
                highLevelSvga.setImageDrawable(drawable);
                highLevelSvga.startAnimation();
            }

            @Override
            public void onError() {
                isParsingSvga = false;
                Log.i("Tag","播放sgva动画失败");
            }
        });

        // The callback is set again on every play. onRepeat fires when one loop ends, stops the
        // animation (true asks the player to clear the frame) and recurses, so each effect plays
        // once before the next queued gift.
        highLevelSvga.setCallback(new SVGACallback() {
            @Override
            public void onPause() {
            }
            @Override
            public void onFinished() {
            }
            @Override
            public void onRepeat() {
                highLevelSvga.stopAnimation(true);
                playSvgaAnim();
            }
            @Override
            public void onStep(int i, double v) {
            }
        });
    }

    // 添加新人数据到队列
    public void addMember2Queen(Member member) {
        members.add(member);
        playWelcomAnim();
    }

    // 播放新人进入动画
    private void playWelcomAnim() {
        // Only one banner plays at a time; queued members wait until onAnimEnd calls this method
        // again.
        if(welcomSvga.isAnimating()){
            return;
        }

        if(members == null) return;
        if(members.size() == 0) return;

        final Member member = members.remove(0);

        // The banner text is the member's name followed by "进来了", formatted with the default
        // locale.
        tvWelcomName.setText(String.format(Locale.getDefault(),"%s进来了",member.getName()));

        // The member's level is passed to AnimUtils together with the shared parser, the banner
        // layout and its SVGA view.
        AnimUtils.playEntranceAnim(mSVGAParse, member.getLevel(), welcomeLayout , welcomSvga, new AnimUtils.onRedPackageEndCallback() {
            @Override
            public void onAnimEnd() {
                //继续播放队列动画
                playWelcomAnim();
            }
        });
    }

    // 播放诱惑礼物动画
    public void playSecudeAnim(GiftModel giftModel, CircleImageView ivAvator , MicSeatView mMicSeatView) {
        // Entirely delegated; the helper was given the overlay as its root in initSeduce.
        seduceGifHelper.handleSeduce(mContext, giftModel,ivAvator,mMicSeatView);
    }

    //播放红包动画
    public void playRedPackageAnim(String redPacketId){
        // Nothing is shown when the activity layer was never created.
        if(redPackageRootView == null) return;
        redPackageView.setVisibility(View.VISIBLE);
        redPackageRootView.setVisibility(View.VISIBLE);
        redpackageHelper.startAnim(redPacketId,redPackageRootView);

        // The end callback is replaced on each call. When the animation ends, both views go back
        // to GONE so the full-screen layer stops covering the activity.
        redpackageHelper.setOnRedPackageEndCallback(new RedpackageHelper.onRedPackageEndCallback() {
            @Override
            public void onEnd() {
                //隐藏控件
                redPackageView.setVisibility(View.GONE);
                redPackageRootView.setVisibility(View.GONE);
            }
        });
    }

    //红包结果回调
    public void calcRedJPackageResult(RedPackage bean){
        // Forwards the result to the helper that is running the red packet animation.
        redpackageHelper.calcResult(bean);
    }


    public void removeSecude(Member objMember) {
        // Forwards the member to the seduce helper, which removes any existing entry for that
        // member.
        seduceGifHelper.removeExist(objMember);
    }

    // 释放资源
    public void release() {

        // Helpers are reset first, then the banner and gift views are emptied, the queues are
        // cleared and nulled, and finally the overlay and red packet layers are emptied.
        if(seduceGifHelper!=null) {
            seduceGifHelper.reset();
        }

        if(redpackageHelper != null) {
            redpackageHelper .release();
        }

        if(welcomeLayout !=null) {
            welcomeLayout.removeAllViews();
            welcomeLayout  = null;
        }

        if(mSVGAParse != null)
            mSVGAParse = null;

        if(leftGiftLayout !=null){
            leftGiftLayout .removeAllViews();
            leftGiftLayout  = null;
        }

        if(giftControl!=null)
            giftControl.cleanAll();

        if(highGiftLists!=null) {
            highGiftLists.clear();
            highGiftLists = null;
        }

        if(members!=null) {
            members.clear();
            members = null;
        }

        if(giftRootView!=null) {
            giftRootView.removeAllViews();
            giftRootView = null;
        }

        if(redPackageRootView!=null) {
            redPackageRootView.removeAllViews();
            redPackageRootView = null;
        }
    }
}
