/*
 * Binds the views of SendProjectFragment's layout to its package-visible fields through
 * ButterKnife and clears them again. inject looks up each view by resource id in source through
 * the Finder and casts it to the field's declared type, with the quoted field name used in any
 * lookup or cast error. reset sets every one of those fields back to null. The fragment reads
 * these fields in its own setup methods, so inject has to run before them, and after reset the
 * fields stay null until the next inject.
 */
package com.briviria.live.ui.live;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.briviria.live.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * The type parameter lets one injector serve SendProjectFragment and any subclass of it;
 * ButterKnife calls inject and reset through the Injector interface.
 */
public class SendProjectFragment$$ViewInjector<T extends SendProjectFragment> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView fails, naming the quoted field, if source has no view with this id, so
        // every id bound here must exist in the inflated layout; castView then checks the found
        // view against the field's type.
        target.tv_project_title = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.tv_project_title, "field 'tv_project_title'"), R.id.tv_project_title, "field 'tv_project_title'");
        target.sp_spinner_1 = (Spinner) finder.castView((View) finder.findRequiredView(source, R.id.sp_spinner_1, "field 'sp_spinner_1'"), R.id.sp_spinner_1, "field 'sp_spinner_1'");
        target.rl_event_name = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_event_name, "field 'rl_event_name'"), R.id.rl_event_name, "field 'rl_event_name'");
        target.tv_league_name = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_league_name, "field 'tv_league_name'"), R.id.tv_league_name, "field 'tv_league_name'");
        target.sp_spinner_3 = (Spinner) finder.castView((View) finder.findRequiredView(source, R.id.sp_spinner_3, "field 'sp_spinner_3'"), R.id.sp_spinner_3, "field 'sp_spinner_3'");
        target.sp_spinner_type = (Spinner) finder.castView((View) finder.findRequiredView(source, R.id.sp_spinner_type, "field 'sp_spinner_type'"), R.id.sp_spinner_type, "field 'sp_spinner_type'");
        target.tv_project_content = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.tv_project_content, "field 'tv_project_content'"), R.id.tv_project_content, "field 'tv_project_content'");
        target.tv_project_analyze_content = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.tv_project_analyze_content, "field 'tv_project_analyze_content'"), R.id.tv_project_analyze_content, "field 'tv_project_analyze_content'");
        target.btn_send_project = (Button) finder.castView((View) finder.findRequiredView(source, R.id.btn_send_project, "field 'btn_send_project'"), R.id.btn_send_project, "field 'btn_send_project'");
        target.tv_project_analyze_content_size = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_project_analyze_content_size, "field 'tv_project_analyze_content_size'"), R.id.tv_project_analyze_content_size, "field 'tv_project_analyze_content_size'");
        target.refreshLayout = (SmartRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'"), R.id.refreshLayout, "field 'refreshLayout'");
        // From here on, field names and resource ids can differ: rlPlayType binds rl_play_type,
        // and the quoted name follows the field, not the id.
        target.rlPlayType = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_play_type, "field 'rlPlayType'"), R.id.rl_play_type, "field 'rlPlayType'");
        target.spfLayoutRecommend = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.spf_layout_recommend, "field 'spfLayoutRecommend'"), R.id.spf_layout_recommend, "field 'spfLayoutRecommend'");
        target.marketValueLL = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.marketValueLL, "field 'marketValueLL'"), R.id.marketValueLL, "field 'marketValueLL'");
        target.marketValueTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.marketValueTv, "field 'marketValueTv'"), R.id.marketValueTv, "field 'marketValueTv'");
        target.marketOddLL = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.marketOddLL, "field 'marketOddLL'"), R.id.marketOddLL, "field 'marketOddLL'");
        target.marketOddTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.marketOddTv, "field 'marketOddTv'"), R.id.marketOddTv, "field 'marketOddTv'");
        // etRecommend binds the spf_et_recommend id; it is the recommendation input that the
        // fragment shows for sport types without market rows.
        target.etRecommend = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.spf_et_recommend, "field 'etRecommend'"), R.id.spf_et_recommend, "field 'etRecommend'");
    }

    @Override
    public void reset(T target) {
        // Nulls the same eighteen fields that inject set, in the same order, so the fragment keeps
        // no view references after its view is gone; any field added to inject needs a matching
        // line here.
        target.tv_project_title = null;
        target.sp_spinner_1 = null;
        target.rl_event_name = null;
        target.tv_league_name = null;
        target.sp_spinner_3 = null;
        target.sp_spinner_type = null;
        target.tv_project_content = null;
        target.tv_project_analyze_content = null;
        target.btn_send_project = null;
        target.tv_project_analyze_content_size = null;
        target.refreshLayout = null;
        target.rlPlayType = null;
        target.spfLayoutRecommend = null;
        target.marketValueLL = null;
        target.marketValueTv = null;
        target.marketOddLL = null;
        target.marketOddTv = null;
        target.etRecommend = null;
    }
}
