/*
 * Shows one image album fetched by id. The launching intent carries a long id, init checks it and
 * requests the album detail, and the success callback stores the result in homeImageData and fills
 * the title, counter, description, comment count, banner and like button. The banner's page
 * listener keeps currentPosition, the "n/total" counter and the description in step with the image
 * on screen, and download saves the image at currentPosition. The comment and like callbacks
 * update the counts in homeImageData locally and redraw the matching text. EventBus registration
 * spans onCreate to onDestroy, and messages 6 and 7 trigger a full reload.
 */
package com.briviria.live.ui.homepage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;

import com.ctetin.expandabletextviewlibrary.ExpandableTextView;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.briviria.live.R;
import com.briviria.live.base.BaseActivity;
import com.briviria.live.dialog.GalleryCommentDialogFragment;
import com.briviria.live.modle.AtlasInfo;
import com.briviria.live.modle.HomeImageData;
import com.briviria.live.modle.NetJsonBean;
import com.briviria.live.modle.OnSuccess;
import com.briviria.live.newtwork.AnchorImpl;
import com.briviria.live.ui.activity.login.LoginActivity;
import com.briviria.live.utils.GlideUtil;
import com.briviria.live.utils.GsonTool;
import com.briviria.live.utils.IntentStart;
import com.briviria.live.utils.MessageEvent;
import com.briviria.live.utils.NumberUtils;
import com.briviria.live.utils.PathConfig;
import com.briviria.live.utils.SignOutUtil;
import com.briviria.live.utils.ToastUtils;
import com.youth.banner.Banner;
import com.youth.banner.config.IndicatorConfig;
import com.youth.banner.listener.OnPageChangeListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeImageDetailActivity extends BaseActivity {

    Banner banner;
    ImageView backBtn;
    TextView tvTotalNum;
    TextView tvTitle;
    ExpandableTextView tvContent;
    TextView tvCommentNum;
    TextView tvLikeNum;
    ImageView download;//下载
    /**
     * Extra key that start writes the album id under and init reads it back from.
     */
    public static String INIT_ID = "id";
    /**
     * Zero stands for no id: init treats the missing-extra default of 0 as invalid and closes the
     * screen.
     */
    private long dataId = 0;
    private AnchorImpl mAnchorImpl = new AnchorImpl();
    private HomeImageData homeImageData;
    /**
     * Zero-based index of the banner page on screen; reset to 0 on each load and updated by the
     * page listener, and download uses it to pick the image.
     */
    private int currentPosition = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_image_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Sets the app-wide default to light mode before super.onCreate on API 29 and above, so
        // the theme resolved during creation is the day one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this)
                .transparentStatusBar()
                .statusBarColor(R.color.transparent)
                .statusBarDarkFont(false)
                .init();
        // EventBus throws if the same subscriber registers twice, hence the isRegistered check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Opens the detail screen for an album id; for example, start(ctx, 42) puts 42 under INIT_ID
     * for init to read.
     */
    public static void start(Context mComtext, long id) {
        Intent intent = new Intent(mComtext, HomeImageDetailActivity.class);
        intent.putExtra(INIT_ID, id);
        // A non-Activity context has no task to launch into, and startActivity throws for it
        // unless FLAG_ACTIVITY_NEW_TASK is set.
        if (!(mComtext instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        mComtext.startActivity(intent);
    }

    /**
     * Shared click target for every view wired by the injector; it dispatches on the view id.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.backBtn:
                finish();
                break;
            case R.id.download:
                // The adapter is set only after data with at least one image has loaded, so before
                // that a download tap does nothing.
                if (null != banner.getAdapter()) {
                    HomeImageData.ImageItem imageItem = (HomeImageData.ImageItem) banner.getAdapter().getData(currentPosition);
                    if (imageItem != null && !TextUtils.isEmpty(imageItem.getImageUrl())) {
                        // The file name is built from the item id, so an item with id 15 is saved
                        // under a name ending in "15.jpg" inside the directory from PathConfig.
                        String localDir = PathConfig.getFilePath(this, "htzb");
                        String localFileName = "/图片专栏" + imageItem.getId() + ".jpg";
                        GlideUtil.saveImageToGallery(this, imageItem.getImageUrl(), localFileName, localDir);
                    }
                }
                break;
            case R.id.tvCommentNum://评论
            case R.id.llyComment://评论
                // The dialog receives the album id converted to an int through its decimal text,
                // together with the fixed argument 7.
                GalleryCommentDialogFragment galleryCommentDialogFragment =
                        GalleryCommentDialogFragment.newInstance(Integer.parseInt(String.valueOf(dataId)), 7);
                galleryCommentDialogFragment.show(getSupportFragmentManager(), "galleryCommentDialogFragment");
                // Once a comment is posted the dialog calls back here, and the total is raised by
                // one locally rather than fetched again; for example, 9 becomes 10 before it is
                // formatted by NumberUtils with the "w" argument.
                galleryCommentDialogFragment.setCommentsListener(() -> //刷新该条评论
                {
                    if (homeImageData != null) {
                        homeImageData.setCommentTotal(homeImageData.getCommentTotal() + 1);
                        tvCommentNum.setText(NumberUtils.formatNumber(homeImageData.getCommentTotal(), "w"));
                    }
                });
                break;
            case R.id.tvLikeNum://点赞
                // A user who is not logged in is sent to the login screen instead, and the like
                // request runs only for a logged-in user.
                if (!SignOutUtil.getIsLogin()) {
                    IntentStart.star(HomeImageDetailActivity.this, LoginActivity.class);
                } else {
                    handleLikeState();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void init() {
        // With no extra present this yields 0, which falls into the error branch below.
        dataId = getIntent().getLongExtra(INIT_ID, 0);
        if (dataId == 0) {
            ToastUtils.show(this, "数据异常");
            finish();
        } else {
            loadImagesDetailData();
        }
    }

    private void loadImagesDetailData() {
        // Both callbacks of this request dismiss the loading dialog.
        showLoadingDialog();
        Map<String, Object> mMap = new HashMap<>();
        mMap.put("columnId", dataId);
        mAnchorImpl.getHomeImageDetailData(mMap,
                new OnSuccess(this, new OnSuccess.OnSuccessListener() {
                    @Override
                    public void onSuccess(String jsonObject) {
                        dismissLoadingDialog();
                        NetJsonBean dataBean = GsonTool.json2Bean(jsonObject, new TypeToken<NetJsonBean<HomeImageData>>() {
                        }.getType());
                        // A response that is unsuccessful or carries no data leaves the earlier
                        // data and UI unchanged and shows nothing; only onFault shows a toast.
                        if (dataBean.isSuccess() && dataBean.getData() != null) {
                            homeImageData = (HomeImageData) dataBean.getData();
                            // Reset because a reload triggered by an event rebuilds the banner
                            // from its first page.
                            currentPosition = 0;
                            setUIData();
                        }
                    }

                    @Override
                    public void onFault(String err) {
                        dismissLoadingDialog();
                        ToastUtils.show(HomeImageDetailActivity.this, err);
                    }
                })
        );
    }

    /**
     * Each section checks the images separately: with a null or empty list the counter is hidden,
     * the description is left as it was and the banner is not set up, while the title, comment
     * count and like state still update.
     */
    private void setUIData() {
        if (homeImageData != null) {
            //图集
            if (null != homeImageData.getImages() && homeImageData.getImages().size() > 0) {
                tvTotalNum.setVisibility(View.VISIBLE);
                // The counter starts on the first image, so an album of 5 images shows "1/5".
                tvTotalNum.setText("1/" + homeImageData.getImages().size());
            } else {
                tvTotalNum.setVisibility(View.GONE);
            }
            //标题
            tvTitle.setText(homeImageData.getTitle());
            //内容
            if (null != homeImageData.getImages() && homeImageData.getImages().size() > 0) {
                tvContent.setContent(homeImageData.getImages().get(0).getImageDesc());
            }
            //评论
            tvCommentNum.setText(NumberUtils.formatNumber(homeImageData.getCommentTotal(), "w"));

            if (null != homeImageData.getImages() && homeImageData.getImages().size() > 0)
                setBanner(homeImageData.getImages());

            //点赞数据
            setLikeBtnState();
        }
    }

    private void setBanner(List<HomeImageData.ImageItem> images) {
        // The listener closes over this images list, so the counter total and the descriptions
        // both come from the list passed in.
        banner.addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Positions are zero-based: the third of 5 pages arrives as 2 and shows "3/5" with
                // the third image's description.
                currentPosition = position;
                tvTotalNum.setText((position + 1) + "/" + images.size());
                tvContent.setContent(images.get(position).getImageDesc());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        banner.setAdapter(new HomeImageDetailAdapter(images, HomeImageDetailActivity.this));
        banner.setIndicatorGravity(IndicatorConfig.Direction.RIGHT);
        // Auto loop is off, so pages change only when the user swipes; start then begins the
        // display.
        banner.isAutoLoop(false);
        banner.start();
    }

    /**
     * 点赞操作
     */
    private void handleLikeState() {
        // The target state is computed from the current flag before the request but applied only
        // after the server reports success, so a failed request leaves the button as it was.
        if (homeImageData != null) {
            boolean newState = !homeImageData.isLiked();
            Map<String, Object> mMap = new HashMap<>();
            mMap.put("columnId", dataId);
            mAnchorImpl.likeOrCancelLikeHomeImage(mMap,
                    new OnSuccess(this, new OnSuccess.OnSuccessListener() {
                        @Override
                        public void onSuccess(String jsonObject) {
                            dismissLoadingDialog();
                            NetJsonBean dataBean = GsonTool.json2Bean(jsonObject, new TypeToken<NetJsonBean<Integer>>() {
                            }.getType());
                            if (dataBean.isSuccess()) {
                                homeImageData.setLiked(newState);
                                // The count is adjusted locally: a like adds one and an unlike
                                // subtracts one, clamped at 0, so unliking at a count of 0 stays
                                // at 0.
                                int likeCount = homeImageData.getLikeNumTotal();
                                if (newState) {
                                    likeCount++;
                                } else {
                                    likeCount--;
                                    if (likeCount < 0) {
                                        likeCount = 0;
                                    }
                                }
                                homeImageData.setLikeNumTotal(likeCount);
                                setLikeBtnState();
                            }
                        }

                        @Override
                        public void onFault(String err) {
                            ToastUtils.show(HomeImageDetailActivity.this, err);
                        }
                    })
            );
        }
    }

    private void refreshCommentState() {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("postId", dataId);
        mAnchorImpl.getNewUserOperateRelateInfo(paramsMap,
                new OnSuccess(HomeImageDetailActivity.this, new OnSuccess.OnSuccessListener() {
                    @Override
                    public void onSuccess(String jsonStr) {
                        NetJsonBean dataBean = GsonTool.json2Bean(jsonStr, new TypeToken<NetJsonBean<AtlasInfo>>() {
                        }.getType());
                        if (dataBean.isSuccess() && dataBean.getData() != null) {
                            AtlasInfo atlasInfo = (AtlasInfo) dataBean.getData();
                            tvCommentNum.setText(atlasInfo.getCommentTotalNum());
                        }
                    }

                    @Override
                    public void onFault(String err) {

                    }
                }));
    }


    /**
     * setCompoundDrawables does not size the drawable, so its bounds are set to the intrinsic
     * minimum size first. Without data, the unliked icon and "0" are shown.
     */
    private void setLikeBtnState() {
        if (homeImageData == null) {
            Drawable drawableLike = getResources().getDrawable(R.mipmap.home_image_like);
            drawableLike.setBounds(0, 0, drawableLike.getMinimumWidth(), drawableLike.getMinimumHeight());
            tvLikeNum.setCompoundDrawables(drawableLike, null, null, null);
            tvLikeNum.setText("0");
        } else {
            Drawable drawableLike = getResources().getDrawable(homeImageData.isLiked() ? R.mipmap.home_image_liked : R.mipmap.home_image_like);
            drawableLike.setBounds(0, 0, drawableLike.getMinimumWidth(), drawableLike.getMinimumHeight());
            tvLikeNum.setCompoundDrawables(drawableLike, null, null, null);
            tvLikeNum.setText(NumberUtils.formatNumber(homeImageData.getLikeNumTotal(), "w"));
        }
    }

    /**
     * Delivered on the main thread, so the reload can touch views and show the loading dialog; any
     * other message id is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        switch (messageEvent.getMsgId()) {
            case 6:
            case 7:
                loadImagesDetailData();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering stops the bus from holding a reference to the destroyed activity.
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
