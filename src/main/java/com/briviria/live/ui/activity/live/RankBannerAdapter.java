/*
 * Feeds a carousel of ranking pages, where each page receives one List of AnthorBannerItem,
 * inflates anthor_banner_item, picks a background by the page position and fills a three-column
 * grid through AnthorBannerRecycleviewAdapter. Tapping any cell in a page opens
 * AnthorRankListActivity with the type reported by that page's grid adapter, so which cell was
 * tapped never changes the destination.
 */
package com.briviria.live.ui.activity.live;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.briviria.live.R;
import com.briviria.live.ui.activity.live.bean.AnthorBannerItem;
import com.briviria.live.ui.activity.ranking.AnthorRankListActivity;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.util.BannerUtils;

import java.util.List;

public class RankBannerAdapter extends BannerAdapter<List<AnthorBannerItem>, RankBannerAdapter.RankBannerHolder> {

    /**
     * Used to build each page's GridLayoutManager and grid adapter, and to start the ranking
     * activity from a click.
     */
    Context context;

    public RankBannerAdapter(List<List<AnthorBannerItem>> datas, Context context) {
        super(datas);
        this.context = context;
    }

    @Override
    public RankBannerHolder onCreateHolder(ViewGroup parent, int viewType) {
        View view = BannerUtils.getView(parent, R.layout.anthor_banner_item);
        return new RankBannerHolder(view);
    }

    @Override
    public void onBindView(RankBannerHolder holder, List<AnthorBannerItem> data, int position, int size) {
        // Page 0: fans ranking, page 1: gift ranking, otherwise: team ranking
        if(position == 0) {
            holder.rootView.setBackgroundResource(R.drawable.anthor_rank_fans);
        } else if(position == 1) {
            holder.rootView.setBackgroundResource(R.drawable.anthor_rank_gift);
        } else {
            holder.rootView.setBackgroundResource(R.drawable.anthor_rank_team);
        }
        RecyclerView rvRecycleView = holder.rvRecycleView;
        // Every bind sets a fresh layout manager and adapter, so a recycled holder shows only the
        // data of the page now being bound.
        rvRecycleView.setLayoutManager(new GridLayoutManager(context, 3));

        AnthorBannerRecycleviewAdapter recycleviewAdapter = new AnthorBannerRecycleviewAdapter(data, context, position);
        rvRecycleView.setAdapter(recycleviewAdapter);

        recycleviewAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // The listener's position parameter shadows the page position and is not read; the
                // destination depends only on getType() of this page's grid adapter.
                AnthorRankListActivity.start(context, recycleviewAdapter.getType());
            }
        });
    }

    public static class RankBannerHolder extends RecyclerView.ViewHolder {
        public RecyclerView rvRecycleView;
        public View rootView;

        RankBannerHolder(View view) {
            super(view);
            rvRecycleView = (RecyclerView) view.findViewById(R.id.rvRecycleView);
            rootView = view.findViewById(R.id.llyRoot);
        }
    }
}
