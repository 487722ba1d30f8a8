/*
 * Binds MainUserFragment's annotated fields to views in its inflated layout and wires that
 * fragment's click handler, by implementing ButterKnife's Injector interface. inject looks up each
 * id through the supplied Finder against source, casts the view to the field's declared type and
 * stores it on target. Where an id also needs clicks, the same looked-up view gets a debouncing
 * listener that forwards to target.onViewClicked. reset undoes only the field half, nulling every
 * field inject assigned and leaving the listeners on the views. The fragment calls inject right
 * after inflating and reset from onDestroyView, so the fields are non-null only between those two
 * calls.
 */
package com.briviria.live.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.makeramen.roundedimageview.RoundedImageView;
import com.briviria.live.R;
import com.briviria.live.ui.banner.BannerMultipleTypesView;
import com.briviria.live.ui.widget.DragLayout;
import com.briviria.live.ui.widget.UserPhotoView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * The bound fields on MainUserFragment are package-private, so this binder has to live in the same
 * package to assign them. T lets one binder serve MainUserFragment or any subclass of it.
 */
public class MainUserFragment$$ViewInjector<T extends com.briviria.live.ui.fragment.MainUserFragment> implements ButterKnife.Injector<T> {
    /**
     * Runs once per inflated view tree. Every lookup is a required one, so a single missing or
     * retyped view makes the whole bind throw, and later views in the list are never assigned.
     */
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // Reused as scratch for each id that carries both a field and a click, so one lookup
        // serves both the assignment and setOnClickListener.
        View view;
        // findRequiredView throws, with this description string in its message, when the id is
        // absent from source. castView throws when the view is not the declared class. Renaming
        // the id or changing the widget type in the layout therefore fails here at bind time, not
        // later at first use.
        target.refreshLayout = (SmartRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'"), R.id.refreshLayout, "field 'refreshLayout'");
        // The description names both the field and the method, so a missing-view error points at
        // both uses of this id.
        view = (View) finder.findRequiredView(source, R.id.messageLayout, "field 'messageLayout' and method 'onViewClicked'");
        target.messageLayout = (RelativeLayout) finder.castView(view, R.id.messageLayout, "field 'messageLayout'");
        // ButterKnife's debouncing listener drops a tap that arrives before the library re-enables
        // clicks on a later main-thread pass. A fast double tap on any bound view therefore
        // reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View clicked
            ) {
                // The clicked view is passed through unchanged. onViewClicked picks its action by
                // view.getId(), so a new clickable id needs both a listener here and a case there.
                target.onViewClicked(clicked);
            }
        });
        target.messageCount = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.messageCount, "field 'messageCount'"), R.id.messageCount, "field 'messageCount'");
        view = (View) finder.findRequiredView(source, R.id.setupBtn, "field 'setupBtn' and method 'onViewClicked'");
        target.setupBtn = (ImageView) finder.castView(view, R.id.setupBtn, "field 'setupBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View clicked
            ) {
                target.onViewClicked(clicked);
            }
        });
        // avatarView is bound but gets no listener. Taps on the header avatar are handled only
        // through iv_avatar below.
        target.avatarView = (RoundedImageView) finder.castView((View) finder.findRequiredView(source, R.id.avatarView, "field 'avatarView'"), R.id.avatarView, "field 'avatarView'");
        view = (View) finder.findRequiredView(source, R.id.loginBtn, "field 'loginBtn' and method 'onViewClicked'");
        target.loginBtn = (TextView) finder.castView(view, R.id.loginBtn, "field 'loginBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View clicked
            ) {
                target.onViewClicked(clicked);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.registerBtn, "field 'registerBtn' and method 'onViewClicked'");
        target.registerBtn = (TextView) finder.castView(view, R.id.registerBtn, "field 'registerBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View clicked
            ) {
                target.onViewClicked(clicked);
            }
        });
        target.loginLayout = (ConstraintLayout) finder.castView((View) finder.findRequiredView(source, R.id.loginLayout, "field 'loginLayout'"), R.id.loginLayout, "field 'loginLayout'");
        target.userInfoLayout = (ConstraintLayout) finder.castView((View) finder.findRequiredView(source, R.id.userInfoLayout, "field 'userInfoLayout'"), R.id.userInfoLayout, "field 'userInfoLayout'");
        // The layout id iv_avatar and the field ivAvatar are spelled differently, so a search for
        // one name will not find the other.
        view = (View) finder.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar' and method 'onViewClicked'");
        target.ivAvatar = (UserPhotoView) finder.castView(view, R.id.iv_avatar, "field 'ivAvatar'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View clicked
            ) {
                target.onViewClicked(clicked);
            }
        });
        target.userName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.userName, "field 'userName'"), R.id.userName, "field 'userName'");
        // Bound from the id level into the field fmuIvLevel. This header icon is separate from
        // ivSpeedLevel in the level panel, even though the fragment sets both from the same level
        // value.
        target.fmuIvLevel = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.level, "field 'fmuIvLevel'"), R.id.level, "field 'fmuIvLevel'");
        target.grade = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.grade, "field 'grade'"), R.id.grade, "field 'grade'");
        target.vipLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.vipLayout, "field 'vipLayout'"), R.id.vipLayout, "field 'vipLayout'");
        target.vipLevel = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.vip_level, "field 'vipLevel'"), R.id.vip_level, "field 'vipLevel'");
        // The field keeps its underscore spelling anchor_icon, so code in the fragment must use
        // exactly that name.
        target.anchor_icon = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.anchor_icon, "field 'anchor_icon'"), R.id.anchor_icon, "field 'anchor_icon'");
        view = (View) finder.findRequiredView(source, R.id.rightBtn, "field 'rightBtn' and method 'onViewClicked'");
        target.rightBtn = (ImageView) finder.castView(view, R.id.rightBtn, "field 'rightBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View clicked
            ) {
                target.onViewClicked(clicked);
            }
        });
        // Gem and fish-ball balance labels. Their text is rebuilt as HTML by the fragment each
        // time the profile loads.
        target.fmuTvGem = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.fmu_tv_gem, "field 'fmuTvGem'"), R.id.fmu_tv_gem, "field 'fmuTvGem'");
        target.fmuTvFishBall = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.fmu_tv_fish_ball, "field 'fmuTvFishBall'"), R.id.fmu_tv_fish_ball, "field 'fmuTvFishBall'");
        // Start of the level panel: its container, the current and next icons, the progress bar
        // and the text. The fragment toggles these five views together on login state.
        target.levelLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.fmu_level_layout, "field 'levelLayout'"), R.id.fmu_level_layout, "field 'levelLayout'");
        target.ivSpeedLevel = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.fmu_iv_level, "field 'ivSpeedLevel'"), R.id.fmu_iv_level, "field 'ivSpeedLevel'");
        target.ivSpeedNextLevel = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.fmu_iv_next_level, "field 'ivSpeedNextLevel'"), R.id.fmu_iv_next_level, "field 'ivSpeedNextLevel'");
        target.levelProgressbar = (ProgressBar) finder.castView((View) finder.findRequiredView(source, R.id.level_progressbar, "field 'levelProgressbar'"), R.id.level_progressbar, "field 'levelProgressbar'");
        target.levelSpeed = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.level_speed, "field 'levelSpeed'"), R.id.level_speed, "field 'levelSpeed'");
        // The grade panel mirrors the level panel with the same five views, fed from the fish-ball
        // experience figures instead.
        target.gradeLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.fmu_grade_layout, "field 'gradeLayout'"), R.id.fmu_grade_layout, "field 'gradeLayout'");
        target.ivSpeedGrade = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.fmu_iv_grade, "field 'ivSpeedGrade'"), R.id.fmu_iv_grade, "field 'ivSpeedGrade'");
        target.ivSpeedNextGrade = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.fmu_iv_next_grade, "field 'ivSpeedNextGrade'"), R.id.fmu_iv_next_grade, "field 'ivSpeedNextGrade'");
        target.gradeProgressbar = (ProgressBar) finder.castView((View) finder.findRequiredView(source, R.id.grade_progressbar, "field 'gradeProgressbar'"), R.id.grade_progressbar, "field 'gradeProgressbar'");
        target.gradeSpeed = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.grade_speed, "field 'gradeSpeed'"), R.id.grade_speed, "field 'gradeSpeed'");
        // banner is the carousel itself, while the field bannerRl holds the CardView wrapping it
        // (id cv_banner). The fragment hides the card, not the banner, when there are no images.
        target.banner = (BannerMultipleTypesView) finder.castView((View) finder.findRequiredView(source, R.id.banner, "field 'banner'"), R.id.banner, "field 'banner'");
        target.bannerRl = (CardView) finder.castView((View) finder.findRequiredView(source, R.id.cv_banner, "field 'bannerRl'"), R.id.cv_banner, "field 'bannerRl'");
        // my_puffer is both bound and clickable. The fragment switches its visibility, so it needs
        // the field as well as the listener.
        view = (View) finder.findRequiredView(source, R.id.my_puffer, "field 'my_puffer' and method 'onViewClicked'");
        target.my_puffer = (TextView) finder.castView(view, R.id.my_puffer, "field 'my_puffer'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View clicked
            ) {
                target.onViewClicked(clicked);
            }
        });
        // ivDrag and dragView form the draggable floating icon. viewHelper's position sets that
        // icon's lower bound once the fragment has laid it out.
        target.ivDrag = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.ivDrag, "field 'ivDrag'"), R.id.ivDrag, "field 'ivDrag'");
        target.dragView = (DragLayout) finder.castView((View) finder.findRequiredView(source, R.id.dragView, "field 'dragView'"), R.id.dragView, "field 'dragView'");
        // There is no castView here because the field is declared as plain View, so any view type
        // with this id satisfies the bind.
        target.viewHelper = (View) finder.findRequiredView(source, R.id.viewHelper, "field 'viewHelper'");
        // From here on each id is click-only: the description names only the method, and reset has
        // nothing to clear for these views.
        view = (View) finder.findRequiredView(source, R.id.level_help, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View clicked
            ) {
                target.onViewClicked(clicked);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.grade_help, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View clicked
            ) {
                target.onViewClicked(clicked);
            }
        });
        // These remaining menu entries have no field in the fragment. Their only link to it is
        // onViewClicked, which dispatches on their ids.
        view = (View) finder.findRequiredView(source, R.id.gem_exchange_layout, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View clicked
            ) {
                target.onViewClicked(clicked);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.my_vip_layout, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View clicked
            ) {
                target.onViewClicked(clicked);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.my_taskexchange, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View clicked
            ) {
                target.onViewClicked(clicked);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.my_taskcenter_layout, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View clicked
            ) {
                target.onViewClicked(clicked);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.my_account, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View clicked
            ) {
                target.onViewClicked(clicked);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.my_medal, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View clicked
            ) {
                target.onViewClicked(clicked);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.my_cardbag, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View clicked
            ) {
                target.onViewClicked(clicked);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.my_mall, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View clicked
            ) {
                target.onViewClicked(clicked);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.my_guess, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View clicked
            ) {
                target.onViewClicked(clicked);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.my_game, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View clicked
            ) {
                target.onViewClicked(clicked);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.my_fans, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View clicked
            ) {
                target.onViewClicked(clicked);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.my_push, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View clicked
            ) {
                target.onViewClicked(clicked);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.my_hetun, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View clicked
            ) {
                target.onViewClicked(clicked);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.my_anchor, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View clicked
            ) {
                target.onViewClicked(clicked);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.my_prize, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View clicked
            ) {
                target.onViewClicked(clicked);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.my_recommend, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View clicked
            ) {
                target.onViewClicked(clicked);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.my_ico_list, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View clicked
            ) {
                target.onViewClicked(clicked);
            }
        });
    }

    /**
     * Clears exactly the fields inject assigned. It leaves the listeners in place, so a click that
     * fires after reset would still reach onViewClicked while these fields are null.
     */
    @Override
    public void reset(T target) {
        // After this runs, fragment code that an async callback can reach must null-check views,
        // as finishRefreshLayout and showUserUiData do.
        target.refreshLayout = null;
        target.messageLayout = null;
        target.messageCount = null;
        target.setupBtn = null;
        target.avatarView = null;
        target.loginBtn = null;
        target.registerBtn = null;
        target.loginLayout = null;
        target.userInfoLayout = null;
        target.ivAvatar = null;
        target.userName = null;
        target.fmuIvLevel = null;
        target.grade = null;
        target.vipLayout = null;
        target.vipLevel = null;
        target.anchor_icon = null;
        target.rightBtn = null;
        target.fmuTvGem = null;
        target.fmuTvFishBall = null;
        target.levelLayout = null;
        target.ivSpeedLevel = null;
        target.ivSpeedNextLevel = null;
        target.levelProgressbar = null;
        target.levelSpeed = null;
        target.gradeLayout = null;
        target.ivSpeedGrade = null;
        target.ivSpeedNextGrade = null;
        target.gradeProgressbar = null;
        target.gradeSpeed = null;
        target.banner = null;
        target.bannerRl = null;
        target.my_puffer = null;
        target.ivDrag = null;
        target.dragView = null;
        target.viewHelper = null;
    }
}
