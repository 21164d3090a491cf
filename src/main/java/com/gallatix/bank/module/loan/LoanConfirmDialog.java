/*
 * Two-button confirm dialog for the loan main page. The left button does nothing here, and the
 * right one opens LoanProductConfirm carrying the specification text given at construction.
 */
package com.gallatix.bank.module.loan;

import android.content.Context;
import android.content.Intent;

import com.gallatix.bank.widget.dialog.ConfirmDialog;

class LoanConfirmDialog extends ConfirmDialog {
    final LoanMainActivity activity;
    final String specification;

    LoanConfirmDialog(LoanMainActivity activity, Context context, String title, String text, String leftBtText, String rightBtText, String specification) {
        super(context, title, text, leftBtText, rightBtText);
        this.activity = activity;
        this.specification = specification;
    }

    public void leftBtDo() {
    }

    public void rightBtDo() {
        Intent intent = new Intent(activity, LoanProductConfirm.class);
        // The extra is keyed by the target class's simple name.
        intent.putExtra(LoanProductConfirm.class.getSimpleName(), this.specification);
        activity.startActivity(intent);
    }
}
