package com.gallatix.bank.module.medalapply;

import com.android.volley.Response;
import com.gallatix.app.oem0123.R;
import com.gallatix.bank.entity.transcode.ejyhsuperauth.InPacketsuperAuthEntity;
import com.gallatix.bank.entity.transcode.ejyhsuperauth.OutPacketsuperAuthEntity;

/**
 * Certification result. Only on success does it show the audit-info dialog, whose button closes
 * the screen; otherwise the screen stays open.
 */
class RelativeCertifyAuthenticationActivity$14 implements Response.Listener<String> {
    final RelativeCertifyAuthenticationActivity this$0;
    final OutPacketsuperAuthEntity val$outPacket;

    RelativeCertifyAuthenticationActivity$14(RelativeCertifyAuthenticationActivity relativeCertifyAuthenticationActivity, OutPacketsuperAuthEntity outPacketsuperAuthEntity) {
        this.this$0 = relativeCertifyAuthenticationActivity;
        this.val$outPacket = outPacketsuperAuthEntity;
    }

    @Override
    public void onResponse(String response) {
        this.this$0.dismissDialog();
        InPacketsuperAuthEntity inPacket = (InPacketsuperAuthEntity) this.this$0.getInPacketEntity(this.val$outPacket.getFunctionName(), response.toString());
        if (this.this$0.praseResult(inPacket)) {
            this.this$0.showPayResultDialog(this.this$0.getString(R.string.module_store_realnamme_attestation_result_msg_audit_info), new RelativeCertifyAuthenticationActivity$14$1(this));
        }
    }
}
