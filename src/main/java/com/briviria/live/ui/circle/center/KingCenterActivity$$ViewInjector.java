/*
 * Binds each view field of KingCenterActivity to its view in the inflated layout, and later clears
 * those bindings. inject looks up every id through the ButterKnife Finder from the given source,
 * casts the view to the field's type and stores it on the target. reset sets the same 22 fields
 * back to null. inject has to run after the layout is in place so the lookups can succeed, and
 * reset is its counterpart when the activity is torn down.
 */
package com.briviria.live.ui.circle.center;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.briviria.live.R;
import com.briviria.live.ui.widget.SideViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * The bound on T lets one injector serve KingCenterActivity or any subclass of it, because every
 * assignment goes through target.
 */
public class KingCenterActivity$$ViewInjector<T extends com.briviria.live.ui.circle.center.KingCenterActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The single view local is reused for every lookup, and each pair of lines handles exactly
        // one field.
        view = finder.findRequiredView(source, R.id.mi_magic, "field 'mMagicIndicator'");
        target.mMagicIndicator = finder.castView(view, R.id.mi_magic, "field 'mMagicIndicator'");
        view = finder.findRequiredView(source, R.id.mViewPager, "field 'mViewPager'");
        target.mViewPager = finder.castView(view, R.id.mViewPager, "field 'mViewPager'");
        view = finder.findRequiredView(source, R.id.appBarLayout, "field 'appBarLayout'");
        target.appBarLayout = finder.castView(view, R.id.appBarLayout, "field 'appBarLayout'");
        view = finder.findRequiredView(source, R.id.ivHead, "field 'ivHead'");
        target.ivHead = finder.castView(view, R.id.ivHead, "field 'ivHead'");
        view = finder.findRequiredView(source, R.id.liveRoom, "field 'liveRoom'");
        target.liveRoom = finder.castView(view, R.id.liveRoom, "field 'liveRoom'");
        view = finder.findRequiredView(source, R.id.name_tv, "field 'name_tv'");
        target.name_tv = finder.castView(view, R.id.name_tv, "field 'name_tv'");
        view = finder.findRequiredView(source, R.id.king_icon, "field 'king_icon'");
        target.king_icon = finder.castView(view, R.id.king_icon, "field 'king_icon'");
        view = finder.findRequiredView(source, R.id.anchor_icon, "field 'anchor_icon'");
        target.anchor_icon = finder.castView(view, R.id.anchor_icon, "field 'anchor_icon'");
        view = finder.findRequiredView(source, R.id.tvFollow, "field 'tvFollow'");
        target.tvFollow = finder.castView(view, R.id.tvFollow, "field 'tvFollow'");
        view = finder.findRequiredView(source, R.id.fansNumber, "field 'fansNumber'");
        target.fansNumber = finder.castView(view, R.id.fansNumber, "field 'fansNumber'");
        view = finder.findRequiredView(source, R.id.followNumber, "field 'followNumber'");
        target.followNumber = finder.castView(view, R.id.followNumber, "field 'followNumber'");
        // From here on several ids and field names differ, for example toolbar fills mToolbar. The
        // description string always follows the field name, not the id.
        view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
        target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
        view = finder.findRequiredView(source, R.id.ivUserLevel, "field 'ivUserLevel'");
        target.ivUserLevel = finder.castView(view, R.id.ivUserLevel, "field 'ivUserLevel'");
        // R.id.grade fills fishEggLevel, which is the same id that onClick in the activity
        // dispatches on.
        view = finder.findRequiredView(source, R.id.grade, "field 'fishEggLevel'");
        target.fishEggLevel = finder.castView(view, R.id.grade, "field 'fishEggLevel'");
        view = finder.findRequiredView(source, R.id.tvRegisterDays, "field 'tvRegisterDays'");
        target.tvRegisterDays = finder.castView(view, R.id.tvRegisterDays, "field 'tvRegisterDays'");
        view = finder.findRequiredView(source, R.id.ctl, "field 'ctl'");
        target.ctl = finder.castView(view, R.id.ctl, "field 'ctl'");
        view = finder.findRequiredView(source, R.id.llVip, "field 'llVip'");
        target.llVip = finder.castView(view, R.id.llVip, "field 'llVip'");
        view = finder.findRequiredView(source, R.id.ivVipLevel, "field 'ivVipLevel'");
        target.ivVipLevel = finder.castView(view, R.id.ivVipLevel, "field 'ivVipLevel'");
        view = finder.findRequiredView(source, R.id.llMedal, "field 'llMedal'");
        target.llMedal = finder.castView(view, R.id.llMedal, "field 'llMedal'");
        view = finder.findRequiredView(source, R.id.tvMedal, "field 'tvMedal'");
        target.tvMedal = finder.castView(view, R.id.tvMedal, "field 'tvMedal'");
        view = finder.findRequiredView(source, R.id.iv_publish, "field 'ivPublish'");
        target.ivPublish = finder.castView(view, R.id.iv_publish, "field 'ivPublish'");
        // hth_recommend fills ivRecommend, which initView shows or hides depending on the viewer.
        view = finder.findRequiredView(source, R.id.hth_recommend, "field 'ivRecommend'");
        target.ivRecommend = finder.castView(view, R.id.hth_recommend, "field 'ivRecommend'");
    }

    @Override
    public void reset(T target) {
        target.mMagicIndicator = null;
        target.mViewPager = null;
        target.appBarLayout = null;
        target.ivHead = null;
        target.liveRoom = null;
        target.name_tv = null;
        target.king_icon = null;
        target.anchor_icon = null;
        target.tvFollow = null;
        target.fansNumber = null;
        target.followNumber = null;
        target.mToolbar = null;
        target.ivUserLevel = null;
        target.fishEggLevel = null;
        target.tvRegisterDays = null;
        target.ctl = null;
        target.llVip = null;
        target.ivVipLevel = null;
        target.llMedal = null;
        target.tvMedal = null;
        target.ivPublish = null;
        target.ivRecommend = null;
    }
}
