/*
 * Shows games as square covers with names, each sized to a fifth of the screen width after a fixed
 * margin. A tap on any row runs the listener set in the constructor. That listener sends
 * logged-out users to LoginActivity. Otherwise it opens HtmlGameActivity with the game name and a
 * URL carrying token, source flag, appId and environment, then records a "welfare_game" analytics
 * event.
 */
package com.briviria.live.ui.homepage.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.briviria.live.R;
import com.briviria.live.modle.FishEggBean;
import com.briviria.live.ui.activity.HtmlGameActivity;
import com.briviria.live.ui.activity.login.LoginActivity;
import com.briviria.live.utils.Constants;
import com.briviria.live.utils.GlideUtil;
import com.briviria.live.utils.IntentStart;
import com.briviria.live.utils.ScreenUtils;
import com.briviria.live.utils.SignOutUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class GemGameListAdapter extends BaseQuickAdapter<FishEggBean.GameBean, BaseViewHolder> {

    private Context context;
    /**
     * Cover side length in pixels, computed once in the constructor; a later rotation or size
     * change does not update it.
     */
    private int itemWidth;

    public GemGameListAdapter(Context context, List<FishEggBean.GameBean> data) {
        super(R.layout.item_gem_game, data);
        this.context = context;
        // Example: a 1080 px wide screen at 3x density gives 60dp = 180 px, so (1080 - 180) / 5 =
        // 180 px per cover.
        itemWidth = (ScreenUtils.getScreenWidth(context) - SizeUtils.dp2px(60)) / 5;
        this.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                FishEggBean.GameBean item = getItem(position);
                // getItem yields null for an out-of-range position, and such a tap is dropped.
                if (item == null) return;
                if (!SignOutUtil.getIsLogin()) {
                    Intent intent = new Intent(GemGameListAdapter.this.context, LoginActivity.class);
                    mContext.startActivity(intent);
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("title", item.getGameName());
                String url = item.getGameUrl() + "?token=" + SignOutUtil.getToken() + "&sourceFlag=" + 8 + "&appId=" + item.getAppId() + "&env=" + Constants.getEvn();
                bundle.putString("url", url);
                IntentStart.star(GemGameListAdapter.this.context, HtmlGameActivity.class, bundle);
                // Logged only on the logged-in path, after the game screen has been started,
                // because the login branch returns before this line.
                MobclickAgent.onEvent(GemGameListAdapter.this.context, "welfare_game");
            }
        });
    }

    @Override
    protected void convert(BaseViewHolder helper, FishEggBean.GameBean item) {
        RoundedImageView ivCover = helper.getView(R.id.iv_cover);
        // New square params are set on every bind, forcing the cover to itemWidth on both sides.
        // Because they are LinearLayout params, the cover's parent in the row layout has to be a
        // LinearLayout.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(itemWidth, itemWidth);
        ivCover.setLayoutParams(layoutParams);
        GlideUtil.setImg(context, item.getGameIco(), ivCover, R.mipmap.icon_placeholder);
        helper.setText(R.id.tv_name, item.getGameName());
    }

}
