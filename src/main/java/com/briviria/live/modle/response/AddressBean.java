/*
 * Serializable postal address record with a detail line, area, city and province names, a phone
 * and a real name. All are strings stored as given, and no combined or formatted address is built
 * here.
 */
package com.briviria.live.modle.response;

import java.io.Serializable;

public class AddressBean implements Serializable {

    /**
     * Holds only the detail line, and the province, city and area names live in their own fields.
     */
    private String address;
    private String areaName;
    private String cityName;
    /**
     * A string, so leading zeros and symbols such as '+' are kept as entered.
     */
    private String phone;
    private String provinceName;
    private String realName;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }
}
