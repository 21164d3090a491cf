/*
 * Ends the super attestation submission. The reply is parsed and, when accepted, a dialog about
 * the pending audit opens, and clicking it closes the activity. Whatever the result, the save
 * button becomes clickable again with its blue background, undoing the grey state set when the
 * upload started.
 */
package com.gallatix.bank.module.store;

import com.android.volley.Response;
import com.gallatix.app.oem0123.R;
import com.gallatix.bank.entity.transcode.ejyhsuperauth.InPacketsuperAuthEntity;
import com.gallatix.bank.entity.transcode.ejyhsuperauth.OutPacketsuperAuthEntity;

class SuperAuthResponseListener implements Response.Listener
{
    final StoreRNSuperAttActivity           activity;
    final OutPacketsuperAuthEntity request;

    SuperAuthResponseListener(StoreRNSuperAttActivity activity,
            OutPacketsuperAuthEntity request)
    {
        this.activity = activity;
        this.request = request;
    }

    @Override
    public void onResponse(Object response)
    {
        this.handleResponse((String) response);

    }

    public void handleResponse(String response)
    {
        activity.dismissDialog();
        InPacketsuperAuthEntity entity = (InPacketsuperAuthEntity) activity
                .getInPacketEntity(request.getFunctionName(),
                        response.toString());
        if (activity.praseResult(entity))
        {
            activity.showPayResultDialog(activity
                            .getString(R.string.module_store_realnamme_attestation_result_msg_audit_info),
                    new SuperAuthResultClickListener(this));
        }
        // This runs on both the accepted and the rejected path, so the user can retry after a
        // rejection.
        activity.saveButton.setClickable(true);
        activity.saveButton
                .setBackgroundDrawable(activity.getResources()
                        .getDrawable(R.drawable.btn_blue_gallatix));
    }
}
