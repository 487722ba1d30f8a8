/*
 * Shows activity entries as RecyclerView cards with a title, an excerpt, a date range, a status
 * badge and a cover image. setItemList replaces the whole list and redraws every row.
 * onBindViewHolder then fills each recycled row from the entry at its position, and taps go to an
 * optional ListClickListener.
 */
package com.briviria.live.ui.circle.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.briviria.live.R;
import com.briviria.live.modle.ActivesInfoBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class ActivityAdapter extends RecyclerView.Adapter<ActivityAdapter.ViewHolder> {

    private List<ActivesInfoBean.ActivesInfo> listItems = new ArrayList<>();
    private ListClickListener mListener;
    private final SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd", Locale.getDefault());
    private final Context mContext;


    public ActivityAdapter(Context context) {
        this.mContext = context;

    }

    /**
     * Keeps the caller's list itself rather than a copy, so the caller's later edits show only
     * after another notify call.
     */
    public void setItemList(List<ActivesInfoBean.ActivesInfo> listItems) {
        this.listItems = listItems;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_activity, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ActivesInfoBean.ActivesInfo info = listItems.get(position);
        holder.title.setText(info.getPostTitle());
        holder.content.setText(info.getPostExcerpt());
        // Both times are read as milliseconds since the epoch, and a start time of zero means the
        // activity has no schedule. The text is cleared rather than left alone because a recycled
        // row may still show the previous entry's range.
        if (info.getStartTime() != 0) {
            holder.time.setText("活动时间：" + format.format(new Date(info.getStartTime())) +
                    "-" + format.format(new Date(info.getEndTime())));
        } else {
            holder.time.setText("");
        }

        // Status 1 shows a green "in progress" badge and 2 a plain "ended" badge. Any other value
        // hides the badge so a reused row keeps no stale one.
        if (info.getStatus() == 1) {
            holder.end.setText("进行中");
            holder.end.setVisibility(View.VISIBLE);
            holder.end.setBackgroundResource(R.drawable.activity_end_green_bg);
        } else if (info.getStatus() == 2) {
            holder.end.setText("已结束");
            holder.end.setVisibility(View.VISIBLE);
            holder.end.setBackgroundResource(R.drawable.activity_end_bg);
        } else {
            holder.end.setVisibility(View.GONE);
        }
        List<ActivesInfoBean.ImageBean> imageBeanList = info.getImageBeanList();
        // Only the first image serves as the cover. Placeholder, error and fallback all use the
        // same icon, so a null URL or a failed load still shows it.
        if (imageBeanList != null && imageBeanList.size() > 0) {
            Glide.with(mContext).load(imageBeanList.get(0).getInfo().getImageUrl()).placeholder(R.mipmap.icon_placeholder).error(R.mipmap.icon_placeholder).fallback(R.mipmap.icon_placeholder).into(holder.bg);
        } else {
            holder.bg.setImageResource(R.mipmap.icon_placeholder);
        }


        //点击事件
        holder.itemView.setOnClickListener(view -> {
            if (mListener != null) {
                mListener.onListClick(position);
            }
        });

    }

    @Override
    public int getItemCount() {
        return listItems.size();

    }

    public interface ListClickListener {
        void onListClick(int position);
    }

    public void setListClickListener(ListClickListener itemListener) {
        this.mListener = itemListener;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView title;
        TextView content;
        TextView time;
        TextView end;
        ImageView bg;

        public ViewHolder(View itemView) {
            super(itemView);

            title = itemView.findViewById(R.id.title);
            content = itemView.findViewById(R.id.content);
            time = itemView.findViewById(R.id.time);
            end = itemView.findViewById(R.id.end);
            bg = itemView.findViewById(R.id.activity_bg);
        }
    }
}
