/*
 * Shows the comment list for one video. newInstance stores the id in the fragment arguments and
 * initArguments reads it back. initViews adds a notice header to commentView, hooks up
 * pull-to-refresh and load-more, and starts the first load. CommentView reports the total count
 * through the listener set here, which updates the count and the empty view. updateRoomNoticeInfo
 * drives the header's notice and depends on initViews having run.
 */
package com.briviria.live.ui.livechatroom;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

import com.briviria.live.R;
import com.briviria.live.base.BaseFragment;
import com.briviria.live.ui.comment.CommentView;
import com.briviria.live.ui.live.view.ChatRoomNoticeView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class ChatRoomVideoFragment extends BaseFragment {

    /**
     * Stays null if no arguments or no videoId were supplied, and is then passed as is to
     * setCommentType.
     */
    private String videoId = null;

    public static ChatRoomVideoFragment newInstance(String videoId) {
        ChatRoomVideoFragment fragment = new ChatRoomVideoFragment();
        Bundle args = new Bundle();
        args.putString("videoId", videoId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_live_video_comment;
    }

    @Override
    protected void initArguments(Bundle args) {
        super.initArguments(args);
        if (null != args) {
            videoId = args.getString("videoId", null);
        }
    }

    @Override
    protected void initViews() {
        // The header is inflated without a parent and handed to the adapter, so room_nv_notice is
        // found inside the header, not in the fragment's own layout.
        View headerView = LayoutInflater.from(getActivity()).inflate(R.layout.video_room_comment_header, null, false);
        room_nv_notice = headerView.findViewById(R.id.room_nv_notice);
        room_nv_notice.setRootBackround(getResources().getDrawable(R.drawable.tran_room_notice_bg));
        // commentView must already be assigned here; ChatRoomVideoFragment$$ViewInjector.inject is
        // what sets it.
        commentView.getAdapter().addHeaderView(headerView);
        commentView.setOnRefreshListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh starts again from the first page, so the earlier no-more-data state is
                // cleared before reloading.
                refreshLayout.setNoMoreData(false);
                loadComentData(true);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more skips setCommentType and relies on the videoId and type set by the
                // last loadComentData call.
                commentView.getCommentsList(false);
            }
        });
        commentView.updateRecommnedBtnState(false);
        commentView.setCommentViewListener(new CommentView.CommentViewListener() {
            @Override
            public void commentTotalCount(int totalCount) {
                commentView.setCount(totalCount);
                // A total of 0 shows the no-data view; any other count hides it.
                if(totalCount == 0){
                    commentView.showOrHideNoDataView(true);
                }else{
                    commentView.showOrHideNoDataView(false);
                }
            }

            @Override
            public void sendCommentSuccess() {
            }
        });
        loadComentData(true);
    }

    /**
     * Sets the comment target to videoId with type 9, then fetches, passing isRefresh through to
     * getCommentsList.
     */
    private void loadComentData(boolean isRefresh) {
        commentView.setCommentType(videoId, 9).getCommentsList(isRefresh);
    }

    CommentView commentView;
    ChatRoomNoticeView room_nv_notice;

    /**
     * A null or empty notice clears the text and closes the view; otherwise the text is set and
     * the view shown. room_nv_notice is null until initViews runs, so calls must come after it.
     */
    public void updateRoomNoticeInfo(String notice) {
        if (!TextUtils.isEmpty(notice)) {
            room_nv_notice.setNotice(notice);
            room_nv_notice.viewVisible();
        } else {
            room_nv_notice.setNotice("");
            room_nv_notice.close();
        }
    }
}
