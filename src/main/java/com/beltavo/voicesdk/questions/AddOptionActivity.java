/*
 * Builds the option step of a vote question: a title, two fixed options and at most two extra
 * AddOptionView rows, plus a picker for the settle option in mode 2. Every choice is written into
 * the static AddQuestionsActivity.addQuestionsReq, which this screen both reads and changes and
 * which must already be set before it opens. A click first validates through checkOptionData or
 * checkData, which paint missing fields red and leave isOptionComplete false, and only then opens
 * the picker or submits. After a successful submit is confirmed, the shared request is set to
 * null, a success event is posted and the screen closes.
 */
package com.beltavo.voicesdk.questions;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.beltavo.voicebase.base.BaseActivity;
import com.beltavo.voicebase.dialog.DefHintDialog;
import com.beltavo.voicebase.event.MessageEvent;
import com.beltavo.voicebase.event.VoiceEventBus;
import com.beltavo.voicebase.exception.ApiHttpException;
import com.beltavo.voicebase.helper.ConfigHelper;
import com.beltavo.voicebase.manage.CallbackManager;
import com.beltavo.voicebase.model.PlatformConfigInfo;
import com.beltavo.voicebase.network.HttpRequest;
import com.beltavo.voicebase.network.HttpSubscriber;
import com.beltavo.voicebase.utils.BarUtils;
import com.beltavo.voicebase.utils.KeyboardUtils;
import com.beltavo.voicebase.utils.RxUtils;
import com.beltavo.voicebase.utils.ToastUtils;
import com.beltavo.voicebase.widget.TitleBar;
import com.beltavo.voicesdk.R;
import com.beltavo.voicesdk.dialog.QuestionsTipsDialog;
import com.beltavo.voicesdk.model.QuestionsType;
import com.beltavo.voicesdk.simple.SimpleTextWatcher;
import com.beltavo.voicesdk.utils.PickerViewHelper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import rx.Subscription;

/**
 * 描述：添加投票选项
 */
public class AddOptionActivity extends BaseActivity implements View.OnClickListener {
    private Context mContext;
    private Subscription subscribe;
    private int mode;
    private TitleBar titleBar;
    private EditText title;
    private TextView titleNumber;
    private View titleLine;
    private EditText option1;
    private TextView optionNumber1;
    private View optionLine1;
    private EditText option2;
    private TextView optionNumber2;
    private View optionLine2;
    private LinearLayout addOptionLayout;
    private TextView addOptionBtn;
    private SwitchCompat otherOptionSw;
    private LinearLayout settleOptionLayout;
    private TextView settleOption;
    private View settleOptionLine;
    private TextView submitBtn;
    private PlatformConfigInfo platformConfigInfo;

