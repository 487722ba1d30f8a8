/*
 * Binds a list of prize coupon records into rows of a quick-adapter list, one row per record.
 * convert picks the type badge background, the row background, the fallback artwork and a two-line
 * action label from the first keyword the coupon type contains. It then fills the title and
 * details, and a date range trimmed to the day. Taps on the row container go through the base
 * adapter's child-click callback. Taps on the action label go to the listener installed with
 * setListClickListener.
 */
package com.briviria.live.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briviria.live.R;
import com.briviria.live.modle.ReplyCardCouponInfoDTOSMode;
import com.briviria.live.ui.gemstone.CardAdapter;
import com.sunsta.bear.engine.GlideEngine;

import java.util.List;

public class PackageCardListAdapter extends BaseQuickAdapter<ReplyCardCouponInfoDTOSMode, BaseViewHolder> {

    /**
     * Same list handed to the base adapter as its data, kept as a second reference.
     */
    private final List<ReplyCardCouponInfoDTOSMode> mItemList;

    private Context mContext;
    /**
     * Receives the bound record when the action label is tapped; while null, taps on the label do
     * nothing.
     */
    private CardAdapter.ListClickListener mListener;

    public void setOnRightIvClick(OnRightIvClick onRightIvClick) {
        rightIvClick = onRightIvClick;
    }

    private OnRightIvClick rightIvClick;


    /**
     * The list becomes the adapter's data, and every row inflates item_package_card_list.
     */
    public PackageCardListAdapter(List<ReplyCardCouponInfoDTOSMode> myVideoBeanList, Context context) {
        super(R.layout.item_package_card_list, myVideoBeanList);
        mContext = context;
        mItemList = myVideoBeanList;

    }


