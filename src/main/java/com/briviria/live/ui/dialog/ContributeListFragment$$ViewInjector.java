/*
 * Binds the contribution-list fragment's views to its fields and clears them again. inject finds
 * each view by id in the given source and assigns it to the matching field of the target. reset
 * sets the same ten fields to null.
 */
package com.briviria.live.ui.dialog;

import android.view.View;

import butterknife.ButterKnife;

import com.briviria.live.R;

/**
 * The fragment's view fields are package-private, so this class must stay in the same package to
 * assign them directly.
 */
public class ContributeListFragment$$ViewInjector<T extends com.briviria.live.ui.dialog.ContributeListFragment> implements butterknife.ButterKnife.Injector<T> {
    @Override 
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        target.rlContribute = finder.castView((View) finder.findRequiredView(source, R.id.rl_contribute, "field 'rlContribute'"), R.id.rl_contribute, "field 'rlContribute'");
        target.mslContribute = finder.castView((View) finder.findRequiredView(source, R.id.msl_contribute, "field 'mslContribute'"), R.id.msl_contribute, "field 'mslContribute'");
        target.srlContribute = finder.castView((View) finder.findRequiredView(source, R.id.srl_contribute, "field 'srlContribute'"), R.id.srl_contribute, "field 'srlContribute'");
        target.rlMineRank = finder.castView((View) finder.findRequiredView(source, R.id.rl_mine_rank, "field 'rlMineRank'"), R.id.rl_mine_rank, "field 'rlMineRank'");
        target.tvMineRank = finder.castView((View) finder.findRequiredView(source, R.id.tv_mine_rank, "field 'tvMineRank'"), R.id.tv_mine_rank, "field 'tvMineRank'");
        target.ifrMineIconView = finder.castView((View) finder.findRequiredView(source, R.id.ifr_mine_icon_view, "field 'ifrMineIconView'"), R.id.ifr_mine_icon_view, "field 'ifrMineIconView'");
        // This field and the next are bound to ids that do not follow the field names, so renaming
        // a layout id means editing both the id and the quoted description.
        target.tvMineUsername = finder.castView((View) finder.findRequiredView(source, R.id.mine_username, "field 'tvMineUsername'"), R.id.mine_username, "field 'tvMineUsername'");
        target.ivMineVipLevel = finder.castView((View) finder.findRequiredView(source, R.id.ivMineVipLevel, "field 'ivMineVipLevel'"), R.id.ivMineVipLevel, "field 'ivMineVipLevel'");
        target.tvGapDesc = finder.castView((View) finder.findRequiredView(source, R.id.tv_gap_desc, "field 'tvGapDesc'"), R.id.tv_gap_desc, "field 'tvGapDesc'");
        target.tvGift = finder.castView((View) finder.findRequiredView(source, R.id.tv_gift, "field 'tvGift'"), R.id.tv_gift, "field 'tvGift'");
    }

    @Override 
    public void reset(T target) {
        target.rlContribute = null;
        target.mslContribute = null;
        target.srlContribute = null;
        target.rlMineRank = null;
        target.tvMineRank = null;
        target.ifrMineIconView = null;
        target.tvMineUsername = null;
        target.ivMineVipLevel = null;
        target.tvGapDesc = null;
        target.tvGift = null;
    }
}
