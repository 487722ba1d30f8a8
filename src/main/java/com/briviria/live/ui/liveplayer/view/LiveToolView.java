/*
 * Shows a horizontal strip of tool tabs in the live player, each tab a LiveTop holding a type, a
 * label and an open flag. The view builds the default list and hands that same list instance to
 * LiveTopListAdapter. Changes made here through showOrHideGuard and in the adapter through
 * addFamilyTab, updateLiveType and removeFamilyTab therefore all act on one shared list. The
 * adapter styles each tab by its type, by full-screen mode and by what FamilyManager reports, and
 * reports taps as the tab type through OnItemClickListener. initView must run first, since it
 * creates the adapter that the other methods use.
 */
package com.briviria.live.ui.liveplayer.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.briviria.live.R;
import com.briviria.live.ui.liveplayer.choice.FamilyManager;
import com.briviria.live.ui.widget.ShapeView;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class LiveToolView extends LinearLayout {

    /**
     * Tab type codes are stored in LiveTop.type, switched on when binding and passed to itemClick.
     * A tab's place in the strip comes from the list order, not these values; for example,
     * TYPE_GUARD (4) sits before TYPE_SUBSCRIBE (3).
     */
    public static final int TYPE_MATCH = 0;

    public static final int TYPE_FAMILY = 1;

    public static final int TYPE_CONTRIBUTE = 2;

    public static final int TYPE_SUBSCRIBE = 3;

    public static final int TYPE_GUARD = 4;


    private LiveTopListAdapter mAdapter;

    /**
     * Backing list for the strip. The adapter keeps a reference to this same object, so clearing
     * or adding here changes what it shows once it is notified.
     */
    private final List<LiveTop> mItemList = new ArrayList<>();

    private RecyclerView vRecyclerView;


    /**
     * Both constructors inflate the layout and build the adapter at once, so mAdapter is non-null
     * for every public method after construction.
     */
    public LiveToolView(Context context) {
        super(context);
        initView();
    }

    public LiveToolView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }
    private boolean isFromFullScreen = false;

    /**
     * Only turns the mode on. Every row is then rebound so the translucent full-screen backgrounds
     * and icons apply at once.
     */
    public void setFullScreenMode() {
        isFromFullScreen = true;
        mAdapter.setFullScreenMode(true);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Rebuilds the list from scratch with default labels. When showGuard is true the guard tab
     * goes just before the subscribe tab, giving five tabs; otherwise there are four. Any family
     * label set by updateTab or match label set by updateLiveType is lost until those run again.
     */
    public void showOrHideGuard(boolean showGuard) {
        mItemList.clear();
        if (showGuard) {
            mItemList.add(new LiveTop(TYPE_MATCH, "指数&赛况"));
            mItemList.add(new LiveTop(TYPE_FAMILY, "粉丝团"));
            mItemList.add(new LiveTop(TYPE_CONTRIBUTE, "贡献榜"));
            mItemList.add(new LiveTop(TYPE_GUARD, "守护位"));
            mItemList.add(new LiveTop(TYPE_SUBSCRIBE, "主播预约"));
        } else {
            mItemList.add(new LiveTop(TYPE_MATCH, "指数&赛况"));
            mItemList.add(new LiveTop(TYPE_FAMILY, "粉丝团"));
            mItemList.add(new LiveTop(TYPE_CONTRIBUTE, "贡献榜"));
            mItemList.add(new LiveTop(TYPE_SUBSCRIBE, "主播预约"));
        }
        mAdapter.notifyDataSetChanged();
    }

    private void initView() {
        // Inflating with this as root attaches the layout's children to this LinearLayout, which
        // is why findViewById can find the RecyclerView on the next line.
        LayoutInflater.from(getContext()).inflate(R.layout.view_live_player_tool_list, this);
        vRecyclerView = findViewById(R.id.recyclerView);
        initAdapter();
    }

    private void initAdapter() {
        // A horizontal LinearLayoutManager lays the tabs out in one scrolling row.
        LinearLayoutManager linearLayout = new LinearLayoutManager(getContext());
        linearLayout.setOrientation(RecyclerView.HORIZONTAL);
        vRecyclerView.setLayoutManager(linearLayout);
        // The default order is match, family, contribute, subscribe. The family tab sits at index
        // 1, which addFamilyTab and removeFamilyTab rely on.
        mItemList.add(new LiveTop(TYPE_MATCH, "指数&赛况"));
        mItemList.add(new LiveTop(TYPE_FAMILY, "粉丝团"));
        mItemList.add(new LiveTop(TYPE_CONTRIBUTE, "贡献榜"));
        mItemList.add(new LiveTop(TYPE_SUBSCRIBE, "主播预约"));
        // The adapter receives mItemList itself rather than a copy, so both sides share one list.
        mAdapter = new LiveTopListAdapter(getContext(), mItemList);
        vRecyclerView.setAdapter(mAdapter);
    }

    /**
     * Picks the family tab label and pushes it into the adapter. Only a viewer who has joined and
     * is not the anchor gets a different label: the level name from FamilyManager, with an empty
     * name falling back to the default. addFamilyTab then replaces the existing family tab in
     * place or inserts one at index 1.
     */
    public void updateTab() {
        // Guards against calls made before the adapter exists.
        if (mAdapter == null) {
            return;
        }
        String familyName = "粉丝团";
        if (FamilyManager.getInstance().isAnchor()) {
            familyName = "粉丝团";
        } else if (FamilyManager.getInstance().isJoinFamily()) {
            familyName = FamilyManager.getInstance().getLevelName();
            if (TextUtils.isEmpty(familyName)) {
                familyName = "粉丝团";
            }
        } else {
            familyName = "粉丝团";
        }
        mAdapter.addFamilyTab(new LiveTop(TYPE_FAMILY, familyName));
    }

    /**
     * Delegates to the adapter without a null check, relying on the constructors having already
     * built mAdapter.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mAdapter.setOnItemClickListener(onItemClickListener);
    }

    /**
     * Receives the TYPE_ code of the tapped tab, not its position in the list.
     */
    public interface OnItemClickListener{

        void itemClick(int type);
    }

    /**
     * Mutable tab model. The adapter edits topName and reads isOpen in place, so changes show
     * after the next notify.
     */
    public static class LiveTop{
        public String topName;

        /**
         * 是否展开下拉框（仅对类型为 TYPE_MATCH 的有效）
         */
        public boolean isOpen;
        /**
         * 类型
         */
        public int type;

        public LiveTop(int type, String topName) {
            this.topName = topName;
            this.type = type;
        }

        /**
         * Two tabs are equal when their type matches, whatever their label or open state. This
         * lets addFamilyTab find an existing family tab through contains and indexOf even when the
         * new one carries a different label.
         */
        @Override
        public boolean equals(Object obj) {
            if (this == obj){
                return true;
            }
            if (obj == null || getClass() != obj.getClass()){
                return false;
            }
            LiveTop liveTop = (LiveTop) obj;
            return  type == liveTop.type;
        }

        @Override
        public int hashCode() {
            return Objects.hash(topName, isOpen, type);
        }
    }

    /**
     * Binds LiveTop items to ShapeView rows. It works on the list passed in and picks each row's
     * style from its type and isFullScreenMode.
     */
    public static class LiveTopListAdapter extends RecyclerView.Adapter<LiveToolView.LiveTopListAdapter.LiveTopHolder> {

        private final Context mContext;
        private final List<LiveTop> mLiveTops;
        private OnItemClickListener mItemClickListener;

        private int[] startColors;
        private int[] endColors;

        private boolean isFullScreenMode = false;

        public boolean isFullScreenMode() {
            return isFullScreenMode;
        }

        public void setFullScreenMode(boolean fullScreenMode) {
            isFullScreenMode = fullScreenMode;
        }

        /**
         * When a tab of the same type exists, found through the type-only equals, it is replaced
         * in place. Otherwise the tab is inserted at index 1, which needs at least one item
         * already in the list. Example: on the default four tabs, a family tab with a level-name
         * label replaces index 1 and the size stays four. The first tab's label is then refreshed
         * and every row rebound.
         */
        public void addFamilyTab(LiveTop liveTop) {
            if (mLiveTops == null) {
                return;
            }
            if (mLiveTops.contains(liveTop)) {
                int index = mLiveTops.indexOf(liveTop);
                mLiveTops.set(index, liveTop);
            } else {
                mLiveTops.add(1, liveTop);
            }
            updateLiveType();
            notifyDataSetChanged();
        }


        public void updateLiveType() {
            // Only renames index 0, and only when it is a match tab. For the live type "娱乐" the
            // label becomes "主播资料"; for any other live type it returns to the default.
            if (mLiveTops.size() > 0 && mLiveTops.get(0).type == TYPE_MATCH) {
                if ("娱乐".equals(FamilyManager.getInstance().getLiveType())) {
                    mLiveTops.get(0).topName = "主播资料";
                } else {
                    mLiveTops.get(0).topName = "指数&赛况";
                }
            }
        }

        /**
         * Removes index 1 only when it is a family tab and the list has more than two items; with
         * exactly two tabs the family tab stays. On the default four tabs this leaves match,
         * contribute and subscribe. The match label is refreshed first, and all rows are rebound
         * even when nothing is removed.
         */
        public void removeFamilyTab() {
            updateLiveType();
            if (mLiveTops != null && mLiveTops.size() > 2 && mLiveTops.get(1).type == TYPE_FAMILY) {
                mLiveTops.remove(1);
            }
            notifyDataSetChanged();
        }
        private int[] icons = new int[]{
                R.drawable.icon_new_fan,
                R.drawable.icon_iron_fan,
                R.drawable.icon_diamond_fan,
                R.drawable.icon_beloved_fan
        };
        public LiveTopListAdapter(Context context, List<LiveTop> topList) {
            mContext = context;
            // Stores the caller's list itself, so later edits by either this adapter or
            // LiveToolView are seen by both.
            mLiveTops = topList;
            startColors = mContext.getResources().getIntArray(R.array.family_level_start_color);
            endColors = mContext.getResources().getIntArray(R.array.family_level_end_color);
        }

        public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
            mItemClickListener = onItemClickListener;
        }

        private int getLevel() {
            String level = FamilyManager.getInstance().getLevelName();
            if (TextUtils.isEmpty(level)) {
                return 0;
            } else if (level.startsWith("铁粉")) {
                return 1;
            } else if (level.startsWith("钻粉")) {
                return 2;
            } else if (level.startsWith("挚爱")) {
                return 3;
            }
            return 0;
        }

        private void updateFamilyTab(ShapeView shapeView, int level) {
            if (FamilyManager.getInstance().isAnchor()) {
                Drawable myFansDrawable = mContext.getResources().getDrawable(R.mipmap.nav_myfans_white);
                myFansDrawable.setBounds(0, 0, DensityUtils.dip2px(mContext, 15), DensityUtils.dip2px(mContext, 15));
                shapeView.setCompoundDrawables(myFansDrawable, null, null, null);
                shapeView.setText("我的亲密团");
                shapeView.setShapeCornersRadius(12)
                        .setShapeGradientStartColor(Color.parseColor("#FF82FA"))
                        .setShapeGradientEndColor(Color.parseColor("#EB3333"))
                        .setShapeGradientOrientation(6)
                        .setUseShape();
            } else if (!FamilyManager.getInstance().isJoinFamily()) {
                Drawable drawable = mContext.getResources().getDrawable(icons[level]);
                drawable.setBounds(0, 0, DensityUtils.dip2px(mContext, 16), DensityUtils.dip2px(mContext, 17));
                shapeView.setCompoundDrawables(null, null, null, null);
                shapeView.setText("领取亲密度");
                shapeView.setShapeCornersRadius(12)
                        .setShapeGradientStartColor(Color.parseColor("#FF8282"))
                        .setShapeGradientEndColor(Color.parseColor("#EB3333"))
                        .setShapeGradientOrientation(6)
                        .setUseShape();
            } else {
                Drawable drawable = mContext.getResources().getDrawable(icons[level]);
                drawable.setBounds(0, 0, DensityUtils.dip2px(mContext, 16), DensityUtils.dip2px(mContext, 17));
                shapeView.setCompoundDrawables(drawable, null, null, null);
                shapeView.setShapeCornersRadius(12)
                        .setShapeGradientStartColor(startColors[level])
                        .setShapeGradientEndColor(endColors[level])
                        .setShapeGradientOrientation(6)
                        .setUseShape();
            }
        }

        @Override
        public LiveTopHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Passes false so the row is not attached here, because RecyclerView adds it to the
            // parent itself.
            return new LiveTopHolder(LayoutInflater.from(mContext).inflate(R.layout.item_live_top, parent, false));
        }

        @Override
        public void onBindViewHolder(LiveTopListAdapter.LiveTopHolder holder, int position) {
            LiveTop liveTop = mLiveTops.get(position);
            // Text color and label are reset on every bind because rows are recycled. The branches
            // below then override the color, background and icons by type.
            holder.vTopName.setTextColor(Color.WHITE);
            holder.vTopName.setText(liveTop.topName);
            switch (liveTop.type) {
                case TYPE_FAMILY:
                    // Full-screen tabs share a translucent rounded background with white text. The
                    // normal family look instead uses a gradient shape built on the ShapeView.
                    if (isFullScreenMode) {
                        holder.vTopName.setTextColor(Color.parseColor("#FFFFFF"));
                        holder.vTopName.setBackgroundResource(R.drawable.bg_tran30_r15);
                        Drawable drawable = mContext.getResources().getDrawable(R.mipmap.live_room_tool2);
                        // Bounds must be set because setCompoundDrawables, unlike its
                        // WithIntrinsicBounds variant, draws a drawable only within the bounds it
                        // already has. Here they are 20 by 13 dp converted to pixels.
                        drawable.setBounds(0, 0, DensityUtils.dip2px(mContext, 20), DensityUtils.dip2px(mContext, 13));
                        holder.vTopName.setCompoundDrawables(drawable, null, null, null);
                    } else {
                        holder.vTopName.setShapeCornersRadius(12)
                                .setShapeGradientStartColor(Color.parseColor("#FF8282"))
                                .setShapeGradientEndColor(Color.parseColor("#EB3333"))
                                .setShapeGradientOrientation(6)
                                .setUseShape();
                        Drawable drawable = mContext.getResources().getDrawable(R.mipmap.nav_fans_club_white);
                        drawable.setBounds(0,0,DensityUtils.dip2px(mContext, 20), DensityUtils.dip2px(mContext, 13));
                        holder.vTopName.setCompoundDrawables(drawable, null, null, null);
                    }
                    break;
                case TYPE_CONTRIBUTE:
                    if (isFullScreenMode) {
                        holder.vTopName.setTextColor(Color.parseColor("#FFFFFF"));
                        holder.vTopName.setBackgroundResource(R.drawable.bg_tran30_r15);
                        Drawable drawable = mContext.getResources().getDrawable(R.mipmap.live_room_tool3);
                        drawable.setBounds(0,0, DensityUtils.dip2px(mContext, 15), DensityUtils.dip2px(mContext, 15));
                        holder.vTopName.setCompoundDrawables(drawable, null, null, null);
                    } else {
                        holder.vTopName.setBackgroundResource(R.drawable.item_live_top_green);
                        Drawable newDrawable = mContext.getResources().getDrawable(R.mipmap.nav_contribution_white);
                        newDrawable.setBounds(0, 0, DensityUtils.dip2px(mContext, 15), DensityUtils.dip2px(mContext, 15));
                        holder.vTopName.setCompoundDrawables(newDrawable, null, null, null);
                    }
                    break;
                // The guard tab looks the same in both modes and uses the image's own minimum size
                // as its bounds.
                case TYPE_GUARD:
                    holder.vTopName.setTextColor(Color.parseColor("#FFFFFF"));
                    holder.vTopName.setBackgroundResource(R.drawable.bg_tran30_r15);
                    Drawable drawable = mContext.getResources().getDrawable(R.mipmap.live_room_guard);
                    drawable.setBounds(0,0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    holder.vTopName.setCompoundDrawables(drawable, null, null, null);
                    break;
                case TYPE_SUBSCRIBE:
                    if (isFullScreenMode) {
                        holder.vTopName.setTextColor(Color.parseColor("#FFFFFF"));
                        holder.vTopName.setBackgroundResource(R.drawable.bg_tran30_r15);
                        Drawable newDrawable = mContext.getResources().getDrawable(R.mipmap.live_room_tool4);
                        newDrawable.setBounds(0, 0, DensityUtils.dip2px(mContext, 15), DensityUtils.dip2px(mContext, 15));
                        holder.vTopName.setCompoundDrawables(newDrawable, null, null, null);
                    } else {
                        holder.vTopName.setBackgroundResource(R.drawable.item_live_top_blue);
                        Drawable newDrawable = mContext.getResources().getDrawable(R.mipmap.nav_makeanappointment_white);
                        newDrawable.setBounds(0, 0, DensityUtils.dip2px(mContext, 15), DensityUtils.dip2px(mContext, 15));
                        holder.vTopName.setCompoundDrawables(newDrawable, null, null, null);
                    }
                    break;
                case TYPE_MATCH:

                    if (isFullScreenMode) {
                        holder.vTopName.setTextColor(Color.parseColor("#FFFFFF"));
                        holder.vTopName.setBackgroundResource(R.drawable.bg_tran30_r15);
                        Drawable drawable1 = mContext.getResources().getDrawable(R.mipmap.live_room_tool1);
                        drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
                        holder.vTopName.setCompoundDrawables(drawable1, null, null, null);
                        // In full screen the match tab shows the literal "公告" instead of topName,
                        // so the rename done by updateLiveType does not show there.
                        holder.vTopName.setText("公告");
                    } else {
                        holder.vTopName.setTextColor(Color.parseColor("#825300"));
                        holder.vTopName.setBackgroundResource(R.drawable.item_live_top_yellow);
                        // The arrow stays null for the live type "娱乐", which clears any end icon
                        // left over from a recycled row. For other live types, isOpen picks the up
                        // or down arrow, shown in the right-hand slot.
                        Drawable drawable2 = null;
                        if (!"娱乐".equals(FamilyManager.getInstance().getLiveType())) {
                            if (liveTop.isOpen) {
                                drawable2 = mContext.getResources().getDrawable(R.mipmap.nav_up_orange);
                            } else {
                                drawable2 = mContext.getResources().getDrawable(R.mipmap.nav_down_orange);
                            }
                            drawable2.setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight());
                        }
                        holder.vTopName.setCompoundDrawables(null, null, drawable2, null);
                    }
                    break;
            }

            // The lambda captures this row's LiveTop and reports its type. It reads
            // mItemClickListener at tap time, so rows bound before setOnItemClickListener still
            // reach a listener set later; with no listener, taps do nothing.
            holder.itemView.setOnClickListener(v -> {
                if (mItemClickListener != null) {
                    mItemClickListener.itemClick(liveTop.type);
                }
            });
        }

        @Override
        public int getItemCount() {
            // Reads the shared list, so it must be notified after any outside change, as every
            // mutator here does.
            return mLiveTops.size();
        }

        private static class LiveTopHolder extends RecyclerView.ViewHolder {

            private final ShapeView vTopName;


            public LiveTopHolder(View itemView) {
                super(itemView);
                // Each row layout must contain a ShapeView with id v_item_live_top; the holder
                // caches it so binds skip the lookup.
                vTopName = itemView.findViewById(R.id.v_item_live_top);
            }
        }
    }
}
