package com.beltavo.voicebase.emoji;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.Xml;

import com.beltavo.voicebase.VoiceApplication;
import com.beltavo.voicebase.utils.SizeUtils;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 表情：第一次使用时解析 assets/emoticon_chat.xml，把消息中的 [xx] 换成 mipmap 图片
 */
public class EmoticonUtil {

    private static final Map<String, Emoticon> emoticonMap = new HashMap<>();
    private static final List<Emoticon> emoticonList = new ArrayList<>();
    private static final Pattern emoPattern = Pattern.compile("\\[[^\\]]+\\]");
    private static boolean parsed = false;

    private static synchronized void ensureParsed(Context context) {
        if (parsed) return;
        parsed = true;
        if (context == null) {
            context = VoiceApplication.getInstance().getApplication();
        }
        if (context == null) return;
        try (InputStream inputStream = context.getAssets().open("emoticon_chat.xml")) {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(inputStream, "utf-8");
            int event = parser.getEventType();
            while (event != XmlPullParser.END_DOCUMENT) {
                if (event == XmlPullParser.START_TAG && "Emoticon".equals(parser.getName())) {
                    Emoticon emoticon = new Emoticon();
                    String name = parser.getAttributeValue(null, "name");
                    emoticon.setName(name);
                    emoticon.setId(parser.getAttributeValue(null, "id"));
                    String tag = parser.nextText();
                    emoticon.setTag(tag);
                    emoticon.setFilePath("emoticon/" + name);
                    emoticonList.add(emoticon);
                    emoticonMap.put(tag, emoticon);
                }
                event = parser.next();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** 表情列表 */
    public static List<Emoticon> getEmoticonList() {
        ensureParsed(null);
        return emoticonList;
    }

    /** 消息中的表情换成 16dp 图片 */
    public static SpannableString getEmoSpanStr(Context context, SpannableString str) {
        return replace(context, str, 16);
    }

    /** 评论中的表情换成 22dp 图片 */
    public static SpannableString getCommentEmoSpanStr(Context context, SpannableString str) {
        return replace(context, str, 22);
    }

    private static SpannableString replace(Context context, SpannableString str, int dp) {
        ensureParsed(context);
        if (str == null || context == null) return str;
        Matcher m = emoPattern.matcher(str);
        while (m.find()) {
            Emoticon emoticon = emoticonMap.get(m.group());
            if (emoticon == null || TextUtils.isEmpty(emoticon.getId())) continue;
            int imgId = context.getResources().getIdentifier(emoticon.getId(), "mipmap", context.getPackageName());
            if (imgId == 0) continue;
            Drawable drawable = context.getResources().getDrawable(imgId);
            drawable.setBounds(0, 0, SizeUtils.dp2px(dp), SizeUtils.dp2px(dp));
            str.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM), m.start(), m.end(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        return str;
    }
}
