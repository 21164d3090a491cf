/*
 * Response body of the limitApplyHistory call, holding a list of LimitApplyListBean records from
 * the credit-apply module; the list reference is stored and returned as is.
 */
package com.gallatix.bank.entity.transcode.ejyhlimitapplyhistory;

import com.gallatix.bank.module.creditapply.LimitApplyListBean;

import java.util.List;

public class InPacketlimitApplyHistoryBody {
    private List<LimitApplyListBean> limitApplyList;

    public List<LimitApplyListBean> getLimitApplyList() {
        return limitApplyList;
    }

    public void setLimitApplyList(List<LimitApplyListBean> limitApplyList) {
        this.limitApplyList = limitApplyList;
    }
}
