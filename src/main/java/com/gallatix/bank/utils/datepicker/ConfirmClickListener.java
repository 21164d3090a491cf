/*
 * Confirm-button handler that parses both date texts as yyyy-MM-dd and checks the range. Only when
 * the range passes does it report the two texts through the callback and dismiss the popup.
 */
package com.gallatix.bank.utils.datepicker;

import android.view.View;

import com.gallatix.bank.utils.common.CommonUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

class ConfirmClickListener implements View.OnClickListener {
    final DatePickerPopup outer;

    ConfirmClickListener(DatePickerPopup theOuter) {
        outer = theOuter;
    }

    @Override
    public void onClick(View v) {
            // An unpadded month and day, as DateChangedListener writes them, still parse, because
            // numeric fields accept fewer digits.
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
            try {
                Date startTime = dateFormat.parse(outer.startDateText.getText().toString());
                Date endTime = dateFormat.parse(outer.endDateText.getText().toString());
                if (startTime.getTime() > endTime.getTime()) {
                    CommonUtils.showToast("起始时间大于截止时间！");
                } else if ((endTime.getTime() - startTime.getTime()) > Long.parseLong(outer.maxDays) * 60 * 60 * 1000 * 24) {
                    CommonUtils.showToast("超过最大查询区间！");
                } else {
                    outer.callback.onRangeSelected(outer.startDateText.getText().toString(),
                            outer.endDateText.getText().toString());
                    outer.popup.dismiss();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
    }
}
