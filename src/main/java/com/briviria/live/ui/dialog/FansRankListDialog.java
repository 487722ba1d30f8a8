/*
 * Shows a bottom sheet with an anchor's name and avatar, the anchor's intimacy-group member count
 * and popularity rank, and three pager tabs. The anchor id, name and avatar travel in the fragment
 * arguments. onCreateView sizes the window, reads the arguments back, and initView binds the views
 * before asking the shared FamilyManager for the group info. The counts are shown and the pager is
 * built only when that query answers with code 200, because the member tab needs the member count
 * text. Header labels jump the pager to a tab, and the more icon opens a rules web page.
 */
package com.briviria.live.ui.dialog;

import android.app.Dialog;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.briviria.live.R;
import com.briviria.live.modle.response.IntimacyInfoBean;
import com.briviria.live.ui.activity.HtmlActivity;
import com.briviria.live.ui.adapter.TitleFragmentPagerAdapter;
import com.briviria.live.ui.fansclub.views.UserIconView;
import com.briviria.live.ui.liveplayer.choice.FamilyManager;
import com.briviria.live.utils.Constants;
import com.briviria.live.utils.IntentStart;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class FansRankListDialog extends DialogFragment implements View.OnClickListener {

    private View mRootView;
    private ContributeTabLayout fansClubTabLayout;
    private ViewPager rankViewPager;
    private ImageView ivMore;
    private TextView tvMembersNum;
    private TextView tvRankNum;
    private TextView username;
    private UserIconView user_icon_view;


    private String anchorId;
    private String anchorName;
    private String anchorAvatar;
    /**
     * Member count text such as "12人", set from the query result and handed to the member tab. It
     * stays null until the query succeeds.
     */
    private String memberNum;

    /**
     * The three values are kept in the arguments too, so a dialog re-created by the system
     * (rotation, process restore) reads them back in onCreateView.
     */
    public FansRankListDialog(String anchorId, String anchorName, String anchorAvatar) {
        this.anchorId = anchorId;
        this.anchorName = anchorName;
        this.anchorAvatar = anchorAvatar;
        Bundle args = new Bundle();
        args.putString("anchorId", anchorId);
        args.putString("anchorName", anchorName);
        args.putString("anchorAvatar", anchorAvatar);
        setArguments(args);
    }

    /**
     * Used for re-creation by the fragment manager. Called on its own it sets no arguments, and
     * onCreateView then throws from requireArguments.
     */
    public FansRankListDialog() {
    }

    private void init() {

        // getDialog is already set here because the dialog from onCreateDialog is created before
        // onCreateView runs.
        Window dialogWindow = getDialog().getWindow();
        dialogWindow.setBackgroundDrawableResource(R.color.transparent);
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        DisplayMetrics d = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(d);
        lp.gravity = Gravity.BOTTOM;
        // Height is 80% of the screen height in pixels, truncated: a 2340 px tall screen gives
        // (int) 1872.0 = 1872. It is never recomputed; onConfigurationChanged closes the dialog
        // instead.
        int height = (int) (getContext().getResources().getDisplayMetrics().heightPixels * 0.8);
        lp.width = WindowManager.LayoutParams.MATCH_PARENT; // 宽度
        lp.height = height; // 高度
        dialogWindow.setAttributes(lp);
    }



    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return new Dialog(getContext(), R.style.basedialog_anim_style2);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Window setup runs before inflation and before the arguments are read, and it touches
        // only the dialog window.
        init();
        anchorId = requireArguments().getString("anchorId");
        anchorName = requireArguments().getString("anchorName");
        anchorAvatar = requireArguments().getString("anchorAvatar");
        mRootView = inflater.inflate(R.layout.dialog_fans_rank_list, container, false);
        initView();
        return mRootView;
    }

    protected void initView() {
        fansClubTabLayout = mRootView.findViewById(R.id.contribute_tab_layout);
        rankViewPager = mRootView.findViewById(R.id.fans_rank_viewpager);
        ivMore = mRootView.findViewById(R.id.iv_more);
        tvMembersNum = mRootView.findViewById(R.id.tv_members_num);
        tvRankNum = mRootView.findViewById(R.id.tv_pop_rank_num);
        username = mRootView.findViewById(R.id.username);
        user_icon_view = mRootView.findViewById(R.id.user_icon_view);


        username.setText(anchorName);
        user_icon_view.updateUI(anchorAvatar, false);


        ivMore.setOnClickListener(this);
        mRootView.findViewById(R.id.tv_members).setOnClickListener(this);
        mRootView.findViewById(R.id.tv_members_num).setOnClickListener(this);
        mRootView.findViewById(R.id.tv_pop_rank_num).setOnClickListener(this);
        mRootView.findViewById(R.id.tv_pop_rank).setOnClickListener(this);


        // The callback fills views and builds the pager, so the view hierarchy must still exist
        // when it runs. Any code other than 200 leaves the counts blank and the pager without an
        // adapter.
        FamilyManager.getInstance().queryMyIntimacyInfo(anchorId, (code, msg) -> {

            if (code == 200) {
                // The result is read back from the FamilyManager singleton, because the callback
                // itself carries only a code and a message.
                IntimacyInfoBean intimacyInfoBean = FamilyManager.getInstance().getIntimacyInfoBean();
                tvMembersNum.setText(intimacyInfoBean.getIntimacyGroupMemberCount() + "人");
                tvRankNum.setText(intimacyInfoBean.getIntimacyGroupPopularityRank() + "");
                // Same text as the member count label, kept for initViewpager to pass to the
                // member tab.
                memberNum = (intimacyInfoBean.getIntimacyGroupMemberCount() + "人");
                initViewpager();
            }
        });





    }

    /**
     * Page order must match title order: index 0 is the member list, and 1 and 2 are rank lists of
     * types 3 and 4. onClick relies on indexes 0 and 2.
     */
    private void initViewpager() {

        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(MemberListFragment.newInstance(0, anchorId, memberNum));
        fragments.add(IntimateRankListFragment.newInstance(3, anchorId));
        fragments.add(IntimateRankListFragment.newInstance(4, anchorId));

        List<String> titles = new ArrayList<>();
        titles.add("团成员");
        titles.add("贡献榜");
        titles.add("团排行");


        TitleFragmentPagerAdapter adapter = new TitleFragmentPagerAdapter(getChildFragmentManager(), fragments);
        rankViewPager.setAdapter(adapter);

        fansClubTabLayout.setTextSize(16);
        fansClubTabLayout.setSelectColor(Color.parseColor("#00C680"));
        fansClubTabLayout.setupWithViewPager(rankViewPager);
        fansClubTabLayout.initViewTabs(titles);
        // With three pages and a limit of one, only neighbours of the current page are kept alive,
        // so from page 0 the page at index 2 is not.
        rankViewPager.setOffscreenPageLimit(1);



    }




    @Override
    public void onDestroyView() {
        // Detaches this dialog from the default EventBus before its views are torn down.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Any configuration change, such as rotation, closes the dialog, so the pixel height fixed
        // in init is not reused at a new screen size.
        dismiss();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.iv_more:
                Bundle bundle = new Bundle();
                bundle.putString("title", "亲密度玩法规则");
                // The rules page address is the shared H5 base URL with "intimacyrule" appended,
                // passed to HtmlActivity with a title and a source page.
                bundle.putString("url", Constants.BASE_URL_H5 + "intimacyrule");
                bundle.putString("source_page","亲密团");
                IntentStart.star(getContext(), HtmlActivity.class, bundle);
                break;
            case R.id.tv_members:
            case R.id.tv_members_num:
                // Member labels jump to the first tab, and the rank labels below jump to the
                // third.
                rankViewPager.setCurrentItem(0);
                break;
            case R.id.tv_pop_rank_num:
            case R.id.tv_pop_rank:
                rankViewPager.setCurrentItem(2);
                break;



            default:break;
        }
    }
}
