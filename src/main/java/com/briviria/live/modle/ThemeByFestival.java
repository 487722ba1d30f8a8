/*
 * Wraps a DataBean whose themeList holds ThemeList entries, each with a gray image URL, a
 * highlight image URL, an int sort and a position string. Reading the entries takes
 * getData().getThemeList(), and both steps can return null.
 */
package com.briviria.live.modle;

import java.io.Serializable;
import java.util.List;

public class ThemeByFestival implements Serializable {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class ThemeList implements Serializable {

        private String grayImageUrl;
        /**
         * Only stored; nothing here orders themeList by it, so callers wanting that order must
         * sort it themselves, for example turning entries with sort 2, 1, 3 into 1, 2, 3.
         */
        private int sort;
        private String highlightImageUrl;
        private String position;

        public String getGrayImageUrl() {
            return grayImageUrl;
        }

        public void setGrayImageUrl(String grayImageUrl) {
            this.grayImageUrl = grayImageUrl;
        }

        public int getSort() {
            return sort;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

        public String getHighlightImageUrl() {
            return highlightImageUrl;
        }

        public void setHighlightImageUrl(String highlightImageUrl) {
            this.highlightImageUrl = highlightImageUrl;
        }

        public String getPosition() {
            return position;
        }

        public void setPosition(String position) {
            this.position = position;
        }
    }

    /**
     * Not the same type as TopicBean.DataBean, though both share the simple name.
     */
    public static class DataBean implements Serializable {

        private List<ThemeList> themeList;

        public List<ThemeList> getThemeList() {
            return themeList;
        }

        public void setThemeList(List<ThemeList> themeList) {
            this.themeList = themeList;
        }
    }
}
