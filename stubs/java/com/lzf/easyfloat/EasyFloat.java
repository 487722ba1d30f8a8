// Stand-in for EasyFloat: EasyFloat (float windows: in the activity, or over the app through the window manager).
package com.lzf.easyfloat;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.lzf.easyfloat.enums.ShowPattern;
import com.lzf.easyfloat.interfaces.OnAppFloatAnimator;
import com.lzf.easyfloat.interfaces.OnFloatAnimator;
import com.lzf.easyfloat.interfaces.OnFloatCallbacks;
import com.lzf.easyfloat.interfaces.OnInvokeView;

import java.util.HashMap;
import java.util.Map;

/**
 * A float with the pattern CURRENT_ACTIVITY (the default) is added to its activity's content; any other
 * pattern makes an app float, added to the window manager as an overlay. Floats are found by tag.
 */
public class EasyFloat {

    private static final String DEFAULT_TAG = "default";
    private static final Map<String, Float> APP_FLOATS = new HashMap<>();
    private static final Map<String, Float> ACTIVITY_FLOATS = new HashMap<>();
    private static Application application;
    private static boolean debug;

    private static final class Float {
        final View view;
        final Context context;
        final boolean app;
        final OnFloatCallbacks callbacks;

        Float(View view, Context context, boolean app, OnFloatCallbacks callbacks) {
            this.view = view;
            this.context = context;
            this.app = app;
            this.callbacks = callbacks;
        }
    }

    /**
     * This stub only stores the application and tracks no foreground or background changes, so
     * FOREGROUND and BACKGROUND floats never hide on their own as they do in EasyFloat.
     */
    public static void init(Application app, boolean isDebug) {
        application = app;
        debug = isDebug;
    }

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public static boolean appFloatIsShow() {
        return appFloatIsShow(null);
    }

    public static boolean appFloatIsShow(String tag) {
        Float f = APP_FLOATS.get(tag == null ? DEFAULT_TAG : tag);
        return f != null && f.view.getVisibility() == View.VISIBLE;
    }

    public static void dismissAppFloat() {
        dismissAppFloat(null);
    }

    public static void dismissAppFloat(String tag) {
        Float f = APP_FLOATS.remove(tag == null ? DEFAULT_TAG : tag);
        if (f == null) return;
        WindowManager wm = (WindowManager) f.context.getSystemService(Context.WINDOW_SERVICE);
        try {
            wm.removeView(f.view);
        } catch (RuntimeException ignored) {
            // already gone
        }
        if (f.callbacks != null) f.callbacks.dismiss();
    }

    public static boolean isShow(Activity activity, String tag) {
        Float f = ACTIVITY_FLOATS.get(key(activity, tag));
        return f != null && f.view.getParent() != null && f.view.getVisibility() == View.VISIBLE;
    }

    public static void dismiss(Activity activity, String tag) {
        Float f = ACTIVITY_FLOATS.remove(key(activity, tag));
        if (f == null) {
            dismissAppFloat(tag);
            return;
        }
        if (f.view.getParent() instanceof ViewGroup) ((ViewGroup) f.view.getParent()).removeView(f.view);
        if (f.callbacks != null) f.callbacks.dismiss();
    }

    private static String key(Activity activity, String tag) {
        return System.identityHashCode(activity) + ":" + (tag == null ? DEFAULT_TAG : tag);
    }

    public static class Builder {
        private final Context context;
        private ShowPattern showPattern = ShowPattern.CURRENT_ACTIVITY;
        private int layoutId;
        private OnInvokeView invokeView;
        private String tag;
        private boolean dragEnable = true;
        private int gravity = Gravity.TOP | Gravity.START;
        private int offsetX;
        private int offsetY;
        private OnFloatCallbacks callbacks;

        Builder(Context context) {
            this.context = context;
        }

        public Builder setShowPattern(ShowPattern pattern) {
            showPattern = pattern;
            return this;
        }

        public Builder setLayout(int layoutId, OnInvokeView invokeView) {
            this.layoutId = layoutId;
            this.invokeView = invokeView;
            return this;
        }

        public Builder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        public Builder setDragEnable(boolean dragEnable) {
            this.dragEnable = dragEnable;
            return this;
        }

        public Builder setGravity(int gravity) {
            return setGravity(gravity, 0, 0);
        }

