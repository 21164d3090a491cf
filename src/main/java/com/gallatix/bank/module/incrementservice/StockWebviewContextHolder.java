/*
 * Pairs a context with the stock web view screen it was created for. It has no behaviour; the
 * context field can be reassigned, the activity field cannot.
 */
package com.gallatix.bank.module.incrementservice;

import android.content.Context;

public class StockWebviewContextHolder {
    Context context;
    final StockWebviewActivity activity;

    StockWebviewContextHolder(StockWebviewActivity stockWebviewActivity, Context context) {
        this.activity = stockWebviewActivity;
        this.context = context;
    }
}
