/*
 * Carries one channel string and forwards it to the listener's openChannel when run executes,
 * reading the listener at that moment.
 */
package com.bbpos.commands;

final class OpenChannelTask implements Runnable {
    private DeviceController controller;
    private final String channel;

    OpenChannelTask(DeviceController dc, String channel) {
        this.controller = dc;
        this.channel = channel;
    }

    public final void run() {
        this.controller.listener.openChannel(this.channel);
    }
}
