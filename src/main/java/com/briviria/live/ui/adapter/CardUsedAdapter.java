/*
 * Shows a list of coupon cards in a RecyclerView, one row per ReplyCardCouponInfoDTOSMode, using
 * the card-row layout whenever the list has items. onBindViewHolder takes colours and a fallback
 * icon from keywords in the coupon type, shortens and joins the validity dates, and maps the
 * numeric status to a label. Tapping the row passes the position and item to the ListClickListener
 * set through setListClickListener. Tapping the status label opens HtmlActivity on a card-bag
 * details page for that coupon. The adapter keeps the list reference it is given, so counts and
 * binds read whatever that list holds when RecyclerView asks.
 */
package com.briviria.live.ui.adapter;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.briviria.live.R;
import com.briviria.live.modle.ReplyCardCouponInfoDTOSMode;
import com.briviria.live.ui.activity.HtmlActivity;
import com.briviria.live.utils.Constants;
import com.briviria.live.utils.IntentStart;
import com.sunsta.bear.engine.GlideEngine;

import java.util.ArrayList;
import java.util.List;

public class CardUsedAdapter extends RecyclerView.Adapter<CardUsedAdapter.ViewHolder> {

    /**
     * Always overwritten by the constructor argument, which may be null; getItemCount,
     * getItemViewType and onBindViewHolder each check for null before using it.
     */
    private List<ReplyCardCouponInfoDTOSMode> listItems = new ArrayList<>();
    /**
     * Used to inflate the empty-card layout and as the launch context for HtmlActivity when the
     * status label is tapped.
     */
    private Context mContext;
    public CardUsedAdapter(Context context, List<ReplyCardCouponInfoDTOSMode> listItems) {
        mContext = context;
        this.listItems = listItems;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_package_card_list, parent, false);
        // Type 0, which getItemViewType returns only for a null or empty list, gets the empty-card
        // layout wrapped in EmptyViewHolder; every other type gets the card row.
        if (viewType == 0) {
            return new EmptyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.layout_empty_card, parent, false));
        }
        return new ViewHolder(view);
    }

    /**
     * Its only role is to route to the two-argument ViewHolder constructor, which looks up the
     * empty-state views instead of the card-row views.
     */
    class EmptyViewHolder extends ViewHolder {
        public EmptyViewHolder(@NonNull View view) {
            super(view, 0);
        }
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // A null list binds nothing; getItemCount also reports 0 in that case.
        if (listItems == null){
            return;
        }
        ReplyCardCouponInfoDTOSMode luckyInfo = listItems.get(position);
        // A null entry returns before any text is set or listener attached.
        if (luckyInfo == null){
            return;
        }

        // The coupon type drives everything below; a null or empty type goes to the final else,
        // which blanks the row.
        String  prizeType =  luckyInfo.getCouponType();
        if (!TextUtils.isEmpty(prizeType)){

            holder.iv_prize_name.setText(luckyInfo.getPrizeName());
            String prizePic = luckyInfo.getPrizePic();
            luckyInfo.getTypePic();

            holder.tv_prize_type.setText(prizeType);
            // The keyword checks use contains and run in order, so a type holding several keywords
            // takes the first match; for example, a type containing both 礼品 and 红包 gets the purple
            // styling.
            if (prizeType.contains("礼品")){
                holder.tv_prize_type.setBackgroundResource(R.drawable.bg_item_prize_purple);
                holder.prize_item.setBackgroundResource(R.mipmap.icon_prize_bg_purple_gray);
                // With no picture URL each keyword branch falls back to a bundled icon; otherwise
                // the URL goes to GlideEngine with R.drawable.bg_100 as its second argument.
                if (TextUtils.isEmpty(prizePic)){
                    holder.iv_prize_icon.setImageResource(R.mipmap.drawable_money3);
                }else {
                    GlideEngine.getInstance().loadImage(prizePic,R.drawable.bg_100,holder.iv_prize_icon);
                }
            }else if (prizeType.contains("抽奖")){

                holder.tv_prize_type.setBackgroundResource(R.drawable.bg_item_prize_orange);
                holder.prize_item.setBackgroundResource(R.mipmap.icon_prize_bg_orange_gray);

                if (TextUtils.isEmpty(prizePic)){
                    holder.iv_prize_icon.setImageResource(R.mipmap.drawable_money2);
                }else {
                    GlideEngine.getInstance().loadImage(prizePic,R.drawable.bg_100,holder.iv_prize_icon);
                }

            }else if (prizeType.contains("红包")){

                holder.tv_prize_type.setBackgroundResource(R.drawable.bg_item_prize_red);
                holder.prize_item.setBackgroundResource(R.mipmap.icon_prize_bg_red_gray);

                if (TextUtils.isEmpty(prizePic)){
                    holder.iv_prize_icon.setImageResource(R.mipmap.drawable_money1);
                }else {
                    GlideEngine.getInstance().loadImage(prizePic,R.drawable.bg_100,holder.iv_prize_icon);
                }

            }else if (prizeType.contains("折扣")){

                // The 折扣 branch uses the same red backgrounds as the 红包 branch, but its fallback
                // icon is drawable_money3, the one the 礼品 branch uses.
                holder.tv_prize_type.setBackgroundResource(R.drawable.bg_item_prize_red);
                holder.prize_item.setBackgroundResource(R.mipmap.icon_prize_bg_red_gray);

                if (TextUtils.isEmpty(prizePic)){
                    holder.iv_prize_icon.setImageResource(R.mipmap.drawable_money3);
                }else {
                    GlideEngine.getInstance().loadImage(prizePic,R.drawable.bg_100,holder.iv_prize_icon);
                }

            }else {
                // Any other non-empty type gets red styling, and prizePic is passed to GlideEngine
                // whatever its value.
                holder.tv_prize_type.setBackgroundResource(R.drawable.bg_item_prize_red);
                holder.prize_item.setBackgroundResource(R.mipmap.icon_prize_bg_red_gray);
                GlideEngine.getInstance().loadImage(prizePic,R.drawable.bg_100,holder.iv_prize_icon);
            }

            holder.tv_prize_title.setText(luckyInfo.getActivityName());
            holder.tv_prize_info.setText(luckyInfo.getDetails());

            // The range is written only when both times are non-empty; otherwise tv_prize_time is
            // cleared.
            if (!TextUtils.isEmpty(luckyInfo.getBeginTime()) && !TextUtils.isEmpty(luckyInfo.getEndTime())){
                String start_time = luckyInfo.getBeginTime();
                // Only values longer than 10 characters are cut, to their first 10. A 19-character
                // timestamp becomes its 10-character prefix, and a 10-character value is left
                // unchanged.
                if (start_time.length() >= 11){
                    start_time=start_time.substring(0,10);
                }

                String end_time = luckyInfo.getEndTime();
                if (end_time.length() >= 11){
                    end_time=end_time.substring(0,10);
                }

                // The start and end are joined with one hyphen and no spaces.
                holder.tv_prize_time.setText(start_time+"-"+end_time);
            }else {
                holder.tv_prize_time.setText("");
            }

            // Statuses 0, 1, 2 or 5, and 6 each have their own label, and every other value,
            // negatives included, shows the last one. The \n splits two-part labels over two lines
            // of the TextView.
            if (luckyInfo.getStatus() == 0){
                holder.tv_use_priz.setText("立即\n使用");
            }else  if (luckyInfo.getStatus() == 2 || luckyInfo.getStatus() == 5) {
                holder.tv_use_priz.setText("使用\n成功");
            }else  if (luckyInfo.getStatus() == 1) {
                holder.tv_use_priz.setText("审核中");
            }else  if (luckyInfo.getStatus() == 6) {
                holder.tv_use_priz.setText("派发中");
            }else {
                holder.tv_use_priz.setText("使用\n失败");
            }

            // The listener captures position and luckyInfo from this bind, so the callback
            // receives the position as it was when the row was last bound. The check reads
            // mListener at tap time, so with no listener set the tap does nothing.
            holder.prize_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (mListener != null){
                        mListener.onListClick(position,luckyInfo);
                    }


                }
            });

            holder.tv_use_priz.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    luckyInfo.getStatus();

                    // HtmlActivity receives a source_page, a title and a url, and is started
                    // through IntentStart with the adapter's context.
                    Bundle bundle = new Bundle();
                    bundle.putString("source_page", "使用说明");
                    bundle.putString("title", "使用说明");
                    bundle.putString("url", luckyInfo.getDetailUrl());
                    // The url opened is BASE_URL followed by the card-bag details route, with the
                    // coupon id as the id parameter.
                    bundle.putString("url", Constants.BASE_URL+ "H5/topic/#/APP/cardBagDetails?id="+luckyInfo.getCouponId());
                    IntentStart.star(mContext, HtmlActivity.class, bundle);
                }
            });

        }else {
            // A row with an empty type is blanked and both click listeners are removed, so a
            // recycled holder shows nothing and reacts to no taps left from the card it showed
            // before.
            holder.iv_prize_name.setText("");
            holder.tv_prize_type.setText("");
            holder.iv_prize_icon.setImageDrawable(null);
            holder.tv_prize_title.setText("");
            holder.tv_prize_info.setText("");
            holder.tv_prize_time.setText("");
            holder.tv_use_priz.setText("");
            holder.prize_item.setOnClickListener(null);
            holder.tv_use_priz.setOnClickListener(null);
        }
    }

    @Override
    public int getItemCount() {
        // This equals the list size, with a null list counted as 0.
        return (listItems != null && listItems.size() >= 1) ? listItems.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Returns 1 for every position when the list has items and 0 otherwise; onCreateViewHolder
        // maps 0 to the empty layout.
        return (listItems != null && listItems.size() >= 1) ? 1 : 0;
    }

    /**
     * Null until setListClickListener is called. It can be replaced or cleared at any time, and
     * each row tap reads its current value.
     */
    private ListClickListener mListener;
    public void setListClickListener(ListClickListener listener) {
        mListener = listener;
    }

    /**
     * 列表的点击事件
     */
    public interface ListClickListener {
        /**
         * Receives the adapter position captured at bind time and the item shown in that row.
         */
        void onListClick(int position, ReplyCardCouponInfoDTOSMode luckyInfo);
    }

    /**
     * Holds views for either layout. The one-argument constructor fills the card-row fields and
     * the two-argument one fills ivError and tv_state, so the fields of the other layout stay
     * null.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivError;
        TextView tv_state;

        ImageView iv_prize_icon;
        TextView iv_prize_name;
        TextView tv_prize_title;
        TextView tv_prize_info;
        TextView tv_prize_time;
        TextView tv_instructions;
        TextView tv_prize_type;
        TextView tv_use_priz;

        LinearLayout prize_item;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            prize_item = itemView.findViewById(R.id.prize_item);
            tv_prize_type = itemView.findViewById(R.id.tv_prize_type);
            iv_prize_icon = itemView.findViewById(R.id.iv_prize_icon);
            iv_prize_name = itemView.findViewById(R.id.iv_prize_name);
            tv_prize_title = itemView.findViewById(R.id.tv_prize_title);
            tv_prize_info = itemView.findViewById(R.id.tv_prize_info);
            tv_prize_time = itemView.findViewById(R.id.tv_prize_time);
            tv_instructions =itemView.findViewById(R.id.tv_instructions);
            tv_use_priz = itemView.findViewById(R.id.tv_use_priz);

        }


        /**
         * The int argument is ignored and only selects this constructor. The empty-state image is
         * set here once, not during binding.
         */
        public ViewHolder(@NonNull View itemView,int i) {
            super(itemView);
            tv_state = itemView.findViewById(R.id.tv_state);
            ivError = itemView.findViewById(R.id.ivError);
            ivError.setImageResource(R.mipmap.image_no_card);
        }
    }
}
