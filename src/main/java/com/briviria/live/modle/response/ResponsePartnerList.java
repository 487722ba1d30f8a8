/*
 * Holds strings in a field typed as the concrete ArrayList, which is itself Serializable, so this
 * holder serializes whenever its contents do.
 */
package com.briviria.live.modle.response;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ResponsePartnerList implements Serializable {

    private ArrayList<String> partnerList;

    public ArrayList<String> getPartnerList() {
        return partnerList;
    }

    public void setPartnerList(ArrayList<String> partnerList) {
        this.partnerList = partnerList;
    }
}
