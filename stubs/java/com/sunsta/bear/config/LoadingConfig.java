// Stand-in for the app maker's library "bear": LoadingConfig (texts and look of a LoadingDialog).
package com.sunsta.bear.config;

import android.view.Gravity;

public class LoadingConfig {
    private String title;
    private String content;
    private String rightBtnText;
    private int rightBackground;
    private boolean cancelable = true;
    private int gravity = Gravity.CENTER;

    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
    public String getRightBtnText() { return rightBtnText; }
    public void setRightBtnText(String rightBtnText) { this.rightBtnText = rightBtnText; }
    public int getRightBackground() { return rightBackground; }
    public void setRightBackground(int rightBackground) { this.rightBackground = rightBackground; }
    public boolean isCancelable() { return cancelable; }
    public void setCancelable(boolean cancelable) { this.cancelable = cancelable; }
    public int getGravity() { return gravity; }
    public void setGravity(int gravity) { this.gravity = gravity; }
}