        public Builder setGravity(int gravity, int offsetX, int offsetY) {
            this.gravity = gravity;
            this.offsetX = offsetX;
            this.offsetY = offsetY;
            return this;
        }

        /**
         * This stub ignores the animator, so an activity float appears and goes without animation;
         * EasyFloat plays the given enter and exit animation.
         */
        public Builder setAnimator(OnFloatAnimator animator) {
            return this;
        }

        /**
         * This stub ignores the animator, so an app float appears and goes without animation;
         * EasyFloat plays the given enter and exit animation.
         */
        public Builder setAppFloatAnimator(OnAppFloatAnimator animator) {
            return this;
        }

        public Builder registerCallbacks(OnFloatCallbacks callbacks) {
            this.callbacks = callbacks;
            return this;
        }

        public void show() {
            String t = tag == null ? DEFAULT_TAG : tag;
            boolean app = showPattern != ShowPattern.CURRENT_ACTIVITY || !(context instanceof Activity);
            if (app ? APP_FLOATS.containsKey(t) : ACTIVITY_FLOATS.containsKey(key((Activity) context, t))) {
                if (callbacks != null) callbacks.createdResult(false, "Tag exception. You need to set different EasyFloat tag.", null);
                return;
            }
            // an app float lives on the application, so it outlasts the activity that asked for it
            Context owner = app ? context.getApplicationContext() : context;
            FrameLayout holder = new FrameLayout(owner);
            View content = LayoutInflater.from(owner).inflate(layoutId, holder, false);
            holder.addView(content);
            if (invokeView != null) invokeView.invoke(content);
            if (dragEnable) enableDrag(holder, app);
            // This stub neither checks nor requests the overlay permission before adding an app
            // float, whereas EasyFloat asks for it first; here a missing permission only shows up
            // as a failed addView reported to createdResult.
            if (app) {
                WindowManager wm = (WindowManager) owner.getSystemService(Context.WINDOW_SERVICE);
                WindowManager.LayoutParams lp = new WindowManager.LayoutParams(
                        WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
                        Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                                : WindowManager.LayoutParams.TYPE_PHONE,
                        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
                lp.gravity = gravity;
                lp.x = offsetX;
                lp.y = offsetY;
                try {
                    wm.addView(holder, lp);
                } catch (RuntimeException e) {
                    if (callbacks != null) callbacks.createdResult(false, e.getMessage(), null);
                    return;
                }
                APP_FLOATS.put(t, new Float(holder, owner, true, callbacks));
            } else {
                Activity activity = (Activity) context;
                ViewGroup parent = activity.findViewById(android.R.id.content);
                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, gravity);
                lp.leftMargin = offsetX;
                lp.topMargin = offsetY;
                parent.addView(holder, lp);
                ACTIVITY_FLOATS.put(key(activity, t), new Float(holder, context, false, callbacks));
            }
            if (callbacks != null) {
                callbacks.createdResult(true, null, content);
                callbacks.show(content);
            }
        }

        @SuppressLint("ClickableViewAccessibility")
        private void enableDrag(View holder, boolean app) {
            final float[] last = new float[2];
            holder.setOnTouchListener((v, event) -> {
                if (callbacks != null) callbacks.touchEvent(v, event);
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        last[0] = event.getRawX();
                        last[1] = event.getRawY();
                        return false;
                    case MotionEvent.ACTION_MOVE:
                        float dx = event.getRawX() - last[0];
                        float dy = event.getRawY() - last[1];
                        last[0] = event.getRawX();
                        last[1] = event.getRawY();
                        if (app && v.getLayoutParams() instanceof WindowManager.LayoutParams) {
                            WindowManager.LayoutParams lp = (WindowManager.LayoutParams) v.getLayoutParams();
                            lp.x += (int) dx;
                            lp.y += (int) dy;
                            ((WindowManager) v.getContext().getSystemService(Context.WINDOW_SERVICE)).updateViewLayout(v, lp);
                        } else {
                            v.setTranslationX(v.getTranslationX() + dx);
                            v.setTranslationY(v.getTranslationY() + dy);
                        }
                        if (callbacks != null) callbacks.drag(v, event);
                        return true;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        if (callbacks != null) callbacks.dragEnd(v);
                        return false;
                    default:
                        return false;
                }
            });
        }
    }
}
