package com.gallatix.bank.module.medalapply;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.gallatix.bank.entity.transcode.ejyhadddevice.InPacketaddDeviceEntity;
import com.gallatix.bank.entity.transcode.ejyhadddevice.OutPacketaddDevicetEntity;
import com.gallatix.bank.entity.transcode.ejyhgetdevicelist.DeviceListEntity;
import com.gallatix.bank.utils.common.LogFactory;

import java.util.ArrayList;

/**
 * Device registration result. On success it appends a local entry built from the reader's serial,
 * model, kind and description, and reads the card at once. Later psam checks then match that entry
 * without refetching the list.
 */
class RelativeCertifyAuthenticationActivity$2 implements Response.Listener<String> {
    final RelativeCertifyAuthenticationActivity this$0;
    final OutPacketaddDevicetEntity val$outPacket;

    RelativeCertifyAuthenticationActivity$2(RelativeCertifyAuthenticationActivity relativeCertifyAuthenticationActivity, OutPacketaddDevicetEntity outPacketaddDevicetEntity) {
        this.this$0 = relativeCertifyAuthenticationActivity;
        this.val$outPacket = outPacketaddDevicetEntity;
    }

    @Override
    public void onResponse(String response) {
        this.this$0.dismissDialog();
        LogFactory.d("test", "response" + response);
        InPacketaddDeviceEntity inPacket = (InPacketaddDeviceEntity) this.this$0.getInPacketEntity(this.val$outPacket.getFunctionName(), response.toString());
        new Gson();
        if (this.this$0.praseResult(inPacket)) {
            DeviceListEntity entity = new DeviceListEntity();
            entity.setPsamCode(this.this$0.mposDevice.getSerial());
            entity.setDeviceModel(this.this$0.mposDevice.getDeviceType().getModel());
            entity.setDeviceType(this.this$0.mposDevice.getDeviceType().getKind());
            entity.setDeviceName(this.this$0.mposDevice.getDeviceType().getDescription());
            // the device list may not have been loaded yet
            if (this.this$0.deviceList == null) {
                this.this$0.deviceList = new ArrayList<>();
            }
            this.this$0.deviceList.add(entity);
            this.this$0.splashCard();
        }
    }
}