    /**
     * Trimmed texts cached by the watchers below. They stay null until the first edit, and
     * TextUtils.isEmpty treats null as empty, so an untouched field fails validation.
     */
    private String titleString, optionString1, optionString2;
    //选择胜利选项
    private List<QuestionsType> correctOptionList = new ArrayList<>();
    /**
     * Result of the last validation. checkOptionData resets it to true before checking, so a false
     * left from an earlier click never blocks a later one.
     */
    private boolean isOptionComplete = true;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_add_option_vs;
    }

    @Override
    protected void initViews(View view) {
        mContext = this;
        titleBar = findViewById(R.id.titleBar);
        title = findViewById(R.id.title);
        titleNumber = findViewById(R.id.titleNumber);
        titleLine = findViewById(R.id.titleLine);
        option1 = findViewById(R.id.option1);
        optionNumber1 = findViewById(R.id.optionNumber1);
        optionLine1 = findViewById(R.id.optionLine1);
        option2 = findViewById(R.id.option2);
        optionNumber2 = findViewById(R.id.optionNumber2);
        optionLine2 = findViewById(R.id.optionLine2);
        addOptionLayout = findViewById(R.id.addOptionLayout);
        addOptionBtn = findViewById(R.id.addOptionBtn);
        otherOptionSw = findViewById(R.id.otherOptionSw);
        settleOptionLayout = findViewById(R.id.settleOptionLayout);
        settleOption = findViewById(R.id.settleOption);
        submitBtn = findViewById(R.id.submitBtn);
        settleOptionLine = findViewById(R.id.settleOptionLine);

        addOptionBtn.setOnClickListener(this);
        settleOptionLayout.setOnClickListener(this);
        submitBtn.setOnClickListener(this);

        //选择正确的答案Position
        AddQuestionsActivity.addQuestionsReq.setSettleOption(-1);
        //是否开启其他选项
        otherOptionSw.setOnCheckedChangeListener((compoundButton, b) -> {
            KeyboardUtils.hideSoftInput(AddOptionActivity.this);
            // Stores 1 when the switch is on and 0 when it is off. The request is written only
            // here, so if the switch is never touched the request keeps whatever value it already
            // held.
            AddQuestionsActivity.addQuestionsReq.setOtherOption(b ? 1 : 0);
        });

        // Read once per screen. Mode 2 is the only mode that shows the settle row and, in
        // checkData, requires a settle choice.
        mode = AddQuestionsActivity.addQuestionsReq.getMode();
        settleOptionLayout.setVisibility(mode == 2 ? View.VISIBLE : View.GONE);
    }


    @Override
    protected void initListener() {
        // Each of the three watchers refreshes its cached trimmed text and its counter, then
        // clears any settle choice and resets its field from the red error colours to the normal
        // ones. Editing the title also drops the settle choice, the same as editing a fixed
        // option.
        title.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                titleString = title.getText().toString().trim();
                titleNumber.setText(String.format("%s/50", titleString.length()));
                // The counter turns red once the trimmed length reaches 50. Nothing in this code
                // cuts the text to that length.
                titleNumber.setTextColor(titleString.length() < 50 ? Color.parseColor("#CCCCCC") : Color.parseColor("#FC3434"));
                clearCorrectOption();
                title.setTextColor(Color.parseColor("#CCCCCC"));
                titleLine.setBackgroundColor(Color.parseColor("#EDEDED"));
            }
        });
        option1.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                optionString1 = option1.getText().toString().trim();
                optionNumber1.setText(String.format("%s/10", optionString1.length()));
                // Counts against 10 after trimming. For example, a ten-character text shows 10/10
                // in red, while nine characters stay grey.
                optionNumber1.setTextColor(optionString1.length() < 10 ? Color.parseColor("#CCCCCC") : Color.parseColor("#FC3434"));
                clearCorrectOption();
                option1.setTextColor(Color.parseColor("#CCCCCC"));
                optionLine1.setBackgroundColor(Color.parseColor("#EDEDED"));
            }
        });
        option2.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                optionString2 = option2.getText().toString().trim();
                optionNumber2.setText(String.format("%s/10", optionString2.length()));
                optionNumber2.setTextColor(optionString2.length() < 10 ? Color.parseColor("#CCCCCC") : Color.parseColor("#FC3434"));
                clearCorrectOption();
                option2.setTextColor(Color.parseColor("#CCCCCC"));
                optionLine2.setBackgroundColor(Color.parseColor("#EDEDED"));
            }
        });
    }

    @Override
    protected void init() {
        super.init();
        BarUtils.setStatusBarLightMode(this, true);   //设置状态栏高亮
        platformConfigInfo = ConfigHelper.getPlatformInfo();
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onClick(View v) {
        KeyboardUtils.hideSoftInput(this);
        int i = v.getId();
        if (i == R.id.addOptionBtn) {
            addOptionView();

        } else if (i == R.id.settleOptionLayout) {
            // The picker opens only after checkOptionData passes, because its first two labels are
            // built from the fixed option texts.
            checkOptionData();
            if (isOptionComplete) {
                showCorrectOptionPicker();
            }

        } else if (i == R.id.submitBtn) {
            // checkData adds the mode 2 settle requirement on top of checkOptionData. addQuestions
            // can still refuse the submit if options repeat.
            checkData();
            if (isOptionComplete) {
                addQuestions();
            }

        }
    }

    /**
     * The new row's hint is numbered as the current child count plus 3, so the first extra row
     * shows option 3 and the second shows option 4. The add button hides once two rows exist,
     * which caps the extra rows at two.
     */
    private void addOptionView() {
        AddOptionView addOptionView = new AddOptionView(mContext);
        addOptionView.setOptionData(String.format("输入投票选项%s", addOptionLayout.getChildCount() + 3))
                .setAddOptionViewListener(view -> {
                    // After a removal, each remaining row's hint is set to the child count plus 2.
                    // With one row left that gives 3, which matches its new place. A removal also
                    // shifts the picker indices, so the settle choice is cleared.
                    addOptionLayout.removeView(view);
                    addOptionBtn.setVisibility(addOptionLayout.getChildCount() >= 2 ? View.GONE : View.VISIBLE);
                    for (int i = 0; i < addOptionLayout.getChildCount(); i++) {
                        AddOptionView addOptionView1 = ((AddOptionView) addOptionLayout.getChildAt(i));
                        addOptionView1.setOptionData(String.format("输入投票选项%s", addOptionLayout.getChildCount() + 2));
                    }
                    clearCorrectOption();
                });
        addOptionLayout.addView(addOptionView);
        addOptionBtn.setVisibility(addOptionLayout.getChildCount() >= 2 ? View.GONE : View.VISIBLE);
    }


    /**
     * Checks only the title and the two fixed options, because extra rows may stay empty and are
     * skipped later. All three fields are checked without stopping at the first gap, so every
     * missing field turns red in a single pass.
     */
    private void checkOptionData() {
        isOptionComplete = true;
        if (TextUtils.isEmpty(titleString)) {
            title.setTextColor(Color.parseColor("#FD5151"));
            titleLine.setBackgroundColor(Color.parseColor("#FD5151"));
            isOptionComplete = false;
        }
        if (TextUtils.isEmpty(optionString1)) {
            option1.setTextColor(Color.parseColor("#FD5151"));
            optionLine1.setBackgroundColor(Color.parseColor("#FD5151"));
            isOptionComplete = false;
        }
        if (TextUtils.isEmpty(optionString2)) {
            option2.setTextColor(Color.parseColor("#FD5151"));
            optionLine2.setBackgroundColor(Color.parseColor("#FD5151"));
            isOptionComplete = false;
        }
    }

    private void showCorrectOptionPicker() {
        // Rebuilt on every open because the option texts may have changed. Empty extra rows are
        // skipped but keep their display number. For example, extras "" and "X" give three
        // entries, and the last one is labelled 选项4 at index 2.
        correctOptionList.clear();
        correctOptionList.add(new QuestionsType(0, String.format("选项%s“%s”", 1, optionString1)));
        correctOptionList.add(new QuestionsType(0, String.format("选项%s“%s”", 2, optionString2)));
        for (int i = 0; i < addOptionLayout.getChildCount(); i++) {
            AddOptionView addOptionView1 = ((AddOptionView) addOptionLayout.getChildAt(i));
            String optionText = addOptionView1.getOptionText();
            if (!TextUtils.isEmpty(optionText)) {
                correctOptionList.add(new QuestionsType(0, String.format("选项%s“%s”", i + 3, optionText)));
            }
        }
        PickerViewHelper.showOptionPicker(mContext, "选择投票正确的选项", correctOptionList, (index1, index2, index3, v) -> {
            QuestionsType questionsType = correctOptionList.get(index1);
            // Stores the index into this picker list, not the option's display number, so it can
            // differ from that number when an extra row is empty.
            AddQuestionsActivity.addQuestionsReq.setSettleOption(index1);
            settleOption.setText(questionsType.getDesc());
            settleOption.setTextColor(Color.parseColor("#CCCCCC"));
            settleOptionLine.setBackgroundColor(Color.parseColor("#EDEDED"));
        });
    }

    private void clearCorrectOption() {
        // -1 marks "no settle choice", and checkData treats it as missing in mode 2.
        AddQuestionsActivity.addQuestionsReq.setSettleOption(-1);
        settleOption.setText("请选择");
    }


    /**
     * 校验数据
     */
    private void checkData() {
        checkOptionData();
        if (mode == 2) {
            int settle = AddQuestionsActivity.addQuestionsReq.getSettleOption();
            // Only a choice that was actually made is re-checked. -1 goes straight to the
            // missing-choice test below.
            if (settle != -1 && isSettleOptionStale(settle)) {
                clearCorrectOption();
            }
            // Read again because the stale check above may have just reset the value to -1.
            if (AddQuestionsActivity.addQuestionsReq.getSettleOption() == -1) {
                settleOption.setTextColor(Color.parseColor("#FD5151"));
                settleOptionLine.setBackgroundColor(Color.parseColor("#FD5151"));
                isOptionComplete = false;
            }
        }
    }


    /**
     * Extra option edits do not clear the settle option, so its label is rebuilt and compared.
     */
    private boolean isSettleOptionStale(int index) {
        // Labels are built exactly as in showCorrectOptionPicker, so when nothing has changed the
        // same index points to the same label.
        List<String> labels = new ArrayList<>();
        labels.add(String.format("选项%s“%s”", 1, optionString1));
        labels.add(String.format("选项%s“%s”", 2, optionString2));
        for (int i = 0; i < addOptionLayout.getChildCount(); i++) {
            String optionText = ((AddOptionView) addOptionLayout.getChildAt(i)).getOptionText();
            if (!TextUtils.isEmpty(optionText)) {
                labels.add(String.format("选项%s“%s”", i + 3, optionText));
            }
        }
        // The choice is stale when the index falls past the end of the rebuilt list or the rebuilt
        // label differs from the shown text. For example, if index 2 was picked as 选项3“A” and that
        // row is then edited to B, the rebuilt label is 选项3“B”, which no longer matches.
        return index >= labels.size() || !labels.get(index).equals(settleOption.getText().toString());
    }

    /**
     * 发布话题
     */
    private void addQuestions() {
        //问题
        AddQuestionsActivity.addQuestionsReq.setTitle(titleString);
        // Cleared first so that a repeated submit, such as one after a failed request, does not
        // add the options to the list a second time.
        AddQuestionsActivity.addQuestionsReq.getOption().clear();
        //选项1
        AddQuestionsActivity.addQuestionsReq.getOption().add(optionString1);
        //选项2
        AddQuestionsActivity.addQuestionsReq.getOption().add(optionString2);
        //其他选项
        for (int i = 0; i < addOptionLayout.getChildCount(); i++) {
            AddOptionView addOptionView1 = ((AddOptionView) addOptionLayout.getChildAt(i));
            String optionText = addOptionView1.getOptionText();
            // Empty extra rows are left out, so the option list can be shorter than the number of
            // rows.
            if (!TextUtils.isEmpty(optionText)) {
                AddQuestionsActivity.addQuestionsReq.getOption().add(optionText);
            }
        }

        List<String> option = AddQuestionsActivity.addQuestionsReq.getOption();
        // Comparing the list size with the set size catches any exact repeat after trimming. For
        // example, A, B, A gives 3 against 2. When this check stops the submit, the request still
        // holds the rebuilt options.
        Set<String> set = new HashSet<String>(option);
        if(option.size() != set.size()){
            ToastUtils.toastS("投票选项不能重复");
            return;
        }

        // Cancels any request still running, so that only one response updates this screen.
        if (subscribe != null) {
            subscribe.unsubscribe();
        }
        showLoadingDialog();
        subscribe = HttpRequest.getApiImpl().addQuestions(AddQuestionsActivity.addQuestionsReq)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribe(new HttpSubscriber<Boolean>() {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        dismissLoadingDialog();
                        QuestionsTipsDialog dialog = new QuestionsTipsDialog();
                        // Only type 1 adds the reward amount and platform currency to the dialog.
                        // platformConfigInfo comes from init and is used without a null check.
                        if (AddQuestionsActivity.addQuestionsReq.getType() == 1) {
                            dialog.setTipsContent(String.format("已扣除你语音房%s%s", AddQuestionsActivity.addQuestionsReq.getReward(),
                                    platformConfigInfo.getCurrency()));
                        }
                        dialog.setIsCancelable(false)
                                .setTipsImage(R.mipmap.popovers_tick_normal_vs)
                                .setTipsTitle("问答添加成功")
                                .setYesBtnText("确定")
                                .setQuestionsTipsDialogListener(() -> {
                                    // The shared request is cleared only after the user confirms.
                                    // Listeners then receive ADD_QUESTIONS_SUCCESS before this
                                    // screen finishes.
                                    AddQuestionsActivity.addQuestionsReq = null;
                                    VoiceEventBus.post(new MessageEvent(MessageEvent.ADD_QUESTIONS_SUCCESS));
                                    finish();
                                })
                                .show(getSupportFragmentManager(), "questionsTipsDialog");

                    }

                    @Override
                    protected void onError(ApiHttpException e) {
                        dismissLoadingDialog();
                        ToastUtils.toastS(e.getMessage());
                        // An error code of "10002" also opens the showTipsDialog dialog after the
                        // toast.
                        if ("10002".equals(e.getErrorCode())) {
                            showTipsDialog();
                        }
                    }
                });
    }


    /**
     * Not cancellable. Its confirm button passes this activity to CallbackManager's
     * callExchangeCoin.
     */
    private void showTipsDialog() {
        new QuestionsTipsDialog()
                .setIsCancelable(false)
                .setTipsImage(R.mipmap.error_tick_normal_vs)
                .setTipsTitle("问答添加失败")
                .setTipsContent("语音房钱包余额不足")
                .setCancelBtnTextStr("取消")
                .setYesBtnText("立即兑换")
                .setQuestionsTipsDialogListener(() -> CallbackManager.getInstance().callExchangeCoin(this))
                .show(getSupportFragmentManager(), "questionsTipsDialog");
    }

    /**
     * 弹出充值对话框
     */
    private void showExchangeDialog() {
        // The right button passes this activity to CallbackManager's callExchangeCoin, the same
        // call the tips dialog makes.
        new DefHintDialog.DefHintBuilder()
                .content("账户余额不足，请立即充值！")
                .leftButtonText("算了")
                .rightButtonText("立即充值")
                .onRightButtonClickListener(dialog -> {
                    CallbackManager.getInstance().callExchangeCoin(this);
                    return false;
                })
                .build()
                .show(getSupportFragmentManager(), "Exchange");
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling here stops the HTTP callbacks from showing dialogs or finishing an activity
        // that is already destroyed.
        if (subscribe != null) {
            subscribe.unsubscribe();
        }
    }
}
