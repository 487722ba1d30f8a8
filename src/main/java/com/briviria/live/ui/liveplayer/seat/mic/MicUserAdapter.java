/*
 * Binds the rows of a mic-user list: a 1-based rank, a name line built as a SpannableStringBuilder
 * with inline image spans, a circular avatar and an optional relative time. The name line is the
 * truncated nick followed by a level icon. If the user has a fan mark with a level, a fan-club
 * badge with its name drawn on and a level badge with the level drawn on follow. The two static
 * helpers draw text onto a mutable copy of a bitmap resource and return it as a Drawable, or null
 * if anything throws.
 */
package com.briviria.live.ui.liveplayer.seat.mic;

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
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.jasonutil.util.ScreenTools;
import com.briviria.live.R;
import com.briviria.live.modle.MicUserResp;
import com.briviria.live.ui.activity.topic.CenterAlignImageSpan;
import com.briviria.live.utils.CommonUtils;
import com.briviria.live.utils.GlideUtil;
import com.briviria.live.utils.TimeUtil;

import java.util.List;

public class MicUserAdapter extends BaseQuickAdapter<MicUserResp, BaseViewHolder> {

    public MicUserAdapter(List<MicUserResp> WinnerData) {
        super(R.layout.item_micro_user, WinnerData);
    }

