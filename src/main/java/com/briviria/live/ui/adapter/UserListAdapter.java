/*
 * Lists users with an avatar, name, live badge, fan count and a follow toggle button. Tapping the
 * button sends the request at once for someone not followed, and asks for confirmation first for
 * someone already followed. Both routes call setAttent, which sends the request through
 * PersenterCommon. On success it asks the listener to refresh and posts a MessageEvent on
 * EventBus. The adapter never changes its own list, so new follow states reach it only through the
 * list it was given.
 */
package com.briviria.live.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.briviria.live.R;
import com.briviria.live.dialog.ConfirmDialog;
import com.briviria.live.modle.response.AttentionList;
import com.briviria.live.newtwork.OnSuccess;
import com.briviria.live.presenter.PersenterCommon;
import com.briviria.live.ui.dialog.TipDialog;
import com.briviria.live.ui.widget.UserPhotoView;
import com.briviria.live.utils.MessageEvent;
import com.briviria.live.utils.SignOutUtil;
import com.sunsta.bear.engine.gif.GifImageView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class UserListAdapter extends RecyclerView.Adapter<UserListAdapter.ViewHolder> {

    private Context mContext;
    private ListClickListener mListener;

    private List<AttentionList> listItems;
    /**
     * This field is static, so the flag set through setLoading is shared by every instance of this
     * adapter.
     */
    private static boolean isLoading;
    /**
     * Chooses the button wording. A value of 1 gives plain follow/unfollow text; any other value,
     * including the default 0, gives mutual-follow text.
     */
    private int type;

    public UserListAdapter(Context mContext, List<AttentionList> listItems) {
        this.mContext = mContext;
        this.listItems = listItems;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View mView = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_user_list, parent, false);
        return new ViewHolder(mView);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final AttentionList attentionList = listItems.get(position);
        // Whatever the position or the loading flag, the loading GIF ends up hidden.
        if (position == 0) {
            if (isLoading) {
                holder.loadImageView.setVisibility(View.GONE);
            } else {
                holder.loadImageView.setVisibility(View.GONE);
            }
        } else {
            holder.loadImageView.setVisibility(View.GONE);
        }
        holder.avatar.setPhotoData(attentionList.getAvatar(), attentionList.getIsKing());
        holder.username.setText(attentionList.getUsername());
        // The live badge shows only when isLive is exactly 1.
        holder.isLive.setVisibility(attentionList.getIsLive() == 1 ? View.VISIBLE : View.GONE);
        // The fan count is appended to a fixed Chinese label.
        holder.fansTotal.setText("粉丝：" + attentionList.getFansTotal());
        // A subscription mark of 0 selects the button and offers to follow. Any other value shows
        // the unfollow text.
        if (attentionList.getSubscriptionMark() == 0) {
            holder.followBtn.setSelected(true);
            holder.followBtn.setText(type == 1 ? "+ 关注" : "+互相关注");
        } else {
            holder.followBtn.setSelected(false);
            holder.followBtn.setText(type == 1 ? "取消关注" : "取消互关");
        }
        holder.followBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a mark of exactly 1 opens the confirmation dialog. A mark of 0, or any
                // other value, sends the request directly.
                if (attentionList.getSubscriptionMark() == 1) {
                    // The username is wrapped in a colored font tag inside the confirmation
                    // message.
                    String msg = String.format("您确定取消关注<font color=\"#ED1D1C\">‘%s’</font>吗?", attentionList.getUsername());
                    ConfirmDialog confirmDialog = new ConfirmDialog(mContext, "提示", msg);
                    confirmDialog.setCancelStr("取消");
                    confirmDialog.setConfirmStr("确定");
                    confirmDialog.showDialog();
                    confirmDialog.setOnClickListener(new ConfirmDialog.OnClickListener() {
                        @Override
                        public void onConfirm() {
                            // Confirm sends the same request as the direct path; only Cancel
                            // dismisses the dialog explicitly here.
                            setAttent(attentionList.getUid() + "", position);
                        }

                        @Override
                        public void onCancel() {
                            confirmDialog.dismiss();
                        }
                    });
                } else {
                    setAttent(attentionList.getUid() + "", position);
                }
            }
        });
        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    // Row clicks are ignored until a listener is set, and they report the position
                    // captured at bind time.
                    mListener.onListClick(position, attentionList);
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return listItems == null ? 0 : listItems.size();
    }

    /**
     * This writes the static flag, so it affects every UserListAdapter at once.
     */
    public void setLoading(boolean isLoad) {
        isLoading = isLoad;
    }

    public interface ListClickListener {
        void onListClick(int pos, AttentionList attentionList);

        /**
         * Called after a successful follow request so the owner can reload the data.
         */
        void onRefreshdata();
    }

    public void setListClickListener(ListClickListener lListener) {
        mListener = lListener;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout itemLayout;
        UserPhotoView avatar;
        TextView isLive;
        TextView fansTotal;
        TextView followBtn;
        TextView username;
        GifImageView loadImageView;

        public ViewHolder(View itemLayoutView) {
            super(itemLayoutView);
            ButterKnife.inject(this, itemLayoutView);
        }
    }

    private void setAttent(String user_id, int position) {
        // Passes the current user's id from SignOutUtil and the target user's id. The same call is
        // used here for both following and unfollowing.
        PersenterCommon.getInstance().setAttent(SignOutUtil.getUserId(), user_id, new OnSuccess(mContext, new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(Object obj) {
                if (null != mListener) {
                    mListener.onRefreshdata();
                }
                // Event code 29 is posted to EventBus subscribers after the listener has been
                // told.
                EventBus.getDefault().post(new MessageEvent(29));
            }

            @Override
            public void onFault(String errMsg) {
            }
        }));
    }

    private void showTipDialog(final String touid, final int position) {
        new TipDialog(mContext).setTitle("确定取消关注吗？").setMessage("取消关注同时也会退出亲密团，亲密值及特权均会清空哦")
                .setOnClickBottomListener(new TipDialog.OnClickBottomListener() {
                    @Override
                    public void onPositiveClick() {
                        setAttent(touid, position);
                    }

                    @Override
                    public void onNegativeClick() {
                    }
                }).show();
    }

    /**
     * The type is read during binding, so a change shows only on rows bound afterwards.
     */
    public void setType(int type) {
        this.type = type;
    }

}
