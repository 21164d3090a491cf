/*
 * Cancel-button handler passed to the upgrade dialog with the download handler. Its onClick takes
 * no action.
 */
package com.gallatix.bank.module.mainpage_module3;

import android.view.View;

class ApkUpdateCancelListener implements View.OnClickListener {

    final ApkUpgradeResponseListener parent;

    ApkUpdateCancelListener(ApkUpgradeResponseListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {

    }
}