    @Override
    protected void convert(BaseViewHolder helper, final MicUserResp item) {
        // The rank comes from the adapter position; the row at position 0 shows 1.
        helper.setText(R.id.ranking, String.valueOf(helper.getAdapterPosition() + 1));


        String nick = item.getUserName();
        // Names longer than five characters are cut to their first five characters plus "..."; a
        // seven-character nick becomes five characters and the dots.
        if (nick.length() > 5) {
            nick = nick.substring(0, 5) + "...";
        }


        SpannableStringBuilder ssb = new SpannableStringBuilder(nick);

        // The placeholder text is six characters long, and the span covers 0 to 6, so the image
        // replaces the whole placeholder.
        SpannableString spannableString = new SpannableString("[icon]");
        Drawable drawable = mContext.getResources().getDrawable(CommonUtils.getLevelIcon(item.getUserLevel()));
        // Width and height come from dimension resources; a top of 1 shifts the icon down by one
        // pixel.
        drawable.setBounds(0, 1, mContext.getResources().getDimensionPixelSize(R.dimen.user_lever_width), mContext.getResources().getDimensionPixelSize(R.dimen.user_lever_height));

        CenterAlignImageSpan span = new CenterAlignImageSpan(drawable);
        spannableString.setSpan(span, 0, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.append(spannableString);
        ssb.append(" ");

        // Both fan badges are added only when a fan mark exists and its level is non-empty.
        if (item.getFansMark() != null && !TextUtils.isEmpty(item.getFansMark().getLevel())) {
            SpannableString spannableString1 = new SpannableString("[icon]");
            String name = item.getFansMark().getName();
            // An empty name, or the literal string "null", is replaced by the default label.
            Drawable drawable1 = drawText2Bitmap(TextUtils.isEmpty(name) || "null".equals(name) ? "粉丝团" : name, R.mipmap.room_fans_icon, mContext);
            // Badge sized to 50 by 16 dp, with the left edge inset 2 pixels.
            drawable1.setBounds(2, 1, ScreenTools.dip2px(mContext, 50), ScreenTools.dip2px(mContext, 16));
            CenterAlignImageSpan span1 = new CenterAlignImageSpan(drawable1);
            spannableString1.setSpan(span1, 0, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssb.append(spannableString1);


            SpannableString spannable = new SpannableString("[icon]");
            // The level text is drawn in red onto the second badge icon.
            Drawable drawable2 = drawText2Bitmap1(item.getFansMark().getLevel(), R.mipmap.room_fans_icon_1, mContext);


            // The level badge is 18 by 16 dp, narrower than the name badge, since it holds only a
            // short level.
            drawable2.setBounds(0, 1, ScreenTools.dip2px(mContext, 18), ScreenTools.dip2px(mContext, 16));
            CenterAlignImageSpan span2 = new CenterAlignImageSpan(drawable2);
            spannable.setSpan(span2, 0, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            ssb.append(spannable);

        }

        helper.setText(R.id.name, ssb);


        ImageView imageView = helper.getView(R.id.avatar);
        GlideUtil.showNetCircleImg(mContext, item.getAvatar(), imageView);

        // createTime is parsed as a long and formatted by TimeUtil. Here setGone takes a
        // visibility flag: true shows the view, false makes it GONE.
        if (item.getCreateTime() != null) {
            helper.setGone(R.id.lineStatus, true);
            helper.setText(R.id.lineStatus, TimeUtil.getTimeFormatText(Long.parseLong(item.getCreateTime())));
        } else {
            helper.setGone(R.id.lineStatus, false);
        }

    }


    /**
     * Example for the text position: with density 2 the text size is 22 px, and on a 100 by 40
     * bitmap the text starts at x 37 with its baseline at y 30. Any exception, such as a missing
     * resource, returns null.
     */
    public static Drawable drawText2Bitmap(String text, int icon, Context context) {
        try {
            Resources resources = context.getResources();
            float scale = resources.getDisplayMetrics().density;
            Bitmap bitmap = BitmapFactory.decodeResource(resources, icon);
            Bitmap.Config bitmapConfig = bitmap.getConfig();
            // getConfig can return null for some bitmap formats, so ARGB_8888 is used instead.
            if (bitmapConfig == null) {
                bitmapConfig = Bitmap.Config.ARGB_8888;
            }
            // Decoded resource bitmaps may be immutable, and a Canvas needs a mutable bitmap, so
            // the bitmap is copied with mutable set to true.
            bitmap = bitmap.copy(bitmapConfig, true);
            Canvas canvas = new Canvas(bitmap);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(Color.parseColor("#FFFFFF"));
            paint.setTextSize((int) (11 * scale));
            // A one-pixel dark gray shadow, offset downward.
            paint.setShadowLayer(1f, 0f, 1f, Color.DKGRAY);
            Rect bounds = new Rect();
            paint.getTextBounds(text, 0, text.length(), bounds);
            int x = (int) (bitmap.getWidth() / 2.7);
            int y = (int) (bitmap.getHeight() / 1.3);
            canvas.drawText(text, x, y, paint);
            return new BitmapDrawable(bitmap);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Same rendering as drawText2Bitmap, but the text is red with no shadow, and the start
     * position depends on the text length.
     */
    public static Drawable drawText2Bitmap1(String text, int icon, Context context) {
        try {
            Resources resources = context.getResources();
            float scale = resources.getDisplayMetrics().density;
            Bitmap bitmap = BitmapFactory.decodeResource(resources, icon);
            Bitmap.Config bitmapConfig = bitmap.getConfig();
            if (bitmapConfig == null) {
                bitmapConfig = Bitmap.Config.ARGB_8888;
            }
            bitmap = bitmap.copy(bitmapConfig, true);
            Canvas canvas = new Canvas(bitmap);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(Color.parseColor("#FF3434"));
            paint.setTextSize((int) (11 * scale));
            Rect bounds = new Rect();
            paint.getTextBounds(text, 0, text.length(), bounds);
            int x;
            // Two or more characters start further left: on a 52 px wide bitmap, x is 4; a single
            // character starts at 13.
            if (text.length() > 1) {
                x = bitmap.getWidth() / 13;
            } else {
                x = bitmap.getWidth() / 4;
            }

            int y = (int) (bitmap.getHeight() / 1.3);
            canvas.drawText(text, x, y, paint);
            return new BitmapDrawable(bitmap);
        } catch (Exception e) {
            return null;
        }
    }

}
