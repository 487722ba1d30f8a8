/*
 * Shows a bottom dialog, 85% of the screen tall, with two tabs of question-vote lists and three
 * action buttons. The tabs sit in a ViewPager whose titles and pages depend on whether the current
 * user is the room owner, and a CustomMagicIndicator is bound to the same title list. The tab to
 * open is passed through the fragment arguments, read in initView, and applied once the pager has
 * its adapter. Button clicks open separate activities, and two of them first pass a guest login
 * check.
 */
package com.beltavo.voicesdk.questions;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.beltavo.voicebase.base.BaseDialogFragment;
import com.beltavo.voicebase.manage.LoginManager;
import com.beltavo.voicebase.manage.VoiceRoomManage;
import com.beltavo.voicebase.utils.ScreenUtils;
import com.beltavo.voicebase.widget.indicator.CustomMagicIndicator;
import com.beltavo.voicesdk.R;
import com.beltavo.voicesdk.RewardListActivity;

import java.util.Arrays;
import java.util.List;

public class QuestionVoteMainDialog extends BaseDialogFragment implements View.OnClickListener {

    private Context mContext;

    private CustomMagicIndicator customMagicIndicator;

    private ViewPager viewPager;

    private TextView addQuestionBtn;

    private TextView participateQuestionBtn;

    /**
     * Index of the tab to select on open. It is filled from the arguments in initView, and 0 means
     * the pager's default first page.
     */
    private int jumpPosition = 0;

    private TextView rewardBtn;

    //jumpPosition 为打开后要显示的页签下标
    public static QuestionVoteMainDialog show(FragmentManager fragmentManager, int jumpPosition) {
        QuestionVoteMainDialog dialog = new QuestionVoteMainDialog();
        Bundle bundle = new Bundle();
        bundle.putInt("jumpPosition", jumpPosition);
        dialog.setArguments(bundle);
        dialog.show(fragmentManager, "questionVoteMainDialog");
        return dialog;
    }

    @Override
    protected int getStyleId() {
        return R.style.voice_dialog_bottom_style;
    }

    @Override
    protected int setDialogHeight() {
        // For example, an app screen height of 2000 px gives a dialog height of 1700 px.
        return (int) (ScreenUtils.getAppScreenHeight() * 0.85f);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.dialog_question_vote_main_vs;
    }

    @Override
    protected void initView(View view) {
        // The activity is kept as the context for the Intents built in onClick.
        mContext = getActivity();
        rewardBtn = view.findViewById(R.id.rewardBtn);
        customMagicIndicator = view.findViewById(R.id.customMagicIndicator);
        viewPager = view.findViewById(R.id.viewPager);
        addQuestionBtn = view.findViewById(R.id.addQuestionBtn);
        participateQuestionBtn = view.findViewById(R.id.participateQuestionBtn);

        rewardBtn.setOnClickListener(this);
        addQuestionBtn.setOnClickListener(this);
        participateQuestionBtn.setOnClickListener(this);

        // Without arguments jumpPosition keeps its default of 0, so the first tab stays selected.
        if (getArguments() != null) {
            jumpPosition = getArguments().getInt("jumpPosition", 0);
        }

        // Must run after the views above are found, because it uses viewPager, addQuestionBtn and
        // customMagicIndicator.
        initViewPager();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    private void initViewPager() {
        List<String> tabs;
        // Owners see the add-question button and a different first tab title. Both cases give
        // exactly two tabs, which sets the page count.
        if (VoiceRoomManage.getInstance().isHouseOwner()) {
            addQuestionBtn.setVisibility(View.VISIBLE);
            tabs = Arrays.asList("我发起的问答", "平台问答");
        } else {
            addQuestionBtn.setVisibility(View.GONE);
            tabs = Arrays.asList("房主的问答", "平台问答");
        }

        // The child fragment manager is used because the pages live inside this dialog fragment.
        // With this behavior only the visible page's fragment is resumed.
        viewPager.setAdapter(new FragmentStatePagerAdapter(getChildFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                if (position == 0){
                    // The first page passes 2 to newInstance and the other page passes 1. Only the
                    // first page gets a listener, which closes this whole dialog.
                    QuestionVoteFragment questionVoteFragment = QuestionVoteFragment.newInstance(2);
                    questionVoteFragment.setQuestionVoteFragmentListener(() -> {
                        QuestionVoteMainDialog.this.dismiss();
                    });
                    return questionVoteFragment;
                }else {
                    return QuestionVoteFragment.newInstance(1);
                }
            }

            @Override
            public int getCount() {
                // Page count follows the title list, so pages and indicator titles stay the same
                // length.
                return tabs.size();
            }
        });

        // The indicator gets the same list as the adapter, so its titles match the pages.
        customMagicIndicator.initIndicator(tabs, viewPager);
        // A value of 0 is skipped because the pager already starts on the first page.
        if (jumpPosition != 0) {
            setViewPagerItem(jumpPosition);
        }
    }

    public void setViewPagerItem(int position) {
        // The null check lets callers use this before initView has run, in which case it does
        // nothing.
        if (viewPager == null) return;
        viewPager.setCurrentItem(position);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.rewardBtn) {
            // When the guest check returns true the click stops here. The add-question branch has
            // no such check.
            if (LoginManager.getInstance().isGuestAndLogin(getContext()))
                return;
            startActivity(new Intent(mContext, RewardListActivity.class));
        } else if (id == R.id.addQuestionBtn) {
            startActivity(new Intent(mContext, AddQuestionsActivity.class));
        } else if (id == R.id.participateQuestionBtn) {
            if (LoginManager.getInstance().isGuestAndLogin(getContext()))
                return;
            startActivity(new Intent(mContext, ParticipateInQuestionActivity.class));
        }
    }
}
