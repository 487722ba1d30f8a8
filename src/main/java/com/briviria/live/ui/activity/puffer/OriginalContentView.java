/*
 * Shows one section of a creator's content in a FrameLayout that holds a single child: a loading
 * skeleton, an empty-state layout, or a content layout built for the selected tag. switchUIByTag
 * copies the incoming list into the list kept for that tag and calls the matching builder. The
 * builder inflates contentView with a horizontal RecyclerView or, for live, a cover image, and
 * switchUIByTag then attaches it. Item clicks open the guessing hall, order, post, video or live
 * room screens. getBusTypeByTagName turns the same tag strings into numeric type codes.
 */
package com.briviria.live.ui.activity.puffer;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.beltavo.voicebase.utils.SizeUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.briviria.live.R;
import com.briviria.live.ui.activity.puffer.adapter.OriginalGuessingAdapter;
import com.briviria.live.ui.activity.puffer.adapter.OriginalOrderAdapter;
import com.briviria.live.ui.activity.puffer.adapter.OriginalTZAdapter;
import com.briviria.live.ui.activity.puffer.adapter.OriginalVideoAdapter;
import com.briviria.live.ui.activity.puffer.bean.original.OriginalAllData;
import com.briviria.live.ui.guessing.GuessingHallActivity;
import com.briviria.live.ui.pushorder.NewPushOrderDetailsActivity;
import com.briviria.live.ui.shortvideo.detail.VideoDetailActivity;
import com.briviria.live.ui.watching.HorizontalItemDecoration;
import com.briviria.live.utils.IntentStart;

import java.util.ArrayList;
import java.util.List;

/**
 * 创作者页面,内容展示View
 */

public class OriginalContentView extends FrameLayout {


    public OriginalContentView(@NonNull Context context) {
        super(context);
    }

    public OriginalContentView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OriginalContentView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Holds the child most recently inflated by a builder or by the loading or empty view.
     * switchUIByTag attaches it after the builder has replaced it.
     */
    View contentView;

    /**
     * Starts as "竞猜" and changes only when switchUIByTag receives a non-empty tag together with
     * non-empty data.
     */
    public String contentTypeTag = "竞猜";

    /**
     * One list per tag. Each is cleared and refilled from the caller's list when its tag is
     * switched to, and the new adapter is built on this field rather than on the caller's list.
     */
    public List<OriginalAllData> guessdata = new ArrayList<>();
    public List<OriginalAllData> pushdata = new ArrayList<>();
    public List<OriginalAllData> livedata = new ArrayList<>();
    public List<OriginalAllData> postdata = new ArrayList<>();
    public List<OriginalAllData> videodata = new ArrayList<>();

    /**
     * Only shows the loading skeleton; content appears once switchUIByTag is called.
     */
    public void initUI() {
        showLoadingView();
    }

    /**
     * 展示的标签
     *
     * @param tag  类型
     * @param data 数据
     */
    public void switchUIByTag(String tag, List<OriginalAllData> data) {

        // A null or empty list, or an empty tag, shows the empty view and returns before
        // contentTypeTag changes, so the previous tag stays current.
        if (data == null || data.size() == 0 || TextUtils.isEmpty(tag)) {
            showDefultView();
            return;
        } else {
            contentTypeTag = tag;
            removeAllViews();

        }
        // A tag outside these five cases runs no builder, so contentView still points at the last
        // child shown, and that view is attached again.
        switch (contentTypeTag) {

            case "推单":
                pushdata.clear();
                pushdata.addAll(data);
                setOrderView();
                break;
            case "直播":
                livedata.clear();
                livedata.addAll(data);
                setLiveData();
                break;
            case "竞猜":
                guessdata.clear();
                guessdata.addAll(data);
                setGuessView();
                break;
            case "贴子":
                postdata.clear();
                postdata.addAll(data);
                setTZView();
                break;
            case "短视频":
                videodata.clear();
                videodata.addAll(data);
                setVideoView();
                break;
        }


        // Builders only inflate and bind. Attaching happens here, after removeAllViews, so the
        // frame shows exactly one content child.
        addView(contentView);
    }

