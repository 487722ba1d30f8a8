/*
 * Mutable holder for a guessed answer, a close flag and a URL tied to the answer; every field is
 * read and written only through its plain getter and setter, with no checks.
 */
package com.beltavo.voicebase.model;

public class GuessInfo {
    private String answer;
    private boolean close;
    private String answerUrl;

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public boolean isClose() {
        return close;
    }

    public void setClose(boolean close) {
        this.close = close;
    }

    public String getAnswerUrl() {
        return answerUrl;
    }

    public void setAnswerUrl(String answerUrl) {
        this.answerUrl = answerUrl;
    }

}
