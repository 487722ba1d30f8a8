/*
 * Renders a two-level circle list. Each outer row shows one group's type name above a nested
 * RecyclerView, and that nested list's CircleListFlowAdapter shows the group's circles with
 * avatar, name and join button. The inner adapter reports taps by sub-position; the outer adapter
 * pairs each one with the group position it was bound for and forwards both to the single
 * CircleInterface set by the host. The circleType given at construction is shared by both levels
 * and picks the backgrounds and whether join buttons show.
 */
package com.briviria.live.ui.circle;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.briviria.live.R;
import com.briviria.live.base.BaseRcvAdapter;
import com.briviria.live.modle.CircleInfoListBean;
import com.briviria.live.modle.response.CircleListResp;
import com.briviria.live.ui.widget.UserPhotoView;

import java.util.List;

/**
 * @Des 圈子列表适配器
 */
@Deprecated
public class CircleListAdapter extends BaseRcvAdapter {

    /**
     * This is the same list object the caller passed in. setCircleList swaps the reference without
     * notifying, so the caller must call a notify method afterwards.
     */
    private List<CircleListResp.CircleInfoTypeList> mCircleList;
    private Context context;
    private CircleInterface circleInterface;
    private ItemViewHolder itemViewHolder;
    /**
     * Display mode shared with every inner adapter. A value of 2 gives white outer rows; any other
     * value gives light grey rows. Join button rules are in the inner binding.
     */
    private int circleType = 1;

    public CircleListAdapter(Context context, List<CircleListResp.CircleInfoTypeList> mCircleList, int circleType) {
        this.context = context;
        this.mCircleList = mCircleList;
        this.circleType = circleType;
    }

    public void setCircleList(List<CircleListResp.CircleInfoTypeList> mCircleList) {
        this.mCircleList = mCircleList;
    }

    @Override
    protected Context getContext() {
        return context;
    }

    @Override
    protected List getObjectList() {
        return mCircleList;
    }

