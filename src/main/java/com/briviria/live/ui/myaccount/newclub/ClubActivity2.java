/*
 * Runs the VIP club page: a banner of VIP levels above a four-column grid of the interests for the
 * level in view. init starts the club-info request. On success the response is kept in
 * myLevelData, setData builds the banner and the grid, and updateClubView fills the grid and
 * switches the header buttons for the starting index. Swiping the banner calls updateClubView with
 * that page's interest list, so myLevelData must be set before any view code reads it. onViewClick
 * sends each tap to login, exchange, call-center or web screens, or to a tip dialog.
 */
package com.briviria.live.ui.myaccount.newclub;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.reflect.TypeToken;
import com.briviria.live.R;
import com.briviria.live.base.BaseActivity;
import com.briviria.live.modle.OnSuccess;
import com.briviria.live.newtwork.AnchorImpl;
import com.briviria.live.ui.activity.HtmlActivity;
import com.briviria.live.ui.activity.login.LoginActivity;
import com.briviria.live.ui.dialog.OpenVipDialog;
import com.briviria.live.ui.liveplayer.CallCenterActivity;
import com.briviria.live.ui.myaccount.ExchangeCenterActivity;
import com.briviria.live.ui.myaccount.bean.ClubBean;
import com.briviria.live.ui.myaccount.club.VipActivity2;
import com.briviria.live.ui.widget.ShapeView;
import com.briviria.live.utils.Constants;
import com.briviria.live.utils.GsonTool;
import com.briviria.live.utils.IntentStart;
import com.briviria.live.utils.SignOutUtil;
import com.sunsta.bear.engine.GlideEngine;
import com.sunsta.bear.immersion.ImmersiveManage;
import com.youth.banner.Banner;
import com.youth.banner.config.IndicatorConfig;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnPageChangeListener;

import java.util.ArrayList;
import java.util.List;

/**
 * vip首页
 * 轮播到哪个，就更新底部的权益列表
 */
