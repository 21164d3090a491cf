/*
 * Mutable row of the wallet bill history list, with bill number, date, amount, user name, balance
 * and a flag where true marks spending. Every field has a plain getter and setter, so an instance
 * starts empty and is filled one field at a time, with pay false by default.
 */
package com.gallatix.bank.widget.entity;

/**
 * 说明：钱包账单明细的一行，pay 为 true 表示支出
 */
public class WalletBillHisteryEntity {

    private String billNumber;

    private String date;

    private String money;

    private String userName;

    private String balance;

    private boolean pay;

    public String getBillNumber() {
        return billNumber;
    }

    public void setBillNumber(String billNumber) {
        this.billNumber = billNumber;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public boolean isPay() {
        return pay;
    }

    public void setPay(boolean pay) {
        this.pay = pay;
    }
}
