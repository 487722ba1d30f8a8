/*
 * Binds the answer options of one question into rows, each with a name, a vote count and a
 * progress bar scaled to the question's participant count. The shared QuestionVoteInfo decides the
 * mode for every row. When voting is still open, the user has not voted, and the viewer is not the
 * owner or the list type is 1, only the option name is shown. Otherwise the results are shown,
 * with the chosen option highlighted, and a result icon is added once orderType is 3.
 */
package com.beltavo.voicesdk.questions.adapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.chad2.library.adapter.base2.BaseQuickAdapter;
import com.chad2.library.adapter.base2.BaseViewHolder;
import com.beltavo.voicebase.manage.VoiceRoomManage;
import com.beltavo.voicebase.model.OptionInfo;
import com.beltavo.voicebase.model.QuestionVoteInfo;
import com.beltavo.voicesdk.R;

import java.util.List;

public class OptionListAdapter extends BaseQuickAdapter<OptionInfo, BaseViewHolder> {

    /**
     * The question the options belong to. It is shared by all rows and read on every bind, so it
     * must be replaced through setQuestionVoteInfo before rebinding with another question's
     * options.
     */
    private QuestionVoteInfo questionVoteInfo;

    private int type;

    private Context mContext;

    public void setQuestionVoteInfo(QuestionVoteInfo questionVoteInfo) {
        this.questionVoteInfo = questionVoteInfo;
    }

    public OptionListAdapter(List<OptionInfo> data, QuestionVoteInfo questionVoteInfo, int type, Context context) {
        super(R.layout.item_option_vs, data);

        this.questionVoteInfo = questionVoteInfo;
        this.type = type;
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, OptionInfo item) {
        ProgressBar progressBar = holder.getView(R.id.progress_bar);
        // Bars are scaled to the participant count. For example, attentionCount 10 and an option
        // total of 4 fill 40% of the bar.
        progressBar.setMax(questionVoteInfo.getAttentionCount());

        // A null or 0 voteTabId means the user has not chosen an option. Otherwise it holds the id
        // of the chosen option, which is compared with each item below.
        Integer voteTabId = questionVoteInfo.getVoteTabId();
        // 未投票且投票进行中时，只显示选项名称
        if ((voteTabId == null || voteTabId == 0) && questionVoteInfo.getOrderType() == 1) {
            // Progress, selection and visibility are reset before returning, because recycled rows
            // may still hold the results state.
            if (!VoiceRoomManage.getInstance().isHouseOwner() || type == 1) {
                holder.getView(R.id.optionLayout).setSelected(false);
                holder.setGone(R.id.optionInfoLayout, false);
                holder.setGone(R.id.name, true);

                holder.setText(R.id.name, item.getName());

                progressBar.setProgress(0);
                progressBar.setSecondaryProgress(0);
                return;
            }
        }

        holder.setGone(R.id.optionInfoLayout, true);
        holder.setGone(R.id.name, false);
        holder.setText(R.id.optionName, item.getName());
        holder.setText(R.id.total, String.format("%s人选择", item.getTotal()));

        // The chosen option is drawn with the primary progress and highlighted, and every other
        // option uses the secondary progress. Each branch sets the other progress to 0, so a
        // reused row does not show both.
        if (voteTabId != null && voteTabId == item.getId()) {
            progressBar.setProgress(item.getTotal());
            progressBar.setSecondaryProgress(0);

            holder.getView(R.id.optionLayout).setSelected(true);
            ((TextView) holder.getView(R.id.optionName)).setTextColor(Color.parseColor("#FD5151"));
            holder.setGone(R.id.selectionMark, true);
            ((TextView) holder.getView(R.id.total)).setTextColor(Color.parseColor("#FD5151"));
        } else {
            progressBar.setProgress(0);
            progressBar.setSecondaryProgress(item.getTotal());

            holder.getView(R.id.optionLayout).setSelected(false);
            ((TextView) holder.getView(R.id.optionName)).setTextColor(Color.parseColor("#212223"));
            holder.setGone(R.id.selectionMark, false);
            ((TextView) holder.getView(R.id.total)).setTextColor(Color.parseColor("#212223"));
        }

        // The icon is picked by correctStatus: one image for 1, another for 2, and a third for any
        // other value. For other order types the icon view is hidden.
        if (questionVoteInfo.getOrderType() == 3) {
            holder.setGone(R.id.correctStatus, true);
            int correctStatus = item.getCorrectStatus();
            if (correctStatus == 1) {
                holder.setImageResource(R.id.correctStatus, R.mipmap.question_vote_success_normal);
            } else if (correctStatus == 2) {
                holder.setImageResource(R.id.correctStatus, R.mipmap.question_vote_flat_normal);
            } else {
                holder.setImageResource(R.id.correctStatus, R.mipmap.question_vote_fail_normal);
            }
        } else {
            holder.setGone(R.id.correctStatus, false);
        }
    }
}
