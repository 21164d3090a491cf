/*
 * Immutable row of the bill detail table, with type, goods name and unit price as strings, a
 * quantity and a BigDecimal total, all set in the constructor. The total is stored as given and is
 * not recomputed here from price and quantity.
 */
package com.gallatix.bank.widget.entity;

import java.math.BigDecimal;

/**
 * 说明：收银台账单明细表格的一行
 */
public class TableBillsEntity {

    private String type;

    private String goods;

    private String price;

    private int number;

    private BigDecimal totel;

    public TableBillsEntity(String type, String goods, String price, int number, BigDecimal totel) {
        this.type = type;
        this.goods = goods;
        this.price = price;
        this.number = number;
        this.totel = totel;
    }

    public String getType() {
        return type;
    }

    public String getGoods() {
        return goods;
    }

    public String getPrice() {
        return price;
    }

    public int getNumber() {
        return number;
    }

    public BigDecimal getTotel() {
        return totel;
    }
}
