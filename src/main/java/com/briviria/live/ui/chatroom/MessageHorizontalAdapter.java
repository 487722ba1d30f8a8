/*
 * Shows live-room chat messages in a RecyclerView, picking one of four row holders from each
 * message's msgtype (0 to 3), all built from the same item_message_h layout. The type 0 holder
 * does nearly all the work: it builds one SpannableStringBuilder from level, anchor, VIP, fans and
 * ranking badges, a coloured sender name and emoji-converted content. Gift messages (type 3 or 4)
 * also load a gift image with Glide and show a count. Tapping a styled row posts EventBus event
 * 10001 with the sender as an AtUser. Static helpers convert dp to px and paint text onto bitmap
 * resources for the fan badges; setMessage also writes defaults back into the Message objects in
 * the shared list.
 */
package com.briviria.live.ui.chatroom;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.beltavo.voicebase.emoji.EmoticonUtil;
import com.briviria.live.R;
import com.briviria.live.base.MyApp;
import com.briviria.live.modle.GlideEngine;
import com.briviria.live.ui.activity.topic.CenterAlignImageSpan;
import com.briviria.live.ui.liveplayer.choice.FamilyManager;
import com.briviria.live.utils.CommonUtils;
import com.briviria.live.utils.Constants;
import com.briviria.live.utils.MessageEvent;
import com.briviria.live.utils.SignOutUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MessageHorizontalAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Held by reference and read directly by getItemCount and getItemViewType, so whoever changes
     * this list must notify the adapter to keep RecyclerView's positions in step.
     */
    private List<Message> mMessages;
    private Context mContext;
    /**
     * Compared with each message's uid in ViewHolderMessage.setMessage; a match marks the message
     * as a room system message.
     */
    private String roomid;

    /**
     * Returns the same list instance the adapter renders, not a copy, so callers can append to it
     * and then notify.
     */
    public List<Message> getmMessages() {
        return mMessages;
    }

    /**
     * No copy of messages is made; later changes to the caller's list show up on the next bind.
     */
    public MessageHorizontalAdapter(Context mContext, List<Message> messages, String roomid) {

        mMessages = messages;
        this.mContext = mContext;
        this.roomid = roomid;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // viewType is Message.getMsgtype() from getItemViewType. Every case inflates
        // item_message_h; the cases differ only in which holder class wraps it and which views
        // that holder binds. Any other value returns null.
        switch (viewType) {
            case 0:
                View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_message_h, viewGroup, false);
                return new ViewHolderMessage(v);
            case 1:
                v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_message_h, viewGroup, false);
                return new ViewHolderLog(v);
            case 2:
                v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_message_h, viewGroup, false);
                return new ViewHolderActionTyping(v);

            case 3:
                v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_message_h, viewGroup, false);

                return new ViewHolderMymessage(v);

            default:
                return null;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int i) {

        // The type is read again from the message rather than from the holder; both come from
        // getMsgtype, so the cast below matches the holder made in onCreateViewHolder.
        Message message = mMessages.get(i);
        int viewType = getItemViewType(i);
        switch (viewType) {
            case 0:
                ViewHolderMessage viewHolder0 = (ViewHolderMessage) viewHolder;
                viewHolder0.setMessage(message);
                // getUname() is evaluated after setMessage has run, so a name rewritten there (for
                // example the room system label) is what the username view shows.
                viewHolder0.setUsername(message.getUname());
                break;
            case 1:
                ViewHolderLog viewHolder1 = (ViewHolderLog) viewHolder;
                // Log and own-message rows show name and text joined as plain, unstyled text.
                viewHolder1.setMessage(message.getUname() + message.getMessage());
                break;
            case 2:
                ViewHolderActionTyping viewHolder2 = (ViewHolderActionTyping) viewHolder;
                viewHolder2.setUsername(message.getUname());
                break;

            case 3:
                ViewHolderMymessage viewHolder3 = (ViewHolderMymessage) viewHolder;
                viewHolder3.setMessage(message.getUname() + message.getMessage());
                viewHolder3.setUsername(message.getUname());

                break;
        }
    }

    @Override
    public int getItemCount() {
        return mMessages.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Must stay in step with the cases in onCreateViewHolder and onBindViewHolder, since both
        // switch on this value.
        return mMessages.get(position).getMsgtype();
    }

    /**
     * Holder for styled rows. Holders are recycled, so every bind sets the visibility of the gift
     * views and the vote icon again instead of relying on their last state.
     */
    public class ViewHolderMessage extends RecyclerView.ViewHolder {
        private TextView mUsernameView;
        private TextView mMessageView;
        private TextView giftCount;
        private ImageView giftIcon;//礼物图标
        private ImageView ivVoteTeamIcon;
        private LinearLayout line;

        public ViewHolderMessage(View v) {
            super(v);
            mUsernameView = (TextView) v.findViewById(R.id.username_user);
            mMessageView = (TextView) v.findViewById(R.id.message_user);
            giftCount = (TextView) v.findViewById(R.id.gift_count);
            giftIcon = (ImageView) v.findViewById(R.id.gift_icon);
            line = v.findViewById(R.id.line);
            ivVoteTeamIcon = v.findViewById(R.id.ivVoteTeamIcon);
        }

        public void setUsername(String s) {
            // Null checks let the holder work with a layout that lacks the view.
            if (null == mUsernameView) return;
            mUsernameView.setText(s);
        }

        /**
         * Splits on getType(): types 3 and 4 get the gift layout; every other type goes through
         * system, welcome, gift-broadcast or ordinary chat formatting, chosen by level and type.
         */
        public void setMessage(Message message) {
            if (null == mMessageView) return;

            // Defaults are written back into the Message, so later binds and the click listener
            // see non-null level, name and content; level "1" then picks the first level icon and
            // colour.
            if (message.getLevel() == null) {
                message.setLevel("1");
            }
            if (message.getUname() == null) {
                message.setUname("");
            }
            if (message.getMessage() == null) {
                message.setMessage("");
            }
            // Gift rows: badges, then the name, then the content, then the gift image and count in
            // the separate views.
            if (message.getType() == 4 || message.getType() == 3) {
                // The six-character placeholder "[icon]" is covered by an ImageSpan from 0 to 6,
                // so its text is drawn as the drawable. Every badge in this method uses the same
                // pattern.
                SpannableStringBuilder stringBuilder = new SpannableStringBuilder("[icon]");
                Drawable drawable = mContext.getResources().getDrawable(CommonUtils.getLevelIcon(message.getLevel()));
                drawable.setBounds(0, 0, mContext.getResources().getDimensionPixelSize(R.dimen.user_lever_width), mContext.getResources().getDimensionPixelSize(R.dimen.user_lever_height));
                ImageSpan span = new ImageSpan(drawable, DynamicDrawableSpan.ALIGN_BASELINE);
                stringBuilder.setSpan(span, 0, 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                // Anchors get a 16dp square badge after a space.
                if (message.isAnchor()) {
                    SpannableString iconRpacket = new SpannableString("[icon]");
                    Drawable drawableRpacket = mContext.getResources().getDrawable(R.mipmap.room_zb);
                    drawableRpacket.setBounds(0, 0, dip2px(mContext, 16), dip2px(mContext, 16));
                    ImageSpan spanRpacket = new ImageSpan(drawableRpacket, DynamicDrawableSpan.ALIGN_BASELINE);
                    iconRpacket.setSpan(spanRpacket, 0, 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    stringBuilder.append(" ").append(iconRpacket);
                }
                //设置等级图标

                if (!TextUtils.isEmpty(message.getVipLevel())) {
                    SpannableString icon3 = new SpannableString("[icon]");
                    Drawable drawable3 = mContext.getResources().getDrawable(CommonUtils.getVipLevelIcon(message.getVipLevel()));
                    drawable3.setBounds(0, 0, dip2px(mContext, 18), dip2px(mContext, 18));
                    ImageSpan span3 = new ImageSpan(drawable3, DynamicDrawableSpan.ALIGN_CENTER);
                    icon3.setSpan(span3, 0, 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    stringBuilder.append(icon3);
                }
                // Any vip value other than "0", null included, adds a badge. getLevelLogo maps "1"
                // to "5" to VIP images and everything else to bg_100.
                if (!"0".equals(message.getVip())) {
                    SpannableString icon3 = new SpannableString("[icon]");
                    Drawable drawable3 = mContext.getResources().getDrawable(getLevelLogo(message.getVip()));
                    drawable3.setBounds(0, 0, dip2px(mContext, 25), dip2px(mContext, 13));
                    ImageSpan span3 = new ImageSpan(drawable3, DynamicDrawableSpan.ALIGN_BASELINE);
                    icon3.setSpan(span3, 0, 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    stringBuilder.append(icon3);
                }

                String uName;
                // Long names of "king" senders are cut to five characters plus "...：". For example
                // "abcdefgh" becomes "abcde...：", nine characters, which is why the colour span
                // below ends at 9.
                if (message.getUname().length() > 6 && message.isKing()) {
                    uName = message.getUname().substring(0, 5) + "...：";
                } else {
                    uName = message.getUname();
                }
                // Both branches give the same level-based colour, so anchors and viewers look
                // alike here.
                ForegroundColorSpan blue;
                if (message.isAnchor()) {
                    blue = new ForegroundColorSpan(ContextCompat.getColor(mContext, CommonUtils.getLevelColor(message.getLevel())));
                } else {
                    blue = new ForegroundColorSpan(ContextCompat.getColor(mContext, CommonUtils.getLevelColor(message.getLevel())));
                }
                SpannableString spannableStringUname = new SpannableString(uName);
                if (message.getUname().length() > 6 && message.isKing()) {
                    spannableStringUname.setSpan(blue, 0, 9, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                } else {
                    spannableStringUname.setSpan(blue, 0, message.getUname().length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                }
                stringBuilder.append(spannableStringUname);
                SpannableString span3 = new SpannableString(message.getMessage());
                ForegroundColorSpan blue3 = new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.c_999999));
                ForegroundColorSpan blue31 = new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.c_666666));
                // Content gets two greys: characters 0 to 3 in c_999999 and the rest in c_666666.
                // A 10-character message colours indices 0–3 lighter and 4–9 darker.
                span3.setSpan(blue3, 0, 4, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                span3.setSpan(blue31, 4, message.getMessage().length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                // The colour spans are set before emoji conversion, on the raw content text.
                stringBuilder.append(EmoticonUtil.getEmoSpanStr(mContext, span3));

                mMessageView.setText(stringBuilder);
                giftCount.setVisibility(View.VISIBLE);
                giftIcon.setVisibility(View.VISIBLE);

                // Gift images are cropped to 100×100 with 10px rounded corners.
                RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(10)).override(100, 100);
                String url = message.getGifticon();
                // Relative icon paths are prefixed with Constants.BASE_URL. For example
                // "/gift/a.png" becomes BASE_URL + "/gift/a.png", while "http…" and "https…" URLs
                // are left as they are.
                if (!url.startsWith("http")) {
                    url = Constants.BASE_URL + url;
                }
                Glide.with(mContext).load(url)
                        .apply(options)
                        .error(R.mipmap.chat_default_icon_2)//glide加载失败的图片
                        .placeholder(R.mipmap.chat_default_icon_2)//加载成功之前占位图
                        .fallback(R.mipmap.chat_default_icon_2).into(giftIcon);//url为空的时候,显示的图片

                // The count is shown as " X" plus the value, so 5 appears as " X5".
                giftCount.setText(" X" + message.getGiftcount());
            } else {
                // Non-gift rows hide and clear the gift views, because a recycled holder may last
                // have shown a gift.
                giftCount.setVisibility(View.GONE);
                giftIcon.setVisibility(View.GONE);
                ivVoteTeamIcon.setVisibility(View.GONE);
                giftCount.setText("");
                if (!TextUtils.isEmpty(message.getUid()) && !TextUtils.isEmpty(roomid)) {
                    // A message whose uid equals the room id is relabelled as a room message
                    // unless it is a gift broadcast (type 100 or 101). Level "-1" and the new name
                    // are stored on the message, so it takes the "-1" branch below now and on
                    // every later bind.
                    if (roomid.equals(message.getUid()) && 100 != message.getType() && 101 != message.getType()) {
                        message.setLevel("-1");
                        message.setUname("直播间消息：");
                        message.setUnameCopy("直播间消息：");
                    }
                }
                // System messages: the name in color11 and the content in white, with no badges.
                if ("-1".equals(message.getLevel())) {
                    SpannableStringBuilder spannableStringMessageLogin = new SpannableStringBuilder();
                    SpannableString spannableStringMessageLoginUnme = new SpannableString(message.getUname());//用户
                    ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.color11));
                    spannableStringMessageLoginUnme.setSpan(foregroundColorSpan, 0, message.getUname().length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    spannableStringMessageLogin.append(spannableStringMessageLoginUnme);

                    SpannableString spannableStringMessageLoginMessage = new SpannableString(message.getMessage());//消息内容
                    ForegroundColorSpan foregroundColorSpanContent = new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.white));
                    spannableStringMessageLoginMessage.setSpan(foregroundColorSpanContent, 0, message.getMessage().length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    spannableStringMessageLogin.append(EmoticonUtil.getEmoSpanStr(mContext, spannableStringMessageLoginMessage));//消息内容

                    mMessageView.setText(spannableStringMessageLogin);
                } else if ("-2".equals(message.getLevel())) {//进入聊天室
                    // Welcome line for a user entering the room: "欢迎 " + name + " 光临本直播间！". Only
                    // the name takes a level colour, from levelCopy if set and otherwise
                    // level_color1.
                    ivVoteTeamIcon.setVisibility(View.GONE);

                    SpannableStringBuilder spannableStringMessageLogin = new SpannableStringBuilder();
                    ForegroundColorSpan foregroundColorSpanHead = null;//头部
                    if (!TextUtils.isEmpty(message.getLevelCopy()))
                        foregroundColorSpanHead = new ForegroundColorSpan(ContextCompat.getColor(mContext, CommonUtils.getLevelColor(message.getLevelCopy())));
                    else
                        foregroundColorSpanHead = new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.level_color1));

                    ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.c_707070));//[欢迎]颜色
                    SpannableString spannableStringHead = new SpannableString("欢迎 ");
                    // The span end 3 covers all of "欢迎 " (two characters plus a space).
                    spannableStringHead.setSpan(foregroundColorSpan, 0, 3, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    SpannableString spannableStringHeadUser = new SpannableString(message.getUname());//用户
                    spannableStringHeadUser.setSpan(foregroundColorSpanHead, 0, message.getUname().length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

                    ForegroundColorSpan foregroundColorSpanContent = new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.c_707070));//消息内容颜色
                    SpannableString spannableStringHeadMessegeContent = new SpannableString(" 光临本直播间！");
                    // The span end 8 covers all of " 光临本直播间！" (a leading space plus seven
                    // characters).
                    spannableStringHeadMessegeContent.setSpan(foregroundColorSpanContent, 0, 8, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

                    spannableStringMessageLogin.append(spannableStringHead);
                    spannableStringMessageLogin.append(spannableStringHeadUser);
                    spannableStringMessageLogin.append(spannableStringHeadMessegeContent);

                    mMessageView.setText(spannableStringMessageLogin);
                } else if (100 == message.getType()) {
                    //用户送礼物了
                    SpannableStringBuilder spannableStringMessageLogin = new SpannableStringBuilder();
                    // In-room gift broadcast. The content is white overall. Characters from index
                    // 2 over the length of lmUsername take the levelCopy colour, and the last
                    // lmPrizeName-length characters take color11. For example, with content length
                    // 12, lmUsername "ab" and prize "xyz", the spans are 2–4 and 9–12. The content
                    // must start with two characters, then the username, and end with the prize
                    // name.
                    SpannableString spannableStringMessageLoginUnme = new SpannableString(message.getUname());//用户
                    ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.color11));
                    spannableStringMessageLoginUnme.setSpan(foregroundColorSpan, 0, message.getUname().length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    spannableStringMessageLogin.append(spannableStringMessageLoginUnme);

                    SpannableString spannableStringMessageLoginMessage = new SpannableString(message.getMessage());//消息内容
                    Log.e("message.getLevel", "---" + message.getLevel());
                    ForegroundColorSpan foregroundColorSpanContent = new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.white));
                    spannableStringMessageLoginMessage.setSpan(foregroundColorSpanContent, 0, message.getMessage().length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    ForegroundColorSpan foregroundColorSpanContentLmUsername = new ForegroundColorSpan(ContextCompat.getColor(mContext, CommonUtils.getLevelColor(message.getLevelCopy())));
                    spannableStringMessageLoginMessage.setSpan(foregroundColorSpanContentLmUsername, 2, message.getLmUsername().length() + 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    ForegroundColorSpan foregroundColorSpanContentLmGiftname = new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.color11));
                    spannableStringMessageLoginMessage.setSpan(foregroundColorSpanContentLmGiftname, message.getMessage().length() - message.getLmPrizeName().length(), message.getMessage().length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    spannableStringMessageLogin.append(EmoticonUtil.getEmoSpanStr(mContext, spannableStringMessageLoginMessage));//消息内容

                    mMessageView.setText(spannableStringMessageLogin);
                } else if (100 == message.getType()) {
                    //用户送礼物了
                    SpannableStringBuilder spannableStringMessageLogin = new SpannableStringBuilder();
                    SpannableString spannableStringMessageLoginUnme = new SpannableString(message.getUname());//用户
                    ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.color11));
                    spannableStringMessageLoginUnme.setSpan(foregroundColorSpan, 0, message.getUname().length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    spannableStringMessageLogin.append(spannableStringMessageLoginUnme);

                    SpannableString spannableStringMessageLoginMessage = new SpannableString(message.getMessage());//消息内容
                    Log.e("message.getLevel", "---" + message.getLevel());
                    ForegroundColorSpan foregroundColorSpanContent = new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.white));
                    spannableStringMessageLoginMessage.setSpan(foregroundColorSpanContent, 0, message.getMessage().length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    ForegroundColorSpan foregroundColorSpanContentLmUsername = new ForegroundColorSpan(ContextCompat.getColor(mContext, CommonUtils.getLevelColor(message.getLevelCopy())));
                    spannableStringMessageLoginMessage.setSpan(foregroundColorSpanContentLmUsername, 2, message.getLmUsername().length() + 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    ForegroundColorSpan foregroundColorSpanContentLmGiftname = new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.color11));
                    spannableStringMessageLoginMessage.setSpan(foregroundColorSpanContentLmGiftname, message.getMessage().length() - message.getLmPrizeName().length(), message.getMessage().length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    spannableStringMessageLogin.append(EmoticonUtil.getEmoSpanStr(mContext, spannableStringMessageLoginMessage));//消息内容

                    mMessageView.setText(spannableStringMessageLogin);
                } else if (101 == message.getType()) {
                    //全站送送礼物了
                    SpannableStringBuilder spannableStringMessageLogin = new SpannableStringBuilder();
                    // Site-wide gift broadcast. It is styled like type 100, except the prize-name
                    // span ends two characters before the end of the content. With content length
                    // 14 and prize length 3, the span is 9–12.
                    SpannableString spannableStringMessageLoginUnme = new SpannableString(message.getUname());//用户
                    ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.color11));
                    spannableStringMessageLoginUnme.setSpan(foregroundColorSpan, 0, message.getUname().length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    spannableStringMessageLogin.append(spannableStringMessageLoginUnme);

                    SpannableString spannableStringMessageLoginMessage = new SpannableString(message.getMessage());//消息内容
                    ForegroundColorSpan foregroundColorSpanContent = new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.white));
                    spannableStringMessageLoginMessage.setSpan(foregroundColorSpanContent, 0, message.getMessage().length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    ForegroundColorSpan foregroundColorSpanContentLmUsername = new ForegroundColorSpan(ContextCompat.getColor(mContext, CommonUtils.getLevelColor(message.getLevelCopy())));
                    spannableStringMessageLoginMessage.setSpan(foregroundColorSpanContentLmUsername, 2, message.getLmUsername().length() + 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    ForegroundColorSpan foregroundColorSpanContentLmGiftname = new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.color11));
                    spannableStringMessageLoginMessage.setSpan(foregroundColorSpanContentLmGiftname, message.getMessage().length() - message.getLmPrizeName().length() - 2, message.getMessage().length() - 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    spannableStringMessageLogin.append(EmoticonUtil.getEmoSpanStr(mContext, spannableStringMessageLoginMessage));//消息内容

                    mMessageView.setText(spannableStringMessageLogin);
                } else {
                    // The vote-team icon is loaded with the application context, not the row's
                    // context, and is hidden when there is no URL.
                    if (!TextUtils.isEmpty(message.getVoteTeamIcon())) {
                        ivVoteTeamIcon.setVisibility(View.VISIBLE);
                        GlideEngine.createGlideEngine().loadImage(MyApp.getInstance(), message.getVoteTeamIcon(), ivVoteTeamIcon);
                    } else {
                        ivVoteTeamIcon.setVisibility(View.GONE);
                    }
                    //设置等级图标
                    SpannableStringBuilder stringBuilder = new SpannableStringBuilder("");

                    SpannableString icon = new SpannableString("[icon]");
                    Drawable drawable = mContext.getResources().getDrawable(CommonUtils.getLevelIcon(message.getLevel()));
                    // Each badge's top edge sits 1dp down, and CenterAlignImageSpan is used
                    // instead of the baseline alignment of the gift path.
                    drawable.setBounds(0, dip2px(mContext, 1), mContext.getResources().getDimensionPixelSize(R.dimen.user_lever_width), mContext.getResources().getDimensionPixelSize(R.dimen.user_lever_height));
                    ImageSpan span = new CenterAlignImageSpan(drawable);
                    icon.setSpan(span, 0, 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    stringBuilder.append(icon).append(" ");

                    //判断是否粉丝等级，等级大于1显示粉丝

                    Log.e("message.isFans()1", "" + message.isFans());

                    // The fans badges appear only for fans above level 1, so a level-1 fan shows
                    // none.
                    if (message.isFans() && (message.getFansLevel() > 1)) {
                        Log.e("message.isFans", "" + message.getGroupName());
                        SpannableString iconFans = new SpannableString("[icon]");
                        String fansName = message.getGroupName();
                        // An empty group name, or the literal string "null", falls back to "粉丝团".
                        if (TextUtils.isEmpty(fansName) || "null".equals(fansName)) {
                            fansName = "粉丝团";
                        }
                        Log.e("message.isFans", "" + message.getGroupName());

                        // The group name is painted onto room_fans_icon and drawn into a 50×16dp
                        // box starting 2px in from the left.
                        Drawable drawableFans = drawText2Bitmap(fansName, R.mipmap.room_fans_icon, mContext);
                        drawableFans.setBounds(2, dip2px(mContext, 1), dip2px(mContext, 50), dip2px(mContext, 16));
                        ImageSpan spanFans = new CenterAlignImageSpan(drawableFans);
                        iconFans.setSpan(spanFans, 0, 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        stringBuilder.append(iconFans);

                        SpannableString iconFansLevel = new SpannableString("[icon]");
                        // The fan level number is painted as text on a second image. For example,
                        // level 12 is drawn as "12" and placed at width/13, as it has more than
                        // one digit.
                        Drawable drawableFansLevel = drawText2Bitmap1(message.getFansLevel() + "", R.mipmap.room_fans_icon_1, mContext);
                        drawableFansLevel.setBounds(0, dip2px(mContext, 1), dip2px(mContext, 18), dip2px(mContext, 16));
                        ImageSpan spanFansLevel = new CenterAlignImageSpan(drawableFansLevel);
                        iconFansLevel.setSpan(spanFansLevel, 0, 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        stringBuilder.append(iconFansLevel);
                    }
                    //vip等级

                    if (!TextUtils.isEmpty(message.getVipLevel()) && !"null".equals(message.getVipLevel()) && Integer.parseInt(message.getVipLevel()) > 0 && Integer.parseInt(message.getVipLevel()) <= 5) {
                        // The VIP plate appears only for vipLevel values from 1 to 5. The literal
                        // "null" is excluded before parsing, and the plate is 66×16dp.
                        SpannableString iconPlate = new SpannableString("[icon]");
                        Drawable drawablePlate = mContext.getResources().getDrawable(CommonUtils.getVipLevelIcon(message.getVipLevel()));
                        drawablePlate.setBounds(0, dip2px(mContext, 1), dip2px(mContext, 66), dip2px(mContext, 16));
                        ImageSpan spanPlate = new CenterAlignImageSpan(drawablePlate);
                        iconPlate.setSpan(spanPlate, 0, 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        stringBuilder.append(iconPlate).append(" ");
                    }


                    // Ranking badges are skipped entirely when FamilyManager's type is 4. Parsing
                    // is inside try, so a non-numeric value such as "abc" only prints a stack
                    // trace and leaves the badge out.
                    if (FamilyManager.getInstance().getType() != 4) {
                        try {
                            if (!TextUtils.isEmpty(message.getRankingLevel()) && Integer.parseInt(message.getRankingLevel()) >= 1 && Integer.parseInt(message.getRankingLevel()) <= 9) {
                                SpannableString iconPlate23 = new SpannableString("[icon]");
                                Drawable drawablePlate23 = mContext.getResources().getDrawable(CommonUtils.getRankingLevelIcon(message.getRankingLevel()));
                                drawablePlate23.setBounds(0, dip2px(mContext, 1), dip2px(mContext, 38), dip2px(mContext, 16));
                                ImageSpan spanPlate23 = new CenterAlignImageSpan(drawablePlate23);
                                iconPlate23.setSpan(spanPlate23, 0, 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                stringBuilder.append(iconPlate23);
                                stringBuilder.append(" ");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    // Here the anchor badge is 17×18dp, unlike the 16dp square used for gift rows.
                    if (message.isAnchor()) {
                        SpannableString iconAnchor = new SpannableString("[icon]");
                        Drawable drawableAnchor = mContext.getResources().getDrawable(R.mipmap.room_zb);
                        drawableAnchor.setBounds(0, 0, dip2px(mContext, 17), dip2px(mContext, 18));
                        ImageSpan spanAnchor = new CenterAlignImageSpan(drawableAnchor);
                        iconAnchor.setSpan(spanAnchor, 0, 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        stringBuilder.append(iconAnchor).append(" ");
                    }

                    ForegroundColorSpan blue = new ForegroundColorSpan(ContextCompat.getColor(mContext, CommonUtils.getLevelColor(message.getLevel())));

                    SpannableString spannableStringUname;
                    // With an @-target, the sender name and "@target " share the sender's level
                    // colour. For example, "Tom" with target "Ann" gives "Tom@Ann ", coloured 0–8.
                    if (message.getAtUser() != null) {
                        String textContent = message.getUname() + String.format("@%s ", message.getAtUser().uname);
                        spannableStringUname = new SpannableString(textContent);
                        spannableStringUname.setSpan(blue, 0, textContent.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    } else {
                        spannableStringUname = new SpannableString(message.getUname());
                        spannableStringUname.setSpan(blue, 0, message.getUname().length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    }

                    stringBuilder.append(spannableStringUname);
                    SpannableString span3 = new SpannableString(message.getMessage());
                    // Ordinary chat content is all white, unlike the two greys used for gift rows.
                    ForegroundColorSpan blue3 = new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.white));
                    span3.setSpan(blue3, 0, message.getMessage().length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    stringBuilder.append(EmoticonUtil.getEmoSpanStr(mContext, span3));
                    mMessageView.setText(stringBuilder);
                }
            }
            // A new listener is set on every bind and captures this message. It posts only when
            // the viewer is logged in and did not send the message. The sender's name is trimmed
            // and its first ASCII ':' removed, so " Tom:" becomes "Tom"; the full-width "：" is not
            // removed.
            mMessageView.setOnClickListener(view -> {
                if (SignOutUtil.getIsLogin()) {
                    if (!message.getUid().equals(SignOutUtil.getUserId())) {
                        MessageEvent event = new MessageEvent(10001);
                        SendMsg.AtUser atUser = new SendMsg.AtUser();
                        atUser.id = message.getUid();
                        atUser.uname = message.getUname().trim().replaceFirst(":", "");
                        atUser.level = message.getLevel();
                        event.setAtUser(atUser);
                        EventBus.getDefault().post(event);
                    }
                }
            });
        }
    }

    /**
     * Holder for the viewer's own messages: plain text in both views, no spans.
     */
    public class ViewHolderMymessage extends RecyclerView.ViewHolder {
        private TextView mUsernameView;
        private TextView mMessageView;

        public ViewHolderMymessage(View v) {
            super(v);
            mUsernameView = (TextView) v.findViewById(R.id.username_user);
            mMessageView = (TextView) v.findViewById(R.id.message_user);
        }

        public void setUsername(String s) {
            if (null == mUsernameView) return;
            mUsernameView.setText(s);
        }

        public void setMessage(String s) {
            if (null == mMessageView) return;
            mMessageView.setText(s);
        }
    }

    /**
     * Holder for log rows; only the message view is bound.
     */
    public class ViewHolderLog extends RecyclerView.ViewHolder {
        private TextView mMessageView;

        public ViewHolderLog(View v) {
            super(v);
            mMessageView = (TextView) v.findViewById(R.id.message_user);
        }

        public void setMessage(String s) {
            if (null == mMessageView) return;
            mMessageView.setText(s);
        }
    }

    /**
     * The typing holder writes the username into the message_user view, since the layout is shared
     * with the other row types.
     */
    public class ViewHolderActionTyping extends RecyclerView.ViewHolder {
        private TextView mUsernameView;

        public ViewHolderActionTyping(View v) {
            super(v);
            mUsernameView = (TextView) v.findViewById(R.id.message_user);
        }

        public void setUsername(String s) {
            if (null == mUsernameView) return;
            mUsernameView.setText(s);
        }
    }

    /**
     * Converts dp to px, rounding to nearest. For example, 17dp at density 1.5 gives 25.5 + 0.5 =
     * 26.0, which truncates to 26px.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 根据手机的分辨率从 px(像素) 的单位 转成为 dp
     */
    public static int px2dip(Context context, float pxValue) {
        // The inverse of dip2px: 26px at density 1.5 gives 17.33 + 0.5, which truncates to 17dp.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }


    /**
     * Maps "1" to "5" to room_vip_1 to room_vip_5. Null, empty or any other value such as "7"
     * gives bg_100.
     */
    private int getLevelLogo(String level) {
        if (TextUtils.isEmpty(level)) {
            return R.drawable.bg_100;
        }
        int mLevelLogo = R.drawable.bg_100;
        switch (level) {
            case "1":
                mLevelLogo = R.mipmap.room_vip_1;
                break;
            case "2":
                mLevelLogo = R.mipmap.room_vip_2;
                break;
            case "3":
                mLevelLogo = R.mipmap.room_vip_3;
                break;
            case "4":
                mLevelLogo = R.mipmap.room_vip_4;
                break;
            case "5":
                mLevelLogo = R.mipmap.room_vip_5;
                break;


        }
        Log.e("mLevelLogo", mLevelLogo + "");
        return mLevelLogo;
    }

    /**
     * 在一张Bootmap上面绘制文字
     *
     * @param text
     * @param resid
     * @param ctx
     * @return
     */

    public static Drawable drawText2Bitmap(String text, int resid, Context ctx) {
        // Decodes resid, makes a mutable copy and draws white 11dp text with a dark shadow. The
        // baseline starts at width/2.7 across and height/1.3 down, so a 150×48 image gets x=55,
        // y=36. Any exception returns null.
        final float scale;
        try {
            Resources resources = ctx.getResources();
            scale = resources.getDisplayMetrics().density;
            Bitmap bitmap = BitmapFactory.decodeResource(resources, resid);

            android.graphics.Bitmap.Config bitmapConfig = bitmap.getConfig();
            // set default bitmap config if none
            if (bitmapConfig == null) {
                bitmapConfig = android.graphics.Bitmap.Config.ARGB_8888;
            }
            // resource bitmaps are imutable,
            // so we need to convert it to mutable one
            bitmap = bitmap.copy(bitmapConfig, true);

            Canvas canvas = new Canvas(bitmap);
            // new antialised Paint
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(Color.parseColor("#FFFFFF"));
            // text size in pixels
            int textSize = (int) (11 * scale);
            paint.setTextSize(textSize);
            //添加阴影
            paint.setShadowLayer(1f, 0f, 1f, Color.DKGRAY);

            Rect bounds = new Rect();
            paint.getTextBounds(text, 0, text.length(), bounds);
            // Both offsets are fixed fractions of the image size and do not use the measured text
            // bounds, so long names can run past the badge's right edge.
            int x = (int) (bitmap.getWidth() / 2.7);
            int y = (int) (bitmap.getHeight() / 1.3);

            canvas.drawText(text, x, y, paint);

            return new BitmapDrawable(bitmap);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Like drawText2Bitmap, but the text is red with no shadow, and the x position depends on how
     * many characters the text has.
     */
    public static Drawable drawText2Bitmap1(String text, int resid, Context ctx) {
        final float scale;
        try {
            Resources resources = ctx.getResources();
            scale = resources.getDisplayMetrics().density;
            Bitmap bitmap = BitmapFactory.decodeResource(resources, resid);

            android.graphics.Bitmap.Config bitmapConfig = bitmap.getConfig();
            // set default bitmap config if none
            if (bitmapConfig == null) {
                bitmapConfig = android.graphics.Bitmap.Config.ARGB_8888;
            }
            // resource bitmaps are imutable,
            // so we need to convert it to mutable one
            bitmap = bitmap.copy(bitmapConfig, true);

            Canvas canvas = new Canvas(bitmap);
            // new antialised Paint
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(Color.parseColor("#FF3434"));
            // text size in pixels
            int textSize = (int) (11 * scale);
            paint.setTextSize(textSize);

            Rect bounds = new Rect();
            paint.getTextBounds(text, 0, text.length(), bounds);
            // Multi-character text starts further left. On a 52px-wide image, "12" starts at x=4
            // while "5" starts at x=13.
            int x = text.length() > 1 ? bitmap.getWidth() / 13 : bitmap.getWidth() / 4;
            int y = (int) (bitmap.getHeight() / 1.3);

            canvas.drawText(text, x, y, paint);

            return new BitmapDrawable(bitmap);
        } catch (Exception e) {
            return null;
        }
    }
}
