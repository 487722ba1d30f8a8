/*
 * Shows a list of posts as rows with the author's avatar, name, a time-distance line, a level icon
 * and a grade icon. SmartRecyclerAdapter supplies the data list, the inflater and the item-click
 * wiring; this class only creates rows and binds one PostDetails to each.
 * notifyDataSetChanged(List) swaps in the whole list before asking for a rebind.
 */
package com.briviria.live.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.briviria.live.R;
import com.briviria.live.modle.PostDetails;
import com.briviria.live.ui.widget.UserPhotoView;
import com.briviria.live.utils.CommonUtils;
import com.sunsta.bear.engine.GlideEngine;
import com.sunsta.bear.model.adapter.SmartRecyclerAdapter;

import java.util.List;

public class TopLineCircleAdapter extends SmartRecyclerAdapter<PostDetails, TopLineCircleAdapter.ViewHolder> {

    public TopLineCircleAdapter(Context context, List<PostDetails> dataValues) {
        super(context, dataValues);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(getInflaterView(R.layout.item_topline_circle, parent));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // With an empty list the row is hidden and nothing else is bound.
        if (data.size() == 0) {
            holder.frameLayout.setVisibility(View.GONE);
            return;
        }
        PostDetails postDetails = data.get(position);
        holder.avatar.setPhotoData(postDetails.getUserInfo().getAvatar(), 0);
        holder.username.setText(postDetails.getUserInfo().getUsername());
        // The status text is the relate info's time distance plus the circle_daka_finished string.
        holder.followBtn.setText(postDetails.getRelateInfo().getTimeDistance() + getString(R.string.circle_daka_finished));
        // A missing user mark yields a null level, which the empty check below handles.
        String userLevel = postDetails.getUserMark() != null ? postDetails.getUserMark().getUserLevel() : null;
        // A level gets an icon only when it contains a dot, and every dot is removed before the
        // lookup. For example, "1.2" becomes "12". Levels without a dot clear the icon, as empty
        // ones do.
        if (!TextUtils.isEmpty(userLevel) && userLevel.contains(".")) {
            userLevel = userLevel.replace(".", "");
            GlideEngine.getInstance().loadImage(CommonUtils.getLevelIcon(userLevel), holder.ivLevel);
        } else {
            holder.ivLevel.setImageDrawable(null);
        }
        // The grade icon is set only when a mark exists. Otherwise the holder keeps whatever grade
        // image it already had.
        PostDetails.UserMark mark = postDetails.getUserMark();
        if (mark != null)
            holder.grade.setImageResource(CommonUtils.getMilitaryIcon(mark.getVipLevelId()));
        // Click handling is handed to the base adapter, together with this row's position.
        enableItemClick(holder.itemView, position);
    }

    @Override
    public void notifyDataSetChanged(List<PostDetails> dataValues) {
        // The field is pointed at the caller's list; no copy is made.
        data = dataValues;
        super.notifyDataSetChanged();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout frameLayout;
        UserPhotoView avatar;
        TextView username;
        TextView followBtn;
        ImageView ivLevel, grade;

        public ViewHolder(View itemLayoutView) {
            super(itemLayoutView);
            // The ViewInjector keyed on this class fills the view fields.
            ButterKnife.inject(this, itemLayoutView);
        }
    }

}
