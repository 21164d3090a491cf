/*
 * Response body of the limitAmountHistory call, wrapping one list of LimitAmountHistoryBean
 * records; the getter returns null until the setter has stored a list.
 */
package com.gallatix.bank.entity.transcode.ejyhlimitamounthistory;

import java.util.List;

public class InPacketlimitAmountHistoryBody {
    private List<LimitAmountHistoryBean> limitApplyHistoryList;

    public List<LimitAmountHistoryBean> getLimitApplyHistoryList() {
        return limitApplyHistoryList;
    }

    public void setLimitApplyHistoryList(List<LimitAmountHistoryBean> limitApplyHistoryList) {
        this.limitApplyHistoryList = limitApplyHistoryList;
    }
}
