/*
 * Reports a closed connection: ConnectTask registers this with the device manager, and on a close
 * event it calls onAudioDisconnected through the controller's dispatcher, so the app learns of the
 * drop on the main thread.
 */
package com.newland.youen.device;

import android.os.Handler;

import com.newland.mtype.ConnectionCloseEvent;
import com.newland.mtype.event.DeviceEventListener;

class ConnectCloseListener implements DeviceEventListener<ConnectionCloseEvent> {
    final ConnectTask task;

    ConnectCloseListener(ConnectTask task) {
        this.task = task;
    }

    @Override
    public void onEvent(ConnectionCloseEvent event, Handler handler) {
        // The handler passed in is not used; switching to the main thread is left to
        // MainThreadDispatcher.
        onConnectionClosed(event, handler);
    }

    public void onConnectionClosed(ConnectionCloseEvent event, Handler handler) {
        task.controller.listener.onAudioDisconnected();
    }

    @Override
    @Deprecated
    public Handler getUIHandler() {
        // DO NO implements
        return null;
    }
}
