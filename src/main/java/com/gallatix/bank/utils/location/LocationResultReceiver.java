/*
 * Receives the location reply broadcast for one LocationRequester, takes its "address" extra and,
 * when that is an AddressDetile, sends it to the owner's handler as message what 1.
 */
package com.gallatix.bank.utils.location;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.gallatix.bank.entity.baiduMap.AddressDetile;

import java.io.Serializable;

/**
 * 监听定位结果
 *
 */
class LocationResultReceiver extends BroadcastReceiver {
    final LocationRequester owner;

    /**
     * @param locationRequester 关联的请求对象
     */
    LocationResultReceiver(LocationRequester locationRequester) {
        this.owner = locationRequester;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Serializable obj = intent.getSerializableExtra("address");
        AddressDetile addr = null;
        // A missing extra or one of another type leaves addr null, so no message is sent for that
        // broadcast.
        if (obj != null && obj instanceof AddressDetile) {
            addr = (AddressDetile) obj;
        }
        if (addr != null) {
            if (owner.handler != null) {
                owner.handler.sendMessage(owner.handler.obtainMessage(1, addr));
            } else {
                //发送失败的信息
                owner.handler.sendMessage(owner.handler.obtainMessage(2, null));
            }
        }
        // This runs for every reply, with or without an address, so the requester stops listening
        // after the first broadcast it gets.
        owner.unregisterReceiver();
    }
}
