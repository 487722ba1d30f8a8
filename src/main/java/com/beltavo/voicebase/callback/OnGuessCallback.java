/*
 * Receives the closing of the guess page and the chosen answer string.
 */
package com.beltavo.voicebase.callback;

/**
 * 竞猜H5回调
 */
public interface OnGuessCallback {

    void onCloseGuess();

    void onGuessAnswer(String answer);
}
