package com.briviria.live.newtwork;

/**
 * Presenter 层的回调：onSuccess 收到按 infoType 解析后的结果
 */
public interface OnPersenterListener {

    void onSuccess(Object o);

    void onFault(String error);
}
