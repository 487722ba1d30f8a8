/*
 * Shows the top-level comments of a short video as RecyclerView rows, each with avatar, name,
 * comment text with a grey time suffix, like count and a nested reply list drawn by
 * ShortVideoReplyAdapter. Reply paging state lives in each ViewHolder: its own reply list, the
 * next page query id and the remaining count. The down button fetches the next page through
 * AnchorImpl and appends it, and the up button trims the list back to its first reply. Likes are
 * sent as a toggle request, and the bean and views change only after the server answers. Taps on
 * rows and on nested replies go to one optional ListClickListener.
 */
package com.briviria.live.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.beltavo.voicebase.emoji.EmoticonUtil;
import com.google.gson.reflect.TypeToken;
import com.briviria.live.R;
import com.briviria.live.modle.NetJsonBean;
import com.briviria.live.modle.OnSuccess;
import com.briviria.live.modle.response.LikeTotalNum;
import com.briviria.live.modle.response.TwoCommentInfo;
import com.briviria.live.modle.response.TwoLevelCommentInfo;
import com.briviria.live.modle.response.VideoCommentInfoBean;
import com.briviria.live.modle.response.VideoCommentUserInfo;
import com.briviria.live.newtwork.AnchorImpl;
import com.briviria.live.ui.OtherLevelActivity;
import com.briviria.live.ui.liveplayer.view.DensityUtils;
import com.briviria.live.ui.widget.MedalView;
import com.briviria.live.utils.CommonUtils;
import com.briviria.live.utils.GlideUtil;
import com.briviria.live.utils.GsonTool;
import com.briviria.live.utils.IntentStart;
import com.briviria.live.utils.SignOutUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShortVideoCommentAdapter extends RecyclerView.Adapter<ShortVideoCommentAdapter.ViewHolder> {

	private Context mContext;
	/**
	 * The caller's list, used as given and not copied; getItemCount treats null as empty.
	 */
	private List<VideoCommentInfoBean> listItems;
	private AnchorImpl mAnchorImpl = new AnchorImpl();
	/**
	 * Number of replies requested per page by queryTwoLevelCommentInfo.
	 */
	private int pageSize = 5;
	/**
	 * videoId and collectionId are fixed at construction and sent with every like request.
	 */
	private int videoId;
	private int collectionId;
	/**
	 * May be null; every click path checks it before forwarding.
	 */
	private ListClickListener mListener;

	public ShortVideoCommentAdapter(Context context, List<VideoCommentInfoBean> listItems, int videoId, int collectionId) {
		this.mContext = context;
		this.listItems = listItems;
		this.videoId = videoId;
		this.collectionId = collectionId;
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_short_video_comment, parent, false);
		return new ViewHolder(v);
	}

	@Override
	public void onBindViewHolder(final ViewHolder holder, final int position) {
		final VideoCommentInfoBean itemData = listItems.get(position);
		GlideUtil.showNetCircleImg(mContext, itemData.getUserInfo().getAvatar(), holder.avatar);
		holder.username.setText(itemData.getUserInfo().getUsername());
		// Example: content "Hi" and time "5m" give "Hi  5m" of length 6. Both spans cover [2, 6),
		// the two spaces and the time, so only the suffix is grey and 12sp while the content keeps
		// the TextView's own style.
		String commentSourceContent = itemData.getCommentContent() + "  " + itemData.getTimeDistance();
		SpannableString builder = new SpannableString(commentSourceContent);
		builder.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")), itemData.getCommentContent().length(), builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		builder.setSpan(new AbsoluteSizeSpan(DensityUtils.sp2px(mContext, 12)), itemData.getCommentContent().length(), builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		// Emoji conversion runs after the spans are set, on the already styled text.
		holder.commentInfo.setText(EmoticonUtil.getCommentEmoSpanStr(mContext, builder));
		holder.likeTotalCountLayout.setSelected(itemData.getIsLike() != 0);
		holder.likeTotalCount.setText(itemData.getLikeTotalCount() + "");
		holder.personalityComment.setVisibility(itemData.getIsCommentary() == 2 ? View.VISIBLE : View.GONE);

		// The reply section is shown only when there is at least one reply. A hasNextMark of 0
		// means there are no further pages, so both buttons are hidden. Otherwise the remaining
		// count goes into the label; for example, 7 gives "查看更多（7)".
		if (itemData.getTwoCommentData() != null && itemData.getTwoCommentData().getTwoCommentList() != null && itemData.getTwoCommentData().getTwoCommentList().size() > 0) {
			if (itemData.getTwoCommentData().getHasNextMark() == 0) {
				holder.upBtn.setVisibility(View.GONE);
				holder.downBtn.setVisibility(View.GONE);
			} else {
				holder.recallRemainTotal = itemData.getTwoCommentData().getRemainTotalNum();
				holder.upBtn.setVisibility(View.GONE);
				holder.downBtn.setVisibility(View.VISIBLE);
				changeTips(holder.downBtn, true, "查看更多（" + holder.recallRemainTotal + ")");
			}
			// A new layout manager and a new ShortVideoReplyAdapter are built on every bind. That
			// adapter reads holder.mTwoCommentList by reference, so later appends and trims
			// followed by notifyDataSetChanged show up in the nested list.
			holder.replyRecyclerView.setVisibility(View.VISIBLE);
			holder.replyRecyclerView.setNestedScrollingEnabled(false);
			LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
			layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
			holder.replyRecyclerView.setLayoutManager(layoutManager);
			holder.replyRecyclerView.setItemAnimator(new DefaultItemAnimator());
			holder.replyRecyclerView.setHasFixedSize(true);
			// Paging restarts from the bean's first page on each bind. Replies are copied into the
			// holder's list, so pages appended later never reach the bean, and a rebind shows only
			// the first page again.
			holder.nextPageQueryId = itemData.getTwoCommentData().getNextPageQueryId();
			holder.mTwoCommentList.clear();
			holder.mTwoCommentList.addAll(itemData.getTwoCommentData().getTwoCommentList());
			ShortVideoReplyAdapter mAdapter = new ShortVideoReplyAdapter(mContext, holder.mTwoCommentList, itemData.getUserInfo());
			holder.replyRecyclerView.setAdapter(mAdapter);
			mAdapter.setListClickListener((position1, itemData1, commentInfoTv1) -> {
				if (null != mListener) {
					mListener.onReplyListClick(position1, itemData1, commentInfoTv1);
				}
			});
		} else {
			// Resets the paging state so a recycled holder keeps no replies from another row.
			holder.recallRemainTotal = 0;
			holder.mTwoCommentList.clear();
			holder.upBtn.setVisibility(View.GONE);
			holder.replyRecyclerView.setVisibility(View.GONE);
			holder.downBtn.setVisibility(View.GONE);
		}

		// The listeners capture position and itemData at bind time, and each rebind replaces them.
		holder.itemLayout.setOnClickListener(view -> {
			if (null != mListener) {
				mListener.onListClick(position, itemData, holder.commentInfo);
			}
		});

		holder.likeTotalCountLayout.setOnClickListener(view -> {
			// When starLogin returns true, the like request is not sent.
			if (IntentStart.starLogin(mContext)) {
				return;
			}
			loveVideo(holder, itemData, position);
		});

		holder.downBtn.setOnClickListener(view -> {
			// The request runs only when isClickAllowed returns true. The label check makes the
			// end-of-list text "刷到底了哟" inert.
			if (!CommonUtils.isClickAllowed()) {
				return;
			}
			if (holder.downBtn.getText().toString().trim().contains("查看更多")) {
				queryTwoLevelCommentInfo(holder);
			}
		});

		// Collapses to the first reply, restores the bean's page cursor and shows the remaining
		// count stored at bind time again. A later expand then refetches from the first page's
		// cursor.
		holder.upBtn.setOnClickListener(view -> {
			holder.nextPageQueryId = itemData.getTwoCommentData().getNextPageQueryId();
			// The list is not empty here: upBtn is made visible only in the success path of
			// queryTwoLevelCommentInfo, which first checks that the list is non-empty, and every
			// bind hides it.
			TwoCommentInfo oneCommentInfo = holder.mTwoCommentList.get(0);
			holder.mTwoCommentList.clear();
			holder.mTwoCommentList.add(oneCommentInfo);
			holder.replyRecyclerView.getAdapter().notifyDataSetChanged();
			changeTips(holder.downBtn, true, "查看更多（" + holder.recallRemainTotal + ")");
			holder.upBtn.setVisibility(View.GONE);
		});

		VideoCommentUserInfo userInfo1 = itemData.getUserInfo();
		if (userInfo1 != null) {
			// The title icon shows only for a positive vipLevelId; the icon resource comes from
			// CommonUtils.getMilitaryIcon.
			if (userInfo1.getVipLevelId() > 0) {
				holder.userTitleView.setVisibility(View.VISIBLE);
				holder.userTitleView.setImageResource(CommonUtils.getMilitaryIcon(userInfo1.getVipLevelId()));
			} else {
				holder.userTitleView.setVisibility(View.GONE);
			}
		}
	}

	private void level1GotoLevelOther(VideoCommentInfoBean item) {
		Intent intent = new Intent(mContext, OtherLevelActivity.class);
		intent.putExtra("username", item.getUserInfo().getUsername());
		intent.putExtra("avatar", item.getUserInfo().getAvatar());
		intent.putExtra("level", item.getUserInfo().getMedalLevel());
		intent.putExtra("levelurl", item.getUserInfo().getTitleResourceUrl());
		intent.putExtra("leveltitle", item.getUserInfo().getTitleName());
		intent.putExtra("uid", item.getUserInfo().getUid());
		intent.putExtra("levelpoint", item.getUserInfo().getPoints());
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
	 * onListClick reports taps on a top-level row, with its comment TextView as v.
	 * onReplyListClick relays taps on nested reply rows unchanged.
	 */
	public interface ListClickListener {
		void onListClick(int position, VideoCommentInfoBean itemData, View v);

		void onReplyListClick(int position, TwoCommentInfo itemData, View v);
	}

	/**
	 * View fields are filled by ButterKnife.inject in the constructor. recallRemainTotal,
	 * nextPageQueryId and mTwoCommentList hold the reply paging state for whichever comment is
	 * currently bound.
	 */
	public static class ViewHolder extends RecyclerView.ViewHolder {
		LinearLayout itemLayout;

		ImageView avatar;
		TextView username;
		TextView commentInfo;
		LinearLayout likeTotalCountLayout;
		TextView likeTotalCount;
		ImageView personalityComment;
		RecyclerView replyRecyclerView;
		TextView downBtn;
		TextView upBtn;
		ImageView userTitleView;
		MedalView medalView;

		int recallRemainTotal;
		int nextPageQueryId;
		List<TwoCommentInfo> mTwoCommentList = new ArrayList<>();

		public ViewHolder(View view) {
			super(view);
			ButterKnife.inject(this, view);
		}

	}

	private void queryTwoLevelCommentInfo(ViewHolder holder) {
		// All replies in a row share one parent, so the parent id can be read from the last one.
		// The list is non-empty whenever the down button is visible.
		int parentCommentId = holder.mTwoCommentList.get(holder.mTwoCommentList.size() - 1).getOneCommentId();
		int nextPageQueryId = holder.nextPageQueryId;

		Map<String, Object> params = new HashMap<>();
		params.put("commentId", parentCommentId);
		params.put("queryId", nextPageQueryId);
		params.put("pageSize", pageSize);
		params.put("uid", SignOutUtil.getUserId());

		mAnchorImpl.queryTwoLevelCommentInfo(params, new OnSuccess(mContext, new OnSuccess.OnSuccessListener() {
			@Override
			public void onSuccess(String str) {
				NetJsonBean btbean = (NetJsonBean) GsonTool.json2Bean(str, new TypeToken<NetJsonBean<TwoLevelCommentInfo>>() {
				}.getType());
				if (btbean.isSuccess()) {
					// The holder may have been rebound to another comment while the request was
					// pending. The page is applied only if the first reply still has the requested
					// parent id; otherwise it is dropped.
					if (btbean.getData() != null && !holder.mTwoCommentList.isEmpty() && holder.mTwoCommentList.get(0).getOneCommentId() == parentCommentId) {
						int hasNextMark = ((TwoLevelCommentInfo) btbean.getData()).getHasNextMark();
						// A hasNextMark of 0 switches to the grey end label. The down button's
						// contains("查看更多") check then ignores taps on it.
						if (hasNextMark == 0) {
							changeTips(holder.downBtn, false, "刷到底了哟");
						} else {
							// This label uses " (" while bind and collapse use "（"; both contain
							// "查看更多", so the tap check accepts either form.
							changeTips(holder.downBtn, true, "查看更多 (" + ((TwoLevelCommentInfo) btbean.getData()).getRemainTotalNum() + ")");
						}
						holder.upBtn.setVisibility(View.VISIBLE);
						holder.mTwoCommentList.addAll(((TwoLevelCommentInfo) btbean.getData()).getTwoCommentList());
						holder.nextPageQueryId = ((TwoLevelCommentInfo) btbean.getData()).getNextPageQueryId();
						holder.replyRecyclerView.getAdapter().notifyDataSetChanged();
					}
				} else {
					// A server-side failure shows the response message, and onFault shows the raw
					// code; neither changes the list.
					Toast.makeText(mContext, btbean.getMsg(), Toast.LENGTH_SHORT).show();
				}
			}

			@Override
			public void onFault(String code) {
				Toast.makeText(mContext, code, Toast.LENGTH_SHORT).show();
			}
		}));
	}

	/**
	 * flag true gives the active look: down-arrow icon on the left and dark text. flag false gives
	 * grey text and no icon.
	 */
	private void changeTips(TextView downBtn, boolean flag, String str) {
		if (flag) {
			Drawable drawable = mContext.getResources().getDrawable(R.mipmap.content_down_gray_def);
			// setCompoundDrawables uses the drawable's current bounds, so without setBounds the
			// icon would be drawn with empty size.
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
			downBtn.setCompoundDrawables(drawable, null, null, null);
			downBtn.setText(str);
			downBtn.setTextColor(Color.parseColor("#333333"));
		} else {
			downBtn.setText(str);
			downBtn.setTextColor(Color.parseColor("#999999"));
			downBtn.setCompoundDrawables(null, null, null, null);
		}
	}

	//喜欢评论
	private void loveVideo(final ViewHolder holder, final VideoCommentInfoBean itemData, final int posi) {
		// Requests the opposite of the current state: operationType 1 when not liked, 0 when
		// liked.
		final int like;
		if (itemData.getIsLike() == 0) {//未点赞
			like = 1;
		} else {
			like = 0;
		}

		Map<String, Object> params = new HashMap<>();
		params.put("collectionId", collectionId);
		params.put("videoId", videoId);
		params.put("commentId", itemData.getCommentId());
		params.put("operationType", like);//0:取消点赞 1:点赞
		params.put("likeType", "2");//2:评论

		mAnchorImpl.videoLove(params, new OnSuccess(mContext, new OnSuccess.OnSuccessListener() {
			@Override
			public void onSuccess(String str) {
				NetJsonBean bbean = (NetJsonBean) GsonTool.json2Bean(str, new TypeToken<NetJsonBean<LikeTotalNum>>() {
				}.getType());

				if (bbean.isSuccess()) {//成功
					// On success the bean's like flag is flipped and the count is taken from the
					// server, not adjusted locally, so the row shows the server's total.
					itemData.setIsLike(itemData.getIsLike() == 0 ? 1 : 0);
					itemData.setLikeTotalCount(((LikeTotalNum) bbean.getData()).getLikeTotalNum());
					holder.likeTotalCount.setText(((LikeTotalNum) bbean.getData()).getLikeTotalNum() + "");
					holder.likeTotalCountLayout.setSelected(itemData.getIsLike() != 0);
				} else {//失败
					Toast.makeText(mContext, bbean.getMsg(), Toast.LENGTH_SHORT).show();
				}
			}

			@Override
			public void onFault(String code) {
				Toast.makeText(mContext, code, Toast.LENGTH_SHORT).show();

			}
		}));
	}
}
