/*
 * Lists circles as rows, each with an avatar and a name, read straight from the list passed to the
 * constructor. Taps report the row's current adapter position to an optional ListClickListener.
 */
package com.briviria.live.ui.circle.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.briviria.live.R;
import com.briviria.live.modle.CircleInfoListBean;
import com.briviria.live.utils.GlideUtil;

import java.util.List;

public class CircleAdapter extends RecyclerView.Adapter<CircleAdapter.ViewHolder> {

    /**
     * Held by reference, not copied. A null list is allowed and counts as empty in getItemCount.
     */
    private List<CircleInfoListBean> listItems;
    private ListClickListener mListener;
    private Context mContext;

    public CircleAdapter(Context mContext, List<CircleInfoListBean> list) {
        this.mContext = mContext;
        this.listItems = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_circle, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        CircleInfoListBean infoListBean = listItems.get(position);
        GlideUtil.showNetCircleImg(mContext, infoListBean.getCircleAvatar(), holder.avatar);
        holder.username.setText(infoListBean.getCircleName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time, not bind time, so it stays correct after items
                // are inserted or removed above this row. NO_POSITION, which comes back while the
                // row is being removed or before layout catches up, is skipped.
                int pos = holder.getAdapterPosition();
                if (mListener != null && pos != RecyclerView.NO_POSITION) {
                    mListener.onListClick(pos);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return listItems == null ? 0 : listItems.size();

    }

    public interface ListClickListener {
        void onListClick(int position);
    }

    public void setListClickListener(ListClickListener itemListener) {
        this.mListener = itemListener;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView avatar;
        TextView username;

        public ViewHolder(View itemView) {
            super(itemView);

            avatar = itemView.findViewById(R.id.ivHead);
            username = itemView.findViewById(R.id.username);
        }
    }
}
