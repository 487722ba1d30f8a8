/*
 * Renders a list of topic categories in which one row, tracked by its id as a string, is
 * highlighted with a white background, bold black text and a visible line. If nothing is selected
 * yet, the first named row to be bound claims the selection, so the default depends on bind order.
 * setCurrentType changes the selection and redraws every row.
 */
package com.briviria.live.ui.circle.newtopic;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briviria.live.R;

public class TopicTypeAdapter extends BaseQuickAdapter<TopicType, BaseViewHolder> {

    public TopicTypeAdapter() {
        super(R.layout.item_topic_type);
    }

    /**
     * Holds the string form of the selected item's id; it is null until the first named row binds
     * or setCurrentType is called.
     */
    private String currentTypeId;

    @Override
    protected void convert(BaseViewHolder holder, TopicType item) {
        // Rows without a name are shown blank and unselected. They also never become the default
        // selection.
        if (TextUtils.isEmpty(item.getTypeName())) {
            holder.setText(R.id.tv_name, "");
            holder.setBackgroundColor(R.id.item_main, ContextCompat.getColor(mContext, R.color.color_F5F6F8));
            holder.setVisible(R.id.line, false);
            return;
        }
        // Lazy default selection. Passing an empty id to setCurrentType also lets the next named
        // row that binds take over.
        if (TextUtils.isEmpty(currentTypeId))
            currentTypeId = String.valueOf(item.getId());

        holder.setText(R.id.tv_name, item.getTypeName());
        // The comparison is done on strings, so an id set as "12" matches an item whose id is 12.
        if (currentTypeId.equals(String.valueOf(item.getId()))) {
            holder.setBackgroundColor(R.id.item_main, Color.WHITE);
            holder.setVisible(R.id.line, true);
            holder.setTextColor(R.id.tv_name, Color.BLACK);
            holder.setTypeface(R.id.tv_name, Typeface.DEFAULT_BOLD);


        } else {

            holder.setBackgroundColor(R.id.item_main, ContextCompat.getColor(mContext, R.color.color_F5F6F8));
            holder.setVisible(R.id.line, false);
            holder.setTextColor(R.id.tv_name, ContextCompat.getColor(mContext, R.color.color_7B7E85));
            holder.setTypeface(R.id.tv_name, Typeface.DEFAULT);

        }

    }

    /**
     * Can return null before any named row has been bound.
     */
    public String getCurrentType() {
        return currentTypeId;
    }

    public void setCurrentType(String id) {
        currentTypeId = id;
        notifyDataSetChanged();
    }
}
