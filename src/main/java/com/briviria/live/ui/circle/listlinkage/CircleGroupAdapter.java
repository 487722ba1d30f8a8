/*
 * Binds the circle page's grouped list, where each row is one category with a header and a
 * three-column grid of circles. A row shows its header only when its category name differs from
 * the previous row's, so consecutive rows of one category read as one section. Each row also
 * stores its category name as its content description, which ListContainer reads while scrolling
 * to highlight the matching category. Clicks from the nested grids go to one listener held here,
 * which is handed to each inner adapter when its row is bound.
 */
package com.briviria.live.ui.circle.listlinkage;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briviria.live.R;
import com.briviria.live.dialog.ConfirmDialog;
import com.briviria.live.modle.CircleInfoListBean;
import com.briviria.live.modle.response.CircleListResp;
import com.briviria.live.ui.activity.login.LoginActivity;
import com.briviria.live.utils.GlideUtil;
import com.briviria.live.utils.IntentStart;
import com.briviria.live.utils.NumberUtils;
import com.briviria.live.utils.SignOutUtil;

import java.util.List;

/**
 * 主体内容的适配器
 */
public class CircleGroupAdapter extends BaseQuickAdapter<CircleListResp.CircleInfoTypeList, BaseViewHolder> {
    public static final int HAS_STICKY_VIEW = 1;
    public static final int NONE_STICKY_VIEW = 0;
    /**
     * Passed to every inner CircleAdapter; type 3 hides the join button there.
     */
    private int mCircleType;

    public CircleGroupAdapter( int circleType) {
        super(R.layout.item_circle_group);
        mCircleType=circleType;
    }

    @Override
    protected void convert(BaseViewHolder helper, CircleListResp.CircleInfoTypeList item) {
        // Adapter position is used directly as the data index, which works because only a footer
        // is ever added, never a header view.
        int position = helper.getAdapterPosition();
        // The first row has no previous row, so it always opens a section.
        if (position == 0) {
            helper.setVisible(R.id.stick_header, true).setText(R.id.tv_header, item.getCircleTypeName() );
        } else {
            String lastCatalog = getData().get(helper.getAdapterPosition() - 1).getCircleTypeName();
            String currentCatalog = item.getCircleTypeName();
            // Example: names A, A, B give headers on rows 0 and 2 only; TextUtils.equals also
            // treats two nulls as equal.
            boolean isSticky = !TextUtils.equals(currentCatalog, lastCatalog);
            if (isSticky) {
                helper.setVisible(R.id.stick_header, true).setText(R.id.tv_header, item.getCircleTypeName());
            } else {
                helper.setVisible(R.id.stick_header, false);
            }
        }
        // ListContainer's scroll listener reads this to find which category is at the top of the
        // content list.
        helper.getConvertView().setContentDescription(item.getCircleTypeName());
        RecyclerView recyclerCircle = helper.getView(R.id.recycler_circle);
        // A new layout manager and inner adapter are built on every bind, so a recycled row never
        // keeps the previous row's circles.
        recyclerCircle.setLayoutManager(new GridLayoutManager(mContext,3));
        CircleAdapter circleAdapter=new CircleAdapter(item.getCircleInfoList(),mCircleType);
        // The listener is read at bind time, so rows bound before setListener keep the old,
        // possibly null, listener until they are rebound.
        circleAdapter.setListener(listener);
        recyclerCircle.setAdapter(circleAdapter);
    }
    private CircleAdapter.OnItemClickListener listener;

    public void setListener(CircleAdapter.OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Fills one category's grid with avatar, name and formatted hot value, plus a join toggle
     * unless the circle type is 3.
     */
    public static class CircleAdapter extends BaseQuickAdapter<CircleInfoListBean, BaseViewHolder> {
        private int mCircleType;

        public CircleAdapter(List<CircleInfoListBean> data, int circleType) {
            super(R.layout.item_circle_group_bean, data);
            mCircleType=circleType;
        }

        @Override
        protected void convert(BaseViewHolder helper, CircleInfoListBean item) {
            GlideUtil.setImg(mContext,item.getCircleAvatar(),(ImageView) helper.getView(R.id.circle_header),R.mipmap.icon_avatar);
            helper.setText(R.id.circle_name,item.getCircleName());
            helper.setText(R.id.circle_fire, NumberUtils.formatNumber(item.getHotValue(),"w"));
            // Join state is captured when the cell is bound, and the click handlers use this
            // snapshot, so a change only shows after the cell is rebound.
            boolean isJoinCircle=item.getIsJoinCircle()==1;
            if (mCircleType==3) {
                // setGone with false hides the button, so type 3 lists show no join control.
                helper.setGone(R.id.circle_join,false);
            }else {
                helper.setGone(R.id.circle_join,true);
                // The selected state and the label both follow the same join flag.
                helper.getView(R.id.circle_join).setSelected(isJoinCircle);
                helper.setText(R.id.circle_join,isJoinCircle?"已加入":"+加入");
                helper.getView(R.id.circle_join).setOnClickListener(v -> {
                    // Signed-out users go to login and no callback fires.
                    if (!SignOutUtil.getIsLogin()) {
                        IntentStart.star(mContext, LoginActivity.class);
                        return;
                    }
                    // Leaving needs confirmation but joining does not, and both paths call the
                    // same onItemJoinClick, so the listener must read the item's join flag to know
                    // which action was meant.
                    if (isJoinCircle) {
                        ConfirmDialog dialog = new ConfirmDialog(mContext, "提示", "确定退出“" + item.getCircleName() + "”圈子吗？");
                        dialog.setCancelStr("取消");
                        dialog.setConfirmStr("确定");
                        dialog.showDialog();
                        dialog.setOnClickListener(new ConfirmDialog.OnClickListener() {
                            @Override
                            public void onConfirm() {
                                if (listener!=null) {
                                  listener.onItemJoinClick(item);
                                }
                            }
                            @Override
                            public void onCancel() {
                                // Cancel closes the dialog without any callback.
                                dialog.dismiss();
                            }
                        });
                    }else {
                        if (listener!=null) {
                            listener.onItemJoinClick(item);
                        }
                    }
                });
            }

            helper.itemView.setOnClickListener(v -> {
                if(listener!=null){
                    listener.onItemClick(item);
                }
            });
        }
        OnItemClickListener listener;

        public void setListener(OnItemClickListener listener) {
            this.listener = listener;
        }
        /**
         * onItemClick fires for a tap on the cell; onItemJoinClick fires for the join button after
         * the login check and, when already joined, after confirmation.
         */
        public interface OnItemClickListener{
            void onItemClick(CircleInfoListBean liveItemBean);
            void onItemJoinClick(CircleInfoListBean liveItemBean);
        }
    }
}
