// Stand-in for SmartRefreshLayout 1.x: SmartRefreshLayout (pull down to refresh, pull up or reach the end to load more).
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnMultiPurposeListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * Lays its content (the one child that is no RefreshHeader/RefreshFooter) over the whole area, a header
 * above it and a footer below it. Pulling the content down past the header height starts a refresh,
 * pulling it up past the footer height (or scrolling a RecyclerView to its end) starts a load; both end
 * with finishRefresh / finishLoadMore. Reads srlEnableRefresh / srlEnableLoadMore from the attributes
 * (the attrs of the served 2.x layout, found by name; this one declares none).
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    private View content;
    private RefreshHeader header;
    private RefreshFooter footer;
    private int headerHeight;
    private int footerHeight;

    private boolean enableRefresh = true;
    private boolean enableLoadMore = false;
    private boolean manualLoadMore = false;
    private boolean enableNestedScroll = true;
    private boolean noMoreData = false;
    private RefreshState state = RefreshState.None;

    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private OnMultiPurposeListener multiPurposeListener;

    private final int touchSlop;
    private float downY;
    private float lastY;
    private boolean draggingDown;
    private boolean draggingUp;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        float density = getResources().getDisplayMetrics().density;
        headerHeight = (int) (60 * density);
        footerHeight = (int) (50 * density);
        if (attrs != null) readAttrs(context, attrs);
        setClipToPadding(true);
    }

    /** srlEnableRefresh / srlEnableLoadMore, looked up by name (the attrs the served 2.x layout declares). */
    private void readAttrs(Context context, AttributeSet attrs) {
        // Only these two attributes are read here; the library's other srl attributes, such as
        // header height or drag rate, have no effect on this layout.
        int refreshAttr = context.getResources().getIdentifier("srlEnableRefresh", "attr", context.getPackageName());
        int loadMoreAttr = context.getResources().getIdentifier("srlEnableLoadMore", "attr", context.getPackageName());
        if (refreshAttr == 0 || loadMoreAttr == 0) return;
        int[] wanted = refreshAttr < loadMoreAttr ? new int[]{refreshAttr, loadMoreAttr} : new int[]{loadMoreAttr, refreshAttr};
        int refreshIndex = wanted[0] == refreshAttr ? 0 : 1;
        int loadMoreIndex = 1 - refreshIndex;
        TypedArray ta = context.obtainStyledAttributes(attrs, wanted);
        enableRefresh = ta.getBoolean(refreshIndex, enableRefresh);
        if (ta.hasValue(loadMoreIndex)) {
            manualLoadMore = true;
            enableLoadMore = ta.getBoolean(loadMoreIndex, false);
        }
        ta.recycle();
    }

    // ---- children ----

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        findParts();
    }

    private void findParts() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof RefreshHeader) header = (RefreshHeader) child;
            else if (child instanceof RefreshFooter) footer = (RefreshFooter) child;
            else if (content == null || content.getParent() != this) content = child;
        }
        if (header == null) {
            // When no header or footer child is given, this layout adds plain centred text views,
            // unlike the library, which supplies animated header and footer views of its own.
            DefaultPart h = new DefaultPart(getContext(), true);
            header = h;
            addViewInLayout(h, -1, new LayoutParams(LayoutParams.MATCH_PARENT, headerHeight), true);
        }
        if (footer == null) {
            DefaultPart f = new DefaultPart(getContext(), false);
            footer = f;
            addViewInLayout(f, -1, new LayoutParams(LayoutParams.MATCH_PARENT, footerHeight), true);
        }
        updateTexts();
        attachAutoLoad(content);
    }

    private RecyclerView autoLoadTarget;

    /** Reaching the end of a RecyclerView content starts loading more. */
    private void attachAutoLoad(View view) {
        if (!(view instanceof RecyclerView) || view == autoLoadTarget) return;
        autoLoadTarget = (RecyclerView) view;
        autoLoadTarget.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                if (dy > 0 && !rv.canScrollVertically(1)) autoLoadMore();
            }
        });
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (!(child instanceof RefreshHeader) && !(child instanceof RefreshFooter) && content == null) {
            content = child;
            attachAutoLoad(child);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (header == null || footer == null) findParts();
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int maxW = 0;
        int maxH = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            if (child == header.getView() || child == footer.getView()) {
                int h = child == header.getView() ? headerHeight : footerHeight;
                child.measure(MeasureSpec.makeMeasureSpec(Math.max(0, width - getPaddingLeft() - getPaddingRight()), MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
            } else {
                measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                maxW = Math.max(maxW, child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin);
                maxH = Math.max(maxH, child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
            }
        }
        maxW += getPaddingLeft() + getPaddingRight();
        maxH += getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(Math.max(maxW, getSuggestedMinimumWidth()), widthMeasureSpec),
                resolveSize(Math.max(maxH, getSuggestedMinimumHeight()), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int height = b - t;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            if (header != null && child == header.getView()) {
                child.layout(left, top - headerHeight, left + child.getMeasuredWidth(), top);
            } else if (footer != null && child == footer.getView()) {
                int bottom = height - getPaddingBottom();
                child.layout(left, bottom, left + child.getMeasuredWidth(), bottom + footerHeight);
            } else {
                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                int cl = left + lp.leftMargin;
                int ct = top + lp.topMargin;
                child.layout(cl, ct, cl + child.getMeasuredWidth(), ct + child.getMeasuredHeight());
            }
        }
    }

    // ---- layout params ----

    public static class LayoutParams extends MarginLayoutParams {
        public LayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new LayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    // ---- touch ----

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (state != RefreshState.None || content == null) return false;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = ev.getY();
                draggingDown = draggingUp = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (dy > touchSlop && enableRefresh && !canScroll(content, -1, ev.getX(), ev.getY())) {
                    draggingDown = true;
                    lastY = ev.getY();
                    return true;
                }
                if (dy < -touchSlop && enableLoadMore && !noMoreData && !canScroll(content, 1, ev.getX(), ev.getY())) {
                    draggingUp = true;
                    lastY = ev.getY();
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = ev.getY();
                draggingDown = draggingUp = false;
                return state == RefreshState.None;
            case MotionEvent.ACTION_MOVE:
                if (!draggingDown && !draggingUp && state == RefreshState.None && content != null) {
                    float dy = ev.getY() - downY;
                    if (dy > touchSlop && enableRefresh && !canScroll(content, -1, ev.getX(), ev.getY())) draggingDown = true;
                    else if (dy < -touchSlop && enableLoadMore && !noMoreData && !canScroll(content, 1, ev.getX(), ev.getY())) draggingUp = true;
                }
                // The pull moves half the finger travel, with no limit: 300 px of drag scrolls 150
                // px. The library damps the pull more the farther it goes and stops it at its
                // maximum drag height.
                float offset = (ev.getY() - downY) / 2f;
                if (draggingDown) {
                    int y = (int) Math.max(0, offset);
                    scrollTo(0, -y);
                    setState(y >= headerHeight ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
                    if (multiPurposeListener != null) {
                        // The maximum drag height passed is always twice the header height; the
                        // library passes the height times its configurable maximum drag rate.
                        multiPurposeListener.onHeaderMoving(header, true, y / (float) headerHeight, y, headerHeight, headerHeight * 2);
                    }
                } else if (draggingUp) {
                    int y = (int) Math.max(0, -offset);
                    scrollTo(0, y);
                    setState(y >= footerHeight ? RefreshState.ReleaseToLoad : RefreshState.PullUpToLoad);
                    if (multiPurposeListener != null) {
                        multiPurposeListener.onFooterMoving(footer, true, y / (float) footerHeight, y, footerHeight, footerHeight * 2);
                    }
                }
                lastY = ev.getY();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (draggingDown) {
                    draggingDown = false;
                    if (state == RefreshState.ReleaseToRefresh) {
                        if (multiPurposeListener != null) multiPurposeListener.onHeaderReleased(header, headerHeight, headerHeight * 2);
                        startRefresh();
                    } else {
                        reset();
                    }
                } else if (draggingUp) {
                    draggingUp = false;
                    if (state == RefreshState.ReleaseToLoad) {
                        if (multiPurposeListener != null) multiPurposeListener.onFooterReleased(footer, footerHeight, footerHeight * 2);
                        startLoadMore();
                    } else {
                        reset();
                    }
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    /** Whether the view, or a child of it under (x, y), can still scroll in the direction (-1 up, 1 down). */
    private static boolean canScroll(View view, int direction, float x, float y) {
        if (view.getVisibility() != VISIBLE) return false;
        if (view.canScrollVertically(direction)) return true;
        if (view instanceof AbsListView || view instanceof RecyclerView) return false;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            float lx = x - view.getLeft() + view.getScrollX();
            float ly = y - view.getTop() + view.getScrollY();
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View child = group.getChildAt(i);
                if (lx >= child.getLeft() && lx < child.getRight() && ly >= child.getTop() && ly < child.getBottom()) {
                    if (canScroll(child, direction, lx, ly)) return true;
                }
            }
        }
        return false;
    }

    // ---- states ----

    private void setState(RefreshState newState) {
        if (state == newState) return;
        RefreshState old = state;
        state = newState;
        updateTexts();
        if (multiPurposeListener != null) multiPurposeListener.onStateChanged(this, old, newState);
    }

    private void reset() {
        // The content jumps back in one step, where the library animates the header or footer out
        // of view.
        scrollTo(0, 0);
        setState(RefreshState.None);
    }

    private void startRefresh() {
        showRefreshing();
        notifyRefresh();
    }

    private void showRefreshing() {
        scrollTo(0, -headerHeight);
        setState(RefreshState.Refreshing);
        if (multiPurposeListener != null) multiPurposeListener.onHeaderStartAnimator(header, headerHeight, headerHeight * 2);
    }

    private void notifyRefresh() {
        if (refreshListener != null) refreshListener.onRefresh(this);
        if (multiPurposeListener != null && multiPurposeListener != refreshListener) multiPurposeListener.onRefresh(this);
    }

    private void startLoadMore() {
        scrollTo(0, footerHeight);
        setState(RefreshState.Loading);
        if (multiPurposeListener != null) multiPurposeListener.onFooterStartAnimator(footer, footerHeight, footerHeight * 2);
        if (loadMoreListener != null) loadMoreListener.onLoadMore(this);
        if (multiPurposeListener != null && multiPurposeListener != loadMoreListener) multiPurposeListener.onLoadMore(this);
    }

    private void autoLoadMore() {
        if (state == RefreshState.None && enableLoadMore && !noMoreData) startLoadMore();
    }

    public RefreshState getState() {
        return state;
    }

    @Override
    /** Shows the header as refreshing at once; the refresh listener hears it on the next main-thread turn. */
    public boolean autoRefresh() {
        if (state != RefreshState.None || !enableRefresh) return false;
        if (header == null || footer == null) findParts();
        showRefreshing();
        // The header jumps open at once, while the library animates it open before the refresh
        // starts.
        post(this::notifyRefresh);
        return true;
    }

    @Override
    public SmartRefreshLayout finishRefresh() {
        // The state goes through RefreshFinish and straight back to None, so the finish text is
        // replaced before it can be drawn. The library keeps the header showing for a short while
        // and then animates it away.
        if (state == RefreshState.Refreshing || state == RefreshState.PullDownToRefresh || state == RefreshState.ReleaseToRefresh) {
            setState(RefreshState.RefreshFinish);
            if (multiPurposeListener != null) multiPurposeListener.onHeaderFinish(header, true);
            reset();
        }
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadMore() {
        if (state == RefreshState.Loading || state == RefreshState.PullUpToLoad || state == RefreshState.ReleaseToLoad) {
            setState(RefreshState.LoadFinish);
            if (multiPurposeListener != null) multiPurposeListener.onFooterFinish(footer, true);
            reset();
        }
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadMoreWithNoMoreData() {
        finishLoadMore();
        setNoMoreData(true);
        return this;
    }

    @Override
    public SmartRefreshLayout setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
        updateTexts();
        return this;
    }

    @Override
    public SmartRefreshLayout resetNoMoreData() {
        return setNoMoreData(false);
    }

    public boolean isNoMoreData() {
        return noMoreData;
    }

    @Override
    public SmartRefreshLayout setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableLoadMore(boolean enabled) {
        manualLoadMore = true;
        enableLoadMore = enabled;
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableNestedScroll(boolean enabled) {
        // The flag is stored but nothing in this layout reads it, unlike the library, where it
        // governs nested scrolling with the content.
        enableNestedScroll = enabled;
        return this;
    }

    @Override
    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    @Override
    public SmartRefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        if (!manualLoadMore) enableLoadMore = listener != null;
        return this;
    }

    @Override
    public SmartRefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        setOnRefreshListener(listener);
        setOnLoadMoreListener(listener);
        return this;
    }

    @Override
    public SmartRefreshLayout setOnMultiPurposeListener(OnMultiPurposeListener listener) {
        multiPurposeListener = listener;
        return this;
    }

    /** Background colour (first id) and text colour (second id) of the header and footer. */
    public SmartRefreshLayout setPrimaryColorsId(int... colorIds) {
        int[] colors = new int[colorIds.length];
        for (int i = 0; i < colorIds.length; i++) colors[i] = ContextCompat.getColor(getContext(), colorIds[i]);
        if (header == null || footer == null) findParts();
        for (Object part : new Object[]{header, footer}) {
            if (part instanceof DefaultPart) {
                if (colors.length > 0) ((DefaultPart) part).setBackgroundColor(colors[0]);
                if (colors.length > 1) ((DefaultPart) part).setTextColor(colors[1]);
            }
        }
        return this;
    }

    private void updateTexts() {
        if (header instanceof DefaultPart) {
            String text;
            switch (state) {
                case ReleaseToRefresh: text = "释放立即刷新"; break;
                case Refreshing: text = "正在刷新..."; break;
                case RefreshFinish: text = "刷新完成"; break;
                default: text = "下拉可以刷新"; break;
            }
            ((DefaultPart) header).setText(text);
        }
        if (footer instanceof DefaultPart) {
            String text;
            if (noMoreData) text = "没有更多数据了";
            else if (state == RefreshState.ReleaseToLoad) text = "释放立即加载";
            else if (state == RefreshState.Loading) text = "正在加载...";
            else text = "上拉加载更多";
            ((DefaultPart) footer).setText(text);
        }
    }

    /** Plain text header or footer. */
    private static final class DefaultPart extends TextView implements RefreshHeader, RefreshFooter {
        DefaultPart(Context context, boolean isHeader) {
            super(context);
            setGravity(Gravity.CENTER);
            setTextColor(Color.GRAY);
        }

        @Override
        public View getView() {
            return this;
        }
    }
}
