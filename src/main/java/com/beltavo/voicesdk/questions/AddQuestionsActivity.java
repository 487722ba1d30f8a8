/*
 * Collects the settings for a new question (type, winning mode, deadline, reward or bet amount,
 * winner count, custom duration) into the static addQuestionsReq and then opens AddOptionActivity.
 * Each picker writes the chosen id into the request and resets that row's colors. The shared
 * TextWatcher clears error styling as the fields are filled in. checkData highlights every missing
 * field and sets isParameterComplete, which onClick reads before it parses the typed numbers into
 * the request. The screen closes itself when an ADD_QUESTIONS_SUCCESS event arrives on the event
 * bus.
 */
package com.beltavo.voicesdk.questions;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beltavo.voicebase.base.BaseActivity;
import com.beltavo.voicebase.event.MessageEvent;
import com.beltavo.voicebase.event.VoiceEventBus;
import com.beltavo.voicebase.helper.ConfigHelper;
import com.beltavo.voicebase.model.AddQuestionsReq;
import com.beltavo.voicebase.model.PlatformConfigInfo;
import com.beltavo.voicebase.utils.BarUtils;
import com.beltavo.voicebase.utils.KeyboardUtils;
import com.beltavo.voicebase.widget.TitleBar;
import com.beltavo.voicesdk.R;
import com.beltavo.voicesdk.model.QuestionsType;
import com.beltavo.voicesdk.utils.PickerViewHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 添加问答界面
 */

public class AddQuestionsActivity extends BaseActivity implements View.OnClickListener, TextWatcher {

    /**
     * Set to this in initViews; used as the context for the pickers and for the Intent to
     * AddOptionActivity.
     */
    private Context mContext;
    private TitleBar titleBar;

    private LinearLayout questionsTypeLayout, questionsPatternLayout, deadlineLayout, customTimeLayout,
            redDiamondLayout;
    private TextView questionsType, questionsPattern, deadline, currencyText, nextStepBtn;
    private View questionsTypeLine, questionsPatternLine, deadlineLine, customTimeLine, redDiamondLine, winnerNumberLine;
    private EditText redDiamondNumber, winnerNumber, customTime;

    /**
     * Picker sources, rebuilt each time a picker opens; the index a picker returns is looked up in
     * the same list, so its order decides which id is stored.
     */
    private List<QuestionsType> questionsTypeList = new ArrayList();
    private List<QuestionsType> questionsPatternList = new ArrayList<>();
    private List<QuestionsType> deadlineList = new ArrayList<>();

    /**
     * Read by initData and the pickers for the currency name shown in labels and hints.
     */
    private PlatformConfigInfo platformConfigInfo;
    /**
     * Reset to true at the start of every checkData call and only ever lowered inside it; onClick
     * reads it right after that call.
     */
    private boolean isParameterComplete = true;

    /**
     * Static so other classes can reach it while this screen is open; it is created in initViews
     * and set to null in onDestroy. checkData treats a type, mode or end time of 0 as not yet
     * chosen.
     */
    public static AddQuestionsReq addQuestionsReq;

    @Override
    protected void init() {
        super.init();
        BarUtils.setStatusBarLightMode(this, true);
        platformConfigInfo = ConfigHelper.getPlatformInfo();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_add_questions_vs;
    }

    @Override
    protected void initViews(View view) {
        mContext = this;
        titleBar = findViewById(R.id.titleBar);
        questionsTypeLayout = findViewById(R.id.questionsTypeLayout);
        questionsPatternLayout = findViewById(R.id.questionsPatternLayout);
        deadlineLayout = findViewById(R.id.deadlineLayout);
        questionsType = findViewById(R.id.questionsType);
        questionsTypeLine = findViewById(R.id.questionsTypeLine);
        questionsPattern = findViewById(R.id.questionsPattern);
        questionsPatternLine = findViewById(R.id.questionsPatternLine);
        deadline = findViewById(R.id.deadline);
        deadlineLine = findViewById(R.id.deadlineLine);
        customTimeLayout = findViewById(R.id.customTimeLayout);
        customTime = findViewById(R.id.customTime);
        customTimeLine = findViewById(R.id.customTimeLine);
        redDiamondLayout = findViewById(R.id.redDiamondLayout);
        redDiamondNumber = findViewById(R.id.redDiamondNumber);
        currencyText = findViewById(R.id.currencyText);
        redDiamondLine = findViewById(R.id.redDiamondLine);
        winnerNumber = findViewById(R.id.winnerNumber);
        winnerNumberLine = findViewById(R.id.winnerNumberLine);
        nextStepBtn = findViewById(R.id.nextStepBtn);

        questionsTypeLayout.setOnClickListener(this);
        questionsPatternLayout.setOnClickListener(this);
        deadlineLayout.setOnClickListener(this);
        nextStepBtn.setOnClickListener(this);
        redDiamondNumber.addTextChangedListener(this);
        winnerNumber.addTextChangedListener(this);
        customTime.addTextChangedListener(this);

        // A fresh request for each opening of the screen, replacing any earlier one.
        addQuestionsReq = new AddQuestionsReq();

        // Registered so onMessageEvent can close the screen; it is unregistered again in
        // onDestroy.
        VoiceEventBus.register(this);
    }

