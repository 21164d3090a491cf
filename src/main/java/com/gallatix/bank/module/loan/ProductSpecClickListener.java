/*
 * Click handler for the product specification link. It opens LoanProductDesc on the given page
 * with the content's specification text, keyed by that class's simple name.
 */
package com.gallatix.bank.module.loan;

import android.content.Intent;
import android.view.View;

import com.gallatix.bank.base.AppBaseActivity;
import com.gallatix.bank.entity.transcode.ejyhproductappinit.LoanContent;

class ProductSpecClickListener implements View.OnClickListener {
    final ProListItemBinder owner;
    final AppBaseActivity page;
    final LoanContent content;

    ProductSpecClickListener(ProListItemBinder owner, AppBaseActivity page, LoanContent content) {
        this.owner = owner;
        this.page = page;
        this.content = content;
    }

    public void onClick(View v) {
        Intent intent = new Intent(page, LoanProductDesc.class);
        // The text is read at click time, so later changes to the same LoanContent object are what
        // gets shown.
        intent.putExtra(LoanProductDesc.class.getSimpleName(), content.getSpecification());
        page.startActivity(intent);
    }
}