    @Override
    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Inflates one group row and keeps it in itemViewHolder, which getItemViewHolder then hands
     * back.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        itemViewHolder = new ItemViewHolder(
                LayoutInflater.from(context).inflate(R.layout.item_circle_list, parent, false)
        );
        return itemViewHolder;
    }

    @Override
    protected RecyclerView.ViewHolder getItemViewHolder(int viewType) {
        return itemViewHolder;
    }

    @Override
    protected void bindViewData(RecyclerView.ViewHolder holder, int position) {
        // A row binds only when the holder is the group type and the list has data; with an empty
        // list the row is left as it was.
        if (holder instanceof ItemViewHolder && !mCircleList.isEmpty()) {
            ItemViewHolder itemHolder = (ItemViewHolder) holder;
            CircleListResp.CircleInfoTypeList circle = mCircleList.get(position);
            String circleTypeName = circle.getCircleTypeName();
            itemHolder.circleType.setText(circleTypeName);
            if (circleType == 2){
                itemHolder.itemView.setBackgroundResource(R.color.white);
            }else {
                itemHolder.itemView.setBackgroundResource(R.color.c_f4f4f4);
            }
            List<CircleInfoListBean> circleInfoList = circle.getCircleInfoList();
            // A new inner adapter is built on every bind. The nested list therefore always shows
            // the current group's circles, and its callbacks capture this row's position.
            initRecyclerView(itemHolder.recycler_rl, circleInfoList, position);
        }
    }

    /**
     * Both callbacks turn the inner sub-position into a (group, circle) pair. For example, tapping
     * the third circle of the second group reports circleData(1, 2). Nothing happens while no
     * CircleInterface is set.
     */
    private void initRecyclerView(RecyclerView recyclerView, List<CircleInfoListBean> circleInfoList, final int position) {
        CircleListFlowAdapter circleListFlowAdapter = new CircleListFlowAdapter(getContext(), circleInfoList, circleType);
        recyclerView.setAdapter(circleListFlowAdapter);
        circleListFlowAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void itemClick(int subPosition) {
                if (circleInterface != null ){
                    circleInterface.circleData(position,subPosition);
                }

            }
        });
        circleListFlowAdapter.setJoinCircleInterface(new CircleListFlowAdapter.JoinCircleInterface() {
            @Override
            public void joinCircle(int subPosition) {
                if (circleInterface != null){
                    circleInterface.joinCircle(position,subPosition);
                }

            }
        });
    }

    public void setCircleInterface(CircleInterface circleInterface) {
        this.circleInterface = circleInterface;
    }

    private static class ItemViewHolder extends RecyclerView.ViewHolder {
        private RecyclerView recycler_rl;
        private LinearLayout circleLL;
        private TextView circleType;

        public ItemViewHolder(View itemView) {
            super(itemView);
            recycler_rl = (RecyclerView) itemView.findViewById(R.id.recycler_rl);
            circleType = (TextView) itemView.findViewById(R.id.circleType);
            circleLL = (LinearLayout) itemView.findViewById(R.id.circleLL);
        }
    }

    /**
     * Host callbacks: position indexes the group in the outer list, and subPosition indexes the
     * circle within that group's circle list.
     */
    public interface CircleInterface {
        /**
         * 圈子点击事件
         * @param position
         */
        void circleData(int position, int subPosition);

        /**
         * 加入圈子
         * @param position
         */
        void joinCircle(int position, int subPosition);
    }

    /**
     * 圈子列表瀑布流
     */
    public static class CircleListFlowAdapter extends BaseRcvAdapter {

        private Context context;
        private List<CircleInfoListBean> circleList;
        /**
         * The inner adapter keeps its own listener field, separate from the base class's, and the
         * avatar and row clicks read this one.
         */
        private OnItemClickListener itemClickListener;
        private JoinCircleInterface joinInterface;
        private int circleType;

        public CircleListFlowAdapter(Context context, List<CircleInfoListBean> circleList, int circleType) {
            this.context = context;
            this.circleList = circleList;
            this.circleType = circleType;
        }

        @Override
        protected Context getContext() {
            return context;
        }

        @Override
        protected List getObjectList() {
            return circleList;
        }

        @Override
        public void setOnItemClickListener(OnItemClickListener itemClickListener) {
            this.itemClickListener = itemClickListener;
        }

        @Override
        protected RecyclerView.ViewHolder getItemViewHolder(int viewType) {
            return new ItemViewHolder(View.inflate(context, R.layout.item_circle_head, null));
        }

        @Override
        protected void bindViewData(RecyclerView.ViewHolder holder, final int position) {
            if (holder instanceof ItemViewHolder && !circleList.isEmpty()) {
                ItemViewHolder itemHolder = (ItemViewHolder) holder;
                CircleInfoListBean circle = circleList.get(position);
                String circleName = circle.getCircleName();
                itemHolder.name_tv.setText(circleName);
                itemHolder.avatar.setPhotoData(circle.getCircleAvatar(), 0);
                //类型1显示加入按钮
                if (circleType == 1) {
                    itemHolder.join_tv.setVisibility(View.VISIBLE);
                }else if (circleType == 2){
                    // Type 2 also turns the rl_bg container white. Every type other than 1 hides
                    // the join button.
                    itemHolder.join_tv.setVisibility(View.GONE);
                    itemHolder.rl_bg.setBackgroundResource(R.color.white);
                }else {
                    itemHolder.join_tv.setVisibility(View.GONE);
                }

                int isJoinCircle = circle.getIsJoinCircle();
                // The label and style are applied whether or not the button is visible.
                setJoinView(itemHolder.join_tv, isJoinCircle);
                // Listeners are replaced on every bind, so the captured position always matches
                // the circle this holder currently shows.
                itemHolder.join_tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (joinInterface != null) {
                            joinInterface.joinCircle(position);
                        }
                    }
                });

                //头像点击
                itemHolder.avatar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Avatar taps report the same position as whole-row taps, so the host
                        // cannot tell the two apart.
                        if (itemClickListener != null) {
                            itemClickListener.itemClick(position);
                        }
                    }
                });

                //点击事件
                itemHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (itemClickListener != null) {
                            itemClickListener.itemClick(position);
                        }
                    }
                });

            }
        }

        /**
         * Only isJoinCircle == 1 counts as joined and gets the grey joined label with the selected
         * drawable. A value of 0, or any other value, shows the join label in the tab color with
         * the unselected drawable.
         */
        private void setJoinView(Button join_tv, int isJoinCircle) {
            if (isJoinCircle == 1) {
                join_tv.setText("已加入");
                join_tv.setTextColor(context.getResources().getColor(R.color.c_999999));
                join_tv.setBackgroundResource(R.drawable.circle_join_select);
            } else {
                join_tv.setText("+ 加入");
                join_tv.setTextColor(context.getResources().getColor(R.color.tab_selected_color));
                join_tv.setBackgroundResource(R.drawable.circle_join_unselect);
            }
        }

        /**
         * The method is private, so only the enclosing outer adapter can register the join
         * callback.
         */
        private void setJoinCircleInterface(JoinCircleInterface joinInterface) {
            this.joinInterface = joinInterface;
        }

        public interface JoinCircleInterface {
            /**
             * 加入圈子
             *
             * @param subPosition
             */
            void joinCircle(int subPosition);
        }

        /**
         * Looks up the circle views once per holder; rl_bg is the container recolored for type 2.
         */
        private static class ItemViewHolder extends RecyclerView.ViewHolder {

            private UserPhotoView avatar;
            private TextView name_tv;
            //加入按钮
            private Button join_tv;
            private LinearLayout rl_bg;

            public ItemViewHolder(View itemView) {
                super(itemView);
                avatar = (UserPhotoView) itemView.findViewById(R.id.avatar);
                name_tv = (TextView) itemView.findViewById(R.id.name_tv);
                join_tv = (Button) itemView.findViewById(R.id.join_tv);
                rl_bg = (LinearLayout) itemView.findViewById(R.id.rl_bg);
            }
        }
    }
}
