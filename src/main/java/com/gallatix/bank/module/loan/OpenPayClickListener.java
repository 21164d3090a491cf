package com.gallatix.bank.module.loan;

import android.content.Intent;
import android.view.View;

/**
 * Opens the repayment page from the user's product page.
 */
class OpenPayClickListener implements View.OnClickListener {
    final LoanMyProduct product;

    OpenPayClickListener(LoanMyProduct page) {
        this.product = page;
    }

    /**
     * Opens it only once this product's body has arrived; LoanPay shows that body.
     */
    public void onClick(View v) {
        if (LoanMyProduct.getCurrentProductBody() != null) {
            product.startActivity(new Intent(product.mContext, LoanPay.class));
        }
    }
}
