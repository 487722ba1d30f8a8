/*
 * Displays a room announcement inside an inflated layout and turns @qq{…}, @wechat{…} and @url{…}
 * markers into tappable, styled text. setNotice adds the prefix and passes the text to
 * getNoticeSpannableString, which runs one regex pass per marker kind. It then optionally
 * highlights the prefix and installs LinkMovementMethod so the spans receive taps. Tapping a @qq
 * or @wechat entry copies the bare value through copyText, then openApp looks for a launcher
 * activity of the matching package. Tapping a @url entry copies the address and opens it with
 * ACTION_VIEW. The close listener and the prefix highlight both depend on setNotice, so
 * setNoticeHitBackgroundColor must be called before it.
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
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.RelativeSizeSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.orhanobut.logger.Logger;
import com.briviria.live.R;
import com.briviria.live.ui.chatroom.RoundBackgroundColorSpan;

import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 主播公告
 */
public class NoticeView extends RelativeLayout {

	/**
	 * Fallbacks for initAttrs. defaultTextSize is passed to getDimensionPixelSize, so it acts as a
	 * size in pixels.
	 */
	public int defaultTextColor = Color.WHITE;
	public int defaultTextSize = 16;
	public int defaultLine = 2;

	/**
	 * Filled from XML attributes by initAttrs. The one-argument constructor skips that call, so
	 * there these keep Java defaults (null and 0).
	 */
	protected String text;
	protected int textColor;
	protected float textSize;
	protected int maxLine;
	
	private View view;
	private TextView tv_notice;
	private Context context;
	private String qqNo;
	private String wechatNo;
	private FrameLayout fl_content;
	private ImageView tv_close;
	/**
	 * Read only by setNotice, so it must be set before setNotice to colour the prefix.
	 */
	private boolean noticeBackgournd;

	public NoticeView(Context context) {
		super(context);
		initView(context);
	}

