/*
 * Fills one page of a paged gift grid, showing eight gifts per page from a shared list. Each
 * adapter is built for a single page index and turns its local positions into list indexes by
 * adding curIndex times the page size. Each cell shows the gift's name, value and image, with an
 * orange border when the gift is selected.
 */
package com.lk.superclub.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lk.superclub.model.GiftBean;
import com.supperclub.lib_chatroom.R;

import java.util.List;

public class GridViewAdapter extends BaseAdapter {

    private LayoutInflater inflater;

    private Context mContext;
    private int curIndex;
    private int pageSize = 8;
    private List<GiftBean.DataBean.ResultsDataBean> mDatas;

    public GridViewAdapter(Context context, List<GiftBean.DataBean.ResultsDataBean> list, int curIndex) {
        inflater = LayoutInflater.from(context);
        this.mDatas = list;
        this.curIndex = curIndex;
        this.mContext = context;
    }

    @Override
    public int getCount() {
        // Full pages report 8 cells and the last page reports the remainder. For 20 gifts, page 0
        // gives 8 and page 2 gives 20 - 16 = 4; with exactly 16 gifts, page 1 gives 16 - 8 = 8.
        return mDatas.size() > ((curIndex + 1) * pageSize)?pageSize:(mDatas.size() - curIndex * pageSize);
    }

    @Override
    public GiftBean.DataBean.ResultsDataBean getItem(int position) {
        // Maps a position on the page to the whole list. For example, position 3 on page 2 reads
        // index 19.
        return mDatas.get(position + curIndex * pageSize);
    }

    @Override
    public long getItemId(int position) {
        return position + curIndex * pageSize;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A new cell is inflated only when there is no recycled view, and its looked-up views are
        // kept in the tag for reuse.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_more, parent, false);
            holder = new ViewHolder();
            holder.tv_value = convertView.findViewById(R.id.tv_value);
            holder.tv_name = convertView.findViewById(R.id.tv_name);
            holder.iv_icon = convertView.findViewById(R.id.iv_icon);
            holder.itemView = convertView.findViewById(R.id.ll_item);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        GiftBean.DataBean.ResultsDataBean bean = getItem(position);

        // Visibility, colour and size are set on every bind so that a recycled cell cannot carry
        // another item's state.
        holder.tv_value.setVisibility(View.VISIBLE);
        holder.tv_value.setText(String.format(mContext.getString(R.string.value), bean.getValue()));
        holder.tv_name.setTextColor(Color.parseColor("#999999"));
        holder.tv_name.setTextSize(14);
        holder.tv_name.setText(bean.getName());


        //加载礼物图片
        Glide.with(mContext).load(bean.getImage()).placeholder(R.drawable.icon_avatar).into(holder.iv_icon);
        // The background is cleared when the gift is not selected, because a recycled cell may
        // still show a border from before.
        if(bean.isSelected()){
            holder.itemView.setBackground(mContext.getResources().getDrawable(R.drawable.shape_rectangle_orange_border));
        }else{
            holder.itemView.setBackground(null);
        }

        return convertView;
    }

    class ViewHolder{
        public TextView tv_value;
        public TextView tv_name;
        public ImageView iv_icon;
        public LinearLayout itemView;
    }

}
