/*
 * Binds a list of AddressBean to rows showing name, phone and full address, and passes row taps
 * and edit-link taps to a single listener. The constructor stores the caller's list itself, so the
 * owner changes that list and then notifies the adapter.
 */
package com.briviria.live.ui.activity.luckdraw;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.briviria.live.R;
import com.briviria.live.modle.response.AddressBean;

import java.util.List;

/**
 * 收货地址列表：收货人、电话、地址；点条目选中，点“修改”编辑。
 */
public class AddressListAdapter extends RecyclerView.Adapter<AddressListAdapter.ViewHolder> {

    private final Context mContext;
    private final List<AddressBean> mList;
    /**
     * Optional. While it is null, both kinds of tap are ignored.
     */
    private ListClickListener listClickListener;

    public AddressListAdapter(Context context, List<AddressBean> list) {
        this.mContext = context;
        this.mList = list;
    }

    public void setListClickListener(ListClickListener listener) {
        this.listClickListener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_address_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        AddressBean bean = mList.get(position);
        holder.tvName.setText(bean.getRealName());
        holder.tvPhone.setText(bean.getPhone());
        // The full address is province, city, area and street joined with no separator.
        holder.tvAddress.setText(bean.getProvinceName() + bean.getCityName() + bean.getAreaName() + bean.getAddress());
        // The position is read from the holder at click time, not captured at bind time, because
        // rows can shift after binding. It can be RecyclerView.NO_POSITION if the row is being
        // removed. The bean passed is the one captured when the row was bound.
        holder.itemView.setOnClickListener(v -> {
            if (listClickListener != null) listClickListener.onListClick(holder.getAdapterPosition(), bean);
        });
        holder.tvModify.setOnClickListener(v -> {
            if (listClickListener != null) listClickListener.onModifyClick(holder.getAdapterPosition(), bean);
        });
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return mList == null ? 0 : mList.size();
    }

    /**
     * Caches the four text views, which are looked up once per inflated row.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        TextView tvPhone;
        TextView tvAddress;
        TextView tvModify;

        ViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_name);
            tvPhone = itemView.findViewById(R.id.tv_phone);
            tvAddress = itemView.findViewById(R.id.tv_address);
            tvModify = itemView.findViewById(R.id.tv_modify);
        }
    }

    /**
     * One callback for choosing a row and one for editing it. Both receive the position and the
     * bound bean.
     */
    public interface ListClickListener {
        void onListClick(int position, AddressBean addressBean);

        void onModifyClick(int position, AddressBean addressBean);
    }
}
