/*
 * Returns a list of style entries with an int hasNextMark. Each StyleInfoList wraps one
 * StyleInfoBean, which holds a styleUrl, a title, an int id and an imageUrl. Reaching a title
 * therefore goes from the list entry to getStyleInfo and then to getTitle.
 */
package com.briviria.live.modle.response;

import java.io.Serializable;
import java.util.List;

public class MienResp implements Serializable {

    private List<StyleInfoList> styleInfoList;
    /**
     * Stored as a plain int with no checks. It is 0 when never set, so callers cannot tell that
     * case from an explicit 0.
     */
    private int hasNextMark;

    public List<StyleInfoList> getStyleInfoList() {
        return styleInfoList;
    }

    public void setStyleInfoList(List<StyleInfoList> styleInfoList) {
        this.styleInfoList = styleInfoList;
    }

    public int getHasNextMark() {
        return hasNextMark;
    }

    public void setHasNextMark(int hasNextMark) {
        this.hasNextMark = hasNextMark;
    }

    public static class StyleInfoList implements Serializable {

        /**
         * Null when unset, so the chained call getStyleInfo().getTitle() throws
         * NullPointerException for an entry without one.
         */
        private StyleInfoBean styleInfo;

        public StyleInfoBean getStyleInfo() {
            return styleInfo;
        }

        public void setStyleInfo(StyleInfoBean styleInfo) {
            this.styleInfo = styleInfo;
        }

        public static class StyleInfoBean implements Serializable {

            private String styleUrl;
            private String title;
            /**
             * The only numeric member of the bean, defaulting to 0.
             */
            private int id;
            private String imageUrl;

            public String getStyleUrl() {
                return styleUrl;
            }

            public void setStyleUrl(String styleUrl) {
                this.styleUrl = styleUrl;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getImageUrl() {
                return imageUrl;
            }

            public void setImageUrl(String imageUrl) {
                this.imageUrl = imageUrl;
            }
        }
    }
}
