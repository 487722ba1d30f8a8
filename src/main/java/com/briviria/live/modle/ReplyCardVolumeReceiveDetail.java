/*
 * Wraps a single ReplyCardVolumeReceiveDetailMode under the field name cardVolumeReceiveDetail,
 * and the field stays null until its setter runs.
 */
package com.briviria.live.modle;

public class ReplyCardVolumeReceiveDetail {
    private ReplyCardVolumeReceiveDetailMode cardVolumeReceiveDetail;

    public ReplyCardVolumeReceiveDetailMode getCardVolumeReceiveDetail() {
        return cardVolumeReceiveDetail;
    }

    public void setCardVolumeReceiveDetail(ReplyCardVolumeReceiveDetailMode cardVolumeReceiveDetail) {
        this.cardVolumeReceiveDetail = cardVolumeReceiveDetail;
    }

}
