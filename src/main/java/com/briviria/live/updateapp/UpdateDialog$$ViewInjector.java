/*
 * Binds UpdateDialog's views by layout id and sends clicks on its four clickable views to
 * onViewClicked. inject runs from ButterKnife.inject in UpdateDialog.onCreate after
 * setContentView, so the ids can be found; findRequiredView fails with the given description if
 * one is missing. reset clears the six field references.
 */
package com.briviria.live.updateapp;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.briviria.live.R;

public class UpdateDialog$$ViewInjector<T extends UpdateDialog> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
      // The version and description text views are bound without listeners; initData fills them.
      target.updatedVersion = finder.castView((View) finder.findRequiredView(source, R.id.updatedVersion, "field 'updatedVersion'"),R.id.updatedVersion,"field 'updatedVersion'");
      target.updatedContent = finder.castView((View) finder.findRequiredView(source, R.id.updatedContent, "field 'updatedContent'"),R.id.updatedContent,"field 'updatedContent'");

      // btn_updated, nextRemind, noMoreRemind and btn_close all call the same onViewClicked, which
      // tells them apart by view id.
      View btn_updated = (View) finder.findRequiredView(source, R.id.btn_updated, "field 'btnUpdated' and method 'onViewClicked'");
      target.btnUpdated = finder.castView(btn_updated,R.id.btn_updated,"field 'btnUpdated'");
      // The debouncing listener drops a repeated tap that arrives before it re-enables clicks, so
      // a double tap does not start two downloads.
      btn_updated.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.onViewClicked(v);
        }
      });

      View nextRemind = (View) finder.findRequiredView(source, R.id.nextRemind, "field 'nextRemind' and method 'onViewClicked'");
      target.nextRemind = finder.castView(nextRemind,R.id.nextRemind,"field 'nextRemind'");
      nextRemind.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.onViewClicked(v);
        }
      });

      View noMoreRemind = (View) finder.findRequiredView(source, R.id.noMoreRemind, "field 'noMoreRemind' and method 'onViewClicked'");
      target.noMoreRemind = finder.castView(noMoreRemind,R.id.noMoreRemind,"field 'noMoreRemind'");
      noMoreRemind.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.onViewClicked(v);
        }
      });

      View btn_close = (View) finder.findRequiredView(source, R.id.btn_close, "field 'btnClose' and method 'onViewClicked'");
        target.btnClose = finder.castView(btn_close, R.id.btn_close,"field 'btnClose'");
        btn_close.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(View v) {
            target.onViewClicked(v);
          }
        });
    }

    /**
     * Only the field references are cleared; the click listeners stay on the views.
     */
    @Override
    public void reset(T target) {
      target.updatedVersion = null;
      target.updatedContent = null;
      target.btnUpdated = null;
      target.nextRemind = null;
      target.noMoreRemind = null;
      target.btnClose = null;
    }
}
