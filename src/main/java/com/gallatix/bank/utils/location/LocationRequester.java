/*
 * Asks for a location by first registering a LocationResultReceiver for LocServer.locAction
 * replies and then broadcasting LocServer.requestLocAction, all from the constructor. The receiver
 * passes the result to handler and unregisters itself, so each instance serves one request.
 */
package com.gallatix.bank.utils.location;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;

import com.gallatix.bank.module.server.LocServer;

/**
 * 位置 请求对象，每次定位都new一个新的requester对象
 *
 */
public class LocationRequester {
    private Context context;
    private LocationResultReceiver receiver;
    Handler handler;

    /**
     * 构造函数,请求定位
     */
    public LocationRequester(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
        // 请求定位
        requestLocation();
    }

    /**
     * 请求定位
     */
    private void requestLocation() {
        // Registering before sending means a reply broadcast that comes back at once is not
        // missed.
        registerReceiver();
        Intent intent = new Intent();
        intent.setAction(LocServer.requestLocAction);
        context.sendBroadcast(intent);
    }

    /**
     * 注册广播
     */
    public void registerReceiver() {
        IntentFilter filter = new IntentFilter(LocServer.locAction);
        receiver = new LocationResultReceiver(this);
        context.registerReceiver(receiver, filter);
    }

    /**
     * 解除注册广播
     */
    public void unregisterReceiver() {
        // receiver is null only if registerReceiver never ran; it is not reset after
        // unregistering.
        if (receiver != null) {
            context.unregisterReceiver(receiver);
        }
    }
}
