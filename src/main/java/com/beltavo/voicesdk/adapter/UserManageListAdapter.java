/*
 * Binds room members for one of two management lists, chosen by the type passed at construction.
 * Type 0 shows the manager badge and a remove-manager button; any other value hides the badge and
 * shows a remove-from-blacklist button. Each row also shows the avatar, the name with level and
 * the family level. Taps on the button go to the adapter's child-click listener.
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

public class UserManageListAdapter extends BaseQuickAdapter<RoomMemberInfo, BaseViewHolder> {
    //列表类型 管理员列表0 黑名单列表 其他
    private int type;

    /**
     * Context supplied by the caller, used in convert only to load the manager badge image.
     */
    private Context mContext;

    public UserManageListAdapter(List<RoomMemberInfo> data, int type, Context context) {
        super(R.layout.item_user_manage_list_vs, data);
        this.type = type;
        this.mContext = context;
    }


    @Override
    protected void convert(BaseViewHolder helper, RoomMemberInfo item) {
        HeadPendantView avatar = (HeadPendantView) helper.getView(R.id.avatar);
        avatar.setHeadPendant(item.avatar, item.avatarBorder,item.avatarBorderGif);
        UserNameView userNameView = (UserNameView) helper.getView(R.id.userNameView);
        userNameView.updateUI(item.userName,item.showLevel);
        // The button label and the badge depend only on the list type, never on the member.
        if (type == 0) {
            helper.setText(R.id.operateBtn, "取消管理员");
            helper.setGone(R.id.manageIcon, true);
            VoiceConfig.getInstance().getImageLoadEngine().load(mContext, IconHelper.getIconUrlByKey("housingManagement"), (ImageView) helper.getView(R.id.manageIcon),R.mipmap.voice_live_guanli_normal_vs);
        } else {
            helper.setText(R.id.operateBtn, "取消拉黑");
            helper.setGone(R.id.manageIcon, false);
        }
        // Registers the operate button so the host receives its click together with the row
        // position.
        helper.addOnClickListener(R.id.operateBtn);


        FamilyLevelView familyLevelView = helper.getView(R.id.familyLevel);
        // Family title and level show only for members who joined a family; others have the view
        // hidden, so a recycled row does not keep the previous member's family badge.
        if (item.isFamilyJoin()) {
            familyLevelView.updateUI(item.getMemberTitle(),item.getMemberLevel());
            helper.setGone(R.id.familyLevel,true);
        } else {
            helper.setGone(R.id.familyLevel,false);
        }

    }


}
