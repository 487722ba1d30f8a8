/*
 * Shows a dialog listing avatar choices fetched from the server and reports the user's pick.
 * onCreate builds the list, wires item clicks and starts getRecommend. The getRecommend callback
 * refills the same list object the HeadAdapter holds, so a refresh there shows the new avatars.
 * Tapping the last item opens the picture selector for one image with request code 188 and closes
 * the dialog; tapping any other item passes that item's avatar URL to the OnHeadchangListener.
 * Only the one-argument constructor sets the activity that the selector and the request callback
 * use.
 */
package com.briviria.live.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.luck.picture.lib.entity.LocalMedia;
import com.briviria.live.R;
import com.briviria.live.base.BaseRcvAdapter;
import com.briviria.live.modle.BaseMapInfo2;
import com.briviria.live.modle.response.HeadListResp;
import com.briviria.live.newtwork.OnSuccess;
import com.briviria.live.presenter.PersenterCommon;
import com.briviria.live.ui.activity.person.AccountSettingsActivity;
import com.briviria.live.utils.GlideUtil;
import com.briviria.live.utils.PictureSelectorUtil;

import java.util.ArrayList;
import java.util.List;

public class HeadSelectDialog extends Dialog {

    /**
     * Set only by the one-argument constructor, which casts the context, so that constructor needs
     * an AccountSettingsActivity; the other two constructors leave this null.
     */
    private AccountSettingsActivity mContext;
    /**
     * Handed to the picture selector as its selection list each time the last item is tapped.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    private HeadSelectDialog.HeadAdapter mHeadAdapter;
    private HeadSelectDialog.OnHeadchangListener onHeadchangListener;
    /**
     * Shared with the adapter by reference: getRecommend clears and refills this list in place
     * rather than replacing it, which is what lets notifyDataSetChanged show the new data.
     */
    private List<HeadListResp> mHeadListResp = new ArrayList<>();
    /**
     * Holds the latest parsed response; it is copied into mHeadListResp only when it is non-empty.
     */
    private List<HeadListResp>  headListResp  =new ArrayList<>();

    public HeadSelectDialog(Context context) {
        super(context);
        mContext = (AccountSettingsActivity) context;
    }

