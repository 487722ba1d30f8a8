/*
 * Lists AttentionList entries with an avatar, a name, a fans or signature line, optional skill
 * tags and a follow button; a type set through setType picks the row layout and which parts show.
 * Tapping the follow button, after a confirm dialog when already following, calls setAttent. That
 * sends the request only for a logged-in user; on success it tells the ListClickListener to
 * refresh, flips the row's local follow flag and rebinds that row. Row taps, and avatar taps
 * outside type 2, go to that listener. The loading flag is static, so setLoading on any instance
 * affects the first row of every type 2 list.
 */
package com.briviria.live.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briviria.live.R;
import com.briviria.live.dialog.ConfirmDialog;
import com.briviria.live.modle.response.AttentionList;
import com.briviria.live.newtwork.OnSuccess;
import com.briviria.live.presenter.PersenterCommon;
import com.briviria.live.ui.activity.login.LoginActivity;
import com.briviria.live.ui.pushorder.UserAttentionPushOderDetailsActivity;
import com.briviria.live.ui.widget.UserPhotoView;
import com.briviria.live.utils.IntentStart;
import com.briviria.live.utils.SignOutUtil;
import com.sunsta.bear.engine.gif.GifImageView;
import com.sunsta.bear.faster.DataService;
import com.sunsta.bear.immersion.ColorDrawer;
import com.sunsta.bear.model.adapter.SmartRecyclerAdapter;

import java.util.List;

public class KingFouceAdapter extends SmartRecyclerAdapter<AttentionList, KingFouceAdapter.ViewHolder> {

    private KingFouceAdapter.ListClickListener mListener;
    /**
     * Defaults to 0 until setType is called; the code treats 1, 2, 3 and -2 specially, with 2
     * being the user follow list that keys follow state on subscriptionMark.
     */
    private int type;
    private static boolean isLoading = false;


    public interface ListClickListener {
        void onListClick(int position, AttentionList fouceItem);

        void onRefreshdata();
    }

    public KingFouceAdapter(Context context, List<AttentionList> list) {
        super(context, list);

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Existing holders keep the layout chosen at creation, so a later setType does not change
        // them until new holders are created.
        if (type == 1) {
            return new ViewHolder(getInflaterView(R.layout.item_smartadatper_attion, parent));
        } else {
            return new ViewHolder(getInflaterView(R.layout.item_fouce_king, parent));
        }
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // With an empty list the row's container is hidden instead of bound.
        if (data.size() != 0) {//有数据
            if (type == 2) {//用户关注列表
                if (position == 0) {
                    // The first row shows its loader while loading, else hides it with INVISIBLE,
                    // keeping its space. Every other row uses GONE.
                    if (isLoading) {
                        holder.loadImageView.setVisibility(View.VISIBLE);
                    } else {
                        holder.loadImageView.setVisibility(View.INVISIBLE);//加载结束，图片没有数据跟多的时候隐藏
                    }
                } else {
                    holder.loadImageView.setVisibility(View.GONE);
                }
            } else {
                holder.loadImageView.setVisibility(View.GONE);
            }

            final AttentionList item = data.get(position);
            // The isKing value is handed to UserPhotoView along with the avatar.
            holder.avatar.setPhotoData(item.getAvatar(), item.getIsKing());

            holder.username.setText(item.getUsername());

            // Type 1 leaves the live marker as its layout defines it.
            if (type != 1)
                holder.isLive.setVisibility(item.getIsLive() == 1 ? View.VISIBLE : View.GONE);


            holder.fansTotal.setText("粉丝：" + item.getFansTotal());
            holder.fansTotal.setVisibility(View.VISIBLE);
            // For these types the fans line is hidden, and its text is replaced by the signature
            // through defaultEmpty with a fixed fallback message.
            if (type == 2 || type == 3 || type == -2) {
                holder.fansTotal.setVisibility(View.GONE);
                holder.fansTotal.setText(DataService.getInstance().defaultEmpty(item.getSignAture(), "这个家伙很懒什么都没有留下"));
            }
            if (type == 2) {//用户关注列表
                // Copying subscriptionMark into isAttention on each bind makes the mark the source
                // of truth for type 2; setAttent updates the mark, and the rebind then carries it
                // into the button.
                item.setIsAttention(item.getSubscriptionMark());
            }
            // Any nonzero isAttention is shown as followed.
            if (item.getIsAttention() == 0) {
                holder.followBtn.setText("+ 关注");
                holder.followBtn.setEnabled(true);
                holder.followBtn.setBackgroundResource(R.drawable.shaper_circle_detail);
                holder.followBtn.setTextColor(ColorDrawer.string2Int("#FFFFFF"));
            } else {
                holder.followBtn.setText("已关注");
                holder.followBtn.setSelected(true);
                holder.followBtn.setBackgroundResource(R.drawable.shaper_circle_detail_checked);
                holder.followBtn.setTextColor(mContext.getResources().getColor(R.color.white));
            }
            holder.followBtn.setOnClickListener(v -> {
                // Only a value of exactly 1 asks for confirmation; 0 or any other value calls
                // setAttent at once. The lambda uses the item and position captured at this bind.
                if (item.getIsAttention() == 1) {//已关注
                    // The username is placed inside an HTML font tag in the dialog message.
                    String content = String.format("您确定取消关注<font color=\"#ED1D1C\">‘%s’</font>吗?", item.getUsername());
                    final ConfirmDialog dialog = new ConfirmDialog(mContext, "提示", content);
                    dialog.setCancelStr("取消");
                    dialog.setConfirmStr("确定");
                    dialog.showDialog();
                    dialog.setOnClickListener(new ConfirmDialog.OnClickListener() {
                        @Override
                        public void onConfirm() {
                            KingFouceAdapter.this.setAttent(item.getUid() + "", position);
                        }

                        @Override
                        public void onCancel() {
                            dialog.dismiss();
                        }
                    });

                } else {
                    setAttent(item.getUid() + "", position);
                }
            });
            holder.frameLayout.setOnClickListener(v -> {
                if (mListener != null) {
                    mListener.onListClick(position, item);
                }
            });
            // Skill tags appear only for types 2 and 3 with a non-null, non-empty list; otherwise
            // the nested list is hidden.
            if (type == 2 || type == 3) {
                if (item.getSpecialSkill() != null && item.getSpecialSkill().size() > 0) {
                    initSpecialSkillView(holder.specialSkill, item.getSpecialSkill());
                    holder.specialSkill.setVisibility(View.VISIBLE);

                } else {
                    holder.specialSkill.setVisibility(View.GONE);
                }
            } else {
                holder.specialSkill.setVisibility(View.GONE);
            }

            holder.avatar.setOnClickListener(v -> {
                // In the type 2 list the avatar opens the detail screen for that uid; other types
                // treat it like a row tap.
                if (type == 2) {
                    UserAttentionPushOderDetailsActivity.start(mContext, String.valueOf(item.getUid()));
                } else {
                    if (mListener != null) {
                        mListener.onListClick(position, item);
                    }
                }

            });

        } else {
            holder.frameLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void notifyDataSetChanged(List<AttentionList> data) {
        // Replaces the list reference wholesale and redraws every row.
        this.data = data;
        notifyDataSetChanged();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout frameLayout;
        UserPhotoView avatar;//头像
        GifImageView isLive;//是否在直播
        TextView fansTotal;//粉丝总数
        TextView followBtn;//是否关注
        TextView username;//主播名字
        GifImageView loadImageView;
        RecyclerView specialSkill;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.inject(this, view);
        }
    }

    /**
     * Builds a fresh horizontal layout manager and adapter on each call, which happens on every
     * bind of a row with skills.
     */
    private void initSpecialSkillView(RecyclerView recyclerView, List<String> specialSkill) {

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        //设置布局管理器
        recyclerView.setLayoutManager(layoutManager);

        BaseQuickAdapter baseQuickAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_special_skill, specialSkill) {
            @Override
            protected void convert(BaseViewHolder holder, String s) {

                // TextUtils.isEmpty covers null and "", hiding only that tag; a single space hides
                // the tag and the whole skill list; other text shows both. Since each tag can set
                // the list's visibility, the last tag bound decides it.
                if (TextUtils.isEmpty(s)) {
                    holder.setVisible(R.id.specialSkillText, false);
                } else if (s.equals(" ") || s.equals("")) {
                    holder.getView(R.id.specialSkillText).setVisibility(View.GONE);
                    recyclerView.setVisibility(View.GONE);
                } else {
                    recyclerView.setVisibility(View.VISIBLE);
                    holder.setVisible(R.id.specialSkillText, true);
                    holder.setText(R.id.specialSkillText, s);
                }
            }
        };
        //设置适配器
        recyclerView.setAdapter(baseQuickAdapter);
    }

