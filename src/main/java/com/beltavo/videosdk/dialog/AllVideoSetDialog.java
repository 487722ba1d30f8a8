/*
 * Bottom-sheet dialog that loads video categories from the server and shows them as a horizontal
 * tab strip kept in step with a ViewPager of per-category list fragments. It can also show a
 * "continue" card for the last played media. show() packs type, optionType and roomId into the
 * arguments, initView reads them and registers for events, and initData then starts the category
 * request and the last-play request. Tapping play on the card creates a room for that media, first
 * asking for a password through CreatePwdRoomDialog when the room config reports the room as
 * private. The dialog closes on a select_video_complete event, and onDestroyView cancels both
 * requests and unregisters from the event bus.
 */
package com.beltavo.videosdk.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.beltavo.videosdk.adapter.AllVideoSetTypeAdapter;
import com.beltavo.videosdk.fragment.VideoSetListFragment;
import com.beltavo.voicebase.base.BaseDialogFragment;
import com.beltavo.voicebase.callback.OnDataListener;
import com.beltavo.voicebase.config.VoiceConfig;
import com.beltavo.voicebase.event.MessageEvent;
import com.beltavo.voicebase.event.VoiceEventBus;
import com.beltavo.voicebase.exception.ApiHttpException;
import com.beltavo.voicebase.helper.ConfigHelper;
import com.beltavo.voicebase.manage.VoiceRoomManage;
import com.beltavo.voicebase.model.CreateRoomParam;
import com.beltavo.voicebase.model.MediaResourceInfo;
import com.beltavo.voicebase.model.VideoSetTypeInfo;
import com.beltavo.voicebase.model.VoiceRoomResp;
import com.beltavo.voicebase.network.HttpRequest;
import com.beltavo.voicebase.network.HttpSubscriber;
import com.beltavo.voicebase.utils.DateUtils;
import com.beltavo.voicebase.utils.ListUtils;
import com.beltavo.voicebase.utils.RxUtils;
import com.beltavo.voicebase.utils.ScreenUtils;
import com.beltavo.voicebase.utils.SizeUtils;
import com.beltavo.voicebase.utils.ToastUtils;
import com.beltavo.voicebase.widget.HorizontalItemDecoration;
import com.beltavo.voicebase.widget.ShadowTextView;
import com.beltavo.voicebase.widget.StatusViewLayout;
import com.beltavo.voicesdk.R;
import com.beltavo.voicesdk.dialog.CreatePwdRoomDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscription;

public class AllVideoSetDialog extends BaseDialogFragment {

    private TextView mDavsTvTitle;
    private TextView mDavsBtCancel;
    private StatusViewLayout mDavsStatusLayout;
    private RecyclerView mDavsRlvType;
    private ViewPager mDavsVp;
    private AllVideoSetTypeAdapter adapter;

    private Subscription subscribe;
    private LinearLayout mDavsvLayoutLastPlay;
    private ImageView mDavsvIvCover;
    private ShadowTextView mDavsvTvDuration;
    private TextView mDavsvTvMediaTitle;
    private TextView mDavsvBtPlay;
    private Subscription getLastSubscribe;
    /**
     * Set by getLastPlay and read by createRoom; while it is null the card is hidden and the play
     * button does nothing.
     */
    private MediaResourceInfo lastMediaResourceInfo;
    /**
     * Defaults to 1 but is overwritten from the arguments in initView; 1 selects request route 1
     * and any other value route 3 throughout the dialog.
     */
    private int type = 1;
    /**
     * Only the value 1 enables the last-play request and card.
     */
    private int optionType = 1;
    private String roomId;

    /**
     * The only place the arguments are set, so dialogs built without this method have no arguments
     * bundle; returns the instance so the caller can keep a handle to it.
     */
    public static AllVideoSetDialog show(FragmentManager fm, int type, int optionType, String roomId) {
        AllVideoSetDialog dialog = new AllVideoSetDialog();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putInt("optionType", optionType);
        bundle.putString("roomId", roomId);
        dialog.setArguments(bundle);
        dialog.show(fm, "AllVideoSet");
        return dialog;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.dialog_all_video_set_vs;
    }

