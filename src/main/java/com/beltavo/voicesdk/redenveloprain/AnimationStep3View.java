/*
 * Runs the last stage of the red-envelope rain. An envelope animation plays first, after which a
 * tap asks the server to open the envelope, and the result animation then reveals a prize panel or
 * a consolation panel. The result movie is decoded from assets at construction into
 * resultSvgaVideoEntity and is only set on the view after a successful open response. redId must
 * be set before the user taps, because it is sent with the current room id. The close button
 * finishes the host screen and the loading dialog needs a FragmentActivity, so the view's context
 * must be such an Activity.
 */
package com.beltavo.voicesdk.redenveloprain;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.FragmentActivity;

import com.beltavo.voicebase.config.VoiceConfig;
import com.beltavo.voicebase.dialog.LoadingDialog;
import com.beltavo.voicebase.exception.ApiHttpException;
import com.beltavo.voicebase.manage.VoiceRoomManage;
import com.beltavo.voicebase.model.LuckyDrawResult;
import com.beltavo.voicebase.network.HttpRequest;
import com.beltavo.voicebase.network.HttpSubscriber;
import com.beltavo.voicebase.utils.ClickUtil;
import com.beltavo.voicebase.utils.RxUtils;
import com.beltavo.voicebase.utils.SizeUtils;
import com.beltavo.voicebase.utils.SvgaUtils;
import com.beltavo.voicebase.utils.ToastUtils;
import com.beltavo.voicesdk.R;
import com.beltavo.voicesdk.RewardListActivity;
import com.beltavo.voicesdk.simple.SimpSVGACallback;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

/**
 * 第三步 开始红包 动画 雨点
 */
public class AnimationStep3View extends FrameLayout {

    private SVGAImageView vasBgSvgaView;
    private SVGAImageView vasRedSvgaView;
    private SVGAVideoEntity resultSvgaVideoEntity;

    private ImageView vasIvPrizeIcon;
    private TextView vasTvPrizeName;
    private Group vasPrizeGroup;
    private TextView vasTvStatus;
    private TextView vasWinningDesc;
    private View close;

    /**
     * The id of the envelope being opened, sent with the room id in openRedEnvelope; it stays null
     * unless setRedId is called first.
     */
    private String redId;

    public void setRedId(String redId) {
        this.redId = redId;
    }

    public AnimationStep3View(Context context) {
        super(context);
        init(context, null);
    }

    public AnimationStep3View(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public AnimationStep3View(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context mContext, AttributeSet attrs) {
        View view = View.inflate(mContext, R.layout.view_animation_step_3_vs, this);
        vasBgSvgaView = view.findViewById(R.id.vas_bg_svga_view);
        vasRedSvgaView = view.findViewById(R.id.vas_red_svga_view);
        vasTvStatus = view.findViewById(R.id.vas_tv_status);//动画状态
        vasIvPrizeIcon = view.findViewById(R.id.vas_iv_prize_icon);//写动中奖的 图标
        vasWinningDesc = view.findViewById(R.id.vas_winning_desc);//动画状态
        vasTvPrizeName = view.findViewById(R.id.vas_tv_prize_name);//写动中奖的 描述
        vasPrizeGroup = view.findViewById(R.id.vas_prize_group);//写动中奖的 分组
        close = view.findViewById(R.id.vas3_close);//关闭按钮  结果

        // Both animation layers and the close button start hidden; playAnimation and its finish
        // callback reveal them in order.
        vasBgSvgaView.setVisibility(View.GONE);
        vasRedSvgaView.setVisibility(View.GONE);
        close.setVisibility(View.GONE);

        // Casts the constructor context to Activity, so this view has to be inflated directly in
        // an Activity context.
        close.setOnClickListener(view1 -> {
            ((Activity) mContext).finish();
        });

        SVGAParser parser = new SVGAParser(getContext());
        parser.decodeFromAssets("red_envelope_result_vs.svga", new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(SVGAVideoEntity svgaVideoEntity) {
                // Only kept here; it is played later when the open request succeeds.
                resultSvgaVideoEntity = svgaVideoEntity;
            }

            @Override
            public void onError() {

            }
        }, null);
    }