    @Override
    protected void initData() {
        currencyText.setText(platformConfigInfo.getCurrency());
        // The hint states the rule that the winner count may not exceed the reward amount; nothing
        // in this class enforces that rule.
        winnerNumber.setHint(String.format("输入瓜分人数不能超过奖励%s数", platformConfigInfo.getCurrency()));
    }

    @Override
    protected void initListener() {

    }


    @Override
    public void onClick(View v) {
        // Runs for every tap, so the keyboard is closed before a picker or the next screen
        // appears.
        KeyboardUtils.hideSoftInput(this);
        int id = v.getId();
        if (id == R.id.questionsTypeLayout) {
            showQuestionsTypeOptionPicker();
        } else if (id == R.id.questionsPatternLayout) {
            showQuestionsPatternOptionPicker();
        } else if (id == R.id.deadlineLayout) {
            showDeadlineOptionPicker();
        } else if (id == R.id.nextStepBtn) {
            // Validates and highlights in one pass; every number parsed below has passed the
            // non-empty check for the current type.
            checkData();
            if (!isParameterComplete) {
                return;
            }
            // Type 1 stores reward and winner count, for example "500" and "10" give reward 500
            // and rewardNum 10. Type 3 stores only the bet amount. Type 2 stores no amounts, which
            // changeQuestionsType already zeroed.
            int type = addQuestionsReq.getType();
            if (type == 1) {
                String diamondText = redDiamondNumber.getText().toString().trim();
                String winnerText = winnerNumber.getText().toString().trim();
                long reward = Long.parseLong(diamondText);
                long rewardNum = Long.parseLong(winnerText);
                addQuestionsReq.setReward(reward);
                addQuestionsReq.setRewardNum(rewardNum);
            } else if (type == 3) {
                long betAmount = Long.parseLong(redDiamondNumber.getText().toString().trim());
                addQuestionsReq.setBetAmount(betAmount);
            }
            // End time 6 is the custom-duration choice; any other choice sets countTime to 0 so a
            // value from an earlier custom entry is not carried over.
            if (addQuestionsReq.getEndTime() == 6) {
                int countTime = Integer.parseInt(customTime.getText().toString().trim());
                addQuestionsReq.setCountTime(countTime);
            } else {
                addQuestionsReq.setCountTime(0);
            }
            // The Intent carries no extras; the filled-in request stays in the static
            // addQuestionsReq.
            Intent intent = new Intent(mContext, AddOptionActivity.class);
            startActivity(intent);
        }
    }


    private void showQuestionsTypeOptionPicker() {
        questionsTypeList.clear();
        // Ids 1 to 3 match the type numbers tested in changeQuestionsType, checkData and onClick.
        questionsTypeList.add(new QuestionsType(1, String.format("有奖问答(奖励%s)", platformConfigInfo.getCurrency())));
        questionsTypeList.add(new QuestionsType(2, "无奖问答"));
        questionsTypeList.add(new QuestionsType(3, "下注投票"));
        PickerViewHelper.showOptionPicker(mContext, "选择问答类型", questionsTypeList,
                (options1, options2, options3, v) -> {
                    // options1 is the row index; here index and id differ by one, so the third row
                    // (index 2) gives id 3.
                    QuestionsType questionsType = questionsTypeList.get(options1);
                    int questionsTypeId = addQuestionsReq.getType();
                    // Picking the current type again returns early, so amounts already typed are
                    // not wiped by changeQuestionsType.
                    if (questionsType.getId() == questionsTypeId)
                        return;
                    addQuestionsReq.setType(questionsType.getId());
                    this.questionsType.setText(questionsType.getDesc());
                    changeQuestionsType(questionsType.getId());
                    // Resets the row to its normal colors, undoing a highlight left by checkData.
                    this.questionsType.setTextColor(Color.parseColor("#CCCCCC"));
                    questionsTypeLine.setBackgroundColor(Color.parseColor("#EDEDED"));
                });
    }


