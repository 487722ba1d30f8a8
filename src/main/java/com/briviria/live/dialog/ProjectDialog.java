/*
 * Bottom dialog that lists push orders in a RecyclerView: the constructor builds the views and an
 * adapter bound to itemList, and every showDialog call shows the sheet and then requests the list
 * again. A good response replaces itemList's contents in place and notifies the adapter, so the
 * adapter must keep sharing this same list instance.
 */
package com.briviria.live.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.briviria.live.R;
import com.briviria.live.modle.NetJsonBean;
import com.briviria.live.modle.OnSuccess;
import com.briviria.live.modle.PushOrderListBean;
import com.briviria.live.newtwork.AnchorImpl;
import com.briviria.live.ui.pushorder.adapter.PushOrderListAdapter;
import com.briviria.live.utils.GsonTool;
import com.briviria.live.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 语音房“项目”：底部列出房主发布的推单（play/schedule get_plan_list_by_event_id，第一页）。
 */
public class ProjectDialog extends Dialog {

    private Context mContext;
    private String mRoomId;
    /**
     * Handed to the adapter by reference; only its contents change.
     */
    private final List<PushOrderListBean.PlanListInfoListBean> itemList = new ArrayList<>();
    private PushOrderListAdapter adapter;

    public ProjectDialog(Context context, String roomId, String title) {
        super(context, R.style.BottomDialogStyle);
        this.mContext = context;
        this.mRoomId = roomId;
        setContentView(R.layout.dialog_project);
        TextView tvTitle = findViewById(R.id.tv_project_title);
        tvTitle.setText(title);
        findViewById(R.id.iv_project_close).setOnClickListener(v -> dismiss());
        RecyclerView recyclerView = findViewById(R.id.rv_project);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new PushOrderListAdapter(itemList);
        recyclerView.setAdapter(adapter);
    }

    public void showDialog() {
        show();
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.gravity = Gravity.BOTTOM;
            window.setAttributes(params);
        }
        // Loading runs on every show, so reopening the dialog refreshes the list.
        loadPlans();
    }

    private void loadPlans() {
        int roomId;
        try {
            // mRoomId must parse as an int: "1024" gives 1024, while null or "abc" throws, which
            // is caught and ends the load with no request and no message.
            roomId = Integer.parseInt(mRoomId);
        } catch (Exception e) {
            return;
        }
        new AnchorImpl().getPlanListByEventId(roomId, 1, new OnSuccess(mContext, new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String json) {
                NetJsonBean<PushOrderListBean> bean = GsonTool.json2Bean(json, new TypeToken<NetJsonBean<PushOrderListBean>>() {
                }.getType());
                if (bean.isSuccess() && bean.getData() != null && bean.getData().getPlanListInfoList() != null) {
                    // Clearing before adding keeps repeated loads from duplicating rows.
                    itemList.clear();
                    itemList.addAll(bean.getData().getPlanListInfoList());
                    adapter.notifyDataSetChanged();
                } else {
                    // Any other response, including success with missing data or a missing list,
                    // shows the server message as a toast and leaves the current rows unchanged.
                    ToastUtils.show(mContext, bean.getMsg());
                }
            }

            @Override
            public void onFault(String errorMsg) {
                // Transport failures also leave the current rows as they were.
                ToastUtils.show(mContext, errorMsg);
            }
        }));
    }
}
