/*
 * Shows LuckyInfoListBean records as rows inflated from item_package_card_list, with labelled draw
 * time, product, quantity, source activity and delivery status. The list is kept as the reference
 * passed in. A click on the row or on its consumerDiamond view is sent, with the position and
 * record, to the one ListClickListener if one has been set.
 */
package com.briviria.live.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.briviria.live.R;
import com.briviria.live.modle.response.LuckyInfoListBean;
import com.briviria.live.utils.CommonUtils;

import java.util.List;

public class CardUseTimeAdapter extends RecyclerView.Adapter<CardUseTimeAdapter.ViewHolder>{
    private ListClickListener mListener;
    private Context mContext;
    /**
     * May be null, in which case getItemCount reports 0 rows.
     */
    private List<LuckyInfoListBean> listItems;

    public CardUseTimeAdapter(Context mContext, List<LuckyInfoListBean> listItems) {
        this.mContext = mContext;
        this.listItems = listItems;
    }

    @Override
    public CardUseTimeAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_package_card_list, parent, false);
        return new CardUseTimeAdapter.ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // This position and record are captured by the click listeners below as they are at bind
        // time.
        final LuckyInfoListBean data = listItems.get(position);
        holder.luckyDate.setText("抽奖时间："+data.getLuckyDate());//抽奖时间
        holder.prizeName.setText("商品："+data.getPrizeName());//商品
        holder.prizeCount.setText("数量："+data.getPrizeCount()+"件");//数量
        holder.activityName.setText("中奖来自："+data.getActivityName());//活动名称
        // The delivery status code is turned into display text by CommonUtils.
        holder.deliverStatus.setText(CommonUtils.getDeliverStatus(data.getDeliverStatus()));
        // Every row shows the same local image, whatever the record holds.
        holder.prizeImgUrl.setImageResource(R.mipmap.drawable_money2);
        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read when the click happens, so clicks before
                // setListClickListener is called do nothing.
                if(mListener!=null)mListener.onListClick(position,data);
            }
        });
        holder.consumerDiamond.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mListener!=null)mListener.onListClick(position,data);
            }
        });
    }

    @Override
    public int getItemCount() {
        return listItems==null?0:listItems.size();
    }

    /**
     * The fields are package-private so the injector class in this package can assign them.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout itemLayout;
        TextView luckyDate;//抽奖时间
        TextView luckyDetails;
        ImageView prizeImgUrl;
        TextView prizeName;//商品
        TextView prizeCount;//数量
        TextView activityName;//活动名称
        TextView consumerDiamond;
        TextView deliverStatus;

        public ViewHolder(View view) {
            super(view);
            // Fills the view fields through CardUseTimeAdapter$ViewHolder$$ViewInjector.
            ButterKnife.inject(this, view);
        }
    }

    public interface ListClickListener{
        void onListClick(int position, LuckyInfoListBean data);
    }

    /**
     * Also applies to rows that are already bound, because each click reads mListener at that
     * moment.
     */
    public void setListClickListener(ListClickListener mListener){
        this.mListener = mListener;
    }
}
