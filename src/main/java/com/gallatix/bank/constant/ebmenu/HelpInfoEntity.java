/*
 * One help entry; the getters and setters hold its values without any checks.
 */
package com.gallatix.bank.constant.ebmenu;

import java.io.Serializable;

/**
 * 一条业务帮助信息: 业务编号(BusinessNameWithId 的 id)、标题、帮助内容.
 */
public class HelpInfoEntity implements Serializable {
    /**
     * Key that BusinessHelpInfoManager indexes by and matches against BusinessNameWithId ids;
     * entries sharing it overwrite each other.
     */
    private String businessId;
    private String title;
    private String info;

    public String getBusinessId() {
        return businessId;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }
}
