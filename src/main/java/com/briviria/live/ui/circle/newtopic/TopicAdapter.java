/*
 * Renders a list of topics, each with a title, a selection mark and a thumbnail, and keeps the
 * selected topics in a map keyed by id. When the user toggles a topic, the selection is capped at
 * two. Every row reads that map when it is bound, so each change to the map is followed by a full
 * refresh. initSelectedDatas seeds the map without applying the cap.
 */
package com.briviria.live.ui.circle.newtopic;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.briviria.live.R;
import com.briviria.live.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TopicAdapter extends BaseQuickAdapter<TopicItem, BaseViewHolder> {

    public TopicAdapter() {
        super(R.layout.item_topic_content);
    }

    /**
     * Keyed by topic id, so adding the same id again replaces the entry instead of duplicating it;
     * convert and the three selection methods all read or write this one map.
     */
    Map<Long,TopicItem> selectedDatas=new HashMap<>();

    @Override
    protected void convert(BaseViewHolder helper, TopicItem item) {
        helper.setText(R.id.tvContent,item.getTitle());


        ImageView ivSelect=helper.getView(R.id.ivSelect);
        // The mark depends only on this map, so a row shows a selection change once
        // notifyDataSetChanged rebinds it.
        if(selectedDatas.containsKey(item.getId())){
            ivSelect.setImageResource(R.mipmap.postvideo_select_select);
        }else {
            ivSelect.setImageResource(R.mipmap.postvideo_select_default);
        }

        RoundedImageView imgView = helper.getView(R.id.rvImage);

        // Only strings starting with "http" are loaded as remote images; null, empty or any other
        // value shows the placeholder directly.
        if (!TextUtils.isEmpty(item.getImg())&&item.getImg().startsWith("http"))
            Glide.with(mContext).load(item.getImg()).error(R.mipmap.icon_placeholder).placeholder(R.mipmap.icon_placeholder).into(imgView);
        else
            Glide.with(mContext).load(R.mipmap.icon_placeholder).into(imgView);


    }

    /**
     * Returns a fresh list of the selected topics in HashMap iteration order, or null when nothing
     * is selected, so callers must check for null rather than for an empty list.
     */
    public List<TopicItem> getSelectedDatas(){
        if(!selectedDatas.isEmpty()){
            List<TopicItem> selectedcontent=new ArrayList<>();
            selectedcontent.addAll(selectedDatas.values());
            return selectedcontent;
        }

        return null;
    }

    /**
     * Toggles one topic: a selected id is removed, otherwise it is added only while fewer than two
     * are held. With ids 5 and 7 selected, tapping 9 shows a toast and changes nothing, and
     * tapping 7 leaves only 5.
     */
    public void setSelectedDatas(TopicItem item) {
        if(selectedDatas.containsKey(item.getId())){
            selectedDatas.remove(item.getId());
            notifyDataSetChanged();
        }else {
            if(selectedDatas.keySet().size()<2){
                selectedDatas.put(item.getId(),item);
                notifyDataSetChanged();
            }else{
                ToastUtils.show(mContext,"最多选择两个话题");
            }

        }
    }

    /**
     * Adds every item without the two-topic limit and without clearing earlier entries, so seeding
     * three topics leaves three selected.
     */
    public void initSelectedDatas(List<TopicItem> list) {
        for(TopicItem item:list){
            selectedDatas.put(item.getId(),item);
        }
        notifyDataSetChanged();
    }

}