    /**
     * Zeroes every amount in the request and clears both number fields, because redDiamondNumber
     * means a reward for type 1 but a bet for type 3. Type 1 shows both fields, type 3 shows only
     * the amount field, and type 2 hides both. Clearing the text fires afterTextChanged, which
     * does nothing for empty text.
     */
    private void changeQuestionsType(int questionsTypeId) {
        addQuestionsReq.setReward(0);
        addQuestionsReq.setRewardNum(0);
        addQuestionsReq.setBetAmount(0);
        redDiamondNumber.setText("");
        winnerNumber.setText("");
        if (questionsTypeId == 1) {
            redDiamondLayout.setVisibility(View.VISIBLE);
            redDiamondLine.setVisibility(View.VISIBLE);
            winnerNumber.setVisibility(View.VISIBLE);
            winnerNumberLine.setVisibility(View.VISIBLE);
            redDiamondNumber.setHint(String.format("输入奖励投票获胜用户的%s数", platformConfigInfo.getCurrency()));
        } else if (questionsTypeId == 2) {
            redDiamondLayout.setVisibility(View.GONE);
            redDiamondLine.setVisibility(View.GONE);
            winnerNumber.setVisibility(View.GONE);
            winnerNumberLine.setVisibility(View.GONE);
        } else if (questionsTypeId == 3) {
            redDiamondLayout.setVisibility(View.VISIBLE);
            redDiamondLine.setVisibility(View.VISIBLE);
            winnerNumber.setVisibility(View.GONE);
            winnerNumberLine.setVisibility(View.GONE);
            redDiamondNumber.setHint(String.format("输入用户参与投票所需要下注的%s数", platformConfigInfo.getCurrency()));
        }
    }


    private void showQuestionsPatternOptionPicker() {
        questionsPatternList.clear();
        questionsPatternList.add(new QuestionsType(1, "PK获胜"));
        questionsPatternList.add(new QuestionsType(2, "答对获胜"));
        PickerViewHelper.showOptionPicker(mContext, "选择获胜模式", questionsPatternList,
                (options1, options2, options3, v) -> {
                    QuestionsType questionsType = questionsPatternList.get(options1);
                    // Unlike the type picker, choosing the same mode again simply overwrites it,
                    // since no fields depend on the mode.
                    addQuestionsReq.setMode(questionsType.getId());
                    questionsPattern.setText(questionsType.getDesc());
                    questionsPattern.setTextColor(Color.parseColor("#CCCCCC"));
                    questionsPatternLine.setBackgroundColor(Color.parseColor("#EDEDED"));
                });

    }


