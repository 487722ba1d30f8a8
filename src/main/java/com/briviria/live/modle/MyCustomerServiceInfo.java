/*
 * Serializable wrapper with one data object holding a logo String and a list of entries, each
 * pairing an image URL String with a service URL String. Callers reach the entries through
 * getData().getCustomerServiceInfoList(), which throws NullPointerException if data was never set.
 */
package com.briviria.live.modle;

import java.io.Serializable;
import java.util.List;

public class MyCustomerServiceInfo implements Serializable {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {

        private String ballLogo;
        /**
         * Stored and returned by reference; null until set, so check it before iterating.
         */
        private List<CustomerServiceInfoListBean> customerServiceInfoList;

        public String getBallLogo() {
            return ballLogo;
        }

        public void setBallLogo(String ballLogo) {
            this.ballLogo = ballLogo;
        }

        public List<CustomerServiceInfoListBean> getCustomerServiceInfoList() {
            return customerServiceInfoList;
        }

        public void setCustomerServiceInfoList(List<CustomerServiceInfoListBean> customerServiceInfoList) {
            this.customerServiceInfoList = customerServiceInfoList;
        }

        /**
         * Both fields are Strings, stored without any URL format check.
         */
        public static class CustomerServiceInfoListBean implements Serializable {

            private String serviceImgUrl;
            private String serviceUrl;

            public String getServiceImgUrl() {
                return serviceImgUrl;
            }

            public void setServiceImgUrl(String serviceImgUrl) {
                this.serviceImgUrl = serviceImgUrl;
            }

            public String getServiceUrl() {
                return serviceUrl;
            }

            public void setServiceUrl(String serviceUrl) {
                this.serviceUrl = serviceUrl;
            }
        }
    }
}
