/*
 * Plain holder for one bill history row: six String fields, each null until its setter runs, read
 * back through getters by BillHistoryAdapter.
 */
package com.gallatix.bank.module.incrementservice.transferremit;

public class BillHistoryItem {
    /**
     * The amount is kept as text and formatted by MoneyUtil in the adapter.
     */
    private String amount;
    private String balance;
    /**
     * Only a setter exists for date, so it cannot be read back through this class.
     */
    private String date;
    private String remarks;
    private String subtitle;
    private String title;

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBalance() {
        return this.balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getAmount() {
        return this.amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getSubtitle() {
        return this.subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getRemarks() {
        return this.remarks;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }
}
