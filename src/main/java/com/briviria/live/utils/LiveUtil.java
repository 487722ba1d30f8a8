/*
 * Turns announcement text into a styled, clickable SpannableStringBuilder by replacing three
 * inline tag forms, @qq{value} (either letter case), @wechat{value} and @url{value}, with the
 * value followed by a bracketed Chinese hint. Each tag kind gets its own pass over the same
 * builder, in the order QQ, WeChat, URL, and each pass has its own matcher and offset counter.
 * Clicking a QQ or WeChat entry copies the value through copyText, then openApp tries to launch
 * the matching app and shows a toast. Clicking a URL entry copies the link and opens it with
 * ACTION_VIEW.
 */
package com.briviria.live.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.orhanobut.logger.Logger;
import com.briviria.live.R;

import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LiveUtil {

    // 获得公告的SpannableString
    public static SpannableStringBuilder getNoticeSpannableString(final Context context, String noticeStr) {
        // Text with no tags comes back as a builder over noticeStr with nothing changed. The
        // clicks only fire when the TextView showing the result uses a movement method such as
        // LinkMovementMethod.
        final SpannableStringBuilder sp = new SpannableStringBuilder(noticeStr);
        //使用正则验证检测需要将其设为点击的文本的正则规则

        // 匹配qq
        int indexQQ = 0;
        // The lazy group stops at the first closing brace, and '.' does not match line breaks, so
        // a tag split across lines is left as plain text.
        Pattern patternQQ = Pattern.compile("@[qQ][qQ]\\{(.*?)\\}");
        Matcher matcherQQ = patternQQ.matcher(sp);
        while (matcherQQ.find()) {
            // Strips the tag prefix and the closing brace from the whole match, e.g. "@qq{123}"
            // gives "123".
            final String tagValue = matcherQQ.group().replaceAll("@[qQ][qQ]\\{", "").replaceAll("\\}", "");
            SpannableString spTemp = new SpannableString(tagValue + "(点击复制qq)");
            Log.e("finalA", "" + tagValue);
            //设置该段文本的点击事件来源
            spTemp.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    // 点击后的执行的动作
                    copyText(context, tagValue);

                    // The copy comes first, so the number is on the clipboard whether or not the
                    // app is found, as the toast text says.
                    openApp(context, "com.tencent.mobileqq", "请先下载安装QQ，号码已复制");
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setColor(context.getResources().getColor(R.color.white));
                }
            }, 0, spTemp.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);   // 设置填充的样式
            // 设置下部描述文字的字体大小
            spTemp.setSpan(new RelativeSizeSpan(0.8f), tagValue.length(), spTemp.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // 设置上部qq文字的字体大小
            spTemp.setSpan(new RelativeSizeSpan(1.0f), 0, tagValue.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // 设置上部qq文字的字体下划线
            spTemp.setSpan(new UnderlineSpan(), 0, tagValue.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // 设置上部qq文字的字体颜色
            spTemp.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.c_00BD7E)), 0, tagValue.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            // The match start is shifted by indexQQ, the growth from earlier replacements. For
            // example, "@qq{123}" (8 chars) becomes "123(点击复制qq)" (11 chars).
            sp.replace(matcherQQ.start()+indexQQ, (matcherQQ.start() + matcherQQ.group().length())+indexQQ, spTemp);
            // Each QQ replacement removes the 5 tag characters "@qq{" and "}" and adds the
            // 8-character hint, a net change of +3.
            indexQQ+=3;

        }

        // 匹配微信
        int indexWecaht = 0;
        Pattern patternWecaht = Pattern.compile("@wechat\\{(.*?)\\}");
        Matcher matcherWecaht = patternWecaht.matcher(sp);
        while (matcherWecaht.find()) {
            final String tagValue = matcherWecaht.group().replaceAll("@wechat\\{", "").replaceAll("\\}", "");
            SpannableString spTemp = new SpannableString(tagValue + "(点击复制微信)");
            Log.e("finalA", tagValue);
            //设置该段文本的点击事件来源
            spTemp.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    // 点击后的执行的动作
                    copyText(context, tagValue);

                    openApp(context, "com.tencent.mm", "请先下载安装微信，号码已复制");

                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setColor(context.getResources().getColor(R.color.white));
                }
            }, 0, spTemp.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);   // 设置填充的样式
            // 设置下部描述文字的字体大小
            spTemp.setSpan(new RelativeSizeSpan(0.8f), tagValue.length(), spTemp.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // 设置上部描述文字的字体大小
            spTemp.setSpan(new RelativeSizeSpan(1.0f), 0, tagValue.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // 设置上部微信文字的字体下划线
            spTemp.setSpan(new UnderlineSpan(), 0, tagValue.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // 设置上部微信文字的字体颜色
            spTemp.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.c_00BD7E)), 0, tagValue.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            sp.replace(matcherWecaht.start()+indexWecaht, (matcherWecaht.start() + matcherWecaht.group().length())+indexWecaht, spTemp);
            // Each WeChat replacement removes 9 tag characters ("@wechat{" and "}") and adds an
            // 8-character hint, a net change of -1.
            indexWecaht-=1;

        }

        // 匹配网址
        int indexUrl = 0;
        Pattern patternUrl = Pattern.compile("@url\\{(.*?)\\}");
        Matcher matcherUrl = patternUrl.matcher(sp);
        while (matcherUrl.find()) {
            final String tagValue = matcherUrl.group().replaceAll("@url\\{", "").replaceAll("\\}", "");
            SpannableString spTemp = new SpannableString(tagValue + "(点击进入链接)");
            Log.e("finalA", tagValue);
            //设置该段文本的点击事件来源
            spTemp.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    // 点击后的执行的动作
                    String url=tagValue;

                    if (!url.contains("http://")&&!url.contains("https://")){//没有协议头时补上http://
                        url="http://"+tagValue;
                    }

                    copyText(context, url);//复制链接

                    // The decoded form is only logged; the intent below uses the undecoded url.
                    String whithProtocolURL= Uri.decode(url);// 将转义字符转换过来
                    Logger.d(whithProtocolURL);

                    Intent intent = new Intent();
                    intent.setData(Uri.parse(url));
                    intent.setAction(Intent.ACTION_VIEW);
                    context.startActivity(intent);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setColor(context.getResources().getColor(R.color.white));
                }
            }, 0, spTemp.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);   // 设置填充的样式
            // 设置下部描述文字的字体大小
            spTemp.setSpan(new RelativeSizeSpan(0.8f), tagValue.length(), spTemp.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // 设置上部描述文字的字体大小
            spTemp.setSpan(new RelativeSizeSpan(1.0f), 0, tagValue.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // 设置上部链接文字的字体下划线
            spTemp.setSpan(new UnderlineSpan(), 0, tagValue.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // 设置上部链接文字的字体颜色
            spTemp.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.c_00BD7E)), 0, tagValue.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            sp.replace(matcherUrl.start()+indexUrl, (matcherUrl.start() + matcherUrl.group().length())+indexUrl, spTemp);
            // Each URL replacement removes 6 tag characters ("@url{" and "}") and adds an
            // 8-character hint, a net change of +2.
            indexUrl+=2;
        }

        return sp;
    }


    /**
     * Puts the value on the clipboard as a plain-text clip labelled "Label", replacing whatever
     * clip was there before.
     */
    private static void copyText(Context context, String value) {
        ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        //创建ClipData对象
        ClipData clipData = ClipData.newPlainText("Label", value);
        //添加ClipData对象到剪切板中
        cmb.setPrimaryClip(clipData);
    }


    /**
     * Lists all launcher activities and starts each one whose package name contains packageStr. It
     * then shows str as a toast when nothing matched, or a copy-success toast when something did.
     */
    private static void openApp(Context context, String packageStr, String str) {
        Intent resolveIntent = new Intent(Intent.ACTION_MAIN, null);
        resolveIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        PackageManager pManager = context.getApplicationContext().getPackageManager();
        List apps = pManager.queryIntentActivities(resolveIntent,
                0);

        // The sort only decides the order in which several matches are launched.
        Collections.sort(apps, new ResolveInfo.DisplayNameComparator(pManager));
        boolean isInstall = false;
        final int count = apps.size();
        for (int i = 0; i < count; i++) {
            ResolveInfo ri = (ResolveInfo) apps.get(i);
            String packageName = ri.activityInfo.packageName;
            String className = ri.activityInfo.name;
            // This is a substring match, so "com.tencent.mm" also matches any longer package name
            // that contains it; every match is launched in turn.
            if (packageName.contains(packageStr)) {
                isInstall = true;
                ComponentName cn = new ComponentName(packageName,
                        className);
                Intent intent = new Intent();
                intent.setComponent(cn);
                // Lets the launch work from a context that is not an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        }

        if (!isInstall) {
            Toast.makeText(context, str, Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(context, "复制成功...", Toast.LENGTH_SHORT).show();
        }
    }


}
