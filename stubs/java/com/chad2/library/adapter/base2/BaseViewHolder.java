// Stand-in for the renamed copy of BaseRecyclerViewAdapterHelper 2.x (chad2): BaseViewHolder, built on the chad one (setters return this type).
package com.chad2.library.adapter.base2;

import android.graphics.Typeface;
import android.view.View;

/**
 * Only some setters are overridden here: setImageDrawable, setImageBitmap, setChecked,
 * setOnClickListener and the three-argument setTag still return the chad holder, unlike the
 * library, whose setters all return its own holder.
 */
public class BaseViewHolder extends com.chad.library.adapter.base.BaseViewHolder {

    public BaseViewHolder(View view) {
        super(view);
    }

    @Override
    public BaseViewHolder setText(int viewId, CharSequence value) {
        super.setText(viewId, value);
        return this;
    }

    @Override
    public BaseViewHolder setText(int viewId, int strId) {
        super.setText(viewId, strId);
        return this;
    }

    @Override
    public BaseViewHolder setTextColor(int viewId, int textColor) {
        super.setTextColor(viewId, textColor);
        return this;
    }

    @Override
    public BaseViewHolder setTypeface(int viewId, Typeface typeface) {
        super.setTypeface(viewId, typeface);
        return this;
    }

    @Override
    public BaseViewHolder setImageResource(int viewId, int imageResId) {
        super.setImageResource(viewId, imageResId);
        return this;
    }

    @Override
    public BaseViewHolder setBackgroundColor(int viewId, int color) {
        super.setBackgroundColor(viewId, color);
        return this;
    }

    @Override
    public BaseViewHolder setBackgroundRes(int viewId, int backgroundRes) {
        super.setBackgroundRes(viewId, backgroundRes);
        return this;
    }

    @Override
    public BaseViewHolder setGone(int viewId, boolean visible) {
        super.setGone(viewId, visible);
        return this;
    }

    @Override
    public BaseViewHolder setVisible(int viewId, boolean visible) {
        super.setVisible(viewId, visible);
        return this;
    }

    @Override
    public BaseViewHolder setEnabled(int viewId, boolean enabled) {
        super.setEnabled(viewId, enabled);
        return this;
    }

    @Override
    public BaseViewHolder setTag(int viewId, Object tag) {
        super.setTag(viewId, tag);
        return this;
    }

    @Override
    public BaseViewHolder addOnClickListener(int... viewIds) {
        super.addOnClickListener(viewIds);
        return this;
    }
}
