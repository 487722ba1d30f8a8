/*
 * Abstract adapter base that only forwards its layout id and optional initial data to
 * BaseQuickAdapter, leaving item binding to subclasses.
 */
package com.beltavo.voicebase.widget;

import androidx.annotation.Nullable;

import com.chad2.library.adapter.base2.BaseQuickAdapter;
import com.chad2.library.adapter.base2.BaseViewHolder;

import java.util.List;

/**
 * 语音SDK列表 adapter 基类
 */
public abstract class CustomBaseQuickAdapter<T, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {

    public CustomBaseQuickAdapter(int layoutResId, @Nullable List<T> data) {
        super(layoutResId, data);
    }

    public CustomBaseQuickAdapter(int layoutResId) {
        super(layoutResId);
    }
}
