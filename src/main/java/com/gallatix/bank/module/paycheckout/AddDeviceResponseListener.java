/*
 * Handles the server reply to an add-device request made from MposPayActivity. It dismisses the
 * progress dialog and parses the reply through the activity. On success it records the connected
 * reader in the activity's deviceInfos list, copies that list into the cashier body and continues
 * with startDeviceFlow. On failure it calls into whichever reader objects are set. Every piece of
 * state it reads or changes lives on the activity.
 */
package com.gallatix.bank.module.paycheckout;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.gallatix.bank.entity.transcode.ejyhadddevice.InPacketaddDeviceEntity;
import com.gallatix.bank.entity.transcode.ejyhadddevice.OutPacketaddDevicetEntity;
import com.gallatix.bank.entity.transcode.ejyhcashier.DeviceInfo;
import com.gallatix.bank.utils.common.LogFactory;

class AddDeviceResponseListener implements Response.Listener {
    final MposPayActivity activity;
    final OutPacketaddDevicetEntity request;

    AddDeviceResponseListener(MposPayActivity activity, OutPacketaddDevicetEntity request) {
        this.activity = activity;
        this.request = request;
    }

    @Override
    public void onResponse(Object response) {
        this.handleResponse((String)response);
    }

    public void handleResponse(String response) {
        this.activity.dismissDialog();
        LogFactory.d("test", "response" + response);
        // The function name of the original request selects which packet type getInPacketEntity
        // parses, so the cast holds only because request is an add-device packet.
        InPacketaddDeviceEntity inPacketaddDeviceEntity = (InPacketaddDeviceEntity)this.activity.getInPacketEntity(this.request.getFunctionName(), response.toString());
        Gson gson = new Gson();
        if(((Boolean)this.activity.praseResult(inPacketaddDeviceEntity)).booleanValue()) {
            DeviceInfo deviceInfo = new DeviceInfo();
            // mposType picks where the device data comes from. Types 1, 3, 6 and 11 read from
            // mposDevice, while types 2, 4, 5, 7 to 10 and 12 to 14 read from bleDevice. Any other
            // value, or a null device, leaves deviceInfo with no fields set, yet it is still added
            // below.
            if((this.activity.mposType == 1 || this.activity.mposType == 3 || this.activity.mposType == 6 || this.activity.mposType == 11) && this.activity.mposDevice != null) {
                deviceInfo.setPsamCode(this.activity.mposDevice.getSerial());
                deviceInfo.setDeviceModel(this.activity.mposDevice.getDeviceType().getModel());
                deviceInfo.setDeviceType(this.activity.mposDevice.getDeviceType().getKind());
            } else if((this.activity.mposType == 2 || this.activity.mposType == 4 || this.activity.mposType == 5 || this.activity.mposType == 7 || this.activity.mposType == 8 || this.activity.mposType == 9 || this.activity.mposType == 10 || this.activity.mposType == 12 || this.activity.mposType == 13 || this.activity.mposType == 14) && this.activity.bleDevice != null) {
                deviceInfo.setPsamCode(this.activity.bleDevice.getDeviceType());
                deviceInfo.setDeviceModel(this.activity.bleDevice.cancelCheckCard().getModel());
                deviceInfo.setDeviceType(this.activity.bleDevice.cancelCheckCard().getKind());
            }

            // deviceInfos is only appended to here, so each successful reply adds one more entry.
            // The whole list, not just this entry, is then handed to the cashier body when one
            // exists.
            this.activity.deviceInfos.add(deviceInfo);
            if(CheckOutDispalyActivity.getCashierBody() != null) {
                CheckOutDispalyActivity.getCashierBody().setDeviceInfo(this.activity.deviceInfos);
            }

            this.activity.startDeviceFlow(this.activity.mposType);
        } else {
            // The registration failed, so each reader that is set gets a call: getSerial() on
            // bleDevice and close() on mposDevice.
            if(this.activity.bleDevice != null) {
                this.activity.bleDevice.getSerial();
            }

            if(this.activity.mposDevice != null) {
                this.activity.mposDevice.close();
            }
        }

    }
}
