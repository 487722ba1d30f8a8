/*
 * Wraps one AddressBean under addAddressInfo; getAddAddressInfo returns null until the setter
 * runs.
 */
package com.briviria.live.modle.response;

/**
 * describe: 地址信息
 */
public class AddressInfo {

    private AddressBean addAddressInfo;


    public AddressBean getAddAddressInfo() {
        return addAddressInfo;
    }

    public void setAddAddressInfo(AddressBean addAddressInfo) {
        this.addAddressInfo = addAddressInfo;
    }



}
