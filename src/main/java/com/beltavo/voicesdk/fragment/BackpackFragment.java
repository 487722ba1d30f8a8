/*
 * Shows the user's backpack items as swipeable pages of up to eight items in four-column grids,
 * with a dot indicator, a coin balance, and self-use and give buttons. loadData fetches the item
 * list on lazy init and on each LOGIN event. loadSuccess splits the list into pages in datas, and
 * the shared viewPagerAdapter builds one RecyclerView per page from datas. Selection is kept as a
 * flag on the PropInfo objects: a tap clears every flag, sets one, refreshes all page adapters and
 * recomputes which buttons are enabled. The balance is refetched on every onResume, and both
 * requests are cancelled in onDestroyView.
 */
package com.beltavo.voicesdk.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.beltavo.voicebase.base.BaseLazyFragment;
import com.beltavo.voicebase.config.VoiceConfig;
import com.beltavo.voicebase.event.MessageEvent;
import com.beltavo.voicebase.event.VoiceEventBus;
import com.beltavo.voicebase.exception.ApiHttpException;
import com.beltavo.voicebase.helper.IconHelper;
import com.beltavo.voicebase.manage.CallbackManager;
import com.beltavo.voicebase.manage.VoiceRoomManage;
import com.beltavo.voicebase.model.GiftListResp;
import com.beltavo.voicebase.model.ListResponse;
import com.beltavo.voicebase.model.PropInfo;
import com.beltavo.voicebase.model.VoiceRoomResp;
import com.beltavo.voicebase.network.HttpRequest;
import com.beltavo.voicebase.network.HttpSubscriber;
import com.beltavo.voicebase.utils.ListUtils;
import com.beltavo.voicebase.utils.RxUtils;
import com.beltavo.voicebase.utils.SizeUtils;
import com.beltavo.voicebase.utils.ToastUtils;
import com.beltavo.voicebase.widget.FixViewPager;
import com.beltavo.voicesdk.R;
import com.beltavo.voicesdk.adapter.BackpackAdapter;
import com.beltavo.voicesdk.adapter.GiftPointAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscription;

public class BackpackFragment extends BaseLazyFragment {

    /**
     * Holds one inner list per pager page. The pages are subList views of the fetched records and
     * are rebuilt only when a response contains records.
     */
    private List<List<PropInfo>> datas = new ArrayList<>();
    /**
     * Pending item-list request. It is cancelled before a new one starts, so only the latest
     * response fills the pages.
     */
    private Subscription subscribe;
    private FixViewPager mDgvGiftVp;
    private RecyclerView mDgvPointRlv;
    private ImageView mDgvIvCoin;
    private TextView mDgvTvAmount;
    private TextView mDgvBtSelfUse;
    private TextView mDgvBtGive;

    private GiftPointAdapter pointAdapter;
    private OnBackpackCallback onBackpackCallback;
    /**
     * Pending balance request, kept separately so it can be cancelled on the next resume or when
     * the view is destroyed.
     */
    private Subscription freshCoinSubscribe;

    @Override
    protected void lazyInitData() {
        loadData();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_backpack_vs;
    }

