/*
 * A ListView-style adapter for a grid. Each cell is an ImageView whose drawable is found by using
 * the emoticon's id as a mipmap resource name. The adapter builds and sizes the cells in code,
 * with no layout file.
 */
package com.briviria.live.ui.chatroom;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.beltavo.voicebase.emoji.Emoticon;

import java.util.List;

/**
 * 聊天输入框里的表情网格：每格显示一个表情（voicebase 表情表）的 mipmap 图片（按 id 查找）。
 */
public class MessageChatEmoticonGvAdapter extends BaseAdapter {

    private final Context mContext;
    private final List<Emoticon> mList;

    public MessageChatEmoticonGvAdapter(Context context, List<Emoticon> list) {
        this.mContext = context;
        this.mList = list;
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Emoticon getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the stable id, because this adapter assigns no other id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView;
        // A recycled view is reused only if it is already an ImageView. Otherwise a new cell is
        // built.
        if (convertView instanceof ImageView) {
            imageView = (ImageView) convertView;
        } else {
            // Each new cell is a fixed 36 dp square with 4 dp padding on every side. FIT_CENTER
            // scales the image to fit inside that space.
            int size = SystemUtil.dp2px(mContext, 36);
            imageView = new ImageView(mContext);
            imageView.setLayoutParams(new AbsListView.LayoutParams(size, size));
            int padding = SystemUtil.dp2px(mContext, 4);
            imageView.setPadding(padding, padding, padding, padding);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        }
        Emoticon emoticon = getItem(position);
        // getIdentifier returns 0 when no mipmap has that name.
        int resId = mContext.getResources().getIdentifier(emoticon.getId(), "mipmap", mContext.getPackageName());
        if (resId != 0) {
            imageView.setImageResource(resId);
        } else {
            // An id with no matching resource clears the image, so a recycled cell does not keep
            // the previous emoticon.
            imageView.setImageDrawable(null);
        }
        return imageView;
    }
}