    private void setGuessView() {
        if (guessdata != null && guessdata.size() > 0) {
            contentView = LayoutInflater.from(getContext()).inflate(R.layout.layout_original_guess, null, false);
            RecyclerView contentRv = contentView.findViewById(R.id.recycleview);
            OriginalGuessingAdapter guessAdapter = new OriginalGuessingAdapter(guessdata, getContext());
            contentRv.setAdapter(guessAdapter);
            // Items scroll sideways in a single row; the other list builders use the same
            // horizontal layout.
            contentRv.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
            guessAdapter.notifyDataSetChanged();


            guessAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                    // Every item opens the same guessing hall screen; the clicked position is not
                    // used.
                    IntentStart.star(getContext(), GuessingHallActivity.class);
                }
            });
        } else {

            showDefultView();
        }


    }

    private void setOrderView() {

        if (pushdata != null && pushdata.size() > 0) {
            contentView = LayoutInflater.from(getContext()).inflate(R.layout.layout_original_order, null, false);
            RecyclerView contentRv = contentView.findViewById(R.id.recycleview);
            OriginalOrderAdapter pushOrderAdapter = new OriginalOrderAdapter(pushdata);
            contentRv.setAdapter(pushOrderAdapter);
            contentRv.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));

            // The RecyclerView was just inflated, so the count is 0 here and one
            // HorizontalItemDecoration built from 0 and 5dp is added.
            if (contentRv.getItemDecorationCount() == 0) {
                contentRv.addItemDecoration(new HorizontalItemDecoration(0, SizeUtils.dp2px(5)));
            }
            pushOrderAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter1, View view, int position) {
                    // The clicked item's busId is passed as a string to open that order's details.
                    NewPushOrderDetailsActivity.start(getContext(), String.valueOf(pushOrderAdapter.getItem(position).getBusId()));
                }
            });
            pushOrderAdapter.notifyDataSetChanged();
        } else {
            showDefultView();
        }

    }

    private void setLiveData() {
        if (livedata != null && livedata.size() > 0) {
            //直播封装
            final OriginalAllData.LiveInfo info = livedata.get(0).getLiveInfo();
            contentView = LayoutInflater.from(getContext()).inflate(R.layout.layout_original_live, null, false);
            RoundedImageView view = contentView.findViewById(R.id.ivImage);
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the room from the live info: input type as a string, then 1, the
                    // title, the m3u8 pull address, the uid and an empty final argument.
                    IntentStart.jumpLiveRoom(getContext(), String.valueOf(info.getLiveInputType()), 1, info.getTitle(),
                            info.getPullm3u8(), info.getUid(), "");
                }
            });

            // The same placeholder image shows while the cover loads and if loading fails.
            RequestOptions options = new RequestOptions()
                    .error(R.mipmap.icon_placeholder)
                    //图片加载出来前，显示的图片
                    .placeholder(R.mipmap.icon_placeholder);

            Glide.with(getContext()).load(info.getCoverImage()).apply(options).into(view);
        } else {
            showDefultView();
        }
    }

    private void setTZView() {
        if (postdata != null && postdata.size() > 0) {

            contentView = LayoutInflater.from(getContext()).inflate(R.layout.layout_original_tz, null, false);
            RecyclerView contentRv = contentView.findViewById(R.id.recycleview);

            OriginalTZAdapter originalTZAdapter = new OriginalTZAdapter(postdata);
            contentRv.setAdapter(originalTZAdapter);
            contentRv.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));

            if (contentRv.getItemDecorationCount() == 0) {
                contentRv.addItemDecoration(new HorizontalItemDecoration(0, SizeUtils.dp2px(5)));
            }

            originalTZAdapter.notifyDataSetChanged();


            originalTZAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Post details need both the post's circleId and the item's busId.
                    IntentStart.toPostDetails(getContext(), originalTZAdapter.getItem(position).getPostInfo().getCircleId(), originalTZAdapter.getItem(position).getBusId());
                }
            });
        } else {
            showDefultView();
        }
    }

    private void setVideoView() {
        if (videodata != null && videodata.size() > 0) {

            contentView = LayoutInflater.from(getContext()).inflate(R.layout.layout_original_video, null, false);
            RecyclerView contentRv = contentView.findViewById(R.id.recycleview);

            OriginalVideoAdapter originalVideoAdapter = new OriginalVideoAdapter(videodata);
            contentRv.setAdapter(originalVideoAdapter);
            contentRv.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));

            if (contentRv.getItemDecorationCount() == 0) {
                contentRv.addItemDecoration(new HorizontalItemDecoration(0, SizeUtils.dp2px(5)));
            }

            originalVideoAdapter.notifyDataSetChanged();

            originalVideoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter1, View view, int position) {
                    // The author's uid goes through Integer.parseInt, so a null or non-numeric uid
                    // throws NumberFormatException inside the click handler.
                    VideoDetailActivity.startPlayVideo(getContext(), Integer.parseInt(originalVideoAdapter.getItem(position).getUserInfo().getUid()), originalVideoAdapter.getItem(position).getBusId(), VideoDetailActivity.FROM_OTHER_PLEACE);
                }
            });
        } else {

            showDefultView();
        }

    }


    public void showLoadingView() {
        // Clearing first keeps the frame to a single child.
        removeAllViews();
        contentView = LayoutInflater.from(getContext()).inflate(R.layout.item_information_skeleton_2, null, false);

        addView(contentView);
    }

    /**
     * Also reached from switchUIByTag on empty input; it replaces contentView with the empty
     * layout.
     */
    public void showDefultView() {
        removeAllViews();
        contentView = LayoutInflater.from(getContext()).inflate(R.layout.layout_orignal_empty, null, false);
        addView(contentView);
    }


    //根据选中的tag返回busType
    public int getBusTypeByTagName(String tag) {

        // Maps in two steps: the tag picks an index from 0 to 4 in the order 竞猜, 推单, 直播, 贴子, 短视频,
        // and the index picks the code. For example, "推单" gives 1 and then 3, and "短视频" gives 4
        // and then 7.
        int busType = 0;
        switch (tag) {
            case "竞猜":
                busType = 0;
                break;
            case "推单":
                busType = 1;
                break;
            case "直播":
                busType = 2;
                break;
            case "贴子":
                busType = 3;
                break;
            case "短视频":
                busType = 4;
                break;
            // An unknown tag gives -1, which the second switch turns into 0. A null tag throws
            // NullPointerException in the string switch.
            default:
                busType = -1;
                break;

        }

        switch (busType) {
            case 0:
                busType = 6;//竞猜
                break;
            case 1:
                busType = 3;//推单
                break;
            case 2:
                busType = 5;//直播
                break;
            case 3:
                busType = 13;//贴子
                break;
            case 4:
                busType = 7;//短视频
                break;
            default:
                busType = 0;
                break;
        }
        return busType;
    }
}
