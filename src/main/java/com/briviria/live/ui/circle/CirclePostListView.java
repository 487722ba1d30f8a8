/*
 * Loads paged post lists from AnchorImpl into a RecyclerView and keeps an optional refresh control
 * and status layout in step with each reply. Callers configure the view through the chained
 * setters, then call get_circle_post_list or get_topic_post_list. Both loaders share pageNo and
 * itemList, parse the reply with GsonTool, replace or append rows, and then pick the normal, empty
 * or reload state. The scroll listener hands the visible positions to ScrollCalculatorHelper,
 * which works on the videoPlay view inside rows. Share taps from the adapter are passed on to the
 * PostListListener.
 */
package com.briviria.live.ui.circle;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.briviria.live.R;
import com.briviria.live.modle.NetJsonBean;
import com.briviria.live.modle.OnSuccess;
import com.briviria.live.modle.PostInfoList;
import com.briviria.live.modle.PostList;
import com.briviria.live.newtwork.AnchorImpl;
import com.briviria.live.ui.activity.MainActivity;
import com.briviria.live.ui.activity.login.LoginActivity;
import com.briviria.live.ui.circle.adapter.CirclePostAdapter;
import com.briviria.live.ui.liveplayer.gsyvideoplayer.ScrollCalculatorHelper;
import com.briviria.live.ui.liveplayer.view.ScreenUtils;
import com.briviria.live.utils.GsonTool;
import com.briviria.live.utils.MessageEvent;
import com.briviria.live.utils.MultipleStatusLayout;
import com.briviria.live.utils.SignOutUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.sunsta.bear.immersion.RichTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Vertical post list that loads pages from the circle or topic post endpoints into one shared
 * itemList. It drives an optional state layout and refresh layout, and plays videos in rows near
 * the screen centre. It registers with EventBus when inflated or reattached and unregisters when
 * detached.
 */
public class CirclePostListView extends RelativeLayout {
    /**
     * The context also picks the empty-state style: a MainActivity context gets a clickable
     * prompt, and any other context gets plain text.
     */
    private final Context mContext;
    private final AnchorImpl mAnchorImpl = new AnchorImpl();
    /**
     * The same list instance is handed to CirclePostAdapter, so the loaders change it in place and
     * then notify the adapter instead of building a new list.
     */
    private final List<PostInfoList> itemList = new ArrayList<>();
    private RecyclerView recyclerView;
    private CirclePostAdapter adapter;
    private LinearLayoutManager linearLayoutManager;
    /**
     * The refresh layout and the state layout are both optional, and every use of them is
     * null-checked, so the view still loads rows without them.
     */
    private SmartRefreshLayout mRefreshLayout;
    private MultipleStatusLayout state_layout;
    /**
     * In the circle request this decides the extra key: types 2 and 3 send circleId, types 4 and 5
     * send uid, and other types send neither.
     */
    private int postQueryType;
    private int circleId;
    private int topicId;
    private String uid;
    private PostListListener mListener;
    /**
     * The page counter is 1-based and is shared by both loaders.
     */
    private int pageNo = 1;
    private ScrollCalculatorHelper scrollCalculatorHelper;

    /**
     * This constructor does not inflate the layout or create the adapter. Only the AttributeSet
     * constructor, which Android uses when inflating from XML, calls initView.
     */
    public CirclePostListView(Context context) {
        super(context);
        this.mContext = context;
    }