    @Override
    protected void initView(View view) {
        // getArguments() returns null when the dialog was not created through show(), and these
        // reads would then throw.
        type = getArguments().getInt("type");
        optionType = getArguments().getInt("optionType");
        roomId = getArguments().getString("roomId");
        mDavsTvTitle = (TextView) view.findViewById(R.id.davs_tv_title);
        mDavsBtCancel = (TextView) view.findViewById(R.id.davs_bt_cancel);
        mDavsStatusLayout = (StatusViewLayout) view.findViewById(R.id.davs_status_layout);
        mDavsRlvType = (RecyclerView) view.findViewById(R.id.davs_rlv_type);
        mDavsVp = (ViewPager) view.findViewById(R.id.davs_vp);

        mDavsvLayoutLastPlay = (LinearLayout) view.findViewById(R.id.davsv_layout_last_play);
        mDavsvIvCover = (ImageView) view.findViewById(R.id.davsv_iv_cover);
        mDavsvTvDuration = (ShadowTextView) view.findViewById(R.id.davsv_tv_duration);
        mDavsvTvMediaTitle = (TextView) view.findViewById(R.id.davsv_tv_media_title);
        mDavsvBtPlay = (TextView) view.findViewById(R.id.davsv_bt_play);

        mDavsRlvType.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        mDavsRlvType.addItemDecoration(new HorizontalItemDecoration(SizeUtils.dp2px(10), SizeUtils.dp2px(15)));
        // Starts with no data; loadSuccess fills it once categories arrive.
        adapter = new AllVideoSetTypeAdapter(null);
        mDavsRlvType.setAdapter(adapter);
        mDavsTvTitle.setText(type == 1 ? "一起看" : "一起听");
        // Paired with the unregister in onDestroyView; onMessageEvent only receives events between
        // the two.
        VoiceEventBus.register(this);
    }

    @Override
    protected void initData() {
        // Room type 1 maps to route 1, any other type to route 3
        ConfigHelper.getRoomIsPrivate(type == 1 ? 1 : 3, null);
        loadData();
        getLastPlay();
    }

    private void getLastPlay() {
        // For any other optionType the card keeps whatever visibility the layout gives it.
        if (optionType != 1) {
            return;
        }
        getLastSubscribe = HttpRequest.getApiImpl().getLastPlay(type == 1 ? 1 : 3)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribe(new HttpSubscriber<MediaResourceInfo>() {
                    @Override
                    public void onNext(MediaResourceInfo mediaResourceInfo) {
                        lastMediaResourceInfo = mediaResourceInfo;
                        // A null response hides the card, so stale content from an earlier load is
                        // not shown.
                        if (lastMediaResourceInfo == null) {
                            mDavsvLayoutLastPlay.setVisibility(View.GONE);
                        } else {
                            mDavsvLayoutLastPlay.setVisibility(View.VISIBLE);
                            VoiceConfig.getInstance().getImageLoadEngine().load(getContext(),
                                    lastMediaResourceInfo.getCover(), mDavsvIvCover, R.mipmap.voice_sdk_room_cover_placeholder);
                            // Shows the formatted play position, a slash, then the duration
                            // exactly as the server returned it.
                            mDavsvTvDuration.setText(String.format("%s/%s",
                                    DateUtils.formatSeconds(lastMediaResourceInfo.getPlayTime()), lastMediaResourceInfo.getDuration()));
                            mDavsvTvMediaTitle.setText(String.format("继续看:%s", mediaResourceInfo.getName()));
                        }
                    }

                    // Errors are ignored and the card is left unchanged.
                    @Override
                    protected void onError(ApiHttpException e) {

                    }
                });
    }

    /**
     * Also run by the status layout's reload listener after an error.
     */
    private void loadData() {
        int mType = type == 1 ? 1 : 3;
        // 0 = loading
        mDavsStatusLayout.showStatus(StatusViewLayout.STATUS_LOADING);
        subscribe = HttpRequest.getApiImpl().getVideoClassify(mType)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribe(new HttpSubscriber<List<VideoSetTypeInfo>>() {
                    @Override
                    protected void onError(ApiHttpException e) {
                        mDavsStatusLayout.showStatus(StatusViewLayout.STATUS_ERROR);
                        ToastUtils.toastS(e.getMessage());
                    }

                    @Override
                    public void onNext(List<VideoSetTypeInfo> videoSetTypeInfos) {
                        // A null or empty list shows the empty state, so loadSuccess always
                        // receives at least one category.
                        if (ListUtils.isEmpty(videoSetTypeInfos)) {
                            mDavsStatusLayout.showStatus(StatusViewLayout.STATUS_EMPTY);
                        } else {
                            mDavsStatusLayout.showStatus(StatusViewLayout.STATUS_CONTENT);
                            loadSuccess(videoSetTypeInfos);
                        }
                    }
                });
    }