    public HeadSelectDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected HeadSelectDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_head_select);
        RecyclerView recyclerView = findViewById(R.id.rv_head_list);
        mHeadAdapter = new HeadAdapter(getContext(), mHeadListResp);
        recyclerView.setAdapter(mHeadAdapter);
        mHeadAdapter.setOnItemClickListener(new BaseRcvAdapter.OnItemClickListener() {
            @Override
            public void itemClick(int position) {
                // The loop body ends on its first pass by return or break, so it acts as a single
                // check of the tapped position. With an empty list the loop is skipped and the
                // dialog just refreshes and closes.
                for (int i = 0; i < mHeadListResp.size(); i++) {
                    // Example: with five avatars, position 4 opens the selector, while positions 0
                    // to 3 send their own URL.
                    if (position == mHeadListResp.size() - 1) {
                        // last item opens the picture selector
                        PictureSelectorUtil.selectImage(mContext,selectList,true,1,188);
                        dismiss();
                        return;
                    }else if (mHeadListResp != null){
                        String headImgUrl = mHeadListResp.get(position).getAvatar();
                        if (!TextUtils.isEmpty(headImgUrl)){
                            // setOnHeadchangListener must have been called before a tap reaches
                            // this point with a non-empty avatar URL.
                            onHeadchangListener.uploadSystemPhoto(headImgUrl);
                        }
                        break;
                    }

                }
                mHeadAdapter.notifyDataSetChanged();
                dismiss();
            }
        });
        // Runs after the adapter exists, since the response callback refreshes mHeadAdapter.
        getRecommend();
    }

    private void getRecommend() {
        PersenterCommon.getInstance().getHeadList(new OnSuccess(mContext, new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(Object data) {
                try {
                    if (data != null) {
                        if (((BaseMapInfo2) data).getData() != null) {
                            // The payload is turned back into text and parsed as a JSON array of
                            // HeadListResp; a parse failure or a payload of another type lands in
                            // the catch and leaves the list as it was.
                            headListResp = JSON.parseArray(((BaseMapInfo2) data).getData().toString(), HeadListResp.class);
                            // An empty or null result keeps the previous avatars instead of
                            // clearing the list; a failed request, through onFault, also leaves it
                            // unchanged.
                            if (headListResp != null && headListResp.size() > 0) {
                                mHeadListResp.clear();
                                mHeadListResp.addAll(headListResp);
                                mHeadAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onFault(String errorMsg) {

            }
        }));
    }

    public void setOnHeadchangListener(OnHeadchangListener onHeadchangListener) {
        this.onHeadchangListener = onHeadchangListener;
    }

    public interface OnHeadchangListener {
        void uploadSystemPhoto(String headImgUrl);
    }

    /**
     * Plain holder of three int values with getters and setters.
     */
    public static class Head {
        private int showClose;
        private int backgroundType;
        private int background;

        public int getShowClose() {
            return showClose;
        }

        public void setShowClose(int showClose) {
            this.showClose = showClose;
        }

        public int getBackgroundType() {
            return backgroundType;
        }

        public void setBackgroundType(int backgroundType) {
            this.backgroundType = backgroundType;
        }

        public int getBackground() {
            return background;
        }

        public void setBackground(int background) {
            this.background = background;
        }
    }

    /**
     * Binds each HeadListResp to a circular avatar view. It reads the list it was given on every
     * bind, so changes made to that list in place appear after notifyDataSetChanged.
     */
    public static class HeadAdapter extends BaseRcvAdapter {

        private Context context;
        private List<HeadListResp> headList;

        public HeadAdapter(Context context, List<HeadListResp> headList) {
            this.context = context;
            this.headList = headList;
        }

        @Override
        protected Context getContext() {
            return context;
        }

        @Override
        protected List getObjectList() {
            return headList;
        }

        @Override
        protected RecyclerView.ViewHolder getItemViewHolder(int viewType) {
            // Inflated without a parent, so the layout parameters on the item root in the XML are
            // not applied.
            return new HeadAdapter.ItemViewHolder(View.inflate(context, R.layout.item_head_select, null));
        }

        @Override
        protected void bindViewData(RecyclerView.ViewHolder holder, final int position) {
            if (holder instanceof HeadAdapter.ItemViewHolder) {
                // Guards the get below when the list is empty.
                if (headList.isEmpty()) {
                    return;
                }
                final HeadAdapter.ItemViewHolder iHolder = (HeadAdapter.ItemViewHolder) holder;
                HeadListResp head = headList.get(position);
                GlideUtil.showNetCircleImg(context,head.getAvatar(),iHolder.iv_head);
                // Items whose status is true get the stroked circle background; the rest get the
                // plain circle.
                if (head.getStatus()) {
                    iHolder.background.setBackgroundResource(R.drawable.bg_circle_stroke_icon);
                } else {
                    iHolder.background.setBackgroundResource(R.drawable.bg_circle_icon);
                }
                iHolder.iv_close.setVisibility(View.GONE);
                // Only the last position gets special treatment: with status true it keeps the
                // avatar and shows the close icon, otherwise its avatar is replaced by the camera
                // image that stands for the picture selector.
                if (head.getStatus() && position == headList.size()-1) {
                    iHolder.iv_close.setVisibility(View.VISIBLE);
                    GlideUtil.showNetCircleImg(context,head.getAvatar(),iHolder.iv_head);
                } else if (!head.getStatus() && position == headList.size()-1) {
                    GlideUtil.setImg(context,null,iHolder.iv_head,R.mipmap.head_camera);
                }

                // The position is captured at bind time and passed to the dialog's listener, which
                // treats the last index as the selector entry.
                iHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (itemClickListener != null)
                            itemClickListener.itemClick(position);
                    }
                });

                // Tapping the close icon only changes this row's views back to the camera image;
                // the list entry is untouched, so the next bind restores the avatar and the icon.
                iHolder.iv_close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        iHolder.iv_close.setVisibility(View.GONE);
                        GlideUtil.setImg(context,null,iHolder.iv_head,R.mipmap.head_camera);
                    }
                });
            }
        }

        private static class ItemViewHolder extends RecyclerView.ViewHolder {
            private RelativeLayout background;
            private ImageView iv_head;
            private ImageView iv_close;

            public ItemViewHolder(View view) {
                super(view);
                background = view.findViewById(R.id.rl_bg);
                iv_head = view.findViewById(R.id.iv_head);
                iv_close = view.findViewById(R.id.iv_close);
            }
        }
    }
}
