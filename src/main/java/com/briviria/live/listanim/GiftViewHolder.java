/*
 * Creates one gift strip view and fills it from a MyGiftModel; subclasses change only the layout
 * through getLayoutId. onCreateView must run before onBind or updateCount, since both write into
 * the views it looks up.
 */
package com.briviria.live.listanim;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.briviria.live.R;
import com.bumptech.glide.Glide;

/**
 * 竖屏礼物条：送礼人昵称、「送出 礼物名」、礼物图片与 "x数量"。
 */
public class GiftViewHolder {

    protected View itemView;
    protected TextView tvSender;
    protected TextView tvGiftName;
    protected ImageView ivGift;
    protected TextView tvCount;

    protected int getLayoutId() {
        return R.layout.item_gift_anim;
    }

    /**
     * 在通道中创建礼物条（每条通道一次）。
     */
    public View onCreateView(ViewGroup parent) {
        // Inflated without attaching; Lane.show adds the view to the lane itself.
        itemView = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(), parent, false);
        tvSender = itemView.findViewById(R.id.tv_gift_sender);
        tvGiftName = itemView.findViewById(R.id.tv_gift_anim_name);
        ivGift = itemView.findViewById(R.id.iv_gift_anim);
        tvCount = itemView.findViewById(R.id.tv_gift_count);
        return itemView;
    }

    public void onBind(MyGiftModel model) {
        tvSender.setText(model.getSenderName());
        tvGiftName.setText(model.getGiftName());
        updateCount(model.getCount());
        // Loading through the application context ties the request to the app rather than to the
        // hosting screen's lifecycle.
        Glide.with(itemView.getContext().getApplicationContext()).load(model.getGiftPic()).into(ivGift);
    }

    public void updateCount(int count) {
        // A count of 5 shows as "x5".
        tvCount.setText("x" + count);
    }

    public View getCountView() {
        return tvCount;
    }
}
