/*
 * Binds category items to text labels, coloring the selected one with the main color and the rest
 * gray. select marks exactly the given position and clears every other flag, so a position outside
 * the list clears them all. It then redraws every row, because any two rows may have changed.
 */
package com.beltavo.videosdk.adapter;

import com.beltavo.voicebase.model.VideoSetTypeInfo;
import com.beltavo.voicebase.utils.ColorUtil;
import com.beltavo.voicebase.widget.CustomBaseQuickAdapter;
import com.beltavo.voicesdk.R;
import com.chad2.library.adapter.base2.BaseViewHolder;

import java.util.List;

/**
 * 视频合集分类（横向标签），单选
 */
public class AllVideoSetTypeAdapter extends CustomBaseQuickAdapter<VideoSetTypeInfo, BaseViewHolder> {

    public AllVideoSetTypeAdapter(List<VideoSetTypeInfo> data) {
        super(R.layout.item_video_set_type_vs, data);
    }

    public void select(int position) {
        List<VideoSetTypeInfo> data = getData();
        for (int i = 0; i < data.size(); i++) {
            data.get(i).setSelect(i == position);
        }
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoSetTypeInfo item) {
        helper.setText(R.id.ivst_tv_name, item.getName());
        helper.setTextColor(R.id.ivst_tv_name, ColorUtil.getColor(item.isSelect() ? R.color.voice_sdk_main_color : R.color.voice_sdk_gray_99));
    }
}
