/*
 * Holds the borrowProList of a product-list body. The setter stores the caller's list reference,
 * so later changes to that list show through getBorrowProList.
 */
package com.gallatix.bank.entity.transcode.ejyhgetproductlist;

import java.util.List;

public class InPacketgetProductListBody {
    private List<BorrowProList> borrowProList;

    public List<BorrowProList> getBorrowProList() {
        return borrowProList;
    }

    public void setBorrowProList(List<BorrowProList> borrowProList) {
        this.borrowProList = borrowProList;
    }
}
