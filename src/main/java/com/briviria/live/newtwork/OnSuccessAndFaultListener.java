/*
 * Callback pair delivering a request's result as a string, or an error message.
 */
package com.briviria.live.newtwork;

public interface OnSuccessAndFaultListener {

    void onSuccess(String result);

    void onFault(String errorMsg);
}
