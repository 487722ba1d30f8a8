// Stand-in for Transferee: ImageLoader (loads one picture into the viewer).
package com.hitomi.tilibrary.loader;

import android.widget.ImageView;

public interface ImageLoader {
    interface Callback {
        void onFinish();
    }

    void showImage(String url, ImageView imageView, Callback callback);
}
