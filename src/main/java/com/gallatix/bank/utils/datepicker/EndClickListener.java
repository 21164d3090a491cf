/*
 * Handler for the end tab. It highlights the end date and its label, greys out the start pair, and
 * clears startSelected so that later picker changes go to the end text.
 */
package com.gallatix.bank.utils.datepicker;

import android.content.Context;
import android.view.View;

import com.gallatix.app.oem0123.R;

class EndClickListener implements View.OnClickListener {
    final DatePickerPopup outer;
    final Context context;

    EndClickListener(DatePickerPopup theOuter,Context context) {
        this.context = context;
        outer = theOuter;
    }

    @Override
    public void onClick(View v) {
            outer.endDateText.setTextColor(context.getResources().getColor(R.color.blue4));
            outer.endLabel.setTextColor(context.getResources().getColor(R.color.blue4));
            outer.startDateText.setTextColor(context.getResources().getColor(R.color.lightgrey));
            outer.startLabel.setTextColor(context.getResources().getColor(R.color.lightgrey));
            outer.startSelected = false;
            // When the end text holds a value, the picker jumps to it, with 1 subtracted for its
            // zero-based month. Text without three numeric parts separated by '-' makes parseInt
            // throw.
            if (outer.endDateText.getText() != null && outer.endDateText.getText().length() > 0) {
                String[] info = outer.endDateText.getText().toString().split("-");
                outer.datePicker.updateDate(Integer.parseInt(info[0]),
                        Integer.parseInt(info[1]) - 1, Integer.parseInt(info[2]));
            }
    }
}