    /**
     * Shows the envelope layer and replaces its callback before starting it. The tap handler is
     * attached only inside the finish callback, so the envelope cannot be opened while its intro
     * is still playing.
     */
    public void playAnimation() {
        vasRedSvgaView.setVisibility(View.VISIBLE);
        vasRedSvgaView.setCallback(new SimpSVGACallback() {
            @Override
            public void onFinished() {
                //红包动画结束，开始红包雨背景动画，可点击区域放出来
                vasBgSvgaView.startAnimation();
                vasBgSvgaView.setVisibility(View.VISIBLE);
                close.setVisibility(View.VISIBLE);
                vasRedSvgaView.setOnClickListener(v -> {
                    // Taps rejected by ClickUtil.hasExecute(600) are dropped, so quick repeated
                    // taps do not send several open requests.
                    if (!ClickUtil.hasExecute(600)) {
                        return;
                    }
                    openRedEnvelope();
                });
            }
        });
        vasRedSvgaView.startAnimation();
    }


    /**
     * Shows a loading dialog and sends the open request on the schedulers set by
     * rxSchedulerHelper. Both onError and onNext dismiss the dialog. On error the envelope keeps
     * its tap handler, so the user can try again.
     */
    private void openRedEnvelope() {
        LoadingDialog loadingDialog = new LoadingDialog();
        loadingDialog.show(((FragmentActivity) getContext()), "loading");
        HttpRequest.getApiImpl()
                .openRedEnvelope(redId, VoiceRoomManage.getInstance().getRoomId())
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribe(new HttpSubscriber<LuckyDrawResult>() {
                    @Override
                    protected void onError(ApiHttpException ex) {
                        loadingDialog.dismiss();
                        ToastUtils.toastS(ex.getMessage());
                    }

                    @Override
                    public void onNext(LuckyDrawResult t) {
                        loadingDialog.dismiss();
                        // Removes the tap handler before the result plays, so the same envelope
                        // cannot be opened again.
                        vasRedSvgaView.setOnClickListener(null);
                        final boolean isWin = t.getIsWin() == 1;//是否中奖 1:中
                        // A new callback replaces the intro one. When the result animation ends,
                        // the prize group is shown, and on a win the envelope becomes a link to
                        // RewardListActivity.
                        vasRedSvgaView.setCallback(new SimpSVGACallback() {
                            @Override
                            public void onFinished() {
                                vasPrizeGroup.setVisibility(View.VISIBLE);
                                if (!isWin) {
                                    vasWinningDesc.setText("");
                                }
                                if (isWin) {
                                    vasRedSvgaView.setOnClickListener(v -> {
                                        getContext().startActivity(new Intent(getContext(), RewardListActivity.class));
                                    });
                                }
                            }
                        });
                        // The status text is chosen from isWin, which is true only when getIsWin
                        // returns 1.
                        vasTvStatus.setText(isWin ? "抢到啦！" : "未抢中");
                        if (isWin) {
                            VoiceConfig.getInstance().getImageLoadEngine().load(getContext(), t.getImage(), vasIvPrizeIcon);
                            // Prize type 3 puts the amount straight before the name, so 50 and a
                            // name give "50" followed by the name. Other types use "name*count"
                            // only when the count is above 1, for example count 3 gives "name*3",
                            // and the name alone for 1 or less.
                            if (t.getPrizeType() == 3) {
                                vasTvPrizeName.setText(String.format("%s%s", t.getWinAmount(), t.getPrizeName()));
                            } else {
                                int winAmount = t.getWinAmount();
                                if (winAmount > 1) {
                                    vasTvPrizeName.setText(String.format("%s*%s", t.getPrizeName(), winAmount));
                                } else {
                                    vasTvPrizeName.setText(t.getPrizeName());
                                }

                            }

                        } else {
                            vasIvPrizeIcon.setImageResource(R.mipmap.thank_you_enter_icon_vs);
                            vasTvPrizeName.setText("再接再厉");
                            // On a loss the label's bottom margin is set to 82dp converted to
                            // pixels. The cast requires the label's parent to be a
                            // ConstraintLayout.
                            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) vasTvPrizeName.getLayoutParams();
                            layoutParams.setMargins(0, 0, 0, SizeUtils.dp2px(82));
                            vasTvPrizeName.setLayoutParams(layoutParams);
                        }
                        // The red view is cleared before taking the result movie, and
                        // stepToFrame(0, true) plays that movie from its first frame. Its finish
                        // then fires the callback set above.
                        SvgaUtils.clearByImageView(vasRedSvgaView);
                        vasRedSvgaView.setVideoItem(resultSvgaVideoEntity);
                        vasRedSvgaView.stepToFrame(0, true);
                    }
                });
    }


    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Releases the result entity and both image views when the view is removed.
        SvgaUtils.clear(resultSvgaVideoEntity);
        SvgaUtils.clearByImageView(vasRedSvgaView);
        SvgaUtils.clearByImageView(vasBgSvgaView);
    }
}