    public void setListClickListener(KingFouceAdapter.ListClickListener mListener) {
        this.mListener = mListener;
    }

    /**
     * 关注或取消关注
     */
    final void setAttent(String userId, int position) {
        // A logged-out user is sent to the login screen, and no request or state change happens.
        if (!SignOutUtil.getIsLogin()) {
            IntentStart.star(mContext, LoginActivity.class);
            return;
        }
        // One call serves both follow and unfollow, keyed by the current user id and the target
        // id.
        PersenterCommon.getInstance().setAttent(SignOutUtil.getUserId(), userId, new OnSuccess(mContext, new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(Object data) {
                if (mListener != null) {
                    // The listener is told to refresh before the local flag flips below.
                    mListener.onRefreshdata();
                }
                if (type == 2) {//用户关注列表
                    // Type 2 flips subscriptionMark from isAttention, which bind copied from the
                    // mark: mark 0 gives isAttention 0, so success sets the mark to 1, and the
                    // rebind below shows the row as followed.
                    if (KingFouceAdapter.this.data.get(position).getIsAttention() == 0) {//没关注
                        KingFouceAdapter.this.data.get(position).setSubscriptionMark(1);
                    } else {
                        KingFouceAdapter.this.data.get(position).setSubscriptionMark(0);
                    }
                } else {
                    if (KingFouceAdapter.this.data.get(position).getIsAttention() == 0) {//没关注
                        KingFouceAdapter.this.data.get(position).setIsAttention(1);
                    } else {
                        KingFouceAdapter.this.data.get(position).setIsAttention(0);
                    }
                }
                // Rebinds just this row so the button text and style follow the new flag.
                KingFouceAdapter.this.notifyItemChanged(position);
            }

            // A failed request leaves the row's flags and display unchanged.
            @Override
            public void onFault(String data) {
            }
        }));
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Does not notify the adapter; row 0's loader changes only the next time that row is bound.
     */
    public void setLoading(boolean loading) {
        isLoading = loading;
    }
}
