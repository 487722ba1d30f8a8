/*
 * Centered yes/cancel prompt that is configured through chained setters before it is shown. The
 * setters only store values, and initData copies them into the views. It hides the title, the
 * content and the cancel button when their text is empty, while the yes button stays visible. Both
 * buttons close the dialog, and only the yes button first calls QuestionsTipsDialogListener.
 */
package com.beltavo.voicesdk.dialog;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.beltavo.voicebase.base.BaseDialogFragment;
import com.beltavo.voicebase.utils.ScreenUtils;
import com.beltavo.voicesdk.R;

public class QuestionsTipsDialog extends BaseDialogFragment implements View.OnClickListener {
    private ImageView tipsImage;
    private TextView tipsTitle, tipsContent, cancelBtn, yesBtn;
    private int tips;
    private String tipsTitleStr, tipsContentStr, cancelBtnTextStr, yesBtnTextStr;
    private QuestionsTipsDialogListener mListener;


    /**
     * Defaults to true; initData applies it to both back-press and outside-touch cancelling.
     */
    private boolean isCancelable = true;

    @Override
    protected int setDialogWidth() {
        // 75% of the app screen width, truncated: 1080 px gives 810 px.
        return (int) (ScreenUtils.getAppScreenWidth()*0.75f);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.dialog_questions_tips_vs;
    }

    @Override
    protected void initView(View view) {
        tipsImage = view.findViewById(R.id.tipsImage);
        tipsTitle = view.findViewById(R.id.tipsTitle);
        tipsContent = view.findViewById(R.id.tipsContent);
        cancelBtn = view.findViewById(R.id.cancelBtn);
        yesBtn = view.findViewById(R.id.yesBtn);
        cancelBtn.setOnClickListener(this);
        yesBtn.setOnClickListener(this);

    }

    @Override
    protected void initData() {
        // Guarded because getDialog() can return null; without a dialog the cancel flags are
        // skipped.
        if (getDialog() != null) {
            getDialog().setCanceledOnTouchOutside(isCancelable);
            getDialog().setCancelable(isCancelable);
        }
        // tips is a drawable resource id stored by setTipsImage.
        tipsImage.setImageResource(tips);
        tipsTitle.setText(tipsTitleStr);
        tipsTitle.setVisibility(TextUtils.isEmpty(tipsTitleStr) ? View.GONE : View.VISIBLE);
        tipsContent.setText(tipsContentStr);
        tipsContent.setVisibility(TextUtils.isEmpty(tipsContentStr) ? View.GONE : View.VISIBLE);
        cancelBtn.setText(cancelBtnTextStr);
        // An empty or null cancel text hides the button, leaving a dialog with one button.
        cancelBtn.setVisibility(TextUtils.isEmpty(cancelBtnTextStr) ? View.GONE : View.VISIBLE);
        yesBtn.setText(yesBtnTextStr);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected int setGravity() {
        return Gravity.CENTER;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The listener runs before dismiss, and a null listener is skipped. Any other clicked id,
        // here the cancel button, only dismisses.
        if (id == R.id.yesBtn) {
            if (mListener!=null){
                mListener.yesBtnClick();
            }
        }
        dismiss();
    }

    /**
     * Each setter returns this for chaining and has to be called before the views are filled,
     * since the values reach the views only in initData.
     */
    public QuestionsTipsDialog setIsCancelable(boolean isCancelable) {
        this.isCancelable = isCancelable;
        return this;
    }

    public QuestionsTipsDialog setTipsImage(int tips) {
        this.tips = tips;
        return this;
    }

    public QuestionsTipsDialog setTipsTitle(String tipsTitleStr) {
        this.tipsTitleStr = tipsTitleStr;
        return this;
    }

    public QuestionsTipsDialog setTipsContent(String tipsContentStr) {
        this.tipsContentStr = tipsContentStr;
        return this;
    }

    public QuestionsTipsDialog setCancelBtnTextStr(String cancelBtnTextStr) {
        this.cancelBtnTextStr = cancelBtnTextStr;
        return this;
    }

    public QuestionsTipsDialog setYesBtnText(String yesBtnTextStr) {
        this.yesBtnTextStr = yesBtnTextStr;
        return this;
    }

    public QuestionsTipsDialog setQuestionsTipsDialogListener(QuestionsTipsDialogListener questionsTipsDialogListener) {
        this.mListener = questionsTipsDialogListener;
        return this;
    }



    public interface QuestionsTipsDialogListener{
        void yesBtnClick();
    }
}
