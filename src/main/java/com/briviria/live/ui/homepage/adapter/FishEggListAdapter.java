/*
 * Lists games with an icon and a name, and starts a game when its start button is tapped. The
 * click listener set in the constructor sends users who are not logged in to LoginActivity. For
 * logged-in users it opens HtmlGameActivity, with the game name as title and a URL built from the
 * game address plus the session token, a source flag, the game's appId and the environment from
 * Constants.
 */
package com.briviria.live.ui.homepage.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briviria.live.R;
import com.briviria.live.modle.FishEggBean;
import com.briviria.live.ui.activity.HtmlGameActivity;
import com.briviria.live.ui.activity.login.LoginActivity;
import com.briviria.live.utils.Constants;
import com.briviria.live.utils.GlideUtil;
import com.briviria.live.utils.IntentStart;
import com.briviria.live.utils.SignOutUtil;

import java.util.List;

public class FishEggListAdapter extends BaseQuickAdapter<FishEggBean.GameBean, BaseViewHolder> {

    public FishEggListAdapter(List<FishEggBean.GameBean> data) {
        super(R.layout.item_fish_egg, data);
        this.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                FishEggBean.GameBean item = getItem(position);
                // getItem returns null for positions outside the data, so a click on a stale
                // position is ignored.
                if (item == null) return;
                if (!SignOutUtil.getIsLogin()) {
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    mContext.startActivity(intent);
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("title", item.getGameName());
                // The query begins with "?", so the game address must carry no parameters of its
                // own. For example, address g, token t and appId 5 give
                // g?token=t&sourceFlag=8&appId=5&env= followed by the environment value.
                String url = item.getGameUrl() + "?token=" + SignOutUtil.getToken() + "&sourceFlag=" + 8 + "&appId=" + item.getAppId() + "&env=" + Constants.getEvn();
                bundle.putString("url", url);
                IntentStart.star(mContext, HtmlGameActivity.class, bundle);
            }
        });
    }

    @Override
    protected void convert(BaseViewHolder helper, FishEggBean.GameBean item) {
        ImageView ivCover = helper.getView(R.id.iv_cover);
        GlideUtil.setImg(mContext, item.getGameIco(), ivCover, R.mipmap.icon_placeholder);
        helper.setText(R.id.tv_name, item.getGameName());
        // Only the start button is registered as a click source, so tapping elsewhere on the row
        // does not launch the game.
        helper.addOnClickListener(R.id.tv_start);
    }

}
