/*
 * Binds each guess entry into a list row: creator, title, reward pool, status badge, option labels
 * with a ratio bar, and, for a signed-in user, a stake field with a projected payout and a button
 * that places the wager. The chosen option and the typed stake are kept on the item's guess info
 * rather than in the views, so convert can rebuild a recycled row from the item alone, and clicks
 * change the item and then call notifyItemChanged to redraw it. setOptionType picks the extras:
 * mode 1 lets the avatar open a live room and mode 3 shows the bet and settlement block.
 * guessWager sends the bet and, on success, swaps in the server's guess info and posts an EventBus
 * event; when the server answers with code users_diamond_not_enough it offers a dialog that leads
 * to the exchange screen.
 */
package com.briviria.live.ui.guessing.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.KeyboardUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.reflect.TypeToken;
import com.briviria.live.R;
import com.briviria.live.dialog.ConfirmDialog;
import com.briviria.live.modle.GuessListBean;
import com.briviria.live.modle.NetJsonBean;
import com.briviria.live.modle.OnSuccess;
import com.briviria.live.newtwork.AnchorImpl;
import com.briviria.live.ui.activity.login.LoginActivity;
import com.briviria.live.ui.liveplayer.view.DensityUtils;
import com.briviria.live.ui.myaccount.ExchangeCenterActivity;
import com.briviria.live.utils.GlideUtil;
import com.briviria.live.utils.GsonTool;
import com.briviria.live.utils.HthRecommendUtil;
import com.briviria.live.utils.IntentStart;
import com.briviria.live.utils.MessageEvent;
import com.briviria.live.utils.SignOutUtil;
import com.briviria.live.utils.SimpEditText;
import com.briviria.live.utils.ToastUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Each row is inflated from item_guessing. Per-row user state (selected option id, typed stake)
 * lives on the bound item, never only in the views, because rows are recycled between items.
 */
public class GuessingAdapter extends BaseQuickAdapter<GuessListBean.DataListBean, BaseViewHolder> {

    /**
     * Used for image loading, drawables, toasts and starting activities, so it should be an
     * Activity context for startActivity to work without extra flags.
     */
    private Context mContext;
    /**
     * Mode chosen by the host screen and read on every bind and on avatar clicks: 1 enables the
     * live-room jump and 3 shows the result block. It starts at 0, which enables neither.
     */
    private int optionType;

    /**
     * One request helper per adapter, shared by every wager this adapter sends.
     */
    private AnchorImpl mAnchorImpl = new AnchorImpl();

    /**
     * Read once when the adapter is built; updateLoginId re-reads it after the signed-in user
     * changes.
     */
    String loginUserId = SignOutUtil.getUserId();

    /**
     * The list is handed to BaseQuickAdapter, which owns it; getData() later returns it for the
     * position lookup in guessWager.
     */
    public GuessingAdapter(List<GuessListBean.DataListBean> data, Context context) {
        super(R.layout.item_guessing, data);
        mContext = context;
    }

    /**
     * Takes effect on the next bind of each row, so callers normally refresh the list after
     * changing it.
     */
    public void setOptionType(int optionType) {
        this.optionType = optionType;
    }

    public void updateLoginId() {
        loginUserId = SignOutUtil.getUserId();
    }

