/*
 * Response body wrapping a list of BankBrankList entries, where the setter stores the given list
 * itself, so the field is null until set.
 */
package com.gallatix.bank.entity.transcode.ejyhgetbankbranchlist;

import java.util.List;

public class InPacketgetBankBranchListBody {
    private List<BankBrankList> bankBranchList;

    public List<BankBrankList> getBankBranchList() {
        return bankBranchList;
    }

    public void setBankBranchList(List<BankBrankList> bankBranchList) {
        this.bankBranchList = bankBranchList;
    }
}
