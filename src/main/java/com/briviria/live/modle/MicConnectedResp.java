/*
 * Holds a mic-connection reply as a count plus a list of MicUserResp entries; count is not derived
 * from the list size, and the list stays null until set.
 */
package com.briviria.live.modle;

import java.util.List;

public class MicConnectedResp {

    private int count;
    private List<MicUserResp> micConnectUserVoList;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<MicUserResp> getMicConnectUserVoList() {
        return micConnectUserVoList;
    }

    public void setMicConnectUserVoList(List<MicUserResp> micConnectUserVoList) {
        this.micConnectUserVoList = micConnectUserVoList;
    }
}
