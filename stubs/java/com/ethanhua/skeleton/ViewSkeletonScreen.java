// Stand-in for Skeleton: ViewSkeletonScreen (swaps a view for a placeholder layout in its parent and back).
package com.ethanhua.skeleton;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

public class ViewSkeletonScreen implements SkeletonScreen {
    private final View actualView;
    private final int layoutRes;
    private final int colorRes;
    private View skeletonView;

    private ViewSkeletonScreen(Builder builder) {
        actualView = builder.view;
        layoutRes = builder.layoutRes;
        colorRes = builder.colorRes;
    }

    @Override
    public void show() {
        ViewGroup parent = (ViewGroup) actualView.getParent();
        if (parent == null || skeletonView != null || layoutRes == 0) return;
        skeletonView = LayoutInflater.from(actualView.getContext()).inflate(layoutRes, parent, false);
        if (colorRes != 0 && skeletonView.getBackground() == null) {
            try {
                skeletonView.setBackgroundColor(ContextCompat.getColor(actualView.getContext(), colorRes) & 0x22FFFFFF);
            } catch (RuntimeException ignored) {
                // not a colour resource
            }
        }
        int index = parent.indexOfChild(actualView);
        ViewGroup.LayoutParams lp = actualView.getLayoutParams();
        parent.removeView(actualView);
        parent.addView(skeletonView, index, lp);
    }

    @Override
    public void hide() {
        if (skeletonView == null) return;
        ViewGroup parent = (ViewGroup) skeletonView.getParent();
        if (parent != null) {
            int index = parent.indexOfChild(skeletonView);
            ViewGroup.LayoutParams lp = skeletonView.getLayoutParams();
            parent.removeView(skeletonView);
            if (actualView.getParent() == null) parent.addView(actualView, index, lp);
        }
        skeletonView = null;
    }

    public static class Builder {
        private final View view;
        private int layoutRes;
        private int colorRes;
        /**
         * In this stub, shimmer, duration and angle are stored but never read, and no animation is
         * drawn; the library wraps the placeholder in an animated shimmer that uses these
         * settings.
         */
        private boolean shimmer = true;
        private int duration = 1000;
        private int angle = 20;

        public Builder(View view) {
            this.view = view;
        }

        public Builder load(int skeletonLayoutResID) {
            layoutRes = skeletonLayoutResID;
            return this;
        }

        public Builder color(int colorRes) {
            this.colorRes = colorRes;
            return this;
        }

        public Builder shimmer(boolean shimmer) {
            this.shimmer = shimmer;
            return this;
        }

        public Builder duration(int duration) {
            this.duration = duration;
            return this;
        }

        public Builder angle(int angle) {
            this.angle = angle;
            return this;
        }

        public ViewSkeletonScreen show() {
            ViewSkeletonScreen screen = new ViewSkeletonScreen(this);
            screen.show();
            return screen;
        }
    }
}
