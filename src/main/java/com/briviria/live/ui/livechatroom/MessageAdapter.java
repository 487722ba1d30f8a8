/*
 * Renders the chat list of a live room, choosing a view holder by each message's msgtype, where
 * type 0 gets rich styled text and types 1 to 3 get plain text. For type 0, setMessage builds a
 * SpannableStringBuilder of badge images (level, fan group, VIP, ranking, anchor), a coloured name
 * and the body, and picks a background from fan and user level. Gift messages are first drawn with
 * a default icon, then redrawn when Glide delivers the gift picture, or a still frame decoded from
 * a GIF on a worker thread. The adapter registers itself with the default EventBus when built, so
 * a later event can change the admin flag. Clicking a message then opens the admin dialog or posts
 * an @-mention event.
 */
package com.briviria.live.ui.livechatroom;

import android.app.Activity;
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
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.beltavo.voicebase.emoji.EmoticonUtil;
import com.briviria.live.R;
import com.briviria.live.base.MyApp;
import com.briviria.live.dialog.RoomAdminDialogUtil;
import com.briviria.live.modle.GlideEngine;
import com.briviria.live.ui.activity.topic.CenterAlignImageSpan;
import com.briviria.live.ui.chatroom.Message;
import com.briviria.live.ui.chatroom.SendMsg;
import com.briviria.live.ui.liveplayer.choice.FamilyManager;
import com.briviria.live.utils.CommonUtils;
import com.briviria.live.utils.Constants;
import com.briviria.live.utils.MessageEvent;
import com.briviria.live.utils.SignOutUtil;

