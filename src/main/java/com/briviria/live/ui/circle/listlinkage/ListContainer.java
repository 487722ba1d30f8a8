/*
 * Links two side-by-side lists: a category column driven by TypeAdapter and a content list driven
 * by CircleGroupAdapter. Tapping a category scrolls the content so that category's first row
 * reaches the top, and scrolling the content highlights the category of the row at its top. A long
 * jump is done in two steps that share the index and move fields: the row is first brought on
 * screen, then the scroll listener aligns it to the top. Only the two-argument constructor
 * inflates the layout, and initAdapter must run before setData or any category tap because it
 * creates the content adapter and the scroll listener.
 */
package com.briviria.live.ui.circle.listlinkage;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.example.jasonutil.util.ScreenTools;
import com.briviria.live.R;
import com.briviria.live.modle.response.CircleListResp;
import com.briviria.live.ui.circle.CircleRankActivity;

import java.util.List;

public class ListContainer extends LinearLayout {
    private Context mContext;
    private TypeAdapter typeAdapter;
    private CircleGroupAdapter circleAdapter;
    private View stickView;
    /**
     * Set only when the target lies below the visible rows; the next onScrolled call consumes it.
     */
    private boolean move;//点击哪个标签哪个标签移动到recyclerCircle最上面
    private int index;//点击的哪个
    private RecyclerView recyclerCircle;
    private LinearLayoutManager linearLayoutManager;
    private View ivCircleRanking;

    public ListContainer(Context context) {
        super(context);
    }

    public ListContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        inflate(getContext(), R.layout.view_listcontainer, this);

        ivCircleRanking = findViewById(R.id.iv_circle_ranking);
        ivCircleRanking.setOnClickListener(view -> context.startActivity(new Intent(context, CircleRankActivity.class)));

        //init RecyclerType  标题标签列表
        RecyclerView recyclerType = (RecyclerView) findViewById(R.id.recycler_type);
        recyclerType.setLayoutManager(new LinearLayoutManager(context));
        typeAdapter = new TypeAdapter();
        //底部留白
        View foot = new View(context);
        foot.setMinimumHeight(ScreenTools.dip2px(context, 50));
        typeAdapter.addFooterView(foot);
        typeAdapter.bindToRecyclerView(recyclerType);
        recyclerType.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Taps during content scrolling are ignored, because onScrolled keeps re-checking
                // the category of whatever row is at the top while the list moves.
                if (recyclerCircle.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
                    return;
                }
                // Checking first caches the tapped name, so setType calls for that same name
                // during the jump are skipped.
                typeAdapter.setChecked(position);
                //让recyclerCircle跳到对应标签位置
                String typeStr = view.getTag().toString();
                for (int i = 0; i < circleAdapter.getData().size(); i++) {
                    if (circleAdapter.getData().get(i).getCircleTypeName().equals(typeStr)) {
                        index = i;
                        moveToPosition(index);
                        break;
                    }
                }
            }
        });

        //init RecyclerContent   主体内容列表，使用嵌套的头部粘连
        recyclerCircle = (RecyclerView) findViewById(R.id.recycler_circle);
        linearLayoutManager = new LinearLayoutManager(context);
        recyclerCircle.setLayoutManager(linearLayoutManager);
        recyclerCircle.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                super.onItemChildClick(adapter, view, position);
            }

            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });

    }

    /**
     * Returns without touching either list when types is null or empty, while linkageItems is
     * passed on unchecked.
     */
    public void setData(List<String> types, List<CircleListResp.CircleInfoTypeList> linkageItems) {
        if (types == null || types.size() == 0) {
            return;
        }
        typeAdapter.replaceData(types);
        circleAdapter.replaceData(linkageItems);
    }

    /**
     * Example with rows 4–8 visible: n=2 scrolls straight to that row; n=6 is the third child, so
     * scrolling by its top lifts it to the top; n=12 is only brought on screen, and the move flag
     * lets onScrolled finish the alignment.
     */
    private void moveToPosition(int n) {
        int firstItem = linearLayoutManager.findFirstVisibleItemPosition();
        int lastItem = linearLayoutManager.findLastVisibleItemPosition();
        if (n <= firstItem) {
            //当要置顶的项在当前显示的第一个项的前面时
            recyclerCircle.scrollToPosition(n);
        } else if (n <= lastItem) {
            //当要置顶的项已经在屏幕上显示时
            int top = recyclerCircle.getChildAt(n - firstItem).getTop();
            recyclerCircle.scrollBy(0, top);
        } else {
            //当要置顶的项在当前显示的最后一项的后面时
            recyclerCircle.scrollToPosition(n);
            //这里这个变量是用在RecyclerView滚动监听里面的
            move = true;
        }
    }

    public void initAdapter(CircleGroupAdapter.CircleAdapter.OnItemClickListener listener, int circleType) {
        // Type 3 hides the ranking entry, in the same way the inner adapter hides its join button
        // for that type.
        if (circleType==3) {
            ivCircleRanking.setVisibility(GONE);
        }
        circleAdapter = new CircleGroupAdapter(circleType);
        //底部留白
        View foot = new View(mContext);
        foot.setMinimumHeight(ScreenTools.dip2px(mContext, 50));
        circleAdapter.addFooterView(foot);
        circleAdapter.bindToRecyclerView(recyclerCircle);
        // Setting the listener after binding is fine as long as setData comes later, since rows
        // read the listener only when bound.
        circleAdapter.setListener(listener);

        stickView = findViewById(R.id.stick_header);
        recyclerCircle.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                //recyclerType根据recyclerCircle的滑动位置自动定位，下面是动态修改type
                if (move) {
                    // Cleared before the correction, so the onScrolled calls fired by
                    // smoothScrollBy take the category-sync branch instead of correcting again.
                    move = false;
                    //获取置顶的项在当前屏幕的位置，位置=n-第一个显示的项
                    int n = index - linearLayoutManager.findFirstVisibleItemPosition();

                    // Skips the correction when the target row is not among the attached children.
                    if (0 <= n && n < recyclerView.getChildCount()) {
                        //作为要置顶的项到顶部的距离
                        int top = recyclerView.getChildAt(n).getTop();
                        //滑动到响应位置
                        recyclerView.smoothScrollBy(0, top);
                    }
                } else {
                    // Picks the row under a point 5px below the list top, at half the
                    // stick_header's measured width, and its content description is the category
                    // name. The footer has no description, so the null check skips it.
                    View view = recyclerView.findChildViewUnder(stickView.getMeasuredWidth() / 2, 5);
                    if (view != null && view.getContentDescription() != null) {
                        typeAdapter.setType(String.valueOf(view.getContentDescription()));
                    }
                }
            }
        });
    }

}
