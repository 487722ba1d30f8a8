/*
 * Binds each circle row with its name, formatted hot value, round avatar and a join button whose
 * text and background follow isJoinCircle. A tap on that button goes through joinCircle. For a
 * circle already joined, joinCircle asks for confirmation before passing the row to the registered
 * CircleInfoAdapterListener. For a circle not yet joined, it passes the row straight on. The
 * adapter does not change the item's join state on that path, so the button restyles only when the
 * row is bound again.
 */
package com.briviria.live.ui.homepage.adapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.reflect.TypeToken;
import com.briviria.live.R;
import com.briviria.live.dialog.ConfirmDialog;
import com.briviria.live.modle.CircleInfoListBean;
import com.briviria.live.modle.NetJsonBean;
import com.briviria.live.modle.OnSuccess;
import com.briviria.live.newtwork.AnchorImpl;
import com.briviria.live.utils.GsonTool;
import com.briviria.live.utils.NumberUtils;
import com.briviria.live.utils.ToastUtils;
import com.sunsta.bear.engine.GlideEngine;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CircleInfoAdapter extends BaseQuickAdapter<CircleInfoListBean, BaseViewHolder> {
    private Context mContext;
    private AnchorImpl mAnchorImpl = new AnchorImpl();
    /**
     * Receives join and leave requests; it stays null until setCircleInfoAdapterListener is
     * called. While it is null, a tap on a joined circle still shows the leave dialog, but
     * confirming does nothing.
     */
    private CircleInfoAdapterListener mListener;

    public CircleInfoAdapter(List<CircleInfoListBean> data, Context context) {
        super(R.layout.item_interested_circle, data);
        mContext = context;

    }

    @Override
    protected void convert(BaseViewHolder helper, final CircleInfoListBean item) {
        ImageView imageView = helper.getView(R.id.ivHead);
        helper.setText(R.id.username, item.getCircleName());
        helper.setText(R.id.tv_fire, NumberUtils.formatNumber(item.getHotValue(), "w") );
        GlideEngine.getInstance().loadCircleImage(item.getCircleAvatar(),R.mipmap.icon_avatar,imageView);
        // Only 0 gets the white "+ 加入" style, and every other value is shown as already joined.
        // Both branches set text, color and background, so a recycled row never keeps the previous
        // item's look.
        if (item.getIsJoinCircle()==0){
            ((TextView)helper.getView(R.id.isJoinCircle)).setText("+ 加入");
            ((TextView)helper.getView(R.id.isJoinCircle)).setTextColor(Color.WHITE);

            helper.getView(R.id.isJoinCircle).setBackgroundResource(R.drawable.shaper_circle_detail);

        }else{
            ((TextView)helper.getView(R.id.isJoinCircle)).setText("已加入");
            ((TextView)helper.getView(R.id.isJoinCircle)).setTextColor(Color.parseColor("#999999"));
            helper.getView(R.id.isJoinCircle).setBackgroundResource(R.drawable.circle_detail_border_btn);

        }

        // The position is read when the button is tapped, not when the row is bound, so a row that
        // has moved since binding still reports where it sits now.
        helper.getView(R.id.isJoinCircle).setOnClickListener(v -> {

            int position = helper.getAdapterPosition();
            joinCircle(position, item);

        });


    }

    /**
     * Public, so callers can start the same flow without a click. Exactly 1 means joined, and the
     * listener runs only after the user confirms leaving. Any other value reaches the listener at
     * once.
     */
    public void joinCircle(int position, CircleInfoListBean item) {

        if (item.getIsJoinCircle() == 1) {
            ConfirmDialog dialog = new ConfirmDialog(mContext, "提示", "确定退出“" + item.getCircleName() + "”圈子吗？");
            dialog.setCancelStr("取消");
            dialog.setConfirmStr("确定");
            dialog.showDialog();
            dialog.setOnClickListener(new ConfirmDialog.OnClickListener() {
                @Override
                public void onConfirm() {

                    // Forwards the position and item that were captured when the button was
                    // tapped.
                    if (null != mListener) {
                        mListener.join(position, item);
                    }
                }

                @Override
                public void onCancel() {
                    dialog.dismiss();
                }
            });
        }else{
            if (null != mListener) {
                mListener.join(position, item);
            }

        }

    }

    private void join(int position, CircleInfoListBean item) {

        int op = 1;
        int isJoinCircle = item.getIsJoinCircle();
        if (isJoinCircle == 1) op = 0;
        Map<String, Object> params = new HashMap<>();
        params.put("circleId", item.getCircleId());
        params.put("operationType", op);
        int finalOp = op;
        mAnchorImpl.joinCircle(params, new OnSuccess(mContext, new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String result) {
                NetJsonBean netJsonBean = (NetJsonBean) GsonTool.json2Bean(result, new TypeToken<NetJsonBean>() {
                }.getType());
                if (netJsonBean.isSuccess()) {
                    item.setIsJoinCircle(finalOp);
                } else {
                    ToastUtils.show(mContext, netJsonBean.getMsg());
                }
            }

            @Override
            public void onFault(String errorText) {
                ToastUtils.show(mContext, errorText);
            }
        }));

    }

    /**
     * Replaces any earlier listener; passing null stops taps from being forwarded.
     */
    public void setCircleInfoAdapterListener(CircleInfoAdapterListener listener) {
        mListener = listener;
    }

    /**
     * Callback for join and leave requests. The item's isJoinCircle tells the receiver which of
     * the two was asked for.
     */
    public interface CircleInfoAdapterListener {
        void join(int position, CircleInfoListBean item);
    }


}
