/*
 * Butter Knife injector for AboutActivity: inject finds two TextViews by id in the given source
 * and stores them in the activity's fields, and reset sets them back to null.
 */
package com.briviria.live.ui.activity.person;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.briviria.live.R;

public class AboutActivity$$ViewInjector<T extends AboutActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from source, and the quoted text only names
    // the field in that error.
    view = finder.findRequiredView(source, R.id.tv_version, "field 'tvVersion'");
    target.tvVersion = finder.castView(view, R.id.tv_version, "field 'tvVersion'");
    view = finder.findRequiredView(source, R.id.tv_system_environment, "field 'tv_system_environment'");
    target.tv_system_environment = finder.castView(view, R.id.tv_system_environment, "field 'tv_system_environment'");
  }

  @Override public void reset(T target) {
    
    // Nulling the fields drops the activity's hold on the views, so any later use of them sees
    // null.
    target.tvVersion = null;
    target.tv_system_environment = null;
  }
}
