/*
 * Opens a StoreDialog on tap. Only the dialog's left button acts: it checks store certification
 * and may open the shop.
 */
package com.gallatix.bank.module.store;

import android.view.View;

import com.gallatix.app.oem0123.R;

class ShowStoreDialogClickListener implements View.OnClickListener {
    final MyStoreHomeActivity activity;

    ShowStoreDialogClickListener(MyStoreHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int leftResId = R.string.module_mystore_store_dialog_left;
        // The host and activity are passed so the dialog can reach the home activity's store
        // state.
        StoreDialog dialog = new StoreDialog(this, activity, R.string.module_mystore_store_dialog_title, 0, leftResId, R.string.module_mystore_store_dialog_right);
        dialog.show();
    }
}