    private void showDeadlineOptionPicker() {
        deadlineList.clear();
        // The custom entry comes first, so the index does not equal the id: index 0 gives id 6,
        // and indices 1 to 5 give ids 1 to 5.
        deadlineList.add(new QuestionsType(6, "自定义时间"));
        deadlineList.add(new QuestionsType(1, "20分钟后"));
        deadlineList.add(new QuestionsType(2, "30分钟后"));
        deadlineList.add(new QuestionsType(3, "45分钟后"));
        deadlineList.add(new QuestionsType(4, "1小时后"));
        deadlineList.add(new QuestionsType(5, "直播结束后"));
        PickerViewHelper.showOptionPicker(mContext, "选择截止时间", deadlineList,
                (options1, options2, options3, v) -> {
                    QuestionsType questionsType = deadlineList.get(options1);
                    addQuestionsReq.setEndTime(questionsType.getId());
                    deadline.setText(questionsType.getDesc());
                    deadline.setTextColor(Color.parseColor("#CCCCCC"));
                    deadlineLine.setBackgroundColor(Color.parseColor("#EDEDED"));
                    // Only the custom choice shows the duration field; any other choice hides it
                    // and empties it, so a hidden value is never validated.
                    if (questionsType.getId() == 6) {
                        customTimeLayout.setVisibility(View.VISIBLE);
                        customTimeLine.setVisibility(View.VISIBLE);
                    } else {
                        customTimeLayout.setVisibility(View.GONE);
                        customTimeLine.setVisibility(View.GONE);
                        customTime.setText("");
                    }
                });
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Shared by all three EditTexts; it rereads every field instead of using s, so one handler
     * serves whichever field changed.
     */
    @Override
    public void afterTextChanged(Editable s) {
        String diamondText = redDiamondNumber.getText().toString().trim();
        String winnerText = winnerNumber.getText().toString().trim();
        String customTimeStr = customTime.getText().toString().trim();
        if (!TextUtils.isEmpty(diamondText)) {
            redDiamondNumber.setHintTextColor(Color.parseColor("#CCCCCC"));
            redDiamondLine.setBackgroundColor(Color.parseColor("#EDEDED"));
        }
        if (!TextUtils.isEmpty(winnerText)) {
            winnerNumber.setHintTextColor(Color.parseColor("#CCCCCC"));
            winnerNumberLine.setBackgroundColor(Color.parseColor("#EDEDED"));
        }
        if (!TextUtils.isEmpty(customTimeStr)) {
            // A non-positive custom time is erased at once; for example, typing "0" empties the
            // field, which fires this method again with empty text and stops there.
            if (Integer.parseInt(customTimeStr) <= 0) {
                customTime.setText("");
            } else {
                customTime.setHintTextColor(Color.parseColor("#CCCCCC"));
                customTimeLine.setBackgroundColor(Color.parseColor("#EDEDED"));
            }
        }
    }

    /**
     * Checks type, mode and deadline independently and does not stop at the first failure, so
     * every missing field is highlighted in a single tap.
     */
    private void checkData() {
        isParameterComplete = true;
        int questionsTypeId = addQuestionsReq.getType();
        if (questionsTypeId == 0) {
            questionsType.setTextColor(Color.parseColor("#FD5151"));
            questionsTypeLine.setBackgroundColor(Color.parseColor("#FD5151"));
            isParameterComplete = false;
        } else {
            String diamondText = redDiamondNumber.getText().toString().trim();
            String winnerText = winnerNumber.getText().toString().trim();
            // Type 2 needs no amounts, so only types 1 and 3 check the number fields.
            if (questionsTypeId == 1) {
                if (TextUtils.isEmpty(diamondText)) {
                    redDiamondNumber.setHintTextColor(Color.parseColor("#FD5151"));
                    redDiamondLine.setBackgroundColor(Color.parseColor("#FD5151"));
                    isParameterComplete = false;
                }
                if (TextUtils.isEmpty(winnerText)) {
                    winnerNumber.setHintTextColor(Color.parseColor("#FD5151"));
                    winnerNumberLine.setBackgroundColor(Color.parseColor("#FD5151"));
                    isParameterComplete = false;
                }
            } else if (questionsTypeId == 3) {
                if (TextUtils.isEmpty(diamondText)) {
                    redDiamondNumber.setHintTextColor(Color.parseColor("#FD5151"));
                    redDiamondLine.setBackgroundColor(Color.parseColor("#FD5151"));
                    isParameterComplete = false;
                }
            }

        }


        int modeId = addQuestionsReq.getMode();
        if (modeId == 0) {
            questionsPattern.setTextColor(Color.parseColor("#FD5151"));
            questionsPatternLine.setBackgroundColor(Color.parseColor("#FD5151"));
            isParameterComplete = false;
        }


        int deadlineId = addQuestionsReq.getEndTime();
        if (deadlineId == 0) {
            deadline.setTextColor(Color.parseColor("#FD5151"));
            deadlineLine.setBackgroundColor(Color.parseColor("#FD5151"));
            isParameterComplete = false;
        } else if (deadlineId == 6) {
            String customTimeStr = customTime.getText().toString().trim();
            if (!TextUtils.isEmpty(customTimeStr)) {
                if (Integer.parseInt(customTimeStr) <= 0) {
                    customTime.setHintTextColor(Color.parseColor("#FD5151"));
                    customTimeLine.setBackgroundColor(Color.parseColor("#FD5151"));
                    isParameterComplete = false;
                }
            } else {
                customTime.setHintTextColor(Color.parseColor("#FD5151"));
                customTimeLine.setBackgroundColor(Color.parseColor("#FD5151"));
                isParameterComplete = false;
            }

        }

    }

    /**
     * Delivered on the main thread because it finishes the activity; every event type other than
     * ADD_QUESTIONS_SUCCESS is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        switch (messageEvent.getEventType()) {
            case MessageEvent.ADD_QUESTIONS_SUCCESS:
                finish();
                break;
        }


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the static request so it does not outlive the screen that created it.
        addQuestionsReq = null;
        VoiceEventBus.unregister(this);
    }

}
