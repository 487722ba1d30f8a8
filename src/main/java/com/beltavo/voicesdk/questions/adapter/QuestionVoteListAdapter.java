/*
 * Binds a list of questions. Each row shows the question's name, mode label, participant count and
 * time state, plus a nested list of its options drawn by OptionListAdapter. The nested adapter is
 * created the first time a row is bound and reused afterwards, being pointed at the new question
 * before its data is swapped. Option taps are forwarded to QuestionVoteAdapterListener as (row,
 * option) positions, but only while voting is open and the user has not voted yet, and only after
 * the guest login check passes.
 */
package com.beltavo.voicesdk.questions.adapter;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.chad2.library.adapter.base2.BaseQuickAdapter;
import com.chad2.library.adapter.base2.BaseViewHolder;
import com.beltavo.voicebase.manage.LoginManager;
import com.beltavo.voicebase.manage.VoiceRoomManage;
import com.beltavo.voicebase.model.QuestionVoteInfo;
import com.beltavo.voicesdk.R;

import java.util.List;

public class QuestionVoteListAdapter extends BaseQuickAdapter<QuestionVoteInfo, BaseViewHolder> {

    private Context mContext;

    /**
     * List type passed down to every OptionListAdapter. With value 2, room owners also get the
     * voting-details button.
     */
    private int type;

    private QuestionVoteAdapterListener mListener;

    public QuestionVoteListAdapter(List<QuestionVoteInfo> data, int type, Context context) {
        super(R.layout.item_question_vote_vs, data);
        mContext = context;
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder holder, QuestionVoteInfo item) {

        holder.setText(R.id.questionName, item.getQuestionName());
        if (item.getMode() == 1) {
            holder.setText(R.id.aqType, String.format("#%s", "PK获胜"));
        } else if (item.getMode() == 2) {
            holder.setText(R.id.aqType, String.format("#%s", "答对获胜"));
        }

        holder.setGone(R.id.rewardBtn, item.getAqType() != 2);
        holder.setGone(R.id.votingDetailsBtn, type == 2 && VoiceRoomManage.getInstance().isHouseOwner());
        holder.setText(R.id.attentionCount, String.format("%s人参与投票", item.getAttentionCount()));
        // orderType 1 shows the end time, 2 shows a settling text, and any other value shows the
        // ended text.
        if (item.getOrderType() == 1) {
            holder.setText(R.id.showTime, String.format("%s结束", item.getShowTime()));
        } else if (item.getOrderType() == 2) {
            holder.setText(R.id.showTime, "结算中");
        } else {
            holder.setText(R.id.showTime, "投票结束");
        }

        RecyclerView recyclerView = holder.getView(R.id.optionRv);
        OptionListAdapter optionListAdapter;
        // A row without an adapter gets its layout manager and OptionListAdapter once. Recycled
        // rows keep theirs. The question is set before setNewData so the rebind reads the new
        // question's voteTabId and orderType.
        if (recyclerView.getAdapter() == null) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
            layoutManager.setOrientation(OrientationHelper.VERTICAL);

            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setHasFixedSize(true);

            optionListAdapter = new OptionListAdapter(item.getOption(), item, type, mContext);
            recyclerView.setAdapter(optionListAdapter);
        } else {
            optionListAdapter = (OptionListAdapter) recyclerView.getAdapter();
            optionListAdapter.setQuestionVoteInfo(item);
            optionListAdapter.setNewData(item.getOption());
        }
        // The listener is replaced on each bind so it captures the current item. The row position
        // is read at click time with getAdapterPosition instead of being fixed at bind time.
        optionListAdapter.setOnItemClickListener((adapter1, view, position) -> {
            // Taps only count while orderType is 1 and voteTabId is null or 0, the same state in
            // which OptionListAdapter hides the results.
            if (mListener != null && item.getOrderType() == 1 && (item.getVoteTabId() == null || item.getVoteTabId() == 0)) {
                if (LoginManager.getInstance().isGuestAndLogin(mContext))
                    return;
                mListener.onItemClick(holder.getAdapterPosition(), position);
            }
        });

        // The two buttons are registered as child clicks of the row, so their taps go to the
        // adapter's child-click listener rather than through mListener.
        holder.addOnClickListener(R.id.votingDetailsBtn,R.id.rewardBtn);
    }

    public void setQuestionVoteAdapterListener(QuestionVoteAdapterListener listener) {
        mListener = listener;
    }

    public interface QuestionVoteAdapterListener {
        /**
         * position is the question row and pos is the option's index inside that row's option
         * list.
         */
        public void onItemClick(int position, int pos);
    }

}
