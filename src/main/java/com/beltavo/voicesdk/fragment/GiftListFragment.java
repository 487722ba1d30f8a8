/*
 * Shows a pageable gift picker. It fetches the gift list, splits it into pages of at most eight
 * gifts, and shows each page as a four-column grid inside a ViewPager, with a dot row marking the
 * current page. Which gift is selected is kept on the GiftInfo objects themselves, so a tap on any
 * page clears every other page's selection. The send count comes from a count popup or from
 * tapping the same gift again. The send button hands the selected gift and count to
 * OnGiftCallback. The same endpoint is fetched again on each resume only to refresh the coin
 * balance.
 */
package com.beltavo.voicesdk.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.chad2.library.adapter.base2.BaseQuickAdapter;
import com.beltavo.voicebase.base.BaseLazyFragment;
import com.beltavo.voicebase.config.VoiceConfig;
import com.beltavo.voicebase.exception.ApiHttpException;
import com.beltavo.voicebase.helper.IconHelper;
import com.beltavo.voicebase.manage.CallbackManager;
import com.beltavo.voicebase.model.GiftInfo;
import com.beltavo.voicebase.model.GiftListResp;
import com.beltavo.voicebase.network.HttpRequest;
import com.beltavo.voicebase.network.HttpSubscriber;
import com.beltavo.voicebase.utils.ListUtils;
import com.beltavo.voicebase.utils.RxUtils;
import com.beltavo.voicebase.utils.SizeUtils;
import com.beltavo.voicebase.utils.ToastUtils;
import com.beltavo.voicebase.widget.FixViewPager;
import com.beltavo.voicesdk.R;
import com.beltavo.voicesdk.adapter.GiftListAdapter;
import com.beltavo.voicesdk.adapter.GiftPointAdapter;
import com.beltavo.voicesdk.dialog.SelectGiftCountPopWindow;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import rx.Subscription;

public class GiftListFragment extends BaseLazyFragment {
    private FixViewPager mDgvGiftVp;
    private RecyclerView mDgvPointRlv;
    private ImageView mDgvIvCoin;
    private TextView mDgvTvAmount;
    private FrameLayout mDgvBtSelectCount;
    private TextView mDgvTvGiftCount;
    private FrameLayout mDgvBtSendGift;

    /**
     * The gift tapped last; a second tap on an equal gift raises the count instead of starting
     * over.
     */
    private GiftInfo preItem;
    /**
     * Receives send requests and the pager height once pages are laid out; may be null, and each
     * call checks it first.
     */
    private OnGiftCallback onGiftCallback;

    private GiftPointAdapter pointAdapter;

    // 选中的礼物个数
    private int currentCount = 1;

    // 自定义的东西
    private boolean isCustom = false;

    /**
     * The gift-list request that builds the pages; cancelled before another starts and when the
     * view is destroyed.
     */
    private Subscription subscribe;

    //用于刷新金币
    private Subscription freshCoinSubscribe;

