/*
 * Shows the signed-in user's profile from the local user store and lets them change the avatar or
 * open a nickname dialog. An avatar comes by one of two paths: HeadSelectDialog hands back a
 * preset image URL, which is uploaded as a string, or a gallery pick comes back through
 * onActivityResult and is uploaded as a File. Both paths share headListener. On success it writes
 * the new URL into the cached UserInfo when one is known, reloads from the store to refresh the
 * views, and posts event 6. The signature is only displayed here.
 */
package com.briviria.live.ui.activity.person;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.briviria.live.R;
import com.briviria.live.base.BaseActivity;
import com.briviria.live.modle.BaseMapInfo;
import com.briviria.live.db.UserInfoDao;
import com.briviria.live.dialog.HeadSelectDialog;
import com.briviria.live.modle.UserInfo;
import com.briviria.live.newtwork.OnSuccess;
import com.briviria.live.presenter.PersenterPersonal;
import com.briviria.live.ui.dialog.ChangeNameBottomDialog;
import com.briviria.live.utils.MessageEvent;
import com.briviria.live.utils.SignOutUtil;
import com.briviria.live.utils.ToastUtils;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 个人资料：头像（系统头像或相册图片）、昵称（提交审核）、签名。
 */
public class AccountSettingsActivity extends BaseActivity {

    /** HeadSelectDialog 打开相册时用的请求码 */
    private static final int CHOOSE_HEAD_REQUEST = 188;

    private ImageView ivAvatar;
    private TextView tvNickName;
    private TextView tvSignature;
    /**
     * Null when the store has no record for the current user id. The views then keep their layout
     * defaults and the nickname dialog gets an empty string.
     */
    private UserInfo userInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_account_settings;
    }

    @Override
    protected void init() {
        setTitle("个人资料");
        ivAvatar = findViewById(R.id.iv_avatar);
        tvNickName = findViewById(R.id.tv_nick_name);
        tvSignature = findViewById(R.id.tv_signature);
        showUserInfo();
        findViewById(R.id.ll_avatar).setOnClickListener(v -> {
            HeadSelectDialog dialog = new HeadSelectDialog(this);
            dialog.setOnHeadchangListener(this::uploadHeadUrl);
            dialog.show();
        });
        findViewById(R.id.ll_nick_name).setOnClickListener(v ->
                ChangeNameBottomDialog.newInstance(userInfo == null ? "" : userInfo.getNickName())
                        .show(getSupportFragmentManager(), "ChangeNameBottomDialog"));
    }

    private void showUserInfo() {
        // Queried again on every call, so the views show what is stored after updateUser.
        userInfo = UserInfoDao.queryUserInfo(SignOutUtil.getUserId());
        if (userInfo == null) return;
        // The default avatar icon shows while the image loads and if loading fails.
        Glide.with(this).load(userInfo.getAvatar()).circleCrop()
                .placeholder(R.mipmap.icon_avatar).error(R.mipmap.icon_avatar).into(ivAvatar);
        tvNickName.setText(userInfo.getNickName());
        tvSignature.setText(userInfo.getSignature());
    }

    /**
     * 选择系统头像
     */
    private void uploadHeadUrl(String headImgUrl) {
        // The same URL goes to the upload and to headListener, so the local record can take it on
        // success.
        PersenterPersonal.getInstance().upLoadImage(headImgUrl, new OnSuccess(this, headListener(headImgUrl)));
    }

    private OnSuccess.OnSuccessListener headListener(String avatar) {
        return new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(Object result) {
                // A BaseMapInfo whose ret is not 200 is treated as a failure even though it
                // arrives here. Any other result type counts as success.
                if (result instanceof BaseMapInfo && ((BaseMapInfo) result).getRet() != 200) {
                    ToastUtils.show(AccountSettingsActivity.this, ((BaseMapInfo) result).getMsg());
                    return;
                }
                ToastUtils.show(AccountSettingsActivity.this, "头像修改成功");
                // For gallery uploads the avatar is null, so the local record is not changed.
                // showUserInfo then reloads the stored avatar.
                if (userInfo != null && !TextUtils.isEmpty(avatar)) {
                    userInfo.setAvatar(avatar);
                    UserInfoDao.updateUser(userInfo);
                }
                showUserInfo();
                // Posted after every accepted upload, from either path.
                EventBus.getDefault().post(new MessageEvent(6));
            }

            @Override
            public void onFault(String errorMsg) {
                ToastUtils.show(AccountSettingsActivity.this, errorMsg);
            }
        };
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the album request code is handled; a cancelled pick does nothing.
        if (requestCode == CHOOSE_HEAD_REQUEST && resultCode == RESULT_OK) {
            List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);
            if (list != null && !list.isEmpty()) {
                LocalMedia media = list.get(0);
                // Uses only the first selected item. It prefers the compressed file when the
                // picker made one and otherwise uses the original path.
                String path = media.isCompressed() ? media.getCompressPath() : media.getPath();
                PersenterPersonal.getInstance().upLoadImage(new File(path), new OnSuccess(this, headListener(null)));
            }
        }
    }
}
