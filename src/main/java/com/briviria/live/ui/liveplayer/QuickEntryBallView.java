/*
 * Shows a horizontal row of round quick-entry images and reports taps to a listener. setItemList
 * copies the given entries into the adapter's backing list, drops those with rule type 4 and
 * rebinds the rows. A tap passes both the position and the entry, taken from that same list, to
 * the listener.
 */
package com.briviria.live.ui.liveplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briviria.live.R;
import com.briviria.live.modle.response.QuickEntryBall;
import com.briviria.live.utils.GlideUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

public class QuickEntryBallView extends RelativeLayout {
    RecyclerView recyclerView;
    private Context mContext;
    private QuickEntryBallListener mListener;
    private BaseQuickAdapter adapter;
    /**
     * Backing list handed to the adapter when it is built; it is refilled in place so the adapter
     * keeps using the same list.
     */
    private List<QuickEntryBall> itemList = new ArrayList<>();

    public QuickEntryBallView(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    public QuickEntryBallView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    private void initView() {
        View.inflate(mContext, R.layout.quick_entry_ball_view, this);
        ButterKnife.inject(this);
        initAdapter();
    }

    public QuickEntryBallView setItemList(List<QuickEntryBall> data) {
        // The list ends up holding data four times in a row. For example, three entries of which
        // one has rule type 4 become twelve entries, and eight remain after the filter.
        itemList.clear();
        itemList.addAll(data);
        itemList.addAll(data);
        itemList.addAll(data);
        itemList.addAll(data);
        // Removing through the iterator avoids the ConcurrentModificationException that calling
        // list.remove inside a for-each loop would raise.
        ListIterator lit = itemList.listIterator();
        while (lit.hasNext()) {
            QuickEntryBall qe = (QuickEntryBall) lit.next();
            if (qe.getBallRuleType() == 4) {
                lit.remove();
            }
        }
        adapter.notifyDataSetChanged();
        return this;
    }

    private void initAdapter() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new BaseQuickAdapter<QuickEntryBall, BaseViewHolder>(R.layout.item_quick_entry_ball, itemList) {
            @Override
            protected void convert(BaseViewHolder helper, QuickEntryBall item) {
                GlideUtil.showNetCircleImg(mContext, item.getBallImgUrl(), (ImageView) helper.getView(R.id.menuImage));
            }
        };
        recyclerView.setAdapter(adapter);
        // position indexes the filtered list, so the repeated copies of one entry report different
        // positions.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            if (mListener != null) {
                mListener.onQuickEntryBallClick(position, itemList.get(position));
            }
        });
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Nulls recyclerView; the view must not be used after detach unless it is injected again.
        ButterKnife.reset(this);
    }

    public void setQuickEntryBallListener(QuickEntryBallListener mListener) {
        this.mListener = mListener;
    }

    public interface QuickEntryBallListener {
        void onQuickEntryBallClick(int position, QuickEntryBall item);
    }


}
