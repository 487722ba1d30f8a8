/*
 * Shows the questions the user took part in by placing one QuestionVoteFragment, created with
 * argument 3, into questionListContainer. It also switches the status bar to light mode, and it
 * loads no data of its own.
 */
package com.beltavo.voicesdk.questions;

import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.beltavo.voicebase.base.BaseActivity;
import com.beltavo.voicebase.utils.BarUtils;
import com.beltavo.voicebase.widget.TitleBar;
import com.beltavo.voicesdk.R;

/**
 * 我参与的问答
 */

public class ParticipateInQuestionActivity extends BaseActivity {
    private TitleBar titleBar;
    private FrameLayout questionListContainer;

    @Override
    protected void init() {
        super.init();
        BarUtils.setStatusBarLightMode(this, true);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_participate_in_question_vs;
    }

    @Override
    protected void initViews(View view) {
        titleBar = findViewById(R.id.titleBar);
        questionListContainer = findViewById(R.id.questionListContainer);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // replace, rather than add, removes any fragment already in the container, so running
        // initViews again does not stack a second list.
        fragmentTransaction.replace(R.id.questionListContainer, QuestionVoteFragment.newInstance(3));
        fragmentTransaction.commit();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

}
