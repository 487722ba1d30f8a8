/*
 * Loads emoticon entries from the "emoticon_chat.xml" asset into a static list and a static map
 * keyed by each entry's text, then finds bracketed tokens such as "[ab]" in text and lays an image
 * span over each token that has an entry. init must run before the span methods, because they look
 * every token up in emoticonMap and skip any token with no entry. The three span methods differ
 * only in icon size (16 dp, 22 dp or a caller-given dp), in the resource type searched (mipmap or
 * drawable) and in how they handle exceptions. The dp helpers turn these sizes into pixels. All
 * state is static and shared by every caller.
 */
package com.beltavo.voicebase.emoji;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.Log;
import android.util.Xml;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.xmlpull.v1.XmlPullParser;

public class EmoticonUtil {
    /**
     * Keyed by the element's text. A later entry with the same text replaces the earlier one here,
     * while emoticonList keeps both.
     */
    private static Map<String, Emoticon> emoticonMap = new HashMap<>();
    /**
     * Holds the entries in document order, and each call to init appends to it again.
     */
    private static List<Emoticon> emoticonList = new ArrayList<>();
    /**
     * Matches '[', then one or more characters other than ']', then ']'. For example, in "x[ab]y"
     * it finds "[ab]" at offset 1, and it does not match "[]". Map lookups on the match are exact
     * and case-sensitive.
     */
    private static Pattern emoPattern = Pattern.compile("\\[[^\\]]+\\]", Pattern.CASE_INSENSITIVE);

    /**
     * 解析emoticon_chat.xml
     */
    public static void init(Context context) {
        // Nothing is cleared first, so a second call adds every entry to the list again, and the
        // map entries are simply overwritten.
        parseEmoticonXml(context);
    }

