/*
 * Immutable row of a store's issued-bill list, holding the bill number, payer, count, two amounts
 * as strings, a paid flag and a date. All of these are set once in the constructor. The bill
 * number has no getter, so it can only be read inside this class.
 */
package com.gallatix.bank.widget.entity;

import java.util.Date;

/**
 * 说明：店铺已开账单的一行，pay 为 true 表示已支付
 */
public class StoreHaveOpenBillEntity {

    private String billNo;

    private String payUserName;

    private String count;

    private String money;

    private String realMoney;

    private boolean pay;

    private Date date;

    public StoreHaveOpenBillEntity(String billNo, String payUserName, String count, String money, String realMoney,
                                   boolean pay, Date date) {
        this.billNo = billNo;
        this.payUserName = payUserName;
        this.count = count;
        this.money = money;
        this.realMoney = realMoney;
        this.pay = pay;
        this.date = date;
    }

    public String getPayUserName() {
        return payUserName;
    }

    public String getCount() {
        return count;
    }

    public String getMoney() {
        return money;
    }

    public String getRealMoney() {
        return realMoney;
    }

    public boolean isPay() {
        return pay;
    }

    public Date getDate() {
        return date;
    }
}
