package com.briviria.live.modle.response;

import java.io.Serializable;
import java.util.List;

public class GetAdvisoryResp implements Serializable {

    private List<AdvisoryList> optionList;
    private List<AdvisoryList> advisoryList;

    public List<AdvisoryList> getOptionList() {
        return optionList;
    }

    public void setOptionList(List<AdvisoryList> optionList) {
        this.optionList = optionList;
    }

    public List<AdvisoryList> getAdvisoryList() {
        return advisoryList;
    }

    public void setAdvisoryList(List<AdvisoryList> advisoryList) {
        this.advisoryList = advisoryList;
    }

    public static class AdvisoryList implements Serializable {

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