    /**
     * 解析emoticon_chat.xml获取数据
     */
    private static void parseEmoticonXml(Context context) {
        InputStream inputStream = null;
        try {
            // If the asset is missing, the exception is caught below and both collections stay as
            // they were.
            inputStream = context.getAssets().open("emoticon_chat.xml");
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(inputStream, "utf-8");
            // 开始解析
            int event = parser.getEventType();
            while (event != XmlPullParser.END_DOCUMENT) {
                switch (event) {
                    case XmlPullParser.START_TAG:
                        if ("Emoticon".equals(parser.getName())) {
                            Log.i("Emoticon","111Emoticon");
                            Emoticon emoticon = new Emoticon();
                            String name = parser.getAttributeValue(null, "name");
                            String id = parser.getAttributeValue(null, "id");
                            // nextText returns the element's text and leaves the parser on its
                            // END_TAG, so the parser.next() at the bottom of the loop moves past
                            // the element.
                            String tag = parser.nextText();
                            // The file path is the "name" attribute under the "emoticon/" folder.
                            String filePath = "emoticon/" + name;
                            emoticon.setName(name);
                            emoticon.setId(id);
                            emoticon.setTag(tag);
                            emoticon.setFilePath(filePath);
                            emoticonList.add(emoticon);
                            emoticonMap.put(tag, emoticon);
                        }
                        break;
                }
                event = parser.next();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 是否包含表情
     *
     * @param str 内容
     */
    public static boolean isContainEmotion(String str) {
        // This is true for any bracketed token, even one that has no entry in emoticonMap. str
        // must not be null, because Pattern.matcher rejects null.
        boolean isEmo = false;
        Matcher m = emoPattern.matcher(str);
        isEmo = m.find();
        return isEmo;
    }

    /**
     * 将内容里的表情符号转换成图片
     *
     * @param context 上下文
     * @param str     源字符串
     * @return 处理后的字符串
     */
    public static SpannableString getEmoSpanStr(Context context, SpannableString str) {
        // Setting spans does not change the characters, so match offsets stay valid while spans
        // are added during the scan.
        Matcher m = emoPattern.matcher(str);
        while (m.find()) {
            String tempText = m.group();
            Log.e("Emoticon","="+tempText);
            // After a successful find, m.start() is at least 0. A token with no map entry is left
            // as plain text.
            if (m.start() < 0 || emoticonMap.get(tempText) == null) {
                continue;
            }
            String tempId = emoticonMap.get(tempText).getId();
            if(TextUtils.isEmpty(tempId))continue;
            // The entry's id is used as a resource name of type mipmap. If no resource has that
            // name, getIdentifier returns 0 and no span is set.
            int imgId = context.getResources().getIdentifier(tempId, "mipmap", context.getPackageName());
            if (imgId != 0) {
                Drawable drawable = context.getResources().getDrawable(imgId);
                // The bounds are a 16 dp square in pixels, so at density 2.0 the icon is 32 by 32.
                drawable.setBounds(0, 0, dip2px(context, 16), dip2px(context, 16));
                ImageSpan span = new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM);
                // stop equals m.end(), so the span covers the whole token, brackets included.
                int stop = m.start() + tempText.length();
                // With INCLUSIVE_EXCLUSIVE, text later inserted at the token's start falls inside
                // the span, and text inserted at its end does not.
                str.setSpan(span, m.start(), stop, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }
        }
        // Returns the same SpannableString it was given, with the spans added to it.
        return str;
    }

    /**
     * Works like the 16 dp version, but it searches the drawable resource type, sizes the icon to
     * the given dp, and returns null if any exception occurs. Spans set before the exception
     * remain on str.
     */
    public static SpannableString getEmoSpanStr(Context context, SpannableString str,int dp) {
        Matcher m = emoPattern.matcher(str);
        try {
            while (m.find()) {
                String tempText = m.group();
                if (TextUtils.isEmpty(tempText)||m.start() < 0 || emoticonMap.get(tempText) == null) {
                    continue;
                }
                String tempId = emoticonMap.get(tempText).getId();
                if(TextUtils.isEmpty(tempId))continue;
                int imgId = context.getResources().getIdentifier(tempId, "drawable", context.getPackageName());
                if (imgId != 0) {
                    Drawable drawable = context.getResources().getDrawable(imgId);
                    drawable.setBounds(0, 0, dip2px(context, dp), dip2px(context, dp));
                    ImageSpan span = new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM);
                    int stop = m.start() + tempText.length();
                    str.setSpan(span, m.start(), stop, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                }
            }
            return str;
        }catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }



    /**
     * 返回表情集合
     */
    public static List<Emoticon> getEmoticonList() {
        // Returns the shared list itself, so changes the caller makes to it affect every other
        // user.
        Log.e("emoticonList",""+emoticonList.size());
        return emoticonList;
    }

    /**
     * 根据dip获取pix
     *
     * @param context 上下文
     * @param dip     dip
     * @return pix
     */
    public static int dip2px(Context context, float dip) {
        // Adding 0.5 before truncating rounds to the nearest pixel. For example, 15 dp at density
        // 1.5 gives 22.5 + 0.5 = 23.
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * 根据px获取dip
     *
     * @param context 上下文
     * @param pxValue px
     * @return dip
     */
    public static int px2dip(Context context, float pxValue) {
        // Rounds the same way as dip2px. For example, 45 px at density 2.0 gives 22.5 + 0.5 = 23.
        return (int) (pxValue / context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Same scan as getEmoSpanStr with mipmap resources, but each icon is a 22 dp square.
     */
    public static SpannableString getCommentEmoSpanStr(Context context, SpannableString str) {
        Matcher m = emoPattern.matcher(str);
        while (m.find()) {
            String tempText = m.group();
            Log.e("Emoticon","="+tempText);
            if (m.start() < 0 || emoticonMap.get(tempText) == null) {
                continue;
            }
            String tempId = emoticonMap.get(tempText).getId();
            if(TextUtils.isEmpty(tempId))continue;
            int imgId = context.getResources().getIdentifier(tempId, "mipmap", context.getPackageName());
            if (imgId != 0) {
                Drawable drawable = context.getResources().getDrawable(imgId);
                drawable.setBounds(0, 0, dip2px(context, 22), dip2px(context, 22));
                ImageSpan span = new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM);
                int stop = m.start() + tempText.length();
                str.setSpan(span, m.start(), stop, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }
        }
        return str;
    }

}