	public NoticeView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
		initAttrs(context, attrs);
	}

	public NoticeView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView(context);
		initAttrs(context, attrs);
	}

	public void initAttrs(Context context, AttributeSet attrs) {
		// Attributes are read by index (2, 3, 4) within the noticeText styleable, so the order of
		// its attr entries decides which value lands in which field. recycle() returns the
		// TypedArray to the pool.
		TypedArray styled = context.obtainStyledAttributes(attrs, R.styleable.noticeText);
		text = styled.getString(2);
		textColor = styled.getColor(3, defaultTextColor);
		textSize = styled.getDimensionPixelSize(4, defaultTextSize);
		styled.recycle();
	}

	private void initView(Context context) {
		this.context = context;
		// Passing this as root attaches the layout to this view, so inflate returns this view
		// itself and the lookups below search its new children.
		view = LayoutInflater.from(context).inflate(R.layout.view_anchor_notice, this);

		tv_notice = view.findViewById(R.id.tv_notice);
		tv_close = (ImageView) view.findViewById(R.id.tv_close);
		fl_content = (FrameLayout) view.findViewById(R.id.fl_content);
	}

	/**
	 * 设置公告，公告中的 @qq{}、@wechat{}、@url{} 标记会被替换成可点击的文字
	 * 如：房间公告:@url{xxxooo}@qq{21yiuwieu}@wechat{qiu123}
	 */
	public void setNotice( String announcement, boolean replaceQQandWechat) {

		announcement = "房间公告:" + announcement;

		if (replaceQQandWechat) {
			// Adds an eight-space indent before the prefix; the highlight below moves with it.
			announcement = "        " + announcement;
		}

		// Markers only occur after the prefix, so replacing them never shifts the prefix offsets
		// used below.
		SpannableStringBuilder spannableString = getNoticeSpannableString(announcement);

		if (noticeBackgournd) {
			// Colours the five-character "房间公告:" prefix, after the indent when one is added.
			spannableString.setSpan(new TextViewSpanNotice(), replaceQQandWechat ? 8 : 0, replaceQQandWechat ? 13 : 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		tv_notice.setText(spannableString);
		// Without LinkMovementMethod the TextView does not route touches to ClickableSpans, so no
		// marker would react to taps.
		tv_notice.setMovementMethod(LinkMovementMethod.getInstance());
		// The listener is attached on every call; before the first setNotice the close button does
		// nothing.
		tv_close.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				close();
			}
		});

	}

	/**
	 * 微信，QQ，URL统一
	 */
	 private SpannableStringBuilder getNoticeSpannableString(String announcement) {
		SpannableStringBuilder spannableString = new SpannableStringBuilder(announcement);

		// The lazy group stops at the first '}', and [qQ][qQ] accepts any case of the tag name.
		// Example: "@qq{123}" becomes "123(点击复制)" (9 characters); the click and background spans
		// cover 0..3, leaving the six-character suffix plain.
		Matcher matcherQQ = Pattern.compile("@[qQ][qQ]\\{(.*?)\\}").matcher(spannableString);
		int i = 0;
		String str;
		while (matcherQQ.find()) {
			str=matcherQQ.group(1) + "(点击复制)";
			final String finalText=str;
			SpannableString qqSpan=new SpannableString(str);
			qqSpan.setSpan(new ClickableSpan() {
				@Override
				public void onClick(View widget) {
					// Cuts the six-character suffix back off, so only the captured value is
					// copied.
					String copyText = finalText.substring(0, qqSpan.length() - 6);
					copyText(copyText);
					openApp("com.tencent.mobileqq", "请先下载安装QQ，号码已复制");
				}

				@Override
				public void updateDrawState(TextPaint ds) {
					// Overriding updateDrawState replaces ClickableSpan's default link colour and
					// underline.
					ds.setColor(getResources().getColor(R.color.colorPrimary));
					ds.setUnderlineText(false);    //去除下划线
				}
			}, 0, str.length()-6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			// A factor of 1 keeps the text at its normal size.
			qqSpan.setSpan(new RelativeSizeSpan(1), 0,qqSpan.length()-6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			qqSpan.setSpan(new RoundBackgroundColorSpan(context, Color.parseColor("#00BD7E"), ContextCompat.getColor(context, R.color.c_00BD7E)), 0,qqSpan.length()-6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			// i grows by 5 per earlier replacement, the length of the "@qq{" and "}" markers, and
			// is subtracted from the matcher positions to give the range replaced in the builder.
			spannableString.replace( matcherQQ.start()-i, matcherQQ.start() + matcherQQ.group().length()-i, qqSpan);
			i = i + 4 + 1;
		}

		Matcher matcherWechat = Pattern.compile("@wechat\\{(.*?)\\}").matcher(spannableString);
		i = 0;
		while (matcherWechat.find()) {
			// Removing "@wechat{" and turning "}" into the suffix gives the same value-plus-suffix
			// form as the @qq pass, e.g. "@wechat{ab}" becomes "ab(点击复制)".
			str=matcherWechat.group().replaceAll("@wechat\\{", "").replaceAll("\\}", "(点击复制)");
			final String finalText=str;

			SpannableString wechatSpan=new SpannableString(str);
			wechatSpan.setSpan(new ClickableSpan() {
				@Override
				public void onClick(View widget) {
					String copyText = finalText.substring(0, wechatSpan.length() - 6);
					copyText(copyText);
					openApp("com.tencent.mm", "请先下载安装微信，号码已复制");
				}

				@Override
				public void updateDrawState(TextPaint ds) {
					ds.setColor(getResources().getColor(R.color.colorPrimary));
					ds.setUnderlineText(false);    //去除下划线
				}
			}, 0, wechatSpan.length()-6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			wechatSpan.setSpan(new RelativeSizeSpan(1), 0,wechatSpan.length()-6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			wechatSpan.setSpan(new RoundBackgroundColorSpan(context, Color.parseColor("#00BD7E"), ContextCompat.getColor(context, R.color.c_00BD7E)), 0,wechatSpan.length()-6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			spannableString.replace( matcherWechat.start()-i, matcherWechat.start() + matcherWechat.group().length()-i, wechatSpan);
			// Adds 9: the length of "@wechat{" (8) plus "}".
			i = i + 8 + 1;
		}

		// The suffix "(点击进入)" is also six characters, so the same length-6 cut isolates the
		// address.
		Matcher matcherUrl = Pattern.compile("@url\\{(.*?)\\}").matcher(spannableString);
		i = 0;
		while (matcherUrl.find()) {
			str=matcherUrl.group().replaceAll("@url\\{", "").replaceAll("\\}", "(点击进入)");
			final String finalText1=str;
			SpannableString wechatSpan=new SpannableString(str);
			wechatSpan.setSpan(new ClickableSpan() {
				@Override
				public void onClick(View widget) {
					String copyText = finalText1.substring(0, wechatSpan.length() - 6);
					if (!copyText.contains("http://") && !copyText.contains("https://")) {
						copyText = "http://" + copyText;
					}

					copyText(copyText);
					// The copied and opened text is the undecoded address; the decoded form is
					// only logged.
					String decode = Uri.decode(copyText);
					Logger.d(decode);
					Intent action = new Intent();
					action.setData(Uri.parse(copyText));
					action.setAction(Intent.ACTION_VIEW);
					context.startActivity(action);
				}

				@Override
				public void updateDrawState(TextPaint ds) {
					// Unlike the @qq and @wechat spans, links use the accent colour and keep an
					// underline.
					ds.setColor(getResources().getColor(R.color.colorAccent));
					ds.setUnderlineText(true);
				}
			}, 0,wechatSpan.length()-6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			wechatSpan.setSpan(new RelativeSizeSpan(1), 0,wechatSpan.length()-6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			wechatSpan.setSpan(new RoundBackgroundColorSpan(context, Color.parseColor("#00000000"), ContextCompat.getColor(context, R.color.c_49A3FF)), 0,wechatSpan.length()-6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

			spannableString.replace( matcherUrl.start() - i, matcherUrl.start() + matcherUrl.group().length() - i, wechatSpan);
		}

		return spannableString;
	}

	private void close(){
		// GONE also frees the view's layout space, unlike INVISIBLE.
		setVisibility(GONE);
	}

	/**
	 * 不显示关闭按钮
	 */
	public void hideCloseButton(){
		tv_close.setVisibility(GONE);
	}

	/**
	 * 隐藏背景
	 */
	public void hideBackround(){
		// Only fl_content's background is cleared.
		fl_content.setBackground(null);
	}

	public void setTextColor(int color){
		// Takes a colour resource id, not a colour value, and resolves it through the resources.
		tv_notice.setTextColor(getResources().getColor(color));
	}

	public void setTextSize(int textSize){
		// TextView.setTextSize(float) reads the value as scaled pixels (sp).
		tv_notice.setTextSize(textSize);
	}


	private int startQQ = -1;
	private int endQQ = -1;
	private int startWecaht = -1;
	private int endWechat = -1;
	private int startUrl = -1;
	private int endUrl = -1;
	private String URL = "";
	private int qqBackgroundColor = R.color.white;
	private int wechatBackgroundColor = R.color.white;


	public void setQqBackgroundColor(int qqBackgroundColor) {
		this.qqBackgroundColor = qqBackgroundColor;
	}

	public void setWechatBackgroundColor(int wechatBackgroundColor) {
		this.wechatBackgroundColor = wechatBackgroundColor;
	}

	/**
	 * Stored for setNotice and has no effect on a notice already shown.
	 */
	public void setNoticeHitBackgroundColor(boolean noticeBackgournd) {
		this.noticeBackgournd = noticeBackgournd;
	}

	/**
	 * Console demo of a different extraction. For each tag kind, the first occurrence is cut out
	 * with split and replaceFirst, leaving the bare value inside the notice, and substring
	 * captures that value. Works on local variables that shadow the fields.
	 */
	public static void main(String[] args) {
		String qqNo = null;
		String wechatNo = null;
		String URL = "";
		String notice = "房间公告:" + "QQ群：@qq{38252ada13wdddw5}微信号码：@wechat{178sddddddss4adf}测试地址:@url{xxxooo}";
		try {
			if (notice.contains("@qq{")) {
				int startQQ = notice.indexOf("@qq{");

				String[] s_qq = notice.split("@qq\\{");

				// endQQ is the length of the text before the tag plus the index of "}" after it.
				// Since that length equals startQQ, substring(startQQ, endQQ) on the rebuilt
				// notice is exactly the value. Example: a 9-character lead and a 16-character
				// value give substring(9, 25).
				int endQQ = s_qq[0].length() + s_qq[1].indexOf("}");
				notice = s_qq[0] + s_qq[1].replaceFirst("\\}", "");
				qqNo = notice.substring(startQQ, endQQ);

			}
			if (notice.contains("@wechat{")) {
				int startWechat = notice.indexOf("@wechat{");

				String[] s_wechat = notice.split("@wechat\\{");

				int endWechat = s_wechat[0].length() + s_wechat[1].indexOf("}");
				notice = s_wechat[0] + s_wechat[1].replaceFirst("\\}", "");
				wechatNo = notice.substring(startWechat, endWechat);

			}

			if (notice.contains("@url{")) {
				int startUrl = notice.indexOf("@url{");

				String[] s_Url = notice.split("@url\\{");

				int endWechat = s_Url[0].length() + s_Url[1].indexOf("}");
				notice = s_Url[0] + s_Url[1].replaceFirst("\\}", "");
				URL = notice.substring(startUrl, endWechat);
			}



		} catch (Exception e) {
			// A missing "}" makes indexOf return -1, so substring throws. The exception is
			// printed, and the values found so far are still printed below.
			e.printStackTrace();
		}
		System.out.println(qqNo);
		System.out.println(wechatNo);
		System.out.println(URL);
		System.out.println(notice);
	}

	/**
	 * Reads the qqNo field at click time rather than a value captured when the span is built.
	 */
	private class TextViewSpanQQ extends ClickableSpan {
		@Override
		public void updateDrawState(TextPaint ds) {
			ds.setColor(Color.parseColor("#00BD7E"));
			ds.setUnderlineText(false);
		}

		@Override
		public void onClick(View widget) {
			copyText(qqNo);
			openApp("com.tencent.mobileqq", "请先下载安装QQ");
		}
	}

	private class TextViewSpanWechat extends ClickableSpan {
		@Override
		public void updateDrawState(TextPaint ds) {
			ds.setColor(Color.parseColor("#00BD7E"));
			ds.setUnderlineText(false);
		}

		@Override
		public void onClick(View widget) {
			copyText(wechatNo);
			openApp("com.tencent.mm", "请先下载安装微信");
		}
	}

	private class TextViewSpanBrowser extends ClickableSpan {
		@Override
		public void updateDrawState(TextPaint ds) {
			ds.setColor(getResources().getColor(R.color.blue));
			ds.setUnderlineText(true);
		}

		@Override
		public void onClick(View widget) {
			// Opens the decoded address, whereas the @url span in getNoticeSpannableString opens
			// the undecoded one.
			if (!URL.contains("http://")) {
				URL = "http://" + URL;
			}
			String decode = Uri.decode(URL);
			Logger.d(decode);
			Intent action = new Intent();
			action.setData(Uri.parse(decode));
			action.setAction(Intent.ACTION_VIEW);
			context.startActivity(action);
		}
	}


	/**
	 * Click handling is empty; setNotice uses it only for its colour and the removed underline.
	 * Static because it reads no outer state.
	 */
	private static class TextViewSpanNotice extends ClickableSpan {
		@Override
		public void updateDrawState(TextPaint ds) {
			ds.setColor(Color.parseColor("#00BD7E"));
			ds.setUnderlineText(false);
		}

		@Override
		public void onClick(View widget) {

		}
	}


	private void openApp(String packName,String tipsName) {
		//打开应用
		Intent intent = new Intent(Intent.ACTION_MAIN, null);
		// Lists every launcher activity and starts each one whose package name contains packName.
		// A substring match in several packages, or several launcher entries in one package,
		// therefore starts more than one activity.
		intent.addCategory(Intent.CATEGORY_LAUNCHER);

		PackageManager pm = context.getApplicationContext().getPackageManager();
		List<ResolveInfo> resolveInfos = pm.queryIntentActivities(intent, 0);
		//按显示名称排序
		Collections.sort(resolveInfos, new ResolveInfo.DisplayNameComparator(pm));
		boolean insetalled = false;
		for (ResolveInfo resolveInf : resolveInfos) {
			//包名和入口Activity名
			String pkName = resolveInf.activityInfo.packageName;
			String activityName = resolveInf.activityInfo.name;
			if (pkName.contains(packName)) {
				insetalled = true;
				ComponentName componentName = new ComponentName(pkName, activityName);
				//設置ComponentName参数1:packagename参数2:MainActivity路径
				Intent mIntent = new Intent();
				mIntent.setComponent(componentName);
				// NEW_TASK lets startActivity work when context is not an Activity.
				mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(mIntent);
			}
		}
		// The "复制成功..." toast relies on the caller having copied first; both span handlers call
		// copyText before openApp.
		if (!insetalled) {
			Toast.makeText(context, tipsName, Toast.LENGTH_SHORT).show();
		}else{
			Toast.makeText(context, "复制成功...", Toast.LENGTH_SHORT).show();
		}

	}

	private void copyText(String str) {
		ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
		// Replaces whatever the clipboard held; "Label" is only the clip's description.
		ClipData clip = ClipData.newPlainText("Label", str);
		clipboard.setPrimaryClip(clip);
	}

}