public class ClubActivity2 extends BaseActivity {
    Banner ivBanner;
    ImageView iv_assistant;
    CardView cv_record;
    ShapeView sv_handle;
    RecyclerView recyclerview;
    TextView tvLable;
    private OpenVipDialog openVipDialog;
    /**
     * Club info from the last successful request. It is null until then, and the view methods
     * below read it without a null check, so they must run only after initData's success path.
     */
    private ClubBean.ClubInfoBean myLevelData;
    private AnchorImpl mAnchorImpl = new AnchorImpl();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_club2;
    }

    @Override
    protected void init() {
        initData();
    }

    /**
     * Called only after myLevelData is set. Example: with currentIndex 2 the banner starts on its
     * third page without animation.
     */
    private void setData() {
        //沉浸式状态
        ImmersiveManage.fitStatusBar(this, false, true);
        ivBanner = findViewById(R.id.ivBanner);
        ivBanner.setAdapter(new TopVipInfoAdapter(myLevelData.getVipLists(), myLevelData), false);
        ivBanner.setBannerGalleryEffect(10, 10, 0.85f);
        ivBanner.setIndicator(new CircleIndicator(ClubActivity2.this));
        // The selected indicator dot is 8dp wide and the others 5dp, converted to pixels for the
        // screen density.
        ivBanner.setIndicatorSelectedWidth(SizeUtils.dp2px(8));
        ivBanner.setIndicatorNormalWidth(SizeUtils.dp2px(5));
        ivBanner.setIndicatorSelectedColorRes(R.color.alivc_common_font_red);
        ivBanner.setIndicatorNormalColorRes(R.color.gray9);
        ivBanner.setIndicatorGravity(IndicatorConfig.Direction.CENTER);
        ivBanner.addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The adapter's item for a page is one level's list of interests, hence the cast;
                // a null item leaves the grid as it was.
                if (ivBanner.getAdapter().getData(position) != null) {
                    List<ClubBean.VipInterestsResultsBean> vipInfo = (List<ClubBean.VipInterestsResultsBean>) (ivBanner.getAdapter().getData(position));
                    updateClubView(position, vipInfo);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Four columns. ClubAdapter starts empty and is filled later through setNewData.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(ClubActivity2.this, 4, GridLayoutManager.VERTICAL, false);
        recyclerview.setLayoutManager(gridLayoutManager);
        recyclerview.setAdapter(new ClubAdapter());
        ivBanner.setCurrentItem(myLevelData.getCurrentIndex(), false);
        ivBanner.getAdapter().notifyDataSetChanged();
    }

    private void initData() {
        // Both callbacks dismiss the loading dialog, so neither outcome leaves it on screen.
        showLoadingDialog();
        String url = Constants.BASE_VIP + "vip-api/userDeposit/wzLogin";
        mAnchorImpl.getVipClubInfo(url, SignOutUtil.getToken(), SignOutUtil.getUserId(), new OnSuccess(ClubActivity2.this, new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String data) {
                dismissLoadingDialog();
                ClubBean clubBean = GsonTool.json2Bean(data, new TypeToken<ClubBean>() {}.getType());
                if (clubBean.isSuccess()) {
                    // A success response with a null or empty level list does nothing: no data is
                    // kept and the page stays unbuilt.
                    if (clubBean.getData() != null && clubBean.getData().getVipLists() != null && clubBean.getData().getVipLists().size() > 0) {
                        myLevelData = clubBean.getData();
                        setData();
                        // The grid is filled directly for the starting index instead of waiting
                        // for a banner page change.
                        updateClubView(myLevelData.getCurrentIndex(), myLevelData.getVipLists().get(myLevelData.getCurrentIndex()));
                    }
                } else {
                    Toast.makeText(ClubActivity2.this, clubBean.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFault(String error) {
                Log.i("Tag", "Error-->" + error);
                dismissLoadingDialog();
            }
        }));

    }

    /**
     * Switches the header actions from the membership flags, then swaps the grid contents; an
     * empty list keeps the previous grid.
     */
    private void updateClubView(int position, List<ClubBean.VipInterestsResultsBean> vipInfo) {
        if (vipInfo == null) {
            return;
        }
        //是否已加入VIP
        boolean isWeWinUser = myLevelData.getJoinVip() > 0;
        // A joinVip above 0 hides the assistant icon and shows the handle button; 0 or below does
        // the opposite.
        iv_assistant.setVisibility(isWeWinUser ? View.GONE : View.VISIBLE);
        sv_handle.setVisibility(isWeWinUser ? View.VISIBLE : View.GONE);
        // A gashaponGameShow of 0 hides the record card; any other value shows it.
        cv_record.setVisibility(myLevelData.getGashaponGameShow() == 0 ? View.GONE : View.VISIBLE);
        tvLable.setText("俱乐部会员尊享权益");
        if (vipInfo != null && vipInfo.size() > 0) {
            ((ClubAdapter) (recyclerview.getAdapter())).setNewData(vipInfo);
        }
    }

    /**
     * Grid cell for one interest: icon, title, optional tip text and a background chosen by the
     * item's show flag.
     */
    class ClubAdapter extends BaseQuickAdapter<ClubBean.VipInterestsResultsBean, BaseViewHolder> {

        public ClubAdapter() {
            super(R.layout.item_club, new ArrayList<>());
        }

        @Override
        protected void convert(BaseViewHolder helper, ClubBean.VipInterestsResultsBean item) {
            if (item == null) {
                return;
            }
            GlideEngine.getInstance().loadImage(item.getLogoUrl(), (ImageView) helper.getView(R.id.ivIcon));
            final String title = item.getTitle();
            if (!TextUtils.isEmpty(title)) {
                // Titles over six characters get a line break after the fourth: ABCDEFGH shows as
                // ABCD above EFGH. Six or fewer stay on one line, and an empty title leaves the
                // cell's earlier text.
                if (title.length() > 6) {
                    StringBuilder sb = new StringBuilder(title);
                    sb.insert(4, "\n");
                    helper.setText(R.id.tvTitle, sb.toString());
                } else {
                    helper.setText(R.id.tvTitle, title);
                }
            }
            final String description = item.getDetail();
            boolean isEmpty = TextUtils.isEmpty(description);
            // The tip view shows only when the detail text is non-empty, and the text is set only
            // in that case.
            helper.setGone(R.id.tvTips, !isEmpty);
            if (!isEmpty)
                helper.setText(R.id.tvTips, item.getDetail());
            ImageView ivBg = (ImageView) helper.getView(R.id.ivBg);
            // A show value of 1 picks the selected background; any other value, including 0, picks
            // the unselected one.
            if (item.getShow() == 1) {
                ivBg.setImageResource(R.mipmap.select_bg);
            } else {
                ivBg.setImageResource(R.mipmap.un_select_bg);
            }
        }
    }

    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.sv_active:
                startActivity(new Intent(ClubActivity2.this, VipActivity2.class));
                break;
            case R.id.sv_handle:
                // A user who is not logged in goes to login and the exchange center is skipped;
                // otherwise it opens with the user id passed under the anchorId key.
                if (!SignOutUtil.getIsLogin()) {
                    IntentStart.star(ClubActivity2.this, LoginActivity.class);
                    return;
                }
                Intent intent_vip = new Intent(ClubActivity2.this, ExchangeCenterActivity.class);
                intent_vip.putExtra("anchorId", SignOutUtil.getUserId());
                startActivity(intent_vip);
                break;
            case R.id.iv_assistant:
                //跳转联系会员中心
                IntentStart.star(ClubActivity2.this, CallCenterActivity.class);
                break;
            case R.id.cv_record:
                //如果有gashaponGameUrl地址，直接打开URL，否则提示所需的vip权限或俱乐部等级
                if (!TextUtils.isEmpty(myLevelData.getGashaponGameUrl())) {
                    Bundle bundle2 = new Bundle();
                    bundle2.putString("title", "");
                    bundle2.putString("url", myLevelData.getGashaponGameUrl());
                    IntentStart.star(ClubActivity2.this, HtmlActivity.class, bundle2);
                    return;
                }
                //提示要开通俱乐部
                if (myLevelData.getJoinVip() == 0) {
                    showTipDialog("需要开通VIP俱乐部才能游戏~");
                    return;
                }
                //提示要达到的等级
                if (!TextUtils.isEmpty(myLevelData.getGashaponCanNotPlayGameTitle())) {
                    showTipDialog("需要达到" + myLevelData.getGashaponCanNotPlayGameTitle());
                    return;
                }
                // Reached only when there is no URL, the user has joined and no level title came
                // back, so the generic tip is the last fallback; the URL check runs first, so a
                // URL always wins over these tips.
                showTipDialog("需要达到更高等级才能游戏~");
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_role:
                Bundle bundle = new Bundle();
                // The rules page address is BASE_URL_H5 followed by viprule, opened in
                // HtmlActivity with its own title.
                bundle.putString("url", Constants.BASE_URL_H5 + "viprule");
                bundle.putString("title", "VIP规则");
                IntentStart.star(ClubActivity2.this, HtmlActivity.class, bundle);
                break;
            default:
                break;
        }
    }

    /**
     * The dialog is built once and shows each call's message. Its positive button opens the call
     * center.
     */
    private void showTipDialog(String des) {
        if (openVipDialog == null) {
            openVipDialog = new OpenVipDialog(ClubActivity2.this);
            // The title and listener are set only on this first build; later calls reuse the same
            // dialog.
            openVipDialog.setTitle("温馨提示").setMessage(des).setOnClickBottomListener(new OpenVipDialog.OnClickBottomListener() {
                @Override
                public void onPositiveClick() {
                    IntentStart.star(ClubActivity2.this, CallCenterActivity.class);
                }

                @Override
                public void onNegativeClick() {

                }
            });
        }
        // Runs on every call because the builder chain above runs once; without it later tips
        // would keep the first message.
        openVipDialog.setMessage(des);
        openVipDialog.show();
    }
}
