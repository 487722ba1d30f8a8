/*
 * Binds each view field of the live fragment to its view in the layout, and clears those fields
 * again. inject looks up every id in source through the Finder, casts the view to the field's
 * declared type and stores it on the target. reset sets the same twenty fields back to null.
 * inject has to run after the layout is inflated and before the fragment uses any of these fields.
 * reset pairs with it when those views go away, so the fragment no longer holds references to
 * them.
 */
package com.briviria.live.ui.live;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.briviria.live.R;
import com.briviria.live.ui.widget.UserPhotoView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * The target type is bounded to LiveLiveFragment so each assignment can write the fragment's
 * package-private view fields directly. For that access to compile, this class has to stay in the
 * same package as the fragment.
 */
public class LiveLiveFragment$$ViewInjector<T extends LiveLiveFragment> implements ButterKnife.Injector<T> {
    /**
     * Every lookup is required. findRequiredView fails with the quoted description if the id is
     * absent from source, and castView fails with it if the view is not of the expected class. A
     * layout change that drops or retypes one of these ids therefore shows up here rather than
     * later as a null or a wrong cast in the fragment.
     */
    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        // The id and description are passed to both the find and the cast, so either failure names
        // the same field.
        target.tv_title = (TextView) finder.castView((View) finder.findRequiredView(
                source, R.id.tv_title, "field 'tv_title'"), R.id.tv_title, "field 'tv_title'");
        target.tv_notice = (TextView) finder.castView((View) finder.findRequiredView(
                source, R.id.tv_notice, "field 'tv_notice'"), R.id.tv_notice, "field 'tv_notice'");
        target.tv_no_data = (TextView) finder.castView((View) finder.findRequiredView(
                source, R.id.tv_no_data, "field 'tv_no_data'"), R.id.tv_no_data, "field 'tv_no_data'");
        target.noticeLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(
                source, R.id.noticeLayout, "field 'noticeLayout'"), R.id.noticeLayout, "field 'noticeLayout'");
        target.ll_anchor_info = (LinearLayout) finder.castView((View) finder.findRequiredView(
                source, R.id.ll_anchor_info, "field 'll_anchor_info'"), R.id.ll_anchor_info, "field 'll_anchor_info'");
        target.rl_user = (RelativeLayout) finder.castView((View) finder.findRequiredView(
                source, R.id.rl_user, "field 'rl_user'"), R.id.rl_user, "field 'rl_user'");
        target.iv_head = (UserPhotoView) finder.castView((View) finder.findRequiredView(
                source, R.id.iv_head, "field 'iv_head'"), R.id.iv_head, "field 'iv_head'");
        target.tv_name = (TextView) finder.castView((View) finder.findRequiredView(
                source, R.id.tv_name, "field 'tv_name'"), R.id.tv_name, "field 'tv_name'");
        target.userLevel = (ImageView) finder.castView((View) finder.findRequiredView(
                source, R.id.userLevel, "field 'userLevel'"), R.id.userLevel, "field 'userLevel'");
        target.eggLever = (ImageView) finder.castView((View) finder.findRequiredView(
                source, R.id.eggLever, "field 'eggLever'"), R.id.eggLever, "field 'eggLever'");
        target.tv_browse_number = (TextView) finder.castView((View) finder.findRequiredView(
                source, R.id.tv_browse_number, "field 'tv_browse_number'"), R.id.tv_browse_number, "field 'tv_browse_number'");
        target.btn_user = (Button) finder.castView((View) finder.findRequiredView(
                source, R.id.btn_user, "field 'btn_user'"), R.id.btn_user, "field 'btn_user'");
        target.ll_anchor_video = (LinearLayout) finder.castView((View) finder.findRequiredView(
                source, R.id.ll_anchor_video, "field 'll_anchor_video'"), R.id.ll_anchor_video, "field 'll_anchor_video'");
        target.tv_anchor_video = (TextView) finder.castView((View) finder.findRequiredView(
                source, R.id.tv_anchor_video, "field 'tv_anchor_video'"), R.id.tv_anchor_video, "field 'tv_anchor_video'");
        target.rv_video_record = (RecyclerView) finder.castView((View) finder.findRequiredView(
                source, R.id.rv_video_record, "field 'rv_video_record'"), R.id.rv_video_record, "field 'rv_video_record'");
        target.ll_anchor_game = (LinearLayout) finder.castView((View) finder.findRequiredView(
                source, R.id.ll_anchor_game, "field 'll_anchor_game'"), R.id.ll_anchor_game, "field 'll_anchor_game'");
        target.tv_anchor_game = (TextView) finder.castView((View) finder.findRequiredView(
                source, R.id.tv_anchor_game, "field 'tv_anchor_game'"), R.id.tv_anchor_game, "field 'tv_anchor_game'");
        target.tvLiveData = (TextView) finder.castView((View) finder.findRequiredView(
                source, R.id.tvLiveData, "field 'tvLiveData'"), R.id.tvLiveData, "field 'tvLiveData'");
        target.rv_anchor_game = (RecyclerView) finder.castView((View) finder.findRequiredView(
                source, R.id.rv_anchor_game, "field 'rv_anchor_game'"), R.id.rv_anchor_game, "field 'rv_anchor_game'");
        // The refresh container comes from the SmartRefreshLayout library, and its id has to
        // resolve to that class or the cast fails.
        target.refreshLayout = (SmartRefreshLayout) finder.castView((View) finder.findRequiredView(
                source, R.id.refreshLayout, "field 'refreshLayout'"), R.id.refreshLayout, "field 'refreshLayout'");
    }

    /**
     * Nulls exactly the fields that inject sets, so a field added to one method has to be added to
     * the other as well.
     */
    @Override
    public void reset(T target) {
        target.tv_title = null;
        target.tv_notice = null;
        target.tv_no_data = null;
        target.noticeLayout = null;
        target.ll_anchor_info = null;
        target.rl_user = null;
        target.iv_head = null;
        target.tv_name = null;
        target.userLevel = null;
        target.eggLever = null;
        target.tv_browse_number = null;
        target.btn_user = null;
        target.ll_anchor_video = null;
        target.tv_anchor_video = null;
        target.rv_video_record = null;
        target.ll_anchor_game = null;
        target.tv_anchor_game = null;
        target.tvLiveData = null;
        target.rv_anchor_game = null;
        target.refreshLayout = null;
    }
}
