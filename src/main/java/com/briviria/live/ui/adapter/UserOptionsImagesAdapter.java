/*
 * Shows a list of options, each as an image with a name, and reports row taps to a listener.
 * onCreateViewHolder inflates item_user_options_images. onBindViewHolder loads the image through
 * GlideUtil, sets the name and attaches a click handler that passes the bound position and item.
 * The click handler reads the listener only when tapped, so a listener set after binding still
 * receives taps.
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
import com.briviria.live.modle.response.UserOptionsImagesList;
import com.briviria.live.utils.GlideUtil;

import java.util.List;

public class UserOptionsImagesAdapter extends RecyclerView.Adapter<UserOptionsImagesAdapter.ViewHolder> {

    private Context mContext;

    private ListClickListener mListener;

    private List<UserOptionsImagesList> listItems;

    public UserOptionsImagesAdapter(Context mContext, List<UserOptionsImagesList> listItems) {
        this.mContext = mContext;
        this.listItems = listItems;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View mView = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_user_options_images, parent, false);
        return new ViewHolder(mView);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final UserOptionsImagesList userOptionsImagesList = listItems.get(position);
        // icon_avatar is passed to GlideUtil as the fallback for the option image.
        GlideUtil.setImg(mContext,userOptionsImagesList.getOptionImagesUrl(),holder.optionImagesUrl,R.mipmap.icon_avatar);
        holder.optionName.setText(userOptionsImagesList.getOptionName());
        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are dropped while no listener is set.
                if(mListener!=null){
                    mListener.onListClick(position,userOptionsImagesList);
                }
            }
        });

    }


    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return listItems == null ? 0 : listItems.size();
    }

    public interface ListClickListener{
        void onListClick(int postion,UserOptionsImagesList images);
    }

    public void setListClickListener(ListClickListener mListener){
        this.mListener = mListener;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        LinearLayout itemLayout;

        ImageView optionImagesUrl;

        TextView optionName;

        public ViewHolder(View itemLayoutView) {
            super(itemLayoutView);
            // The ViewInjector for this holder fills itemLayout, optionImagesUrl and optionName.
            ButterKnife.inject(this, itemLayoutView);
        }

    }

}
