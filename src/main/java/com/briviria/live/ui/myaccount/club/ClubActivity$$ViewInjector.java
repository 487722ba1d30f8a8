/*
 * Binds a ClubActivity's views to its fields through ButterKnife's Injector contract, and sends
 * six click targets to its onViewClick method. inject looks up each view by resource id in the
 * source and casts it to the field's type. It then stores the view on the target. For each
 * clickable id it also attaches a DebouncingOnClickListener that passes the click on. reset clears
 * the sixteen view fields so that the target drops its references. The listeners stay attached to
 * the views.
 */
package com.briviria.live.ui.myaccount.club;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.briviria.live.R;
import com.briviria.live.ui.widget.ShapeView;

public class ClubActivity$$ViewInjector<T extends ClubActivity> implements ButterKnife.Injector<T> {
    /**
     * The third argument of each lookup is the text used in the failure message when the layout
     * lacks that id. It names the field and, for clickable views, the method that needed the view.
     */
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
        // castView checks the found view against the field's declared type. A layout whose view
        // has another class makes binding fail here rather than at first use.
        target.recyclerview = finder.castView(view, R.id.recyclerview, "field 'recyclerview'");
        view = finder.findRequiredView(source, R.id.ivBg, "field 'ivBg'");
        target.ivBg = finder.castView(view, R.id.ivBg, "field 'ivBg'");
        view = finder.findRequiredView(source, R.id.clContainer, "field 'clContainer'");
        target.clContainer = finder.castView(view, R.id.clContainer, "field 'clContainer'");
        view = finder.findRequiredView(source, R.id.tv_club_name, "field 'tv_club_name'");
        target.tv_club_name = finder.castView(view, R.id.tv_club_name, "field 'tv_club_name'");
        view = finder.findRequiredView(source, R.id.tv_club_des, "field 'tv_club_des'");
        target.tv_club_des = finder.castView(view, R.id.tv_club_des, "field 'tv_club_des'");
        view = finder.findRequiredView(source, R.id.ll_progress_des, "field 'll_progress_des'");
        target.ll_progress_des = finder.castView(view, R.id.ll_progress_des, "field 'll_progress_des'");
        view = finder.findRequiredView(source, R.id.progress, "field 'progress'");
        target.progress = finder.castView(view, R.id.progress, "field 'progress'");
        view = finder.findRequiredView(source, R.id.tv_cur_level, "field 'tv_cur_level'");
        target.tv_cur_level = finder.castView(view, R.id.tv_cur_level, "field 'tv_cur_level'");
        view = finder.findRequiredView(source, R.id.tv_value, "field 'tv_value'");
        target.tv_value = finder.castView(view, R.id.tv_value, "field 'tv_value'");
        view = finder.findRequiredView(source, R.id.tv_next_level, "field 'tv_next_level'");
        target.tv_next_level = finder.castView(view, R.id.tv_next_level, "field 'tv_next_level'");
        view = finder.findRequiredView(source, R.id.tvLable, "field 'tvLable'");
        target.tvLable = finder.castView(view, R.id.tvLable, "field 'tvLable'");
        view = finder.findRequiredView(source, R.id.view, "field 'view'");
        // This field is declared as a plain View, so it is stored without a cast.
        target.view = view;
        view = finder.findRequiredView(source, R.id.sv_circle, "field 'sv_circle'");
        target.sv_circle = finder.castView(view, R.id.sv_circle, "field 'sv_circle'");
        // A view that is both a field and a click target is stored first. It then gets its
        // listener through the same local variable.
        view = finder.findRequiredView(source, R.id.sv_handle, "field 'sv_handle' and method 'onViewClick'");
        target.sv_handle = finder.castView(view, R.id.sv_handle, "field 'sv_handle'");
        // DebouncingOnClickListener suppresses repeated clicks in quick succession, so a fast
        // double tap does not open a screen twice.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                  @Override public void doClick(
                      View view
                  ) {
                    // Every listener passes on the clicked view itself, so onViewClick tells the
                    // sources apart by view id.
                    target.onViewClick(view);
                  }
                });
        view = finder.findRequiredView(source, R.id.iv_assistant, "field 'iv_assistant' and method 'onViewClick'");
        target.iv_assistant = finder.castView(view, R.id.iv_assistant, "field 'iv_assistant'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                  @Override public void doClick(
                      View view
                  ) {
                    target.onViewClick(view);
                  }
                });
        view = finder.findRequiredView(source, R.id.cv_record, "field 'cv_record' and method 'onViewClick'");
        target.cv_record = finder.castView(view, R.id.cv_record, "field 'cv_record'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                  @Override public void doClick(
                      View view
                  ) {
                    target.onViewClick(view);
                  }
                });
        // iv_back, sv_active and tv_role have no field. They are looked up only to attach the
        // listener, so reset has nothing to clear for them.
        view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClick'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                  @Override public void doClick(
                      View view
                  ) {
                    target.onViewClick(view);
                  }
                });
        view = finder.findRequiredView(source, R.id.sv_active, "method 'onViewClick'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                  @Override public void doClick(
                      View view
                  ) {
                    target.onViewClick(view);
                  }
                });
        view = finder.findRequiredView(source, R.id.tv_role, "method 'onViewClick'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                  @Override public void doClick(
                      View view
                  ) {
                    target.onViewClick(view);
                  }
                });
    }

    /**
     * Nulls each bound field. The listeners set in inject stay on the views and still refer to the
     * target.
     */
    @Override public void reset(T target) {
        target.recyclerview = null;
        target.ivBg = null;
        target.clContainer = null;
        target.tv_club_name = null;
        target.tv_club_des = null;
        target.ll_progress_des = null;
        target.progress = null;
        target.tv_cur_level = null;
        target.tv_value = null;
        target.tv_next_level = null;
        target.tvLable = null;
        target.view = null;
        target.sv_circle = null;
        target.sv_handle = null;
        target.iv_assistant = null;
        target.cv_record = null;
    }
}