    public CirclePostListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initView();
    }

    private void initView() {
        // Inflating with this view as the attached root puts the layout's children inside this
        // RelativeLayout, so findViewById works on the next line.
        LayoutInflater.from(mContext).inflate(R.layout.layout_circle_post_list, this);
        recyclerView = findViewById(R.id.recyclerView);
        initAdapter();
        // EventBus throws if the same subscriber registers twice, so registration is guarded here
        // and again in onAttachedToWindow.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    private void initAdapter() {
        linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new CirclePostAdapter(mContext, itemList);
        // Share taps are forwarded only while a listener is set, so taps made before
        // setPostListListener are dropped.
        adapter.setCirclePostAdapterListener((p, postInfoList) -> {
            if (mListener != null) {
                mListener.share(p, postInfoList);
            }

        });
        recyclerView.setAdapter(adapter);

        // The play window is 180dp above and below the screen's vertical centre. For example, on a
        // 1920px-high screen where dp2px(180) is 540, minTop is 960 - 540 = 420 and maxBottom is
        // 960 + 540 = 1500.
        int minTop = ScreenUtils.getHeight(mContext) / 2 - DensityUtil.dp2px(180);
        int maxBottom = ScreenUtils.getHeight(mContext)/2 + DensityUtil.dp2px(180);
         scrollCalculatorHelper = new ScrollCalculatorHelper(R.id.videoPlay, minTop, maxBottom);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            int firstVisibleItem;
            int lastVisibleItem;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Scroll state changes are passed to the helper unchanged.
                scrollCalculatorHelper.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The positions come from the layout manager on every scroll. If rows 3 to 6 are
                // visible, the helper receives 3, 6 and a count of 6 - 3 = 3.
                firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();

                scrollCalculatorHelper.onScroll(recyclerView, firstVisibleItem, lastVisibleItem, lastVisibleItem - firstVisibleItem);
            }
        });

    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public CirclePostAdapter getAdapter() {
        return adapter;
    }

    public LinearLayoutManager getLinearLayoutManager() {
        return linearLayoutManager;
    }

    /**
     * Each setter returns this, so configuration chains, for example
     * setState_layout(s).setPostQueryType(2).setCircleId(7) before a load call.
     */
    public CirclePostListView setmRefreshLayout(SmartRefreshLayout mRefreshLayout) {
        this.mRefreshLayout = mRefreshLayout;
        return this;
    }

    public CirclePostListView setState_layout(MultipleStatusLayout state_layout) {
        this.state_layout = state_layout;
        return this;
    }

    /**
     * The type reaches the adapter at once when the adapter exists, and every successful load
     * applies it again.
     */
    public CirclePostListView setPostQueryType(int postQueryType) {
        this.postQueryType = postQueryType;
        if (adapter != null) {
            adapter.setPostQueryType(postQueryType);
        }
        return this;
    }

    public CirclePostListView setCircleId(int circleId) {
        this.circleId = circleId;
        return this;
    }

    public CirclePostListView setTopicId(int topicId) {
        this.topicId = topicId;
        return this;
    }

    public CirclePostListView setUid(String uid) {
        this.uid = uid;
        return this;
    }

    /**
     * A value of -1 means the request carries no squareQueryType key.
     */
    public void get_circle_post_list(boolean isRefresh) {
        get_circle_post_list(isRefresh, -1);
    }

    /**
     * The last value is kept so that event 105 reloads the list with the same square filter.
     */
    private int squareQueryType;

    public void get_circle_post_list(boolean isRefresh, int squareQueryType) {
        this.squareQueryType = squareQueryType;
        // pageNo moves before the request is sent and is rolled back when a load-more fails, so the
        // next load-more asks for the failed page again.
        if (isRefresh) {
            pageNo = 1;
        } else {
            pageNo++;
        }
        // Example: with postQueryType 2, circleId 7, a refresh and squareQueryType 1, the request
        // is {postQueryType: 2, circleId: 7, pageNo: 1, squareQueryType: 1}.
        Map<String, Object> map = new HashMap<>();
        map.put("postQueryType", postQueryType);
        if (postQueryType == 2 || postQueryType == 3) {
            map.put("circleId", circleId);
        }
        if (postQueryType == 4 || postQueryType == 5) {
            map.put("uid", uid);
        }
        map.put("pageNo", pageNo);
        if (squareQueryType != -1) {
            map.put("squareQueryType", squareQueryType);
        }
        mAnchorImpl.get_circle_post_list(map, new OnSuccess(mContext, new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String data) {
                // These run before the reply is parsed, so the spinner stops and rows show
                // whatever the outcome. The branches below may still switch to the empty or reload
                // state.
                finishRefreshLayout();
                if (state_layout != null) {
                    state_layout.changePageState(MultipleStatusLayout.PageState.NORMAL);
                }
                NetJsonBean<PostList> callBack = (NetJsonBean<PostList>) GsonTool.json2Bean(data, new TypeToken<NetJsonBean<PostList>>() {
                }.getType());
                if (callBack.isSuccess()) {
                    // A hasNextMark of 0 tells the refresh layout that no further pages exist,
                    // which stops later load-more gestures.
                    if (callBack.getData().getHasNextMark() == 0) {
                        if (mRefreshLayout != null) {
                            mRefreshLayout.finishLoadMoreWithNoMoreData();
                        }

                    }
                    // The list is cleared only after a successful reply, so a failed refresh
                    // leaves the old rows on screen.
                    if (isRefresh) {
                        itemList.clear();
                    }
                    itemList.addAll(callBack.getData().getPostInfoList());
                    // Both query types are set before the notify call, so every row bound in this
                    // pass sees them.
                    adapter.setSquareQueryType(squareQueryType);
                    adapter.setPostQueryType(postQueryType);
                    adapter.notifyDataSetChanged();


                    // The empty state appears only when the whole list is empty, not when a
                    // load-more page comes back empty.
                    if (itemList.size() <= 0) {
                        if (state_layout != null) {

                            if (!(mContext instanceof MainActivity)) {
                                state_layout.setEmptyText("暂无数据").changePageState(MultipleStatusLayout.PageState.EMPTY);
                            } else {
                                // Inside MainActivity the empty view gets a transparent background
                                // and a clickable prompt instead of the plain text.
                                TextView textView = state_layout.setEmptyText(Html.fromHtml("加入圈子，为你推荐更多精彩内容~").toString()).changePageState(MultipleStatusLayout.PageState.EMPTY);
                                state_layout.getFrameLayout().setBackgroundColor(getResources().getColor(R.color.ColorTransparent));

                                // Colours the characters from offset 2 to 4 of the prompt with the
                                // tab colour.
                                RichTextView.setPartialColor(textView,2, 4, R.color.tab_selected_color);
                                textView.setOnClickListener(new OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // The tap opens login when the user is signed out.
                                        // Otherwise it opens CircleListActivity with circleType 1.
                                        if (!SignOutUtil.getIsLogin()) {
                                            Intent intent = new Intent(mContext, LoginActivity.class);
                                            mContext.startActivity(intent);
                                        }else {
                                            Intent intent = new Intent(mContext, CircleListActivity.class);
                                            intent.putExtra("circleType", 1);
                                            mContext.startActivity(intent);
                                        }

                                    }
                                });
                            }

                        }
                    }
                } else {
                    if (!isRefresh) {
                        pageNo--;
                    }
                    if (state_layout != null) {
                        // The reload state is shown only when nothing is loaded. When rows already
                        // exist, they stay visible and only the toast appears.
                        if (itemList.size() == 0) {
                            state_layout.setImageResource(R.mipmap.nodata_circle);
                            state_layout.setEmptyText("请点击屏幕，重新加载");
                            state_layout.changePageState(MultipleStatusLayout.PageState.PACKAGE);
                        }
                    }
                    Toast.makeText(mContext, callBack.getMsg(), Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFault(String errorMsg) {
                // A transport failure takes the same recovery path but never switches the state
                // layout to NORMAL first, unlike onSuccess.
                finishRefreshLayout();
                if (state_layout != null) {
                    if (itemList.size() == 0) {
                        state_layout.setImageResource(R.mipmap.nodata_circle);
                        state_layout.setEmptyText("请点击屏幕，重新加载");
                        state_layout.changePageState(MultipleStatusLayout.PageState.PACKAGE);
                    }
                }
                if (!isRefresh) {
                    pageNo--;
                }
                Toast.makeText(mContext, errorMsg, Toast.LENGTH_SHORT).show();
            }
        }));
    }

    //获取话题动态列表
    public void get_topic_post_list(boolean isRefresh) {
        // Because this shares pageNo and itemList with get_circle_post_list, switching between the
        // two loaders without a refresh continues the other loader's page count and appends to its
        // rows.
        if (isRefresh) {
            pageNo = 1;
        } else {
            pageNo++;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("postQueryType", postQueryType);
        map.put("pageNo", pageNo);
        // The topic request always sends topicId but never circleId, uid or squareQueryType. The
        // adapter keeps whatever squareQueryType it was last given.
        map.put("topicId", topicId);
        mAnchorImpl.get_topic_post_list(map, new OnSuccess(mContext, new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String data) {
                finishRefreshLayout();
                if (state_layout != null) {
                    state_layout.changePageState(MultipleStatusLayout.PageState.NORMAL);
                }
                NetJsonBean<PostList> callBack = (NetJsonBean<PostList>) GsonTool.json2Bean(data, new TypeToken<NetJsonBean<PostList>>() {
                }.getType());
                if (callBack.isSuccess()) {
                    if (callBack.getData().getHasNextMark() == 0) {
                        if (mRefreshLayout != null) {
                            mRefreshLayout.finishLoadMoreWithNoMoreData();
                        }

                    }
                    if (isRefresh) {
                        itemList.clear();
                    }
                    itemList.addAll(callBack.getData().getPostInfoList());
                    adapter.setPostQueryType(postQueryType);
                    adapter.notifyDataSetChanged();


                    if (itemList.size() <= 0) {
                        if (state_layout != null) {

                            if (!(mContext instanceof MainActivity)) {
                                state_layout.setEmptyText("暂无数据").changePageState(MultipleStatusLayout.PageState.EMPTY);
                            } else {
                                TextView textView = state_layout.setEmptyText(Html.fromHtml("加入圈子，为你推荐更多精彩内容~").toString()).changePageState(MultipleStatusLayout.PageState.EMPTY);
                                state_layout.getFrameLayout().setBackgroundColor(getResources().getColor(R.color.ColorTransparent));

                                RichTextView.setPartialColor(textView,2, 4, R.color.tab_selected_color);
                                textView.setOnClickListener(new OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        if (!SignOutUtil.getIsLogin()) {
                                            Intent intent = new Intent(mContext, LoginActivity.class);
                                            mContext.startActivity(intent);
                                        }else {
                                            Intent intent = new Intent(mContext, CircleListActivity.class);
                                            intent.putExtra("circleType", 1);
                                            mContext.startActivity(intent);
                                        }

                                    }
                                });
                            }

                        }
                    }
                } else {
                    if (!isRefresh) {
                        pageNo--;
                    }
                    if (state_layout != null) {
                        if (itemList.size() == 0) {
                            state_layout.setImageResource(R.mipmap.nodata_circle);
                            state_layout.setEmptyText("请点击屏幕，重新加载");
                            state_layout.changePageState(MultipleStatusLayout.PageState.PACKAGE);
                        }
                    }
                    Toast.makeText(mContext, callBack.getMsg(), Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFault(String errorMsg) {
                finishRefreshLayout();
                if (state_layout != null) {
                    if (itemList.size() == 0) {
                        state_layout.setImageResource(R.mipmap.nodata_circle);
                        state_layout.setEmptyText("请点击屏幕，重新加载");
                        state_layout.changePageState(MultipleStatusLayout.PageState.PACKAGE);
                    }
                }
                if (!isRefresh) {
                    pageNo--;
                }
                Toast.makeText(mContext, errorMsg, Toast.LENGTH_SHORT).show();
            }
        }));
    }


    /**
     * 刷新控件结束刷新状态
     */
    private void finishRefreshLayout() {
        // Both calls are made because this runs after refreshes and after load-more calls alike,
        // and the caller does not say which one started the request.
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadMore();
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        int msgId = event.getMsgId();
        switch (msgId) {
            // Event 105 reloads the first page of the list shown: a topic's posts when a topic is
            // set, else the circle list.
            case 105:
                // A topicId of 0 means no topic was set.
                if (topicId != 0) {
                    get_topic_post_list(true);
                } else {
                    get_circle_post_list(true, squareQueryType);
                }
                break;
            default:
                break;
        }
    }
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The recyclerView check limits re-registration to instances that went through initView.
        if (recyclerView != null && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // A detached view receives no events; reattaching registers it again through
        // onAttachedToWindow.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

    }
    /**
     * Setting a listener replaces the previous one, and passing null stops share taps being
     * forwarded.
     */
    public void setPostListListener(PostListListener listener) {
        mListener = listener;
    }
    public interface PostListListener {
        //分享点击
        void share(int position, PostInfoList infoList);
    }
}
