/*
 * Shows up to three hot posts in a RecyclerView, each as a cover image and a title, and opens a
 * post's URL through IntentStart.jumpEvent as a type-2 event when its row is tapped. The owner
 * supplies the data through setInfoList, which replaces the whole list and redraws every row.
 */
package com.briviria.live.ui.circle.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.briviria.live.R;
import com.briviria.live.modle.EventInfoBean;
import com.briviria.live.modle.TopicHotInfoBean;
import com.briviria.live.utils.IntentStart;

import java.util.ArrayList;
import java.util.List;

public class HotActivityAdapter extends RecyclerView.Adapter<HotActivityAdapter.ViewHolder> {


    private final Context  mContext;
    /**
     * Starts empty, so getItemCount returns 0 before setInfoList is called; setInfoList stores the
     * given list reference, so that list must not be null.
     */
    private List<TopicHotInfoBean.PostsInfo> infoList          = new ArrayList<>();

    public HotActivityAdapter(Context context) {
        mContext = context;
    }



    public void setInfoList(List<TopicHotInfoBean.PostsInfo> infoList) {
        this.infoList = infoList;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup vg, final int viewType) {
        View v = LayoutInflater.from(mContext)
                .inflate(R.layout.item_hot_activity, vg, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final TopicHotInfoBean.PostsInfo info = infoList.get(position);
        // Only the first image's URL is used; with no image list or an empty one the URL is null,
        // and Glide then shows the fallback icon.
        String imageUrl = info.getImageInfoList() == null || info.getImageInfoList().isEmpty() ? null
                : info.getImageInfoList().get(0).getInfo().getImageUrl();
        Glide.with(mContext).load(imageUrl).placeholder(R.mipmap.default_ac_icon)
                .error(R.mipmap.default_ac_icon)
                .fallback(R.mipmap.default_ac_icon)
                .into(holder.header);
        holder.title.setText(info.getPostTitle());
        holder.itemView.setOnClickListener(v -> {
            // The item is read again at tap time, using the position captured when the row was
            // bound.
            TopicHotInfoBean.PostsInfo info1 = infoList.get(position);
            // Rows without a post URL ignore taps.
            if (!TextUtils.isEmpty(info1.getPostUrl())) {
                EventInfoBean eventInfoBean = new EventInfoBean();
                eventInfoBean.setType(2);
                eventInfoBean.setPointUrl(info1.getPostUrl());
                eventInfoBean.setTitle(info1.getPostTitle());
                IntentStart.jumpEvent(mContext, eventInfoBean);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Caps the row count at three: a list of five posts shows three rows, and a list of two
        // shows two.
        return Math.min(infoList.size(), 3);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView header;
        TextView title;

        public ViewHolder(View v) {
            super(v);
            header = v.findViewById(R.id.activity_header);
            title = v.findViewById(R.id.hot_post_title);

        }
    }

}
