/*
 * Handles the server reply to the super-auth submission, which follows the second photo upload in
 * UserRegisterNewActivity3. An accepted reply shows a result dialog with the audit-info message,
 * and clicking it opens the lock setup. Either way, submitButton is re-enabled in blue.
 */
package com.gallatix.bank.module.user;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.entity.transcode.ejyhsuperauth.InPacketsuperAuthEntity;
import com.gallatix.bank.entity.transcode.ejyhsuperauth.OutPacketsuperAuthEntity;
import com.android.volley.Response;

class UserRegisterNewActivity3SuperAuthResponse implements Response.Listener {
    final UserRegisterNewActivity3 activity;
    final OutPacketsuperAuthEntity entity;

    UserRegisterNewActivity3SuperAuthResponse(UserRegisterNewActivity3 activity, OutPacketsuperAuthEntity entity) {
        this.activity = activity;
        this.entity = entity;
    }

    @Override
    public void onResponse(Object arg0) {
        parseResponse((String) arg0);
    }

    public void parseResponse(String response) {
        activity.dismissDialog();
        InPacketsuperAuthEntity inEntity = (InPacketsuperAuthEntity) activity.getInPacketEntity(
                entity.getFunctionName(), response.toString());
        // Only an accepted reply shows the dialog; a rejected one leaves the user on this screen.
        if (activity.praseResult(inEntity)) {
            activity.showPayResultDialog(activity.getString(
                    R.string.module_store_realnamme_attestation_result_msg_audit_info),
                    new UserRegisterNewActivity3SetLockDialogClick(this));
        }
        // Runs for accepted and rejected replies alike, ending the disabled state set when
        // submission began.
        activity.submitButton.setClickable(true);
        activity.submitButton.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.btn_blue_gallatix));
    }
}
