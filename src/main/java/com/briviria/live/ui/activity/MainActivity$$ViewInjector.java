/*
 * Copies the view references for MainActivity out of its layout into the activity's
 * package-private fields, and clears them again. Each field takes a look-up by resource id
 * followed by a cast to the field's declared type.
 */
package com.briviria.live.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.briviria.live.R;

/**
 * The type bound lets this injector write directly into the fields declared on MainActivity, so
 * those fields cannot be private.
 */
public class MainActivity$$ViewInjector<T extends com.briviria.live.ui.activity.MainActivity> implements ButterKnife.Injector<T> {
    /**
     * The source is searched through the finder. findRequiredView fails when an id is absent from
     * the inflated layout, and the quoted description names the field in that error. This must run
     * after the layout has been set on the target, or every look-up fails.
     */
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.icon_home_1, "field 'icon_home_1'");
        target.icon_home_1 = finder.castView(view, R.id.icon_home_1, "field 'icon_home_1'");
        view = finder.findRequiredView(source, R.id.icon_home_2, "field 'icon_home_2'");
        target.icon_home_2 = finder.castView(view, R.id.icon_home_2, "field 'icon_home_2'");
        view = finder.findRequiredView(source, R.id.icon_home_3, "field 'icon_home_3'");
        target.icon_home_3 = finder.castView(view, R.id.icon_home_3, "field 'icon_home_3'");
        view = finder.findRequiredView(source, R.id.icon_home_4, "field 'icon_home_4'");
        target.icon_home_4 = finder.castView(view, R.id.icon_home_4, "field 'icon_home_4'");
        view = finder.findRequiredView(source, R.id.icon_home_5, "field 'icon_home_5'");
        target.icon_home_5 = finder.castView(view, R.id.icon_home_5, "field 'icon_home_5'");
        view = finder.findRequiredView(source, R.id.icon_home_center, "field 'icon_home_center'");
        target.icon_home_center = finder.castView(view, R.id.icon_home_center, "field 'icon_home_center'");
        view = finder.findRequiredView(source, R.id.tv_tips_1, "field 'tv_tips_1'");
        target.tv_tips_1 = finder.castView(view, R.id.tv_tips_1, "field 'tv_tips_1'");
        view = finder.findRequiredView(source, R.id.main_bottom_menu, "field 'mainBottomMenu'");
        target.mainBottomMenu = finder.castView(view, R.id.main_bottom_menu, "field 'mainBottomMenu'");
        view = finder.findRequiredView(source, R.id.messageCount, "field 'messageCount'");
        target.messageCount = finder.castView(view, R.id.messageCount, "field 'messageCount'");
        view = finder.findRequiredView(source, R.id.newRefresh, "field 'newRefresh'");
        target.newRefresh = finder.castView(view, R.id.newRefresh, "field 'newRefresh'");
        view = finder.findRequiredView(source, R.id.newRefreshCount, "field 'newRefreshCount'");
        target.newRefreshCount = finder.castView(view, R.id.newRefreshCount, "field 'newRefreshCount'");
    }

    /**
     * Drops every view reference taken in inject. After this runs, the target must not touch these
     * fields until inject is called again.
     */
    @Override public void reset(T target) {
        target.icon_home_1 = null;
        target.icon_home_2 = null;
        target.icon_home_3 = null;
        target.icon_home_4 = null;
        target.icon_home_5 = null;
        target.icon_home_center = null;
        target.tv_tips_1 = null;
        target.mainBottomMenu = null;
        target.messageCount = null;
        target.newRefresh = null;
        target.newRefreshCount = null;
    }
}
