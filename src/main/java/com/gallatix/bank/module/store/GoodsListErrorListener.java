package com.gallatix.bank.module.store;

/**
 * Closes the progress dialog and reports the error, then still builds the lists from whatever
 * existingGoods holds.
 */
class GoodsListErrorListener implements com.android.volley.w {
    final MyStoreAddGoodsActivity activity;

    GoodsListErrorListener(MyStoreAddGoodsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(com.android.volley.ac error) {
        activity.dismissDialog();
        activity.praseVolleyError(error);
        activity.initListViews();
    }
}
