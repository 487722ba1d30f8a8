/*
 * Binds news search results to rows, using one of four layouts chosen by each item's type. Types
 * 1, 2 and 3 each have their own bind method. Type 0 uses an empty layout and gets nothing beyond
 * the comment strip. Every row first passes through covertComment, which fills or hides a comment
 * line when the layout has one. The per-type method then fills the title, author, stats, images
 * and click target. The keyword set through setSearchContent is shared by all rows and colours the
 * matching text in each title.
 */
package com.briviria.live.ui.activity.search.adapter;

import android.graphics.Color;
import android.text.Html;
import android.text.SpannableString;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.beltavo.voicebase.emoji.EmoticonUtil;
import com.briviria.live.R;
import com.briviria.live.modle.LegendCommentInfo;
import com.briviria.live.modle.NewsCollectInfoBean;
import com.briviria.live.modle.SearchNewsCollectInfoListBean;
import com.briviria.live.ui.activity.search.KeywordColorUtil;
import com.briviria.live.ui.homepage.HomeImageDetailActivity;
import com.briviria.live.utils.GlideUtil;
import com.briviria.live.utils.IntentStart;

import java.util.List;

public class NewsAdapter extends BaseMultiItemQuickAdapter<SearchNewsCollectInfoListBean, BaseViewHolder> {

    /**
     * Keyword highlighted in titles. It starts empty, and rows already bound keep their old
     * highlighting until the adapter binds them again.
     */
    private String searchContent = "";

    public NewsAdapter(List<SearchNewsCollectInfoListBean> data) {
        super(data);
        // Maps the type each item reports through getItemType to a layout. Types 1 to 3 carry
        // content, while 0 maps to an empty layout that convert fills with nothing but the comment
        // strip.
        addItemType(1, R.layout.item_information_type_one);
        addItemType(2, R.layout.item_information_type_two);
        addItemType(3, R.layout.item_information_type_three);
        addItemType(0, R.layout.item_information_type_empty);
    }


    public void setSearchContent(String searchContent) {
        this.searchContent = searchContent;
    }

    @Override
    protected void convert(BaseViewHolder holder, SearchNewsCollectInfoListBean item) {
        // Runs before the type switch and for every type, including 0. Types outside 1 to 3 get
        // nothing else.
        covertComment(holder, item);
        switch (item.getItemType()) {
            case 1:
                typeOne(holder, item);
                break;
            case 2:
                typeTwo(holder, item);
                break;
            case 3:
                typeThree(holder, item);
                break;
        }
    }

