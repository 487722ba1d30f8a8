/*
 * Binds each AddressBean to one address row, filling contact name, phone and address and showing
 * the default badge only when the bean's isDefault flag is 1. The changeAddress child click is
 * registered before the null check, so it is attached to every row, including rows whose item is
 * null.
 */
package com.beltavo.voicesdk.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad2.library.adapter.base2.BaseQuickAdapter;
import com.chad2.library.adapter.base2.BaseViewHolder;
import com.beltavo.voicebase.model.AddressBean;
import com.beltavo.voicesdk.R;

import java.util.List;

public class AddressListAdapter extends BaseQuickAdapter<AddressBean, BaseViewHolder> {

    public AddressListAdapter(List<AddressBean> data) {
        super(R.layout.item_address_list_vs, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AddressBean item) {
        helper.addOnClickListener(R.id.changeAddress);
        if (null == item) {
            return;
        }
        helper.setText(R.id.address_name, item.getContactName());
        helper.setText(R.id.address_phone, item.getContactNumber());
        helper.setText(R.id.address_address, item.getContactAddress());
        // Both branches set the badge's visibility, so a recycled row never keeps the badge from
        // an earlier default address.
        TextView defaultAddress = helper.getView(R.id.defaultAddress);
        if (item.getIsDefault() == 1) {
            defaultAddress.setVisibility(View.VISIBLE);
        } else {
            defaultAddress.setVisibility(View.GONE);
        }
    }

}
