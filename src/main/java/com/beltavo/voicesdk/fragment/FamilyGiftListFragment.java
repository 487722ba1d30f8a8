/*
 * Shows a family gift picker. One request fetches the gift list and the coin balance; the gifts
 * are cut into pages of 8, shown as 4-column grids in a ViewPager with a dot indicator, and the
 * user picks a gift and a count before sending. Selection is stored as flags on the GiftInfo
 * objects themselves, so the click handler and getSelectGift read the same flags across all pages.
 * currentCount is shared by the tap-again handler, the count popup, the count label and every grid
 * adapter. Sends and height changes go to an OnGiftCallback set by the host, and the balance is
 * fetched again on every onResume.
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

import com.beltavo.voicebase.base.BaseLazyFragment;
import com.beltavo.voicebase.config.VoiceConfig;
import com.beltavo.voicebase.exception.ApiHttpException;
import com.beltavo.voicebase.helper.IconHelper;
import com.beltavo.voicebase.manage.CallbackManager;
import com.beltavo.voicebase.manage.VoiceRoomManage;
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
import com.beltavo.voicesdk.dialog.JoinFamilyDialog;
import com.beltavo.voicesdk.dialog.SelectGiftCountPopWindow;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;

/**
 * @desc 房间礼物列表
 */
public class FamilyGiftListFragment extends BaseLazyFragment {

   private FixViewPager mDgvGiftVp;
   private RecyclerView mDgvPointRlv;
   private ImageView mDgvIvCoin;
   private TextView mDgvTvAmount;
   private FrameLayout mDgvBtSelectCount;
   private TextView mDgvTvGiftCount;
   private FrameLayout mDgvBtSendGift;

   /**
    * Number of gifts to send. Starts at 1, rises by one each time the selected gift is tapped
    * again, and can be set from the count popup.
    */
   private int currentCount = 1;
   /**
    * Whether the popup's last chosen count was a custom one; passed back into the next popup.
    */
   private boolean isCustom = false;

   /**
    * One inner list per pager page, built by processData; pager page i shows datas.get(i).
    */
   private List<List<GiftInfo>> datas = new ArrayList<>();

   /**
    * Last gift tapped, used to tell a repeat tap from a new selection.
    */
   private GiftInfo preItem;

   private Subscription subscribe;

   private GiftPointAdapter pointAdapter;

   private OnGiftCallback onGiftCallback;
   private Subscription freshCoinSubscribe;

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

      VoiceConfig.getInstance()
            .getImageLoadEngine()
            .load(getContext(), IconHelper.getIconUrlByKey("redDiamond"), mDgvIvCoin, R.mipmap.voice_sdk_coin_icon);