import java.io.File;
import java.io.FileInputStream;
import java.util.List;
import java.util.concurrent.ExecutionException;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private int from = 1;
    /**
     * When roomType is anything but 4 the room counts as a fan room in setMsgBackGroudByLevel, so
     * fan-level or high-level backgrounds can apply; with 4 every message gets the plain rounded
     * background.
     */
    private int roomType = 1;

    /**
     * Stores the caller's list itself, not a copy, and registers with EventBus so onMessageEvent
     * starts receiving events at once; frontManager starts as the caller's value, where "1" means
     * the click opens the admin dialog.
     */
    public MessageAdapter(Context context, List<Message> messages, String roomid, int from, int roomType, String frontManager) {
        mMessages = messages;
        mContext = context;
        this.roomid = roomid;
        this.from = from;
        this.roomType = roomType;

        this.frontManager = frontManager;
        EventBus.getDefault().register(this);

    }

    /**
     * The message's own msgtype is the view type, so onCreateViewHolder and onBindViewHolder must
     * switch on the same values, 0 through 3.
     */
    @Override
    public int getItemViewType(int position) {
        Message message = mMessages.get(position);
        return message.getMsgtype();
    }

    /**
     * All four view types inflate the same item_message_h_1 layout; they differ only in which
     * holder wraps it and which child views that holder looks up and fills.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        switch (viewType) {
            case 0:
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_message_h_1, parent, false);
                return new ViewHolderMessage(view);
            case 1:
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_message_h_1, parent, false);
                return new ViewHolderLog(view);
            case 2:
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_message_h_1, parent, false);
                return new ViewHolderActionTyping(view);
            case 3:
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_message_h_1, parent, false);
                return new ViewHolderMymessage(view);
            default:
                break;
        }
        return null;
    }

    /**
     * Calls getItemViewType again, so the cast always matches the holder made for that type. Type
     * 0 receives the whole Message; types 1 and 3 receive the name and body joined with no
     * separator and no spans; type 2 receives only the name.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Message message = mMessages.get(position);
        switch (getItemViewType(position)) {
            case 0:
                ViewHolderMessage holderMessage = (ViewHolderMessage) holder;
                holderMessage.setMessage(message);
                holderMessage.setUsername(message.getUname());
                break;
            case 1:
                ViewHolderLog holderLog = (ViewHolderLog) holder;
                holderLog.setMessage(message.getUname() + message.getMessage());
                break;
            case 2:
                ViewHolderActionTyping holderActionTyping = (ViewHolderActionTyping) holder;
                holderActionTyping.setUsername(message.getUname());
                break;
            case 3:
                ViewHolderMymessage holderMymessage = (ViewHolderMymessage) holder;
                holderMymessage.setMessage(message.getUname() + message.getMessage());
                holderMymessage.setUsername(message.getUname());
                break;
        }
    }


    @Override
    public int getItemCount() {
        return mMessages.size();
    }

    /**
     * The same list object the caller passed in, so whatever the caller adds or removes is what
     * getItemCount and binding see.
     */
    private List<Message> mMessages;
    private Context mContext;
    /**
     * Compared with each message's uid to spot messages sent under the room's own id, and passed
     * to the admin dialog when a manager clicks a name.
     */
    private String roomid;


    /**
     * Blocks the calling thread until Glide finishes loading through a FutureTarget, so it must
     * run off the main thread; returns null when the load fails or the wait is interrupted.
     */
    public static Drawable getDrawableGlide(final Context context, final String url) {
        try {
            FutureTarget<Drawable> future = Glide.with(context)
                    .load(url)
                    .submit();
            return future.get();
        } catch (final ExecutionException e) {
            e.printStackTrace();
        } catch (final InterruptedException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 根据手机的分辨率 dp 的单位 转成为 px(像素)
     */
    public static int dip2px(Context context, float dpValue) {
        // Rounds to the nearest pixel by adding 0.5 before truncating: at density 3.0, 16dp gives
        // 48.5, cut to 48; at density 1.5, 15dp gives 22.5 + 0.5 = 23.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Builds the gift line: badges, coloured name, two-tone body, then the gift picture (or a
     * default icon when drawable is null) followed by a green " X<count>". setMessage calls it
     * once with null for an immediate placeholder and again from the Glide callbacks with the
     * loaded image, so each call must rebuild the whole line from the message alone.
     */
    private SpannableStringBuilder setGiftItem(Message message, Drawable drawable, ImageView ivVoteTeamIcon) {
        if (!TextUtils.isEmpty(message.getVoteTeamIcon())) {
            ivVoteTeamIcon.setVisibility(View.VISIBLE);
            GlideEngine.createGlideEngine().loadImage(MyApp.getInstance(), message.getVoteTeamIcon(), ivVoteTeamIcon);
        } else {
            ivVoteTeamIcon.setVisibility(View.GONE);
        }
        SpannableStringBuilder builder = new SpannableStringBuilder("");
        // Each badge is a six-character "[icon]" placeholder whose whole range 0..6 is covered by
        // an image span, so the picture replaces the text; EXCLUSIVE_EXCLUSIVE keeps later
        // appended text from growing into the span.
        SpannableString spannableString0 = new SpannableString("[icon]");
        Drawable drawable0 = mContext.getResources().getDrawable(CommonUtils.getLevelIcon(message.getLevel()));
        // The top bound of 1dp nudges the level icon down slightly inside the centred span; width
        // and height come from dimension resources rather than dp constants.
        drawable0.setBounds(0, dip2px(mContext, 1), mContext.getResources().getDimensionPixelSize(R.dimen.user_lever_width), mContext.getResources().getDimensionPixelSize(R.dimen.user_lever_height));
        //这个CenterAlignImageSpan是自定义的
        CenterAlignImageSpan imageSpan0 = new CenterAlignImageSpan(drawable0);
        spannableString0.setSpan(imageSpan0, 0, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append(spannableString0);
        builder.append(" ");

        Log.e("message.isFans()2", message.isFans() + "");
        // The fan badge is two images, shown only for fans above level 1: the group name drawn
        // onto one icon, with a fixed fallback label when the name is empty or the literal string
        // "null", then the fan level number drawn onto a second icon.
        if (message.isFans() && message.getFansLevel() > 1) {
            SpannableString spannableString2 = new SpannableString("[icon]");
            String groupName = message.getGroupName();
            Drawable drawable2 = drawText2Bitmap(TextUtils.isEmpty(groupName) || "null".equals(groupName) ? "粉丝团" : groupName,
                    R.mipmap.room_fans_icon, mContext);
            drawable2.setBounds(0, dip2px(mContext, 1), dip2px(mContext, 50), dip2px(mContext, 16));
            CenterAlignImageSpan imageSpan2 = new CenterAlignImageSpan(drawable2);
            spannableString2.setSpan(imageSpan2, 0, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.append(spannableString2);

            SpannableString spannableString3 = new SpannableString("[icon]");
            Drawable drawable3 = drawText2Bitmap1(message.getFansLevel() + "", R.mipmap.room_fans_icon_1, mContext);
            drawable3.setBounds(0, dip2px(mContext, 1), dip2px(mContext, 18), dip2px(mContext, 16));
            CenterAlignImageSpan imageSpan3 = new CenterAlignImageSpan(drawable3);
            spannableString3.setSpan(imageSpan3, 0, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.append(spannableString3);
        }

        // The VIP badge appears only when vipLevel is a number from 1 through 5; an empty value or
        // the text "null" skips it before parsing.
        if (!TextUtils.isEmpty(message.getVipLevel()) && !("null").equals(message.getVipLevel()) && Integer.parseInt(message.getVipLevel()) > 0 && Integer.parseInt(message.getVipLevel()) <= 5) {
            SpannableString spannableString1 = new SpannableString("[icon]");
            Drawable drawable1 = mContext.getResources().getDrawable(CommonUtils.getVipLevelIcon(message.getVipLevel()));
            drawable1.setBounds(0, dip2px(mContext, 1), dip2px(mContext, 66), dip2px(mContext, 16));
            CenterAlignImageSpan imageSpan1 = new CenterAlignImageSpan(drawable1);
            spannableString1.setSpan(imageSpan1, 0, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.append(spannableString1).append(" ");
        }

        // The ranking badge covers levels 1 through 9; the surrounding catch means a non-numeric
        // ranking level just leaves the badge out instead of breaking the line.
        try {//贡献榜
            if (!TextUtils.isEmpty(message.getRankingLevel()) && Integer.parseInt(message.getRankingLevel()) >= 1 && Integer.parseInt(message.getRankingLevel()) <= 9) {
                SpannableString spannableStringRaking = new SpannableString("[icon]");
                Drawable drawableRaking = mContext.getResources().getDrawable(CommonUtils.getRankingLevelIcon(message.getRankingLevel()));
                drawableRaking.setBounds(0, dip2px(mContext, 1), dip2px(mContext, 38), dip2px(mContext, 16));
                CenterAlignImageSpan imageSpanRankingLevel = new CenterAlignImageSpan(drawableRaking);
                spannableStringRaking.setSpan(imageSpanRankingLevel, 0, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.append(spannableStringRaking);
                builder.append(" ");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Messages from the anchor get an extra 17x18dp anchor icon after the other badges.
        if (message.isAnchor()) {
            SpannableString spannableString6 = new SpannableString("[icon]");
            Drawable drawable6 = mContext.getResources().getDrawable(R.mipmap.room_zb);
            drawable6.setBounds(0, 0, dip2px(mContext, 17), dip2px(mContext, 18));
            CenterAlignImageSpan imageSpan5 = new CenterAlignImageSpan(drawable6);
            spannableString6.setSpan(imageSpan5, 0, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.append(spannableString6).append(" ");
        }

        SpannableString spannableString1 = new SpannableString(message.getUname());
        // The name is coloured with the colour tied to the sender's level, whichever way the
        // anchor check goes.
        spannableString1.setSpan(message.isAnchor() ? new ForegroundColorSpan(ContextCompat.getColor(mContext, CommonUtils.getLevelColor(message.getLevel()))) : new ForegroundColorSpan(ContextCompat.getColor(mContext, CommonUtils.getLevelColor(message.getLevel()))), 0, message.getUname().length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        builder.append(spannableString1);

        SpannableString spannableString2 = new SpannableString(message.getMessage());
        ForegroundColorSpan foregroundColorSpanString2 = new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.c_999999));
        ForegroundColorSpan foregroundColorSpanString3 = new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.c_666666));
        ForegroundColorSpan foregroundColorSpanString4 = new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.c_00BD7E));

        // The first four characters of the body are grey c_999999 and the rest c_666666; for a
        // 10-character body that is indexes 0..4 and 4..10, so the body must be at least four
        // characters long for these spans.
        spannableString2.setSpan(foregroundColorSpanString2, 0, 4, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString2.setSpan(foregroundColorSpanString3, 4, message.getMessage().length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // Emoticon conversion runs after the colour spans are set, so the colours stay on the
        // converted text.
        builder.append(EmoticonUtil.getEmoSpanStr(mContext, spannableString2));

        // The loaded gift picture is scaled to 15dp square and baseline-aligned; with a count of 5
        // the suffix is " X5", whose whole three-character range is coloured green.
        if (drawable != null) {
            SpannableString spannableStringDrawable = new SpannableString("[icon]");
            drawable.setBounds(0, 0, dip2px(mContext, 15), dip2px(mContext, 15));
            ImageSpan imageSpanDrawable = new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE);
            spannableStringDrawable.setSpan(imageSpanDrawable, 0, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.append(spannableStringDrawable);

            String gifCount = " X" + message.getGiftcount();
            SpannableString spannableStringRemainCount1 = new SpannableString(gifCount);
            spannableStringRemainCount1.setSpan(foregroundColorSpanString4, 0, gifCount.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            builder.append(spannableStringRemainCount1);
        } else {
            // Placeholder shown until the real gift picture arrives; it uses the same 15dp size
            // and the same count suffix as the loaded case.
            SpannableString spannableStringDrawable = new SpannableString("[icon]");
            Drawable drawableDefault = mContext.getResources().getDrawable(R.mipmap.chat_default_icon);
            drawableDefault.setBounds(0, 0, dip2px(mContext, 15), dip2px(mContext, 15));
            ImageSpan imageSpanDrawable = new ImageSpan(drawableDefault, ImageSpan.ALIGN_BASELINE);
            spannableStringDrawable.setSpan(imageSpanDrawable, 0, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.append(spannableStringDrawable);

            String gifCount = " X" + message.getGiftcount();
            SpannableString spannableStringRemainCount1 = new SpannableString(gifCount);
            spannableStringRemainCount1.setSpan(foregroundColorSpanString4, 0, gifCount.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            builder.append(spannableStringRemainCount1);
        }

        return builder;
    }

    /**
     * "1" means the current user manages this room; the click listener reads this field when the
     * click happens, so an update from onMessageEvent affects messages already on screen.
     */
    private String frontManager;//前端管理员

    /**
     * Delivered on the main thread by EventBus; only event id 94 is acted on, replacing the
     * manager flag with the value carried by the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        int msgId = messageEvent.getMsgId();
        Log.e("onMessageEvent", "onMessageEvent" + msgId);
        //前端管理员权限
        if (msgId == 94) {
            frontManager = messageEvent.getFrontManager();
            Log.e("frontManager&&&", "" + frontManager);
        }
    }

    /**
     * Draws a short label onto a copy of a bitmap resource and wraps it as a drawable; used for
     * the fan group name badge. Any exception while decoding or drawing makes it return null.
     */
    public static Drawable drawText2Bitmap(String text, int drawableId, Context context) {
        try {
            Resources resources = context.getResources();
            float scale = resources.getDisplayMetrics().density;
            Bitmap bitmap = BitmapFactory.decodeResource(resources, drawableId);
            Bitmap.Config bitmapConfig = bitmap.getConfig();
            // set default bitmap config if none
            if (bitmapConfig == null) {
                bitmapConfig = Bitmap.Config.ARGB_8888;
            }
            // resource bitmaps are imutable,
            // so we need to convert it to mutable one
            bitmap = bitmap.copy(bitmapConfig, true);
            // The canvas draws straight into the mutable copy, so the text becomes part of the
            // returned bitmap.
            Canvas canvas = new Canvas(bitmap);
            // new antialised Paint
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            // White text at 11dp scaled to pixels, with a dark grey drop shadow one pixel down so
            // it stays readable on the badge background.
            paint.setColor(Color.parseColor("#FFFFFF"));
            // text size in pixels
            paint.setTextSize((int) (11 * scale));
            // text shadow
            paint.setShadowLayer(1f, 0f, 1f, Color.DKGRAY);

            Rect bounds = new Rect();
            paint.getTextBounds(text, 0, text.length(), bounds);

            // The text start is fixed relative to the bitmap, not centred on the measured text:
            // for a 135x39 bitmap, x = 135 / 2.7 = 50 and the baseline y = 39 / 1.3 = 30.
            int x = (int) (bitmap.getWidth() / 2.7);
            int y = (int) (bitmap.getHeight() / 1.3);

            canvas.drawText(text, x, y, paint);
            return new BitmapDrawable(bitmap);
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * Same drawing process as drawText2Bitmap but in red with no shadow, used to print the fan
     * level number on the small level icon; returns null on any exception.
     */
    public static Drawable drawText2Bitmap1(String text, int drawableId, Context context) {
        try {
            Resources resources = context.getResources();
            float scale = resources.getDisplayMetrics().density;
            Bitmap bitmap = BitmapFactory.decodeResource(resources, drawableId);
            Bitmap.Config bitmapConfig = bitmap.getConfig();
            if (bitmapConfig == null) {
                bitmapConfig = Bitmap.Config.ARGB_8888;
            }
            // resource bitmaps are imutable,
            // so we need to convert it to mutable one
            bitmap = bitmap.copy(bitmapConfig, true);
            Canvas canvas = new Canvas(bitmap);
            // new antialised Paint
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(Color.parseColor("#FF3434"));
            // text size in pixels
            paint.setTextSize((int) (11 * scale));

            Rect bounds = new Rect();
            paint.getTextBounds(text, 0, text.length(), bounds);

            // Two or more digits start further left than one digit: for a 52-pixel-wide bitmap,
            // "12" starts at 52 / 13 = 4 and "5" at 52 / 4 = 13.
            int x = text.length() > 1 ?
                    (bitmap.getWidth() / 13) : (bitmap.getWidth() / 4);
            int y = (int) (bitmap.getHeight() / 1.3);
            canvas.drawText(text, x, y, paint);
            return new BitmapDrawable(bitmap);
        } catch (Exception e) {
        }
        return null;
    }


    /**
     * Picks the message background: in a fan room, fan levels 4 to 27 map to backgrounds in groups
     * of three, 28 and 29 to level 9, and 30 to level 10, so fan level 8 gets bg_chat_fan_level2.
     * A fan level above 30 keeps the starting bg_chat_fan_level1. In a fan room with fan level 3
     * or less but user level above 6, bg_corner_b_60_1 is used; every other case gets
     * bg_corner_b_60.
     */
    private void setMsgBackGroudByLevel(LinearLayout msgBg, int fansLevel, int level, boolean isFanRoom) {
        int bgRes = R.drawable.bg_chat_fan_level1;
        if (isFanRoom && fansLevel > 3) {
            switch (fansLevel) {
                case 4:
                case 5:
                case 6:
                    bgRes = R.drawable.bg_chat_fan_level1;
                    break;
                case 7:
                case 8:
                case 9:
                    bgRes = R.drawable.bg_chat_fan_level2;
                    break;
                case 10:
                case 11:
                case 12:
                    bgRes = R.drawable.bg_chat_fan_level3;
                    break;
                case 13:
                case 14:
                case 15:
                    bgRes = R.drawable.bg_chat_fan_level4;
                    break;
                case 16:
                case 17:
                case 18:
                    bgRes = R.drawable.bg_chat_fan_level5;
                    break;
                case 19:
                case 20:
                case 21:
                    bgRes = R.drawable.bg_chat_fan_level6;
                    break;
                case 22:
                case 23:
                case 24:
                    bgRes = R.drawable.bg_chat_fan_level7;
                    break;
                case 25:
                case 26:
                case 27:
                    bgRes = R.drawable.bg_chat_fan_level8;
                    break;
                case 28:
                case 29:
                    bgRes = R.drawable.bg_chat_fan_level9;
                    break;
                case 30:
                    bgRes = R.drawable.bg_chat_fan_level10;
                    break;
            }
            msgBg.setBackground(ContextCompat.getDrawable(mContext, bgRes));
        } else if (isFanRoom && level > 6) {
            msgBg.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_corner_b_60_1));
        } else {
            msgBg.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_corner_b_60));
        }
    }

    /**
     * Holder for type 0 messages; one instance is reused for many messages as the list scrolls, so
     * the asynchronous image work checks boundMessage before writing to the views.
     */
    public class ViewHolderMessage extends RecyclerView.ViewHolder {

        private TextView mMessageView;
        private TextView mUsernameView;

        private TextView giftCount;
        private ImageView giftIcon;
        private LinearLayout line, ll_msg;
        private ImageView ivVoteTeamIcon;
        /**
         * The message this holder was last bound to; image callbacks compare it by identity with
         * the message they were started for, and drop results that arrive after the holder was
         * rebound.
         */
        private Message boundMessage;


        public ViewHolderMessage(View itemView) {
            super(itemView);
            mUsernameView = itemView.findViewById(R.id.username_user);
            mMessageView = itemView.findViewById(R.id.message_user);
            giftCount = itemView.findViewById(R.id.gift_count);
            giftIcon = itemView.findViewById(R.id.gift_icon);
            line = itemView.findViewById(R.id.line);
            ll_msg = itemView.findViewById(R.id.ll_msg);
            ivVoteTeamIcon = itemView.findViewById(R.id.ivVoteTeamIcon);
            // Each holder creates its own decoder, so GIF decoding for different rows does not
            // share decoder state.
            gifDecoder = new GifDecoder();
        }

        private void setUsername(String Username) {
            if (null == mUsernameView) return;
            mUsernameView.setText(Username);
        }

        private GifDecoder gifDecoder;

        /**
         * Re-creates the decoder on demand if the field is ever null, so callers on the worker
         * thread can always use the returned instance.
         */
        private GifDecoder getGifDecoder() {
            if (gifDecoder == null) {
                gifDecoder = new GifDecoder();
            }
            return gifDecoder;
        }

        private RequestOptions options;

        /**
         * Built once per holder and reused: rounded corners of radius 10 and a fixed 100x100
         * target size for every gift image.
         */
        private RequestOptions getRequestOptions() {
            if (options == null) {
                options = RequestOptions.bitmapTransform(new RoundedCorners(10)).override(100, 100);
            }
            return options;
        }

        /**
         * Loads the gift image as a drawable; when it arrives and the holder still shows the same
         * message, the whole gift line is rebuilt with that image in place of the default icon.
         */
        private void loadImageAsDrawable(Message message, String url) {
            Glide.with(mContext).load(url).apply(getRequestOptions()).into(new CustomTarget<Drawable>() {
                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    if (boundMessage != message) return;
                    mMessageView.setText(setGiftItem(message, resource, ivVoteTeamIcon));
                }

                // Nothing to release: the text already holds the drawable inside its span.
                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {
                }
            });
        }

        /**
         * Downloads a GIF gift to a file, decodes it on CustomThreadPool off the main thread, and
         * shows a single frame as a still picture. If the decoder does not report STATUS_OK or
         * decoding throws, it falls back to loadImageAsDrawable.
         */
        private void loadImageAsFile(Message message, String url) {
            Glide.with(mContext).asFile().load(url).apply(getRequestOptions()).into(new CustomTarget<File>() {
                @Override
                public void onResourceReady(@NonNull File resource, @Nullable Transition<? super File> transition) {
                    CustomThreadPool.getInstance().execute(() -> {
                        try {
                            if (getGifDecoder().read(new FileInputStream(resource)) == GifDecoder.STATUS_OK) {
                                // A GIF with more than 10 frames is shown as its middle frame as a
                                // still image, e.g. frame 12 of 24; a shorter one as its last frame.
                                Bitmap bitmap = getGifDecoder().getFrameCount() > 10 ? getGifDecoder().getFrame(getGifDecoder().getFrameCount() / 2) : getGifDecoder().getFrame(getGifDecoder().getFrameCount() - 1);
                                // The result is posted back to the TextView so the view is updated
                                // on the main thread; the identity check there drops frames
                                // decoded for a message the holder no longer shows.
                                mMessageView.post(() -> {
                                    if (boundMessage == message) {
                                        mMessageView.setText(setGiftItem(message, new BitmapDrawable(mContext.getResources(), bitmap), ivVoteTeamIcon));
                                    }
                                });
                            } else {
                                // The fallback is posted rather than called directly because
                                // Glide's into() has to be started from the main thread.
                                mMessageView.post(() -> loadImageAsDrawable(message, url));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            mMessageView.post(() -> loadImageAsDrawable(message, url));
                        }
                    });
                }

                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {

                }
            });
        }

        /**
         * Binds one message: fills missing fields with defaults, resets the background, then
         * either takes the gift path (types 3 and 4) or renders one of the text forms chosen by
         * level and type. Last, it installs a click listener that captures this message.
         */
        public void setMessage(Message message) {
            String level;
            if (null == mMessageView) return;
            // Set before any image load starts so that the callbacks of this bind pass their
            // identity check and those from earlier binds fail it.
            boundMessage = message;
            // The defaults are written into the message object itself, so they persist in the
            // adapter's list and later binds and the click handler see them too.
            if (message.getLevel() == null) {
                message.setLevel("1");
            }
            if (message.getUname() == null) {
                message.setUname("");
            }
            if (message.getMessage() == null) {
                message.setMessage("");
            }
            // Reset first because a recycled holder may still carry a fan or level background from
            // the message it showed before.
            ll_msg.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_corner_b_60));
            if (message.getType() == 4 || message.getType() == 3) {
                // Strips a "LV." or "LV" prefix before parsing, so "LV.12" becomes 12 and "LV5"
                // becomes 5; a bare "7" passes through unchanged.
                level = message.getLevel().replace("LV.", "").replace("LV", "");
                setMsgBackGroudByLevel(ll_msg, message.getFansLevel(), Integer.parseInt(level), roomType != 4);

                // Shows the line at once with the default gift icon; the image load started below
                // replaces it later.
                mMessageView.setText(setGiftItem(message, null, ivVoteTeamIcon));
                String giftIcon;
                // A gift icon already starting with "http" (which also covers "https") is used as
                // is; anything else is treated as a path under Constants.BASE_URL.
                if (message.getGifticon().startsWith("http")) {
                    giftIcon = message.getGifticon();
                } else {
                    giftIcon = Constants.BASE_URL + message.getGifticon();
                }
                // Any URL containing ".gif" goes through the file and decoder path so a still
                // frame is shown; every other URL loads as an ordinary drawable.
                if (!TextUtils.isEmpty(giftIcon) && giftIcon.contains(".gif")) {
                    loadImageAsFile(message, giftIcon);
                } else {
                    loadImageAsDrawable(message, giftIcon);
                }
            } else {
                // Non-gift messages hide and clear the gift views so a recycled holder shows
                // nothing left over from an earlier gift.
                giftCount.setVisibility(View.GONE);
                giftIcon.setVisibility(View.GONE);
                ivVoteTeamIcon.setVisibility(View.GONE);
                giftCount.setText("");
                // A message whose uid equals the room id, other than types 100 and 101, is turned
                // into a room notice: level becomes "-1" and the name a fixed label. This is
                // stored in the message, so later binds land in the notice branch and clicks on it
                // are ignored.
                if (!TextUtils.isEmpty(message.getUid()) && !TextUtils.isEmpty(roomid) && roomid.equals(message.getUid()) && 100 != message.getType() && 101 != message.getType()) {
                    message.setLevel("-1");
                    message.setUname("直播间消息:");
                    message.setUnameCopy("直播间消息:");
                }
                // Room notice: label in color11 and body in white, with no badges.
                if ("-1".equals(message.getLevel())) {
                    SpannableStringBuilder builder = new SpannableStringBuilder();
                    SpannableString spannableString1 = new SpannableString(message.getUname());
                    spannableString1.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.color11)), 0, message.getUname().length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    builder.append(spannableString1);

                    SpannableString spannableString2 = new SpannableString(message.getMessage());
                    spannableString2.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.white)), 0, message.getMessage().length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    builder.append(EmoticonUtil.getEmoSpanStr(mContext, spannableString2));
                    mMessageView.setText(builder);
                } else if ("-2".equals(message.getLevel())) {
                    ivVoteTeamIcon.setVisibility(View.GONE);
                    ll_msg.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_corner_b_60));
                    SpannableStringBuilder builder = new SpannableStringBuilder();
                    ForegroundColorSpan foregroundColorSpan1;
                    if (!TextUtils.isEmpty(message.getLevelCopy())) {
                        foregroundColorSpan1 = new ForegroundColorSpan(ContextCompat.getColor(mContext, CommonUtils.getLevelColor(message.getLevelCopy())));
                    } else {
                        foregroundColorSpan1 = new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.level_color1));//默认等级颜色
                    }
                    ForegroundColorSpan foregroundColorSpanString2 = new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.c_707070));
                    SpannableString spannableStringWelcome = new SpannableString("欢迎 ");
                    // The greeting "欢迎 " is three characters including its trailing space, which
                    // is why the span ends at 3.
                    spannableStringWelcome.setSpan(foregroundColorSpanString2, 0, 3, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

                    SpannableString spannableStringName = new SpannableString(message.getUname());
                    spannableStringName.setSpan(foregroundColorSpan1, 0, message.getUname().length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

                    String mContent = " 光临本直播间！";
                    ForegroundColorSpan foregroundColorSpanString3 = new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.c_707070));
                    SpannableString spannableStringContent = new SpannableString(mContent);
                    spannableStringContent.setSpan(foregroundColorSpanString3, 0, mContent.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    builder.append(spannableStringWelcome);
                    Log.e("message.isFans()1", message.isFans() + "");

                    builder.append(spannableStringName);
                    builder.append(spannableStringContent);

                    mMessageView.setText(builder);
                } else if (100 == message.getType()) {
                    SpannableStringBuilder builder = new SpannableStringBuilder();

                    SpannableString spannableString1 = new SpannableString(message.getUname());
                    spannableString1.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.color11)), 0, message.getUname().length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    builder.append(spannableString1);

                    SpannableString spannableString2 = new SpannableString(message.getMessage());
                    Log.e("message.getLevel", "---" + message.getLevel());
                    spannableString2.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.white)), 0, message.getMessage().length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    int color = CommonUtils.getLevelColor(message.getLevelCopy());
                    spannableString2.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, color)), 2, 2 + message.getLmUsername().length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

                    spannableString2.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.color11)), message.getMessage().length() - message.getLmPrizeName().length(), message.getMessage().length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

                    builder.append(EmoticonUtil.getEmoSpanStr(mContext, spannableString2));
                    mMessageView.setText(builder);
                } else if (100 == message.getType()) {
                    SpannableStringBuilder builder = new SpannableStringBuilder();

                    SpannableString spannableString1 = new SpannableString(message.getUname());
                    spannableString1.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.color11)), 0, message.getUname().length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    builder.append(spannableString1);

                    SpannableString spannableString2 = new SpannableString(message.getMessage());
                    Log.e("message.getLevel", "---" + message.getLevel());
                    spannableString2.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.white)), 0, message.getMessage().length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    int color = CommonUtils.getLevelColor(message.getLevelCopy());
                    spannableString2.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, color)), 2, 2 + message.getLmUsername().length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

                    spannableString2.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.color11)), message.getMessage().length() - message.getLmPrizeName().length(), message.getMessage().length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

                    builder.append(EmoticonUtil.getEmoSpanStr(mContext, spannableString2));
                    mMessageView.setText(builder);
                } else if (101 == message.getType()) {
                    SpannableStringBuilder builder = new SpannableStringBuilder();

                    SpannableString spannableString1 = new SpannableString(message.getUname());
                    spannableString1.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.color11)), 0, message.getUname().length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    builder.append(spannableString1);

                    SpannableString spannableString2 = new SpannableString(message.getMessage());

                    spannableString2.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.white)), 0, message.getMessage().length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    int color = CommonUtils.getLevelColor(message.getLevelCopy());
                    spannableString2.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, color)), 2, 2 + message.getLmUsername().length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

                    spannableString2.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.color11)), message.getMessage().length() - message.getLmPrizeName().length() - 2, message.getMessage().length() - 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

                    builder.append(EmoticonUtil.getEmoSpanStr(mContext, spannableString2));
                    mMessageView.setText(builder);
                } else {
                    if (!TextUtils.isEmpty(message.getVoteTeamIcon())) {
                        ivVoteTeamIcon.setVisibility(View.VISIBLE);
                        GlideEngine.createGlideEngine().loadImage(MyApp.getInstance(), message.getVoteTeamIcon(), ivVoteTeamIcon);
                    } else {
                        ivVoteTeamIcon.setVisibility(View.GONE);
                    }

                    SpannableStringBuilder builder = new SpannableStringBuilder("");
                    SpannableString spannableString0 = new SpannableString("[icon]");


                    Drawable drawable0 = mContext.getResources().getDrawable(CommonUtils.getLevelIcon(message.getLevel()));
                    drawable0.setBounds(0, dip2px(mContext, 1), mContext.getResources().getDimensionPixelSize(R.dimen.user_lever_width), mContext.getResources().getDimensionPixelSize(R.dimen.user_lever_height));
                    //这个CenterAlignImageSpan是自定义的
                    CenterAlignImageSpan imageSpan0 = new CenterAlignImageSpan(drawable0);

                    spannableString0.setSpan(imageSpan0, 0, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    builder.append(spannableString0);
                    builder.append(" ");

                    Log.e("message.isFans()", message.isFans() + "");
                    if (message.isFans() && message.getFansLevel() > 1) {
                        SpannableString spannableString2 = new SpannableString("[icon]");
                        String groupName = message.getGroupName();
                        Drawable drawable2 = drawText2Bitmap(TextUtils.isEmpty(groupName) || "null".equals(groupName) ? "粉丝团" : groupName,
                                R.mipmap.room_fans_icon, mContext);
                        // Unlike the gift line, the fan badge here starts 2 pixels in from the
                        // left edge.
                        drawable2.setBounds(2, dip2px(mContext, 1), dip2px(mContext, 50), dip2px(mContext, 16));
                        CenterAlignImageSpan imageSpan2 = new CenterAlignImageSpan(drawable2);
                        spannableString2.setSpan(imageSpan2, 0, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        builder.append(spannableString2);

                        SpannableString spannableString3 = new SpannableString("[icon]");
                        Drawable drawable3 = drawText2Bitmap1(message.getFansLevel() + "",
                                R.mipmap.room_fans_icon_1, mContext);
                        drawable3.setBounds(0, dip2px(mContext, 1), dip2px(mContext, 18), dip2px(mContext, 16));
                        CenterAlignImageSpan imageSpan3 = new CenterAlignImageSpan(drawable3);
                        spannableString3.setSpan(imageSpan3, 0, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        builder.append(spannableString3);
                    }

                    if (!TextUtils.isEmpty(message.getVipLevel()) && !("null").equals(message.getVipLevel()) && Integer.parseInt(message.getVipLevel()) > 0 && Integer.parseInt(message.getVipLevel()) <= 5) {
                        SpannableString spannableString1 = new SpannableString("[icon]");
                        Drawable drawable1 = mContext.getResources().getDrawable(CommonUtils.getVipLevelIcon(message.getVipLevel()));
                        // The VIP icon here has a top bound of 0, not the 1dp offset used in the
                        // gift line.
                        drawable1.setBounds(0, 0, dip2px(mContext, 66), dip2px(mContext, 16));
                        CenterAlignImageSpan imageSpan1 = new CenterAlignImageSpan(drawable1);
                        spannableString1.setSpan(imageSpan1, 0, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        builder.append(spannableString1).append(" ");
                    }

                    // The ranking badge is left out whenever FamilyManager reports type 4.
                    if (FamilyManager.getInstance().getType() != 4) {
                        try {//贡献榜
                            if (!TextUtils.isEmpty(message.getRankingLevel()) && Integer.parseInt(message.getRankingLevel()) >= 1 && Integer.parseInt(message.getRankingLevel()) <= 9) {
                                SpannableString spannableStringRanking = new SpannableString("[icon]");
                                Drawable drawableRanking = mContext.getResources().getDrawable(CommonUtils.getRankingLevelIcon(message.getRankingLevel()));
                                drawableRanking.setBounds(0, dip2px(mContext, 1), dip2px(mContext, 38), dip2px(mContext, 16));
                                CenterAlignImageSpan imageSpanRankingLevel = new CenterAlignImageSpan(drawableRanking);
                                spannableStringRanking.setSpan(imageSpanRankingLevel, 0, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                builder.append(spannableStringRanking);
                                builder.append(" ");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    // The background is chosen here from the same prefix-stripped level as on the
                    // gift path.
                    level = message.getLevel().replace("LV.", "").replace("LV", "");
                    setMsgBackGroudByLevel(ll_msg, message.getFansLevel(), Integer.parseInt(level), roomType != 4);

                    if (message.isAnchor()) {
                        SpannableString spannableString6 = new SpannableString("[icon]");
                        Drawable drawable6 = mContext.getResources().getDrawable(R.mipmap.room_zb);
                        drawable6.setBounds(0, 0, dip2px(mContext, 17), dip2px(mContext, 18));
                        CenterAlignImageSpan imageSpan5 = new CenterAlignImageSpan(drawable6);
                        spannableString6.setSpan(imageSpan5, 0, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        builder.append(spannableString6).append(" ");
                    }

                    // One colour span covers the whole name part, including any @target added
                    // below.
                    ForegroundColorSpan foregroundColorSpan1 = new ForegroundColorSpan(ContextCompat.getColor(mContext, CommonUtils.getLevelColor(message.getLevel())));
                    SpannableString spannableString1;
                    // With an @ target the name part becomes the sender's name followed by "@" and
                    // the target's name and a space, for example "abc" and "xyz" give "abc@xyz ".
                    if (message.getAtUser() != null) {
                        String userName = message.getUname() + String.format("@%s ", message.getAtUser().uname);
                        spannableString1 = new SpannableString(userName);
                        spannableString1.setSpan(foregroundColorSpan1, 0, userName.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    } else {
                        spannableString1 = new SpannableString(message.getUname());
                        spannableString1.setSpan(foregroundColorSpan1, 0, message.getUname().length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    }
                    builder.append(spannableString1);


                    SpannableString spannableString2 = new SpannableString(message.getMessage());
                    spannableString2.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.white)), 0, message.getMessage().length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    builder.append(EmoticonUtil.getEmoSpanStr(mContext, spannableString2));
                    mMessageView.setText(builder);
                }
            }
            // Does nothing unless the user is logged in. Room notices (level "-1") and anchor
            // messages never react; for other messages a room manager gets the admin dialog, while
            // other users who click someone else's message post an @-mention event.
            mMessageView.setOnClickListener(v -> {
                if (!SignOutUtil.getIsLogin()) {
                    return;
                }
                Log.e("frontManager&&", frontManager + "");
                if (!"-1".equals(message.getLevel()) && !message.isAnchor()) { //管理员权限与@权限
                    if (!TextUtils.isEmpty(frontManager) && "1".equals(frontManager)) {// 是管理员，弹出管理员的小弹窗
                        if (!TextUtils.isEmpty(message.getAvatar())) {
                            // mContext is cast to Activity, so the adapter must have been built
                            // with an Activity context for this dialog to open; a missing avatar
                            // is passed as an empty string.
                            RoomAdminDialogUtil.normalDialog((Activity) mContext, roomid, message.getUname(), message.getAvatar(), message.getUid());
                        } else {
                            RoomAdminDialogUtil.normalDialog((Activity) mContext, roomid, message.getUname(), "", message.getUid());
                        }
                    } else {
                        // Clicking your own message posts nothing, so you cannot @-mention
                        // yourself.
                        if (!message.getUid().equals(SignOutUtil.getUserId())) {
                            // Event 10001 carries the target user; its subscribers, not this
                            // adapter, decide what to do with the mention.
                            MessageEvent messgeEvent = new MessageEvent(10001);
                            SendMsg.AtUser user = new SendMsg.AtUser();
                            user.id = message.getUid();
                            // Trims the name and removes its first colon, so "abc: " becomes
                            // "abc"; the name of a room notice would lose the colon the same way.
                            user.uname = message.getUname().trim().replaceFirst(":", "");
                            user.level = message.getLevel();
                            messgeEvent.setAtUser(user);
                            EventBus.getDefault().post(messgeEvent);
                        }
                    }
                } else {
                    Log.e("Tag", "过滤主播的消息跟第一条直播间消息");
                }
            });
        }
    }

    /**
     * Holder for type 1: writes plain text into the message_user view, with no spans and no click
     * handling.
     */
    public class ViewHolderLog extends RecyclerView.ViewHolder {

        private TextView mMessageView;


        public ViewHolderLog(View itemView) {
            super(itemView);
            mMessageView = itemView.findViewById(R.id.message_user);
        }


        public void setMessage(String message) {
            // findViewById gives null when the layout lacks the id, and in that case the setter
            // quietly does nothing.
            if (null == mMessageView) return;
            mMessageView.setText(message);
        }
    }

    /**
     * Holder for type 2: shows only the sender's name, and shows it in the message_user view
     * rather than a separate name view.
     */
    public class ViewHolderActionTyping extends RecyclerView.ViewHolder {

        private TextView mUsernameView;


        public ViewHolderActionTyping(View itemView) {
            super(itemView);
            mUsernameView = itemView.findViewById(R.id.message_user);
        }


        public void setUsername(String Username) {
            if (null == mUsernameView) return;
            mUsernameView.setText(Username);
        }

    }

    /**
     * Holder for type 3: fills both the name view and the message view with plain text; binding
     * sets the message first, then the name.
     */
    public class ViewHolderMymessage extends RecyclerView.ViewHolder {


        private TextView mUsernameView;
        private TextView mMessageView;


        public ViewHolderMymessage(View itemView) {
            super(itemView);

            mUsernameView = itemView.findViewById(R.id.username_user);
            mMessageView = itemView.findViewById(R.id.message_user);


        }


        public void setUsername(String Username) {
            if (null == mUsernameView) return;
            mUsernameView.setText(Username);
        }


        public void setMessage(String message) {
            // Like the other simple holders, skips silently when the layout has no message_user
            // view.
            if (null == mMessageView) return;
            mMessageView.setText(message);
        }
    }

}
