/*
 * Binds each OriginalAllData item to an item_original_tz row using only its PostsInfo: avatar,
 * author name, title and a content preview. The preview starts from the excerpt, gets a "[图片]"
 * prefix when the post has a content image, and is then shown either as HTML or as emoticon spans,
 * chosen by the post's add type. Items without PostsInfo are skipped.
 */
package com.briviria.live.ui.activity.puffer.adapter;

import android.text.Html;
import android.text.SpannableString;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.beltavo.voicebase.emoji.EmoticonUtil;
import com.briviria.live.R;
import com.briviria.live.ui.activity.puffer.bean.original.OriginalAllData;
import com.briviria.live.ui.widget.UserPhotoView;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.util.List;

public class OriginalTZAdapter extends BaseQuickAdapter<OriginalAllData, BaseViewHolder> {
    public OriginalTZAdapter(List<OriginalAllData> data) {
        super(R.layout.item_original_tz, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OriginalAllData item) {
        OriginalAllData.PostsInfo postInfo = item.getPostInfo();
        if (postInfo == null) {
            return;
        }
        ((UserPhotoView) helper.getView(R.id.ivHead)).setSmallPhotoData(postInfo.getAvatar(), 1, DensityUtil.dp2px(3), DensityUtil.dp2px(3));
        helper.setText(R.id.tvName, postInfo.getName());
        helper.setText(R.id.tvTitle, postInfo.getPostTitle());

        String content = postInfo.getPostExcerpt();
        // A null excerpt becomes empty, so an image-only post shows just "[图片]" rather than
        // "[图片]null".
        if (TextUtils.isEmpty(content)){
            content = "";
        }
        if (!TextUtils.isEmpty(postInfo.getContentImage())){
            content = "[图片]" + content;
        }
        // Add type 1 content is HTML, so img tags are removed before Html.fromHtml and no inline
        // images render. For example, "<p>hi<img src=a></p>" displays as "hi". Any other type goes
        // through emoticon span parsing.
        if (postInfo.getPostAddtype()==1){
            helper.setText(R.id.tvContent, Html.fromHtml(content.replaceAll("<img[^>]*>","")));
        }else {
            helper.setText(R.id.tvContent, EmoticonUtil.getCommentEmoSpanStr(mContext, new SpannableString(content)));
        }

    }
}
