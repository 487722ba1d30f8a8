/*
 * Binds the three view fields of ExchangeVoiceRecordAct to the views with their ids, using
 * ButterKnife's Finder. findRequiredView fails with the quoted field description when an id is
 * absent, and castView converts each view to the field's type.
 */
package com.briviria.live.ui.myaccount;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.briviria.live.R;
import com.briviria.live.utils.MultipleStatusLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ExchangeVoiceRecordAct$$ViewInjector<T extends ExchangeVoiceRecordAct>
        implements ButterKnife.Injector<T> {

    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        target.mRecyclerView = finder.castView((View) finder.findRequiredView(source, R.id.mRecyclerView, "field 'mRecyclerView'"), R.id.mRecyclerView, "field 'mRecyclerView'");
        target.mRefreshLayout = finder.castView((View) finder.findRequiredView(source, R.id.mRefreshLayout, "field 'mRefreshLayout'"), R.id.mRefreshLayout, "field 'mRefreshLayout'");
        target.mStatus = finder.castView((View) finder.findRequiredView(source, R.id.state_layout, "field 'mStatus'"), R.id.state_layout, "field 'mStatus'");
    }

    @Override
    public void reset(T target) {
        // reset nulls every injected field so the activity stops referencing the views after it is
        // unbound.
        target.mRecyclerView = null;
        target.mRefreshLayout = null;
        target.mStatus = null;
    }
}
