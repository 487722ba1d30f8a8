/*
 * Three-level address tree: the root list holds provinces, each province holds its cities, and
 * each city holds its areas. Every level pairs a string code with a name. Each level overrides
 * toString to return just its name, so a picker given these objects directly shows names. Lists
 * are stored and returned by reference, and any level may be null if it was never set.
 */
package com.briviria.live.modle;

import java.io.Serializable;
import java.util.List;

public class ProvinceCityCountyBean implements Serializable {

    private List<AddressListBean> addressList;

    public List<AddressListBean> getAddressList() {
        return addressList;
    }

    public void setAddressList(List<AddressListBean> addressList) {
        this.addressList = addressList;
    }

    public static class AddressListBean implements Serializable {

        private List<CityListBean> cityList;
        private String provinceCode;
        private String provinceName;

        public List<CityListBean> getCityList() {
            return cityList;
        }

        public void setCityList(List<CityListBean> cityList) {
            this.cityList = cityList;
        }

        public String getProvinceCode() {
            return provinceCode;
        }

        public void setProvinceCode(String provinceCode) {
            this.provinceCode = provinceCode;
        }

        public String getProvinceName() {
            return provinceName;
        }

        /** 选择器滚轮显示的名称 */
        @Override
        public String toString() {
            // Returns null while provinceName is unset; string concatenation would then produce
            // the text "null".
            return provinceName;
        }

        public void setProvinceName(String provinceName) {
            this.provinceName = provinceName;
        }

        public static class CityListBean implements Serializable {

            private String cityCode;
            private String cityName;
            /**
             * Areas of this city, the third level of the tree, reached through
             * getCityList().get(i).getAreaList().
             */
            private List<AreaListBean> areaList;

            public String getCityCode() {
                return cityCode;
            }

            public void setCityCode(String cityCode) {
                this.cityCode = cityCode;
            }

            public String getCityName() {
                return cityName;
            }

            /** 选择器滚轮显示的名称 */
            @Override
            public String toString() {
                // Same rule as the province level: the name alone, with cityCode left out, and
                // null if unset.
                return cityName;
            }

            public void setCityName(String cityName) {
                this.cityName = cityName;
            }

            public List<AreaListBean> getAreaList() {
                return areaList;
            }

            public void setAreaList(List<AreaListBean> areaList) {
                this.areaList = areaList;
            }

            public static class AreaListBean implements Serializable {

                private String areaCode;
                private String areaName;

                public String getAreaCode() {
                    return areaCode;
                }

                public void setAreaCode(String areaCode) {
                    this.areaCode = areaCode;
                }

                public String getAreaName() {
                    return areaName;
                }

                /** 选择器滚轮显示的名称 */
                @Override
                public String toString() {
                    // Innermost level; no further list hangs below an area.
                    return areaName;
                }

                public void setAreaName(String areaName) {
                    this.areaName = areaName;
                }
            }
        }
    }
}
