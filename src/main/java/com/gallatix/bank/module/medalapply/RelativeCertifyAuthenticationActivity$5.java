package com.gallatix.bank.module.medalapply;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.gallatix.bank.entity.transcode.ejyhgetdevicelist.InPacketgetDeviceListEntity;
import com.gallatix.bank.entity.transcode.ejyhgetdevicelist.OutPacketgetDeviceListEntity;
import com.gallatix.bank.utils.common.LogFactory;

/**
 * Device list result. deviceList is replaced only on success. On failure the previous list,
 * possibly null, stays, and beforeSplashCard then registers the reader.
 */
class RelativeCertifyAuthenticationActivity$5 implements Response.Listener<String> {
    final RelativeCertifyAuthenticationActivity this$0;
    final OutPacketgetDeviceListEntity val$outPacket;

    RelativeCertifyAuthenticationActivity$5(RelativeCertifyAuthenticationActivity relativeCertifyAuthenticationActivity, OutPacketgetDeviceListEntity outPacketgetDeviceListEntity) {
        this.this$0 = relativeCertifyAuthenticationActivity;
        this.val$outPacket = outPacketgetDeviceListEntity;
    }

    @Override
    public void onResponse(String response) {
        this.this$0.dismissDialog();
        LogFactory.d("test", "response" + response);
        InPacketgetDeviceListEntity inPacket = (InPacketgetDeviceListEntity) this.this$0.getInPacketEntity(this.val$outPacket.getFunctionName(), response.toString());
        new Gson();
        if (this.this$0.praseResult(inPacket)) {
            this.this$0.deviceList = inPacket.getResponsebody().getDeviceList();
        }
    }
}
