/*
 * Renders coupon cards in a RecyclerView with the same binding rules as CardUsedAdapter: colours
 * and fallback icons from keywords in the coupon type, a shortened validity range and a label for
 * each status. Rows whose type is empty are blanked and lose both click listeners, so recycled
 * holders carry nothing over. A row tap calls the registered listener, typed as
 * CardUsedAdapter.ListClickListener, with the bind-time position and item. A tap on the status
 * label opens HtmlActivity on the card-bag details page for the coupon id. A null or empty list
 * gives a count of 0.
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

public class CardUsedPassAdapter extends RecyclerView.Adapter<CardUsedPassAdapter.ViewHolder> {

    /**
     * The constructor always replaces this initial list with its argument, which may be null;
     * every reader of the list checks for null first.
     */
    private List<ReplyCardCouponInfoDTOSMode> listItems = new ArrayList<>();
    /**
     * Inflates the empty-card layout and is the context IntentStart uses to open HtmlActivity.
     */
    private Context mContext;
    public CardUsedPassAdapter(Context context, List<ReplyCardCouponInfoDTOSMode> listItems) {
        mContext = context;
        this.listItems = listItems;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_package_card_list, parent, false);
        // getItemViewType yields 0 only for a null or empty list; that type gets the empty-card
        // layout in EmptyViewHolder, and all others get the card row.
        if (viewType == 0) {
            return new EmptyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.layout_empty_card, parent, false));
        }
        return new ViewHolder(view);
    }

    /**
     * Exists only to call the two-argument ViewHolder constructor, which binds the empty-state
     * views.
     */
    class EmptyViewHolder extends ViewHolder {
        public EmptyViewHolder(@NonNull View view) {
            super(view, 0);
        }
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // With no list there is nothing to bind; getItemCount returns 0 for this case as well.
        if (listItems == null){
            return;
        }
        ReplyCardCouponInfoDTOSMode luckyInfo = listItems.get(position);
        // Returns before touching any view or listener when the entry itself is null.
        if (luckyInfo == null){
            return;
        }

        // A null or empty coupon type sends the row to the final else, which clears it.
        String  prizeType =  luckyInfo.getCouponType();
        if (!TextUtils.isEmpty(prizeType)){

            holder.iv_prize_name.setText(luckyInfo.getPrizeName());
            String prizePic = luckyInfo.getPrizePic();
            luckyInfo.getTypePic();

            holder.tv_prize_type.setText(prizeType);
            // Branches are tried in order with contains, so the first keyword present wins; a type
            // containing both 抽奖 and 红包 gets the orange styling.
            if (prizeType.contains("礼品")){
                holder.tv_prize_type.setBackgroundResource(R.drawable.bg_item_prize_purple);
                holder.prize_item.setBackgroundResource(R.mipmap.icon_prize_bg_purple_gray);
                // An empty picture URL falls back to a bundled icon; a non-empty one goes to
                // GlideEngine with R.drawable.bg_100 as the second argument.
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

                // The red backgrounds here match the 红包 branch, while the fallback icon
                // drawable_money3 matches the 礼品 branch.
                holder.tv_prize_type.setBackgroundResource(R.drawable.bg_item_prize_red);
                holder.prize_item.setBackgroundResource(R.mipmap.icon_prize_bg_red_gray);

                if (TextUtils.isEmpty(prizePic)){
                    holder.iv_prize_icon.setImageResource(R.mipmap.drawable_money3);
                }else {
                    GlideEngine.getInstance().loadImage(prizePic,R.drawable.bg_100,holder.iv_prize_icon);
                }

            }else {
                // Types matching no keyword get red styling, and prizePic goes to GlideEngine
                // without an emptiness test.
                holder.tv_prize_type.setBackgroundResource(R.drawable.bg_item_prize_red);
                holder.prize_item.setBackgroundResource(R.mipmap.icon_prize_bg_red_gray);
                GlideEngine.getInstance().loadImage(prizePic,R.drawable.bg_100,holder.iv_prize_icon);
            }

            holder.tv_prize_title.setText(luckyInfo.getActivityName());
            holder.tv_prize_info.setText(luckyInfo.getDetails());

            // Both times must be non-empty, or tv_prize_time is cleared.
            if (!TextUtils.isEmpty(luckyInfo.getBeginTime()) && !TextUtils.isEmpty(luckyInfo.getEndTime())){
                String start_time = luckyInfo.getBeginTime();
                // A value of 11 or more characters keeps only its first 10; one of exactly 10
                // characters, or fewer, is shown whole.
                if (start_time.length() >= 11){
                    start_time=start_time.substring(0,10);
                }

                String end_time = luckyInfo.getEndTime();
                if (end_time.length() >= 11){
                    end_time=end_time.substring(0,10);
                }

                // The range is written as start, a hyphen, then end, with no spaces.
                holder.tv_prize_time.setText(start_time+"-"+end_time);
            }else {
                holder.tv_prize_time.setText("");
            }

            // Status values map to labels: 0, 1, 2 and 5 together, and 6 each get one, and any
            // other value gets the last label. The \n in a label breaks it onto two lines.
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

            // position and luckyInfo are captured from this bind, so the callback gets the
            // bind-time position. mListener is read when the tap happens, so a listener set or
            // cleared later still takes effect.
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

                    // The bundle carries a source_page, a title and a url for HtmlActivity, which
                    // IntentStart opens from mContext.
                    Bundle bundle = new Bundle();
                    bundle.putString("source_page", "使用说明");
                    bundle.putString("title", "使用说明");
                    bundle.putString("url", luckyInfo.getDetailUrl());
                    // The address opened is BASE_URL plus the card-bag details route, with the
                    // coupon id as the id query value.
                    bundle.putString("url", Constants.BASE_URL+ "H5/topic/#/APP/cardBagDetails?id="+luckyInfo.getCouponId());
                    IntentStart.star(mContext, HtmlActivity.class, bundle);
                }
            });

        }else {
            // Every field is cleared and both listeners are detached, so a reused holder keeps no
            // text, image or tap action from its previous card.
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
        // Gives the list size, or 0 when the list is null.
        return (listItems != null && listItems.size() >= 1) ? listItems.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // All positions share type 1 while the list has items; type 0 is returned only for a null
        // or empty list.
        return (listItems != null && listItems.size() >= 1) ? 1 : 0;
    }

    /**
     * Typed as CardUsedAdapter's listener, so one callback implementation can be registered on
     * both adapters. It stays null until the setter is called.
     */
    private CardUsedAdapter.ListClickListener mListener;
    public void setListClickListener(CardUsedAdapter.ListClickListener listener) {
        mListener = listener;
    }

    /**
     * 列表的点击事件
     */
    public interface ListClickListener {
        /**
         * Receives the bind-time adapter position and the item bound to that row.
         */
        void onListClick(int position, ReplyCardCouponInfoDTOSMode luckyInfo);
    }

    /**
     * The one-argument constructor looks up the card-row views, and the two-argument one looks up
     * ivError and tv_state, so each holder has only one layout's fields set and the rest are null.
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
         * The int parameter only picks this overload and is not read. The no-card image is applied
         * once here, not on each bind.
         */
        public ViewHolder(@NonNull View itemView,int i) {
            super(itemView);
            tv_state = itemView.findViewById(R.id.tv_state);
            ivError = itemView.findViewById(R.id.ivError);
            ivError.setImageResource(R.mipmap.image_no_card);
        }
    }
}
