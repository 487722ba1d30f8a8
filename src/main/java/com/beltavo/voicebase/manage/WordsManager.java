/*
 * Keeps a sensitive-word matcher filled from the server and uses it to replace matches in text.
 * The constructor registers for bus events, builds the WordsSearchEx2 matcher and starts the first
 * fetch. Each result replaces the shared word list and reloads the matcher's keywords. An update
 * event triggers a refetch, and closing the voice room cancels a pending request.
 */
package com.beltavo.voicebase.manage;

import android.text.TextUtils;

import com.beltavo.voicebase.event.MessageEvent;
import com.beltavo.voicebase.event.VoiceEventBus;
import com.beltavo.voicebase.exception.ApiHttpException;
import com.beltavo.voicebase.model.Word;
import com.beltavo.voicebase.network.HttpRequest;
import com.beltavo.voicebase.network.HttpSubscriber;
import com.beltavo.voicebase.utils.LogUtils;
import com.beltavo.voicebase.utils.RxUtils;
import com.beltavo.voicebase.words.WordsSearchEx2;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscription;
import rx.schedulers.Schedulers;

public class WordsManager {
    /**
     * Shared across calls and cleared before each refill, so it holds only the words from the
     * latest reply.
     */
    private final static List<String> wordList = new ArrayList<>();

    private Subscription subscribe;
    private final WordsSearchEx2 sensitiveWords;

    private static WordsManager instance;
    public static WordsManager getInstance() {
        synchronized (WordsManager.class) {
            if (instance == null) {
                instance = new WordsManager();
            }
        }
        return instance;
    }

    private WordsManager() {
        VoiceEventBus.register(this);
        sensitiveWords = new WordsSearchEx2();
        getWordList();
    }


    /**
     * Replaces the words rather than adding to them; an empty list passes an empty keyword list to
     * the matcher.
     */
    public void addWordList(List<Word> list){
        wordList.clear();
        for (Word w : list) {
            wordList.add(w.getContent());
        }
        sensitiveWords.SetKeywords(wordList);
    }

    public String replaceString(String text){
        // Null or empty text is returned as given and never reaches the matcher.
        if (TextUtils.isEmpty(text)) {
            return text;
        }
        return sensitiveWords.Replace(text);
    }

    public void getWordList(){
        // Cancels any earlier fetch so that an older reply cannot overwrite a newer one.
        if (subscribe != null) {
            subscribe.unsubscribe();
        }
        subscribe = HttpRequest.getApiImpl()
                .getWords()
                .subscribeOn(Schedulers.newThread())
                .compose(RxUtils.handleResult())
                .subscribe(new HttpSubscriber<List<Word>>() {

                    @Override
                    protected void onError(ApiHttpException e) {
                        LogUtils.voice_e(e.getMessage());
                    }

                    @Override
                    public void onNext(List<Word> list) {
                        addWordList(list);
                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(MessageEvent event) {
        switch (event.getEventType()) {
            // 更新过滤词
            case MessageEvent.update_word_list:
                getWordList();
                break;
            // 登出时取消请求
            case MessageEvent.room_close_voice_room:
                if (subscribe != null) {
                    subscribe.unsubscribe();
                }
                break;
        }
    }

}
