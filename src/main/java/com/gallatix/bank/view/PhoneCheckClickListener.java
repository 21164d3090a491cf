/*
 * Click handler for the get-code button that first checks the number in the view's phone field.
 * Only when the number passes does it clear the code field, disable the button, possibly restart
 * the countdown and call the callback.
 */
package com.gallatix.bank.view;

import android.view.View;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.utils.common.CommonUtils;
import com.gallatix.bank.utils.common.ValueUtil;
import com.gallatix.bank.utils.regex.RegexUtil;
import com.gallatix.bank.utils.regex.model.RegexCheckRequest;

class PhoneCheckClickListener implements View.OnClickListener {

    final VerificationCodeView view;
    final VerificationCodeCallback callback;

    PhoneCheckClickListener(VerificationCodeView view,
                            VerificationCodeCallback callback) {

        super();
        this.view = view;
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        // With no phone field attached, the check is skipped and the click goes straight through.
        if (view.getPhoneEditText() != null) {
            String phone = view.getPhoneEditText().getText().toString();


            String phoneMsg = RegexUtil.validate(new RegexCheckRequest(0, phone));
            // An empty number gets its own message; otherwise any non-empty validator message
            // means the number is invalid, and the early return leaves the button enabled.
            if (ValueUtil.isStrEmpty(phone)) {
                CommonUtils.showToast(ValueUtil.getString(R.string.string_VerificationCodeView_tip06));
                return;
            } else if (ValueUtil.isStrNotEmpty(phoneMsg)) {
                CommonUtils.showToast(phoneMsg);
                return;
            }
        }

        view.codeEdit.setText("");
        view.setBtnEnabled(false);
        view.restartCountDown(false);
        callback.onClick(v);

    }
}
