/*
 * Lists red-packet amount choices in a RecyclerView. Every entry except the last is a preset
 * amount in diamonds. The last entry is always a custom slot that shows either a cover label or,
 * when selected, a focused text field prefilled with its value. Taps go to the registered listener
 * with the row position, and the host can read the custom field through getEditText and the limit
 * through getMaxValue.
 */
package com.lk.superclub.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lk.superclub.model.RedPackageSettingBean;
import com.supperclub.lib_chatroom.R;

import java.util.ArrayList;
import java.util.List;

public class RedEnvelopeAdapter extends RecyclerView.Adapter<RedEnvelopeAdapter.ViewHolder> {
    private Context mContext;
    private List<RedPackageSettingBean.DataBean> mDatas;
    private LayoutInflater mInflater;
    private OnItemClickListener mListener;
    /**
     * Marks the custom last row; every other row keeps the default type from the superclass.
     */
    private final int VIEW_TYPE = 1;

    /**
     * Holds the text field of the custom row from its most recent bind, and stays null until that
     * row has been bound.
     */
    private EditText etUndefind;

    private int maxValue;

    public RedEnvelopeAdapter(Context context){
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
        this.mDatas = new ArrayList<>();
    }

    public void refresh(List<RedPackageSettingBean.DataBean> list){
        // Appends to the items already present, so calling it twice keeps the earlier entries.
        mDatas.addAll(list);
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Only the final position gets the custom-entry type, so the last item of the list given
        // to refresh always becomes the editable slot.
        if(mDatas.size() -1 ==position) return VIEW_TYPE;
        return super.getItemViewType(position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        if(viewType == VIEW_TYPE){
            view = mInflater.inflate(R.layout.view_edittext, parent, false);
            return new ViewHolder(view);
        }
        view = mInflater.inflate(R.layout.item_red_package_set, parent, false);
        return new ViewHolder(view);
    }

    public EditText getEditText(){
        return etUndefind;
    }

    public int getMaxValue(){
        // Reads the limit from the last, custom entry, and throws IndexOutOfBoundsException when
        // the list is empty.
        return mDatas.get(mDatas.size() - 1).getMaxValue();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        RedPackageSettingBean.DataBean data = mDatas.get(position);
        if(holder.getItemViewType() == VIEW_TYPE){
            holder.tv_cover.setText("自定义");
            maxValue = data.getMaxValue();
            if(data.isSelected()){
                holder.tv_cover.setBackgroundResource(R.drawable.shape_rectangle_orange_border2);
                holder.et_undefind.setBackgroundResource(R.drawable.shape_rectangle_gray_border);
                holder.tv_cover.setVisibility(View.GONE);
                holder.et_undefind.setVisibility(View.VISIBLE);
                // Fills the field with the stored amount and requests focus so the user can edit
                // it at once.
                holder.et_undefind.setText(data.getValue() + "");
                holder.et_undefind.setFocusable(true);
                holder.et_undefind.requestFocusFromTouch();
                holder.et_undefind.requestFocus();
            }else{
                holder.tv_cover.setBackgroundResource(R.drawable.shape_rectangle_orange_border2);
                holder.et_undefind.setBackgroundResource(R.drawable.shape_rectangle_gray_border);
                holder.tv_cover.setVisibility(View.VISIBLE);
                holder.et_undefind.setVisibility(View.GONE);

            }
            holder.view.setOnClickListener(v -> {
                // The lambda captures the position from bind time, which is correct only while no
                // rebind has shifted the rows.
                if(mListener != null) mListener.onItemClick(holder.view, position);
            });
            etUndefind = holder.et_undefind;
        }else{
            holder.tv_count.setText(data.getValue()+"钻石");

            // Selection is shown only through the background, which is reset in both branches
            // because holders are reused.
            if(data.isSelected()){
                holder.tv_count.setBackgroundResource(R.drawable.shape_rectangle_orange_border2);
            }
            else {
                holder.tv_count.setBackgroundResource(R.drawable.shape_rectangle_gray_border);
            }
            holder.view.setOnClickListener(v -> {
                if(mListener != null) mListener.onItemClick(holder.view, position);
            });
        }

    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder{
        View view;

        TextView tv_count;
        TextView tv_cover;
        EditText et_undefind;

        /**
         * Only one layout contains each of these views, so the fields for the other row type are
         * null and only the matching branch of onBindViewHolder uses them.
         */
        ViewHolder(View itemView) {
            super(itemView);
            this.view = itemView;
            tv_count = itemView.findViewById(R.id.tv_count);
            tv_cover = itemView.findViewById(R.id.tv_cover);
            et_undefind = itemView.findViewById(R.id.et_undefind);
        }

    }

    public void setOnItemClickListener(OnItemClickListener listener){
        this.mListener = listener;
    }

    public interface OnItemClickListener{
        void onItemClick(View view, int position);
    }
}
