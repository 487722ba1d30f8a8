/*
 * Holds the page data for a full-screen video list in one list object that is reused for the
 * adapter's lifetime. Callers replace or append data through refreshData and addMoreData, which
 * fire the matching change notifications. Subclasses supply holders that expose each page's player
 * container, cover, overlay, error layer and info view.
 */
package com.briviria.live.ui.video.videolist;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.briviria.live.modle.response.VideoListResp;
import com.briviria.live.ui.video.VideoInfoView;

import java.util.ArrayList;
import java.util.List;

/**
 * 整页短视频列表的适配器基类（配合 {@link VideoListView}）：
 * 每页的 ViewHolder 提供播放器容器、封面、信息层、可隐藏的覆盖层与错误层。
 */
public abstract class BaseVideoListAdapter<VH extends BaseVideoListAdapter.BaseHolder> extends RecyclerView.Adapter<VH> {

    protected Context context;
    /**
     * The same instance is returned by getDataList and is edited in place by both update methods.
     * It is never reassigned, so outside references stay valid.
     */
    protected List<VideoListResp.ShortVideoList> list = new ArrayList<>();

    public BaseVideoListAdapter(Context context) {
        this.context = context;
    }

    public List<VideoListResp.ShortVideoList> getDataList() {
        return list;
    }

    /**
     * 替换全部数据（保持同一个列表对象，VideoListView 持有它）
     */
    public void refreshData(List<VideoListResp.ShortVideoList> data) {
        // When the caller passes the list from getDataList, clearing it would empty the source
        // before addAll could read it. The refill is skipped and only the notification is sent. A
        // null argument leaves the list empty.
        if (data != list) {
            list.clear();
            if (data != null) {
                list.addAll(data);
            }
        }
        notifyDataSetChanged();
    }

    public void addMoreData(List<VideoListResp.ShortVideoList> data) {
        // A null or empty batch is ignored, so no zero-length insert is announced.
        if (data == null || data.isEmpty()) return;
        // The insert starts at the old size. For example, 10 items plus a batch of 5 announce
        // positions 10 to 14.
        int start = list.size();
        list.addAll(data);
        notifyItemRangeInserted(start, data.size());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public abstract static class BaseHolder extends RecyclerView.ViewHolder {

        public BaseHolder(@NonNull View itemView) {
            super(itemView);
        }

        /** 封面，开始播放后隐藏 */
        public abstract ImageView getCoverView();

        /** 放播放器视图的容器 */
        public abstract FrameLayout getContainerView();

        /** 可整体隐藏的覆盖层（信息与滚动评论） */
        public abstract RelativeLayout getClearCommentView();

        /** 播放出错时显示的层 */
        public abstract FrameLayout getErrorView();

        public abstract VideoInfoView getVideoInfoView();
    }
}
