/*
 * Shows recommended goods as image tiles with a price line and opens the mall page for a goods id
 * when a tile is tapped. initRecyclerView lays the tiles out in a four-column vertical staggered
 * grid and attaches this adapter to the given RecyclerView.
 */
package com.briviria.live.ui.homepage.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briviria.live.R;
import com.briviria.live.modle.HotGoodsInfoBean;
import com.briviria.live.utils.ClickUtil;
import com.briviria.live.utils.GlideUtil;
import com.briviria.live.utils.IntentStart;

import java.util.List;

public class RecommendGoodsListAdapter extends BaseQuickAdapter<HotGoodsInfoBean, BaseViewHolder> {


    public RecommendGoodsListAdapter(List<HotGoodsInfoBean> data) {
        super(R.layout.item_recommend_goods, data);
        // The tap proceeds only when ClickUtil.hasExecute() returns true. mContext is cast to
        // Activity, so the hosting RecyclerView must sit in an Activity context or the cast
        // throws.
        setOnItemClickListener((adapter, view, position) -> {
            if (!ClickUtil.hasExecute()) return;
            final View ig_iv = view.findViewById(R.id.ig_iv);
            IntentStart.toHtmlMall((Activity) mContext, getItem(position).getGoodsId() + "");
        });
        setOnItemChildClickListener((adapter, view, position) -> {

        });
    }

    @Override
    protected void convert(BaseViewHolder helper, HotGoodsInfoBean item) {
        View ig_layout_empty = helper.getView(R.id.ig_layout_empty);
        ImageView ig_iv_goods_statue = helper.getView(R.id.ig_iv_goods_statue);
        ImageView ig_iv_goods_flag = helper.getView(R.id.ig_iv_goods_flag);
        ImageView ig_iv = helper.getView(R.id.ig_iv);
        // The image loads through GlideUtil with icon_placeholder as the placeholder resource.
        GlideUtil.setImg(mContext, item.getGoodsImages(), ig_iv, R.mipmap.icon_placeholder);
        // The price is formatted with String.format, for example a unit price of 30 shows "30 宝石".
        helper.setText(R.id.tv_price, String.format("%s 宝石", item.getUnitPrice()));
    }

    public void initRecyclerView(RecyclerView recyclerView) {
        initRecyclerView(recyclerView, false);
    }

    /**
     * Each call installs a new StaggeredGridLayoutManager with 4 spans and makes this adapter the
     * view's adapter. The one-argument overload delegates here with false.
     */
    public void initRecyclerView(RecyclerView recyclerView, boolean showDeliver) {
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(staggeredGridLayoutManager);
        recyclerView.setAdapter(this);
    }

}
