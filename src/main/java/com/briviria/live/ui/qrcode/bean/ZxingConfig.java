/*
 * Serializable so it can travel as an Intent extra; fullScreenScan stays true unless the setter is
 * called.
 */
package com.briviria.live.ui.qrcode.bean;

import java.io.Serializable;

/**
 * 扫码页设置，随 Intent 的 zxingConfig 传给 CaptureActivity。
 */
public class ZxingConfig implements Serializable {

    /** 是否全屏扫描；false 时只识别扫描框内 */
    private boolean fullScreenScan = true;

    public boolean isFullScreenScan() {
        return fullScreenScan;
    }

    public void setFullScreenScan(boolean fullScreenScan) {
        this.fullScreenScan = fullScreenScan;
    }
}
