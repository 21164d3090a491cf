/*
 * Sets the host activity's window alpha back to fully opaque when the popup closes, undoing the
 * 0.7 dim from showPopup. context must be an Activity.
 */
package com.gallatix.bank.utils.datepicker;

import android.app.Activity;
import android.content.Context;
import android.view.WindowManager;
import android.widget.PopupWindow;

class DismissListener implements PopupWindow.OnDismissListener {
    final DatePickerPopup outer;
    final Context context;


    DismissListener(DatePickerPopup theOuter, Context context) {
        this.context = context;
        outer = theOuter;
    }

    @Override
    public void onDismiss() {
        WindowManager.LayoutParams p = ((Activity) context).getWindow().getAttributes();
        p.alpha = 1f;
        ((Activity) context).getWindow().setAttributes(p);
    }

}
