/*
 * Renders a chat feed in which the item type picks one of seven row layouts. There are text rows,
 * GIF rows and an announcement row, and the text layouts are reused for answer-hint rows. convert
 * runs per row: the announcement row returns early, and every other type goes to a type-specific
 * helper and then through shared code for the sender's family badge, name, avatar frame, level
 * icon and role icon. Views are recycled, so each branch sets visibility and background both ways
 * instead of relying on layout defaults. The image engine comes from the global VoiceConfig on
 * each bind.
 */
package com.beltavo.voicesdk.adapter;

import android.content.Context;
import android.text.Html;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad2.library.adapter.base2.BaseMultiItemQuickAdapter;
import com.chad2.library.adapter.base2.BaseViewHolder;
import com.beltavo.voicebase.config.ImageLoadEngine;
import com.beltavo.voicebase.config.VoiceConfig;
import com.beltavo.voicebase.emoji.EmoticonUtil;
import com.beltavo.voicebase.helper.ConfigHelper;
import com.beltavo.voicebase.helper.IconHelper;
import com.beltavo.voicebase.manage.QiPaoManager;
import com.beltavo.voicebase.model.ChatBubble;
import com.beltavo.voicebase.model.GifMessage;
import com.beltavo.voicebase.model.TextMessage;
import com.beltavo.voicebase.utils.SizeUtils;
import com.beltavo.voicebase.utils.SpannableStringUtils;
import com.beltavo.voicebase.widget.HeadPendantView;
import com.beltavo.voicesdk.R;
import com.beltavo.voicesdk.view.FamilyLevelView;

import java.util.List;

public class ChatListAdapter extends BaseMultiItemQuickAdapter<TextMessage, BaseViewHolder> {

    /**
     * Types 6 and 7 reuse the layouts of types 1 and 2, so they share view ids. Type 5 uses a
     * separate layout that only the early-return branch in convert touches.
     */
    public ChatListAdapter(List<TextMessage> data) {
        super(data);
        addItemType(1, R.layout.item_chat_right_vs);
        addItemType(2, R.layout.item_chat_left_vs);
        addItemType(3, R.layout.item_chat_right_gif_vs);
        addItemType(4, R.layout.item_chat_left_gif_vs);
        addItemType(5, R.layout.item_chat_announcement_view_vs);
        addItemType(6, R.layout.item_chat_right_vs);
        addItemType(7, R.layout.item_chat_left_vs);
    }

