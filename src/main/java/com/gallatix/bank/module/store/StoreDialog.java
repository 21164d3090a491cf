/*
 * Confirm dialog for opening the store. The right button does nothing, and the left button reads
 * the store cert checker shared through ServiceLocator. A true Boolean result opens the shop only
 * when the activity holds an unopened-store guide and the checker reports a valid cert. A String
 * result is shown as a toast, and any other result is ignored.
 */
package com.gallatix.bank.module.store;

import android.content.Context;

import com.gallatix.bank.global.session.ServiceLocator;
import com.gallatix.bank.widget.dialog.ConfirmDialog;

class StoreDialog extends ConfirmDialog {
    final ShowStoreDialogClickListener host;

    StoreDialog(ShowStoreDialogClickListener host, Context context, int text, int arg, int leftText, int rightText) {
        super(context, text, arg, leftText, rightText);
        this.host = host;
    }

    /**
     * Left empty, so the right button starts no store action.
     */
    @Override
    public void rightBtDo() {

    }

    @Override
    public void leftBtDo() {
        // The checker result is either a Boolean flag or a message to show
        if (ServiceLocator.getStoreCertChecker().getResult() instanceof Boolean
                && (Boolean) ServiceLocator.getStoreCertChecker().getResult()) {
            // Both conditions must hold; otherwise a true result does nothing.
            if (host.activity.unopenedStoreGuide != null && ServiceLocator.getStoreCertChecker().isCertValid()) {
                host.activity.requestShopOpen();
            }
        } else if (ServiceLocator.getStoreCertChecker().getResult() instanceof String) {
            host.activity.showToast((String) ServiceLocator.getStoreCertChecker().getResult());
        }
    }
}
