/*
 * Countdown for a verification-code button: while it runs, the TextView cannot be clicked and
 * shows the remaining seconds; when it finishes, the text, clickability and orange background are
 * restored.
 */
package com.lk.superclub.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

import com.supperclub.lib_chatroom.R;

/*计时器*/
public class CountDownTimerUtils extends CountDownTimer {

    private TextView mTextView;

    /**
     * @param textView           计时器文本框控件
     * @param millisInFuture     总计时长
     * @param countDownInterval  计时间隔
     */
    public CountDownTimerUtils(TextView textView, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.mTextView = textView;
    }

    /**
     * 计时过程显示
     */
    @Override
    public void onTick(long millisUntilFinished) {
        // Clickability is set off on every tick, and the view becomes clickable again only in
        // onFinish.
        mTextView.setClickable(false);
        // Integer division truncates, so 59,999 ms left shows 59 seconds.
        String  str = String.format("%s 秒后可重新发送",millisUntilFinished / 1000);
        mTextView.setText(str);
        mTextView.setBackgroundResource(R.drawable.shape_rectangle_gray_item);
    }

    /**
     * 计时完毕时触发
     */
    @Override
    public void onFinish() {
        mTextView.setText("获取验证码");
        // Lets the user request another code once the full countdown has run.
        mTextView.setClickable(true);
        mTextView.setBackgroundResource(R.drawable.shape_rectangle_orange_item);
    }
}
