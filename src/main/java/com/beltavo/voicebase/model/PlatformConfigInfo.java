/*
 * Holds two strings, currency and currencyPic, each stored and returned unchanged by its own
 * accessor pair; both stay null until set.
 */
package com.beltavo.voicebase.model;

public class PlatformConfigInfo {

    private String currency;
    private String currencyPic;

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getCurrencyPic() {
        return currencyPic;
    }

    public void setCurrencyPic(String currencyPic) {
        this.currencyPic = currencyPic;
    }

}
