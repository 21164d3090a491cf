/*
 * Describes a goods entry with a name, price and description, and both constructors set the same
 * drawable as its image. The two-argument form takes the price from a default string resource
 * through BankApp, so that application instance must exist; the price has no getter here.
 */
package com.gallatix.bank.module.store.model;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.global.BankApp;

public class StoreGoodsItem {
    String name;
    int imageRes;
    String price;
    String description;
    public String getName() {
        return name;
    }
    public int getImageRes() {
        return imageRes;
    }

    public StoreGoodsItem(String name,String price,String description){
        this.name = name;
        this.price =  price;
        this.description = description;
        this.imageRes =  R.drawable.up_iconde;
    }
    public StoreGoodsItem(String name,String description){
        this.name = name;
        this.price =  BankApp.getInstance().getString(R.string.module_mystore_addgoods_price_default);
        this.description = description;
        this.imageRes =  R.drawable.up_iconde;
    }
    public String getDescription() {
        return description;
    }
}
