/*
 * Shows one club level per banner page, keyed by the holder's position, against the single user
 * record given at construction. Binding goes through showInfoByMyData. It first names the level
 * and shows its privilege count. It then fills one of three layouts: the user's current level with
 * a deposit progress bar, a level the user is above, or a level not yet reached. Every page then
 * gets a background image chosen by position.
 */
package com.briviria.live.ui.myaccount.newclub;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.briviria.live.R;
import com.briviria.live.ui.myaccount.bean.ClubBean;
import com.briviria.live.ui.widget.ShapeView;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.util.BannerUtils;

import java.util.List;

public class TopVipInfoAdapter extends BannerAdapter<List<ClubBean.VipInterestsResultsBean>, TopVipInfoAdapter.BannerHolder> {
    /**
     * Shared by every page; supplies the current index, the deposit figures, the level titles and
     * the per-level privilege counts.
     */
    private ClubBean.ClubInfoBean myVipInfo;

    public TopVipInfoAdapter(List<List<ClubBean.VipInterestsResultsBean>> datas,  ClubBean.ClubInfoBean myVipInfo) {
        super(datas);
        this.myVipInfo = myVipInfo;
    }

    @Override
    public BannerHolder onCreateHolder(ViewGroup parent, int viewType) {
        // Inflates item_vipinfo into the banner's parent and wraps it so the holder looks up its
        // views once.
        View view = BannerUtils.getView(parent, R.layout.item_vipinfo);
        return new BannerHolder(view);
    }

    @Override
    public void onBindView(BannerHolder bannerHolder, List<ClubBean.VipInterestsResultsBean> data, int position, int size) {
        showInfoByMyData(data, bannerHolder);
    }

    /**
     * Position comes from the holder and also indexes getVipPrivileges(), so that array needs an
     * entry for every page position. Fields that only the current-level branch fills are cleared
     * in the other two branches, because recycled holders keep text from earlier binds.
     */
    public void showInfoByMyData(List<ClubBean.VipInterestsResultsBean> data, BannerHolder holder) {
        int position = holder.getAdapterPosition();
        holder.tv_club_name.setText(getLevelFullNameByPosition(position));
        // Example: a privilege count of 8 gives "8项尊贵特权持有中".
        holder.tv_club_des.setText(String.format("%s项尊贵特权持有中", myVipInfo.getVipPrivileges()[position]));
        // Compares the page with the user's current index: equal means the current level, lower
        // means a level the user is above, higher means a level not yet reached.
        if (position == myVipInfo.getCurrentIndex()) {

            holder.tv_level_tip.setText("当前等级");
            holder.tv_level_tip2.setText("");
            holder.tv_value.setText(myVipInfo.getDepositNums() + "");
            holder.tv_cur_level.setText(myVipInfo.getLevelGradeTitle());
            holder.ll_progress.setVisibility(View.VISIBLE);
            // Max is the next level's deposit and progress is the deposit so far, so 300 of 1000
            // fills 30 percent of the bar.
            holder.progress.setMax(myVipInfo.getNextLevelDeposit());
            holder.progress.setProgress(myVipInfo.getDepositNums());
            // Recolors layer 0 of the progress drawable, so that drawable must be a LayerDrawable
            // whose first layer is a GradientDrawable, or the casts throw.
            GradientDrawable progressDrawable = (GradientDrawable) ((LayerDrawable) holder.progress.getProgressDrawable()).getDrawable(0);
            int color;
            // Positions 0, 3 and 4 each get their own color and every other position shares one.
            // The color is applied to the progress layer, the circle background view and the
            // ShapeView alike.
            if (position == 3) {
                color = Color.parseColor("#77533D");
            } else if (position == 4) {
                color = Color.parseColor("#EF9C54");
            } else if (position == 0) {
                color = Color.parseColor("#55ffffff");
            } else {
                color = Color.parseColor("#6E59D8");
            }
            progressDrawable.setColor(color);
            holder.circleBg.setBackgroundColor(color);
            holder.sv_circle.setShapeSolidColor(color).setUseShape();
            // Position 7, the last name in getLevelFullNameByPosition, shows no next-level title
            // and hides the circle.
            if (position == 7) {
                holder.tv_next_level.setText("");
                holder.sv_circle.setVisibility(View.GONE);
            } else {
                holder.tv_next_level.setText(myVipInfo.getNextLevelGradeTitle());
            }
            // Position 0 overrides the texts set above: the description becomes the not-joined
            // message and the figures are blanked, while the colored progress row stays visible.
            if (position == 0) {
                holder.tv_club_des.setText("你还未加入VIP俱乐部");
                holder.tv_value.setText("");
                holder.tv_cur_level.setText("");
                holder.tv_next_level.setText("");
            }

        } else if (position < myVipInfo.getCurrentIndex()) {
            holder.tv_level_tip.setText("");
            holder.tv_level_tip2.setText("当前高于该等级");
            holder.tv_value.setText("");
            holder.tv_cur_level.setText("");
            holder.tv_next_level.setText("");
            // INVISIBLE, unlike GONE, keeps the progress row's space in the layout.
            holder.ll_progress.setVisibility(View.INVISIBLE);
        } else {
            holder.tv_level_tip.setText("");
            holder.tv_level_tip2.setText("暂未达到该等级");
            holder.tv_value.setText("");
            holder.tv_cur_level.setText("");
            holder.tv_next_level.setText("");
            holder.ll_progress.setVisibility(View.INVISIBLE);
        }

        // Positions 1 and 2 each have their own image and 3 through 7 share one. Position 0 and
        // any other value get the not-joined background.
        switch (position) {
            case 1:
                holder.ivBg.setImageResource(R.mipmap.club_level2_bg);
                break;
            case 2:
                holder.ivBg.setImageResource(R.mipmap.club_level1_bg);
                break;
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
                holder.ivBg.setImageResource(R.mipmap.club_level3_bg);
                break;
            case 0:
            default:
                holder.ivBg.setImageResource(R.mipmap.un_join_club_bg);
                break;
        }
    }

