/*
 * Shows circle categories as rows, each holding a nested RecyclerView of circles, and forwards
 * taps to a host through CircleInterface. bindViewData picks the circles for a row: five or fewer
 * are shown whole, while longer lists start at their first five unless the category is in
 * expandedTypes, and the toggle switches between that prefix and the full list. initRecyclerView
 * builds a CircleListFlowAdapter on each bind. Its row, avatar and join-button taps come back as
 * an inner index, which is paired with the outer category position. The adapter holds the host's
 * list by reference, so the host must notify it after changing that list.
 */
package com.briviria.live.ui.circle;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.briviria.live.R;
import com.briviria.live.base.BaseRcvAdapter;
import com.briviria.live.modle.CircleInfoListBean;
import com.briviria.live.modle.response.CircleListResp;
import com.briviria.live.ui.widget.UserPhotoView;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;

public class CircleListAdapterV2 extends BaseRcvAdapter{
    private Context context;
    private List<CircleListResp.CircleInfoTypeList> mCircleList;
    private CircleInterface circleInterface;
    /**
     * Holds the holder most recently made by onCreateViewHolder; getItemViewHolder returns it
     * whatever index is asked for.
     */
    private ItemViewHolder itemViewHolder;
    /**
     * Categories the user expanded, compared by object identity rather than equals. A bean counts
     * as expanded only while that same instance stays in the list; the fragment's join() updates
     * beans in place, so they keep their state.
     */
    private final Set<CircleListResp.CircleInfoTypeList> expandedTypes =
            Collections.newSetFromMap(new IdentityHashMap<>());

    public CircleListAdapterV2(Context context, List<CircleListResp.CircleInfoTypeList> circleList){
        this.context = context;
        this.mCircleList = circleList;
    }

    /**
     * Replaces the reference only; the caller must notify the adapter itself, as join() in the
     * fragment does with notifyItemChanged.
     */
    public void setCircleList(List<CircleListResp.CircleInfoTypeList> mCircleList) {
        this.mCircleList = mCircleList;
    }

    @Override
    protected Context getContext() {
        return this.context;
    }

    @Override
    protected List getObjectList() {
        return this.mCircleList;
    }

