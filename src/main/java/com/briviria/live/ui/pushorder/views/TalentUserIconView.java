/*
 * Shows an anchor's profile card and drives its follow button. updateUI stores the anchor data and
 * fills in the avatar, name, first win label, fan count, membership tags and follow state. A tap
 * on the follow button goes through Attention, which asks for confirmation before unfollowing.
 * setAttent then sends the request and, on success, flips the stored attention mark, redraws the
 * button and posts an EventBus message. updateUI must run before the follow button is tapped,
 * because the click handler reads the stored anchor data.
 */
package com.briviria.live.ui.pushorder.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.briviria.live.R;
import com.briviria.live.dialog.ConfirmDialog;
import com.briviria.live.newtwork.OnSuccess;
import com.briviria.live.presenter.PersenterCommon;
import com.briviria.live.ui.activity.login.LoginActivity;
import com.briviria.live.ui.pushorder.PlanTalentDetailBean;
import com.briviria.live.ui.widget.UserPhotoView;
import com.briviria.live.utils.IntentStart;
import com.briviria.live.utils.MessageEvent;
import com.briviria.live.utils.SignOutUtil;

import org.greenrobot.eventbus.EventBus;

public class TalentUserIconView extends FrameLayout implements View.OnClickListener {

    private UserPhotoView ivUserIcon;
    private TextView tvUsername;
    private TextView tvRecord;
    private ImageView ivHetunnoLogo;
    private TextView tvFansNum;
    private TextView tvTag1, tvTag2;
    /**
     * Anchor shown by the last updateUI call; the success callback changes its attention mark in
     * place.
     */
    PlanTalentDetailBean.AnchorInfoBean anchorInfo;
    public TalentUserIconView(Context context) {
        super(context);
        init(context, null);
    }

    public TalentUserIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public TalentUserIconView(Context context, AttributeSet attrs, int rootDefStyleAttr) {
        super(context, attrs, rootDefStyleAttr);
        init(context, attrs);
    }

    private TextView tvFollow;

    /**
     * Inflates the card layout into this view and caches its children; every constructor calls it.
     */
    private void init(Context context, AttributeSet attrs) {
        View.inflate(context, R.layout.view_talent_user_icon, this);

        ivUserIcon = findViewById(R.id.iv_user_icon);
        tvUsername = findViewById(R.id.tv_username);
        tvRecord = findViewById(R.id.tv_record);
        ivHetunnoLogo = findViewById(R.id.iv_hetunno_logo);
        tvFansNum = findViewById(R.id.tv_fans_num);
        tvTag1 = findViewById(R.id.tv_tag1);
        tvTag2 = findViewById(R.id.tv_tag2);
        tvFollow = findViewById(R.id.tv_follow);
        // Only the follow button reacts to clicks; onClick dispatches on its id.
        tvFollow.setOnClickListener(this);
    }


