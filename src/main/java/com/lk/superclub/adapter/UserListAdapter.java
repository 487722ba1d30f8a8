/*
 * Binds user rows for several list screens, chosen by the type set through setType. The values
 * tested are 1, 2, 3 and 5, and the code's comments call 1 the mute list, 2 the blacklist and 3
 * the managers list. Each bind shows the name, role label, mic and chat-ban notes, sex icon, level
 * badge and avatar. It then lets the type decide whether to show the more button and the action
 * label. Clicks go out through onMoreButtonClick (more button and action label) and OnItemClick
 * (the whole row). Each callback is given the bound position.
 */
package com.lk.superclub.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lk.superclub.model.UserBaseBean;
import com.lk.superclub.utils.SPUtils;
import com.lk.superclub.views.recyclerview.BaseRecyclerHolder;
import com.lk.superclub.views.recyclerview.EmptyRecyclerAdapter;
import com.supperclub.lib_chatroom.R;

public class UserListAdapter extends EmptyRecyclerAdapter<UserBaseBean> {

    private Context context;
    /**
     * Starts at 0 and is read only during bind. Calling setType after rows are bound has no effect
     * until they are rebound.
     */
    private int type;
    private onMoreButtonClick click;
    private OnItemClick mClick;

    public UserListAdapter(Context context) {
        super(R.layout.item_users_list);
        this.context = context;
    }

    /**
     * Sixteen badges. Index i holds level i + 1.
     */
    private final int[] levelImgs={  R.drawable.lv1,R.drawable.lv2,R.drawable.lv3,R.drawable.lv4,
            R.drawable.lv5,R.drawable.lv6,R.drawable.lv7,R.drawable.lv8, R.drawable.lv9,
            R.drawable.lv10,R.drawable.lv11,R.drawable.lv12, R.drawable.lv13,R.drawable.lv14,
            R.drawable.lv15, R.drawable.lv16};