    /**
     * A null item writes nothing and only registers the row click at the end, so a recycled row
     * keeps whatever it showed before.
     */
    @Override
    protected void convert(BaseViewHolder helper, ReplyCardCouponInfoDTOSMode item) {
        if (item != null) {

            ImageView imgCover = helper.getView(R.id.iv_prize_icon);
            TextView mTabName = helper.getView(R.id.tv_use_priz);
            String couponType = item.getCouponType();
            // Name, type badge, backgrounds and artwork are set only when the coupon type is
            // non-empty; otherwise name, badge, artwork and action label are cleared.
            if (!TextUtils.isEmpty(couponType)) {
                helper.setText(R.id.iv_prize_name, item.getPrizeName());
                String prizePic = item.getPrizePic();
                helper.setText(R.id.tv_prize_type, couponType);
                // Keywords are tested in this order and the first match wins, so a type containing
                // both "礼品" and "红包" gets the purple style. The branches differ only in
                // backgrounds, fallback drawable and label. An empty prizePic shows a bundled
                // drawable instead of a network load.
                if (couponType.contains("礼品")){
                    helper.getView(R.id.tv_prize_type).setBackgroundResource(R.drawable.bg_item_prize_purple);
                    helper.getView(R.id.prize_item).setBackgroundResource(R.mipmap.icon_prize_bg_purple);

                    if (TextUtils.isEmpty(prizePic)){
                        imgCover.setImageResource(R.mipmap.drawable_money3);
                    }else {
                        GlideEngine.getInstance().loadImage(prizePic, R.drawable.bg_100,helper.getView(R.id.iv_prize_icon));
                    }
                    helper.setText(R.id.tv_use_priz,"立即\n使用");
                }else if (couponType.contains("抽奖")){
                    helper.getView(R.id.tv_prize_type).setBackgroundResource(R.drawable.bg_item_prize_orange);
                    helper.getView(R.id.prize_item).setBackgroundResource(R.mipmap.icon_prize_bg_orange);

                    if (TextUtils.isEmpty(prizePic)) {
                        imgCover.setImageResource(R.mipmap.drawable_money2);
                    }else {
                        GlideEngine.getInstance().loadImage(prizePic, R.drawable.bg_100,helper.getView(R.id.iv_prize_icon));
                    }
                    helper.setText(R.id.tv_use_priz,"立即\n抽奖");
                }else if (couponType.contains("红包")){
                    helper.getView(R.id.tv_prize_type).setBackgroundResource(R.drawable.bg_item_prize_red);
                    helper.getView(R.id.prize_item).setBackgroundResource(R.mipmap.icon_prize_bg_red);

                    if (TextUtils.isEmpty(prizePic)){
                        imgCover.setImageResource(R.mipmap.drawable_money1);
                    }else {
                        GlideEngine.getInstance().loadImage(prizePic, R.drawable.bg_100,helper.getView(R.id.iv_prize_icon));
                    }
                    helper.setText(R.id.tv_use_priz,"立即\n使用");
                } else if (couponType.contains("折扣")) {
                    helper.getView(R.id.tv_prize_type).setBackgroundResource(R.drawable.bg_item_prize_red);
                    helper.getView(R.id.prize_item).setBackgroundResource(R.mipmap.icon_prize_bg_red);

                    if (TextUtils.isEmpty(prizePic)){
                        imgCover.setImageResource(R.mipmap.drawable_money3);
                    }else {
                        GlideEngine.getInstance().loadImage(prizePic, R.drawable.bg_100,helper.getView(R.id.iv_prize_icon));
                    }
                    helper.setText(R.id.tv_use_priz,"立即\n使用");
                }else {
                    // A non-empty type that matches no keyword gets the red styling and always
                    // goes through GlideEngine, even with an empty prizePic, with bg_100 as the
                    // placeholder.
                    helper.getView(R.id.tv_prize_type).setBackgroundResource(R.drawable.bg_item_prize_red);
                    helper.getView(R.id.prize_item).setBackgroundResource(R.mipmap.icon_prize_bg_red);
                    GlideEngine.getInstance().loadImage(prizePic, R.drawable.bg_100,helper.getView(R.id.iv_prize_icon));
                    helper.setText(R.id.tv_use_priz,"立即\n使用");
                }


            } else {
                // Clearing the texts and image stops a recycled row from showing the previous
                // coupon; the backgrounds are left as the earlier bind set them.
                helper.setText(R.id.iv_prize_name, "");
                helper.setText(R.id.tv_prize_type, "");
                imgCover.setImageDrawable(null);
                helper.setText(R.id.tv_use_priz, "");
            }
            // Title and details are written for every non-null item, whatever its coupon type.
            helper.setText(R.id.tv_prize_title, item.getActivityName());
            helper.setText(R.id.tv_prize_info, item.getDetails());
            // The time range is written only when both ends are non-empty, else cleared.
            if (!TextUtils.isEmpty(item.getBeginTime()) && !TextUtils.isEmpty(item.getEndTime())) {
                String beginCoverTime = item.getBeginTime();
                // A value of 11 or more characters keeps its first 10, with '-' turned into '.',
                // so "YYYY-MM-DD hh:mm" shows as "YYYY.MM.DD". Shorter values are shown unchanged,
                // dashes included. The final text is "begin-end".
                if (beginCoverTime.length() >= 11) {
                    beginCoverTime = beginCoverTime.substring(0, 10).replace("-",".");
                }
                String endCoverTime = item.getEndTime();
                if (endCoverTime.length() >= 11) {
                    endCoverTime = endCoverTime.substring(0, 10).replace("-",".");
                }
                helper.setText(R.id.tv_prize_time, beginCoverTime+"-"+ endCoverTime);
            } else {
                helper.setText(R.id.tv_prize_time, "");
            }

            // Routes taps on the row container to the base adapter's item-child click listener.
            helper.addOnClickListener(R.id.prize_item);
            // A new listener replaces the previous one on each bind, so the captured item always
            // matches the row currently shown.
            mTabName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onListClick(item);
                    }
                }
            });
        }

        // Registered even for a null item, so taps on the item view still reach the base adapter's
        // child-click listener.
        helper.addOnClickListener(R.id.item);
    }


    /**
     * Callback shape for a right-side image tap, carrying the row position and record; the adapter
     * only stores an instance through setOnRightIvClick.
     */
    public interface OnRightIvClick {
        void onRightClick(int position, ReplyCardCouponInfoDTOSMode bean);
    }
    public interface ListClickListener {
        void onListClick(ReplyCardCouponInfoDTOSMode data);
    }

    /**
     * Replaces any earlier listener; passing null stops label taps from being reported.
     */
    public void setListClickListener(CardAdapter.ListClickListener listener) {
        mListener = listener;
    }
}
