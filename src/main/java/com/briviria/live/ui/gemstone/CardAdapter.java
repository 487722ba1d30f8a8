/*
 * Binds coupon and prize records to item_commend_card rows. The coupon type text picks the type
 * badge background, the card background, a fallback icon and the action button label; the activity
 * name, details and a trimmed begin-end period are then filled in. Tapping the action text passes
 * the row's record to the listener set through setListClickListener. Taps on prize_item and item
 * are registered with the base adapter's child-click mechanism, so the host handles them. The list
 * passed to the constructor is the same instance the base adapter displays.
 */
package com.briviria.live.ui.gemstone;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briviria.live.R;
import com.briviria.live.modle.ReplyCardCouponInfoDTOSMode;
import com.briviria.live.ui.adapter.PackageCardListAdapter;
import com.sunsta.bear.engine.GlideEngine;

import java.util.List;

public class CardAdapter extends BaseQuickAdapter<ReplyCardCouponInfoDTOSMode, BaseViewHolder> {
    private Context mContext;
    /**
     * Holds the same list instance given to super, so changes made through it are changes to the
     * displayed data.
     */
    private List<ReplyCardCouponInfoDTOSMode> mItemList;
    private PackageCardListAdapter.OnRightIvClick rightIvClick;
    public interface OnRightIvClick {
        void onRightClick(int postion, ReplyCardCouponInfoDTOSMode item);
    }

    /**
     * Called only from a tap on the action text (tv_use_priz), with the record bound to that row.
     */
    public interface ListClickListener {
        void onListClick(ReplyCardCouponInfoDTOSMode item);
    }
    /**
     * Null until setListClickListener is called; taps on the action text do nothing while it is
     * null.
     */
    private ListClickListener mListener;

    public CardAdapter(List<ReplyCardCouponInfoDTOSMode> itemList, Context mContext) {
        super(R.layout.item_commend_card, itemList);
        this.mContext = mContext;
        this.mItemList = itemList;
    }

