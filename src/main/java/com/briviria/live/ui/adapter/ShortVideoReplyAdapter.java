/*
 * Renders the replies under one top-level comment as rows with avatar, a name line and
 * emoji-converted text. listItems is the list that ShortVideoCommentAdapter passes in, and it is
 * read by reference. That adapter appends to it or trims it and then calls notifyDataSetChanged.
 * userInfo is the top-level comment's author; its uid is compared with each reply's getUserInfo
 * uid to choose the name line format. Row taps are forwarded to an optional ListClickListener.
 */
package com.briviria.live.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.beltavo.voicebase.emoji.EmoticonUtil;
import com.briviria.live.R;
import com.briviria.live.modle.response.TwoCommentInfo;
import com.briviria.live.modle.response.VideoCommentUserInfo;
import com.briviria.live.ui.OtherLevelActivity;
import com.briviria.live.utils.GlideUtil;

import java.util.List;

public class ShortVideoReplyAdapter extends RecyclerView.Adapter<ShortVideoReplyAdapter.ViewHolder> {

	private Context mContext;
	private List<TwoCommentInfo> listItems;
	private VideoCommentUserInfo userInfo;
	private ListClickListener mListener;

	public ShortVideoReplyAdapter(Context context, List<TwoCommentInfo> listItems, VideoCommentUserInfo userInfo) {
		this.mContext = context;
		this.listItems = listItems;
		this.userInfo = userInfo;
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_short_video_reply, parent, false);
		return new ViewHolder(v);
	}

	@Override
	public void onBindViewHolder(final ViewHolder holder, final int position) {
		final TwoCommentInfo itemData = listItems.get(position);
		// Any exception while binding a row is caught and printed. The row's text and click
		// listener are cleared first, so nothing from a previously bound reply is left showing.
		try {
			holder.username.setText(null);
			holder.commentInfo.setText(null);
			holder.itemLayout.setOnClickListener(null);
			// A missing recall user passes a null URL to GlideUtil instead of throwing.
			GlideUtil.showNetCircleImg(mContext, itemData.getRecallUserInfo() == null ? null : itemData.getRecallUserInfo().getAvatar(), holder.avatar);

			if (itemData.getUserInfo() != null && this.userInfo.getUid() != itemData.getUserInfo().getUid()) {//回复的不是一级评论作者时显示“A 回复 B”
				// htmlEncode makes names containing characters such as < or & show literally and
				// not as markup. String.valueOf turns a null name into the text "null".
				String replyInfo = "<font color=\"#333333\">" + TextUtils.htmlEncode(String.valueOf(itemData.getRecallUserInfo().getUsername())) + "</font>" + "<font color=\"#666666\"> 回复 </font>" +
					"<font color=\"#333333\">" + TextUtils.htmlEncode(String.valueOf(itemData.getUserInfo().getUsername())) + "</font>";
				holder.username.setText(Html.fromHtml(replyInfo));
			} else {
				holder.username.setText(itemData.getRecallUserInfo().getUsername());
			}
			SpannableString builder = new SpannableString(itemData.getCommentContent());
			holder.commentInfo.setText(EmoticonUtil.getCommentEmoSpanStr(mContext, builder));

			// Captures the position at bind time; the listener was cleared at the top of the try,
			// so a failed bind leaves the row with no click handler.
			holder.itemLayout.setOnClickListener(view -> {
				if (null != mListener) {
					mListener.onListClick(position, itemData, holder.commentInfo);
				}
			});

			itemData.getUserInfo();
			itemData.getRecallUserInfo();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	private void level2GotoLevelOther(TwoCommentInfo item) {
		Intent intent = new Intent(mContext, OtherLevelActivity.class);
		intent.putExtra("username", item.getRecallUserInfo().getUsername());
		intent.putExtra("avatar", item.getRecallUserInfo().getAvatar());
		intent.putExtra("level", item.getRecallUserInfo().getMedalLevel());
		intent.putExtra("levelurl", item.getRecallUserInfo().getTitleResourceUrl());
		intent.putExtra("leveltitle", item.getRecallUserInfo().getTitleName());
		intent.putExtra("uid", item.getRecallUserInfo().getUid());
		intent.putExtra("levelpoint", item.getRecallUserInfo().getPoints());
		mContext.startActivity(intent);
	}

	@Override
	public int getItemCount() {
		// A null list counts as zero rows.
		return listItems == null ? 0 : listItems.size();
	}

	public void setListClickListener(ListClickListener mListener) {
		this.mListener = mListener;

	}

	/**
	 * Reports a tap on a reply row, with its comment TextView as v.
	 */
	public interface ListClickListener {
		void onListClick(int position, TwoCommentInfo itemData, View v);
	}

	/**
	 * View fields are filled by ButterKnife.inject in the constructor; the holder keeps no other
	 * state.
	 */
	public static class ViewHolder extends RecyclerView.ViewHolder {
		ConstraintLayout itemLayout;
		ImageView avatar;
		TextView username;
		TextView commentInfo;

		public ViewHolder(View view) {
			super(view);
			ButterKnife.inject(this, view);
		}

	}
}