    private void loadSuccess(List<VideoSetTypeInfo> list) {
        // Marks the first tab selected to match the ViewPager, which starts on page 0.
        list.get(0).setSelect(true);
        adapter.setNewData(list);

        // Builds one fragment per category in list order, so a tab position and a page position
        // always refer to the same category.
        final List<Fragment> fragments = new ArrayList<>();
        for (VideoSetTypeInfo videoSetTypeInfo : list) {
            fragments.add(VideoSetListFragment.newInstance(videoSetTypeInfo, type, optionType, roomId));
        }
        // Keeps up to two pages on each side of the current one alive, while only the current page
        // is resumed.
        mDavsVp.setOffscreenPageLimit(2);
        mDavsVp.setAdapter(new FragmentStatePagerAdapter(getChildFragmentManager(),
                FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });
    }

    @Override
    protected void initListener() {
        // Swiping pages selects the matching tab and scrolls the strip to it; tapping a tab
        // selects it and moves the pager, keeping the two views in step in both directions.
        mDavsVp.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                adapter.select(position);
                mDavsRlvType.scrollToPosition(position);
            }
        });
        adapter.setOnItemClickListener((adapter, view, position) -> {
            this.adapter.select(position);
            mDavsVp.setCurrentItem(position);
        });
        mDavsBtCancel.setOnClickListener(v -> dismiss());
        mDavsStatusLayout.setOnReloadListener(() -> loadData());
        mDavsvBtPlay.setOnClickListener(v -> {

            // A private room needs a password first; the password dialog passes the entered value
            // on to createRoom.
            if (ConfigHelper.getRoomIsPrivate(type == 1 ? 1 : 3, null)) {
                CreatePwdRoomDialog dialog = new CreatePwdRoomDialog();
                dialog.show(getParentFragmentManager(), "createPwdDialog");
                dialog.setOnOpenRoomListener(this::createRoom);
            } else {
                createRoom(null);
            }
        });
    }

    private void createRoom(String password) {
        // Nothing to resume when no last-played media was loaded.
        if (lastMediaResourceInfo == null) {
            return;
        }
        showLoadingDialog();
        int roomType = type == 1 ? 1 : 3;
        // The room is seeded with a single media id, the last played one, and carries its saved
        // play position.
        CreateRoomParam createRoomParam = new CreateRoomParam(roomType, "",
                Arrays.asList(Long.valueOf(lastMediaResourceInfo.getId())));
        createRoomParam.setPlayTime(lastMediaResourceInfo.getPlayTime());
        // Null when the room is not private.
        createRoomParam.setPassword(password);
        VoiceRoomManage.getInstance().createVoiceRoom(getContext(), createRoomParam, new OnDataListener<VoiceRoomResp>() {
            @Override
            public void onSuccess(VoiceRoomResp roomResp) {
                dismissLoadingDialog();
                // The dialog stays open on failure so the user can try again.
                dismiss();
            }

            @Override
            public void onError(ApiHttpException e) {
                dismissLoadingDialog();
                ToastUtils.toastS(e.getMessage());
            }
        });
    }

    @Override
    protected int setDialogHeight() {
        // 85% of the screen height, e.g. 2000 px gives 1700 px.
        return (int) (ScreenUtils.getAppScreenHeight() * 0.85f);
    }

    @Override
    protected int getStyleId() {
        return R.style.voice_dialog_bottom_style;
    }


    /**
     * Delivered on the main thread because it dismisses the dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onMessageEvent(MessageEvent event) {
        if (event.getEventType() == MessageEvent.select_video_complete) {
            dismiss();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling both requests stops their callbacks from touching views after they are
        // destroyed.
        if (subscribe != null) {
            subscribe.unsubscribe();
        }
        if (getLastSubscribe != null) {
            getLastSubscribe.unsubscribe();
        }
        VoiceEventBus.unregister(this);
    }
}
