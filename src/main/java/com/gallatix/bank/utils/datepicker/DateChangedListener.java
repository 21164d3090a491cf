/*
 * Copies each date picker change into whichever text the popup's startSelected flag points to.
 */
package com.gallatix.bank.utils.datepicker;

import android.widget.DatePicker;

class DateChangedListener implements DatePicker.OnDateChangedListener {
    final DatePickerPopup outer;

    DateChangedListener(DatePickerPopup theOuter) {
        outer = theOuter;
    }

    @Override
    public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            if (outer.startSelected) {
                // monthOfYear is zero-based, so 1 is added. The fields are not zero-padded: month
                // 0 and day 5 become year-1-5.
                outer.startDateText.setText(year + "-" + String.valueOf(monthOfYear + 1) + "-"
                        + dayOfMonth);
            } else {
                outer.endDateText.setText(year + "-" + String.valueOf(monthOfYear + 1) + "-"
                        + dayOfMonth);
            }
    }
}
