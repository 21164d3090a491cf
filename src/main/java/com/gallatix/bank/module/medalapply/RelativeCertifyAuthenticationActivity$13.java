package com.gallatix.bank.module.medalapply;

import lib.http.client.ResponseCallback;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.entity.transcode.ejyhuploadimage.InPacketuploadImageEntity;
import com.gallatix.bank.entity.transcode.ejyhuploadimage.OutPacketuploadImageEntity;
import com.gallatix.bank.utils.common.ValueUtil;

/**
 * Result of the second upload. The bitmap is recycled before the response is read. On success the
 * mark3 photo is loaded on a new thread for the third upload; on failure the chain stops with a
 * toast.
 */
class RelativeCertifyAuthenticationActivity$13 extends ResponseCallback<Object> {
    final RelativeCertifyAuthenticationActivity this$0;
    final OutPacketuploadImageEntity val$outPacket;

    RelativeCertifyAuthenticationActivity$13(RelativeCertifyAuthenticationActivity relativeCertifyAuthenticationActivity, OutPacketuploadImageEntity outPacketuploadImageEntity) {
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
            this.this$0.showProgress(null);
            new Thread(new RelativeCertifyAuthenticationActivity$13$1(this)).start();
        }
    }

    @Override
    public void onFailure(Throwable arg0, int arg1, String arg2) {
        super.onFailure(arg0, arg1, arg2);
        this.this$0.dismissDialog();
        this.this$0.showToast(ValueUtil.getString(R.string.string_store_RN_super_att_tip09));
    }
}