    @Override
    protected void initViews(View view) {
        mDgvGiftVp = view.findViewById(R.id.dgv_gift_vp);
        mDgvPointRlv = view.findViewById(R.id.dgv_point_rlv);
        mDgvIvCoin = view.findViewById(R.id.dgv_iv_coin);
        mDgvTvAmount = view.findViewById(R.id.dgv_tv_amount);
        mDgvBtSelfUse = view.findViewById(R.id.dgv_bt_self_use);
        mDgvBtGive = view.findViewById(R.id.dgv_bt_give);

        // Loads the coin icon from a URL looked up by key, using the bundled coin mipmap as
        // placeholder.
        VoiceConfig.getInstance().getImageLoadEngine().load(getContext(), IconHelper.getIconUrlByKey("redDiamond"), mDgvIvCoin, R.mipmap.voice_sdk_coin_icon);

        mDgvPointRlv.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        mDgvGiftVp.setAdapter(viewPagerAdapter);
        pointAdapter = new GiftPointAdapter(null);
        mDgvPointRlv.setAdapter(pointAdapter);
        // Runs before any data arrives, so datas is empty and both buttons start disabled.
        updateButtonEnable();
        // Registered here and unregistered in onDestroyView, so LOGIN events trigger a reload only
        // while the view exists.
        VoiceEventBus.register(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        freshCoin();
    }


    /**
     * Cancels any earlier balance request, then fetches the gift list and shows only its userCoin
     * in the amount text. On failure it shows a toast and leaves the old amount in place.
     */
    private void freshCoin() {
        if (freshCoinSubscribe != null) {
            freshCoinSubscribe.unsubscribe();
        }
        freshCoinSubscribe = HttpRequest.getApiImpl()
                .getGiftList(1)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribe(new HttpSubscriber<GiftListResp>() {
                    @Override
                    protected void onError(ApiHttpException e) {
                        ToastUtils.toastS(e.getMessage());
                    }

                    @Override
                    public void onNext(GiftListResp giftListResp) {
                        mDgvTvAmount.setText(String.valueOf(giftListResp.getUserCoin()));
                    }
                });
    }

    @Override
    protected void initData() {

    }

    /**
     * With nothing selected, both buttons are disabled. A type 6 item can only be given. Any other
     * item allows self-use while isActive is 0, and allows giving only when useStatus and isActive
     * are both 0. For example, useStatus 1 with isActive 0 enables self-use only.
     */
    private void updateButtonEnable() {
        PropInfo propInfo = getSelectPropInfo();
        if (propInfo == null) {
            mDgvBtSelfUse.setEnabled(false);
            mDgvBtGive.setEnabled(false);
        } else {
            if (propInfo.getType() == 6) {
                mDgvBtSelfUse.setEnabled(false);
                mDgvBtGive.setEnabled(true);
            } else {
                mDgvBtSelfUse.setEnabled(propInfo.getIsActive() == 0);
                mDgvBtGive.setEnabled(propInfo.getUseStatus() == 0 && propInfo.getIsActive() == 0);
            }
        }
    }


    /**
     * Assumes every pager child is a RecyclerView with a BackpackAdapter; instantiateItem adds
     * only those. The loop reaches every page because loadSuccess sets the offscreen limit to the
     * page count.
     */
    private void notifyAllRlv() {
        for (int i = 0; i < mDgvGiftVp.getChildCount(); i++) {
            RecyclerView recyclerView = (RecyclerView) mDgvGiftVp.getChildAt(i);
            ((BackpackAdapter) recyclerView.getAdapter()).notifyDataSetChanged();
        }
    }

    public void loadData() {
        // The loading dialog is dismissed by onNext, by onError, or by onDestroyView if the
        // request is still running.
        showLoadingDialog();
        if (subscribe != null)
            subscribe.unsubscribe();
        // The room type defaults to 0 when no room info is held.
        int roomType = 0;
        VoiceRoomResp roomInfo = VoiceRoomManage.getInstance().getRoomInfo();
        if (roomInfo != null) {
            roomType = roomInfo.getType();
        }
        subscribe = HttpRequest.getApiImpl()
                .getPropInfoList(99999, 1, 0, roomType, 1)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribe(new HttpSubscriber<ListResponse<PropInfo>>() {
                    @Override
                    protected void onError(ApiHttpException e) {
                        BackpackFragment.this.dismissLoadingDialog();
                        ToastUtils.toastS(e.getMessage());
                    }

                    @Override
                    public void onNext(ListResponse<PropInfo> giftListListResponse) {
                        BackpackFragment.this.dismissLoadingDialog();
                        loadSuccess(giftListListResponse);
                    }
                });
    }

    private void loadSuccess(ListResponse<PropInfo> giftListListResponse) {
        // An empty or missing record list returns early, leaving the previous pages, dots and
        // buttons as they were.
        if (ListUtils.isEmpty(giftListListResponse.getRecords())) {
            return;
        }
        datas.clear();
        processData(giftListListResponse.getRecords());
        // Recomputed after paging because the selected item, if any, is now looked up among the
        // new records.
        updateButtonEnable();
        // Adds one dot per page, indexed from 0. With a single page the indicator is made
        // INVISIBLE, which keeps its space in the layout.
        List<Integer> points = new ArrayList<>();
        for (int i = 0; i < datas.size(); i++) {
            points.add(i);
        }
        if (points.size() <= 1) {
            mDgvPointRlv.setVisibility(View.INVISIBLE);
        } else {
            mDgvPointRlv.setVisibility(View.VISIBLE);
        }
        pointAdapter.setNewData(points);
        viewPagerAdapter.notifyDataSetChanged();
        // Keeping every page alive lets notifyAllRlv find all of them among the pager's children.
        mDgvGiftVp.setOffscreenPageLimit(datas.size());
        // Posted so the height is read after the pager has laid out the new pages.
        mDgvGiftVp.post(() -> {
            if (onBackpackCallback != null) {
                onBackpackCallback.onHeightChange(mDgvGiftVp.getMeasuredHeight());
            }
        });
    }

    // Splits the records into pages of 8 items each
    private void processData(ArrayList<PropInfo> records) {
        // Example: 19 records give count 2, producing pages [0,8) and [8,16), then the remainder
        // [16,19). 16 records give exactly two pages. 8 or fewer records stay as one page holding
        // the records list itself.
        if (records.size() > 8) {
            int count = records.size() / 8;
            for (int i = 0; i < count; i++) {
                datas.add(records.subList(i * 8, i * 8 + 8));
            }
            if (records.size() > count * 8) {
                datas.add(records.subList(count * 8, records.size()));
            }
        } else {
            datas.add(records);
        }
    }

    @Override
    protected void initListener() {
        // Tapping the balance text opens the coin exchange flow, but only when a listener is
        // registered with CallbackManager.
        mDgvTvAmount.setOnClickListener(v -> {
            if (CallbackManager.getInstance().getNeedExchangeCoinListener() != null) {
                CallbackManager.getInstance().getNeedExchangeCoinListener().callExchangeCoin(getContext());
            }
        });
        // Passes the current selection, which may be null. updateButtonEnable disables this button
        // when nothing is selected.
        mDgvBtSelfUse.setOnClickListener(v -> {
            if (onBackpackCallback != null) {
                onBackpackCallback.onSelfUse(getSelectPropInfo());
            }
        });

        mDgvBtGive.setOnClickListener(v -> {
            if (onBackpackCallback != null) {
                onBackpackCallback.onSend(getSelectPropInfo());
            }
        });
        mDgvGiftVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the dot indicator in step with the visible page.
                pointAdapter.setSelectPosition(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Returns the first selected item across all pages, or null if none is selected. The item
     * click handler keeps at most one item selected.
     */
    private PropInfo getSelectPropInfo() {
        for (List<PropInfo> propInfos : datas) {
            for (PropInfo propInfo : propInfos) {
                if (propInfo.isSelect()) {
                    return propInfo;
                }
            }
        }
        return null;
    }

    PagerAdapter viewPagerAdapter = new PagerAdapter() {

        // Number of upcoming getItemPosition calls that should still report POSITION_NONE.
        private int mChildCount = 0;

        @Override
        public int getCount() {
            return datas.size();
        }

        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Each page is a four-column grid with a 200dp minimum height and nested scrolling
            // turned off. It is added with wrap-content height, so the pager's measured height
            // follows the grid.
            RecyclerView recyclerView = new RecyclerView(container.getContext());
            recyclerView.setMinimumHeight(SizeUtils.dp2px(200));
            recyclerView.setNestedScrollingEnabled(false);
            recyclerView.setLayoutManager(new GridLayoutManager(container.getContext(), 4));
            BackpackAdapter adapter = new BackpackAdapter(datas.get(position));
            recyclerView.setAdapter(adapter);
            recyclerView.setPadding(SizeUtils.dp2px(4), 0, SizeUtils.dp2px(4), 0);
            // Clears the flag on every item in every page before selecting the tapped one, so the
            // selection moves across pages too.
            adapter.setOnItemClickListener((adapter1, view, position1) -> {
                PropInfo data = adapter.getItem(position1);
                for (List<PropInfo> propInfos : datas) {
                    for (PropInfo propInfo : propInfos) {
                        propInfo.setSelect(false);
                    }
                }
                data.setSelect(true);
                notifyAllRlv();
                updateButtonEnable();
            });
            container.addView(recyclerView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The view itself is the page key, matching the identity check in isViewFromObject and
            // the cast in destroyItem.
            return recyclerView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public void notifyDataSetChanged() {
            // The counter covers the larger of the new page count and the existing children. For
            // example, 3 old pages shrinking to 2 gives 3, so all 3 existing pages report
            // POSITION_NONE and are rebuilt from datas.
            mChildCount = Math.max(getCount(), mDgvGiftVp.getChildCount());
            super.notifyDataSetChanged();
        }

        // Forces existing pages to be recreated after a data refresh
        @Override
        public int getItemPosition(@NonNull Object object) {
            if (mChildCount > 0) {
                mChildCount--;
                return POSITION_NONE;
            }
            return super.getItemPosition(object);
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }
    };

    public void setOnBackpackCallback(OnBackpackCallback onBackpackCallback) {
        this.onBackpackCallback = onBackpackCallback;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        VoiceEventBus.unregister(this);
        if (freshCoinSubscribe != null) {
            freshCoinSubscribe.unsubscribe();
        }
        // While the item request is still running, none of its callbacks will dismiss the loading
        // dialog, so it is dismissed here.
        if (subscribe != null && !subscribe.isUnsubscribed()) {
            subscribe.unsubscribe();
            dismissLoadingDialog();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // Only LOGIN events trigger a reload; other event types are ignored.
        if (event.getEventType() == MessageEvent.LOGIN) {
            loadData();
        }
    }

    /**
     * Callbacks for the host: the pager's measured height after each load, and the selected item
     * when self-use or give is tapped.
     */
    public interface OnBackpackCallback {

        void onHeightChange(int height);

        void onSelfUse(PropInfo propInfo);

        void onSend(PropInfo propInfo);
    }


}
