/*
 * Cancel-button handler that dismisses the popup without reporting a range; the dismissal triggers
 * DismissListener.
 */
package com.gallatix.bank.utils.datepicker;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
    final DatePickerPopup outer;

    CancelClickListener(DatePickerPopup theOuter) {
        outer = theOuter;
    }

    @Override
    public void onClick(View v) {
            outer.popup.dismiss();
    }
}
