/*
 * Response body for quick-pay management initialization, combining activation details held as
 * plain strings with a list of ShortcutMageListBean entries for shortcut management. Each getter
 * returns the field exactly as its setter stored it, with no conversion or validation, and every
 * field stays null until set.
 */
package com.gallatix.bank.entity.transcode.ejyhquickpaymaninit;

import java.util.List;

public class InPacketquickPayManInitBody {
    private String activateCode;
    private String activeFlag;
    private String activeTitle1;
    private String activeTitle2;
    /**
     * Unlike the other fields this one is package-private, and the setter keeps the caller's list
     * reference rather than a copy.
     */
    List<ShortcutMageListBean> shortcutMageList;//快捷管理列表

    public String getActiveTitle1() {
        return activeTitle1;
    }

    public void setActiveTitle1(String activeTitle1) {
        this.activeTitle1 = activeTitle1;
    }

    public String getActiveTitle2() {
        return activeTitle2;
    }

    public void setActiveTitle2(String activeTitle2) {
        this.activeTitle2 = activeTitle2;
    }

    public String getActiveFlag() {
        return activeFlag;
    }

    public void setActiveFlag(String activeFlag) {
        this.activeFlag = activeFlag;
    }

    public String getActivateCode() {
        return activateCode;
    }

    public void setActivateCode(String activateCode) {
        this.activateCode = activateCode;
    }

    public List<ShortcutMageListBean> getShortcutMageList() {
        return shortcutMageList;
    }

    public void setShortcutMageList(List<ShortcutMageListBean> shortcutMageList) {
        this.shortcutMageList = shortcutMageList;
    }
}
