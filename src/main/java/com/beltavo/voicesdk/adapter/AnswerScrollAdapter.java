/*
 * Scrolling screen notifications for the voice room, where each AnswerNotification's numeric type
 * chooses both the layout inflated in getView and the filling done in onBindView. Types 0–2 share
 * the answer layout, 3 is the red-envelope-rain start, 6 the family join effect, 7 the platform
 * quiz notice, and every other type falls to the rain-win layout that 4 and 5 also use. onBindView
 * then writes texts and loads images through the configured image engine and installs a click
 * listener that forwards to the optional OnItemClick callback.
 */
package com.beltavo.voicesdk.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.beltavo.voicebase.config.VoiceConfig;
import com.beltavo.voicebase.manage.VoiceRoomManage;
import com.beltavo.voicebase.model.AnswerNotification;
import com.beltavo.voicebase.model.JoinRoomEffects;
import com.beltavo.voicebase.model.TwistedEggMachine;
import com.beltavo.voicebase.model.WinningAnswers;
import com.beltavo.voicebase.model.message.RERWinContent;
import com.beltavo.voicebase.utils.ListUtils;
import com.beltavo.voicebase.widget.scrollnotification.BaseNotificationAdapter;
import com.beltavo.voicesdk.R;
import com.beltavo.voicesdk.view.FamilyLevelView;

import java.util.List;

/**
 * 语音房屏幕信息适配器
 */
public class AnswerScrollAdapter extends BaseNotificationAdapter<AnswerNotification> {

    /**
     * Read only when a row is clicked, so a callback set after binding still receives later
     * clicks.
     */
    private OnItemClick onItemClick;

    @Override
    public View getView(Context context, AnswerNotification model) {
        // getView and onBindView must agree on these type groups, because onBindView looks up
        // views by id inside the layout chosen here.
        int type = model.getType();
        switch (type) {
            case 0:
            case 1:
            case 2:
                return View.inflate(context, R.layout.view_answer_notification_vs, null);
            case 3:
                return View.inflate(context, R.layout.view_red_envelope_rain_notification_vs, null);
            case 6:
                return View.inflate(context, R.layout.view_join_room_effects_vs, null);
            case 7:
                return View.inflate(context, R.layout.view_open_platform_question_vs, null);
            // Types 4 and 5 land here, and so does any unknown type; onBindView has no branch for
            // unknown types, so that layout stays unfilled.
            default://case 4:case 5:
                return View.inflate(context, R.layout.view_red_envelope_rain_win_notification_vs, null);
        }
    }

