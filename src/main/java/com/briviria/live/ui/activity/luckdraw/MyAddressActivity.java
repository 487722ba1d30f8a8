/*
 * Shows the user's shipping addresses in a pull-to-refresh list fetched through mAnchorImpl, and
 * hands an address back to whoever started it. Each query parses the response and refills
 * addressList in place, then notifies the adapter, and the status layout switches between normal,
 * empty and error pages. Picking a row returns that address and also posts it as an event; leaving
 * any other way returns the first loaded address. Add and edit happen in AddAddressActivity, and
 * the list reloads when an event with id 32 arrives.
 */
package com.briviria.live.ui.activity.luckdraw;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.briviria.live.R;
import com.briviria.live.modle.NetJsonBean;
import com.briviria.live.modle.response.AddressBean;
import com.briviria.live.modle.response.AddressList;
import com.briviria.live.newtwork.AnchorImpl;
import com.briviria.live.utils.GsonTool;
import com.briviria.live.utils.IntentStart;
import com.briviria.live.utils.MessageEvent;
import com.briviria.live.utils.MultipleStatusLayout;
import com.briviria.live.utils.StateUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sunsta.bear.callback.OnStatusListener;
import com.sunsta.bear.presenter.net.InternetObserver;
import com.sunsta.bear.view.AliActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 收货地址
 */
public class MyAddressActivity extends AliActivity {


    /**
     * Package-private so MyAddressActivity$$ViewInjector in this package can assign them.
     */
    ImageView backBtn;
    TextView titleText;
    TextView barRightBtn;
    RecyclerView recyclerView;
    MultipleStatusLayout state_layout;
    SmartRefreshLayout refreshLayout;

    private Context mContext;
    private AnchorImpl mAnchorImpl = new AnchorImpl();

    /**
     * The one list instance given to the adapter at construction. queryConsigneeList clears and
     * refills it rather than replacing it, and finish reads its first entry.
     */
    private List<AddressBean> addressList = new ArrayList<>();
    private AddressListAdapter adapter;
    private AddressBean addressBean;
    /**
     * Set once a row is picked, so finish keeps the result that row set instead of overwriting it
     * with the first address.
     */
    private boolean isResult = false;

    @Override
    public void initView() {
        setContentView(R.layout.activity_my_address);
        ButterKnife.inject(this);

        StateUtils.setLightStatusBar(this, true);
        StateUtils.setStatusBarColor(this, R.color.white);
        mContext = this;
        // EventBus rejects registering the same subscriber twice, hence the check; onDestroy
        // undoes the registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        titleText.setText("管理收货地址");
        barRightBtn.setText("添加新地址");
        barRightBtn.setTextColor(Color.parseColor("#00BD7E"));
        barRightBtn.setVisibility(View.VISIBLE);

        initRecyclerView();
        initRefreshLayout();
        queryConsigneeList();

        // A tap on the status layout while it shows empty or error opens the add screen rather
        // than retrying the query.
        state_layout.setReloadListener(new MultipleStatusLayout.ReloadListener() {
            @Override
            public void reloadClickListener() {
                IntentStart.star(mContext,AddAddressActivity.class);
            }
        });
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.backBtn:
                finish();
                break;
            case R.id.barRightBtn:
                IntentStart.star(mContext,AddAddressActivity.class);
                break;
        }
    }

    /**
     * Unless a row was picked, every exit, including the back button, returns RESULT_OK with the
     * first address under the key addressBean, or null when the list is empty. For example, with
     * two addresses loaded and back pressed, the caller gets the first.
     */
    @Override
    public void finish() {
        if (!isResult) {
            Intent i = new Intent();
            if (addressList.size() > 0) {
                addressBean = addressList.get(0);
            } else {
                addressBean = null;
            }
            i.putExtra("addressBean", addressBean);
            setResult(Activity.RESULT_OK, i);
        }
        super.finish();
    }

    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setHasFixedSize(true);
        adapter = new AddressListAdapter(mContext, addressList);
        recyclerView.setAdapter(adapter);

        adapter.setListClickListener(new AddressListAdapter.ListClickListener() {
            @Override
            public void onListClick(int position, AddressBean addressBean) {
                // Must be set before finish, which would otherwise replace this result with the
                // first address.
                isResult = true;
                // The choice goes out both as an event with id 142 and as the activity result, so
                // subscribers that did not start this screen receive it too.
                EventBus.getDefault().post(new MessageEvent(142, addressBean));
                Intent i = new Intent();
                i.putExtra("addressBean", addressBean);
                setResult(Activity.RESULT_OK, i);
                finish();
            }

            @Override
            public void onModifyClick(int position, AddressBean addressBean) {

                // Opens the edit screen with the address under modify_address; this list reloads
                // only when an event with id 32 arrives.
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putSerializable("modify_address", addressBean);
                intent.putExtras(bundle);
                intent.setClass(mContext, AddAddressActivity.class);
                startActivity(intent);
            }
        });

    }


    private void initRefreshLayout() {
        refreshLayout.setEnableNestedScroll(true);
        // Only pull-to-refresh is enabled, because the whole list comes back from one query.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                queryConsigneeList();
            }

        });
    }


    private void queryConsigneeList() {

        mAnchorImpl.queryConsigneeList(new InternetObserver(new OnStatusListener() {


            @Override
            public void success(String data) {
                // NORMAL is set and the spinner stopped before parsing, so a later EMPTY or ERROR
                // call below overrides NORMAL.
                state_layout.changePageState(MultipleStatusLayout.PageState.NORMAL);
                refreshLayout.finishRefresh();
                NetJsonBean<AddressList> netJsonBean = GsonTool.json2Bean(data, new TypeToken<NetJsonBean<AddressList>>() {
                }.getType());
                if (netJsonBean.isSuccess()) {
                    // When data is null the old list stays as it is, and the size check below
                    // decides whether EMPTY is shown.
                    if (netJsonBean.getData() != null) {
                        if (netJsonBean.getData().getAddressList() != null && netJsonBean.getData().getAddressList().size() > 0) {
                            addressList.clear();
                            addressList.addAll(netJsonBean.getData().getAddressList());
                            adapter.notifyDataSetChanged();
                        } else {
                            state_layout.setEmptyText("暂无地址,点击创建").changePageState(MultipleStatusLayout.PageState.EMPTY);
                            addressList.clear();
                            adapter.notifyDataSetChanged();
                        }
                    }
                    // Covers the null-data case: on a first load with no earlier addresses this
                    // shows EMPTY.
                    if(addressList.size()<=0){
                        state_layout.setEmptyText("暂无地址,点击创建").changePageState(MultipleStatusLayout.PageState.EMPTY);
                    }
                } else {
                    // On a rejected response the earlier addresses stay in addressList, so finish
                    // can still return the first one.
                    state_layout.changePageState(MultipleStatusLayout.PageState.ERROR);
                    Toast.makeText(mContext, netJsonBean.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void failure(String msg) {
                // The previous list is kept here too, and the refresh spinner is stopped just as
                // on success.
                state_layout.changePageState(MultipleStatusLayout.PageState.ERROR);
                Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                refreshLayout.finishRefresh();
            }
        }));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // Only id 32 triggers a reload; events with other ids are ignored.
        if (event.getMsgId() == 32) {
            queryConsigneeList();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
