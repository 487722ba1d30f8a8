/*
 * Shows a pickable list of videos with an optional multi-select mode. Selection state lives in two
 * places that the methods keep in step: each item's select flag, which convert reads to draw the
 * checkbox, and the selectData list handed to callers. Items whose add flag is set count as
 * already chosen: they draw a fixed selected icon on a gray background and are left out of
 * select-all and of the all-selected check. Changes to one item refresh one row, while mode and
 * bulk changes refresh the whole list.
 */
package com.beltavo.videosdk.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import com.chad2.library.adapter.base2.BaseQuickAdapter;
import com.chad2.library.adapter.base2.BaseViewHolder;
import com.beltavo.voicebase.config.VoiceConfig;
import com.beltavo.voicebase.model.MediaResourceInfo;
import com.beltavo.voicebase.utils.ColorUtil;
import com.beltavo.voicebase.utils.ListUtils;
import com.beltavo.voicesdk.R;

import java.util.ArrayList;
import java.util.List;

public class VideoListAdapter extends BaseQuickAdapter<MediaResourceInfo, BaseViewHolder> {

    private boolean isMultiMode; //是否是多选模式
    /**
     * Holds the same item objects as the adapter data, in the order they were selected.
     */
    private List<MediaResourceInfo> selectData = new ArrayList<>();

    public VideoListAdapter(List<MediaResourceInfo> list) {
        super(R.layout.item_video_vs, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, MediaResourceInfo item) {

        // Multi-select mode shows the checkbox and hides the favorite heart; normal mode does the
        // reverse.
        helper.setGone(R.id.ivv_iv_select_status, isMultiMode);
        helper.setGone(R.id.ivv_iv_love, !isMultiMode);

        ImageView mSelectIv = (ImageView) helper.getView(R.id.ivv_iv_select_status);
        // Added items always draw as selected on gray, whatever their own select flag says.
        if (item.isAdd()) {
            mSelectIv.setVisibility(View.VISIBLE);
            mSelectIv.setImageResource(R.mipmap.voice_sdk_selected_icon);
            helper.itemView.setBackgroundColor(ColorUtil.getColor(R.color.voice_sdk_gray_f2));
        } else {
            mSelectIv.setImageResource(item.isSelect() ? R.mipmap.voice_sdk_feed_back_select_vs
                    : R.mipmap.voice_sdk_feed_back_normal_vs);
            helper.itemView.setBackgroundColor(Color.WHITE);
        }
        helper.setText(R.id.ivv_tv_duration, item.getDuration());
        helper.setText(R.id.ivv_tv_title, item.getName());
        VoiceConfig.getInstance().getImageLoadEngine().load(mContext, item.getCover(), (ImageView) helper.getView(R.id.ivv_iv_cover),
                R.mipmap.voice_sdk_room_cover_placeholder);

        helper.setImageResource(R.id.ivv_iv_love, item.isFavorite() ? R.mipmap.voice_sdk_nav_love_select : R.mipmap.voice_sdk_nav_love_normal);

        helper.addOnClickListener(R.id.ivv_iv_love);

    }

    /**
     * 获取当前已选择的集合
     *
     * @return list集合
     */
    public List<MediaResourceInfo> getSelectedData() {
        // Returns the live list, not a copy, so later select calls change what a caller holds.
        return selectData;
    }

    //设置是否为多选模式
    public void isMultiMode(boolean isMultiMode) {
        this.isMultiMode = isMultiMode;
        notifyDataSetChanged();
    }

    //选中视频
    public void selectVideo(int position) {
        // No duplicate check is made here; toggleSelectVideo checks the item's flag first so an
        // item is not added twice.
        MediaResourceInfo item = getItem(position);
        item.setSelect(true);
        selectData.add(item);
        notifyItemChanged(position);
    }

    //取消已选中视频
    public void unSelectVideo(int position) {
        MediaResourceInfo item = getItem(position);
        // remove(Object) matches by equals(), so the first equal entry is dropped.
        selectData.remove(item);
        item.setSelect(false);
        notifyItemChanged(position);
    }

    //切换选中视频的状态
    public void toggleSelectVideo(int position) {
        MediaResourceInfo item = getItem(position);
        // The item's own flag decides the direction, not membership in selectData.
        if (item.isSelect()) {
            unSelectVideo(position);
        } else {
            selectVideo(position);
        }
    }

    //将全部视频设置成已选中的状态, 不包括已在房间列表中的视频
    public void selectAllVideo() {
        // Clearing first keeps selectData free of duplicates when some items were already
        // selected.
        selectData.clear();
        List<MediaResourceInfo> canSelectList = getCanSelectList();
        for (MediaResourceInfo item : canSelectList) {
            item.setSelect(true);
            selectData.add(item);
        }
        notifyDataSetChanged();
    }

    //将全部视频设置成未选中的状态, 包括已在房间列表中的视频
    public void unSelectAllVideo() {
        // Unlike selectAllVideo, this also clears the flag on added items.
        List<MediaResourceInfo> data = getData();
        for (MediaResourceInfo item : data) {
            item.setSelect(false);
        }
        selectData.clear();
        notifyDataSetChanged();
    }

    //切换全部视频选中的状态
    public void toggleSelectAllVideo() {
        if (isSelectAll()) {
            unSelectAllVideo();
        } else {
            selectAllVideo();
        }
    }

    /**
     * Counts are compared rather than contents: with 5 items of which 2 are added, 3 are
     * selectable, so this is true once selectData holds 3. An empty selectable list returns false,
     * so toggling then calls selectAllVideo, which selects nothing.
     */
    public boolean isSelectAll() {
        List<MediaResourceInfo> canSelectList = getCanSelectList();
        if (ListUtils.isEmpty(canSelectList)) {
            return false;
        }
        return canSelectList.size() == selectData.size();
    }

    //获取可供选择的集合
    public List<MediaResourceInfo> getCanSelectList() {
        // Builds a new list on each call, keeping only items whose add flag is unset.
        List<MediaResourceInfo> list = new ArrayList<>();
        for (MediaResourceInfo item : getData()) {
            if (!item.isAdd()) {
                list.add(item);
            }
        }
        return list;
    }
}
