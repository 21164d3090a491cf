/*
 * Fixed catalogue constants: two groups of StoreGoods entries and the price option strings that
 * both goods adapters turn into choice buttons.
 */
package com.gallatix.bank.module.store;

import com.gallatix.bank.constant.me.StoreGoods;

public class StoreGoodsConfig
{
    public static final StoreGoods baseGoods[] = {
        com.gallatix.bank.constant.me.StoreGoods.StoreAddBase1Loan, com.gallatix.bank.constant.me.StoreGoods.StoreAddBase2Transfer, com.gallatix.bank.constant.me.StoreGoods.StoreAddBase3Traffic, com.gallatix.bank.constant.me.StoreGoods.StoreAddBase4Paycost, com.gallatix.bank.constant.me.StoreGoods.StoreAddBase5Rent
    };
    public static final StoreGoods financeGoods[] = {
        com.gallatix.bank.constant.me.StoreGoods.StoreAddFin1Amount, com.gallatix.bank.constant.me.StoreGoods.StoreAddFin2Loan
    };
    /**
     * Seven ascending amounts, each written with two decimal places, used as the button labels.
     */
    public static final String priceOptions[] = {
        "0.10", "1.00", "10.00", "100.00", "1000.00", "5000.00", "10000.00"
    };

}
