/*
 * Binds one row per reserved match to the item layout, showing the event name, start time, both
 * teams and their logos. The row's reserve button depends on two inputs: the adapter-wide
 * visibility flag and the row's own reserve mark. The constructor keeps the caller's list
 * reference, so the caller changes the rows by changing that list. The adapter hands that list and
 * its context to the base class through the two overridden getters. Button taps go to the
 * itemClickListener field that this code reads from the base class.
 */
package com.briviria.live.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.briviria.live.R;
import com.briviria.live.base.BaseRcvAdapter;
import com.briviria.live.modle.response.ReserveEventInfo;
import com.briviria.live.utils.TimeUtil;

import java.util.List;

/**
 * 主播预约赛事列表：赛事名、开赛时间、主客队；预约按钮只对主播本人显示，点按钮回调 itemClick(position)。
 */
public class LiveSubscribeGameAdapter extends BaseRcvAdapter {

    private final Context context;
    private final List<ReserveEventInfo> list;
    /**
     * Starts false, so no row shows the button until subscribeButtonVisibility(true) is called.
     */
    private boolean showSubscribeButton = false;

    public LiveSubscribeGameAdapter(Context context, List<ReserveEventInfo> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * 是否显示预约按钮（只有主播本人可以预约/取消）
     */
    public void subscribeButtonVisibility(boolean visible) {
        // Only bindViewData reads this flag. Rows that are already bound keep their old visibility
        // until they are bound again.
        this.showSubscribeButton = visible;
    }

    @Override
    protected Context getContext() {
        return context;
    }

    @Override
    protected List getObjectList() {
        return list;
    }

    @Override
    protected RecyclerView.ViewHolder getItemViewHolder(int viewType) {
        return new ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.item_live_subscribe_game, null));
    }

    @Override
    protected void bindViewData(RecyclerView.ViewHolder holder, int position) {
        ItemViewHolder h = (ItemViewHolder) holder;
        ReserveEventInfo info = list.get(position);
        h.tvEventName.setText(info.getEventName());
        // The start time is formatted as month-day followed by 24-hour hour:minute, with no year.
        h.tvTime.setText(TimeUtil.timeStamp2Date(info.getStartTime(), "MM-dd HH:mm"));
        h.tvHomeTeam.setText(info.getHomeTeam());
        h.tvAwayTeam.setText(info.getAwayTeam());
        Glide.with(context).load(info.getHomeTeamLogoUrl()).into(h.ivHomeTeam);
        Glide.with(context).load(info.getAwayTeamLogoUrl()).into(h.ivAwayTeam);
        // GONE is used instead of INVISIBLE, so a hidden button takes no space in the row.
        h.tvSubscribe.setVisibility(showSubscribeButton ? View.VISIBLE : View.GONE);
        // A reserve mark of 0 means not reserved, giving "预约" and the first background. Any other
        // value, for example 1, gives "已预约" and the second background.
        h.tvSubscribe.setText(info.getReserveMark() == 0 ? "预约" : "已预约");
        h.tvSubscribe.setBackgroundResource(info.getReserveMark() == 0 ? R.drawable.bg_subscribe_item_button_1 : R.drawable.bg_subscribe_item_button_2);
        h.tvSubscribe.setOnClickListener(v -> {
            if (itemClickListener != null) {
                // The position is read when the tap happens, not captured at bind time, so it
                // stays correct after rows shift. RecyclerView returns NO_POSITION (-1) if the row
                // has been removed but layout has not yet run.
                itemClickListener.itemClick(h.getAdapterPosition());
            }
        });
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView tvEventName;
        TextView tvTime;
        TextView tvHomeTeam;
        TextView tvAwayTeam;
        ImageView ivHomeTeam;
        ImageView ivAwayTeam;
        TextView tvSubscribe;

        ItemViewHolder(View itemView) {
            super(itemView);
            tvEventName = itemView.findViewById(R.id.tv_event_name);
            tvTime = itemView.findViewById(R.id.tv_time);
            tvHomeTeam = itemView.findViewById(R.id.tv_home_team);
            tvAwayTeam = itemView.findViewById(R.id.tv_away_team);
            ivHomeTeam = itemView.findViewById(R.id.iv_home_team);
            ivAwayTeam = itemView.findViewById(R.id.iv_away_team);
            tvSubscribe = itemView.findViewById(R.id.tv_subscribe);
        }
    }
}
