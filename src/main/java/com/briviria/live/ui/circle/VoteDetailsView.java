/*
 * Renders a vote attached to a post and submits the user's choices. updateUI hides the view when
 * there is no vote or no options. Otherwise it fills in the title, participant count and end
 * state, and an option list backed by a fresh VoteItemAdapter. It uses the vote status and the
 * user's earlier selections to decide whether options can be picked and the submit button shown.
 * Submitting sends the post id, vote id and selected items through AnchorImpl behind a loading
 * dialog. On success, the returned vote is fed back into updateUI and the optional listener is
 * notified. As a lifecycle observer, the view disposes the pending callback on destroy.
 */
package com.briviria.live.ui.circle;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.briviria.live.R;
import com.briviria.live.dialog.LoadingProgressDialog;
import com.briviria.live.modle.NetJsonBean;
import com.briviria.live.modle.OnSuccess;
import com.briviria.live.modle.SquareVoteInfo;
import com.briviria.live.newtwork.AnchorImpl;
import com.briviria.live.ui.circle.adapter.VoteItemAdapter;
import com.briviria.live.utils.ClickUtil;
import com.briviria.live.utils.GsonTool;
import com.briviria.live.utils.IntentStart;
import com.briviria.live.utils.ListUtil;
import com.briviria.live.utils.ToastUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 投票详情
 */
public class VoteDetailsView extends LinearLayout implements LifecycleObserver {

    private TextView tvVoteTitle;
    private TextView tvJoinVoteNum;
    private TextView tvEndTimeOrState;
    private RecyclerView vvdRlvVote;
    private Context context;

    private TextView tvVoteBtn;
    private SquareVoteInfo mVoteInfo;
    private AnchorImpl mAnchorImpl = new AnchorImpl();
    private OnSuccess onSuccess;
    private VoteItemAdapter adapter;
    private LoadingProgressDialog loadingProgressDialog;
    private OnVoteSuccessListener onVoteSuccessListener;

    public VoteDetailsView(Context context) {
        super(context);
        init(context,null);
    }

    public VoteDetailsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public VoteDetailsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * All three constructors end here, so the layout and the view lookups are in place before
     * updateUI can be called.
     */
    private void init(Context context, AttributeSet attrs) {
        this.context = context;
        View.inflate(context, R.layout.view_vote_details, this);

        tvVoteTitle = (TextView) findViewById(R.id.tvVoteTitle);
        tvJoinVoteNum = (TextView) findViewById(R.id.tvJoinVoteNum);
        tvEndTimeOrState = (TextView) findViewById(R.id.tvEndTimeOrState);
        vvdRlvVote = (RecyclerView) findViewById(R.id.vvd_rlv_vote);
        tvVoteBtn = (TextView) findViewById(R.id.tvVoteBtn);
    }


