/*
 * Binds the sixteen views that CenterPlanFragment1 reads from its layout to its package-visible
 * fields, and clears them again. It implements ButterKnife's Injector for any subtype of the
 * fragment. inject looks each view up by id in the given source and casts it to the field's
 * declared type. reset nulls every field that inject set.
 */
package com.briviria.live.ui.circle.center;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.github.mikephil.charting.charts.LineChart;
import com.briviria.live.R;
import com.briviria.live.ui.pushorder.views.TalentUserIconView;
import com.briviria.live.utils.MultipleStatusLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * The type parameter lets the same injector serve subclasses of CenterPlanFragment1, because it
 * only touches fields that class declares.
 */
public class CenterPlanFragment1$$ViewInjector<T extends CenterPlanFragment1> implements ButterKnife.Injector<T> {
    /**
     * This code is generated. Please do not modify.
     */

    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView is given a description naming the target field, and ButterKnife uses it
        // in the error it raises when the id is absent from source. castView then checks the view
        // against the field type, so a layout whose view class differs fails here and not at first
        // use.
        target.llLabel = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.llLabel, "field 'llLabel'"), R.id.llLabel, "field 'llLabel'");
        target.tivUser = (TalentUserIconView) finder.castView((View) finder.findRequiredView(source, R.id.tivUser, "field 'tivUser'"), R.id.tivUser, "field 'tivUser'");
        target.tvValue = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_value, "field 'tvValue'"), R.id.tv_value, "field 'tvValue'");
        target.rvLeagueMatch = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rvLeagueMatch, "field 'rvLeagueMatch'"), R.id.rvLeagueMatch, "field 'rvLeagueMatch'");
        // Several fields take ids whose names differ from the field name, here and for tvValue,
        // freshLayout, rvHistory and tvTip. A rename on either side must keep the id and the field
        // paired.
        target.lineChart = (LineChart) finder.castView((View) finder.findRequiredView(source, R.id.linrchart, "field 'lineChart'"), R.id.linrchart, "field 'lineChart'");
        target.rbHitRate = (RadioButton) finder.castView((View) finder.findRequiredView(source, R.id.rbHitRate, "field 'rbHitRate'"), R.id.rbHitRate, "field 'rbHitRate'");
        target.rbAverageOdds = (RadioButton) finder.castView((View) finder.findRequiredView(source, R.id.rbAverageOdds, "field 'rbAverageOdds'"), R.id.rbAverageOdds, "field 'rbAverageOdds'");
        target.rvProgrammeRecord = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rvProgrammeRecord, "field 'rvProgrammeRecord'"), R.id.rvProgrammeRecord, "field 'rvProgrammeRecord'");
        target.rvHistory = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rv_history, "field 'rvHistory'"), R.id.rv_history, "field 'rvHistory'");
        target.state_layout = (MultipleStatusLayout) finder.castView((View) finder.findRequiredView(source, R.id.state_layout, "field 'state_layout'"), R.id.state_layout, "field 'state_layout'");
        target.flHead = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.flHead, "field 'flHead'"), R.id.flHead, "field 'flHead'");
        target.freshLayout = (SmartRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.anpod_fresh_layout, "field 'freshLayout'"), R.id.anpod_fresh_layout, "field 'freshLayout'");
        target.tvRecord = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvRecord, "field 'tvRecord'"), R.id.tvRecord, "field 'tvRecord'");
        target.tvTag1 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvTag1, "field 'tvTag1'"), R.id.tvTag1, "field 'tvTag1'");
        target.tvTag2 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvTag2, "field 'tvTag2'"), R.id.tvTag2, "field 'tvTag2'");
        target.tvTip = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_tip, "field 'tvTip'"), R.id.tv_tip, "field 'tvTip'");
    }

    /**
     * reset sets to null every field that inject assigned, so later code must null-check any view
     * it touches after this runs.
     */
    @Override
    public void reset(T target) {
        target.llLabel = null;
        target.tivUser = null;
        target.tvValue = null;
        target.rvLeagueMatch = null;
        target.lineChart = null;
        target.rbHitRate = null;
        target.rbAverageOdds = null;
        target.rvProgrammeRecord = null;
        target.rvHistory = null;
        target.state_layout = null;
        target.flHead = null;
        target.freshLayout = null;
        target.tvRecord = null;
        target.tvTag1 = null;
        target.tvTag2 = null;
        target.tvTip = null;
    }
}
