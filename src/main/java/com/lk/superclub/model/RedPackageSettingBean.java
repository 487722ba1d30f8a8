/*
 * Wraps a list of preset amount options, each with an id, a value, an upper bound, a sort
 * position, a type and a selected flag. The selected flag can be set on each option on its own, so
 * marking one option selected does not clear the others; callers must clear them.
 */
package com.lk.superclub.model;

import java.util.List;

/**
 * 红包金额设置，redType 1 为自定义金额
 */
public class RedPackageSettingBean {

    private int code;
    private String msg;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String id;
        /**
         * value and maxValue are not checked against each other here, so value can exceed maxValue
         * unless callers enforce the bound.
         */
        private int value;
        private int maxValue;
        /**
         * Stored as given, and the list is not sorted by it here; callers that want this order
         * must sort, for example with Integer.compare on getOrder().
         */
        private int order;
        private int redType;
        /**
         * False until set, so a freshly built list starts with no option selected.
         */
        private boolean selected;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getValue() {
            return value;
        }

        public void setValue(int value) {
            this.value = value;
        }

        public int getMaxValue() {
            return maxValue;
        }

        public void setMaxValue(int maxValue) {
            this.maxValue = maxValue;
        }

        public int getOrder() {
            return order;
        }

        public void setOrder(int order) {
            this.order = order;
        }

        public int getRedType() {
            return redType;
        }

        public void setRedType(int redType) {
            this.redType = redType;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

    }
}
