/*
 * Adapter for the data page's competition picker: each row is one competition group, and it shows
 * that group's sub-competitions as tags in a TagFlowLayout. A tag click reports the group index
 * and tag index to the EventDataInterface, then reports the group index to the item click listener
 * inherited from BaseRcvAdapter. The context and data reach the base class through getContext and
 * getObjectList.
 */
package com.briviria.live.ui.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.briviria.live.R;
import com.briviria.live.base.BaseRcvAdapter;
import com.briviria.live.modle.response.HomeDataResp;
import com.briviria.live.ui.widget.flowlayout.AbstractTagAdapter;
import com.briviria.live.ui.widget.flowlayout.FlowLayout;
import com.briviria.live.ui.widget.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 数据页的赛事选择列表：每行一个赛事分组，组内的子赛事以标签排列，
 * 点中子赛事回调 {@link EventDataInterface#updateEventData(int, int)}（分组下标、子赛事下标）。
 */
public class HomeDataEventAdapter extends BaseRcvAdapter {

    private final Context mContext;
    /**
     * Never null, because both the constructor and setData fall back to an empty list when given
     * null.
     */
    private List<HomeDataResp.CompetitionList> mData = new ArrayList<>();
    private EventDataInterface eventDataInterface;

    public HomeDataEventAdapter(Context context, List<HomeDataResp.CompetitionList> data) {
        this.mContext = context;
        if (data != null) {
            this.mData = data;
        }
    }

    public void setData(List<HomeDataResp.CompetitionList> data) {
        this.mData = data == null ? new ArrayList<>() : data;
        notifyDataSetChanged();
    }

    public void setEventDataInterface(EventDataInterface eventDataInterface) {
        this.eventDataInterface = eventDataInterface;
    }

    @Override
    protected Context getContext() {
        return mContext;
    }

    @Override
    protected List getObjectList() {
        return mData;
    }

    @Override
    protected RecyclerView.ViewHolder getItemViewHolder(int viewType) {
        // The row is inflated without a parent, so its root gets no layout params from the XML;
        // they are set here to full width and wrapped height.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_home_data_event, null);
        view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(view);
    }

    @Override
    protected void bindViewData(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // A new tag adapter is built on every bind from the group's current sub list, and each tag
        // shows its entry's competition name.
        final List<HomeDataResp.SubCompetitionList> subList = mData.get(position).getSubCompetitionList();
        viewHolder.tagFlowLayout.setAdapter(new AbstractTagAdapter<HomeDataResp.SubCompetitionList>(subList) {
            @Override
            public View getView(FlowLayout parent, int index, HomeDataResp.SubCompetitionList sub) {
                TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.item_home_data_event_tag, parent, false);
                tv.setText(sub.getCompetitionInfo().getCompetitionName());
                return tv;
            }
        });
        // The lambda captures the position from bind time. The interface gets the group index and
        // tag index first, then the inherited item listener gets the group index, and returning
        // true marks the click as handled.
        viewHolder.tagFlowLayout.setOnTagClickListener((view, child, parent) -> {
            if (eventDataInterface != null) {
                eventDataInterface.updateEventData(position, child);
            }
            if (itemClickListener != null) {
                itemClickListener.itemClick(position);
            }
            return true;
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TagFlowLayout tagFlowLayout;

        ViewHolder(View itemView) {
            super(itemView);
            tagFlowLayout = itemView.findViewById(R.id.tagFlowLayout);
        }
    }

    public interface EventDataInterface {
        void updateEventData(int position, int child);
    }
}
