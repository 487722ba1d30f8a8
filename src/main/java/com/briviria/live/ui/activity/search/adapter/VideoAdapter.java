/*
 * Binds video search results to item_video_collect_search, where each row holds a SampleCoverVideo
 * player used as a cover. The row shows the title with keyword colouring, the author, the play
 * count and the total time. The player's title, back, fullscreen and sound controls are hidden.
 * Tapping the player area opens either the video list screen or single short-video playback,
 * depending on the item's jump type.
 */
package com.briviria.live.ui.activity.search.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briviria.live.R;
import com.briviria.live.modle.SearchBean;
import com.briviria.live.ui.activity.search.KeywordColorUtil;
import com.briviria.live.ui.liveplayer.gsyvideoplayer.SampleCoverVideo;
import com.briviria.live.ui.shortvideo.ShortVideoActivity;
import com.briviria.live.ui.video.LkVideoListActivity;
import com.briviria.live.utils.GlideUtil;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;

import java.util.List;

public class VideoAdapter extends BaseQuickAdapter<SearchBean.VideoCollectInfoListBean, BaseViewHolder> {

    private String TAG = "searchVideo";
    /**
     * Keyword coloured in video titles. A new value applies on each row's next bind.
     */
    private String searchContent = "";
    private GSYVideoOptionBuilder gsyVideoOptionBuilder;

    public VideoAdapter(List<SearchBean.VideoCollectInfoListBean> list) {
        super(R.layout.item_video_collect_search, list);
        gsyVideoOptionBuilder = new GSYVideoOptionBuilder();

    }

    public void setSearchContent(String searchContent) {
        this.searchContent = searchContent;
    }

    @Override
    protected void convert(BaseViewHolder helper, final SearchBean.VideoCollectInfoListBean item) {

        // This bind has no try block, so a null nested bean throws out of convert instead of being
        // printed.
        helper.setText(R.id.title, KeywordColorUtil.findSearch(Color.parseColor("#00BD7E"),
                item.getVideoCollectInfo().getVideoTitle(),
                searchContent));
        helper.setText(R.id.username, item.getVideoCollectInfo().getUserInfo().getUsername());
        // The literal "播放" is appended to the play count, so 1200 becomes "1200播放".
        helper.setText(R.id.pageView, item.getVideoCollectInfo().getRelateInfo().getPageView() + "播放");
        SampleCoverVideo videoPlay = helper.getView(R.id.videoPlay);

        videoPlay.getVideoSoundBtn().setVisibility(View.GONE);
        // A new ImageView is created on each bind. The cover URL is loaded into it with
        // ft_gray_bt2 as the placeholder argument, and it is handed to the player as its
        // thumbnail.
        ImageView imageView = new ImageView(mContext);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        GlideUtil.setImg(mContext, item.getVideoCollectInfo().getCoverImageUrl(), imageView, R.drawable.ft_gray_bt2);
        videoPlay.setThumbImageView(imageView);
        item.getVideoCollectInfo().getVideoUrl();
        videoPlay.getTitleTextView().setVisibility(View.GONE);
        videoPlay.getBackButton().setVisibility(View.GONE);
        videoPlay.getFullscreenButton().setVisibility(View.GONE);
        // The total time shown is videoTimeDistance from the bean, passed through unchanged.
        videoPlay.updateTotalTime(item.getVideoCollectInfo().getVideoTimeDistance());

        // The listener sits on video_item_player rather than the whole row. Jump type 1 opens the
        // video list at this video within its collection. Any other value opens single playback
        // with both ids passed as strings.
        helper.getView(R.id.video_item_player).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item.getJumpType() == 1) {
                    LkVideoListActivity.startVideoList(mContext, item.getVideoCollectInfo().getVideoId(), item.getVideoCollectInfo().getCollectionId());
                } else {
                    ShortVideoActivity.startSinglePlay(mContext, item.getVideoCollectInfo().getCollectionId() + "", item.getVideoCollectInfo().getVideoId() + "");
                }
            }
        });

        videoPlay.setVideoSoundBtnClickListener(new SampleCoverVideo.VideoSoundBtnClickListener() {
            @Override
            public void onVideoSoundBtnClick() {

            }
        });

    }

}
