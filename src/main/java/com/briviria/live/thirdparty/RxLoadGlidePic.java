/*
 * Downloads an image with Glide on a background thread, saves it as a PNG file, and hands the file
 * path, or null on any failure, to a listener on the Android main thread. The caller builds it
 * with a context and a Consumer, then calls execute with a URL.
 */
package com.briviria.live.thirdparty;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.briviria.live.utils.PathConfig;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.FileOutputStream;

/**
 * 异步获取下载图片
 */
public class RxLoadGlidePic {

    /**
     * Used both for the Glide request and to find the save folder.
     */
    private Context mContext;
    private Consumer<String> listener;

    public RxLoadGlidePic(Context mContext, Consumer<String> listener) {
        this.mContext = mContext;
        this.listener = listener;
    }

    /**
     * Fire-and-forget: the subscription this starts is not stored anywhere.
     */
    public void execute(String url) {
        Observable.create((ObservableOnSubscribe<Bitmap>) emitter -> {
            // get() blocks, so this runs on the io scheduler. The image is scaled to fit 80x80. A
            // load failure reaches onError, which passes null to the listener.
            Bitmap bitmap = Glide.with(mContext).asBitmap().load(url).submit(80, 80).get();
            emitter.onNext(bitmap);
        }).subscribeOn(Schedulers.io()).observeOn(Schedulers.io())
                .map(bitmap -> {
                    String str = null;
                    if (bitmap != null) {
                        try {
                            // Every call writes to the same file name, so a later download
                            // overwrites an earlier one.
                            String cachePath = PathConfig.getFilePath(mContext, "wzzbb/") + "share_image.png";
                            FileOutputStream foutstream = new FileOutputStream(cachePath);
                            bitmap.compress(Bitmap.CompressFormat.PNG, 10, foutstream);
                            foutstream.flush();
                            foutstream.close();
                            str = cachePath;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // Returns null when writing fails. In RxJava 2 a null from map becomes an
                    // error instead of onNext, so the listener gets null from onError then too.
                    return str;
                }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(String s) {
                // Consumer.accept can throw a checked exception, so the call is wrapped.
                try {
                    listener.accept(s);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                try {
                    listener.accept(null);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onComplete() {

            }
        });

    }

}
