/*
 * Lists the room's users on the mic as gift recipients. initData takes a one-time copy of
 * VoiceRoomManage's mic list, keeping only entries that have a user id. A tap hands the chosen
 * entry to the listener and closes the dialog. The listener is a plain field that the caller sets
 * through setOnSelectGiveUserListener.
 */
package com.beltavo.voicesdk.dialog;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.beltavo.voicebase.base.BaseDialogFragment;
import com.beltavo.voicebase.manage.VoiceRoomManage;
import com.beltavo.voicebase.model.MicListInfo;
import com.beltavo.voicebase.utils.ListUtils;
import com.beltavo.voicebase.utils.ScreenUtils;
import com.beltavo.voicebase.widget.StatusViewLayout;
import com.beltavo.voicesdk.R;
import com.beltavo.voicesdk.adapter.GiveUserListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择送礼对象：麦上的用户
 */
public class SelectGiveUserDialog extends BaseDialogFragment {

    public interface OnSelectGiveUserListener {
        void onSelect(MicListInfo.MicDataListBean micDataListBean);
    }

    private StatusViewLayout statusViewLayout;
    private RecyclerView recyclerView;
    private GiveUserListAdapter adapter;
    private OnSelectGiveUserListener onSelectGiveUserListener;

    public void setOnSelectGiveUserListener(OnSelectGiveUserListener onSelectGiveUserListener) {
        this.onSelectGiveUserListener = onSelectGiveUserListener;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.dialog_select_give_user_vs;
    }

    @Override
    protected void initView(View view) {
        statusViewLayout = view.findViewById(R.id.dsgu_status_layout);
        recyclerView = view.findViewById(R.id.dsgu_rlv);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new GiveUserListAdapter(null);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        List<MicListInfo.MicDataListBean> users = new ArrayList<>();
        List<MicListInfo.MicDataListBean> micList = VoiceRoomManage.getInstance().getMicList();
        if (micList != null) {
            for (MicListInfo.MicDataListBean bean : micList) {
                // Null entries and entries with a null or empty id are skipped, so for the list
                // [A, empty, B] only A and B are shown.
                if (bean != null && bean.getId() != null && !bean.getId().isEmpty()) {
                    users.add(bean);
                }
            }
        }
        // An empty result picks status 2 with the no-user text, and any other result picks status
        // 1.
        statusViewLayout.showStatus(ListUtils.isEmpty(users) ? 2 : 1, "麦上暂无用户");
        // The list is built once when the dialog opens; later mic changes are not shown until it
        // is opened again.
        adapter.setNewData(users);
    }

    @Override
    protected void initListener() {
        // The dialog closes on every tap. The listener is called only when it is set and the
        // position has an item.
        adapter.setOnItemClickListener((quickAdapter, view, position) -> {
            MicListInfo.MicDataListBean bean = adapter.getItem(position);
            if (onSelectGiveUserListener != null && bean != null) {
                onSelectGiveUserListener.onSelect(bean);
            }
            dismiss();
        });
    }

    @Override
    protected int setDialogHeight() {
        // Height is half the app screen height; for example, a 2000 px screen gives 1000 px.
        return (int) (ScreenUtils.getAppScreenHeight() * 0.5f);
    }

    @Override
    protected int getStyleId() {
        return R.style.voice_dialog_bottom_style;
    }
}
