/*
 * Shows a centered tip dialog, three quarters of the screen width, with an image, title, body,
 * link text and two buttons, all filled from values stored by chained setters. initView binds the
 * views and routes clicks to onClick. initData then copies the stored values into the views, so
 * the setters take effect only if they are called before initData runs. A click on the link text,
 * cancel or confirm dismisses the dialog. Only the link text and confirm clicks notify the
 * listener.
 */
package com.beltavo.voicesdk.dialog;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.beltavo.voicebase.base.BaseDialogFragment;
import com.beltavo.voicebase.config.VoiceConfig;
import com.beltavo.voicebase.utils.ScreenUtils;
import com.beltavo.voicesdk.R;

public class VoteTipsDialog extends BaseDialogFragment implements View.OnClickListener {

    private VoteTipsDialogListener mListener;

    private ImageView tipsImage;
    private TextView tipsTitle;
    private TextView tipsContent;
    private TextView tipsText;
    private TextView cancelBtn;
    private TextView yesBtn;
    /**
     * Drawable resource id for the image. The value 0 means none was set, and the image is then
     * loaded from tipsUrl instead.
     */
    private int tips = 0;
    private String tipsUrl;
    private String tipsTitleStr;
    private String tipsContentStr;
    private String tipsTextStr;
    private String cancelBtnTextStr;
    private String yesBtnTextStr;
    /**
     * The value 0 means keep the layout's title color, so a color int equal to 0 cannot be applied
     * through setTipsTitleColor.
     */
    private int tipsTitleColor = 0;

    @Override
    protected int setLayoutId() {
        return R.layout.dialog_vote_tips_vs;
    }

    @Override
    protected int setDialogWidth() {
        return (int) (ScreenUtils.getAppScreenWidth() * 0.75f);
    }

    @Override
    protected int setGravity() {
        return Gravity.CENTER;
    }

    @Override
    protected void initView(View view) {
        tipsImage = view.findViewById(R.id.tipsImage);
        tipsTitle = view.findViewById(R.id.tipsTitle);
        tipsContent = view.findViewById(R.id.tipsContent);
        tipsText = view.findViewById(R.id.tipsText);
        cancelBtn = view.findViewById(R.id.cancelBtn);
        yesBtn = view.findViewById(R.id.yesBtn);

        tipsText.setOnClickListener(this);
        cancelBtn.setOnClickListener(this);
        yesBtn.setOnClickListener(this);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        // A nonzero resource id takes priority over the URL. With tips at 0, the image engine
        // loads tipsUrl and shows the placeholder mipmap.
        if (tips == 0) {
            VoiceConfig.getInstance().getImageLoadEngine().load(getActivity(), tipsUrl, tipsImage, R.mipmap.voice_sdk_room_cover_placeholder);
        } else {
            tipsImage.setImageResource(tips);
        }
        tipsTitle.setText(tipsTitleStr);
        if (tipsTitleColor != 0)
            tipsTitle.setTextColor(tipsTitleColor);
        // The title, content, link text and cancel button are set to GONE when their string is
        // null or empty, so unset parts collapse. The confirm button's visibility is left as the
        // layout defines it.
        tipsTitle.setVisibility(TextUtils.isEmpty(tipsTitleStr) ? View.GONE : View.VISIBLE);
        tipsContent.setText(tipsContentStr);
        tipsContent.setVisibility(TextUtils.isEmpty(tipsContentStr) ? View.GONE : View.VISIBLE);
        tipsText.setText(tipsTextStr);
        tipsText.setVisibility(TextUtils.isEmpty(tipsTextStr) ? View.GONE : View.VISIBLE);
        cancelBtn.setText(cancelBtnTextStr);
        cancelBtn.setVisibility(TextUtils.isEmpty(cancelBtnTextStr) ? View.GONE : View.VISIBLE);
        yesBtn.setText(yesBtnTextStr);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tipsText) {
            if (mListener != null)
                mListener.tipsTextClick();
        } else if (id == R.id.yesBtn) {
            if (mListener != null)
                mListener.yesBtnClick();
        }
        // Cancel has no callback and only reaches this dismiss. The listener is optional, so with
        // a null listener every handled click still closes the dialog.
        dismiss();
    }

    /**
     * Each setter only stores its value and returns this for chaining; none of them updates views
     * already filled by initData.
     */
    public VoteTipsDialog setTipsImage(int tips) {
        this.tips = tips;
        return this;
    }

    public VoteTipsDialog setTipsUrlImage(String url) {
        this.tipsUrl = url;
        return this;
    }

    public VoteTipsDialog setTipsTitle(String tipsTitleStr) {
        this.tipsTitleStr = tipsTitleStr;
        return this;
    }

    public VoteTipsDialog setTipsContent(String tipsContentStr) {
        this.tipsContentStr = tipsContentStr;
        return this;
    }

    public VoteTipsDialog setTipsTextStr(String tipsTextStr) {
        this.tipsTextStr = tipsTextStr;
        return this;
    }

    public VoteTipsDialog setCancelBtnText(String cancelBtnTextStr) {
        this.cancelBtnTextStr = cancelBtnTextStr;
        return this;
    }

    public VoteTipsDialog setYesBtnText(String yesBtnTextStr) {
        this.yesBtnTextStr = yesBtnTextStr;
        return this;
    }

    public VoteTipsDialog setTipsTitleColor(int tipsTitleColor) {
        this.tipsTitleColor = tipsTitleColor;
        return this;
    }

    public VoteTipsDialog setVoteTipsDialogListener(VoteTipsDialogListener listener) {
        mListener = listener;
        return this;
    }

    /**
     * Both callbacks run before the dialog dismisses itself.
     */
    public interface VoteTipsDialogListener {

        void tipsTextClick();

        void yesBtnClick();
    }

}
