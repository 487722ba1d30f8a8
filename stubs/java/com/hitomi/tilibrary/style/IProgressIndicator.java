// Stand-in for Transferee: IProgressIndicator (loading progress of one picture).
package com.hitomi.tilibrary.style;

import android.widget.FrameLayout;

public interface IProgressIndicator {
    void attach(FrameLayout parent);

    void onProgress(int progress);

    void onFinish();
}
