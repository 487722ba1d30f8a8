/*
 * Shows a short-video player for one video or one collection, chosen by the id and source code
 * passed to newInstance. initViews reads those arguments, starts a network watcher, sets up the
 * player and top bar, takes transient audio focus if music is playing, and loads the first page.
 * MyRefreshDataListener later asks for refreshes or further pages. sourceFrom decides which
 * top-bar controls show, which request loads videos and whether paging is allowed. Like, follow
 * and reward actions act on the video the player currently shows; like and follow results are
 * posted on EventBus, while the overridden change callbacks push outside changes into the player.
 */
package com.briviria.live.ui.shortvideo.detail;

import android.content.Context;
import android.media.AudioManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.example.jasonutil.util.LogUtil;
import com.google.gson.reflect.TypeToken;
import com.orhanobut.logger.Logger;
import com.briviria.live.R;
import com.briviria.live.dialog.CommentSheetDialogFragmentOld;
import com.briviria.live.dialog.LoadingProgressDialog;
import com.briviria.live.dialog.RewardDialog;
import com.briviria.live.modle.NetJsonBean;
import com.briviria.live.modle.OnSuccess;
import com.briviria.live.modle.response.VideoListResp;
import com.briviria.live.newtwork.AnchorImpl;
import com.briviria.live.ui.liveplayer.listener.NetWatchdog;
import com.briviria.live.ui.pushorder.RewardParm;
import com.briviria.live.ui.shortvideo.BaseShortVideoActionFragment;
import com.briviria.live.ui.shortvideo.ShortVideoDataSynEven;
import com.briviria.live.ui.video.VideoPlayView;
import com.briviria.live.ui.video.videolist.VideoListView;
import com.briviria.live.utils.GsonTool;
import com.briviria.live.utils.IntentStart;
import com.briviria.live.utils.SignOutUtil;
import com.briviria.live.utils.iamge.ScreenUtils;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class VideoDetailPlayFragment extends BaseShortVideoActionFragment {
	TextView tvTitle;
	ImageView ivLike;
	LinearLayout ivList;
	LinearLayout llLive;
	LinearLayout llAppreciate;
	LinearLayout llFoucs;
	ImageView ivHeadLive;
	ImageView ivHeadAppreciate;
	ImageView ivHeadFoucs;
	LinearLayout commentInputLayout;
	private VideoPlayView videoPlayView;
	private AnchorImpl mAnchor = new AnchorImpl();
	CommentSheetDialogFragmentOld commentSheetDialog;
	private RewardDialog rewardDialog;
	private LoadingProgressDialog mLoadingProgressDialog;
	private NetWatchdog mNetWatchdog;
	/**
	 * Source code from the arguments, 0 until initViews reads them. It picks the top-bar layout,
	 * the loading request and whether more pages load.
	 */
	private int sourceFrom = 0;
	/**
	 * Holds a video id, or a collection id when sourceFrom is FROM_COLLECTION; the collection
	 * request sends it as collectionId with videoId 0.
	 */
	private int videoIdOrCollectionId;
	/**
	 * Paging cursor sent as queryId. It is reset to 0 on each refresh, then taken from the last
	 * video's id for collections or from the server's nextQueryId for other sources.
	 */
	private int nextQueryId = 0;
	/**
	 * Set by the login-change callback and read in onResume, which clears it and reloads the list
	 * once.
	 */
	private boolean isLoginStateChanged = false;
	/**
	 * onStart restarts the watcher only when onStop has stopped it.
	 */
	private boolean isNetWatchStopped = false;

	/**
	 * Stores the id under "videoId" and the source under "source", the keys initViews reads back.
	 */
	public static VideoDetailPlayFragment newInstance(int videoIdOrCollectionId, int type) {
		VideoDetailPlayFragment fragment = new VideoDetailPlayFragment();
		Bundle args = new Bundle();
		args.putInt("videoId", videoIdOrCollectionId);
		args.putInt("source", type);
		fragment.setArguments(args);
		return fragment;
	}

	@Override protected void initViews() {
		super.initViews();
		// Without arguments, both sourceFrom and the id stay 0.
		if (getArguments() != null) {
			videoIdOrCollectionId = (getArguments().getInt("videoId"));
			sourceFrom = getArguments().getInt("source");
		}
		// Order matters: initView needs sourceFrom already read, and loadPlayListData uses
		// videoPlayView, which initView looks up.
		initNetWatchDog();
		initView();
		pauseMusic();
		loadPlayListData(true);

	}

	private void initView() {
		videoPlayView = parentView.findViewById(R.id.video_play);
		parentView.findViewById(R.id.back).setOnClickListener(view -> {
			getActivity().finish();
		});
		videoPlayView.initWithFromSource(sourceFrom);
		videoPlayView.setUploadVideoListener(new VideoPlayView.UploadVideoListener() {
			@Override
			public void onUploadState(int vid) {
				// Only sources 2, 3 and 4 report the watched video, and only when signed in;
				// categoryId carries the source code and failures are ignored.
				if ((sourceFrom == 2 || sourceFrom == 4 || sourceFrom == 3) && SignOutUtil.getIsLogin()) {
					Map<String, Object> params = new HashMap<>();
					params.put("videoId", vid);
					params.put("categoryId", sourceFrom);
					mAnchor.uploadWatchingVideoState(params, new OnSuccess(getContext(), new OnSuccess.OnSuccessListener() {
						@Override
						public void onSuccess(String json) {
							LogUtil.log("上报成功" + vid);
						}

						@Override
						public void onFault(String errorMsg) {

						}
					}));
				}
			}
		});
		// The listener holds the fragment weakly and copies sourceFrom at this point, so it must
		// be created after the arguments are read.
		videoPlayView.setOnRefreshDataListener(new MyRefreshDataListener(this, sourceFrom));
		videoPlayView.setOnCommentListener(new VideoPlayView.CommentListener() {
			@Override
			public void onComment(VideoListResp.ShortVideoList videoData, int commentId) {
				if (videoData != null) {
					showCommentDialogView(videoData.getVideoId(), videoData.getCollectionId(), commentId);
				}
			}

			@Override
			public void onComment(VideoListResp.ShortVideoList videoData) {
				if (videoData != null) {
					showCommentDialogView(videoData.getVideoId(), videoData.getCollectionId(), -1);
				}
			}
		});
		// 长屏时视频高度取屏幕真实高度减去导航栏高度
		float w = ScreenUtils.getWidth(getContext());
		float h = ScreenUtils.getRealHeight(getContext());
		// On a 1080 by 2400 screen (ratio 2.22) the player height becomes 2400 minus the
		// navigation bar height. On 1080 by 1920 (ratio 1.78) the layout height is left as it is.
		if (h / w > 2) {
			int videoHeight = (int) (h - ScreenUtils.getNavigationHeight(getContext()));
			ViewGroup.LayoutParams layoutParams = videoPlayView.getLayoutParams();
			layoutParams.height = videoHeight;
			videoPlayView.setLayoutParams(layoutParams);
		}
		// Every top-bar control starts hidden; the branch below turns on only the ones its source
		// uses.
		ivLike.setVisibility(View.GONE);
		tvTitle.setVisibility(View.GONE);
		ivList.setVisibility(View.GONE);
		llAppreciate.setVisibility(View.GONE);
		llLive.setVisibility(View.GONE);
		llFoucs.setVisibility(View.GONE);
		// Follow and recommend sources hide the comment input, and handleTopBarVideoUserData
		// redraws the author controls each time the player reports a UI update.
		if (sourceFrom == VideoDetailActivity.FROM_FOLLOW || sourceFrom == VideoDetailActivity.FROM_SHORT_RECOMMEND) {
			videoPlayView.addScollerLister();
			commentInputLayout.setVisibility(View.GONE);
			videoPlayView.setUiUpdatedLisenter(new VideoPlayView.UIUpdatedLisenter() {
				@Override
				public void whenUIUpdated(VideoListResp.ShortVideoList currentVideoInfo) {
					handleTopBarVideoUserData(currentVideoInfo);
				}
			});
		} else {
			tvTitle.setVisibility(View.VISIBLE);
			String titleText = "";
			// FROM_OTHER_PLEACE and any unlisted source leave the title empty. The collection
			// title falls back to the bare label when the host activity gives no name.
			switch (sourceFrom) {
				case VideoDetailActivity.FROM_COLLECTION:
					//合集
					if (getActivity() instanceof VideoDetailActivity && !TextUtils.isEmpty(((VideoDetailActivity) getActivity()).getCollectionName())) {
						titleText = "合集  " + ((VideoDetailActivity) getActivity()).getCollectionName();
					} else {
						titleText = "合集";
					}
					break;
				case VideoDetailActivity.FROM_DISCOVER:
					//发现
					ivList.setVisibility(View.VISIBLE);
					titleText = "发现";
					break;
				case VideoDetailActivity.FROM_USER_CENTER_VIDEO_LIST:
					//作品
					titleText = "作品";
					videoPlayView.addScollerLister();
					break;

				case VideoDetailActivity.FROM_OTHER_PLEACE:
					videoPlayView.addScollerLister();
					break;
			}
			tvTitle.setText(titleText);
		}

	}

	/**
	 * Shows exactly one of the live, follow and reward containers. Live shows when the author is
	 * live, follow when the user is signed out or not yet following, and reward when following.
	 * Assumes the video has non-null user info and user action. The like icon is red only when
	 * isLike is 1.
	 */
	public void handleTopBarVideoUserData(VideoListResp.ShortVideoList currentVideoInfo) {
		boolean isLogin = SignOutUtil.getIsLogin();
		if (currentVideoInfo.getUserInfo().getIsLive() == 1) {
			llLive.setVisibility(View.VISIBLE);
			llFoucs.setVisibility(View.GONE);
			llAppreciate.setVisibility(View.GONE);
		} else {
			if (!isLogin) {
				llLive.setVisibility(View.GONE);
				llFoucs.setVisibility(View.VISIBLE);
				llAppreciate.setVisibility(View.GONE);
			} else {
				if (currentVideoInfo.getUserAction().getIsAttention() == 0) {
					llLive.setVisibility(View.GONE);
					llFoucs.setVisibility(View.VISIBLE);
					llAppreciate.setVisibility(View.GONE);
				} else {
					llLive.setVisibility(View.GONE);
					llFoucs.setVisibility(View.GONE);
					llAppreciate.setVisibility(View.VISIBLE);
				}
			}
		}
		// The same avatar goes into all three head images, so whichever container is visible shows
		// it.
		Glide.with(this).load(currentVideoInfo.getUserInfo().getAvatar()).placeholder(R.mipmap.icon_placeholder).error(R.mipmap.icon_placeholder).into(ivHeadFoucs);
		Glide.with(this).load(currentVideoInfo.getUserInfo().getAvatar()).placeholder(R.mipmap.icon_placeholder).error(R.mipmap.icon_placeholder).into(ivHeadAppreciate);
		Glide.with(this).load(currentVideoInfo.getUserInfo().getAvatar()).placeholder(R.mipmap.icon_placeholder).error(R.mipmap.icon_placeholder).into(ivHeadLive);

		ivLike.setVisibility(View.VISIBLE);
		ivLike.setImageResource(currentVideoInfo.getUserAction().getIsLike() == 1 ? R.mipmap.ico_love_red : R.mipmap.ico_love_white);
	}

	public void onVideoPause() {
		if (videoPlayView != null) {
			videoPlayView.onPause();
		}
	}

	public void onVideoStart() {
		if (videoPlayView != null) {
			videoPlayView.onResume();
		}
	}

	/**
	 * Returns the video entry given by the player's getCurrentPosition, or null while
	 * videoPlayView is not yet set.
	 */
	public VideoListResp.ShortVideoList getCurrentVideo() {
		if (videoPlayView != null) {
			return videoPlayView.getCurrentPosition();
		}
		return null;
	}

	/**
	 * Loads a page of 10 videos, replacing the player's list when isRefresh is true and appending
	 * otherwise. Only a refresh shows the loading dialog, but success and fault both call
	 * closeDialog, which does nothing when no dialog is showing.
	 */
	private void loadPlayListData(boolean isRefresh) {
		if (isRefresh) {
			showLoadDialog();
			//设置下次请求的起始id
			nextQueryId = 0;
		}
		if (sourceFrom == VideoDetailActivity.FROM_COLLECTION) {
			Map<String, Object> params = new HashMap<>();
			params.put("source", 2);
			params.put("videoId", 0);
			params.put("collectionId", videoIdOrCollectionId);
			params.put("queryId", nextQueryId);
			params.put("pageSize", 10);
			params.put("categoryId", sourceFrom);
			mAnchor.getVideoList(params, new OnSuccess(getContext(), new OnSuccess.OnSuccessListener() {
				@Override
				public void onFault(String errorMsg) {
					closeDialog();
				}

				@Override
				public void onSuccess(String json) {
					NetJsonBean<VideoListResp> jsonBean = GsonTool.json2Bean(json, new TypeToken<NetJsonBean<VideoListResp>>() {
					}.getType());
					if (jsonBean.isSuccess()) {
						VideoListResp videoListResp = jsonBean.getData();
						if (videoListResp != null) {
							List<VideoListResp.ShortVideoList> videoList = videoListResp.getShortVideoList();
							if (isRefresh) {
								videoPlayView.refreshVideoList(videoList);
							} else {
								videoPlayView.addMoreData(videoList);
							}
							// A null or empty page keeps the old cursor. Otherwise the cursor
							// becomes the last video's id, so a page ending at video 512 makes the
							// next request send queryId 512.
							if (videoList != null && videoList.size() > 0) {
								nextQueryId = videoList.get(videoList.size() - 1).getVideoId();
							}
							//顶部用户数据
							if (isRefresh && getActivity() instanceof VideoDetailActivity) {
								VideoListResp.ShortVideoList currentData = videoPlayView.getCurrentPosition();
								if (currentData != null && currentData.getUserInfo() != null && !TextUtils.isEmpty(currentData.getUserInfo().getUid())) {
									((VideoDetailActivity) getActivity()).updateCurrentVideoAndUserInfo(currentData.getVideoId(), Integer.parseInt(currentData.getUserInfo().getUid()));
								}
							}
						}
					}
					closeDialog();
				}
			}));
		} else {
			Map<String, Object> params = new HashMap<>();
			params.put("queryId", nextQueryId);
			params.put("categoryId", sourceFrom);
			// firstFlag is 0 for a refresh and 1 for a following page.
			params.put("firstFlag", isRefresh ? 0 : 1);
			params.put("videoId", videoIdOrCollectionId);
			params.put("pageSize", 10);
			mAnchor.getVideoDetailInfoListByVid(params, new OnSuccess(getContext(), new OnSuccess.OnSuccessListener() {
				@Override
				public void onFault(String errorMsg) {
					closeDialog();
				}

				@Override
				public void onSuccess(String json) {
					NetJsonBean<VideoListResp> jsonBean = GsonTool.json2Bean(json, new TypeToken<NetJsonBean<VideoListResp>>() {
					}.getType());
					if (jsonBean.isSuccess()) {
						VideoListResp videoListResp = jsonBean.getData();
						if (videoListResp != null) {
							List<VideoListResp.ShortVideoList> videoList = videoListResp.getShortVideoList();
							if (isRefresh) {
								videoPlayView.refreshVideoList(videoList);
							} else {
								videoPlayView.addMoreData(videoList);
							}
							// For these sources the server supplies the next cursor, even when the
							// page is empty.
							nextQueryId = videoListResp.getNextQueryId();
						}
					}
					closeDialog();
				}
			}));
		}
	}

	/**
	 * The watcher only logs connection changes; it does not reload or pause playback.
	 */
	private void initNetWatchDog() {
		mNetWatchdog = new NetWatchdog(getContext());
		mNetWatchdog.setNetConnectedListener(new NetWatchdog.NetConnectedListener() {
			@Override
			public void onReNetConnected(boolean isReconnect) {
				Logger.e("网络连接回复");
			}

			@Override
			public void onNetUnConnected() {
				Logger.e("网络已经断开");
			}
		});
		mNetWatchdog.startWatch();
	}

	public void showLoadDialog() {
		// Each call closes the previous dialog before it creates a new one.
		closeDialog();
		mLoadingProgressDialog = new LoadingProgressDialog(getContext(), R.style.LoadingProgressDialog2);
		mLoadingProgressDialog.createDialog();
		mLoadingProgressDialog.showDialog();
	}

	@Override public void onStart() {
		super.onStart();
		// Restarts the watcher only after onStop has stopped it, then clears the flag so that one
		// stop leads to one restart.
		if (isNetWatchStopped && mNetWatchdog != null) {
			isNetWatchStopped = false;
			mNetWatchdog.startWatch();
		}
	}

	@Override public void onStop() {
		super.onStop();
		// Stops the watcher started in initViews; onStart starts it again.
		mNetWatchdog.stopWatch();
		isNetWatchStopped = true;
	}

	/**
	 * The weak reference lets the player keep this listener without keeping the fragment alive;
	 * each callback does nothing once the fragment is gone.
	 */
	private static class MyRefreshDataListener implements VideoListView.OnRefreshDataListener {
		WeakReference<VideoDetailPlayFragment> weakReference;
		private int fromSource;

		MyRefreshDataListener(VideoDetailPlayFragment detailActivity, int fromSource) {
			weakReference = new WeakReference<>(detailActivity);
			this.fromSource = fromSource;
		}

		public void onRefresh() {
			VideoDetailPlayFragment detailActivity = weakReference.get();
			if (detailActivity != null) {
				detailActivity.loadPlayListData(true);
			}
		}

		/**
		 * The four excluded sources never page from here. Other sources, such as collection and
		 * discover, load the next page with the stored cursor.
		 */
		public void onLoadMore() {
			VideoDetailPlayFragment detailActivity = weakReference.get();
			if (detailActivity != null && fromSource != VideoDetailActivity.FROM_USER_CENTER_VIDEO_LIST && fromSource != VideoDetailActivity.FROM_SHORT_RECOMMEND && fromSource != VideoDetailActivity.FROM_FOLLOW && fromSource != VideoDetailActivity.FROM_OTHER_PLEACE) {
				detailActivity.loadPlayListData(false);
			}
		}

		/**
		 * For the four sources that do not page, dragging past the last video opens the comment
		 * sheet for the current video through the player's own comment listener.
		 */
		@Override public void onNoMoreDataDrag() {
			if (fromSource == VideoDetailActivity.FROM_FOLLOW || fromSource == VideoDetailActivity.FROM_SHORT_RECOMMEND || fromSource == VideoDetailActivity.FROM_USER_CENTER_VIDEO_LIST || fromSource == VideoDetailActivity.FROM_OTHER_PLEACE) {
				VideoDetailPlayFragment detailActivity = weakReference.get();
				if (detailActivity != null && detailActivity.videoPlayView != null) {
					if (detailActivity.videoPlayView.getOnCommentListener() != null) {
						detailActivity.videoPlayView.getOnCommentListener().onComment(detailActivity.getCurrentVideo());
					}
				}
			}
		}

	}

	/**
	 * Gives up the audio focus that pauseMusic may have requested; both calls pass a null
	 * listener.
	 */
	@Override public void onDestroy() {
		super.onDestroy();
		if (getActivity() != null) {
			((AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE)).abandonAudioFocus(null);
		}
	}

	/**
	 * Requests transient focus only when other audio is already playing, so the focus request in
	 * this method is what pauses it.
	 */
	private void pauseMusic() {
		if (getActivity() != null) {
			AudioManager audioManager = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);
			// 请求音频焦点，则暂停了其他音频
			if (audioManager.isMusicActive()) {
				audioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
			}
		}
	}

	/**
	 * The live, reward and follow containers and the live and reward avatars all go to headClick,
	 * which chooses among live room, login, reward and follow from the current video's state.
	 */
	void onViewClick(View view) {
		switch (view.getId()) {
			case R.id.ll_live:
			case R.id.ivHeadLive:
			case R.id.ll_appreciate:
			case R.id.ivHeadAppreciate:
			case R.id.ll_foucs:
				headClick(getCurrentVideo());
				break;
			case R.id.iv_list:
				if (getActivity() instanceof VideoDetailActivity)
					((VideoDetailActivity) getActivity()).openCollectionMenu();
				break;
			case R.id.iv_like:
				loveVideo(getCurrentVideo());
				break;
			case R.id.emojiBtn:
			case R.id.etCommentInput:
				// Does nothing when the player has no current video.
				if (videoPlayView.getCurrentPosition() != null) {
					showCommentDialogView(videoPlayView.getCurrentPosition().getVideoId(), videoPlayView.getCurrentPosition().getCollectionId(), -1);
				}
				break;
			default:
				break;
		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_video_detail;
	}

	/**
	 * Refreshes gem info only while the reward dialog opened by headClick is showing.
	 */
	public void updateRewardDialogInfo() {
		if (rewardDialog != null && rewardDialog.isShowing()) {
			rewardDialog.updateGemInfo();
		}
	}

	/**
	 * A commentId of 0 or more opens the sheet at that comment, and a negative one opens it
	 * plainly. Each call builds a new sheet that is given videoPlayView as its scale view and
	 * reports new comments and loaded comment counts back to it.
	 */
	private void showCommentDialogView(int videoId, int collectionId, int commentId) {
		if (commentId >= 0) {
			commentSheetDialog = CommentSheetDialogFragmentOld.newInstance(videoId, collectionId, commentId);
		} else {
			commentSheetDialog = CommentSheetDialogFragmentOld.newInstance(videoId, collectionId);
		}
		commentSheetDialog.setScaleView(videoPlayView);
		commentSheetDialog.setCommentsListener(new CommentSheetDialogFragmentOld.CommentsListener() {
			@Override public void onCommented() {
				videoPlayView.setCommented();
			}

			@Override
			public void onShowCommentData(int size, boolean haveNext) {
				videoPlayView.onShowCommentData(size, haveNext);
			}
		});
		commentSheetDialog.show(getChildFragmentManager(), "CommentSheetDialogFragmentOld");
	}

	/**
	 * A live author opens the live room, even for signed-out users. Otherwise, signed-out users go
	 * to login, followers get the reward dialog, and everyone else follows the author. Returns
	 * early when the video, its user info or its user action is missing.
	 */
	private void headClick(VideoListResp.ShortVideoList videoInfo) {
		if (videoInfo == null || videoInfo.getUserInfo() == null || videoInfo.getUserAction() == null)
			return;

		final boolean isLogin = SignOutUtil.getIsLogin();
		final boolean isSubscript = videoInfo.getUserAction().getIsAttention() > 0;// 是否关注主播
		final boolean isLive = videoInfo.getUserInfo().getIsLive() > 0;// 是否是直播
		if (isLive) {
			VideoListResp.UserInfo userInfo = videoInfo.getUserInfo();
			IntentStart.jumpLiveRoom(getContext(), userInfo.getLiveInputType(), 1, userInfo.getTitle(), userInfo.getPullm3u8(), String.valueOf(userInfo.getUid()), "");
		} else {
			if (!isLogin) {
				IntentStart.starLogin(getActivity());
			} else if (isSubscript) {
				RewardParm rewardParm = new RewardParm();
				rewardParm.authorAvatar = videoInfo.getUserInfo().getAvatar();
				rewardParm.authorId = videoInfo.getUserInfo().getUid();
				rewardParm.authorName = videoInfo.getUserInfo().getUsername();
				rewardParm.contentId = String.valueOf(videoInfo.getVideoId());
				rewardParm.rewardTitle = videoInfo.getVideoTitle();
				rewardParm.rewardType = 3;
				rewardDialog = new RewardDialog(getActivity(), rewardParm, new RewardDialog.RewardCallBack() {
					@Override
					public void whenSendReward(String reward) {
						// After a send, the field is cleared whenever the video still has its user
						// action, so updateRewardDialogInfo no longer touches that dialog.
						if (videoInfo.getUserAction() != null) {
							rewardDialog = null;
						}
					}
				});
				rewardDialog.show();
			} else {//关注
				careAnchor(videoInfo);
			}
		}
	}

	/**
	 * Dismisses only the loading dialog; closeDialogs below also closes the comment sheet and the
	 * reward dialog.
	 */
	@Override
	public void closeDialog() {
		if (mLoadingProgressDialog != null && mLoadingProgressDialog.isShowing()) {
			mLoadingProgressDialog.dismiss();
		}
	}

	public void closeDialogs() {
		if (commentSheetDialog != null && commentSheetDialog.getDialog() != null && commentSheetDialog.getDialog().isShowing()) {
			commentSheetDialog.getDialog().dismiss();
		}
		if (rewardDialog != null && rewardDialog.isShowing()) {
			rewardDialog.dismiss();
		}
		if (mLoadingProgressDialog != null && mLoadingProgressDialog.isShowing()) {
			mLoadingProgressDialog.dismiss();
		}
	}

	/**
	 * Toggles the like: operation is 1 - isLike, so 0 becomes 1 (like) and 1 becomes 0 (unlike).
	 * Local state, the icon and the event change only after the server succeeds; a fault changes
	 * nothing.
	 */
	private void loveVideo(VideoListResp.ShortVideoList videoInfo) {
		if (videoInfo == null || videoInfo.getUserAction() == null) {
			return;
		}
		int operation = 1 - videoInfo.getUserAction().getIsLike();
		Map<String, Object> params = new HashMap<>();
		params.put("collectionId", videoInfo.getCollectionId());
		params.put("videoId", videoInfo.getVideoId());
		params.put("likeType", 1);
		params.put("operationType", operation);
		mAnchor.videoLove(params, new OnSuccess(getContext(), new OnSuccess.OnSuccessListener() {
			@Override public void onSuccess(String json) {
				videoInfo.getUserAction().setIsLike(operation);
				ivLike.setImageResource(operation == 1 ? R.mipmap.ico_love_red : R.mipmap.ico_love_white);
				// The new count comes from the stored total: 7 becomes 8 on a like or 6 on an
				// unlike, and an unlike from 0 stays 0. The stored total itself is not updated
				// here; the new value only goes out in the event.
				int newLikeCount = videoInfo.getUserAction().getLikeTotalNum();
				if (operation == 1) {
					newLikeCount++;
				} else {
					newLikeCount--;
					if (newLikeCount < 0) {
						newLikeCount = 0;
					}
				}
				// The event carries the video id, the new like state and the new count to EventBus
				// subscribers.
				EventBus.getDefault().post(new ShortVideoDataSynEven(400, videoInfo.getVideoId(), operation == 1, newLikeCount));
			}

			@Override public void onFault(String errorMsg) {
			}
		}));
	}

	/**
	 * Returns at once if the user already follows. On success, the stored attention flag becomes
	 * 1, the top bar is redrawn so it switches from follow to reward, and an event with the
	 * author's uid is posted. A failure shows the server message in a toast.
	 */
	private void careAnchor(VideoListResp.ShortVideoList videoInfo) {
		if (videoInfo.getUserAction().getIsAttention() == 1)
			return;

		Map<String, Object> params = new HashMap<>();
		params.put("roomId", videoInfo.getUserInfo().getUid());//房间号，即主播的id
		params.put("subscriptionMark", 1);//订阅标志 1订阅
		mAnchor.careAnchor(params, new OnSuccess(getContext(), new OnSuccess.OnSuccessListener() {
			@Override
			public void onSuccess(String result) {
				videoInfo.getUserAction().setIsAttention(1);
				handleTopBarVideoUserData(videoInfo);
				//发送事件
				EventBus.getDefault().post(new ShortVideoDataSynEven(401, videoInfo.getUserInfo().getUid(), true));
			}

			@Override
			public void onFault(String errorMsg) {
				Toast.makeText(getContext(), errorMsg, Toast.LENGTH_SHORT).show();
			}
		}));
	}

	@Override protected void onLoginStateChangeEven() {
		isLoginStateChanged = true;
	}

	/**
	 * Applies a like change from elsewhere to the matching video in the player, with true mapped
	 * to 1 and false to 0.
	 */
	@Override protected void onVideoLikeStateChangeEven(int videoId, boolean isLike, int likeCount) {
		if (videoPlayView != null) {
			videoPlayView.checkAndUpdateLikeState(videoId, isLike ? 1 : 0, likeCount);
		}
	}

	/**
	 * Applies a follow change for the author uid to the player, with true mapped to 1 and false to
	 * 0.
	 */
	@Override protected void onAnchorFollowStateChangeEven(String uid, boolean isFollow) {
		if (videoPlayView != null) {
			videoPlayView.checkAndUpdateFollowState(uid, isFollow ? 1 : 0);
		}
	}

	/**
	 * A login change recorded while the fragment was away triggers one full reload from the first
	 * page when it resumes.
	 */
	@Override public void onResume() {
		super.onResume();
		if (isLoginStateChanged) {
			isLoginStateChanged = false;
			loadPlayListData(true);
		}

	}
}