    @Override
    protected void onBindViewHolder(BaseRecyclerHolder holder, UserBaseBean item, int position) {
        if (item == null) {
            return;
        }
        // Uses getNickName, falling back to getNickname when it is empty.
        holder.text(R.id.tv_name, TextUtils.isEmpty(item.getNickName()) ? item.getNickname() : item.getNickName());
        // 0 shows the homeowner label, 1 shows the manager label, and any other value hides it.
        if (item.getHousingManagement() == 0){
            holder.visible(R.id.tv_anchor);
            holder.text(R.id.tv_anchor, context.getString(R.string.home_indicator_homeowner));
        }else if (item.getHousingManagement() == 1){
            holder.visible(R.id.tv_anchor);
            holder.text(R.id.tv_anchor,  context.getString(R.string.room_manager));
        }else {
            holder.gone(R.id.tv_anchor);
        }
        if (item.getOnWheat() == 1){
            holder.visible(R.id.tv_mic_status);
            holder.text(R.id.tv_mic_status, context.getString(R.string.onwheat));
        }else {
            holder.gone(R.id.tv_mic_status);
        }
        holder.image(R.id.iv_room_sex, item.getSex() == 0 ? R.drawable.icon_boy : R.drawable.icon_girl);
        ImageView iv_level_img = (ImageView) holder.findViewById(R.id.iv_level_img);
        // The grade is clamped into the 16-entry table. Grade ≤ 0 maps to index 0, grade > 15 maps
        // to index 15, and anything else maps to grade - 1. For example, grade 7 gives lv7, and
        // both 16 and 20 give lv16.
        iv_level_img.setBackgroundResource(levelImgs[item.getGrade() <= 0 ?  0 : (item.getGrade() > 15 ? 15: item.getGrade() - 1)]);
        if (type == 2||type==1){
            // INVISIBLE keeps the badge's space in the layout for types 1 and 2.
            iv_level_img.setVisibility(View.INVISIBLE);
        }else {
            iv_level_img.setVisibility(View.VISIBLE);
        }
        switch (item.getIsForbidden()) {
            case 1:
                holder.visible(R.id.tv_remarks);
                holder.text(R.id.tv_remarks, "禁止聊天中");
                break;
            default:
                holder.gone(R.id.tv_remarks);
                break;
        }

        ImageView ivImg = (ImageView) holder.findViewById(R.id.tv_img);
        // Uses userIcon, falling back to icon when it is empty.
        Glide.with(holder.itemView.getContext())
                .load(TextUtils.isEmpty(item.getUserIcon()) ? item.getIcon() : item.getUserIcon())
                .placeholder(R.drawable.icon_avatar).into(ivImg);

        // The more button is shown except for homeowners (0) and type 5. Its listener is
        // reattached on every bind, so it reports this row's position.
        if (item.getHousingManagement() != 0 &&type!=5) {
            holder.visible(R.id.ll_more);
            holder.findViewById(R.id.ll_more).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (click != null) {
                        click.onMoreClick(v, position);
                    }
                }
            });
        } else {
            holder.gone(R.id.ll_more);
        }

        // Types 1 to 3 override the earlier steps and hide the more button. Types 1 and 2 also
        // hide the role label. In each of these types, the action label is hidden when the
        // condition already holds or when the record's admin id equals the logged-in user's id.
        if (type == 1) {//禁言名单
            holder.gone(R.id.ll_more);
            holder.gone(R.id.tv_anchor);
            if (item.isSpeak() || SPUtils.getInstance().getUserInfo().getId().equals(item.getAdminId())) {
                holder.gone(R.id.tv_speak_status);
            } else {
                holder.visible(R.id.tv_speak_status);
                holder.text(R.id.tv_speak_status, "取消禁止聊天");
            }
        } else if (type == 2) {//黑名单
            holder.gone(R.id.ll_more);
            holder.gone(R.id.tv_anchor);
            if (item.isBlack() || SPUtils.getInstance().getUserInfo().getId().equals(item.getAdminId())) {
                holder.gone(R.id.tv_speak_status);
            } else {
                holder.visible(R.id.tv_speak_status);
                holder.text(R.id.tv_speak_status, "移除黑名单");
            }
        } else if (type == 3) {//房管

            holder.gone(R.id.ll_more);
            holder.text(R.id.tv_anchor, context.getString(R.string.room_manager));
            if (item.isBlack() || SPUtils.getInstance().getUserInfo().getId().equals(item.getAdminId())) {
                holder.gone(R.id.tv_speak_status);
            } else {
                holder.visible(R.id.tv_speak_status);
                holder.text(R.id.tv_speak_status, "取消管理员");
            }
        } else {
            holder.gone(R.id.tv_speak_status);
        }

        // Only types 1 to 3 wire the action label, and they report it through onSingleClick.
        if (type == 1 ||type==2||type==3) {
            holder.findViewById(R.id.tv_speak_status).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (click != null) {
                        click.onSingleClick(v, position);
                    }
                }
            });
        }
        // The row listener is attached only if one is set when the row binds. Call
        // setOnItemClickListener before binding, or rebind afterwards.
        if (mClick != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mClick.onItemClick(v, position);
                }
            });
        }
    }

    /**
     * Call before the list binds, or refresh the list afterwards, since onBindViewHolder reads
     * type each time.
     */
    public void setType(int type) {
        this.type = type;
    }

    /**
     * Sets the callback used by both the more button and the action label.
     */
    public void setOMoreButtonClickListener(onMoreButtonClick listener) {
        click = listener;
    }

    public void setOnItemClickListener(OnItemClick mItemClick) {
        this.mClick = mItemClick;
    }

    public interface onMoreButtonClick {
        void onMoreClick(View v, int position);

        void onSingleClick(View v, int position);
    }

    public interface OnItemClick {
        void onItemClick(View v, int position);
    }


}
