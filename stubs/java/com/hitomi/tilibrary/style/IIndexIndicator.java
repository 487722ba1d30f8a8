// Stand-in for Transferee: IIndexIndicator (page index shown over the viewer).
package com.hitomi.tilibrary.style;

import android.widget.FrameLayout;

public interface IIndexIndicator {
    void attach(FrameLayout parent);

    void onShow(int position, int count);

    void onHide();
}
