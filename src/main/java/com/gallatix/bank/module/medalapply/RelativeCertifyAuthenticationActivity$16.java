package com.gallatix.bank.module.medalapply;

import com.android.volley.Response;
import com.gallatix.bank.entity.transcode.ejyhmedalapply.InPacketmedalApplyEntity;
import com.gallatix.bank.entity.transcode.ejyhmedalapply.OutPacketmedalApplyEntity;
import com.gallatix.bank.utils.common.CommonUtils;
import com.gallatix.bank.utils.common.LogFactory;
import com.gallatix.bank.utils.common.ValueUtil;

/**
 * Apply result. The screen closes only when the response head carries a non-empty message, which
 * is shown as a toast. Success with an empty message leaves the screen open.
 */
class RelativeCertifyAuthenticationActivity$16 implements Response.Listener<String> {
    final RelativeCertifyAuthenticationActivity this$0;
    final OutPacketmedalApplyEntity val$outPacket;

    RelativeCertifyAuthenticationActivity$16(RelativeCertifyAuthenticationActivity relativeCertifyAuthenticationActivity, OutPacketmedalApplyEntity outPacketmedalApplyEntity) {
        this.this$0 = relativeCertifyAuthenticationActivity;
        this.val$outPacket = outPacketmedalApplyEntity;
    }

    @Override
    public void onResponse(String response) {
        this.this$0.dismissDialog();
        LogFactory.d("test1", "response:" + response);
        InPacketmedalApplyEntity inPacket = (InPacketmedalApplyEntity) this.this$0.getInPacketEntity(this.val$outPacket.getFunctionName(), response.toString());
        if (this.this$0.praseResult(inPacket)) {
            String respMsg = inPacket.getResponsehead().getRespMsg();
            if (ValueUtil.isStrNotEmpty(respMsg)) {
                CommonUtils.showToast(respMsg);
                this.this$0.finish();
            }
        }
    }
}
