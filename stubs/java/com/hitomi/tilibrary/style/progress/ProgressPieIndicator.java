// Stand-in for Transferee: ProgressPieIndicator (a spinner while a picture loads).
package com.hitomi.tilibrary.style.progress;

import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.hitomi.tilibrary.style.IProgressIndicator;

public class ProgressPieIndicator implements IProgressIndicator {
    private ProgressBar progressBar;

    @Override
    public void attach(FrameLayout parent) {
        progressBar = new ProgressBar(parent.getContext());
        parent.addView(progressBar, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    @Override
    public void onProgress(int progress) {
        // The progress value is ignored; Transferee's pie fills by it, while this only shows a
        // spinner.
        if (progressBar != null) progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFinish() {
        if (progressBar != null) progressBar.setVisibility(View.GONE);
    }
}
