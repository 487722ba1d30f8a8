/*
 * Shows the user's club membership screen. It has a grid of perks, the member's level with a
 * deposit progress bar, and buttons that open other screens. init builds a four-column grid backed
 * by mDatas and then requests club info. On success, the response is parsed into a ClubBean and
 * updateClubView sets the views by membership and level, refills the grid and colours the bar
 * through changeColor. updateClubView also stores the game link that a later cv_record tap opens.
 * Every bound tap arrives at onViewClick, which dispatches on view id. The view fields have no
 * assignment here; ClubActivity$$ViewInjector sets them.
 */
package com.briviria.live.ui.myaccount.club;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.reflect.TypeToken;
import com.briviria.live.R;
import com.briviria.live.base.BaseActivity;
import com.briviria.live.modle.OnSuccess;
import com.briviria.live.newtwork.AnchorImpl;
import com.briviria.live.ui.activity.HtmlActivity;
import com.briviria.live.ui.activity.login.LoginActivity;
import com.briviria.live.ui.liveplayer.CallCenterActivity;
import com.briviria.live.ui.myaccount.ExchangeCenterActivity;
import com.briviria.live.ui.myaccount.bean.ClubBean;
import com.briviria.live.ui.widget.ShapeView;
import com.briviria.live.utils.Constants;
import com.briviria.live.utils.GsonTool;
import com.briviria.live.utils.IntentStart;
import com.briviria.live.utils.SignOutUtil;
import com.sunsta.bear.engine.GlideEngine;
import com.sunsta.bear.immersion.ImmersiveManage;

import java.util.ArrayList;
import java.util.List;

public class ClubActivity extends BaseActivity {
    RecyclerView recyclerview;
    ImageView ivBg;
    ConstraintLayout clContainer;
    TextView tv_club_name;
    TextView tv_club_des;
    LinearLayout ll_progress_des;
    ProgressBar progress;
    TextView tv_cur_level;
    TextView tv_value;
    TextView tv_next_level;
    TextView tvLable;
    /**
     * A plain View whose background changeColor tints with the level colour.
     */
    View view;
    ShapeView sv_circle;
    ShapeView sv_handle;
    ImageView iv_assistant;
    CardView cv_record;

    /**
     * The adapter is handed this list when it is built. updateClubView clears and refills this
     * same instance.
     */
    private List<ClubBean.VipInterestsResultsBean> mDatas = new ArrayList<>();
    private BaseQuickAdapter adapter;
    private AnchorImpl mAnchorImpl = new AnchorImpl();

