/*
 * Binds seven views of the exchange screen to fields of an ExchangeOkActivity by layout id, and
 * clears those fields again. ButterKnife.inject in initView runs inject after setContentView, and
 * ButterKnife.reset in onDestroy runs reset.
 */
package com.briviria.live.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.briviria.live.R;

/**
 * The activity's view fields must stay non-private and in this package so that this class can
 * assign them directly.
 */
public class ExchangeOkActivity$$ViewInjector<T extends ExchangeOkActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        // Each view is looked up as required; the quoted field name appears in the error raised
        // when the id is missing from the source or the view has another class.
        target.editText = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_9, "field 'editText'"), R.id.et_9, "field 'editText'");
        target.tvDemon = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_demon, "field 'tvDemon'"), R.id.tv_demon, "field 'tvDemon'");
        target.frameLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.frameLayout, "field 'frameLayout'"), R.id.frameLayout, "field 'frameLayout'");
        target.tvAll = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvAll, "field 'tvAll'"), R.id.tvAll, "field 'tvAll'");
        target.tvNeed = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvNeed, "field 'tvNeed'"), R.id.tvNeed, "field 'tvNeed'");
        target.tvOk = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_ok, "field 'tvOk'"), R.id.tv_ok, "field 'tvOk'");
        target.tvBili = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvBili, "field 'tvBili'"), R.id.tvBili, "field 'tvBili'");
    }

    /**
     * Nulls the same seven fields that inject sets, so no view references are left on the activity
     * after onDestroy.
     */
    @Override
    public void reset(T target) {
        target.editText = null;
        target.tvDemon = null;
        target.frameLayout = null;
        target.tvAll = null;
        target.tvNeed = null;
        target.tvOk = null;
        target.tvBili = null;
    }
}
