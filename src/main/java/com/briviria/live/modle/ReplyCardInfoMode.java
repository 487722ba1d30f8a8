/*
 * Groups a list of coupon entries, one user address object and an integer next-page marker into a
 * single response object.
 */
package com.briviria.live.modle;

import java.util.List;

public class ReplyCardInfoMode {
    /**
     * Has no initializer, so getCardCouponInfoDTOS returns null until setCardCouponInfoDTOS is
     * called.
     */
    private List<ReplyCardCouponInfoDTOSMode> cardCouponInfoDTOS;
    private ReplycardCouponUserAddressInfoVOMode cardCouponUserAddressInfoVO;
    private int hasNextMark;



    public List<ReplyCardCouponInfoDTOSMode> getCardCouponInfoDTOS() {
        return cardCouponInfoDTOS;
    }

    public void setCardCouponInfoDTOS(List<ReplyCardCouponInfoDTOSMode> cardCouponInfoDTOS) {
        this.cardCouponInfoDTOS = cardCouponInfoDTOS;
    }

    public ReplycardCouponUserAddressInfoVOMode getCardCouponUserAddressInfoVO() {
        return cardCouponUserAddressInfoVO;
    }

    public void setCardCouponUserAddressInfoVO(ReplycardCouponUserAddressInfoVOMode cardCouponUserAddressInfoVO) {
        this.cardCouponUserAddressInfoVO = cardCouponUserAddressInfoVO;
    }


    /**
     * The text form lists the coupon list and the address object but leaves out hasNextMark.
     */
    @Override
    public String toString() {
        return "ReplyCardInfoMode{" +
                "cardCouponInfoDTOS=" + cardCouponInfoDTOS +
                ", cardCouponUserAddressInfoVO=" + cardCouponUserAddressInfoVO +
                '}';
    }

    public int getHasNextMark() {
        return hasNextMark;
    }

    public void setHasNextMark(int hasNextMark) {
        this.hasNextMark = hasNextMark;
    }
}
