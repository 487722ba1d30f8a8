/*
 * Shows a row of user avatars, sizing each one by whether the user has an avatar frame before
 * handing the avatar and frame images to the pendant view.
 */
package com.beltavo.voicesdk.adapter;

import android.text.TextUtils;
import android.widget.LinearLayout;

import com.chad2.library.adapter.base2.BaseQuickAdapter;
import com.chad2.library.adapter.base2.BaseViewHolder;
import com.beltavo.voicebase.model.VoiceUserInfo;
import com.beltavo.voicebase.utils.SizeUtils;
import com.beltavo.voicebase.widget.HeadPendantView;
import com.beltavo.voicesdk.R;

import java.util.List;

public class UserIconAdapter extends BaseQuickAdapter<VoiceUserInfo, BaseViewHolder> {

    public UserIconAdapter(List<VoiceUserInfo> data) {
        super(R.layout.item_user_icon_vs, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, VoiceUserInfo item) {
        HeadPendantView view = helper.getView(R.id.headIcon_item);
        //动态设置头像得大小
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
        // Users with a frame get 40dp instead of 36dp; the cast above requires the avatar to sit
        // inside a LinearLayout in the item layout. The size is set on every bind so a recycled
        // cell does not keep the previous user's size.
        if (TextUtils.isEmpty(item.getAvatarBorder())) {
            layoutParams.width = SizeUtils.dp2px(36);
            layoutParams.height = SizeUtils.dp2px(36);
        } else {
            layoutParams.width = SizeUtils.dp2px(40);
            layoutParams.height = SizeUtils.dp2px(40);
        }
        view.setLayoutParams(layoutParams);
        view.setHeadPendant(item.getAvatar(), item.getAvatarBorder(),item.getAvatarBorderGif());

    }
}
