package com.briviria.live.modle;

import java.io.Serializable;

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
        private String customerServiceInfoList;

        public String getBallLogo() {
            return ballLogo;
        }

        public void setBallLogo(String ballLogo) {
            this.ballLogo = ballLogo;
        }

        public String getCustomerServiceInfoList() {
            return customerServiceInfoList;
        }

        public void setCustomerServiceInfoList(String customerServiceInfoList) {
            this.customerServiceInfoList = customerServiceInfoList;
        }
    }
}