      mDgvPointRlv.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));

      mDgvGiftVp.setAdapter(viewPagerAdapter);

      pointAdapter = new GiftPointAdapter(null);
      mDgvPointRlv.setAdapter(pointAdapter);
   }

   /**
    * Loads the gift list behind a loading dialog that both outcomes dismiss. A newer call cancels
    * any request still pending.
    */
   private void loadData() {
      showLoadingDialog();
      if (subscribe != null) {
         subscribe.unsubscribe();
      }
      subscribe = HttpRequest.getApiImpl()
            .getGiftList(2)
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

   /**
    * Builds each page on demand as a new RecyclerView over datas.get(position), so the page count
    * follows datas once notifyDataSetChanged is called.
    */
   PagerAdapter viewPagerAdapter = new PagerAdapter() {
      @Override
      public int getCount() {
         return datas.size();
      }

      @Override
      public Object instantiateItem(@NonNull ViewGroup container, int position) {
         RecyclerView recyclerView = new RecyclerView(container.getContext());
         // Gives each grid page a height of at least 200dp, even when it has a single row.
         recyclerView.setMinimumHeight(SizeUtils.dp2px(200));
         recyclerView.setNestedScrollingEnabled(false);
         recyclerView.setLayoutManager(new GridLayoutManager(container.getContext(), 4));
         GiftListAdapter adapter = new GiftListAdapter(datas.get(position));
         recyclerView.setAdapter(adapter);
         recyclerView.setPadding(SizeUtils.dp2px(4), 0, SizeUtils.dp2px(4), 0);
         // Only one gift is selected across all pages: every flag is cleared first, then the
         // tapped gift is flagged.
         adapter.setOnItemClickListener((baseQuickAdapter, view, i) -> {
            for (List<GiftInfo> data : datas) {
               for (GiftInfo info : data) {
                  info.setSelect(false);
               }
            }

            GiftInfo item = adapter.getItem(i);
            item.setSelect(true);
            // tapping the same gift again increases the count
            if (item.equals(preItem)) {
               currentCount++;
               updateGiftCountUI();
            }
            // A first tap on a different gift keeps the current count and only moves the
            // selection; notifyAllRlv then redraws every page with the new flags and count.
            preItem = item;
            notifyAllRlv();
         });
         container.addView(recyclerView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
         return recyclerView;
      }

      @Override
      public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
         container.removeView((View) object);
      }

      @Override
      public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
         // instantiateItem returns the page view itself as the key, so comparing identity is
         // enough.
         return view == object;
      }
   };

   /**
    * Reaches pages only through the pager's children, each a RecyclerView added by
    * instantiateItem, so only attached pages are updated.
    */
   private void notifyAllRlv() {
      int page = mDgvGiftVp.getChildCount();
      for (int i = 0; i < page; i++) {
         RecyclerView child = (RecyclerView) mDgvGiftVp.getChildAt(i);
         GiftListAdapter adapter = (GiftListAdapter) child.getAdapter();
         adapter.setSelectCount(currentCount);
         adapter.notifyDataSetChanged();
      }
   }

   @Override
   protected void initData() {
      loadData();
   }

   /**
    * Fetches the gift list again only to read the coin balance into the amount label. It has its
    * own subscription, so it never cancels the main gift load.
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
                  freshCoin(giftListResp);
               }
            });
   }

   @Override
   public void onResume() {
      super.onResume();
      // Refreshing on each resume, not only on the first load, keeps the balance label current
      // whenever the fragment comes back to the foreground.
      freshCoin();
   }

   @Override
   public void onDestroyView() {
      // Both pending requests are cancelled before the views are torn down, so neither callback
      // touches a destroyed view.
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

   private void loadSuccess(GiftListResp giftListResp) {
      // An empty gift list returns early and leaves the pager, indicator and balance label as they
      // were.
      if (ListUtils.isEmpty(giftListResp.getGiftList())) {
         return;
      }

      processData(giftListResp.getGiftList());

      // Indicator items are the page indices 0 to n-1. With one page the indicator is hidden, and
      // INVISIBLE still keeps its space in the layout.
      List<Integer> list = new ArrayList<>();
      for (int i = 0; i < datas.size(); i++) {
         list.add(i);
      }

      if (list.size() <= 1) {
         mDgvPointRlv.setVisibility(View.INVISIBLE);
      } else {
         mDgvPointRlv.setVisibility(View.VISIBLE);
      }

      pointAdapter.setNewData(list);

      viewPagerAdapter.notifyDataSetChanged();

      // An offscreen limit equal to the page count keeps every page attached, which notifyAllRlv
      // needs in order to reach all of them.
      mDgvGiftVp.setOffscreenPageLimit(datas.size());

      // Posted to the view's queue, so the height is read after the current work on the main
      // thread and then passed to the host.
      mDgvGiftVp.post(() -> {
         if (onGiftCallback != null) {
            onGiftCallback.onHeightChange(mDgvGiftVp.getMeasuredHeight());
         }
      });

      mDgvTvAmount.setText(String.valueOf(giftListResp.getUserCoin()));
   }

   /**
    * Splits the gifts into pages of 8.
    */
   private void processData(List<GiftInfo> giftInfos) {
      // Example: 19 gifts give page = 2, so subLists [0,8) and [8,16) are added; because 19 > 16,
      // a last page [16,19) follows, three pages in all. Eight or fewer gifts become a single page
      // holding the list as given. Each page is a subList view over giftInfos, not a copy.
      if (giftInfos.size() > 8) {
         int page = giftInfos.size() / 8;
         for (int i = 0; i < page; i++) {
            datas.add(giftInfos.subList(8 * i, 8 * (i + 1)));
         }
         if (giftInfos.size() > 8 * page) {
            datas.add(giftInfos.subList(page * 8, giftInfos.size()));
         }
      } else {
         datas.add(giftInfos);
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
            // Keeps the dot indicator in step with the page shown.
            pointAdapter.setSelectPosition(position);
         }

         @Override
         public void onPageScrollStateChanged(int state) {

         }
      });
      mDgvBtSelectCount.setOnClickListener(view -> showCountPopWindow());
      mDgvBtSendGift.setOnClickListener(view -> sendGift());
      mDgvTvAmount.setOnClickListener(view -> CallbackManager.getInstance().callExchangeCoin(getContext()));
   }

   private void sendGift() {
      // A member whose role value is 3 sees the join-family dialog instead of sending.
      if (VoiceRoomManage.getInstance().getRoomInfo().getMemberInfoResp().getUserRole() == 3) {
         JoinFamilyDialog joinFamilyDialog = new JoinFamilyDialog();
         joinFamilyDialog.show(getActivity(), getClass().getName());
         return;
      }
      // This is null if no gift is flagged, and it is passed to the callback as it is, together
      // with currentCount.
      GiftInfo selectGift = getSelectGift();
      if (onGiftCallback != null) {
         onGiftCallback.onSendGift(selectGift, currentCount);
      }
   }

   private void showCountPopWindow() {
      SelectGiftCountPopWindow selectGiftCountPopWindow =
            new SelectGiftCountPopWindow(getContext(), currentCount, isCustom);
      selectGiftCountPopWindow.setOnSelectCountListener((selectCount, custom) -> {
         isCustom = custom;
         currentCount = selectCount;
         updateGiftCountUI();
         notifyAllRlv();
      });
      selectGiftCountPopWindow.showTop(mDgvBtSelectCount);
   }

   /**
    * Returns the first gift flagged as selected, searching pages in order, or null if none is
    * flagged.
    */
   private GiftInfo getSelectGift() {
      for (List<GiftInfo> data : datas) {
         for (GiftInfo datum : data) {
            if (datum.isSelect()) {
               return datum;
            }
         }
      }
      return null;
   }

   private void updateGiftCountUI() {
      mDgvTvGiftCount.setText(String.valueOf(currentCount));
   }

   /**
    * Without a callback, sends and height reports are dropped.
    */
   public void setOnGiftCallback(OnGiftCallback onGiftCallback) {
      this.onGiftCallback = onGiftCallback;
   }

   @Override
   protected void lazyInitData() {

   }

   /**
    * Host side of the picker: onSendGift receives the chosen gift and count, and onHeightChange
    * receives the pager's measured height after the gifts load.
    */
   public interface OnGiftCallback {
      void onSendGift(GiftInfo gift, int count);

      void onHeightChange(int height);
   }

}
