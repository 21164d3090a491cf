/*
 * Describes one shortcut in the quick-pay management list, holding every value as an unparsed
 * string, so callers must convert amounts themselves.
 */
package com.gallatix.bank.entity.transcode.ejyhquickpaymaninit;

public class ShortcutMageListBean {
    private String shortcutType;
    private String payHold;
    private String title;
    /**
     * The total and remaining limits are strings, so compare them only after parsing them as
     * numbers: in string order "100" sorts before "20".
     */
    private String totalLimit;
    private String restLimit;

    public String getShortcutType() {
        return shortcutType;
    }

    public void setShortcutType(String shortcutType) {
        this.shortcutType = shortcutType;
    }

    public String getPayHold() {
        return payHold;
    }

    public void setPayHold(String payHold) {
        this.payHold = payHold;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTotalLimit() {
        return totalLimit;
    }

    public void setTotalLimit(String totalLimit) {
        this.totalLimit = totalLimit;
    }

    public String getRestLimit() {
        return restLimit;
    }

    public void setRestLimit(String restLimit) {
        this.restLimit = restLimit;
    }
}
