/*
 * Binds top-line banner entries to a card that shows a title, a level icon, a status line, an
 * avatar and a grade icon. The banner library calls onCreateHolder to inflate item_circle_top_line
 * and then calls onBindView with each data item. The holder caches the five views once, so binding
 * only sets their content. Holders are reused between items, so each bind sets every view again.
 */
package com.briviria.live.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.briviria.live.R;
import com.briviria.live.modle.response.ReplyTopLineMode;
import com.briviria.live.utils.CommonUtils;
import com.sunsta.bear.engine.GlideEngine;
import com.sunsta.bear.faster.StringUtils;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.util.BannerUtils;

import java.util.List;

public class TopLineAdapter extends BannerAdapter<ReplyTopLineMode, TopLineAdapter.TopLineHolder> {

    public TopLineAdapter(List<ReplyTopLineMode> datas) {
        super(datas);
    }

    @Override
    public TopLineHolder onCreateHolder(ViewGroup parent, int viewType) {
        return new TopLineHolder(BannerUtils.getView(parent, R.layout.item_circle_top_line));
    }

    @Override
    public void onBindView(TopLineHolder holder, ReplyTopLineMode data, int position, int size) {
        holder.tvTitle.setText(data.getTitleName());
        String currentLevel = data.getCurrentLevel();
        // The level icon is loaded only for a non-empty level. With no level, the view is
        // cleared so it does not show the previously bound item's icon.
        if (!TextUtils.isEmpty(currentLevel)) {
            GlideEngine.getInstance().loadImage(CommonUtils.getLevelIcon(currentLevel), holder.ivLevel);
        } else {
            holder.ivLevel.setImageDrawable(null);
        }
        // The status line is the next title name followed by the circle_daka_finished string
        // resource.
        holder.tvTime.setText(data.getNextTitleName() + StringUtils.getString(R.string.circle_daka_finished));
        // The avatar loads from the thumbnail URL, with icon_avatar as the fallback image.
        GlideEngine.getInstance().loadImage(data.getResourceThumbUrl(), R.mipmap.icon_avatar, holder.ivHead);
        // CommonUtils.getMilitaryIcon maps the grade to a drawable resource id, which is set
        // directly.
        holder.grade.setImageResource(CommonUtils.getMilitaryIcon(data.getGrade()));
    }

    /**
     * This is a non-static inner class, so each holder keeps a reference to the adapter that
     * created it.
     */
    class TopLineHolder extends RecyclerView.ViewHolder {
        public ImageView ivHead, ivLevel, grade;
        public TextView tvTime, tvTitle;

        public TopLineHolder(View view) {
            super(view);
            ivHead = view.findViewById(R.id.ivHead);
            ivLevel = view.findViewById(R.id.ivLevel);
            tvTime = view.findViewById(R.id.tvTime);
            tvTitle = view.findViewById(R.id.tvTitle);
            grade = view.findViewById(R.id.grade);
        }
    }

}