    @Override
    public void onBindView(View view, AnswerNotification model) {
        int type = model.getType();
        switch (type) {
            case 0:
            case 1:
            case 2:
                ImageView icon = (ImageView) view.findViewById(R.id.userIcon);
                TextView textView = (TextView) view.findViewById(R.id.content);
                // Type 1 lists the winners as one line, and types 0 and 2 show a single answer.
                if (type == 1) {
                    icon.setVisibility(View.GONE);
                    List<WinningAnswers.UserInfo> usernameList = model.getUsernameList();
                    StringBuilder sb = new StringBuilder();
                    for (WinningAnswers.UserInfo userInfo : usernameList) {
                        sb.append(userInfo.getUserName()).append("、");
                    }
                    String userName = sb.toString();
                    // Drops the trailing separator; for winners A and B the builder holds "A、B、",
                    // which becomes "A、B". With no winners the string is empty and the trim is
                    // skipped.
                    if (userName.length() > 0) {
                        userName = userName.substring(0, userName.length() - 1);
                    }
                    textView.setText(new StringBuilder().append("恭喜 (").append(userName).append(") 参与问答投票获胜，获得 (").append(model.getRewardName()).append("*").append(model.getRewardNum()).append(")").toString());
                } else {
                    // If the notification belongs to the room the user is in, the avatar is hidden
                    // and only the answer text is shown. For another room, the avatar is shown and
                    // the user name is prefixed to the text.
                    if (model.getRoomId().equals(VoiceRoomManage.getInstance().getRoomId())) {
                        icon.setVisibility(View.GONE);
                        textView.setText(model.getAnswerContent());
                    } else {
                        icon.setVisibility(View.VISIBLE);
                        textView.setText(model.getUserName() + model.getAnswerContent());

                    }
                }
                // Runs for types 0–2 even when the icon was just hidden above.
                VoiceConfig.getInstance().getImageLoadEngine().load(view.getContext(), model.getAvatar(), icon);
                break;
            case 3:
                ((TextView) view.findViewById(R.id.vrern_user_name)).setText(model.getUserName());
                ImageView image = (ImageView) view.findViewById(R.id.rer_iv_gif);
                VoiceConfig.getInstance().getImageLoadEngine().load(view.getContext(), R.mipmap.red_envelope_rain_gif_vs, image);
                break;
            case 4:
                ((TextView) view.findViewById(R.id.vrern_user_name)).setText(model.getUserName());
                TextView content = view.findViewById(R.id.content);
                RERWinContent rerWinContent = model.getRerWinContent();
                // Prize type 3 puts the amount before the name; amount 5 and name X give "抽中5X".
                // Other types put the count after the name only when it exceeds 1, so "抽中X*5", or
                // just "抽中X" for a single prize.
                if (rerWinContent.getPrizeType() == 3) {
                    content.setText(String.format("抽中%s%s", rerWinContent.getWinAmount(), rerWinContent.getPrizeName()));
                } else {
                    int winAmount = rerWinContent.getWinAmount();
                    if (winAmount > 1) {
                        content.setText(String.format("抽中%s*%s", rerWinContent.getPrizeName(), winAmount));
                    } else {
                        content.setText(String.format("抽中%s", rerWinContent.getPrizeName()));
                    }
                }
                ImageView gif = view.findViewById(R.id.rer_iv_gif);
                VoiceConfig.getInstance().getImageLoadEngine().load(view.getContext(), R.mipmap.red_envelope_rain_gif_vs, gif);
                break;
            case 5:
                ((TextView) view.findViewById(R.id.vrern_user_name)).setText(model.getUserName());
                TextView textView1 = view.findViewById(R.id.content);
                TwistedEggMachine eggMachine = model.getTwistedEggMachine();
                int eventNum = eggMachine.getEventNum();
                // Used when actionType is 1; any other actionType shows the "神秘扭蛋" label instead.
                String s = "每日扭蛋";
                List<String> reward = eggMachine.getReward();
                StringBuilder stringBuilder = new StringBuilder();
                // A single draw shows only the first reward, or an empty string if the list is
                // empty. Otherwise the rewards are joined with "、", so rewards A, B, C give
                // "A、B、C".
                if (eventNum == 1) {
                    if (!ListUtils.isEmpty(reward)) {
                        stringBuilder = new StringBuilder(reward.get(0));
                    }
                    textView1.setText(String.format("参与%s抽奖，获得%s", eggMachine.getActionType() != 1 ? "神秘扭蛋" : s,
                            stringBuilder.toString()));
                } else {
                    for (int i = 0; i < reward.size(); i++) {
                        stringBuilder.append(reward.get(i));
                        if (i < reward.size() - 1) {
                            stringBuilder.append("、");
                        }
                    }
                    textView1.setText(String.format("参与%s十连抽获得%s", eggMachine.getActionType() != 1 ? "神秘扭蛋" : s,
                            stringBuilder.toString()));
                }

                ImageView eggIcon = view.findViewById(R.id.rer_iv_gif);
                VoiceConfig.getInstance().getImageLoadEngine().load(view.getContext(), R.mipmap.icon_niudanji_vs, eggIcon);
                break;
            case 6:
                JoinRoomEffects joinRoomEffects = model.getJoinRoomEffects();
                ImageView userIcon = view.findViewById(R.id.userIcon);
                TextView familyUserName = view.findViewById(R.id.familyUserName);
                ImageView effects = view.findViewById(R.id.effects);
                VoiceConfig.getInstance().getImageLoadEngine().load(view.getContext(),R.mipmap.join_family_effects_vs,effects);
                FamilyLevelView familyLevel = view.findViewById(R.id.familyLevel);
                familyUserName.setText(joinRoomEffects.getUserName());
                familyLevel.updateUI(joinRoomEffects.getMemberTitle(), joinRoomEffects.getMemberLevel());
                VoiceConfig.getInstance().getImageLoadEngine().load(view.getContext(), joinRoomEffects.getAvatar(),
                        userIcon, R.mipmap.voice_sdk_def_icon);
                break;
            case 7:
                ((TextView) view.findViewById(R.id.content)).
                        setText("平台有奖问答已开启，快来参与吧");
                break;
        }
        // The listener is replaced on every bind. Types 5 and 6 never reach the callback, and the
        // null check lets rows be clicked before any callback is set.
        view.setOnClickListener(v -> {
            if (type != 5 && type != 6) {
                if (onItemClick != null) {
                    onItemClick.onItemClickListener(model);
                }
            }
        });
    }

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    /**
     * Receives the whole notification so the listener can branch on its type itself.
     */
    public interface OnItemClick {
        void onItemClickListener(AnswerNotification item);
    }

}
