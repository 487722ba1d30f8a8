/*
 * Lists options for display, each AdvisoryList pairing an image address string with a name. The
 * outer field is named optionList, while its element type is AdvisoryList.
 */
package com.briviria.live.modle.response;

import java.io.Serializable;
import java.util.List;

public class GetAdvisoryResp implements Serializable {

    private List<AdvisoryList> optionList;

    public List<AdvisoryList> getOptionList() {
        return optionList;
    }

    public void setOptionList(List<AdvisoryList> optionList) {
        this.optionList = optionList;
    }

    public static class AdvisoryList implements Serializable {

        /**
         * Held as a plain String; nothing here checks that it is a well-formed address or that it
         * is not empty.
         */
        private String optionImagesUrl;
        private String optionName;

        public String getOptionImagesUrl() {
            return optionImagesUrl;
        }

        public void setOptionImagesUrl(String optionImagesUrl) {
            this.optionImagesUrl = optionImagesUrl;
        }

        public String getOptionName() {
            return optionName;
        }

        public void setOptionName(String optionName) {
            this.optionName = optionName;
        }
    }
}
