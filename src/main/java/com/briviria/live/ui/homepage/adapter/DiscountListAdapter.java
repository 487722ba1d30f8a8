/*
 * Shows VipBean activity entries as a picture with a title, in a four-column vertical staggered
 * grid that initRecyclerView attaches to a given RecyclerView. Clicks on a row's item view are
 * only registered here. Whoever sets the item-child click listener decides what a click does.
 */
package com.briviria.live.ui.homepage.adapter;

import android.content.Context;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briviria.live.R;
import com.briviria.live.ui.myaccount.bean.VipBean;

import java.util.List;

public class DiscountListAdapter extends BaseQuickAdapter<VipBean.ActivityBean, BaseViewHolder> {

    private Context mContext;

    public DiscountListAdapter(List<VipBean.ActivityBean> data, Context context) {
        super(R.layout.item_discount, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, VipBean.ActivityBean item) {
        // Null entries in the list are skipped instead of being dereferenced.
        if (item == null) return;
        // Shows the placeholder while the activity image loads.
        Glide.with(mContext)
                .load(item.getImgUrl())
                .apply(new RequestOptions().placeholder(R.mipmap.icon_placeholder))
                .into((ImageView) helper.getView(R.id.iv_icon));
        helper.setText(R.id.tv_title, item.getActivityName());
        helper.addOnClickListener(R.id.item);
    }

    public void initRecyclerView(RecyclerView viewById) {
        initRecyclerView(viewById, false);
    }

    /**
     * Sets the layout manager before the adapter, so the four-column grid is in place when the
     * first rows are laid out.
     */
    public void initRecyclerView(RecyclerView viewById, boolean isMall) {


        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL);
        viewById.setLayoutManager(layoutManager);
        viewById.setAdapter(this);

    }
}
