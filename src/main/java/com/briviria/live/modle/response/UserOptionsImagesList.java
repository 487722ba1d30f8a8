/*
 * Holds one option's image address and its name, two strings stored and returned as given; the
 * class itself contains no list.
 */
package com.briviria.live.modle.response;

import java.io.Serializable;

public class UserOptionsImagesList implements Serializable {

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
