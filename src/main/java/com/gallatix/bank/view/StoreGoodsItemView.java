/*
 * Subclass of GoodsItemView2 with only a Context constructor, so it cannot be inflated from layout
 * XML.
 */
package com.gallatix.bank.view;

import android.content.Context;

/**
 * 商品名称加价格选择的一行，即 GoodsItemView2
 */
public class StoreGoodsItemView extends GoodsItemView2 {

    public StoreGoodsItemView(Context context) {
        super(context);
    }
}