    /**
     * Fills a row from the item, then attaches every listener on each bind so the closures capture
     * this bind's item and holder. The view updates sit in a try block, so a missing field such as
     * null user info stops the remaining view updates for that row, but the listeners below are
     * still attached.
     */
    @Override
    protected void convert(BaseViewHolder helper, GuessListBean.DataListBean item) {
        // Tags the stake field with the item it now shows. A text watcher attached during an
        // earlier bind of this recycled view then finds a different tag and does not write into
        // its own item when setText below fires it.
        helper.getView(R.id.wagerSize).setTag(R.id.wagerSize, item);
        try {
            GlideUtil.showNetCircleImg(mContext, item.getUserInfo().getAvatar(), (ImageView) helper.getView(R.id.ivHead));
            helper.setText(R.id.userName, item.getUserInfo().getUsername() + "发起竞猜");
            helper.setText(R.id.dateFormat, item.getGuessInfo().getDateFormat());
            helper.setText(R.id.title, item.getGuessInfo().getTitle());

            String rewardPool = item.getGuessInfo().getRewardPool();
            // The prefix is four characters, so the span runs from 4 to the end of the amount plus
            // the two-character unit. For a pool of "120" the text is nine characters long and
            // indices 4 to 9 ("120" and the unit) turn red.
            SpannableString spannableString = new SpannableString(String.format("累积奖池%s宝石", rewardPool));
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FF3434")), 4, 4 + rewardPool.length() + 2, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            helper.setText(R.id.rewardPool, spannableString);

            int guessState = item.getGuessInfo().getGuessStatus();
            TextView guessingState = helper.getView(R.id.guessingState);
            // mutate() gives this row its own drawable state; without it, setColor would repaint
            // the shared background of every other row inflated from the same resource.
            GradientDrawable guessingStateBackground = (GradientDrawable) guessingState.getBackground().mutate();
            // Status values other than 1 to 5 leave the label's text and colour as the recycled
            // view last had them.
            switch (guessState) {
                case 1:
                    helper.setText(R.id.guessingState, "进行中");
                    guessingStateBackground.setColor(Color.parseColor("#00BD7E"));
                    break;
                case 2:
                    helper.setText(R.id.guessingState, "封盘中");
                    guessingStateBackground.setColor(Color.parseColor("#FF3434"));
                    break;
                case 3:
                    helper.setText(R.id.guessingState, "已作废");
                    guessingStateBackground.setColor(Color.parseColor("#6E6E6E"));
                    break;
                case 4:
                    helper.setText(R.id.guessingState, "已流局");
                    guessingStateBackground.setColor(Color.parseColor("#6E6E6E"));
                    break;
                case 5:
                    helper.setText(R.id.guessingState, "已结算");
                    guessingStateBackground.setColor(Color.parseColor("#E0E0E0"));
                    break;
            }

            int guessResultStatus = item.getGuessInfo().getGuessResultStatus();
            switch (guessResultStatus) {
                case 0://下注错误
                    helper.setImageResource(R.id.guessResultStatus, R.mipmap.guessing_error_icon);
                    helper.setGone(R.id.guessResultStatus, true);
                    break;
                case 1://下注正确
                    helper.setImageResource(R.id.guessResultStatus, R.mipmap.guessing_correct);
                    helper.setGone(R.id.guessResultStatus, true);
                    break;
                case 2://已下注
                    helper.setImageResource(R.id.guessResultStatus, R.mipmap.guessing_bet_icon);
                    helper.setGone(R.id.guessResultStatus, true);
                    break;
                case 3://未下注
                    helper.setGone(R.id.guessResultStatus, false);
                    break;
            }

            // The stake area is shown and the three labels are clickable only while the guess is
            // in state 1 and the user has result status 3; otherwise the labels just display
            // ratios.
            helper.setGone(R.id.wagerLayout, guessState == 1 && guessResultStatus == 3);
            helper.getView(R.id.labelName1).setEnabled(guessState == 1 && guessResultStatus == 3);
            helper.getView(R.id.labelName2).setEnabled(guessState == 1 && guessResultStatus == 3);
            helper.getView(R.id.labelName3).setEnabled(guessState == 1 && guessResultStatus == 3);

            ProgressBar progressBar = helper.getView(R.id.progress_bar);
            // The count is a string, so only the exact text "0" selects the alternate bar
            // drawable.
            if (TextUtils.equals(item.getGuessInfo().getParticipantCount(), "0")) {
                progressBar.setProgressDrawable(ContextCompat.getDrawable(mContext, R.drawable.progress_bar2));
            } else {
                progressBar.setProgressDrawable(ContextCompat.getDrawable(mContext, R.drawable.progress_bar));
            }

            List<GuessListBean.DataListBean.GuessInfoBean.OptionListBean> optionList = item.getGuessInfo().getOptionList();
            // Since && binds tighter than ||, this hides the answer, bar and percentage areas when
            // the list is null or has any size other than 2 or 3.
            if (optionList == null || (optionList.size() != 2) && optionList.size() != 3) {
                helper.setGone(R.id.answerLayout, false);
                helper.setGone(R.id.progress_bar, false);
                helper.setGone(R.id.percentageLayout, false);
            } else {
                helper.setGone(R.id.answerLayout, true);
                helper.setGone(R.id.progress_bar, true);
                helper.setGone(R.id.percentageLayout, true);

                // Two options fill slots 1 and 3 and hide the middle slot and its ratio, showing
                // the vs image in its place; three options fill all slots and hide the vs image.
                if (optionList.size() == 2) {
                    helper.setGone(R.id.labelLayout2, false);
                    helper.setGone(R.id.vsImage, true);
                    helper.setGone(R.id.portionRatio2, false);

                    helper.setText(R.id.labelName1, optionList.get(0).getLabelName());
                    helper.setText(R.id.portionRatio1, optionList.get(0).getPortionRatio() + "%");
                    helper.setText(R.id.labelName3, optionList.get(1).getLabelName());
                    helper.setText(R.id.portionRatio3, optionList.get(1).getPortionRatio() + "%");

                    // With two options the secondary layer is zeroed so a value left from a
                    // three-option row does not remain on this recycled bar.
                    progressBar.setProgress(optionList.get(0).getPortionRatio());
                    progressBar.setSecondaryProgress(0);
                } else {
                    helper.setGone(R.id.labelLayout2, true);
                    helper.setGone(R.id.vsImage, false);
                    helper.setGone(R.id.portionRatio2, true);

                    helper.setText(R.id.labelName1, optionList.get(0).getLabelName());
                    helper.setText(R.id.portionRatio1, optionList.get(0).getPortionRatio() + "%");
                    helper.setText(R.id.labelName2, optionList.get(1).getLabelName());
                    helper.setText(R.id.portionRatio2, optionList.get(1).getPortionRatio() + "%");
                    helper.setText(R.id.labelName3, optionList.get(2).getLabelName());
                    helper.setText(R.id.portionRatio3, optionList.get(2).getPortionRatio() + "%");

                    progressBar.setProgress(optionList.get(0).getPortionRatio());
                    // The layers are cumulative: with ratios 30, 50 and 20 the primary layer
                    // reaches 30 and the secondary 80, leaving the last 20 of the bar to the third
                    // option's colour.
                    progressBar.setSecondaryProgress(optionList.get(0).getPortionRatio() + optionList.get(1).getPortionRatio());
                }
            }

            // Selection is cleared first because the view may still show a previous item's choice.
            // If no option matches the stored id (0 means none chosen), all three stay unselected.
            helper.getView(R.id.labelName1).setSelected(false);
            helper.getView(R.id.labelName2).setSelected(false);
            helper.getView(R.id.labelName3).setSelected(false);
            int userChooseOptionId = item.getGuessInfo().getUserChooseOptionId();
            for (int i = 0; optionList != null && i < optionList.size(); i++) {
                if (optionList.get(i).getOptionId() == userChooseOptionId) {
                    // The slot mapping matches the one used for labels above: in a two-option
                    // guess index 1 is drawn in slot 3.
                    if (optionList.size() == 2) {
                        if (i == 0) {
                            helper.getView(R.id.labelName1).setSelected(true);
                            helper.getView(R.id.labelName2).setSelected(false);
                            helper.getView(R.id.labelName3).setSelected(false);
                        } else if (i == 1) {
                            helper.getView(R.id.labelName1).setSelected(false);
                            helper.getView(R.id.labelName2).setSelected(false);
                            helper.getView(R.id.labelName3).setSelected(true);
                        }
                    } else {
                        if (i == 0) {
                            helper.getView(R.id.labelName1).setSelected(true);
                            helper.getView(R.id.labelName2).setSelected(false);
                            helper.getView(R.id.labelName3).setSelected(false);
                        } else if (i == 1) {
                            helper.getView(R.id.labelName1).setSelected(false);
                            helper.getView(R.id.labelName2).setSelected(true);
                            helper.getView(R.id.labelName3).setSelected(false);
                        } else if (i == 2) {
                            helper.getView(R.id.labelName1).setSelected(false);
                            helper.getView(R.id.labelName2).setSelected(false);
                            helper.getView(R.id.labelName3).setSelected(true);
                        }
                    }
                    break;
                }
            }

            // Crowns are cleared on every bind and shown again only for a settled guess (status 5)
            // whose winning option id matches an option; the index maps to slots the same way as
            // the selection.
            helper.setGone(R.id.winImage1, false);
            helper.setGone(R.id.winImage2, false);
            helper.setGone(R.id.winImage3, false);
            if (item.getGuessInfo().getGuessStatus() == 5) {
                int guessWinOptionId = item.getGuessInfo().getGuessWinOptionId();
                for (int i = 0; optionList != null && i < optionList.size(); i++) {
                    if (optionList.get(i).getOptionId() == guessWinOptionId) {
                        if (optionList.size() == 2) {
                            if (i == 0) {
                                helper.setGone(R.id.winImage1, true);
                                helper.setGone(R.id.winImage2, false);
                                helper.setGone(R.id.winImage3, false);
                            } else if (i == 1) {
                                helper.setGone(R.id.winImage1, false);
                                helper.setGone(R.id.winImage2, false);
                                helper.setGone(R.id.winImage3, true);
                            }
                        } else {
                            if (i == 0) {
                                helper.setGone(R.id.winImage1, true);
                                helper.setGone(R.id.winImage2, false);
                                helper.setGone(R.id.winImage3, false);
                            } else if (i == 1) {
                                helper.setGone(R.id.winImage1, false);
                                helper.setGone(R.id.winImage2, true);
                                helper.setGone(R.id.winImage3, false);
                            } else if (i == 2) {
                                helper.setGone(R.id.winImage1, false);
                                helper.setGone(R.id.winImage2, false);
                                helper.setGone(R.id.winImage3, true);
                            }
                        }
                        break;
                    }
                }
            }

            helper.setText(R.id.litteTitle, item.getGuessInfo().getLitteTitle());
            helper.setText(R.id.participantCount, String.format("（本局已有%s人参与）", item.getGuessInfo().getParticipantCount()));

            // In mode 3 the result block shows the amount bet. Both "投注" and the prefixes used
            // below are two characters, so each span starts at index 2 and covers just the number.
            if (optionType == 3) {
                helper.setGone(R.id.resultLayout, true);
                helper.setGone(R.id.resultText, true);
                String betDiamond = item.getGuessInfo().getBetDiamond();
                SpannableString bettingText = new SpannableString(String.format("投注%s宝石", betDiamond));
                ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.parseColor("#FF3434"));
                // AbsoluteSizeSpan takes pixels here, so 16sp is converted with the screen density
                // first.
                AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(DensityUtils.sp2px(mContext, 16));
                bettingText.setSpan(redSpan, 2, 2 + betDiamond.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                bettingText.setSpan(sizeSpan, 2, 2 + betDiamond.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                helper.setText(R.id.bettingText, bettingText);

                // States 1 and 2 hide the result line, states 3 and 4 show a refund message, and
                // state 5 shows the settled amount; any other state keeps the line's previous
                // text.
                switch (guessState) {
                    case 1:
                    case 2:
                        helper.setGone(R.id.resultText, false);
                        break;
                    case 3:
                        helper.setText(R.id.resultText, "本单作废宝石退回账户");
                        break;
                    case 4:
                        helper.setText(R.id.resultText, "本单流局宝石退回账户");
                        break;
                    case 5:
                        // Only result status 1 is worded as a win; every other status at
                        // settlement uses the "消耗" wording with the same settled amount.
                        String result = guessResultStatus == 1 ? "赢取" : "消耗";
                        String settleDiamond = item.getGuessInfo().getSettleDiamond();
                        SpannableString resultText = new SpannableString(String.format("%s%s宝石", result, settleDiamond));
                        ForegroundColorSpan resultSpan = new ForegroundColorSpan(Color.parseColor("#FF3434"));
                        AbsoluteSizeSpan resultSizeSpan = new AbsoluteSizeSpan(DensityUtils.sp2px(mContext, 16));
                        resultText.setSpan(resultSpan, 2, 2 + settleDiamond.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                        resultText.setSpan(resultSizeSpan, 2, 2 + settleDiamond.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                        helper.setText(R.id.resultText, resultText);
                        break;
                }
            } else {
                helper.setGone(R.id.resultLayout, false);
            }

            // The typed stake is restored from the item so it survives rebinds and scrolling. The
            // cursor goes to the end, and an empty value clears text left by the previous item.
            final SimpEditText wagerSize = helper.getView(R.id.wagerSize);
            if (!TextUtils.isEmpty(item.getGuessInfo().getEditTextString())) {
                wagerSize.setText(item.getGuessInfo().getEditTextString());
                wagerSize.setSelection(item.getGuessInfo().getEditTextString().length());
            } else {
                wagerSize.setText("");
            }

            // Recomputed here because the restored text, the selected option and the pool may all
            // have changed since the last bind.
            countpreWin(helper, item);
        } catch (Exception e) {
            e.printStackTrace();
        }

        SimpEditText wagerSizeView = helper.getView(R.id.wagerSize);
        // Picking an option while signed out opens the login screen instead. Otherwise the option
        // id is written onto the item and the row is rebound, which redraws the selection and the
        // projected payout.
        helper.getView(R.id.labelName1).setOnClickListener(v -> {
            if (!SignOutUtil.getIsLogin()) {
                mContext.startActivity(new Intent(mContext, LoginActivity.class));
            } else {
                KeyboardUtils.hideSoftInput(wagerSizeView);
                item.getGuessInfo().setUserChooseOptionId(item.getGuessInfo().getOptionList().get(0).getOptionId());
                notifyItemChanged(helper.getAdapterPosition());
            }
        });
        helper.getView(R.id.labelName2).setOnClickListener(v -> {
            if (!SignOutUtil.getIsLogin()) {
                mContext.startActivity(new Intent(mContext, LoginActivity.class));
            } else {
                KeyboardUtils.hideSoftInput(wagerSizeView);
                item.getGuessInfo().setUserChooseOptionId(item.getGuessInfo().getOptionList().get(1).getOptionId());
                notifyItemChanged(helper.getAdapterPosition());
            }
        });
        helper.getView(R.id.labelName3).setOnClickListener(v -> {
            if (!SignOutUtil.getIsLogin()) {
                mContext.startActivity(new Intent(mContext, LoginActivity.class));
            } else {
                KeyboardUtils.hideSoftInput(wagerSizeView);
                List<GuessListBean.DataListBean.GuessInfoBean.OptionListBean> optionList = item.getGuessInfo().getOptionList();
                // The third slot holds the second option when there are only two, matching the
                // layout chosen in the bind above.
                int position = optionList.size() == 2 ? 1 : 2;
                item.getGuessInfo().setUserChooseOptionId(item.getGuessInfo().getOptionList().get(position).getOptionId());
                notifyItemChanged(helper.getAdapterPosition());
            }
        });

        // The listener runs on both gaining and losing focus, so a signed-out user touching the
        // field is sent to login.
        wagerSizeView.setOnFocusChangeListener((v, hasFocus) -> {
            if (!SignOutUtil.getIsLogin()) {
                mContext.startActivity(new Intent(mContext, LoginActivity.class));
            }
        });

        wagerSizeView.setTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The wager button follows whether the field has text; this runs before the tag
                // check, so it also applies to text set while rebinding.
                helper.getView(R.id.wagerBtn).setEnabled(s.length() > 0);
                if (wagerSizeView.getTag(R.id.wagerSize) != item) {
                    return;
                }
                item.getGuessInfo().setEditTextString(s.toString());
                // The typed text is stored before the payout is recomputed, because countpreWin
                // reads the stake from the item, not from the view.
                countpreWin(helper, item);
            }
        });

        helper.getView(R.id.wagerBtn).setOnClickListener(v -> {
            KeyboardUtils.hideSoftInput(wagerSizeView);
            // An option id of 0 means nothing is selected, so no request is sent.
            if (item.getGuessInfo().getUserChooseOptionId() == 0) {
                ToastUtils.show(mContext, "请选择下注选项");
                return;
            }
            guessWager(item, helper);
        });

        helper.getView(R.id.ivHead).setOnClickListener(v -> {
            // Only mode 1 opens the creator's live room from the avatar; other modes ignore the
            // tap.
            if (optionType == 1) {
                IntentStart.jumpLiveRoom(mContext, item.getUserInfo().getLiveInputType(), 1, item.getUserInfo().getTitle(), item.getUserInfo().getPullm3u8(), item.getUserInfo().getUid() + "", item.getUserInfo().getCoverImage());
            }
        });

        // The position is read at click time rather than bind time, so it stays correct after
        // items above are inserted or removed.
        helper.itemView.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onListClick(helper.getAdapterPosition(), item);
            }
        });

        // The recommend icon is shown only to a signed-in user for whom getIsKing is true, and
        // only on guesses created by someone else, comparing the user id string with the creator
        // uid.
        if (SignOutUtil.getIsLogin() && SignOutUtil.getIsKing() && !SignOutUtil.getUserId().equals(String.valueOf(item.getUserInfo().getUid()))) {
            helper.getView(R.id.ivRecommend).setVisibility(View.VISIBLE);

            helper.getView(R.id.ivRecommend).setOnClickListener(v -> {
                // If starLogin returns true the tap stops here and nothing is sent.
                if (IntentStart.starLogin(mContext)) {
                    return;
                }

                HthRecommendUtil.recommendHth(mContext, 6, String.valueOf(item.getGuessInfo().getGuessId()), false);
            });
        } else {
            helper.getView(R.id.ivRecommend).setVisibility(View.GONE);
        }


    }

    /**
     * Projects the payout for the selected option and typed stake as (pool + stake) × stake /
     * (stake + option's portionDiamond), cut to an int. With pool 1000, stake 100 and
     * portionDiamond 400: the share is 100 / 500 = 0.2 and the result 1100 × 0.2 = 220. A stake or
     * pool that is not a number throws, is caught, and leaves the label as it was.
     */
    private void countpreWin(BaseViewHolder helper, GuessListBean.DataListBean dataBean) {
        try {
            int userChooseOptionId = dataBean.getGuessInfo().getUserChooseOptionId();
            String s = "";
            // With no option chosen or an empty stake the label is simply cleared.
            if (userChooseOptionId != 0 && !TextUtils.isEmpty(dataBean.getGuessInfo().getEditTextString())) {
                int rewardPoor = Integer.parseInt(dataBean.getGuessInfo().getRewardPool());
                List<GuessListBean.DataListBean.GuessInfoBean.OptionListBean> optionList = dataBean.getGuessInfo().getOptionList();
                for (int i = 0; i < optionList.size(); i++) {
                    if (optionList.get(i).getOptionId() == userChooseOptionId) {
                        final double editText = Double.parseDouble(dataBean.getGuessInfo().getEditTextString());
                        //投注额占该选项总额（选项池额度+投注额）的比例
                        double pre = editText / (editText + optionList.get(i).getPortionDiamond());
                        //奖池为0时，预赢即为投注额本身
                        if (rewardPoor == 0) {
                            // A zero pool projects the stake itself; for a stake of 75 the label
                            // shows 75.
                            double v = editText;
                            s = String.valueOf((int) v);
                        } else {
                            double v = (rewardPoor + editText) * (pre);
                            s = String.valueOf((int) v);
                        }
                        break;
                    }
                }
                // If no option matches the chosen id, s stays empty and the span from 2 to 2
                // colours nothing.
                SpannableString spannableString1 = new SpannableString(String.format("预赢%s宝石", s));
                spannableString1.setSpan(new ForegroundColorSpan(Color.parseColor("#FF3434")), 2, s.length() + 2, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                helper.setText(R.id.expectDiamonds, spannableString1);
            } else {
                helper.setText(R.id.expectDiamonds, "");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Null until setListClickListener is called; row clicks are ignored while it is null.
     */
    private ListClickListener mListener;

    public void setListClickListener(ListClickListener listClickListener) {
        mListener = listClickListener;
    }

    /**
     * Receives the adapter position, which includes any header rows, and the bound item.
     */
    public interface ListClickListener {
        void onListClick(int position, GuessListBean.DataListBean dataListBean);
    }

    /**
     * The button is disabled while the request runs so repeated taps cannot send duplicate bets;
     * both callbacks enable it again. The stake is sent as the raw typed string under "diamond".
     */
    public void guessWager(GuessListBean.DataListBean dataListBean, BaseViewHolder helper) {
        helper.getView(R.id.wagerBtn).setEnabled(false);
        Map<String, Object> map = new HashMap<>();
        map.put("guessId", dataListBean.getGuessInfo().getGuessId());
        map.put("optionId", dataListBean.getGuessInfo().getUserChooseOptionId());
        map.put("diamond", dataListBean.getGuessInfo().getEditTextString());
        mAnchorImpl.guessWager(map, new OnSuccess(mContext, new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String json) {
                helper.getView(R.id.wagerBtn).setEnabled(true);
                NetJsonBean<GuessListBean.DataListBean> netJsonBean = GsonTool.json2Bean(json, new TypeToken<NetJsonBean<GuessListBean.DataListBean>>() {
                }.getType());
                if (netJsonBean.isSuccess()) {
                    // The wagered item's guess info is replaced with the server's copy, so the
                    // bet state, ratios and pool shown come from the response.
                    GuessListBean.DataListBean bean = dataListBean;
                    bean.setGuessInfo(netJsonBean.getData().getGuessInfo());
                    // The item is looked up in the current data instead of using the holder, since
                    // the list may have changed while the request was running; the header count is
                    // added because notifyItemChanged expects adapter positions.
                    int position = getData().indexOf(bean);
                    if (position >= 0) {
                        notifyItemChanged(position + getHeaderLayoutCount());
                    }
                    // A MessageEvent with code 104 goes to the default EventBus so other
                    // subscribers can react to a placed bet.
                    EventBus.getDefault().post(new MessageEvent(104));
                } else {
                    // This error code opens the exchange dialog; any other failure shows the
                    // server's message in a toast.
                    if ("users_diamond_not_enough".equals(netJsonBean.getCode())) {
                        showRechargeDialog();
                    } else {
                        Toast.makeText(mContext, netJsonBean.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFault(String errorMsg) {
                helper.getView(R.id.wagerBtn).setEnabled(true);
                Toast.makeText(mContext, errorMsg, Toast.LENGTH_SHORT).show();
            }
        }));
    }

    /**
     * Confirming opens the exchange screen; cancelling only closes the dialog.
     */
    private void showRechargeDialog() {
        ConfirmDialog confirmDialog = new ConfirmDialog(mContext, "提示", "您的宝石不足，是否立即去兑换");
        confirmDialog.setBtnConfirm("立即兑换");
        confirmDialog.setOnClickListener(new ConfirmDialog.OnClickListener() {
            @Override
            public void onConfirm() {
                IntentStart.star(mContext, ExchangeCenterActivity.class);
            }

            @Override
            public void onCancel() {

            }
        });
        confirmDialog.showDialog();
    }
}