    @Override
    protected void convert(BaseViewHolder helper, ReplyCardCouponInfoDTOSMode item) {

        // A null item skips all of the binding below, but the item click at the end is still
        // registered.
        if (item != null) {

            ImageView iv_prize_icon = helper.getView(R.id.iv_prize_icon);
            TextView tv_use_priz = helper.getView(R.id.tv_use_priz);
            //            奖励类型
            String couponType = item.getCouponType();
            // When couponType is null or empty, this call sets none of the prize name, type badge,
            // backgrounds, icon or button text.
            if (!TextUtils.isEmpty(couponType)) {
                //                奖品名称券面值
                helper.setText(R.id.iv_prize_name, item.getPrizeName());
                //                奖品图片
                String iv_url = item.getPrizePic();
                helper.setText(R.id.tv_prize_type, couponType);
                // Types are matched with contains, and the first match wins in the order 礼品, 抽奖,
                // 红包, 折扣. A type containing both 礼品 and 红包 therefore gets the purple styling.
                if (couponType.contains("礼品")) {
                    helper.getView(R.id.tv_prize_type).setBackgroundResource(R.drawable
                            .bg_item_prize_purple);
                    helper.getView(R.id.prize_item).setBackgroundResource(R.mipmap
                            .icon_prize_bg_purple);
                    // An empty picture URL shows a bundled image chosen for this type. Otherwise
                    // the URL is loaded through GlideEngine into the same icon view.
                    if (TextUtils.isEmpty(iv_url)) {
                        iv_prize_icon.setImageResource(R.mipmap.drawable_money3);
                    } else {
                        GlideEngine.getInstance().loadImage(iv_url, R.drawable.bg_100, (ImageView) helper
                                .getView(R.id.iv_prize_icon));
                    }
                    helper.setText(R.id.tv_use_priz, "立即\n使用");
                } else if (couponType.contains("抽奖")) {
                    helper.getView(R.id.tv_prize_type).setBackgroundResource(R.drawable
                            .bg_item_prize_orange);
                    helper.getView(R.id.prize_item).setBackgroundResource(R.mipmap
                            .icon_prize_bg_orange);
                    if (TextUtils.isEmpty(iv_url)) {
                        iv_prize_icon.setImageResource(R.mipmap.drawable_money2);
                    } else {
                        GlideEngine.getInstance().loadImage(iv_url, R.drawable.bg_100, (ImageView) helper
                                .getView(R.id.iv_prize_icon));
                    }
                    // Only the 抽奖 branch uses this label; the other matched branches use 立即\n使用.
                    // The \n splits the label over two lines.
                    helper.setText(R.id.tv_use_priz, "立即\n抽奖");
                } else if (couponType.contains("红包")) {
                    helper.getView(R.id.tv_prize_type).setBackgroundResource(R.drawable
                            .bg_item_prize_red);
                    helper.getView(R.id.prize_item).setBackgroundResource(R.mipmap
                            .icon_prize_bg_red);
                    if (TextUtils.isEmpty(iv_url)) {
                        iv_prize_icon.setImageResource(R.mipmap.drawable_money1);
                    } else {
                        GlideEngine.getInstance().loadImage(iv_url, R.drawable.bg_100, (ImageView) helper
                                .getView(R.id.iv_prize_icon));
                    }
                    helper.setText(R.id.tv_use_priz, "立即\n使用");
                } else if (couponType.contains("折扣")) {
                    helper.getView(R.id.tv_prize_type).setBackgroundResource(R.drawable
                            .bg_item_prize_red);
                    helper.getView(R.id.prize_item).setBackgroundResource(R.mipmap
                            .icon_prize_bg_red);
                    if (TextUtils.isEmpty(iv_url)) {
                        iv_prize_icon.setImageResource(R.mipmap.drawable_money3);
                    } else {
                        GlideEngine.getInstance().loadImage(iv_url, R.drawable.bg_100, (ImageView) helper
                                .getView(R.id.iv_prize_icon));
                    }
                    helper.setText(R.id.tv_use_priz, "立即\n使用");
                } else {
                    helper.getView(R.id.tv_prize_type).setBackgroundResource(R.drawable
                            .bg_item_prize_red);
                    helper.getView(R.id.prize_item).setBackgroundResource(R.mipmap
                            .icon_prize_bg_red);
                    GlideEngine.getInstance().loadImage(iv_url, R.drawable.bg_100, (ImageView) helper
                            .getView(R.id.iv_prize_icon));
                }
            }
//                               名称
            helper.setText(R.id.tv_prize_title, item.getActivityName());
//                              详情
            helper.setText(R.id.tv_prize_info, item.getDetails());
//                              开始时间  及结束时间
            if (!TextUtils.isEmpty(item.getBeginTime()) && !TextUtils.isEmpty(item.getEndTime())) {
                // The period is shown only when both begin and end times are present.
                String beginTime = item.getBeginTime();
                // Strings of at least 11 characters keep their first 10 and swap dashes for dots,
                // so yyyy-MM-dd HH:mm:ss becomes yyyy.MM.dd. Shorter strings are shown unchanged,
                // dashes included.
                if (beginTime.length() >= 11) {
                    beginTime = beginTime.substring(0, 10);
                    beginTime = beginTime.replace("-", ".");
                }
                String endTime = item.getEndTime();
                if (endTime.length() >= 11) {
                    endTime = endTime.substring(0, 10);
                    endTime = endTime.replace("-", ".");
                }
                helper.setText(R.id.tv_prize_time, beginTime + "-" + endTime);
            }

            // Registers prize_item as a child view, so the base adapter reports its taps to its
            // item-child click listener rather than to ListClickListener.
            helper.addOnClickListener(R.id.prize_item);
            // A new listener is set on every bind and replaces the one left on a recycled view, so
            // it always reports the item currently bound.
            tv_use_priz.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mListener != null) {
                        mListener.onListClick(item);
                    }
                }
            });

        }
        helper.addOnClickListener(R.id.item);
    }

    public void setOnRightIvClick(PackageCardListAdapter.OnRightIvClick rightIvClick) {
        this.rightIvClick = rightIvClick;
    }

    /**
     * Replaces any earlier listener; passing null turns the action-text callback off.
     */
    public void setListClickListener(ListClickListener listener) {
        mListener = listener;
    }
}
