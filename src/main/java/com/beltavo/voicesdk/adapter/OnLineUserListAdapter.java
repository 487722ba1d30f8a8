/*
 * Binds each room member to an online-user row: avatar with frame, name with level, an optional
 * consumption amount, a manager badge, a seat label and a family title. The adapter is built with
 * the member list and a context. The list framework calls convert once for each row it shows.
 * Every part both sets its content and sets its visibility, so a recycled row never keeps another
 * member's badge or label.
 */
package com.beltavo.voicesdk.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad2.library.adapter.base2.BaseQuickAdapter;
import com.chad2.library.adapter.base2.BaseViewHolder;
import com.beltavo.voicebase.config.VoiceConfig;
import com.beltavo.voicebase.helper.IconHelper;
import com.beltavo.voicebase.model.RoomMemberInfo;
import com.beltavo.voicebase.widget.HeadPendantView;
import com.beltavo.voicesdk.R;
import com.beltavo.voicesdk.view.FamilyLevelView;
import com.beltavo.voicesdk.view.UserNameView;

import java.util.List;

public class OnLineUserListAdapter extends BaseQuickAdapter<RoomMemberInfo, BaseViewHolder> {

    /**
     * Context supplied by the caller, used in convert only to load the manager badge image.
     */
    private Context mContext;

    public OnLineUserListAdapter(List<RoomMemberInfo> data, Context context) {
        super(R.layout.item_on_line_user_list_vs, data);
        this.mContext = context;
    }


    @Override
    protected void convert(BaseViewHolder helper, RoomMemberInfo item) {
        HeadPendantView avatar = (HeadPendantView) helper.getView(R.id.avatar);
        avatar.setHeadPendant(item.avatar, item.avatarBorder,item.avatarBorderGif);
        UserNameView userNameView = (UserNameView) helper.getView(R.id.userNameView);
        userNameView.updateUI(item.userName,item.showLevel);

        // setGone shows the view when its second argument is true, so the amount appears only when
        // consumption is non-zero; the displayed text comes from showConsumption.
        helper.setGone(R.id.consumption,item.consumption == 0 ? false:true);
        helper.setText(R.id.consumption,String.format("%s", item.showConsumption));

        helper.setGone(R.id.manageIcon,item.manageStatus ==1 ? true:false);
        // The badge image is loaded on every bind, even when it is hidden, with the local manager
        // drawable passed as the default.
        VoiceConfig.getInstance().getImageLoadEngine().load(mContext, IconHelper.getIconUrlByKey("housingManagement"), (ImageView) helper.getView(R.id.manageIcon),R.mipmap.voice_live_guanli_normal_vs);

        helper.setGone(R.id.seatIcon,item.micNum == 0 ? false:true);
        // A member on seat 3 reads "3号麦位"; seat 0 has already hidden this label.
        helper.setText(R.id.seatIcon, String.format("%s号麦位", item.micNum));

        FamilyLevelView familyLevelView = helper.getView(R.id.familyLevel);
        // Only members who joined a family get a title and level; for everyone else the view is
        // hidden, so a recycled row does not keep the previous member's family badge.
        if (item.isFamilyJoin()) {
            familyLevelView.updateUI(item.getMemberTitle(),item.getMemberLevel());
            helper.setGone(R.id.familyLevel,true);
        } else {
            helper.setGone(R.id.familyLevel,false);
        }

    }
}
