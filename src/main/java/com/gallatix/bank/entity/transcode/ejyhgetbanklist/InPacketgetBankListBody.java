/*
 * The list is stored and returned as the same reference, not copied, and it is null until
 * setBankList runs.
 */
package com.gallatix.bank.entity.transcode.ejyhgetbanklist;

import java.util.List;

/**
 * Body of the getBankList response: the banks the server accepts.
 */
public class InPacketgetBankListBody {

    private List<BankListBean> bankList;

    public List<BankListBean> getBankList() {
        return bankList;
    }

    public void setBankList(List<BankListBean> bankList) {
        this.bankList = bankList;
    }
}
