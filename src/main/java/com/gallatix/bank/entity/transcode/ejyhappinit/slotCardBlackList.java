/*
 * Stores a limit mode code and a list of blackList entries. Applying the mode to the list is left
 * to the caller, because this class only holds the values.
 */
package com.gallatix.bank.entity.transcode.ejyhappinit;

import java.util.List;

/**
 * 刷卡器黑名单：limitFlag "03" 不限制，"02" 禁用全部刷卡器，其他只保留名单中的型号。
 */
public class slotCardBlackList {
    private String limitFlag;
    private List<blackList> blackList;

    public String getLimitFlag() {
        return limitFlag;
    }

    public void setLimitFlag(String limitFlag) {
        this.limitFlag = limitFlag;
    }

    public List<blackList> getBlackList() {
        return blackList;
    }

    public void setBlackList(List<blackList> blackList) {
        this.blackList = blackList;
    }
}
