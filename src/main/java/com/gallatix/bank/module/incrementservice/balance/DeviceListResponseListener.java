/*
 * Handles the device-list reply. It parses the reply through the activity by the request's
 * function name. When praseResult accepts it and the list holds at least one device, it sets the
 * activity's hasDevices to true. It never clears that flag and closes no dialog.
 */
package com.gallatix.bank.module.incrementservice.balance;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.gallatix.bank.entity.transcode.ejyhgetdevicelist.DeviceListEntity;
import com.gallatix.bank.entity.transcode.ejyhgetdevicelist.InPacketgetDeviceListEntity;
import com.gallatix.bank.entity.transcode.ejyhgetdevicelist.OutPacketgetDeviceListEntity;

import java.util.List;

 class DeviceListResponseListener implements Response.Listener {
    final BalanceQueryActivity activity;
    final OutPacketgetDeviceListEntity entity;

     DeviceListResponseListener(BalanceQueryActivity activity, OutPacketgetDeviceListEntity entity){
        this.activity = activity;
        this.entity = entity;
    }

    @Override
    public void onResponse(Object response) {
        parseResponse((String) response);
    }

    public void parseResponse(String response){
        InPacketgetDeviceListEntity entity = (InPacketgetDeviceListEntity)this.activity.getInPacketEntity(this.entity.getFunctionName(), response.toString());

        Gson gson = new Gson();

        if (this.activity.praseResult(entity)) {
            List<DeviceListEntity> list = entity.getResponsebody().getDeviceList();
            // A null or empty list leaves hasDevices unchanged, which is false unless an earlier
            // reply set it.
            if ((list != null) && (list.size() > 0)) {
                this.activity.hasDevices = true;
            }
        }
    }
}