    /**
     * Set only by a successful load of a member's info. Until then it is null, so cv_record taps
     * open nothing.
     */
    private String gashaponGameUrl;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_club;
    }

    @Override
    protected void init() {
        ImmersiveManage.fitStatusBar(this, false, true);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4, RecyclerView.VERTICAL, false);
        recyclerview.setLayoutManager(gridLayoutManager);

        // Each perk row shows a logo, a title, an optional detail line, and a background chosen by
        // show.
        adapter = new BaseQuickAdapter<ClubBean.VipInterestsResultsBean, BaseViewHolder>(R.layout.item_club,
                mDatas) {
            @Override
            protected void convert(BaseViewHolder helper, ClubBean.VipInterestsResultsBean data) {
                if (data == null) return;
                ImageView ivIcon = helper.getView(R.id.ivIcon);
                GlideEngine.getInstance().loadImage(data.getLogoUrl(), ivIcon);
                String title = data.getTitle();
                if (!TextUtils.isEmpty(title)) {
                    // Titles longer than six characters get a line break after the fourth, so a
                    // seven-character title becomes four characters, a newline and three. Titles
                    // of six or fewer are set unchanged. An empty title sets nothing, so a
                    // recycled row keeps its old text.
                    if (title.length() > 6) {
                        StringBuilder builder = new StringBuilder(title);
                        builder.insert(4, "\n");
                        helper.setText(R.id.tvTitle, builder.toString());
                    } else
                        helper.setText(R.id.tvTitle, title);
                }

                boolean detailEmpty = TextUtils.isEmpty(data.getDetail());
                // setGone takes a visibility flag, so tvTips is shown only when detail is
                // non-empty.
                helper.setGone(R.id.tvTips, !detailEmpty);
                if (!detailEmpty)
                    helper.setText(R.id.tvTips, data.getDetail());

                ImageView ivBg = helper.getView(R.id.ivBg);
                // A show value of 1 selects one background, and any other value, including 0,
                // selects the other. Both branches set an image, so recycled rows never keep a
                // stale one.
                if (data.getShow() == 1)
                    ivBg.setImageResource(R.mipmap.select_bg);
                else
                    ivBg.setImageResource(R.mipmap.un_select_bg);
            }
        };
        recyclerview.setAdapter(adapter);

        // Runs once per init. Nothing here retries after a fault.
        getVipClubInfo();
    }

    private void getVipClubInfo() {
        // Each of the two callbacks dismisses this dialog.
        showLoadingDialog();

        String url = Constants.BASE_VIP + "vip-api/userDeposit/wzLogin";
        mAnchorImpl.getVipClubInfo(url, SignOutUtil.getToken(), SignOutUtil.getUserId(), new OnSuccess(this, new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String dataJson) {
                dismissLoadingDialog();
                // isSuccess chooses between filling the screen and showing the server's message as
                // a short toast.
                ClubBean clubBean = GsonTool.json2Bean(dataJson, new TypeToken<ClubBean>(){}.getType());
                if (clubBean.isSuccess()){
                    updateClubView(clubBean.getData());
                }else{
                    Toast.makeText(ClubActivity.this, clubBean.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
            @Override
            public void onFault(String errorMsg) {
                // A fault is only logged, and the screen keeps its layout defaults.
                Log.i("Tag","Error-->" +errorMsg);
                dismissLoadingDialog();
            }
        }));
    }

    /**
     * Null data leaves every view as it was.
     */
    private void updateClubView(ClubBean.ClubInfoBean data){
        if (data == null) return;
        int clubLevel = data.getLevel();
        int joinVip = data.getJoinVip();
        // joinVip 0 marks a non-member: the assistant icon shows, and sv_handle and the level
        // container are hidden. Any other value flips all three.
        iv_assistant.setVisibility(joinVip == 0? View.VISIBLE : View.GONE);
        sv_handle.setVisibility(joinVip == 0? View.GONE : View.VISIBLE);
        clContainer.setVisibility(joinVip == 0 ? View.GONE : View.VISIBLE);
        // cv_record is hidden only when gashaponGameShow is exactly 0.
        cv_record.setVisibility(data.getGashaponGameShow() == 0?View.GONE : View.VISIBLE);

        // A null or empty perk list keeps the previous rows instead of clearing the grid.
        if (data.getVipInterestsResults()!= null && data.getVipInterestsResults().size()>0){
            mDatas.clear();
            mDatas.addAll(data.getVipInterestsResults());
            // setNewData receives the list the adapter already holds. The clear and addAll above
            // are what change its contents.
            adapter.setNewData(mDatas);
        }
        // Non-members stop here, so the progress bar, the level texts, the colours and
        // gashaponGameUrl are never set for them.
        if (joinVip == 0){  //非会员
            tvLable.setText("荣耀俱乐部会员尊享权益");
            return;
        }
        // The maximum is the next level's deposit and the progress is the current deposit. With
        // 5000 and 1200 the bar is 24 percent full.
        progress.setMax(data.getNextLevelDeposit());
        progress.setProgress(data.getDepositNums());
        // Level -1, level 0 and any level above 0 each pick their own background and label. Any
        // level below -1 takes the not-joined background.
        if (clubLevel >= -1){
            if (clubLevel == -1) {
                ivBg.setImageResource(R.mipmap.club_level1_bg);
                tvLable.setText("荣耀俱乐部会员尊享权益");
            }else if (clubLevel == 0) {
                ivBg.setImageResource(R.mipmap.club_level2_bg);
                tvLable.setText("皇冠俱乐部会员尊享权益");
            }else{
                ivBg.setImageResource(R.mipmap.club_level3_bg);
                tvLable.setText("至尊俱乐部会员尊享权益");
            }
        }
        else{
            ivBg.setImageResource(R.mipmap.un_join_club_bg);
            tvLable.setText("荣耀俱乐部会员尊享权益");
        }
        // changeColor uses its own mapping: only levels 1 and 2 get their own colours, so -1, 0
        // and every other level share the third.
        changeColor(clubLevel);

        tv_cur_level.setText(data.getLevelGradeTitle());
        // When the next level equals the current one, the next-level title and the circle marker
        // are hidden and the title text is not set.
        if (clubLevel == data.getNextLevel()){
            tv_next_level.setVisibility(View.GONE);
            sv_circle.setVisibility(View.GONE);
        }else
            tv_next_level.setText(data.getNextLevelGradeTitle());
        // Appending an empty string turns the int deposit into text.
        tv_value.setText(data.getDepositNums()+"");
        // privilegeNum is formatted with %s, so its string form comes before the fixed suffix.
        tv_club_des.setText(String.format("%s项尊贵特权持有中",data.getPrivilegeNum()));
        tv_club_name.setText(data.getFullGradeTitle());

        gashaponGameUrl = data.getGashaponGameUrl();
    }

    /**
     * Tints three views with one colour: the first layer of the progress drawable, the plain view
     * and the circle marker. The casts require the progress drawable to be a LayerDrawable whose
     * layer 0 is a GradientDrawable. Any other drawable throws ClassCastException.
     */
    private void changeColor(int clubLevel) {
        GradientDrawable drawable = (GradientDrawable) ((LayerDrawable) progress.getProgressDrawable()).getDrawable(0);
        int color;
        if (clubLevel == 1) color = Color.parseColor("#77533D");
        else if (clubLevel == 2) color = Color.parseColor("#EF9C54");
        else color = Color.parseColor("#6E59D8");
        drawable.setColor(color);
        view.setBackgroundColor(color);
        sv_circle.setShapeSolidColor(color).setUseShape();
    }

    /**
     * Shared click handler for the six bound views. An id not listed here matches no case and does
     * nothing.
     */
    public void onViewClick(View view){
        switch (view.getId()){
            case R.id.iv_back:
                finish();
                break;
            case R.id.sv_active:
                startActivity(new Intent(ClubActivity.this, VipActivity.class));
                break;
            case R.id.sv_handle:
                // A logged-out user goes to login instead. A logged-in user opens the exchange
                // centre with their own user id under anchorId.
                if (!SignOutUtil.getIsLogin()) {
                    IntentStart.star(this, LoginActivity.class);
                } else {
                    Intent intent = new Intent(ClubActivity.this, ExchangeCenterActivity.class);
                    intent.putExtra("anchorId", SignOutUtil.getUserId());
                    startActivity(intent);
                }
                break;
            case R.id.iv_assistant:
                IntentStart.star(ClubActivity.this, CallCenterActivity.class);
                break;
            case R.id.cv_record:
                // The game page opens only after a link has been stored, and its title is passed
                // empty.
                if (!TextUtils.isEmpty(gashaponGameUrl)){
                    Bundle bundle = new Bundle();
                    bundle.putString("title","");
                    bundle.putString("url",gashaponGameUrl);
                    IntentStart.star(this, HtmlActivity.class,bundle);
                }
                break;
            case R.id.tv_role:
                // Shows the role dialog in the support fragment manager under a fixed tag.
                RoleDialog.newInstance().show(getSupportFragmentManager(),"role_dialog");
                break;
        }

    }
}
