/*
 * Binds MicApplyDialog's five view fields from the inflated view and clears them again. Each field
 * is found by id as a required view and cast to the field's type; a missing id fails with the
 * quoted field name. reset sets all five fields back to null.
 */
package com.briviria.live.ui.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.briviria.live.R;

public class MicApplyDialog$$ViewInjector<T extends MicApplyDialog> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.micNum, "field 'mMicNum'");
        target.mMicNum = finder.castView(view, R.id.micNum, "field 'mMicNum'");
        view = finder.findRequiredView(source, R.id.cancel, "field 'mCancel'");
        target.mCancel = finder.castView(view, R.id.cancel, "field 'mCancel'");
        view = finder.findRequiredView(source, R.id.viewPager, "field 'mViewPager'");
        target.mViewPager = finder.castView(view, R.id.viewPager, "field 'mViewPager'");
        // normalUser and fansUser are the two tab labels that the dialog marks as selected when
        // pages change.
        view = finder.findRequiredView(source, R.id.normalUser, "field 'normalUser'");
        target.normalUser = finder.castView(view, R.id.normalUser, "field 'normalUser'");
        view = finder.findRequiredView(source, R.id.fansUser, "field 'fansUser'");
        target.fansUser = finder.castView(view, R.id.fansUser, "field 'fansUser'");
    }

    @Override
    public void reset(T target) {
        target.mMicNum = null;
        target.mCancel = null;
        target.mViewPager = null;
        target.normalUser = null;
        target.fansUser = null;
    }
}
