/*
 * Binds the five annotated views of a PublishDynamicFragment from a source view and wires its
 * publish button, as ButterKnife's Injector contract requires. inject looks up each id with
 * findRequiredView, which fails with the given description if the view is absent, then casts the
 * view into the target field; reset clears those same fields.
 */
package com.briviria.live.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.briviria.live.R;

public class PublishDynamicFragment$$ViewInjector<T extends PublishDynamicFragment> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.et_content, "field 'etContent'");
        target.etContent = finder.castView(view, R.id.et_content, "field 'etContent'");
        view = finder.findRequiredView(source, R.id.et_title, "field 'etTitle'");
        target.etTitle = finder.castView(view, R.id.et_title, "field 'etTitle'");
        view = finder.findRequiredView(source, R.id.promptText, "field 'promptText'");
        target.promptText = finder.castView(view, R.id.promptText, "field 'promptText'");
        view = finder.findRequiredView(source, R.id.mRecyclerView, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, R.id.mRecyclerView, "field 'mRecyclerView'");
        view = finder.findRequiredView(source, R.id.btn_publish, "field 'btn_publish' and method 'onClick'");
        target.btn_publish = finder.castView(view, R.id.btn_publish, "field 'btn_publish'");
        // DebouncingOnClickListener drops rapid repeat taps, so a quick double tap on publish
        // reaches onClick, and so release, only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    /**
     * Nulls every field that inject set, so the fragment keeps no view references once its
     * hierarchy is gone.
     */
    @Override public void reset(T target) {
        target.etContent = null;
        target.etTitle = null;
        target.promptText = null;
        target.mRecyclerView = null;
        target.btn_publish = null;
    }
}
