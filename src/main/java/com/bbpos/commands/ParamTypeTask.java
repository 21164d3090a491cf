/*
 * Packages a ParamType and a text string with the DeviceController so they can be posted as a
 * Runnable. Only controller is not final; the other two fields are fixed at construction.
 */
package com.bbpos.commands;

final class ParamTypeTask implements Runnable {
    private DeviceController controller;
    private final ParamType paramType;
    private final String text;

    ParamTypeTask(DeviceController dc, ParamType paramType, String text) {
        this.controller = dc;
        this.paramType = paramType;
        this.text = text;
    }

    public final void run() {
        // Only reads the listener and values; no callback is invoked
        WisePadCallback listener = this.controller.listener;
        ParamType paramType = this.paramType;
        String text = this.text;
    }

}
