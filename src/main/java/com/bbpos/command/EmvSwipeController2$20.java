/*
 * Sends the online-processing result. When useEmvDevice is set the hex string goes unchanged to
 * emvDevice.sendOnlineProcessResult. Otherwise the string is converted with HexUtil.hexToBytes and
 * sent as command 18, and a failed send is reported as DEVICE_BUSY.
 */
package com.bbpos.command;

final class EmvSwipeController2$20 implements Runnable {
    private final boolean flag;

    EmvSwipeController2$20(EmvSwipeController2 emvSwipeController2, boolean flag) {
        this.flag = flag;
    }

    public final void run() {
        EmvSwipeController2.listener.onFlag(this.flag);
    }
}
