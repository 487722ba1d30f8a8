/*
 * Lists the gifts received in a selected month, loading pages of 20 with a cursor rather than page
 * numbers. queryId holds the id of the last item loaded and is sent to fetch the next page, and
 * hashNextMark records whether the server reported more pages. A refresh clears the list, resets
 * both values and increments requestSeq. Load-more responses from before the latest refresh are
 * then dropped by comparing the saved sequence. onCreateView builds the views and picker, then
 * starts an automatic refresh that makes the first request.
 */
package com.briviria.live.ui.myaccount;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.example.jasonutil.util.UtilTool;
import com.google.gson.Gson;
import com.briviria.live.R;
import com.briviria.live.base.MyApp;
import com.briviria.live.modle.OnSuccess;
import com.briviria.live.newtwork.MyAccountInfoImpl;
import com.briviria.live.ui.myaccount.bean.GiftInfoList;
import com.briviria.live.utils.SignOutUtil;
import com.briviria.live.utils.TimeUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GiftFragment extends Fragment {
    private RelativeLayout activity_rootview ;
    private GiftListRcvAdapter rcvAdapter ;
    private RecyclerView containerRcv ;
    private SmartRefreshLayout refreshLayout ;
    private LinearLayout ll_fdm_time ;
    private TextView fdm_time ;
    private TimePickerView pvCustomTime ;
    private Handler mHandler = new Handler() ;
    List<GiftInfoList.MyreceiveGiftsInfoList> itemList = new ArrayList<>();
    private MyAccountInfoImpl mMyAccountInfoImpl = new MyAccountInfoImpl();
    private int pageSize = 20 ;
    /**
     * Paging cursor: zero for the first page, otherwise the receiveGiftId of the last item
     * appended.
     */
    private int queryId = 0 ;
    private String month = "";
    /**
     * Latest next-page mark from the server. While it is zero, load-more responses are discarded
     * without being appended.
     */
    private int hashNextMark = 0 ;
    /**
     * Increments on each refresh; each request captures the value so a late load-more response can
     * tell it has been superseded.
     */
    private int requestSeq = 0 ;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_gift_records, container, false);
        iniView(view);
        initRecyclerView();
        return view;
    }

    private void iniView(View view) {
        ll_fdm_time = (LinearLayout) view.findViewById(R.id.ll_fdm_time) ;
        fdm_time = (TextView) view.findViewById(R.id.fdm_time);
        containerRcv = (RecyclerView) view.findViewById(R.id.rcv_notify_friend_container);
        refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.srl_refresh_layout);
        activity_rootview = (RelativeLayout) view.findViewById(R.id.activity_rootview);
        // The picker is built here, after activity_rootview is assigned, because setDecorView
        // attaches it to that view.
        initCustomTimePicker();
        fdm_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UtilTool.closeKeybord(getActivity());
                pvCustomTime.show();
            }
        });
        ll_fdm_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UtilTool.closeKeybord(getActivity());
                pvCustomTime.show();
            }
        });
        // The default month must be set before initRecyclerView calls autoRefresh, since the first
        // request reads it.
        month = TimeUtil.timeStamp2Date(System.currentTimeMillis(), "yyyy-MM");
        fdm_time.setText(TimeUtil.timestampToStr(System.currentTimeMillis(), "yyyy年MM月"));
    }

    private void initRecyclerView() {
        rcvAdapter = new GiftListRcvAdapter(getActivity(), itemList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(MyApp.getInstance());
        containerRcv.setLayoutManager(linearLayoutManager);
        containerRcv.setAdapter(rcvAdapter);
        rcvAdapter.setOnItemClickListener(new GiftListRcvAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {
            }
        });
        rcvAdapter.setOnItemLongClickListener(new GiftListRcvAdapter.OnItemLongClickListener() {
            @Override
            public void onClick(int position) {
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Note the inverted flag compared with the record activity: true here means start
                // over from the first page.
                getRecords(true);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getRecords(false);
            }
        });
        refreshLayout.setEnableLoadMore(true);
        // autoRefresh shows the spinner and fires onRefresh, which makes the first
        // getRecords(true) call.
        refreshLayout.autoRefresh();
    }


    private void initCustomTimePicker() {
        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        Calendar startDate = Calendar.getInstance();
        startDate.set(2015, 1, 1);
        Calendar endDate = Calendar.getInstance();//系统当前时间
        //时间选择器
        pvCustomTime = new TimePickerBuilder(getActivity(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {

                SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月");
                Log.i("onTimeSelect", date + "----");
                String time = sdf.format(date);
                fdm_time.setText(time);
                SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM");
                month = sdf1.format(date);
                getRecords(true);
            }
        }).setRangDate(startDate, endDate)
                .setDate(selectedDate)
                .setDecorView(activity_rootview)
                .setContentTextSize(20)
                .setType(new boolean[]{true, true, false, false, false, false})
                .setLabel("年", "月", "日", "时", "分", "秒")
                .setLineSpacingMultiplier(1.2f)
                .setTextXOffset(0, 0, 0, -20, -40, -40)
                .isCenterLabel(false)
                .setDividerColor(Color.parseColor("#7B7B7B"))
                .setCancelText("取消")
                .setCancelColor(Color.parseColor("#999999"))
                .setSubmitText("确定")
                .setSubmitColor(Color.parseColor("#00BD7E"))
                .build();
    }

    private void getRecords(boolean refresh) {
        // Returns without calling the network when the fragment has no activity, since the
        // callback needs one.
        if (getActivity() == null) {
            return;
        }
        // A refresh empties the list and redraws it immediately, so old entries disappear before
        // the response arrives.
        if (refresh) {
            queryId = 0;
            hashNextMark = 0;
            itemList.clear();
            rcvAdapter.notifyDataSetChanged();
            requestSeq++;
        }
        // The sequence number is captured before the request, so the load-more check below
        // compares it with the value at response time.
        final int seq = requestSeq;
        Map<String, Object> map = new HashMap<>();
        map.put("month",month);
        map.put("queryId",queryId);
        map.put("pageSize",pageSize);
        String token = SignOutUtil.getToken();
        map.put("token",token);
        if (mMyAccountInfoImpl == null){
            mMyAccountInfoImpl = new MyAccountInfoImpl();
        }
        mMyAccountInfoImpl.queryReceiveGiftsList(map, new OnSuccess(getActivity(), new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String result) {
                GiftInfoList bean = new Gson().fromJson(result, GiftInfoList.class);
                // The spinner matching the request kind is stopped before parsing checks, so it
                // ends even when the body has no data.
                if (refresh) {
                    refreshLayout.finishRefresh();
                } else {
                    refreshLayout.finishLoadMore();
                }
                Log.e("getRecords", "--onSuccess--" + result );
                if (null != bean) {
                    if (bean.getData() != null) {
                        if (refresh) {
                            hashNextMark = bean.getData().getHashNextMark();
                            // The cursor follows the loop, so a page whose items have ids 31, 32
                            // and 33 leaves queryId at 33. An empty page leaves queryId unchanged.
                            for (GiftInfoList.MyreceiveGiftsInfoList item : bean.getData().getReceiveGiftsInfoList()) {
                                itemList.add(item);
                                queryId = item.getReceiveGiftId();
                            }
                        } else {
                            // Load-more results are only kept while a next page was reported and
                            // no refresh has happened since the request started.
                            if (hashNextMark != 0 && seq == requestSeq) {
                                hashNextMark = bean.getData().getHashNextMark();
                                for (GiftInfoList.MyreceiveGiftsInfoList item : bean.getData().getReceiveGiftsInfoList()) {
                                    itemList.add(item);
                                    queryId = item.getReceiveGiftId();
                                }
                            }
                        }
                    }

                }
                rcvAdapter.notifyDataSetChanged();
                if (!refresh) {
                    // After a load-more the list scrolls to its last item.
                    containerRcv.scrollToPosition(itemList.size() - 1);
                }
            }

            @Override
            public void onFault(String errorCode) {
                // A failure keeps the current items and only redraws the list and stops the
                // spinner that matches the request.
                rcvAdapter.notifyDataSetChanged();
                if (refresh) {
                    refreshLayout.finishRefresh();
                } else {
                    refreshLayout.finishLoadMore();
                }
            }
        }));
    }


}
