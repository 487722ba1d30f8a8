/*
 * Serializable wrapper around a list of AddressBean whose getter returns the stored list itself,
 * and the list stays null until set.
 */
package com.briviria.live.modle.response;

import java.io.Serializable;
import java.util.List;

public class AddressList implements Serializable {

    private List<AddressBean> addressList;

    public List<AddressBean> getAddressList() {
        return addressList;
    }

    public void setAddressList(List<AddressBean> addressList) {
        this.addressList = addressList;
    }
}
