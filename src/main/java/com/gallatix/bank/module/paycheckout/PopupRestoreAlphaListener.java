/*
 * Popup dismiss handler that undoes the 0.5 dimming set by BankCardListResponseListener. It
 * restores the window alpha to 1.0 and makes changeDevicesCardListButton clickable again.
 */
package com.gallatix.bank.module.paycheckout;

import android.view.WindowManager;
import android.widget.PopupWindow;

class PopupRestoreAlphaListener implements PopupWindow.OnDismissListener {
    final BankCardListResponseListener owner;

    PopupRestoreAlphaListener(final BankCardListResponseListener owner) {
        this.owner = owner;
    }

    public void onDismiss() {
        final WindowManager.LayoutParams attributes = owner.activity.getWindow().getAttributes();
        attributes.alpha = 1.0f;
        owner.activity.getWindow().setAttributes(attributes);
        owner.activity.changeDevicesCardListButton.setClickable(true);
    }
}
