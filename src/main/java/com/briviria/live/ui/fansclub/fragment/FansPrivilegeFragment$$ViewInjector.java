/*
 * Binds FansPrivilegeFragment's rule button and rule layout by id for ButterKnife. inject looks up
 * each view and casts it into the target's field, and reset clears both references.
 */
package com.briviria.live.ui.fansclub.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.briviria.live.R;

public class FansPrivilegeFragment$$ViewInjector<T extends FansPrivilegeFragment> implements ButterKnife.Injector<T> {
    @Override 
    public void inject(final ButterKnife.Finder finder, final T target, final Object source) {
        View view;
        // Both views are required, so an id absent from the layout fails the injection, named by
        // the quoted field.
        view = finder.findRequiredView(source, R.id.ffp_bt_rule, "field 'ffpBtRule'");
        target.ffpBtRule = finder.castView(view, R.id.ffp_bt_rule, "field 'ffpBtRule'");
        view = finder.findRequiredView(source, R.id.ffp_layout_rule, "field 'layoutRule'");
        target.layoutRule = finder.castView(view, R.id.ffp_layout_rule, "field 'layoutRule'");
    }

    @Override 
    public void reset(T target) {
        target.ffpBtRule = null;
        target.layoutRule = null;
    }
}
