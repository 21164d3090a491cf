/*
 * On a failed goods request, closes the progress dialog, reports the error, and still builds the
 * lists from whatever existingGoods already holds.
 */
package com.gallatix.bank.module.store;

class GoodsListErrorListener implements com.android.volley.Response.ErrorListener {
    final MyStoreAddGoodsActivity activity;

    GoodsListErrorListener(MyStoreAddGoodsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        activity.dismissDialog();
        activity.praseVolleyError(error);
        activity.initListViews();
    }
}
