/*
 * Binds online anchor entries to rows of the item_hot_live_list layout through BaseQuickAdapter,
 * which calls convert with the item for each row it shows. Each row gets a title, the anchor's
 * username, a page view count and an avatar. It also gets an optional live-type tag, an optional
 * label image and a cover image loaded with Glide. The context given to the constructor is used
 * only to start those Glide requests.
 */
package com.briviria.live.ui.homepage.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briviria.live.R;
import com.briviria.live.ui.activity.live.bean.OnLineAnchorListInfo;
import com.briviria.live.ui.widget.UserPhotoView;

import java.util.List;

public class HotLiveListAdapter extends BaseQuickAdapter<OnLineAnchorListInfo.Data.AnchorInfoList, BaseViewHolder> {

    /**
     * Used only in Glide.with, so image requests follow the lifecycle of this context.
     */
    private Context mContext;


    public HotLiveListAdapter(List<OnLineAnchorListInfo.Data.AnchorInfoList> attentionLists, Context context) {
        // The base class inflates this layout for each row and keeps the given list as the rows'
        // data.
        super(R.layout.item_hot_live_list, attentionLists);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final OnLineAnchorListInfo.Data.AnchorInfoList item) {
        // Binding stops at the first exception and it is only printed. A missing anchor info
        // clears the username and hides the avatar, and the rest of the row is still bound.
        try {
            ((TextView)helper.getView(R.id.tv_1)).setText(""+item.getTitle());
            ((TextView)helper.getView(R.id.tv_2)).setText(item.getAnchorInfo() != null ? ""+item.getAnchorInfo().getUsername() : "");
            ((TextView)helper.getView(R.id.tv_3)).setText(""+item.getPageView());
            if (item.getAnchorInfo() != null) {
                helper.getView(R.id.ivHead).setVisibility(View.VISIBLE);
                ((UserPhotoView)helper.getView(R.id.ivHead)).setPhotoData(item.getAnchorInfo().getAvatar(),item.getAnchorInfo().getIsKing());
            } else {
                helper.getView(R.id.ivHead).setVisibility(View.INVISIBLE);
            }
            // A null or empty detail hides the tag with GONE so it takes no space in the row;
            // otherwise its text is set and the tag is shown.
            if (!TextUtils.isEmpty(item.getLiveTypeDetail())){
                ((TextView)helper.getView(R.id.tv_ball)).setText(""+item.getLiveTypeDetail());
                ((TextView)helper.getView(R.id.tv_ball)).setVisibility(View.VISIBLE);
            }else{
                ((TextView)helper.getView(R.id.tv_ball)).setVisibility(View.GONE);
            }
            // The label image is shown and loaded only when a URL is present; a null or empty URL
            // hides it with GONE.
            if(!TextUtils.isEmpty(item.getLabelUrl())){
                helper.getView(R.id.iv_label).setVisibility(View.VISIBLE);
                Glide.with(mContext).load(item.getLabelUrl()).into((ImageView)helper.getView(R.id.iv_label));
            }else{
                helper.getView(R.id.iv_label).setVisibility(View.GONE);
            }
            // The cover skips both the memory and disk caches, so every bind fetches it again; the
            // placeholder shows while loading, when loading fails and when the cover value is
            // null.
            Glide.with(mContext).load(item.getCoverImage()).error(R.mipmap.icon_placeholder).placeholder(R.mipmap.icon_placeholder).fallback(R.mipmap.icon_placeholder).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into((ImageView)helper.getView(R.id.iv_1));
        }catch (Exception e){
            e.printStackTrace();
        }

    }





}
