/*
 * Lets a drawing view be started once ready, then stopped.
 */
package com.lk.superclub.redpag;

public interface DrawInterface {

    /**
     * 准备好线程时时候开始绘制
     */
    void startDraw();

    /**
     * 停止绘制
     */
    void stopDraw();

}
