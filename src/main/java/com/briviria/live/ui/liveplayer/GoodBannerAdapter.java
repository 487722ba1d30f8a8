/*
 * Feeds a goods carousel: each page inflates item_good_banner and shows the commodity name, its
 * price followed by 宝石, and its image loaded through Glide with icon_avatar as placeholder;
 * tapping the exchange button opens the mall page for that commodity id.
 */
package com.briviria.live.ui.liveplayer;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.briviria.live.R;
import com.briviria.live.modle.GoodsListInfo;
import com.briviria.live.utils.IntentStart;
import com.sunsta.bear.engine.GlideEngine;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.util.BannerUtils;

import java.util.List;

public class GoodBannerAdapter extends BannerAdapter<GoodsListInfo, GoodBannerAdapter.GoodBannerHolder> {

    public GoodBannerAdapter(List<GoodsListInfo> datas) {
        super(datas);
    }

    @Override
    public GoodBannerHolder onCreateHolder(ViewGroup parent, int viewType) {

        return new GoodBannerHolder(BannerUtils.getView(parent, R.layout.item_good_banner));
    }

    @Override
    public void onBindView(GoodBannerHolder holder, GoodsListInfo data, int position, int size) {
        holder.tvName.setText(data.getCommodityName());
        holder.tvPrice.setText(String.format("%s 宝石", data.getUnitPrice()));
        GlideEngine.getInstance().loadImage(data.getCommodityImgUrl(), R.mipmap.icon_avatar, holder.ivGood);
        holder.tvExchange.setOnClickListener(v -> {
            IntentStart.toHtmlMall(v.getContext(), data.getCommodityId());
        });


    }

    /**
     * Looks up the four views once per inflated page so binding only sets their contents.
     */
    class GoodBannerHolder extends RecyclerView.ViewHolder {

        public ImageView ivGood;
        public TextView tvName, tvPrice, tvExchange;

        public GoodBannerHolder(View view) {
            super(view);
            ivGood = view.findViewById(R.id.iv_good);
            tvName = view.findViewById(R.id.tv_name);
            tvPrice = view.findViewById(R.id.tv_price);
            tvExchange = view.findViewById(R.id.tv_exchange);
        }
    }

}