    @Override
    public void setOnItemClickListener(BaseRcvAdapter.OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return itemViewHolder = new ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.item_circle_list, parent, false));
    }

    @Override
    protected RecyclerView.ViewHolder getItemViewHolder(int i) {
        return itemViewHolder;
    }

    @Override
    protected void bindViewData(RecyclerView.ViewHolder holder, int position) {
        // Binding is skipped for a foreign holder type or an empty list.
        if (!(holder instanceof ItemViewHolder) || mCircleList.isEmpty()) {
            return;
        }

        ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
        CircleListResp.CircleInfoTypeList mCircleList = this.mCircleList.get(position);
        String str = mCircleList.getCircleTypeName();
        itemViewHolder.circleType.setText(str);
        itemViewHolder.itemView.setBackgroundResource(R.color.white);
        List<CircleInfoListBean> circleInfoList = mCircleList.getCircleInfoList();

        // With five or fewer circles the whole list is shown and the toggle is hidden; for
        // example, 3 circles show all 3 with no switch.
        if (circleInfoList.size() <= 5) {
            itemViewHolder.rlSwitch.setVisibility(View.GONE);
        } else {
            // The category whose name equals this literal is always shown in full with no toggle,
            // and its flag is forced to expanded.
            if ("加入的圈子".equals(str)) {
                itemViewHolder.rlSwitch.setVisibility(View.GONE);
                mCircleList.setCollapsed(false);
            } else {
                itemViewHolder.rlSwitch.setVisibility(View.VISIBLE);
                // subList is a view over the bean's list, so a later set() on the full list also
                // shows up in this slice.
                // A rebind keeps a category the user expanded expanded; others start collapsed.
                mCircleList.setCollapsed(!expandedTypes.contains(mCircleList));
                if (mCircleList.isCollapsed()) {
                    circleInfoList = circleInfoList.subList(0, 5);
                }
            }
            // Reached only with more than five circles, so the label and arrow are set just for
            // rows that can collapse.
            updateCollapsedState(itemViewHolder, mCircleList.isCollapsed());
        }

        // Each bind builds a fresh nested adapter over either the full list or its five-item
        // prefix.
        initRecyclerView(itemViewHolder.recycler_rl, circleInfoList, position);

        // The listener captures this bind's position and re-reads the category from the field list
        // at that index. Example: a category with 8 circles, bound collapsed, shows 5; one tap
        // marks it expanded, adds it to expandedTypes and shows all 8; a second tap removes it and
        // shows 5 again.
        itemViewHolder.rlSwitch.setOnClickListener(v -> {
            CircleListResp.CircleInfoTypeList typeList = this.mCircleList.get(position);
            // The old nested adapter is detached and the arrow image is cleared before the new
            // state is drawn.
            if (itemViewHolder.recycler_rl.getAdapter() != null) {
                itemViewHolder.recycler_rl.setAdapter(null);
            }
            itemViewHolder.ivArrow.setImageResource(0);
            List<CircleInfoListBean> infoList = typeList.getCircleInfoList();
            if (!typeList.isCollapsed()) {
                typeList.setCollapsed(true);
                expandedTypes.remove(typeList);
                // This prefix needs at least five items; the switch is made visible only for
                // categories with more than five.
                infoList = infoList.subList(0, 5);
            } else {
                typeList.setCollapsed(false);
                expandedTypes.add(typeList);
            }
            updateCollapsedState(itemViewHolder, typeList.isCollapsed());
            initRecyclerView(itemViewHolder.recycler_rl, infoList, position);
        });
    }

    /**
     * Maps the flag to the toggle's label, colour, weight and arrow. Collapsed gets the see-more
     * text, a dark bold label and one icon; expanded gets the collapse text, a grey regular label
     * and the up arrow.
     */
    private void updateCollapsedState(ItemViewHolder holder, boolean collapsed) {
        int textColor;
        String text = collapsed ? "查看更多" : "收起";
        int imageResId;

        if (collapsed) {
            textColor = Color.parseColor("#010101");
            imageResId = R.mipmap.area_code_icon;
        } else {
            textColor = Color.parseColor("#999999");
            imageResId = R.mipmap.content_up_gray_def;
        }

        holder.tvSwitch.setTextColor(textColor);
        holder.tvSwitch.getPaint().setFakeBoldText(collapsed);
        holder.tvSwitch.setText(text);
        holder.ivArrow.setImageResource(imageResId);
    }

    /**
     * 加载圈子列表
     * @param recyclerView
     * @param list
     * @param position
     */
    private void initRecyclerView(RecyclerView recyclerView, List<CircleInfoListBean> list, int position) {
        // The nested adapter reports indexes within the list it shows. Because the collapsed list
        // is a prefix of the full one, index i here is also index i in the category's full list,
        // and the fragment looks the circle up there.
        CircleListFlowAdapter adapter = new CircleListFlowAdapter(getContext(), list, 2);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void itemClick(int subPosition) {
                if(circleInterface!=null){
                    // Pairs the outer category position captured at bind time with the circle's
                    // index inside it.
                    circleInterface.circleData(position, subPosition);
                }
            }
        });
        adapter.setJoinCircleInterface(new CircleListFlowAdapter.JoinCircleInterface() {
            @Override
            public void joinCircle(int subPosition) {
                if(circleInterface!=null){
                    circleInterface.joinCircle(position, subPosition);
                }
            }
        });
    }


    /**
     * 圈子列表适配器
     */
    public static class CircleListFlowAdapter extends BaseRcvAdapter {
        private Context context;
        private List<CircleInfoListBean> circleList;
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
            return this.context;
        }

        @Override
        protected List getObjectList() {
            return this.circleList;
        }

        @Override
        public void setOnItemClickListener(OnItemClickListener itemClickListener) {
            this.itemClickListener = itemClickListener;
        }

        @Override
        protected RecyclerView.ViewHolder getItemViewHolder(int i) {
            // Inflates a new holder on every call, with no parent view.
            return new ItemViewHolder(View.inflate(this.context, R.layout.item_circle_head, null));
        }

        @Override
        protected void bindViewData(RecyclerView.ViewHolder holder, final int position) {
            if (!(holder instanceof ItemViewHolder) || circleList.isEmpty()) {
                return;
            }
            ItemViewHolder itemHolder = (ItemViewHolder) holder;
            // Guards against an index past the end of the current list.
            if (position >= circleList.size()) {
                return;
            }
            CircleInfoListBean circleInfoListBean = circleList.get(position);
            String circleName = circleInfoListBean.getCircleName();

            itemHolder.name_tv.setText(circleName);
            itemHolder.avatar.setPhotoData(circleInfoListBean.getCircleAvatar(), 0);
            itemHolder.rl_bg.setBackgroundResource(R.color.white);
            // 1：已加入
            int isJoinCircle = circleInfoListBean.getIsJoinCircle();

            // The button is styled from the flag, but a tap only forwards the index; the host
            // decides whether to join or leave.
            setJoinView(itemHolder.join_tv, isJoinCircle);
            itemHolder.join_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (joinInterface != null) {
                        joinInterface.joinCircle(position);
                    }
                }
            });

            // Taps on the avatar and on the whole row both report the same index to the item
            // listener.
            itemHolder.avatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.itemClick(position);
                    }
                }
            });

            itemHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.itemClick(position);
                    }
                }
            });
        }

        /**
         * 加入view赋值
         * @param joinView
         * @param join
         */
        private void setJoinView(Button joinView, int join) {
            // Only the value 1 counts as joined; any other value draws the join styling.
            if (join == 1) {
                joinView.setText("已加入");
                joinView.setTextColor(context.getResources().getColor(R.color.c_999999));
                joinView.setBackgroundResource(R.drawable.circle_detail_border_btn);
            } else {
                joinView.setText("+ 加入");
                joinView.setTextColor(context.getResources().getColor(R.color.white));
                joinView.setBackgroundResource(R.drawable.shaper_circle_detail);
            }
        }

        /**
         * Receives the index of the circle whose join button was tapped.
         */
        public interface JoinCircleInterface {
            void joinCircle(int subPosition);
        }

        /**
         * Private, yet set by the outer adapter, which Java allows for a nested class.
         */
        private void setJoinCircleInterface(JoinCircleInterface joinInterface) {
            this.joinInterface = joinInterface;
        }

        private static class ItemViewHolder extends RecyclerView.ViewHolder {
            private UserPhotoView avatar;
            private TextView name_tv;
            private Button join_tv;
            private LinearLayout rl_bg;

            public ItemViewHolder(View view) {
                super(view);
                avatar = (UserPhotoView) view.findViewById(R.id.ivHead);
                name_tv = (TextView) view.findViewById(R.id.name_tv);
                join_tv = (Button) view.findViewById(R.id.join_tv);
                rl_bg = (LinearLayout) view.findViewById(R.id.rl_bg);
            }
        }
    }

    /**
     * Host callbacks that take the category position and the circle's index within it: circleData
     * for a row or avatar tap, joinCircle for the join button.
     */
    public interface CircleInterface {
        void circleData(int position , int subPosition);
        void joinCircle(int position , int subPosition);
    }

    public void setCircleInterface(CircleInterface circleInterface){
        this.circleInterface = circleInterface;
    }

    private static class ItemViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout circleLL;
        private TextView circleType, tvSwitch;
        private RecyclerView recycler_rl;
        private RelativeLayout rlSwitch;
        private ImageView ivArrow;

        public ItemViewHolder(View view) {
            super(view);
            recycler_rl = (RecyclerView) view.findViewById(R.id.recycler_rl);
            circleType = (TextView) view.findViewById(R.id.circleType);
            circleLL = (LinearLayout) view.findViewById(R.id.circleLL);
            tvSwitch = (TextView) view.findViewById(R.id.tv_switch);
            rlSwitch = (RelativeLayout) view.findViewById(R.id.rl_switch);
            ivArrow = (ImageView) view.findViewById(R.id.iv_arrow);
        }
    }
}
