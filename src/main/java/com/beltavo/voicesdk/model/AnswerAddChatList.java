/*
 * Holds one QuestionVoteInfo together with one OptionInfo as a mutable pair. Both are set by the
 * constructor and can be swapped later through the setters, and no method adds logic or checks for
 * null.
 */
package com.beltavo.voicesdk.model;

import com.beltavo.voicebase.model.OptionInfo;
import com.beltavo.voicebase.model.QuestionVoteInfo;

/**
 * Description :添加答案对象
 */
public class AnswerAddChatList {
    private QuestionVoteInfo questionVoteInfo;
    private OptionInfo optionInfo;

    /**
     * Stores both references as given, so a null for either one stays null until its setter is
     * called.
     */
    public AnswerAddChatList(QuestionVoteInfo questionVoteInfo, OptionInfo optionInfo) {
        this.questionVoteInfo = questionVoteInfo;
        this.optionInfo = optionInfo;
    }

    public QuestionVoteInfo getQuestionVoteInfo() {
        return questionVoteInfo;
    }

    public void setQuestionVoteInfo(QuestionVoteInfo questionVoteInfo) {
        this.questionVoteInfo = questionVoteInfo;
    }

    public OptionInfo getOptionInfo() {
        return optionInfo;
    }

    public void setOptionInfo(OptionInfo optionInfo) {
        this.optionInfo = optionInfo;
    }
}
