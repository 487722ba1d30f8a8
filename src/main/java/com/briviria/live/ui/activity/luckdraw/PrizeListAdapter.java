/*
 * Shows a list of lottery prize records in a RecyclerView, one row per LuckyInfoListBean. The list
 * passed to the constructor is held as given and read on each bind, so changes to it appear only
 * after the caller notifies the adapter. onBindViewHolder turns the bean's numeric codes into
 * labels, icons and status colors. A row tap goes to the listener set through
 * setListClickListener, if one is set.
 */
package com.briviria.live.ui.activity.luckdraw;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.briviria.live.R;
import com.briviria.live.modle.response.LuckyInfoListBean;
import com.briviria.live.utils.GlideUtil;

import java.util.List;

public class PrizeListAdapter extends RecyclerView.Adapter<PrizeListAdapter.ViewHolder> {

    private List<LuckyInfoListBean> listItems;
    private ListClickListener mListener;
    private Context mContext;

    /**
     * Keeps the caller's list reference rather than a copy. A null list yields zero items, as
     * getItemCount shows.
     */
    public PrizeListAdapter(Context context, List<LuckyInfoListBean> listItems) {

        this.mContext = context;
        this.listItems = listItems;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();

        // attachToRoot is false so that RecyclerView attaches the row itself. The parent is still
        // passed so the row's layout params are resolved against it.
        View view = LayoutInflater.from(context).inflate(R.layout.item_prize_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // RecyclerView only binds positions below getItemCount, so a null list never reaches this
        // line.
        final LuckyInfoListBean bean = listItems.get(position);

        holder.luckyDate.setText("抽奖时间：" + bean.getLuckyDate());
        holder.prizeName.setText("商品：" + bean.getPrizeName());
        holder.prizeCount.setText("数量：" + bean.getPrizeCount() + "件");
        // The note is hidden when the remark is null or empty and shown otherwise. Both branches
        // set visibility because a recycled holder may still carry GONE from an earlier row.
        if (TextUtils.isEmpty(bean.getRemark())) {
            holder.prizeNote.setVisibility(View.GONE);
        } else {
            holder.prizeNote.setVisibility(View.VISIBLE);
            holder.prizeNote.setText("备注：" + bean.getRemark());
        }

        // prizeFrom 2 shows a fixed red-envelope-rain source label in place of the activity name.
        // Every other value uses getActivityName.
        if (bean.getPrizeFrom() == 2) {
            holder.activityName.setText("中奖来自：红包雨");
        } else {
            holder.activityName.setText("中奖来自：" + bean.getActivityName());
        }

        // costType 1 shows the number of diamonds spent. Any other value shows a lottery-ticket
        // cost instead.
        if (bean.getCostType() == 1) {
            holder.consumerDiamond.setText("花费宝石：" + bean.getConsumerDiamond());
        } else {
            holder.consumerDiamond.setText("花费：抽奖券");
        }

        // prizeType 1 gets the order_actual_normal icon. For any other type, the bean's
        // deliverStatus is overwritten with "3" before the status branch below reads it, so a
        // prizeFrom 1 row with such a prize always shows the completed label. The change stays in
        // the bean held in the list.
        if (bean.getPrizeType() == 1) {
            holder.prizeType.setImageResource(R.mipmap.order_actual_normal);
        } else {
            bean.setDeliverStatus("3");
            holder.prizeType.setImageResource(R.mipmap.order_fictitious_normal);
        }

        // prizeFrom 1 reads the string deliverStatus. Every other source, including 2, reads the
        // integer redStatus instead. Codes "1" and "4" show the same undelivered label and colors.
        if (bean.getPrizeFrom() == 1) {

            String deliverStatus = bean.getDeliverStatus();

            if (TextUtils.equals("1", deliverStatus)) {
                holder.deliverStatus.setText("未派发");
                holder.deliverStatus.setTextColor(Color.parseColor("#FFFFFF"));
                holder.deliverStatus.setBackgroundColor(Color.parseColor("#E0DEDE"));
            } else if (TextUtils.equals("2", deliverStatus)) {
                holder.deliverStatus.setText("派送中");
                holder.deliverStatus.setTextColor(Color.parseColor("#FC3441"));
                holder.deliverStatus.setBackgroundColor(Color.parseColor("#F8EBE1"));
            } else if (TextUtils.equals("3", deliverStatus)) {
                holder.deliverStatus.setText("已完成");
                holder.deliverStatus.setTextColor(Color.parseColor("#FFFFFF"));
                holder.deliverStatus.setBackgroundColor(Color.parseColor("#00BD7E"));
            } else if (TextUtils.equals("4", deliverStatus)) {
                holder.deliverStatus.setText("未派发");
                holder.deliverStatus.setTextColor(Color.parseColor("#FFFFFF"));
                holder.deliverStatus.setBackgroundColor(Color.parseColor("#E0DEDE"));
            }

        } else {

            // redStatus codes 1 to 6 each get their own label and background. For example, 1 shows
            // the pending-claim label and 3 shows the claim-failed label.
            int redStatus = bean.getRedStatus();
            if (redStatus == 1) {
                holder.deliverStatus.setText("待领取");
                holder.deliverStatus.setTextColor(Color.parseColor("#FFFFFF"));
                holder.deliverStatus.setBackgroundColor(Color.parseColor("#FEC601"));
            } else if (redStatus == 2) {
                holder.deliverStatus.setText("已领取");
                holder.deliverStatus.setTextColor(Color.parseColor("#FFFFFF"));
                holder.deliverStatus.setBackgroundColor(Color.parseColor("#808080"));
            } else if (redStatus == 3) {
                holder.deliverStatus.setText("领取失败");
                holder.deliverStatus.setTextColor(Color.parseColor("#FFFFFF"));
                holder.deliverStatus.setBackgroundColor(Color.parseColor("#FF3E3E"));
            } else if (redStatus == 4) {
                holder.deliverStatus.setText("作废");
                holder.deliverStatus.setTextColor(Color.parseColor("#FFFFFF"));
                holder.deliverStatus.setBackgroundColor(Color.parseColor("#E0DEDE"));
            } else if (redStatus == 5) {
                holder.deliverStatus.setText("审核中");
                holder.deliverStatus.setTextColor(Color.parseColor("#FFFFFF"));
                holder.deliverStatus.setBackgroundColor(Color.parseColor("#ADACAC"));
            } else if (redStatus == 6) {
                holder.deliverStatus.setText("派送中");
                holder.deliverStatus.setTextColor(Color.parseColor("#FFFFFF"));
                holder.deliverStatus.setBackgroundColor(Color.parseColor("#3DCC9C"));
            }

        }

        // Passes the bean's image URL and the target ImageView to GlideUtil.setImg, with
        // icon_placeholder as the resource argument.
        GlideUtil.setImg(mContext, bean.getPrizeImgUrl(), holder.prizeImgUrl, R.mipmap.icon_placeholder);

        // The add-address button shows only when isAddress is 1. The explicit GONE branch resets a
        // recycled row that had it visible.
        if (bean.getIsAddress() == 1) {
            holder.addAddressBtn.setVisibility(View.VISIBLE);
        } else {
            holder.addAddressBtn.setVisibility(View.GONE);
        }

        // The lambda captures the position and bean from this bind. mListener is read on each tap,
        // so a listener set after binding still receives clicks.
        holder.itemLayout.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onListClick(position, bean);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return listItems == null ? 0 : listItems.size();
    }

    public void setListClickListener(ListClickListener listener) {
        this.mListener = listener;
    }

    /**
     * Receives the position and bean that were bound to the tapped row.
     */
    public interface ListClickListener {
        void onListClick(int position, LuckyInfoListBean bean);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @InjectView(R.id.itemLayout)
        LinearLayout itemLayout;
        @InjectView(R.id.luckyDate)
        TextView luckyDate;

        @InjectView(R.id.prizeImgUrl)
        ImageView prizeImgUrl;
        @InjectView(R.id.prizeName)
        TextView prizeName;
        @InjectView(R.id.prizeCount)
        TextView prizeCount;

        @InjectView(R.id.activityName)
        TextView activityName;
        @InjectView(R.id.consumerDiamond)
        TextView consumerDiamond;
        @InjectView(R.id.deliverStatus)
        TextView deliverStatus;

        @InjectView(R.id.prizeType)
        ImageView prizeType;
        @InjectView(R.id.addAddressBtn)
        TextView addAddressBtn;
        @InjectView(R.id.prize_tv_note)
        TextView prizeNote;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.inject(this, view);
        }
    }
}