    @Override
    protected void convert(BaseViewHolder holder, TextMessage bean) {
        int itemType = bean.getItemType();
        // The announcement layout is bound through headMessage alone and returns before the shared
        // code. That code reads views such as familyLevel, headFrame and manager, which every
        // other layout must provide.
        if (itemType == 5) {
            convertAnnouncement(bean.getText(), holder.getView(R.id.headMessage));
            return;
        }
        ImageLoadEngine imageLoadEngine = VoiceConfig.getInstance().getImageLoadEngine();
        if (itemType == 1) {
            convertTextAndGift(holder, bean, imageLoadEngine);
            LinearLayout linearLayout = holder.getView(R.id.chatBg);
            ChatBubble chatBubble = bean.getUserInfo().getChatBubble();
            ChatBubble familyChatBubble = bean.getUserInfo().getFamilyChatBubble();
            // The personal bubble takes precedence over the family bubble. A personal bubble with
            // an empty right picture gets the default drawable and never falls through to the
            // family bubble's picture.
            if (chatBubble != null) {
                if (TextUtils.isEmpty(chatBubble.getRightBubblePic())) {
                    linearLayout.setBackgroundResource(R.drawable.voice_chat_right_red_10_vs);
                } else {
                    QiPaoManager.loadBubbleRes(mContext, linearLayout, chatBubble.getRightBubblePic());
                }
            } else {
                if (familyChatBubble != null) {
                    if (TextUtils.isEmpty(familyChatBubble.getRightBubblePic())) {
                        linearLayout.setBackgroundResource(R.drawable.voice_chat_right_red_10_vs);
                    } else {
                        QiPaoManager.loadBubbleRes(mContext, linearLayout, familyChatBubble.getRightBubblePic());
                    }
                } else {
                    linearLayout.setBackgroundResource(R.drawable.voice_chat_right_red_10_vs);
                }
            }
        } else if (itemType == 2) {
            convertTextAndGift(holder, bean, imageLoadEngine);
            // Unlike type 1, the background side is chosen per message in convertMessageBg.
            // Right-hand bubbles are used only for the sender's own messages in landscape.
            convertMessageBg(holder, bean);
        } else if (itemType == 3 || itemType == 4) {
            convertGif(holder, bean, imageLoadEngine);
        } else if (itemType == 6 || itemType == 7) {
            convertTextAndGift(holder, bean, imageLoadEngine);
            // This runs after convertTextAndGift, so it replaces the msgContent text set there.
            // The message text is followed by two spaces and the answer hint inside a grey font
            // tag, then parsed as HTML.
            TextView textView = holder.getView(R.id.msgContent);
            String text = bean.getText();
            text = text + "  <font size='30' color='" + "#E8E8E8" + "'>" + bean.getAnswerHint() + "</font>";
            textView.setText(Html.fromHtml(text));
        }
        FamilyLevelView familyLevelView = holder.getView(R.id.familyLevel);
        if (bean.getUserInfo().isFamilyJoin()) {
            familyLevelView.updateUI(bean.getUserInfo().getMemberTitle(), bean.getUserInfo().getMemberLevel());
            familyLevelView.setVisibility(View.VISIBLE);
        } else {
            familyLevelView.setVisibility(View.GONE);
        }
        holder.setText(R.id.userName, bean.getUserInfo().getUserName());
        HeadPendantView headPendantView = holder.getView(R.id.headImg);
        ImageView levelView = holder.getView(R.id.level);
        levelView.setVisibility(ConfigHelper.getLevelConfig().isShowLevel() ? View.VISIBLE : View.GONE);
        ViewGroup.LayoutParams params = holder.getView(R.id.headFrame).getLayoutParams();
        // A decorated avatar with a border GIF gets a larger frame: 40dp square instead of 36dp.
        if (TextUtils.isEmpty(bean.getUserInfo().getAvatarBorderGif())) {
            params.width = SizeUtils.dp2px(36);
            params.height = SizeUtils.dp2px(36);
        } else {
            params.width = SizeUtils.dp2px(40);
            params.height = SizeUtils.dp2px(40);
        }
        holder.getView(R.id.headFrame).setLayoutParams(params);
        headPendantView.setHeadPendant(bean.getUserInfo().getAvatar(), bean.getUserInfo().getAvatarBorder(), bean.getUserInfo().getAvatarBorderGif());
        imageLoadEngine.load(mContext, bean.getUserInfo().getShowLevel(), levelView);
        ImageView imageView = holder.getView(R.id.manager);
        String role = bean.getUserInfo().getRole();
        int roleIos = bean.getUserInfo().getRoleIos();
        // A null role string falls back to the numeric roleIos field, where 1 maps to the
        // homeowner icon and 2 to the manager icon. A non-null role is matched only against the
        // exact strings HOMEOWNER and MANAGER, and any other value hides the icon. Both paths load
        // the icon URL by key, with a bundled mipmap as the placeholder.
        if (role == null) {
            if (roleIos == 1) {
                imageView.setVisibility(View.VISIBLE);
                imageLoadEngine.load(mContext, IconHelper.getIconUrlByKey("homeowner"), imageView, R.mipmap.voice_live_fangzhu_normal_vs);
            } else if (roleIos == 2) {
                imageView.setVisibility(View.VISIBLE);
                imageLoadEngine.load(mContext, IconHelper.getIconUrlByKey("housingManagement"), imageView, R.mipmap.voice_live_guanli_normal_vs);
            } else {
                imageView.setVisibility(View.GONE);
            }
        } else {
            if (role.equals("HOMEOWNER")) {
                imageView.setVisibility(View.VISIBLE);
                imageLoadEngine.load(mContext, IconHelper.getIconUrlByKey("homeowner"), imageView, R.mipmap.voice_live_fangzhu_normal_vs);
            } else if (role.equals("MANAGER")) {
                imageView.setVisibility(View.VISIBLE);
                imageLoadEngine.load(mContext, IconHelper.getIconUrlByKey("housingManagement"), imageView, R.mipmap.voice_live_guanli_normal_vs);
            } else {
                imageView.setVisibility(View.GONE);
            }
        }
        // Registers the avatar so its taps reach the adapter's child-click listener instead of
        // being handled here.
        holder.addOnClickListener(R.id.headImg);
    }

    /**
     * Toggles between the gift row and the plain text row; for each message exactly one is shown.
     * Message type 101 is treated as a gift, so getGiftModel, its receiver and its gift item must
     * be non-null then. The count shows as "x" plus the number, e.g. a gift count of 3 gives "x3".
     * When the engine is null, the gift icon keeps whatever the recycled view held.
     */
    private void convertTextAndGift(BaseViewHolder holder, TextMessage textMessage, ImageLoadEngine imageLoadEngine) {
        if (textMessage.getMessageType() == 101) {
            holder.setGone(R.id.giftLL, true);
            holder.setGone(R.id.msgContent, false);
            String receiver = textMessage.getGiftModel().getReceiver().getUserName();
            holder.setText(R.id.giftContent, "送给" + receiver);
            ImageView iv = holder.getView(R.id.giftIcon);
            if (imageLoadEngine != null) {
                imageLoadEngine.load(mContext, textMessage.getGiftModel().getGiftItem().getGiftIcon(), iv, R.mipmap.voice_gift_normal_vs);
            }
            holder.setText(R.id.giftNumber, "x" + textMessage.getGiftModel().getGiftNum());
        } else {
            holder.setGone(R.id.msgContent, true);
            holder.setGone(R.id.giftLL, false);
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
            // Other messages convert emoticon codes in the text into image spans through
            // EmoticonUtil before display.
            SpannableString spannableString = new SpannableString(textMessage.getText());
            SpannableString emoSpan = EmoticonUtil.getEmoSpanStr(mContext, spannableString);
            spannableStringBuilder.append(emoSpan);
            holder.setText(R.id.msgContent, emoSpan);
        }
    }