    public void updateUI(SquareVoteInfo mInfo, final int postId) {
        // A null vote or an empty option list collapses the whole view and leaves the previous
        // vote info and adapter as they were.
        if (mInfo == null || ListUtil.isEmpty(mInfo.getVoteList())) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        this.mVoteInfo = mInfo;
        // Example: status 0 with no earlier selection gives isVoteEnable true. Status 1, or any
        // earlier selection, disables picking and hides the button.
        final boolean isVotedEnded = mVoteInfo.getVoteStatus() == 1; //是否投票截止
        final boolean isVoted = mVoteInfo.getMyPostVoteSelect() != null && mVoteInfo.getMyPostVoteSelect().size() > 0; //是否已经投过票
        final boolean isVoteEnable = !isVotedEnded && !isVoted;
        
        // A new adapter is built on every call, including after a successful submit, so selection
        // state is rebuilt from the given vote info.
        vvdRlvVote.setLayoutManager(new LinearLayoutManager(context));
        adapter = new VoteItemAdapter(mInfo.getVoteList(), mVoteInfo, context);
        vvdRlvVote.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (isVoteEnable) {
                    // The outer field is named explicitly because the listener's own adapter
                    // parameter shadows it.
                    VoteDetailsView.this.adapter.updateSelectItemWhenClick(position);
                    boolean enable = VoteDetailsView.this.adapter.getSelectedVoteItems().size() > 0;
                    setSubmitBtnState(enable);
                }
            }
        });
        // Option type 1 appends the single-choice marker and any other value appends the
        // multiple-choice one, so a title Lunch with type 2 shows as Lunch(多选).
        final String title = mVoteInfo.getVoteTitle() + (mVoteInfo.getVoteOptionType() == 1 ? "(单选)" : "(多选)");
        tvVoteTitle.setText(title);
        // With a join count of 12, this reads 12人参与.
        tvJoinVoteNum.setText(String.format("%s人参与", mVoteInfo.getJoinCount()));
        if (mVoteInfo.getVoteStatus() == 1) {
            tvEndTimeOrState.setVisibility(VISIBLE);
            tvEndTimeOrState.setText("投票已结束");
        } else {
            tvEndTimeOrState.setVisibility(GONE);
        }
        if (isVoteEnable) {
            tvVoteBtn.setVisibility(VISIBLE);
        } else {
            tvVoteBtn.setVisibility(GONE);
        }
        // The button starts enabled only if the new adapter already reports selected items.
        setSubmitBtnState(this.adapter.getSelectedVoteItems().size() > 0);
        tvVoteBtn.setOnClickListener(view -> {

            // Either check can end the click before anything is sent: ClickUtil.hasExecute
            // returning false, or IntentStart.starLogin returning true.
            if (!ClickUtil.hasExecute()) {
                return;
            }

            if (IntentStart.starLogin(getContext())) {
                return;
            }

            // Reads the adapter field at click time, so the latest adapter's selection is
            // submitted together with the postId captured by updateUI.
            commitToServer(adapter.getSelectedVoteItems(),postId);
        });

    }

    private void commitVote() {

    }

    /**
     * 提交到服务器
     */
    private void commitToServer(List<String> list,int postId) {
        showLoading();
        final Map<String, Object> map = new HashMap<>();
        map.put("postId", postId);
        map.put("voteId", mVoteInfo.getVoteId());
        map.put("voteList", list);

        // The callback is kept in a field so onDestroy can dispose it if the view goes away while
        // the request is pending.
        onSuccess = new OnSuccess(getContext(), new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String result) {
                NetJsonBean<SquareVoteInfo> bean = (NetJsonBean<SquareVoteInfo>) GsonTool.json2Bean(result, new TypeToken<NetJsonBean<SquareVoteInfo>>() {
                }.getType());
                // A failed response goes to onFault, which toasts the server message and closes
                // the dialog. On success, the dialog closes only after updateUI has redrawn from
                // the returned data.
                if (bean.isSuccess()) {
                    SquareVoteInfo voteInfo = bean.getData();
                    updateUI(voteInfo,postId);
                    dismissLoading();
                    if (onVoteSuccessListener != null) {
                        onVoteSuccessListener.onVoteSuccess();
                    }
                } else {
                    onFault(bean.getMsg());
                }
            }

            @Override
            public void onFault(String message) {
                ToastUtils.show(getContext(),message);
                dismissLoading();
            }
        });
        mAnchorImpl.submitVote(map, onSuccess);
    }
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy(){
        if(onSuccess != null){
            onSuccess.dispose();
        }
        onSuccess = null;
    }
    private void showLoading() {
        // Any dialog still on screen is dismissed first, so repeated submits do not stack dialogs.
        dismissLoading();
        loadingProgressDialog = new LoadingProgressDialog(context, R.style.LoadingProgressDialog2);
        loadingProgressDialog.createDialog();
        loadingProgressDialog.showDialog();
    }

    private void dismissLoading() {
        if (loadingProgressDialog != null) {
            loadingProgressDialog.dismiss();
        }
    }

    public void setOnVoteSuccessListener(OnVoteSuccessListener listener) {
        this.onVoteSuccessListener = listener;
    }

    public interface OnVoteSuccessListener {
        public void onVoteSuccess();
    }
    /**
     * The enabled and disabled states also differ in text colour, taken from c_00BD7E and
     * c_999999.
     */
    private void setSubmitBtnState(boolean enable) {
        tvVoteBtn.setEnabled(enable);
        tvVoteBtn.setTextColor(getResources().getColor(enable ? R.color.c_00BD7E : R.color.c_999999));
    }
}
