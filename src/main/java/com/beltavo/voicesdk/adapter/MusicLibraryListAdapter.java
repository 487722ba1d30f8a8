/*
 * Lists library tracks with a select flag stored on the MediaResourceInfo objects themselves. Taps
 * flip the flag through toggleSelect, convert turns the add and select flags into the state label,
 * and getSelectedList gathers the flagged items.
 */
package com.beltavo.voicesdk.adapter;

import com.beltavo.voicebase.model.MediaResourceInfo;
import com.beltavo.voicebase.widget.CustomBaseQuickAdapter;
import com.beltavo.voicesdk.R;
import com.chad2.library.adapter.base2.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 曲库列表：可多选，已添加的显示"已添加"
 */
public class MusicLibraryListAdapter extends CustomBaseQuickAdapter<MediaResourceInfo, BaseViewHolder> {

    public MusicLibraryListAdapter(List<MediaResourceInfo> data) {
        super(R.layout.item_music_library_vs, data);
    }

    /**
     * Position is a data index. The refresh adds the header count because view rows sit after any
     * headers, so with one header, data index 0 refreshes row 1. A position with no item is
     * ignored.
     */
    public void toggleSelect(int position) {
        MediaResourceInfo item = getItem(position);
        if (item == null) return;
        item.setSelect(!item.isSelect());
        notifyItemChanged(position + getHeaderLayoutCount());
    }

    /**
     * Builds a new list of the selected items in data order. The entries are the same objects the
     * adapter holds, so changing them changes the rows.
     */
    public ArrayList<MediaResourceInfo> getSelectedList() {
        ArrayList<MediaResourceInfo> list = new ArrayList<>();
        for (MediaResourceInfo info : getData()) {
            if (info.isSelect()) {
                list.add(info);
            }
        }
        return list;
    }

    @Override
    protected void convert(BaseViewHolder helper, MediaResourceInfo item) {
        helper.setText(R.id.imlv_tv_name, item.getName());
        helper.setText(R.id.imlv_tv_singer, item.getSinger());
        // The added state wins over selection: an added track shows the added label even if its
        // select flag is set.
        if (item.isAdd()) {
            helper.setText(R.id.imlv_tv_state, "已添加");
            helper.setBackgroundRes(R.id.imlv_tv_state, R.drawable.shape_gray_r12_vs);
        } else {
            helper.setText(R.id.imlv_tv_state, item.isSelect() ? "已选" : "选择");
            helper.setBackgroundRes(R.id.imlv_tv_state, item.isSelect() ? R.drawable.shape_main_r12_vs : R.drawable.shape_gray_r12_vs);
        }
    }
}
