// Stand-in for Transferee: Transferee (full-screen picture viewer with paging).
package com.hitomi.tilibrary.transfer;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

public class Transferee {
    private final Context context;
    private TransferConfig config;
    private Dialog dialog;

    private Transferee(Context context) {
        this.context = context;
    }

    public static Transferee getDefault(Context context) {
        return new Transferee(context);
    }

    public Transferee apply(TransferConfig config) {
        this.config = config;
        return this;
    }

    /** Shows the pictures from the configured one; a tap closes the viewer. */
    public void show() {
        if (config == null || config.getSourceUrlList().isEmpty()) return;
        FrameLayout root = new FrameLayout(context);
        root.setBackgroundColor(Color.BLACK);
        ViewPager pager = new ViewPager(context);
        root.addView(pager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (config.getIndexIndicator() != null) config.getIndexIndicator().attach(root);
        if (config.getProgressIndicator() != null) config.getProgressIndicator().attach(root);
        final int count = config.getSourceUrlList().size();
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return count;
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                ImageView image = new ImageView(context);
                image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                image.setOnClickListener(v -> dismiss());
                container.addView(image, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                if (config.getProgressIndicator() != null) config.getProgressIndicator().onProgress(0);
                if (config.getImageLoader() != null) {
                    config.getImageLoader().showImage(config.getSourceUrlList().get(position), image, () -> {
                        if (config.getProgressIndicator() != null) config.getProgressIndicator().onFinish();
                    });
                }
                return image;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (config.getIndexIndicator() != null) config.getIndexIndicator().onShow(position, count);
            }
        });
        int start = Math.max(0, Math.min(config.getNowThumbnailIndex(), count - 1));
        pager.setCurrentItem(start);
        if (config.getIndexIndicator() != null) config.getIndexIndicator().onShow(start, count);
        dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
    }

    public boolean isShown() {
        return dialog != null && dialog.isShowing();
    }

    public void destroy() {
        dismiss();
        dialog = null;
        config = null;
    }
}
