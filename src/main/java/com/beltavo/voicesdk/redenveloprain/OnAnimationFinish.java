/*
 * Callback run when one animation step ends, so the next can start.
 */
package com.beltavo.voicesdk.redenveloprain;

public interface OnAnimationFinish {

    void onEnd();
}