    /**
     * Position 0 and any out-of-range position give an empty string, which leaves the name line
     * blank.
     */
    public String getLevelFullNameByPosition(int position) {
        switch (position) {
            case 1:
                return "荣耀俱乐部";
            case 2:
                return "皇冠俱乐部";
            case 3:
                return "至尊俱乐部LV1";
            case 4:
                return "至尊俱乐部LV2";
            case 5:
                return "至尊俱乐部LV3";
            case 6:
                return "至尊俱乐部LV4";
            case 7:
                return "至尊俱乐部LV5";
            case 0:
            default:
                return "";
        }
    }

    /**
     * circleBg is bound to the view whose id is "view"; ll_progress is the only field that is not
     * final.
     */
    public static class BannerHolder extends RecyclerView.ViewHolder {
        public final ImageView ivBg;
        public final TextView tv_level_tip;
        public final TextView tv_club_name;
        public final TextView tv_club_des;
        public final TextView tv_level_tip2;
        public final TextView tv_cur_level;
        public final TextView tv_value;
        public final TextView tv_next_level;
        public final ShapeView sv_circle;
        public final View circleBg;
        public LinearLayout ll_progress;
        public final ProgressBar progress;

        BannerHolder(View view) {
            super(view);
            ivBg = view.findViewById(R.id.ivBg);
            tv_level_tip = view.findViewById(R.id.tv_level_tip);
            tv_club_name = view.findViewById(R.id.tv_club_name);
            tv_club_des = view.findViewById(R.id.tv_club_des);
            tv_level_tip2 = view.findViewById(R.id.tv_level_tip2);
            tv_cur_level = view.findViewById(R.id.tv_cur_level);
            tv_value = view.findViewById(R.id.tv_value);
            tv_next_level = view.findViewById(R.id.tv_next_level);
            sv_circle = view.findViewById(R.id.sv_circle);
            circleBg = view.findViewById(R.id.view);
            ll_progress = view.findViewById(R.id.ll_progress);
            progress = view.findViewById(R.id.progress);
        }
    }
}
