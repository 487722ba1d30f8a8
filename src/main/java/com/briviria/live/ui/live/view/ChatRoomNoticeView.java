/*
 * Builds and shows a room notice banner. setNotice adds a label to the text and turns it into a
 * styled span string. In it, @qq{…}, @wechat{…} and @url{…} tags become tappable values with a
 * smaller hint after them, placed between a leading icon and a trailing icon that opens a help
 * dialog. Tapping a tag copies its value to the clipboard, then launches a matching installed app
 * or a view intent for the link. close and viewVisible slide the whole view out and in. The static
 * helpers copy text and test whether a RecyclerView is scrolled to its end.
 */
package com.briviria.live.ui.live.view;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.UnderlineSpan;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.orhanobut.logger.Logger;
import com.briviria.live.R;
import com.briviria.live.ui.liveplayer.LivePlayerActivity;
import com.briviria.live.ui.liveplayer.LivePlayerFullScreenActivity;
import com.briviria.live.ui.liveplayer.LivePlayerVideoActivity;
import com.briviria.live.ui.liveplayer.choice.HelpDialog;

import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ChatRoomNoticeView extends RelativeLayout {
    public int defaultTextColor = Color.WHITE;
    /**
     * Fallback for the size attribute, read as a raw pixel count by getDimensionPixelSize, so it
     * means 16 px rather than 16 sp.
     */
    public int defaultTextSize = 16;
    public int defaultLine = 2;
    /**
     * These three hold the values read in initAttrs whether or not the attribute was set, so they
     * carry the defaults when it was not.
     */
    protected String text;        // 文本
    protected int textColor;    // 字体颜色
    protected float textSize;    // 字体大小

    protected int maxLine;

    private Context context;
    private TextView tv_notice;
    private ImageView tv_close;
    private ImageView tv_close_1;
    /**
     * wechatNo, qqNo and URL are the values the inner span classes read when tapped; nothing in
     * this class assigns wechatNo or qqNo.
     */
    private String wechatNo;
    private String qqNo;
    private int startQQ = -1;
    private int endQQ = -1;
    private int startWecaht = -1;
    private int endWechat = -1;
    private int startUrl = -1;
    private int endUrl = -1;
    private String URL = "";
    private int qqBackgroundColor = R.color.white;
    private int wechatBackgroundColor = R.color.white;
    private boolean noticeBackgournd = false;
    private FrameLayout fl_content;
    private View view;

    /**
     * The context-only constructor skips initAttrs, so the inflated layout keeps its own text,
     * color and size.
     */
    public ChatRoomNoticeView(Context context) {
        super(context);
        initView(context);
    }

    public ChatRoomNoticeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
        initAttrs(context, attrs);
    }

    public ChatRoomNoticeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
        initAttrs(context, attrs);
    }

    /**
     * Reads indices 2, 3 and 4 of the noticeText styleable and applies each to tv_notice only if
     * the XML set it; recycle must come last because the TypedArray is pooled.
     */
    public void initAttrs(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.noticeText);
        text = typedArray.getString(2);
        textColor = typedArray.getColor(3, defaultTextColor);
        textSize = typedArray.getDimensionPixelSize(4, defaultTextSize);
        if (typedArray.hasValue(2)) {
            tv_notice.setText(text);
        }
        if (typedArray.hasValue(3)) {
            tv_notice.setTextColor(textColor);
        }
        if (typedArray.hasValue(4)) {
            tv_notice.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }
        typedArray.recycle();

    }

    private void initView(Context context) {
        this.context = context;
        // Inflating with this as root attaches the layout's children directly under this
        // RelativeLayout, so the findViewById calls below resolve against them.
        view = LayoutInflater.from(context).inflate(R.layout.view_anchor_notice_chat_room, this);
        tv_notice = (TextView) view.findViewById(R.id.tv_notice);
        tv_close = (ImageView) view.findViewById(R.id.tv_close);
        tv_close_1 = (ImageView) view.findViewById(R.id.tv_close_1);
        fl_content = (FrameLayout) view.findViewById(R.id.fl_content);
        // Both close icons lead to the same animated close, so hiding one with hideCloseButton
        // still leaves nothing else to wire.
        tv_close.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i("tv_close", "tv_close");
                close();
            }
        });
        tv_close_1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i("tv_close", "tv_close_1");
                close();
            }
        });

    }

    /**
     * LinkMovementMethod is what routes taps to the ClickableSpans built by
     * getNoticeSpannableString; without it the tag values and the trailing icon would not respond.
     */
    public void setNotice(String content) {
        content = " 房间公告:" + content;
        SpannableStringBuilder ssb = getNoticeSpannableString(content);
        tv_notice.setText(ssb);
        tv_notice.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * The view is set to GONE only in onAnimationEnd, so it stays on screen for the 240 ms slide
     * and then stops taking layout space.
     */
    public void close() {
        Animation anim = AnimationUtils.loadAnimation(context , R.anim.bottom_right);
        anim.setDuration(240);
        startAnimation(anim);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }
            @Override
            public void onAnimationEnd(Animation animation) {
                setVisibility(View.GONE);
            }
            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Visibility is set before the animation starts because a GONE view would not draw the
     * slide-in.
     */
    public void viewVisible() {
        Animation anima = AnimationUtils.loadAnimation(context , R.anim.bottom_left);
        anima.setDuration(240);
        setVisibility(View.VISIBLE);
        startAnimation(anima);
    }

    public void hideCloseButton() {
        tv_close_1.setVisibility(View.GONE);
        tv_close.setVisibility(View.GONE);

    }

    public void hideBackround() {
        fl_content.setBackground(null);
    }

    public void setRootBackround(Drawable drawable) {
        fl_content.setBackground(drawable);
    }

    /**
     * Takes a color resource id and resolves it here, not a packed ARGB value.
     */
    public void setTextColor(int color) {
        tv_notice.setTextColor(getResources().getColor(color));
    }

    public void setTextSize(int size) {
        // The one-argument TextView.setTextSize treats the number as sp, unlike the pixel size
        // applied from XML in initAttrs.
        tv_notice.setTextSize(size);
    }

    public void setQqBackgroundColor(int color) {
        this.qqBackgroundColor = color;
    }

    public void setWechatBackgroundColor(int color) {
        this.wechatBackgroundColor = color;
    }

    public void setNoticeHitBackgroundColor(boolean b) {
        this.noticeBackgournd = b;
    }

    /**
     * Lists every launcher activity, sorted by label, and starts each one whose package name
     * contains openPkg as a substring, so one prefix can start more than one activity.
     * FLAG_ACTIVITY_NEW_TASK lets the start work when context is not an Activity. One toast
     * follows: errorInfo if nothing matched, the success text otherwise.
     */
    private void openApp(String openPkg, String errorInfo) {
        Intent resolveIntent = new Intent(Intent.ACTION_MAIN, null);
        resolveIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        PackageManager pManager = context.getApplicationContext().getPackageManager();
        List<ResolveInfo> appList = pManager.queryIntentActivities(resolveIntent, 0);
        Collections.sort(appList, new ResolveInfo.DisplayNameComparator(pManager));
        boolean flag = false;
        for (ResolveInfo ri : appList) {
            String packageName = ri.activityInfo.packageName;
            String activityName = ri.activityInfo.name;
            if (packageName.contains(openPkg)) {
                flag = true;
                ComponentName cn = new ComponentName(packageName, activityName);
                Intent intent = new Intent();
                intent.setComponent(cn);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        }
        if (flag == false) {
            Toast.makeText(context, errorInfo, Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(context, "复制成功...", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Same clipboard write as the static copy, but with a fixed clip label.
     */
    private void copyText(String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("Label", text);
        clipboard.setPrimaryClip(clip);
    }

    /**
     * 目的：内容格式：带有格式的内容
     * <p>
     */
    private SpannableStringBuilder getNoticeSpannableString(String content) {
        // The leading space is a placeholder character that the notice icon span at index 0 to 1
        // draws over.
        StringBuilder builder = new StringBuilder(" ");
        builder.append(content);
        SpannableStringBuilder spannable = new SpannableStringBuilder(builder);
        Drawable drawableNotice = getResources().getDrawable(R.mipmap.notice_icon);
        drawableNotice.setBounds(0, 0, drawableNotice.getIntrinsicWidth(), drawableNotice.getIntrinsicHeight());
        // ImageSpanCenter centres the icon vertically in the line instead of sitting it on the
        // baseline.
        ImageSpan imageSpan_notice = new ImageSpanCenter(drawableNotice);
        spannable.setSpan(imageSpan_notice, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);//设置展示
        int startQQ = 0;
        //------------- 匹配自定义标签  @qq{}  -----------------------------------
        Matcher qq = Pattern.compile("@[qQ][qQ]\\{(.*?)\\}").matcher(spannable);
        while (qq.find()) {
            final String qqNumber = qq.group(1);
            // The shown text becomes the value followed by a hint in brackets; the whole of it is
            // tappable, but only the value gets underline and accent color.
            SpannableString s = new SpannableString(qqNumber + "(点击复制qq)");
            Log.e("finalA", "" + qqNumber);
            ClickableSpan click = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View v) {
                    copy(context, qqNumber);
                    openApp("com.tencent.mobileqq", "请先下载安装QQ，号码已复制");
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    ds.setColor(getResources().getColor(R.color.white)); // 设置高亮文本颜色
                }
            };
            s.setSpan(click, 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The hint part from qqNumber.length() to the end is drawn at 0.8 of the text size;
            // the value keeps full size.
            s.setSpan(new RelativeSizeSpan(0.8f), qqNumber.length(), s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            s.setSpan(new RelativeSizeSpan(1.0f), 0, qqNumber.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            s.setSpan(new UnderlineSpan(), 0, qqNumber.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            s.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.c_00BD7E)), 0, qqNumber.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The tag is replaced in the same builder the matcher scans, at the match start plus
            // an offset that grows after each replacement.
            spannable.replace(qq.start() + startQQ, qq.start() + qq.group().length() + startQQ, s);
            //替换后的文本比原来的@qq{}标签长3个字符
            startQQ += 3;
        }

        //------------- 匹配自定义标签  @wechat{} -----------------------------------
        int startWeixin = 0;
        // This pass runs after the @qq{} pass, so it scans text where those tags are already
        // replaced.
        Matcher wechat = Pattern.compile("@wechat\\{(.*?)\\}").matcher(spannable);
        while (wechat.find()) {
            // The value is taken by removing the tag opener and every closing brace from the whole
            // match. Because the match stops at the first brace, only that one brace is removed.
            final String wechatId = wechat.group().replaceAll("@wechat\\{", "").replaceAll("\\}", "");
            SpannableString s = new SpannableString(wechatId + "(点击复制微信)");
            Log.e("finalA", "" + wechatId);
            ClickableSpan click = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View v) {
                    copy(context, wechatId);
                    openApp("com.tencent.mm", "请先下载安装微信，号码已复制");
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    ds.setColor(getResources().getColor(R.color.white)); // 设置高亮文本颜色
                }
            };
            s.setSpan(click, 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            s.setSpan(new RelativeSizeSpan(0.8f), wechatId.length(), s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            s.setSpan(new RelativeSizeSpan(1.0f), 0, wechatId.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            s.setSpan(new UnderlineSpan(), 0, wechatId.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            s.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.c_00BD7E)), 0, wechatId.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Same in-place replacement as the @qq{} pass, but here the offset shrinks by one
            // after each tag.
            spannable.replace(wechat.start() + startWeixin, wechat.start() + wechat.group().length() + startWeixin, s);
            startWeixin -= 1;
        }

        //------------- 匹配自定义标签  @url{}  -----------------------------------
        int startUrl = 0;
        Matcher url = Pattern.compile("@url\\{(.*?)\\}").matcher(spannable);
        while (url.find()) {
            // The link text is shown as written; the scheme is only added when tapped.
            final String linkText = url.group().replaceAll("@url\\{", "").replaceAll("\\}", "");
            SpannableString s = new SpannableString(linkText + "(点击进入链接)");
            Log.e("finalA", "" + linkText);
            ClickableSpan click = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View v) {
                    String URL = linkText;
                    if (!URL.contains("http://")&&!URL.contains("https://")) {
                        URL = "http://" + URL;
                    }
                    copy(context, URL);
                    String parseString = URL;
                    Logger.d(parseString);
                    Intent intent = new Intent();
                    intent.setData(Uri.parse(parseString));
                    intent.setAction("android.intent.action.VIEW");
                    // A VIEW intent with no matching handler would make startActivity throw;
                    // nothing here catches it.
                    context.startActivity(intent);
                }
                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    ds.setColor(getResources().getColor(R.color.white)); // 设置高亮文本颜色
                }
            };
            s.setSpan(click, 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            s.setSpan(new RelativeSizeSpan(0.8f), linkText.length(), s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            s.setSpan(new RelativeSizeSpan(1.0f), 0, linkText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            s.setSpan(new UnderlineSpan(), 0, linkText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            s.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.c_00BD7E)), 0, linkText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.replace(url.start() + startUrl, url.start() + url.group().length() + startUrl, s);
            startUrl += 2;
        }

        Drawable drawableLive = getResources().getDrawable(R.mipmap.notice_xzs);
        drawableLive.setBounds(0, 0, drawableLive.getIntrinsicWidth(), drawableLive.getIntrinsicHeight());
        ImageSpan imageSpan = new ImageSpan(drawableLive);
        // The appended space is the trailing placeholder, so the icon span and the help click span
        // cover exactly the last character.
        spannable.append(" ");
        spannable.setSpan(imageSpan, spannable.length() - 1, spannable.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        ClickableSpan clickableSpanKey = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // Each known player activity opens the help page through its own showHelpDialog.
                // Any other context must be a FragmentActivity, or the cast throws.
                // commitAllowingStateLoss lets the dialog be added even after the activity state
                // is saved.
                if (context instanceof LivePlayerActivity) {
                    ((LivePlayerActivity) context).showHelpDialog("https://live.example/chat/chatClient/chatbox.jsp?companyID=YOUR_COMPANY_ID&configID=45");
                } else if (context instanceof LivePlayerVideoActivity) {
                    ((LivePlayerVideoActivity) context).showHelpDialog("https://live.example/chat/chatClient/chatbox.jsp?companyID=YOUR_COMPANY_ID&configID=45");
                } else if (context instanceof LivePlayerFullScreenActivity) {
                    ((LivePlayerFullScreenActivity) context).showHelpDialog("https://live.example/chat/chatClient/chatbox.jsp?companyID=YOUR_COMPANY_ID&configID=45");

                } else {
                    HelpDialog dialog = HelpDialog.newInstance(200, "https://live.example/chat/chatClient/chatbox.jsp?companyID=YOUR_COMPANY_ID&configID=45");
                    ((FragmentActivity) context).getSupportFragmentManager().beginTransaction().add(dialog, HelpDialog.class.getSimpleName()).commitAllowingStateLoss();

                }

            }

            // The empty body keeps the ClickableSpan default link color and underline from being
            // drawn on the icon character.
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {

            }
        };

        spannable.setSpan(clickableSpanKey, spannable.length() - 1, spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    /**
     * Accent-colored span with no underline; its tap does nothing.
     */
    private class TextViewSpanNotice extends ClickableSpan {
        @Override
        public void onClick(@NonNull View widget) {

        }
        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            ds.setColor(Color.parseColor("#FF4F5A")); // 设置高亮文本颜色
            ds.setUnderlineText(false); // 无下划线
        }

    }

    /**
     * Copies the qqNo field, then tries to launch the app whose package contains the given prefix.
     */
    private class TextViewSpanQQ extends ClickableSpan {
        @Override
        public void onClick(@NonNull View widget) {
            copyText(qqNo);
            openApp("com.tencent.mobileqq", "请先下载安装QQ，号码以复制");
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            ds.setColor(Color.parseColor("#FF3D49")); // 设置高亮文本颜色
            ds.setUnderlineText(false); // 无下划线
        }
    }

    private class TextViewSpanWechat extends ClickableSpan {

        @Override
        public void onClick(@NonNull View widget) {
            // Copies the wechatNo field, then tries to launch the app whose package contains the
            // given prefix.
            copyText(wechatNo);
            openApp("com.tencent.mm", "请先下载安装微信，号码以复制");
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            ds.setColor(Color.parseColor("#FF3D49")); // 设置高亮文本颜色
            ds.setUnderlineText(false); // 无下划线
        }
    }

    private class TextViewSpanBrowser extends ClickableSpan {

        @Override
        public void onClick(@NonNull View widget) {
            // Adds the scheme to the URL field itself, so the prefix stays for later taps. The
            // string is then URI-decoded before it is parsed into the intent.
            if (!URL.contains("http://") && !URL.contains("https://")) {
                URL = "http://" + URL;
            }
            String parseString = Uri.decode(URL);
            Logger.d(parseString);
            Intent intent = new Intent();
            intent.setData(Uri.parse(parseString));
            intent.setAction("android.intent.action.VIEW");
            context.startActivity(intent);
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            ds.setColor(getResources().getColor(R.color.blue)); // 设置高亮文本颜色
            ds.setUnderlineText(true); // 有下划线
        }
    }
    /**
     * Desktop test of a string-splitting way to pull each tag value out and remove the tag markup
     * from the content.
     */
    public static void main(String[] args) {
        String url = "";
        String content = "房间公告:"+ "咨询QQ群@qq{12{34567}群备}注：小王 ,{微信}号：@wechat{1000000}000}00{00},给大家推荐一个玩球平台网址是：@url{ball.example}";
        String qq = null;
        String wechat = null;
        try {
            if (content.contains("@qq{")) {
                int startQQ = content.indexOf("@qq{");
                // For "a@qq{12}b": startQQ is 1 and the split gives "a" and "12}b". content
                // becomes "a", endQq is 2 + 1 = 3, and the joined content is "a12b". substring(1,
                // 3) then yields "12".
                String[] qqsplit = content.split("@qq\\{");
                // Only the text before the first tag and the text after it are joined again. Any
                // piece after a second tag of the same name is dropped.
                content = qqsplit[0];
                int endQq = qqsplit[1].indexOf("}") + content.length();
                //将@qq{}中间部分重新拼接
                content = content + qqsplit[1].replaceFirst("\\}", "");
                qq = content.substring(startQQ, endQq);
            }
            if (content.contains("@wechat{")) {
                int startWechat = content.indexOf("@wechat{");
                String[] wechatSplit = content.split("@wechat\\{");
                content = wechatSplit[0];
                int endWechat = wechatSplit[1].indexOf("}") + content.length();
                //将@wechat{}中间部分重新拼接
                content = content + wechatSplit[1].replaceFirst("\\}", "");
                wechat = content.substring(startWechat, endWechat);
            }
            if (content.contains("@url{")) {
                int startUrl = content.indexOf("@url{");
                String[] urlsplit = content.split("@url\\{");
                content = urlsplit[0];
                int endUrl = urlsplit[1].indexOf("}") + content.length();
                //将@url{}中间部分重新拼接
                content = content + urlsplit[1].replaceFirst("\\}", "");
                url = content.substring(startUrl, endUrl);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        System.out.println(qq);
        System.out.println(wechat);
        System.out.println(url);
        System.out.println(content);
    }
    /**
     * 点击复制
     *
     * @param text 文本
     */
    public static void copy(Context mContext, String text) {
        ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText(null, text);
        clipboard.setPrimaryClip(clip);
    }
    /**
     * RecyclerView 滚动到底部
     *
     * @param recyclerView
     * @return
     */
    public static boolean isSlideToBottom(RecyclerView recyclerView) {
        // Reports the end once the visible extent plus the scroll offset reaches the total range.
        // A list shorter than the view already counts as at the bottom, and null returns false.
        if (recyclerView == null) return false;
        if (recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset() >= recyclerView.computeVerticalScrollRange())
            return true;
        return false;
    }
}
