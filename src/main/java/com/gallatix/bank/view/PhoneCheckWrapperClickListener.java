/*
 * Applies the same phone check and button setup as the callback listener, but forwards the click
 * to a plain View.OnClickListener.
 */
package com.gallatix.bank.view;

import android.view.View;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.utils.common.CommonUtils;
import com.gallatix.bank.utils.common.ValueUtil;
import com.gallatix.bank.utils.regex.RegexUtil;
import com.gallatix.bank.utils.regex.model.RegexCheckRequest;

class PhoneCheckWrapperClickListener implements View.OnClickListener {

    final VerificationCodeView view;
    final View.OnClickListener listener;

    PhoneCheckWrapperClickListener(VerificationCodeView view,
                                   View.OnClickListener listener) {

        super();
        this.view = view;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // A null phone field skips validation entirely.
        if (view.getPhoneEditText() != null) {
            String phone = view.getPhoneEditText().getText().toString();


            String phoneMsg = RegexUtil.validate(new RegexCheckRequest(0, phone));
            if (ValueUtil.isStrEmpty(phone)) {
                CommonUtils.showToast(ValueUtil.getString(R.string.string_VerificationCodeView_tip06));
                return;
            } else if (ValueUtil.isStrNotEmpty(phoneMsg)) {
                CommonUtils.showToast(phoneMsg);
                return;
            }
        }

        // Clearing the code field drops any code typed for an earlier request;
        // restartCountDown(false) starts a countdown only if the view's click flag is set.
        view.codeEdit.setText("");
        view.setBtnEnabled(false);
        view.restartCountDown(false);
        listener.onClick(v);

    }
}
