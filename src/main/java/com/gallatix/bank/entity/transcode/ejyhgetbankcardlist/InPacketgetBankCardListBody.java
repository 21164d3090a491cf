/*
 * Response body for getBankCardList, holding a list of BankCardListEntity items from the same
 * package.
 */
package com.gallatix.bank.entity.transcode.ejyhgetbankcardlist;

import java.util.List;

public class InPacketgetBankCardListBody {

    private List<BankCardListEntity> bankCardList;

    public List<BankCardListEntity> getBankCardList() {
        return bankCardList;
    }

    /**
     * Keeps the caller's list reference rather than copying it.
     */
    public void setBankCardList(List<BankCardListEntity> bankCardList) {
        this.bankCardList = bankCardList;
    }
}
