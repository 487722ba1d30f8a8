/*
 * Supplies the ItemTouchHelper callback that decides which gestures a RecyclerView item accepts
 * and passes finished moves and swipes to an OnItemTouchCallbackListener as adapter positions.
 * Dragging and swiping stay off until setDragEnable or setSwipeEnable turns them on. Once on,
 * getMovementFlags picks directions from the layout manager, and onMove and onSwiped hand
 * positions to the listener. onSelectedChanged reports the end of each gesture through complete().
 */
package com.briviria.live.ui.activity.person.itemhelper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * <p>Description:
 *  这个是ItemTouchHelper的callback类,主要是负责一些具体的逻辑
 * <p/>
 */
public class DefaultItemTouchHelpCallback extends ItemTouchHelper.Callback {


    /**
     * May be null or replaced at any time. Every callback checks it before use, so with no
     * listener moves are refused and swipes and completions are ignored.
     */
    private OnItemTouchCallbackListener onItemTouchCallbackListener;
    private boolean isCanDrag = false;
    private boolean isCanSwipe = false;

    public DefaultItemTouchHelpCallback(OnItemTouchCallbackListener onItemTouchCallbackListener){
        this.onItemTouchCallbackListener = onItemTouchCallbackListener;
    }

    public void setOnItemTouchCallbackListener(OnItemTouchCallbackListener onItemTouchCallbackListener) {
        this.onItemTouchCallbackListener = onItemTouchCallbackListener;
    }

    public void setDragEnable(boolean canDrag){
        isCanDrag = canDrag;
    }

    public void setSwipeEnable(boolean canSwipe){
        isCanSwipe = canSwipe;

    }

    /**
     * ItemTouchHelper queries this when a long press occurs, so a later setDragEnable call applies
     * to the next gesture without building a new helper.
     */
    @Override
    public boolean isLongPressDragEnabled() {
        return isCanDrag;
    }
    @Override
    public boolean isItemViewSwipeEnabled() {
        return isCanSwipe;
    }

//    当用户拖动或者滑动Item的时候第一个回调方法
//    判断当前拖动或者滑动的方向
//    @param recyclerView
//    @param viewHolder
//    @return
    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {

        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // GridLayoutManager extends LinearLayoutManager, so this check must come first. Grid items
        // may be dragged in all four directions and are never swiped.
        if(layoutManager instanceof GridLayoutManager) {
            final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
            final int swipeFlags = 0;
            return makeMovementFlags(dragFlags, swipeFlags);
        }else if(layoutManager instanceof LinearLayoutManager){
            final int linearLayoutManager = ((LinearLayoutManager) layoutManager).getOrientation();
            int dragFlags = 0;
            int swipeFlags = 0;
            // Drags run along the scroll axis and swipes across it. A vertical list drags UP|DOWN
            // and swipes LEFT|RIGHT, and a horizontal list does the reverse.
            if(linearLayoutManager == LinearLayoutManager.HORIZONTAL){
                swipeFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
                dragFlags = ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
            }else if(linearLayoutManager == LinearLayoutManager.VERTICAL){
                dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
                swipeFlags = ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
            }
            return makeMovementFlags(dragFlags, swipeFlags);
        }
        // Any other layout manager, or none, gives 0, which disables both drag and swipe for the
        // item.
        return 0;
    }

    /**
     * 当用户拖动Item时候的第二个回调方法
     * 当Item拖动的时候回调
     * @param recyclerView
     * @param viewHolder
     * @param viewHolder1
     * @return
     */
    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder viewHolder1) {

        // The listener's return value decides whether ItemTouchHelper treats the item as moved
        // into the target's slot; false leaves it where it is.
        if(onItemTouchCallbackListener != null){
            return onItemTouchCallbackListener.onMove(viewHolder.getAdapterPosition(),viewHolder1.getAdapterPosition());
        }
        return false;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        if(onItemTouchCallbackListener != null){
            // The swipe direction i is not passed on; the listener receives only the adapter
            // position of the swiped item.
            onItemTouchCallbackListener.onSwiped(viewHolder.getAdapterPosition());
        }
    }

    @Override
    public void onSelectedChanged(@Nullable RecyclerView.ViewHolder viewHolder, int actionState) {
        super.onSelectedChanged(viewHolder, actionState);
        // IDLE arrives when a drag or swipe ends, so complete() fires once per finished gesture.
        if(actionState == ItemTouchHelper.ACTION_STATE_IDLE) {
            if(onItemTouchCallbackListener != null){
                onItemTouchCallbackListener.complete();
            }
        }

    }


    /**
     * <p>Description:
     * 需要去复写该借口中所有的方法
     * <p/>
     */
    public interface OnItemTouchCallbackListener{

        /**
         * 当Item被移动的时候去调用
         * @param srcPosition
         * @param targetPosition
         * @return
         */
        boolean onMove(int srcPosition,int targetPosition);

        /**
         * 当Item被滑动的时候去调用
         * @param position
         */
        void onSwiped(int position);

        /**
         * Called after each drag or swipe gesture ends, whether or not onMove accepted any move.
         */
        void complete();


    }

}
