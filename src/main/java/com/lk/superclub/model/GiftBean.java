/*
 * Holds the gift list response: data wraps the list of gifts. Each gift carries id, name, image,
 * value, tag, two effect strings and a selected flag. The selected flag sits on each entry so a
 * list can mark the chosen gift.
 */
package com.lk.superclub.model;

import java.util.List;

/**
 * 礼物列表。tag：0 普通，1 勾引（麦位间动画），2 高级特效
 */
public class GiftBean {
    private int code;
    private String msg;
    private DataBean data;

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Unlike the other list responses, there are no page or total counts here, only the list.
         */
        private List<ResultsDataBean> resultsData;

        public List<ResultsDataBean> getResultsData() {
            return resultsData;
        }

        public void setResultsData(List<ResultsDataBean> resultsData) {
            this.resultsData = resultsData;
        }

        public static class ResultsDataBean {
            private int id;
            private String name;
            private String image;
            /**
             * value is a plain int, and the bean attaches no unit to it.
             */
            private int value;
            /**
             * tag is stored as given, and values outside the listed codes are not rejected.
             */
            private int tag;
            /**
             * effects and effectsName are plain strings, null when absent. The bean loads nothing
             * from them.
             */
            private String effects;
            private String effectsName;
            /**
             * selected defaults to false and is set per entry, so clearing an earlier choice takes
             * setSelected(false) on that entry.
             */
            private boolean selected;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public int getValue() {
                return value;
            }

            public void setValue(int value) {
                this.value = value;
            }

            public int getTag() {
                return tag;
            }

            public void setTag(int tag) {
                this.tag = tag;
            }

            public String getEffects() {
                return effects;
            }

            public void setEffects(String effects) {
                this.effects = effects;
            }

            public String getEffectsName() {
                return effectsName;
            }

            public void setEffectsName(String effectsName) {
                this.effectsName = effectsName;
            }

            public boolean isSelected() {
                return selected;
            }

            public void setSelected(boolean selected) {
                this.selected = selected;
            }
        }
    }
}
