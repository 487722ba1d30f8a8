/*
 * Shows the signed-in user's won prizes in a paged, pull-to-refresh list, above a block with their
 * first consignee address. onCreate binds the views, registers for EventBus and starts the address
 * and first-page prize requests; their callbacks write the shared fields addressBean and
 * mLuckyInfoList, which showAddress and the adapter render. Paging uses the last shown prize's
 * luckyId as cursor, with 0 meaning a fresh first page that replaces the list. Address changes
 * come back through onActivityResult or an EventBus event and redraw the address block.
 */
package com.briviria.live.ui.activity.luckdraw;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.nesp.android.cling.util.ListUtils;
import com.briviria.live.R;
import com.briviria.live.db.UserInfoDao;
import com.briviria.live.dialog.LoadingProgressDialog;
import com.briviria.live.modle.NetJsonBean;
import com.briviria.live.modle.OnSuccess;
import com.briviria.live.modle.UserInfo;
import com.briviria.live.modle.response.AddressBean;
import com.briviria.live.modle.response.AddressList;
import com.briviria.live.modle.response.LuckyInfoListBean;
import com.briviria.live.modle.response.PrizeList;
import com.briviria.live.newtwork.AnchorImpl;
import com.briviria.live.ui.myaccount.MyAccountInfoActivity;
import com.briviria.live.utils.GlideUtil;
import com.briviria.live.utils.GsonTool;
import com.briviria.live.utils.MessageEvent;
import com.briviria.live.utils.MultipleStatusLayout;
import com.briviria.live.utils.SignOutUtil;
import com.briviria.live.utils.StateUtils;
import com.briviria.live.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.sunsta.bear.callback.OnStatusListener;
import com.sunsta.bear.presenter.net.InternetObserver;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyPrizeActivity extends AppCompatActivity {
    /**
     * Both address screens are started with this one code, so onActivityResult treats a result
     * from either the same way.
     */
    private static final int REQUEST_CODE = 79;

    /**
     * These view fields are set by the injector in onCreate and are null before that.
     */
    ImageView backBtn;
    TextView titleText;
    TextView barRightBtn;
    ImageView iv_avatar;
    ConstraintLayout addressLayout;
    TextView consignee;
    TextView phone;
    TextView addressText;
    TextView addAddress;
    MultipleStatusLayout state_layout;
    RecyclerView recyclerView;
    SmartRefreshLayout refreshLayout;

    private Context mContext;
    private PrizeListAdapter adapter;
    //每次拉取的数量
    private int pageSize = 20;
    private AnchorImpl mAnchorImpl = new AnchorImpl();
    /**
     * The adapter is built on this same list object, so it is changed in place and the adapter is
     * then notified rather than given a new list.
     */
    private List<LuckyInfoListBean> mLuckyInfoList = new ArrayList<>();

    /**
     * Holds the first address from the server or the one returned by an address screen; null shows
     * the add-address prompt and sends a click on the block to AddAddressActivity.
     */
    private AddressBean addressBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_prize);
        // Injection has to follow setContentView because the lookups need the inflated layout, and
        // it has to precede every view field use below.
        ButterKnife.inject(this);
        StateUtils.setLightStatusBar(this, true);
        StateUtils.setStatusBarColor(this, R.color.white);
        mContext = this;
        // EventBus throws if a subscriber registers twice, so registration happens only when not
        // already registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        titleText.setText("我的奖品");
        barRightBtn.setText("抽奖记录");
        barRightBtn.setTextColor(Color.parseColor("#333333"));
        barRightBtn.setVisibility(View.VISIBLE);
        // The list and refresh layout are set up before the first request, because the request
        // callbacks use the adapter and refreshLayout.
        initRecyclerView();
        initRefreshLayout();
        getUserConsigneeAddress();
        getPrizeList(0);
        // Reloading from the error or empty state repeats both first-page requests.
        state_layout.setReloadListener(() -> {
            getUserConsigneeAddress();
            getPrizeList(0);
        });
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.backBtn:
                finish();
                break;
            case R.id.barRightBtn:
                Intent intent = new Intent(this,MyAccountInfoActivity.class);
                intent.putExtra("FROM",4);
                startActivity(intent);
                break;
            case R.id.addressLayout:
                // With no address yet the click opens the add screen; otherwise it opens the
                // address list.
                if (addressBean==null) {
                    startActivityForResult(new Intent(mContext, AddAddressActivity.class), REQUEST_CODE);
                }else {
                    startActivityForResult(new Intent(mContext,MyAddressActivity.class),REQUEST_CODE);
                }
                break;
        }
    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setHasFixedSize(true);
        adapter = new PrizeListAdapter(mContext, mLuckyInfoList);
        recyclerView.setAdapter(adapter);
        // Both targets get the prize's luckyId and prize source; an isAddress of 1 opens the order
        // screen with use_anapp set to true, and any other value opens the details screen.
        adapter.setListClickListener((position, bean) -> {
            Intent intent = new Intent();
            intent.putExtra("luckyId", bean.getLuckyId());
            intent.putExtra("lucky_source_type", bean.getPrizeFrom());
            if (bean.getIsAddress() == 1) {
                intent.putExtra("use_anapp", true);
                intent.setClass(mContext, PrizeOrderActivity.class);
            } else {
                intent.setClass(mContext, PrizeDetailsActivity.class);
            }
            startActivity(intent);
        });
    }

    private void initRefreshLayout() {
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Clears a no-more-data mark left by an earlier last page, so load-more works
                // again once the list is reloaded.
                refreshLayout.setNoMoreData(false);
                getUserConsigneeAddress();
                getPrizeList(0);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // With an empty list there is no cursor to page from, so load-more just ends its
                // spinner.
                if (mLuckyInfoList.isEmpty()) {
                    refreshLayout.finishLoadMore();
                    return;
                }
                // For example, with 20 prizes shown and the last one's luckyId being 540, the next
                // request sends queryId 540 with pageSize 20.
                int id = mLuckyInfoList.get(mLuckyInfoList.size() - 1).getLuckyId();
                getPrizeList(id);
            }
        });
    }

    private void getUserConsigneeAddress() {
        // Only the address request shows the loading dialog; both of its callbacks dismiss it.
        showLoadingDialog();
        mAnchorImpl.queryConsigneeList(new InternetObserver(new OnStatusListener() {
            @Override
            public void success(String result) {
                dismissLoadingDialog();
                Type type = new TypeToken<NetJsonBean<AddressList>>() {}.getType();
                NetJsonBean bean = GsonTool.json2Bean(result, type);
                if (bean.isSuccess()) {
                    if (bean.getData() != null) {
                        AddressList addressList = (AddressList) bean.getData();
                        // Only the first address in the returned list is used.
                        if (ListUtils.isEmpty(addressList.getAddressList())) {
                            addressBean = null;
                        }else {
                            addressBean = addressList.getAddressList().get(0);
                        }
                        // When the response has no data, showAddress is not called and the block
                        // keeps its current state.
                        showAddress();
                    }
                }else {
                    ToastUtils.show(MyPrizeActivity.this,bean.getMsg());
                }

            }

            @Override
            public void failure(String result) {
                ToastUtils.show(MyPrizeActivity.this,result);
                dismissLoadingDialog();
            }
        }));
    }

    private void showAddress() {
        if (addressBean==null) {
            consignee.setVisibility(View.GONE);
            phone.setVisibility(View.GONE);
            addressText.setVisibility(View.GONE);
            addAddress.setVisibility(View.VISIBLE);
        }else {
            consignee.setVisibility(View.VISIBLE);
            phone.setVisibility(View.VISIBLE);
            addressText.setVisibility(View.VISIBLE);
            addAddress.setVisibility(View.GONE);
            // The avatar comes from the locally stored record of the signed-in user and is loaded
            // only when an address is shown.
            UserInfo userInfo = UserInfoDao.queryUserInfo(SignOutUtil.getUserId());
            GlideUtil.showNetCircleImg(mContext, userInfo.getAvatar(), iv_avatar);
            consignee.setText(addressBean.getRealName());
            phone.setText(addressBean.getPhone());
            // Province, city, area and street are joined with no separator between them.
            StringBuffer sb = new StringBuffer().append(addressBean.getProvinceName())
                    .append(addressBean.getCityName())
                    .append(addressBean.getAreaName())
                    .append(addressBean.getAddress());
            addressText.setText(sb.toString());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled screen or a result without data leaves addressBean and the display
        // unchanged.
        if (resultCode == RESULT_OK && data != null) {
            switch (requestCode) {
                case REQUEST_CODE:
                    // A result that carries no address clears the stored one, so the block goes
                    // back to the add-address prompt.
                    if (data.getSerializableExtra("addressBean")!=null) {
                        addressBean = (AddressBean) data.getSerializableExtra("addressBean");
                    }else {
                        addressBean = null;
                    }
                    showAddress();
                    break;
            }
        }
    }

    /**
     * queryId 0 asks for the first page and replaces the list; any other value is the luckyId
     * after which the next page is appended.
     */
    private void getPrizeList(int queryId) {
        Map<String, Object> map = new HashMap<>();
        map.put("queryId", queryId);
        map.put("pageSize", pageSize);
        mAnchorImpl.getPrizeList(map, new OnSuccess(mContext, new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String value) {
                // Spinners are stopped and the page is set to normal before parsing, so a
                // server-reported error still ends the refresh and then switches to the error
                // state.
                state_layout.changePageState(MultipleStatusLayout.PageState.NORMAL);
                finishRefreshLayout();
                Type type = new TypeToken<NetJsonBean<PrizeList>>() {}.getType();
                NetJsonBean bean = GsonTool.json2Bean(value, type);
                if (bean.isSuccess()) {
                    if (bean.getData() != null) {
                        if (queryId==0){
                            mLuckyInfoList.clear();
                        }
                        if (((PrizeList) bean.getData()).getLuckyInfoList() != null) {
                            mLuckyInfoList.addAll(((PrizeList) bean.getData()).getLuckyInfoList());
                        }
                        // A hasNextMark of 0 stops further load-more until a pull-to-refresh
                        // clears the mark.
                        if (((PrizeList) bean.getData()).getHasNextMark() == 0) {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        }
                        adapter.notifyDataSetChanged();
                        // The empty state is shown only when the list is still empty after
                        // merging, which in practice means a first page with no prizes.
                        if (mLuckyInfoList.size()<=0){
                            state_layout.setEmptyText("暂无奖品,点击抽奖试试手气吧")
                                    .changePageState(MultipleStatusLayout.PageState.EMPTY);
                        }
                    }
                } else {
                    state_layout.changePageState(MultipleStatusLayout.PageState.ERROR);
                    Toast.makeText(mContext, bean.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFault(String errMsg) {
                state_layout.changePageState(MultipleStatusLayout.PageState.ERROR);
                finishRefreshLayout();
                Toast.makeText(mContext, errMsg, Toast.LENGTH_SHORT).show();
            }
        }));
    }

    /**
     * One callback serves both refresh and load-more, so both indicators are finished whichever
     * one started the request.
     */
    private void finishRefreshLayout() {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    /**
     * Delivered on the main thread so views can be touched directly; event id 32 reloads the
     * address, 111 reloads the first page of prizes, and other ids are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        int msgId = messageEvent.getMsgId();
        if (msgId==32){
            getUserConsigneeAddress();
        }else if (msgId==111){
            getPrizeList(0);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Mirrors the guarded registration in onCreate so the destroyed activity gets no further
        // events.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Dismisses any loading dialog still open so it does not outlive the activity.
        dismissLoadingDialog();
    }


    /**
     * Holds the most recently created loading dialog; it is replaced on each show and stays set
     * after dismissal.
     */
    private LoadingProgressDialog dialog;
    /**
     * Each call dismisses any earlier dialog, builds a new one and keeps only the latest in the field.
     */
    public void showLoadingDialog() {
        dismissLoadingDialog();
        dialog = new LoadingProgressDialog(this, R.style.LoadingProgressDialog2);
        dialog.createDialog();
        dialog.showDialog();
    }

    /**
     * The null check only covers the time before the first show; afterwards the last dialog is
     * dismissed again on each call.
     */
    public void dismissLoadingDialog() {
        if (dialog!=null){
            dialog.dismiss();
        }
    }
}
