/*
 * A bottom sheet dialog that lists the plans for one event, loaded page by page from the network
 * into a pull-to-refresh list. newInstance stores the event id in the arguments; onCreateView
 * sizes the window, reads the id, wires the views, then sets up the refresh layout and adapter
 * before requesting page 1. Every request goes through getPlanListByEventId, whose callbacks share
 * mPageNo and itemList with the refresh listener: a refresh resets to page 1, load-more advances
 * the page, and a failed later page steps it back. When the fragment is destroyed, the optional
 * dismiss listener is told.
 */
package com.briviria.live.ui.liveplayer.choice;

import android.graphics.Color;
import android.graphics.Outline;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;
import com.google.gson.reflect.TypeToken;
import com.briviria.live.R;
import com.briviria.live.modle.NetJsonBean;
import com.briviria.live.modle.OnSuccess;
import com.briviria.live.modle.PushOrderListBean;
import com.briviria.live.newtwork.AnchorImpl;
import com.briviria.live.ui.pushorder.adapter.PushOrderListAdapter;
import com.briviria.live.utils.GsonTool;
import com.briviria.live.utils.MultipleStatusLayout;
import com.briviria.live.utils.ScreenUtils;
import com.briviria.live.utils.ToastUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class LiveBroadcastDialog extends DialogFragment {
    private TextView tv_title;
    private RecyclerView mRecyclerView;
    private RefreshLayout mRefreshLayout;
    private PushOrderListAdapter adapter;
    private final AnchorImpl mAnchorImpl = new AnchorImpl();

    /**
     * Backing list shared with the adapter by reference; page 1 replaces its contents, later pages
     * append, and notifyDataSetChanged follows each response.
     */
    private final List<PushOrderListBean.PlanListInfoListBean> itemList = new ArrayList<>();

    /**
     * Stays 0 when the arguments carry no eventId, and that 0 is then sent with the request.
     */
    private int mEventId;
    /**
     * 1-based page number of the most recent request.
     */
    private int mPageNo = 1;
    private MultipleStatusLayout state_layout;

    public static LiveBroadcastDialog newInstance(String eventId) {
        LiveBroadcastDialog dialog = new LiveBroadcastDialog();
        Bundle bundle = new Bundle();
        // A null or empty id leaves the key out of the bundle; any other value goes through
        // Integer.parseInt, which throws NumberFormatException for text that is not a whole
        // number.
        if (eventId != null && !eventId.equals(""))
            bundle.putInt("eventId", Integer.parseInt(eventId));
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_livebroadcast, container, false);
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(true);

        Window dialogWindow = getDialog().getWindow();
        //背景设置为透明色
        dialogWindow.setBackgroundDrawableResource(R.color.transparent);
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);

        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // 80% of the screen height: on a 2000-pixel-tall screen the sheet is 1600 pixels high,
        // full width, at the bottom.
        lp.height = (int) (ScreenUtils.getScreenHeight(getActivity()) * 0.8);
        dialogWindow.setAttributes(lp);
        // Zero dim leaves the screen behind the sheet at full brightness.
        dialogWindow.setDimAmount(0f);

        if (getArguments() != null) {
            mEventId = getArguments().getInt("eventId");
        }

        ImageView tv_close = view.findViewById(R.id.tv_close);
        tv_title = view.findViewById(R.id.tv_title);
        mRecyclerView = view.findViewById(R.id.mRecyclerView);
        mRefreshLayout = view.findViewById(R.id.mRefreshLayout);
        state_layout = view.findViewById(R.id.state_layout);
        state_layout.getFrameLayout().setBackgroundColor(Color.parseColor("#F5F5F5"));
        tv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        // The listeners and adapter must exist before the first request, because its callback
        // touches both.
        initRefreshLayout();
        initAdapter();
        getPlanListByEventId();
        if (Build.VERSION.SDK_INT >= 21) {
            // Outlines and clipping to them need API 21, so older versions keep square corners.
            setBannerRound(view, SizeUtils.dp2px(10));
        }
        return view;
    }

    private void initRefreshLayout() {
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Advanced before the request so it fetches the next page; onFault undoes this if
                // the request fails.
                mPageNo++;
                getPlanListByEventId();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The header from the previous page 1 is removed because a fresh page 1 response
                // may add it again.
                adapter.removeAllHeaderView();
                mRefreshLayout.setEnableLoadMore(true);
                mPageNo = 1;
                getPlanListByEventId();
            }
        });
    }

    private void initAdapter() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        adapter = new PushOrderListAdapter(itemList);
        mRecyclerView.setAdapter(adapter);
    }

    private void getPlanListByEventId() {
        //  获取比赛下的文章列表
        OnSuccess onSuccess = new OnSuccess(getActivity(), new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String json) {
                // Ends both the refresh and the load-more animation, whichever one started this
                // request.
                finishRefreshLayout();
                state_layout.changePageState(MultipleStatusLayout.PageState.NORMAL);
                // The body is parsed into a NetJsonBean wrapping PushOrderListBean; the branches
                // below read its success flag and data.
                NetJsonBean<PushOrderListBean> bean = GsonTool.json2Bean(json, new TypeToken<NetJsonBean<PushOrderListBean>>() {
                }.getType());
                if (bean.isSuccess() && bean.getData() != null) {
                    // The title changes only when the flag is true; a response with the flag false
                    // leaves the current title in place.
                    if (bean.getData().getIsContinueRedPlan()) {
                        tv_title.setText("\u8fde\u7ea2\u63a8\u5355");
                    }
                    // Page 1 means a first load or a refresh, so the old items are dropped before
                    // the new ones are added.
                    if (mPageNo == 1) {
                        itemList.clear();
                        // When both getIsCurrentEventPlan and getIsContinueRedPlan are false, a
                        // header with its own status layout in the empty state is placed above
                        // whatever items arrive.
                        if (!bean.getData().getIsCurrentEventPlan() && !bean.getData().getIsContinueRedPlan()) {
                            View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_livebroadcast_header, null);
                            MultipleStatusLayout state_layout = view.findViewById(R.id.state_layout);
                            state_layout.getFrameLayout().setBackgroundColor(Color.parseColor("#F5F5F5"));
                            state_layout.setEmptyText("\u672c\u573a\u6bd4\u8d5b\u6682\u65e0\u63a8\u5355")
                                    .setImageResource(R.mipmap.nodata_default)
                                    .changePageState(MultipleStatusLayout.PageState.PACKAGE);

                            adapter.addHeaderView(view);
                        }
                    }

                    itemList.addAll(bean.getData().getPlanListInfoList());

                    // A mark of 0 means there are no further pages, so the layout stops offering
                    // load-more.
                    if (bean.getData().getHasNextMark() == 0) {
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                    }
                } else {
                    // A failed or empty response switches the dialog's main status layout to its
                    // empty state and shows the server's message.
                    state_layout.setEmptyText("\u672c\u573a\u6bd4\u8d5b\u6682\u65e0\u63a8\u5355")
                            .setImageResource(R.mipmap.nodata_default)
                            .changePageState(MultipleStatusLayout.PageState.PACKAGE);
                    ToastUtils.show(getActivity(), bean.getMsg());
                }
                adapter.isLiveRoom(true);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFault(String errorMsg) {
                // A page above 1 is stepped back so the next load-more asks for the same page
                // again; page 1 stays at 1.
                finishRefreshLayout();
                if (mPageNo > 1) {
                    mPageNo--;
                }
                state_layout.changePageState(MultipleStatusLayout.PageState.ERROR);
            }
        });
        // Starts the request with the current event id and page; the result arrives through the
        // callbacks above.
        mAnchorImpl.getPlanListByEventId(mEventId, mPageNo, onSuccess);
    }

    private void finishRefreshLayout() {
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs from onDestroy, so the listener fires when the fragment is torn down, whether it
        // was closed by the button, by an outside touch or in some other way.
        if (onDismissListener != null)
            onDismissListener.onDismiss();
    }

    private OnDismissListener onDismissListener;

    public void setOnDismissListener(OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
    }

    public interface OnDismissListener {
        void onDismiss();
    }

    public static void setBannerRound(View simpleDraweeView, float round) {
        //按钮圆角
        simpleDraweeView.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // The rectangle reaches round pixels below the view, so the bottom corners fall
                // outside it and only the top two show rounded; with round 10 on a 400-pixel-high
                // view the outline runs from 0 to 410.
                outline.setRoundRect(0, 0, view.getWidth(), (int) (view.getHeight() + round), round);
            }
        });
        simpleDraweeView.setClipToOutline(true);
    }
}
