package com.gallatix.bank.module.medalapply;

import lib.http.client.ResponseCallback;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.entity.transcode.ejyhuploadimage.InPacketuploadImageEntity;
import com.gallatix.bank.entity.transcode.ejyhuploadimage.OutPacketuploadImageEntity;
import com.gallatix.bank.utils.common.ValueUtil;

/**
 * Result of the last upload. The bitmap is recycled whether or not the server accepted it, since
 * no later step reads it. Only success sends the application via requestSubmit.
 */
class RelativeCertifyAuthenticationActivity$12 extends ResponseCallback<Object> {
    final RelativeCertifyAuthenticationActivity this$0;
    final OutPacketuploadImageEntity val$outPacket;

    RelativeCertifyAuthenticationActivity$12(RelativeCertifyAuthenticationActivity relativeCertifyAuthenticationActivity, OutPacketuploadImageEntity outPacketuploadImageEntity) {
        this.this$0 = relativeCertifyAuthenticationActivity;
        this.val$outPacket = outPacketuploadImageEntity;
    }

    @Override
    public void onSuccess(Object arg0) {
        super.onSuccess(arg0);
        this.this$0.dismissDialog();
        if (this.this$0.bitmap != null) {
            this.this$0.bitmap.recycle();
            this.this$0.bitmap = null;
        }
        String response = (String) arg0;
        InPacketuploadImageEntity inPacket = (InPacketuploadImageEntity) this.this$0.getInPacketEntity(this.val$outPacket.getFunctionName(), response.toString());
        if (this.this$0.praseResult(inPacket)) {
            this.this$0.requestSubmit();
        }
    }

    @Override
    public void onFailure(Throwable arg0, int arg1, String arg2) {
        super.onFailure(arg0, arg1, arg2);
        this.this$0.dismissDialog();
        this.this$0.showToast(ValueUtil.getString(R.string.string_store_RN_super_att_tip09));
    }
}
