/*
 * Shows a topic's comments in a CommentListView hosted by a TopicDetailsActivity. newInstance
 * stores the topic id and query type as arguments. onCreateView inflates the layout, binds the
 * list view through the injector and finds the activity's SmartRefreshLayout. onActivityCreated
 * then reads the arguments, loads the comments, and wires pull-to-refresh and the comment-count
 * callback. Comments are loaded again on each resume.
 */
package com.briviria.live.ui.activity.topic;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import butterknife.ButterKnife;

import com.briviria.live.R;
import com.briviria.live.newtwork.AnchorImpl;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class CommentListFragment extends Fragment {


    private View view;
    private RefreshLoadMoreListViewListener mListener;
    private int topicId, commentId;
    private Context mContext;
    private int postQueryType;
    private String uid;

    /**
     * Package-private so the injector can assign it; the injector's reset sets it back to null.
     */
    CommentListView mCommentListView;

    private AnchorImpl mAnchorImpl = new AnchorImpl();
    SmartRefreshLayout mRefreshLayout;
    private boolean isPause;


    /**
     * Only topicId and postQueryType go into the arguments, so the uid read later comes back null
     * and commentId keeps its default 0.
     */
    public static CommentListFragment newInstance(int topicId, int type) {
        CommentListFragment fragment = new CommentListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("topicId", topicId);
        bundle.putInt("postQueryType", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_topic_lists, container, false);
        ButterKnife.inject(this, view);
        // Looked up in the host activity rather than in this fragment's view, so the activity's
        // layout must contain it.
        mRefreshLayout = getActivity().findViewById(R.id.mRefreshLayout);
        // The list view observes this fragment's lifecycle and receives its lifecycle events.
        getLifecycle().addObserver(mCommentListView);

        getActivity().getIntent();

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mContext = getActivity();

        if (getArguments() != null) {
            topicId = getArguments().getInt("topicId");
            postQueryType = getArguments().getInt("postQueryType");
            uid = getArguments().getString("uid");
            // Skipped when there are no arguments, which leaves the list unloaded until onResume.
            mCommentListView.setId(topicId, commentId, postQueryType).getCommentsList(true);
        }

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The cast assumes the host is TopicDetailsActivity; any other host throws
                // ClassCastException on pull-to-refresh.
                TopicDetailsActivity parentActivity = (TopicDetailsActivity) getActivity();
                // initCommentDate is called again in each branch. A result of 0 reloads this list
                // in place with query type 0. A result of 1 replaces the pager's adapter, so page
                // 0 becomes a new fragment made with the current value and the other pages reuse
                // nativeFragments. Any other value only reaches initDate.
                if (parentActivity.initCommentDate() == 0) {
                    mCommentListView.setId(topicId, commentId, parentActivity.initCommentDate()).getCommentsList(true);
                } else if (parentActivity.initCommentDate() == 1) {
                    parentActivity.nativeViewPager.setAdapter(new FragmentStateAdapter(parentActivity) {

                        @NonNull
                        @Override
                        public Fragment createFragment(int position) {

                            if (position == 0)
                                return CommentListFragment.newInstance(topicId, parentActivity.initCommentDate());
                            else
                                return parentActivity.nativeFragments.get(position);
                        }

                        @Override
                        public int getItemCount() {
                            // The page count comes from nativeFragments, though its entry 0 is
                            // never used because position 0 always builds a new fragment.
                            return parentActivity.nativeFragments.size();
                        }
                    });
                }
                parentActivity.initDate();

            }
        });
        mCommentListView.setCommentListViewListener(new CommentListView.CommentListViewListener() {
            @Override
            public void commentTotalCount(int currentCommentCount) {

            }

            @Override
            public void comment(int currentCommentCount) {
                if (currentCommentCount == 0) {
                    // The activity's join view is hidden when the count is 0 and shown for any
                    // other count.
                    getActivity().findViewById(R.id.join).setVisibility(View.GONE);

                } else {
                    getActivity().findViewById(R.id.join).setVisibility(View.VISIBLE);
                }

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so on first display the list is requested both here and in
        // onActivityCreated.
        mCommentListView.getCommentsList(true);

        super.onResume();
        isPause = false;
    }

    /**
     * The null check covers calls made before onCreateView has set the layout; it stops both the
     * refresh indicator and the load-more indicator.
     */
    private void finishRefreshLayout() {
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadMore();
        }
    }

    public void setRefreshLoadMoreListViewListener(RefreshLoadMoreListViewListener listener) {
        mListener = listener;
    }

    public interface RefreshLoadMoreListViewListener {
        void onRefresh();

        void LoadMore();

        void comment(int currentCommentCount);
    }

}
