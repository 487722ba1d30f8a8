/*
 * Binds each ranked room member into one row of item_ranking_list_vs: rank number, avatar with its
 * border, a live marker, name with level, a colored consumption amount and a follow button. The
 * follow button is hidden on the logged-in user's own row. On other rows its selected state and
 * label come from isAttention. Clicks on the follow button and the avatar are registered on the
 * holder, so the owning screen handles them through the base adapter's child-click listener.
 */
package com.beltavo.voicesdk.rankinglist.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;

import com.chad2.library.adapter.base2.BaseQuickAdapter;
import com.chad2.library.adapter.base2.BaseViewHolder;
import com.beltavo.voicebase.config.VoiceConfig;
import com.beltavo.voicebase.manage.LoginManager;
import com.beltavo.voicebase.model.RoomMemberInfo;
import com.beltavo.voicebase.widget.HeadPendantView;
import com.beltavo.voicesdk.R;
import com.beltavo.voicesdk.view.UserNameView;

import java.util.List;

public class RankingListAdapter extends BaseQuickAdapter<RoomMemberInfo, BaseViewHolder> {

    private int type;

    /**
     * Used only to give the image loader a context when loading the live icon.
     */
    private Context mContext;

    public RankingListAdapter(List<RoomMemberInfo> data, int type, Context context) {
        super(R.layout.item_ranking_list_vs, data);
        this.type = type;
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, RoomMemberInfo item) {

        // Concatenating with an empty string turns the int rank into text, so a rank of 3 is shown
        // as "3".
        helper.setText(R.id.rankNo, "" + item.rankNo);

        HeadPendantView headPendantView = helper.getView(R.id.avatar);
        headPendantView.setHeadPendant(item.avatar, item.avatarBorder, item.avatarBorderGif);

        // A roomId of 0 hides the live icon, and any other id shows and loads it. Rows are
        // recycled, so both branches must set visibility explicitly or an old row's state would
        // show through.
        if (item.roomId == 0) {
            helper.getView(R.id.isLive).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.isLive).setVisibility(View.VISIBLE);
            VoiceConfig.getInstance().getImageLoadEngine().load(mContext, R.mipmap.is_live_icon_vs, ((ImageView) helper
                    .getView(R.id.isLive)), R.mipmap.is_live_icon_vs);
        }


        UserNameView userNameView = helper.getView(R.id.userNameView);
        userNameView.updateUI(item.userName, item.showLevel);


        // Only the amount is colored, because the span covers indices 0 to
        // showConsumption.length(). For example, "1200" followed by a unit colors the first four
        // characters. If showConsumption is null this block throws, and the catch shows an empty
        // amount instead of failing the whole bind.
        try {
            SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
            stringBuilder.append(item.showConsumption);
            stringBuilder.append(item.unit);
            stringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#FD781C")), 0, item.showConsumption.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            helper.setText(R.id.consumption, stringBuilder);
        } catch (Exception e) {
            helper.setText(R.id.consumption, "");
            e.printStackTrace();
        }


        // With nobody logged in the id stays empty, and the comparison below then decides whether
        // this row is the current user's own entry.
        String id = "";
        if (LoginManager.getInstance().getVoiceUserInfo() != null) {
            id = LoginManager.getInstance().getVoiceUserInfo().getId();
        }

        if (TextUtils.equals(id, item.id)) {
            helper.getView(R.id.followBtn).setVisibility(View.GONE);

        } else {
            helper.getView(R.id.followBtn).setVisibility(View.VISIBLE);
            // An isAttention of 1 selects the button and shows the followed label. Every other
            // value unselects it and shows the follow label, and both are reset on each bind
            // because rows are reused.
            if (item.isAttention == 1) {
                helper.getView(R.id.followBtn).setSelected(true);
                helper.setText(R.id.followBtn, "已关注");
            } else {
                helper.getView(R.id.followBtn).setSelected(false);
                helper.setText(R.id.followBtn, "关注");
            }
        }


        // Both ids become child-click targets, so taps are delivered to the adapter's
        // item-child-click listener with this row's position.
        helper.addOnClickListener(R.id.followBtn, R.id.avatar);
    }
}
