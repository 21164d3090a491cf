/*
 * Handler for the start tab. It highlights the start date and its label, greys out the end pair,
 * and sets startSelected so that later picker changes go to the start text.
 */
package com.gallatix.bank.utils.datepicker;

import android.content.Context;
import android.view.View;

import com.gallatix.app.oem0123.R;

class StartClickListener implements View.OnClickListener {
    final DatePickerPopup outer;
    final Context context;

    StartClickListener(DatePickerPopup theOuter, Context context) {
        outer = theOuter;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
            outer.startDateText.setTextColor(context.getResources().getColor(R.color.blue4));
            outer.startLabel.setTextColor(context.getResources().getColor(R.color.blue4));
            outer.endDateText.setTextColor(context.getResources().getColor(R.color.lightgrey));
            outer.endLabel.setTextColor(context.getResources().getColor(R.color.lightgrey));

            outer.startSelected = true;
            // When the start text holds a value, the picker jumps to it, with 1 subtracted for its
            // zero-based month. Text without three numeric parts separated by '-' makes parseInt
            // throw.
            if (outer.startDateText.getText() != null && outer.startDateText.getText().length() > 0) {
                String[] info = outer.startDateText.getText().toString().split("-");
                outer.datePicker.updateDate(Integer.parseInt(info[0]),
                        Integer.parseInt(info[1]) - 1, Integer.parseInt(info[2]));
            }
    }
}