    public void updateUI(PlanTalentDetailBean.AnchorInfoBean anchorInfo) {
        this.anchorInfo = anchorInfo;
        ivUserIcon.setPhotoData(anchorInfo.getAvatar(), anchorInfo.getIsPufferFish());
        tvUsername.setText(anchorInfo.getUsername());
        //连红标签
        if (anchorInfo.getWinLabelList() == null || anchorInfo.getWinLabelList().size() == 0) {
            tvRecord.setVisibility(View.GONE);
        } else {
            tvRecord.setVisibility(View.VISIBLE);
            if (anchorInfo.getWinLabelList().get(0).getLabelType() == 1) {
                tvRecord.setSelected(true);
                tvRecord.setText(anchorInfo.getWinLabelList().get(0).getContent() + "连红");
            } else {
                tvRecord.setSelected(false);
                tvRecord.setText(anchorInfo.getWinLabelList().get(0).getContent());
            }
        }
        //粉丝数
        if (anchorInfo.getFansTotal().isEmpty() && "".equals(anchorInfo.getFansTotal())) {
            tvFansNum.setVisibility(View.GONE);
        } else {
            tvFansNum.setVisibility(View.VISIBLE);
            tvFansNum.setText(anchorInfo.getFansTotal() + "粉丝");
        }
        //会员标签，逗号分隔时显示两个
        if (anchorInfo.getMembershipLabel().isEmpty() && "".equals(anchorInfo.getMembershipLabel())) {
            tvTag1.setVisibility(View.GONE);
            tvTag2.setVisibility(View.GONE);
        } else if (anchorInfo.getMembershipLabel().contains(",")) {
            tvTag1.setVisibility(View.VISIBLE);
            tvTag2.setVisibility(View.VISIBLE);
            String[] tags = anchorInfo.getMembershipLabel().split(",");
            tvTag1.setVisibility(View.VISIBLE);
            tvTag2.setVisibility(View.VISIBLE);
            tvTag1.setText(tags[0]);
            tvTag2.setText(tags[1]);
        } else {
            tvTag1.setVisibility(View.VISIBLE);
            tvTag2.setVisibility(View.GONE);
            tvTag1.setText(anchorInfo.getMembershipLabel());
        }

        showAttentionBtn(anchorInfo);
    }
    //是否显示关注按钮
    private void showAttentionBtn(PlanTalentDetailBean.AnchorInfoBean anchorInfo) {

        // The button is hidden when the anchor is the signed-in user; the empty check keeps
        // Integer.parseInt from running on an empty user id when nobody is signed in.
        if (!"".equals(SignOutUtil.getUserId()) && anchorInfo.getUid() == Integer.parseInt(SignOutUtil.getUserId())) {
            tvFollow.setVisibility(View.GONE);
        } else {
            tvFollow.setVisibility(View.VISIBLE);

        }
        // Mark 0 means not followed: the button reads "+关注" and is selected, while any other mark
        // shows "已关注" unselected.
        if (anchorInfo.getAttentionMark() == 0) {
            tvFollow.setText("+关注");
            tvFollow.setSelected(true);
        } else {
            tvFollow.setText("已关注");
            tvFollow.setSelected(false);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_follow) {
            Attention(anchorInfo.getAttentionMark(), anchorInfo.getUsername(), "" + anchorInfo.getUid());
        }
    }

    /**
     * 设置关注或取消关注
     */
    public void Attention(int attentionMark, String concern, final String uid) {
        // Unfollowing (mark 1) needs confirmation in a dialog; any other mark sends the request at
        // once.
        if (attentionMark == 1) {
            final ConfirmDialog dialog = new ConfirmDialog(getContext(), "提示", String.format("您确定取消关注<font color=\"#ED1D1C\">‘%s’</font>吗?", concern));
            dialog.setCancelStr("取消");
            dialog.setConfirmStr("确定");
            dialog.showDialog();
            dialog.setOnClickListener(new ConfirmDialog.OnClickListener() {

                @Override
                public void onConfirm() {
                    setAttent(uid);
                }

                @Override
                public void onCancel() {
                    dialog.dismiss();
                }
            });
        } else {
            setAttent(uid);
        }

    }

    /**
     * 用户关注请求
     */
    private void setAttent(String uid) {
        // Signed-out users are sent to the login screen and no request is made, so the mark stays
        // unchanged.
        if (!SignOutUtil.getIsLogin()) {
            IntentStart.star(getContext(), LoginActivity.class);
        } else {
            // The same request is sent for follow and unfollow; the local mark is toggled only
            // after the call succeeds.
            PersenterCommon.getInstance().setAttent(SignOutUtil.getUserId(), uid, new OnSuccess(getContext(), new OnSuccess.OnSuccessListener() {
                @Override
                public void onSuccess(Object data) {
                    // Toggles 0 to 1 and any other value to 0, matching the two button states.
                    if (anchorInfo.getAttentionMark() == 0) {
                        anchorInfo.setAttentionMark(1);
                    } else {
                        anchorInfo.setAttentionMark(0);
                    }
                    showAttentionBtn(anchorInfo);
                    //发送关注状态更改事件
                    EventBus.getDefault().post(new MessageEvent(102));
                }

                // On failure nothing changes, so the button keeps its previous state.
                @Override
                public void onFault(String errormsg) {

                }
            }));
        }
    }
}
