/*
 * Binds the activity's view fields to views in its inflated layout, for use by ButterKnife. inject
 * looks up each id with findRequiredView, casts the view to the field's declared type and assigns
 * it to the field. reset sets the same twelve fields back to null. The quoted field name passed
 * with each id is only a label for ButterKnife's error message when a view is missing or has the
 * wrong type.
 */
package com.briviria.live.ui.pushorder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.github.mikephil.charting.charts.LineChart;
import com.briviria.live.R;
import com.briviria.live.ui.pushorder.views.TalentUserIconView;
import com.briviria.live.utils.MultipleStatusLayout;

/**
 * Generic over subclasses of TalentDetailsActivity, so the same injector can fill the
 * package-visible fields of any subclass.
 */
public class TalentDetailsActivity$$ViewInjector<T extends TalentDetailsActivity> implements ButterKnife.Injector<T> {

    /**
     * Called from ButterKnife.inject(this) after setContentView; each findRequiredView fails at
     * once if the id is absent from the layout, so a layout change that drops one of these ids
     * breaks the screen at startup rather than later.
     */
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.backBtn, "field 'ivBackBtn'");
        target.ivBackBtn = finder.castView(view, R.id.backBtn, "field 'ivBackBtn'");
        view = finder.findRequiredView(source, R.id.titleText, "field 'titleText'");
        target.titleText = finder.castView(view, R.id.titleText, "field 'titleText'");
        view = finder.findRequiredView(source, R.id.barRightBtn, "field 'barRightBtn'");
        target.barRightBtn = finder.castView(view, R.id.barRightBtn, "field 'barRightBtn'");
        view = finder.findRequiredView(source, R.id.tivUser, "field 'tivUser'");
        target.tivUser = finder.castView(view, R.id.tivUser, "field 'tivUser'");
        view = finder.findRequiredView(source, R.id.tv_value, "field 'tvValue'");
        target.tvValue = finder.castView(view, R.id.tv_value, "field 'tvValue'");
        view = finder.findRequiredView(source, R.id.rvLeagueMatch, "field 'rvLeagueMatch'");
        target.rvLeagueMatch = finder.castView(view, R.id.rvLeagueMatch, "field 'rvLeagueMatch'");
        view = finder.findRequiredView(source, R.id.linrchart, "field 'lineChart'");
        target.lineChart = finder.castView(view, R.id.linrchart, "field 'lineChart'");
        view = finder.findRequiredView(source, R.id.rbHitRate, "field 'rbHitRate'");
        target.rbHitRate = finder.castView(view, R.id.rbHitRate, "field 'rbHitRate'");
        view = finder.findRequiredView(source, R.id.rbAverageOdds, "field 'rbAverageOdds'");
        target.rbAverageOdds = finder.castView(view, R.id.rbAverageOdds, "field 'rbAverageOdds'");
        view = finder.findRequiredView(source, R.id.rvProgrammeRecord, "field 'rvProgrammeRecord'");
        target.rvProgrammeRecord = finder.castView(view, R.id.rvProgrammeRecord, "field 'rvProgrammeRecord'");
        view = finder.findRequiredView(source, R.id.rv_history, "field 'rvHistory'");
        target.rvHistory = finder.castView(view, R.id.rv_history, "field 'rvHistory'");
        view = finder.findRequiredView(source, R.id.state_layout, "field 'state_layout'");
        target.state_layout = finder.castView(view, R.id.state_layout, "field 'state_layout'");
    }

    /**
     * Mirrors inject field for field, so any view added to inject needs a matching null assignment
     * here.
     */
    @Override public void reset(T target) {
        target.ivBackBtn = null;
        target.titleText = null;
        target.barRightBtn = null;
        target.tivUser = null;
        target.tvValue = null;
        target.rvLeagueMatch = null;
        target.lineChart = null;
        target.rbHitRate = null;
        target.rbAverageOdds = null;
        target.rvProgrammeRecord = null;
        target.rvHistory = null;
        target.state_layout = null;
    }
}
