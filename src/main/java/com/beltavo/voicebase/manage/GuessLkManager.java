/*
 * Holds the current guessing-game answer and an answer URL in a lazily created singleton, and
 * submits a chat message to the server when it contains that answer. release returns both fields
 * to their initial values.
 */
package com.beltavo.voicebase.manage;

import com.beltavo.voicebase.exception.ApiHttpException;
import com.beltavo.voicebase.model.GuessResult;
import com.beltavo.voicebase.network.GsonAdapter;
import com.beltavo.voicebase.network.HttpRequest;
import com.beltavo.voicebase.network.HttpSubscriber;
import com.beltavo.voicebase.utils.LogUtils;
import com.beltavo.voicebase.utils.RxUtils;

public class GuessLkManager {
    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile GuessLkManager instance;
    private String mAnswer;
    private String answerUrl = "";

    private GuessLkManager() {
    }

    public static GuessLkManager getInstance() {
        if (instance == null) {
            synchronized (GuessLkManager.class) {
                if (instance == null) {
                    instance = new GuessLkManager();
                }
            }
        }
        return instance;
    }

    public String getmAnswer() {
        return mAnswer;
    }

    public void setmAnswer(String mAnswer) {
        this.mAnswer = mAnswer;
    }

    public String getAnswerUrl() {
        return answerUrl;
    }

    public void setAnswerUrl(String answerUrl) {
        this.answerUrl = answerUrl;
    }

    public void release(){
        mAnswer = null;
        answerUrl = "";
    }

    public void sendGuessAnswer(String message) {
        // Matching is a substring test, so with answer "cat" the message "a black cat" is sent;
        // nothing is sent while no answer is set.
        if (mAnswer != null && message.contains(mAnswer)) {
            // The token comes from LoginManager's platform UserInfo, so that must be set before a
            // match is submitted. No handleResult step is applied, and the response is only
            // logged.
            HttpRequest.getApiImpl()
                    .sendGuessResult(LoginManager.getInstance().getUserInfo().getToken(), message)
                    .compose(RxUtils.rxSchedulerHelper())
                    .subscribe(new HttpSubscriber<GuessResult>() {
                        @Override
                        protected void onError(ApiHttpException e) {
                            LogUtils.e(e.getMessage());
                        }

                        @Override
                        public void onNext(GuessResult guessResult) {
                            LogUtils.i(GsonAdapter.getGson().toJson(guessResult));
                        }
                    });
        }
    }
}