    /**
     * Pages of gifts, each inner list being one grid page; these are subList views into the
     * fetched list, so they share its GiftInfo objects.
     */
    private List<List<GiftInfo>> datas = new ArrayList<>();

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_gift_list_vs;
    }

    @Override
    protected void initViews(View view) {
        mDgvGiftVp = view.findViewById(R.id.dgv_gift_vp);
        mDgvPointRlv = view.findViewById(R.id.dgv_point_rlv);
        mDgvIvCoin = view.findViewById(R.id.dgv_iv_coin);
        mDgvTvAmount = view.findViewById(R.id.dgv_tv_amount);
        mDgvBtSelectCount = view.findViewById(R.id.dgv_bt_select_count);
        mDgvTvGiftCount = view.findViewById(R.id.dgv_tv_gift_count);
        mDgvBtSendGift = view.findViewById(R.id.dgv_bt_send_gift);

        // Loads the coin icon URL for the given key, with a bundled coin image as the fallback.
        VoiceConfig.getInstance().getImageLoadEngine()
                .load(getContext(), IconHelper.getIconUrlByKey("redDiamond"), mDgvIvCoin, R.mipmap.voice_sdk_coin_icon);

        mDgvPointRlv.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));

        // The pager adapter reads datas lazily, so it can be attached while datas is still empty.
        mDgvGiftVp.setAdapter(viewPagerAdapter);

        pointAdapter = new GiftPointAdapter(null);
        mDgvPointRlv.setAdapter(pointAdapter);
    }

    @Override
    protected void initData() {
        loadData();
    }

    private void loadData() {
        // The loading dialog is dismissed in both onNext and onError, so it never stays open after
        // the request ends.
        showLoadingDialog();

        if (subscribe != null) {
            subscribe.unsubscribe();
        }

        subscribe = HttpRequest.getApiImpl()
                .getGiftList(1)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribe(new HttpSubscriber<GiftListResp>() {
                    @Override
                    protected void onError(ApiHttpException e) {
                        dismissLoadingDialog();
                        ToastUtils.toastS(e.getMessage());
                    }

                    @Override
                    public void onNext(GiftListResp giftListResp) {
                        dismissLoadingDialog();
                        loadSuccess(giftListResp);
                    }
                });
    }

    private void freshCoin() {
        if (freshCoinSubscribe != null) {
            freshCoinSubscribe.unsubscribe();
        }

        // Uses the same gift-list call as loadData but only reads the user's coin count, leaving
        // the pages untouched.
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
                        freshCoin(giftListResp);
                    }
                });
    }


    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume so the balance reflects coins spent or exchanged while the fragment
        // was hidden.
        freshCoin();
    }

    @Override
    public void onDestroyView() {
        if (subscribe != null) {
            subscribe.unsubscribe();
        }
        if (freshCoinSubscribe != null) {
            freshCoinSubscribe.unsubscribe();
        }
        super.onDestroyView();
    }

    private void freshCoin(GiftListResp giftListResp) {
        mDgvTvAmount.setText(String.valueOf(giftListResp.getUserCoin()));
    }

    private void loadSuccess(GiftListResp giftList) {
        // An empty or missing gift list returns early, so pages, dots and the coin amount all stay
        // as they were.
        if (ListUtils.isEmpty(giftList.getGiftList())){
            return;
        }
        processData(giftList.getGiftList());
        // The dot adapter only needs one entry per page, so page indices 0 to n-1 are used as its
        // data.
        List<Integer> list = new ArrayList<>();
        for (int i = 0; i < datas.size(); i++) {
            list.add(i);
        }
        if (list.size()<=1){
            // With one page or none the dots become INVISIBLE rather than GONE, so their space in
            // the layout is kept.
            mDgvPointRlv.setVisibility(View.INVISIBLE);
        }else {
            mDgvPointRlv.setVisibility(View.VISIBLE);
        }
        pointAdapter.setNewData(list);
        viewPagerAdapter.notifyDataSetChanged();
        // Keeps every page attached, so notifyAllRlv, which walks the pager's children, reaches
        // each grid.
        mDgvGiftVp.setOffscreenPageLimit(datas.size());

        // Posted so the height is read after the pager has been measured with the new pages.
        mDgvGiftVp.post(() -> {
            if (onGiftCallback != null) {
                onGiftCallback.onHeightChange(mDgvGiftVp.getMeasuredHeight());
            }
        });

        mDgvTvAmount.setText(String.valueOf(giftList.getUserCoin()));
    }

    private void processData(List<GiftInfo> giftList) {
        datas.clear();
        // With 19 gifts, i is 2, giving pages [0,8) and [8,16); since 19 > 16, a last page [16,19)
        // holds 3 gifts. With 16 gifts no partial page is added, and with 8 or fewer the whole
        // list is one page.
        if (giftList.size() > 8){
            int i = giftList.size() / 8;
            //处理可以构成完整的固定的宫格礼物
            for (int pageIndex = 0; pageIndex < i; pageIndex++) {
                // 4 columns by 2 rows, so page pageIndex starts at 8 * pageIndex.
                int position = 4 * 2 * pageIndex;
                datas.add(giftList.subList(position,position + 8));
            }
            //能除尽就算了
            if (giftList.size() > 8 * i){
                datas.add(giftList.subList(8 * i,giftList.size()));
            }
        }else {
            datas.add(giftList);
        }
    }

    @Override
    protected void initListener() {
        mDgvGiftVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Moves the dot highlight to the page the user has swiped to.
                pointAdapter.setSelectPosition(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        mDgvBtSelectCount.setOnClickListener(view -> {
            showCountPopWindow();
        });

        mDgvBtSendGift.setOnClickListener(view -> {
            sendGift();
        });

        // Tapping the balance opens the coin exchange flow through CallbackManager.
        mDgvTvAmount.setOnClickListener(view -> CallbackManager.getInstance().callExchangeCoin(getContext()));
    }

    private void sendGift() {
        GiftInfo selectGift = getSelectGift();
        // getSelectGift returns null when nothing is selected, and that null is passed to
        // onSendGift.
        if (onGiftCallback != null) {
            onGiftCallback.onSendGift(selectGift, currentCount);
        }
    }

    private void showCountPopWindow() {
        // The popup is opened with the current count and custom flag so it starts from the current
        // choice.
        SelectGiftCountPopWindow window = new SelectGiftCountPopWindow(getContext(), currentCount, isCustom);
        window.setOnSelectCountListener((count, custom) -> {
            isCustom = custom;
            currentCount = count;

            updateGiftCountUI();
            // Every page grid is refreshed, because each adapter keeps its own copy of the
            // selected count.
            notifyAllRlv();
        });
        window.showTop(mDgvBtSelectCount);
    }

    private void updateGiftCountUI() {
        mDgvTvGiftCount.setText(String.valueOf(currentCount));
    }

    PagerAdapter viewPagerAdapter = new PagerAdapter() {
        @Override
        public int getCount() {
            return datas.size();
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            RecyclerView child = new RecyclerView(container.getContext());
            // Each page is a new RecyclerView; the 200dp minimum height keeps a short last page
            // from shrinking the pager.
            child.setMinimumHeight(SizeUtils.dp2px(200));
            child.setNestedScrollingEnabled(false);



            GridLayoutManager gridLayoutManager = new GridLayoutManager(container.getContext(), 4);
            child.setLayoutManager(gridLayoutManager);

            GiftListAdapter adapter = new GiftListAdapter(datas.get(position));
            child.setAdapter(adapter);

            child.setPadding(SizeUtils.dp2px(4), 0, SizeUtils.dp2px(4), 0);

            // Clears the selection on every gift across all pages before selecting the tapped one,
            // so at most one gift is selected. Tapping gift A twice raises the count from 1 to 2,
            // while switching to gift B keeps the current count.
            adapter.setOnItemClickListener((adapter1, view, index) -> {
                for (List<GiftInfo> value : datas) {
                    for (GiftInfo item : value) {
                        item.setSelect(false);
                    }
                }

                GiftInfo item = adapter.getItem(index);
                item.setSelect(true);

                if (item.equals(preItem)) {
                    currentCount++;
                    updateGiftCountUI();
                }
                preItem = item;
                notifyAllRlv();
            });

            container.addView(child, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            return child;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // Each page object is the RecyclerView built in instantiateItem, so identity is the
            // match.
            return view == object;
        }
    };


    private void notifyAllRlv() {
        for (int i = 0; i < mDgvGiftVp.getChildCount(); i++) {
            // The cast relies on every pager child being a page RecyclerView built in
            // instantiateItem.
            RecyclerView childAt = (RecyclerView) mDgvGiftVp.getChildAt(i);
            GiftListAdapter adapter = (GiftListAdapter) childAt.getAdapter();
            adapter.setSelectCount(currentCount);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Returns the first selected gift in page order, or null when none is selected.
     */
    private GiftInfo getSelectGift() {
        for (List<GiftInfo> giftInfos : datas) {
            for (GiftInfo gift : giftInfos) {
                if (gift.isSelect()) {
                    return gift;
                }
            }
        }
        return null;
    }


    public void setOnGiftCallback(OnGiftCallback callback) {
        this.onGiftCallback = callback;
    }



    @Override
    protected void lazyInitData() {

    }

    /**
     * Implemented by the host to send gifts and to fit its layout to the pager height.
     */
    public interface OnGiftCallback {
        void onSendGift(GiftInfo giftInfo, int sendCount);

        void onHeightChange(int height);
    }
}
