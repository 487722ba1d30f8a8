/*
 * Serializable model for a list of service entries, each with a URL, an icon and a name, all plain
 * Strings with no checks. The outer getter returns the stored list itself, so callers that edit it
 * change this object.
 */
package com.briviria.live.modle;

import java.io.Serializable;
import java.util.List;

public class CallCenterBean implements Serializable {

    private List<CustomerServiceInfo> customerServiceInfoList;

    public List<CustomerServiceInfo> getCustomerServiceInfoList() {
        return customerServiceInfoList;
    }

    public void setCustomerServiceInfoList(List<CustomerServiceInfo> customerServiceInfoList) {
        this.customerServiceInfoList = customerServiceInfoList;
    }

    /**
     * Each entry's three fields are independent, and a missing URL or icon stays null rather than
     * empty.
     */
    public static class CustomerServiceInfo implements Serializable {

        private String serviceUrl;
        private String serviceIcon;
        private String serviceName;

        public String getServiceUrl() {
            return serviceUrl;
        }

        public void setServiceUrl(String serviceUrl) {
            this.serviceUrl = serviceUrl;
        }

        public String getServiceIcon() {
            return serviceIcon;
        }

        public void setServiceIcon(String serviceIcon) {
            this.serviceIcon = serviceIcon;
        }

        public String getServiceName() {
            return serviceName;
        }

        public void setServiceName(String serviceName) {
            this.serviceName = serviceName;
        }
    }
}