    /**
     * Picks two mipmaps by name from the message's random number, e.g. gifRandom 3 resolves
     * voice_game_png_3 as the still image and voice_game_3 as the animation. The animation is
     * shown only on the first bind. gifPlayed is then set, so later rebinds of the same message,
     * such as scrolling back, show the still image instead of replaying. With a null engine
     * nothing is loaded and the flag stays unset.
     */
    private void convertGif(BaseViewHolder holder, TextMessage textMessage, ImageLoadEngine imageLoadEngine) {
        ImageView gifImage = holder.getView(R.id.gifImage);
        ImageView showImg = holder.getView(R.id.showImg);
        GifMessage gif = textMessage.getGifAnimationModel();
        int gifRandom = gif.getGifRandom();
        if (imageLoadEngine != null) {
            int drawableId = getId(mContext, "voice_game_png_" + gifRandom);
            int drawPaoId = getId(mContext, "voice_game_" + gifRandom);
            if (gif.isGifPlayed()) {
                holder.setGone(R.id.showImg, true);
                holder.setGone(R.id.gifImage, false);
                imageLoadEngine.load(mContext, drawableId, showImg);
            } else {
                holder.setGone(R.id.showImg, false);
                holder.setGone(R.id.gifImage, true);
                imageLoadEngine.loadGif(mContext, drawPaoId, gifImage, 1);
            }
            gif.setGifPlayed(true);
        }
    }

    /**
     * Builds the text as a leading mipmap icon, two spaces, then the announcement text.
     */
    private void convertAnnouncement(String text, TextView tvItemMessage) {
        SpannableStringUtils.Builder builder = SpannableStringUtils.getBuilder("").setContext(mContext);
        builder.append(R.mipmap.voice_post_content_vs);
        builder.append("  " + text);
        tvItemMessage.setText(builder.create());
    }

    private void convertMessageBg(BaseViewHolder holder, TextMessage message) {
        LinearLayout linearLayout = holder.getView(R.id.chatBg);
        ChatBubble chatBubble = message.getUserInfo().getChatBubble();
        ChatBubble familyChatBubble = message.getUserInfo().getFamilyChatBubble();
        // In every other case, including landscape messages from others and all portrait messages,
        // the left bubble picture and the dark default drawable are used. The precedence is the
        // same: personal bubble, then family bubble, then default.
        if (message.isLand() && message.isSelf()) { //横屏下自己发送的消息
            if (chatBubble != null) {
                if (TextUtils.isEmpty(chatBubble.getRightBubblePic())) {
                    linearLayout.setBackgroundResource(R.drawable.voice_chat_right_red_10_vs);
                } else {
                    QiPaoManager.loadBubbleRes(mContext, linearLayout, chatBubble.getRightBubblePic());
                }
            } else if (familyChatBubble != null) {
                if (TextUtils.isEmpty(familyChatBubble.getRightBubblePic())) {
                    linearLayout.setBackgroundResource(R.drawable.voice_chat_right_red_10_vs);
                } else {
                    QiPaoManager.loadBubbleRes(mContext, linearLayout, familyChatBubble.getRightBubblePic());
                }
            } else {
                linearLayout.setBackgroundResource(R.drawable.voice_chat_right_red_10_vs);
            }
        } else { //其他所有情况
            if (chatBubble != null) {
                if (TextUtils.isEmpty(chatBubble.getLeftBubblePic())) {
                    linearLayout.setBackgroundResource(R.drawable.voice_chat_left_black_10_vs);
                } else {
                    QiPaoManager.loadBubbleRes(mContext, linearLayout, chatBubble.getLeftBubblePic());
                }
            } else if (familyChatBubble != null) {
                if (TextUtils.isEmpty(familyChatBubble.getLeftBubblePic())) {
                    linearLayout.setBackgroundResource(R.drawable.voice_chat_left_black_10_vs);
                } else {
                    QiPaoManager.loadBubbleRes(mContext, linearLayout, familyChatBubble.getLeftBubblePic());
                }
            } else {
                linearLayout.setBackgroundResource(R.drawable.voice_chat_left_black_10_vs);
            }
        }
    }

    /**
     * Looks up a mipmap in the app's own package by resource name. getIdentifier returns 0 when no
     * such name exists.
     */
    private int getId(Context context, String resType) {
        return context.getResources().getIdentifier(resType, "mipmap", context.getPackageName());
    }

}