    /**
     * Shows the comment strip only when the item has news info with a legend comment, and hides it
     * otherwise, so a recycled row does not keep an earlier item's comment. A layout without
     * item_layout_comment returns a null view and is skipped.
     */
    private void covertComment(BaseViewHolder holder, SearchNewsCollectInfoListBean item) {
        View commentLayout = holder.getView(R.id.item_layout_comment);
        if (commentLayout != null) {
            NewsCollectInfoBean newsCollectInfoBean = item.getNewsCollectInfo();
            LegendCommentInfo legendCommentInfo;
            if (newsCollectInfoBean != null && (legendCommentInfo = newsCollectInfoBean.getLegendComment()) != null) {
                commentLayout.setVisibility(View.VISIBLE);
                // Builds one span: the icon, a 2 dp gap, the commenter name plus ": " in #999999,
                // another 2 dp gap, then the comment body in #6E6E6E. Each setForegroundColor
                // colours only the segment appended just before it. The body is parsed as HTML and
                // then passed through EmoticonUtil before it is appended.
                SpanUtils.with((TextView) holder.getView(R.id.item_tv_comment))
                        .appendImage(R.mipmap.deity_comment)
                        .appendSpace(SizeUtils.dp2px(2))
                        .append(legendCommentInfo.getUserName() + ": ")
                        .setForegroundColor(Color.parseColor("#999999"))
                        .appendSpace(SizeUtils.dp2px(2))
                        .append(EmoticonUtil.getCommentEmoSpanStr(mContext, new SpannableString(Html.fromHtml(legendCommentInfo.getComment()))))
                        .setForegroundColor(Color.parseColor("#6E6E6E"))
                        .create();
            } else {
                commentLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 一张图
     */
    private void typeOne(BaseViewHolder holder, SearchNewsCollectInfoListBean item) {
        // An exception anywhere in the getter chains, such as a missing nested bean, is printed
        // and ends this bind, so later views keep whatever they showed before.
        try {
            // findSearch gets the highlight colour, the raw title and the current keyword, and its
            // result becomes the title text.
            holder.setText(R.id.title, KeywordColorUtil.findSearch(Color.parseColor("#00BD7E"),
                    item.getNewsCollectInfo().getNewInfo().getTitle(),
                    searchContent)
            );
            holder.setText(R.id.username, item.getNewsCollectInfo().getUserInfo().getUsername());
            holder.setText(R.id.timeDistance, item.getNewsCollectInfo().getRelateInfo().getTimeDistance());
            holder.setText(R.id.pageView, item.getNewsCollectInfo().getRelateInfo().getPageView());
            holder.setText(R.id.comment, item.getNewsCollectInfo().getRelateInfo().getCommentCount());
            // Shows the first image, or the placeholder when the list is empty.
            if (item.getNewsCollectInfo().getNewInfo().getImageInfoList().isEmpty()) {
                ((ImageView) holder.getView(R.id.image1)).setImageResource(R.mipmap.icon_placeholder);
            } else {
                // Only the first image in the list is loaded, with icon_placeholder passed as the
                // placeholder argument.
                GlideUtil.setImg(mContext, item.getNewsCollectInfo().getNewInfo().getImageInfoList().get(0).getImageInfo().getImageUrl(), ((ImageView) holder.getView(R.id.image1)), R.mipmap.icon_placeholder);
            }
            // The lambda reads the event info from the captured item at click time, not at bind
            // time.
            holder.itemView.setOnClickListener(v -> IntentStart.jumpEvent(mContext, item.getNewsCollectInfo().getEventInfo()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 多张图
     */
    private void typeTwo(BaseViewHolder holder, SearchNewsCollectInfoListBean item) {
        try {
            holder.setText(R.id.title, KeywordColorUtil.findSearch(Color.parseColor("#00BD7E"),
                    item.getNewsCollectInfo().getNewInfo().getTitle(),
                    searchContent));
            // Exactly three fixed slots. If the layout lacks one of image1 to image3, the later
            // setVisibility call fails and lands in the catch.
            ImageView[] imageViews = new ImageView[]{
                    (ImageView) holder.getView(R.id.image1),
                    (ImageView) holder.getView(R.id.image2),
                    (ImageView) holder.getView(R.id.image3)
            };
            List<NewsCollectInfoBean.NewInfoBean.ImageInfoListBean> list = item.getNewsCollectInfo().getNewInfo().getImageInfoList();
            // All three slots are hidden first, so slots beyond the image count stay hidden on a
            // recycled row.
            imageViews[0].setVisibility(View.GONE);
            imageViews[1].setVisibility(View.GONE);
            imageViews[2].setVisibility(View.GONE);
            // Fills at most three slots. With 5 images, slots 0 to 2 are filled. With 2 images,
            // slots 0 and 1 are filled and slot 2 stays hidden. An empty list shows no slots.
            for (int i = 0; i < (list.size() > 3 ? 3 : list.size()); i++) {
                GlideUtil.setImg(mContext, list.get(i).getImageInfo().getImageUrl(), imageViews[i], R.mipmap.icon_placeholder);
                imageViews[i].setVisibility(View.VISIBLE);
            }
            // The count badge appears once there are three or more images and shows the full
            // total. For example, 5 images display "5" over three slots, and 3 images display "3".
            // With fewer than three images the badge is hidden.
            if (list.size() >= 3) {
                holder.setText(R.id.imageNumber, list.size() + "");
                holder.setGone(R.id.imageNumber, true);
            } else
                holder.setGone(R.id.imageNumber, false);

            holder.setText(R.id.username, item.getNewsCollectInfo().getUserInfo().getUsername());
            holder.setText(R.id.timeDistance, item.getNewsCollectInfo().getRelateInfo().getTimeDistance());
            holder.setText(R.id.pageView, item.getNewsCollectInfo().getRelateInfo().getPageView());
            holder.setText(R.id.comment, item.getNewsCollectInfo().getRelateInfo().getCommentCount());
            // Event type 5 opens the image detail screen for this news id. Any other type goes
            // through the generic event jump.
            holder.itemView.setOnClickListener(v -> {
                if (item.getNewsCollectInfo().getEventInfo().getType() == 5) {
                    HomeImageDetailActivity.start(mContext, item.getNewsCollectInfo().getNewInfo().getNewId());
                } else {
                    IntentStart.jumpEvent(mContext, item.getNewsCollectInfo().getEventInfo());
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Binds the same fields as typeOne in this type's layout: the first image goes to image1, or
     * the placeholder when the list is empty.
     */
    private void typeThree(BaseViewHolder holder, SearchNewsCollectInfoListBean item) {
        try {
            holder.setText(R.id.title, KeywordColorUtil.findSearch(Color.parseColor("#00BD7E"),
                    item.getNewsCollectInfo().getNewInfo().getTitle(),
                    searchContent));
            if (item.getNewsCollectInfo().getNewInfo().getImageInfoList().isEmpty()) {
                ((ImageView) holder.getView(R.id.image1)).setImageResource(R.mipmap.icon_placeholder);
            } else {
                GlideUtil.setImg(mContext, item.getNewsCollectInfo().getNewInfo().getImageInfoList().get(0).getImageInfo().getImageUrl(), ((ImageView) holder.getView(R.id.image1)), R.mipmap.icon_placeholder);
            }
            holder.setText(R.id.username, item.getNewsCollectInfo().getUserInfo().getUsername());
            holder.setText(R.id.timeDistance, item.getNewsCollectInfo().getRelateInfo().getTimeDistance());
            holder.setText(R.id.pageView, item.getNewsCollectInfo().getRelateInfo().getPageView());
            holder.setText(R.id.comment, item.getNewsCollectInfo().getRelateInfo().getCommentCount());
            holder.itemView.setOnClickListener(v -> IntentStart.jumpEvent(mContext, item.getNewsCollectInfo().getEventInfo()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
