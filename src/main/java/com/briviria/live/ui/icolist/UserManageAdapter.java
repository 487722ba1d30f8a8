/*
 * Shows a list of UserIcoData rows as selectable icons, each with a cover image, team and type
 * names, and a selection mark. Selection is kept in each item's local-selected flag. The bulk
 * methods flip that flag on items not in use and then redraw. The query methods read the flag back
 * for the hosting screen. Items in use are shown dimmed with a state label and no mark, and
 * selectedAll and cancelSelectedAll never change them.
 */
package com.briviria.live.ui.icolist;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briviria.live.R;
import com.briviria.live.utils.GlideUtil;

import java.util.List;

public class UserManageAdapter extends BaseQuickAdapter<UserIcoData, BaseViewHolder> {
    public UserManageAdapter(List<UserIcoData> data) {
        super(R.layout.item_user_ico_manage, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserIcoData item) {
        // The mark image follows the local flag even for in-use items, but the in-use branch below
        // hides the mark.
        ImageView ivSelect = helper.getView(R.id.ivSelect);
        if (item.isLocalSelected()) {
            ivSelect.setImageResource(R.mipmap.postvideo_select_select);
        } else {
            ivSelect.setImageResource(R.mipmap.postvideo_select_default);
        }
        ImageView iv_cover = helper.getView(R.id.iv_cover);
        GlideUtil.setImg(iv_cover.getContext(), item.getIconUrl(), iv_cover, R.mipmap.icon_placeholder);
        // In-use items get the state label, a hidden mark and a half-transparent cover. The else
        // branch restores all three, which is needed because row holders are reused for other
        // items.
        if (item.isUsing()) {
            helper.setVisible(R.id.tvState, true);
            ivSelect.setVisibility(View.GONE);
            iv_cover.setAlpha(0.5f);
        } else {
            helper.setVisible(R.id.tvState, false);
            ivSelect.setVisibility(View.VISIBLE);
            iv_cover.setAlpha(1f);
        }
        helper.setText(R.id.tvTeamName, item.getTeamName());
        helper.setText(R.id.tvMatchName, item.getTypeName());
    }

    /**
     * Counts only items that are selected and not in use. A null or empty list gives 0.
     */
    public int getSelectedCount() {
        int selectedCount = 0;
        List<UserIcoData> data = getData();
        if (data != null && data.size() > 0) {
            for (UserIcoData item : data) {
                if (item.isLocalSelected() && !item.isUsing()) {
                    selectedCount++;
                }
            }
        }
        return selectedCount;
    }

    /**
     * Items in use keep their flag, so they are never selected in bulk. The list is redrawn even
     * when it is empty.
     */
    public void selectedAll() {
        List<UserIcoData> data = getData();
        if (data != null && data.size() > 0) {
            for (UserIcoData item : data) {
                if (!item.isUsing()) {
                    item.setLocalSelected(true);
                }
            }
        }
        notifyDataSetChanged();
    }

    public void cancelSelectedAll() {
        List<UserIcoData> data = getData();
        if (data != null && data.size() > 0) {
            for (UserIcoData item : data) {
                if (!item.isUsing()) {
                    item.setLocalSelected(false);
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Joins the ids of selected items with commas, so ids 3 and 7 give "3,7". Unlike
     * getSelectedCount, this does not skip items in use.
     */
    public String getSelectedStrings() {
        String selectedIds = "";
        List<UserIcoData> data = getData();
        // An empty list gives null, while a non-empty list with nothing selected gives an empty
        // string.
        if (data == null || data.size() == 0) {
            return null;
        }
        for (UserIcoData userIcoData : data) {
            if (userIcoData.isLocalSelected()) {
                selectedIds = selectedIds + userIcoData.getId() + ",";
            }
        }
        if (!TextUtils.isEmpty(selectedIds)) {
            // Drops the trailing comma left by the loop, turning "3,7," into "3,7".
            selectedIds = selectedIds.substring(0, selectedIds.length() - 1);
        }
        return selectedIds;
    }

    /**
     * True when every item not in use is selected, and false for an empty list. A single in-use
     * item gives false, but a longer list made only of in-use items gives true.
     */
    public boolean isSelectedAll() {
        List<UserIcoData> data = getData();
        if (data != null && data.size() > 0) {
            if (data.size() == 1) {
                if (data.get(0).isUsing()) {
                    return false;
                }
            }
            for (UserIcoData item : data) {
                if (!item.isUsing() && !item.isLocalSelected()) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }
}
