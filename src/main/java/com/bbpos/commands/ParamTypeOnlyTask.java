package com.bbpos.commands;

/**
 * Holds a ParamType only; run throws solely on a null controller, otherwise does nothing.
 */
final class ParamTypeOnlyTask implements Runnable {
    private DeviceController controller;
    private final ParamType paramType;

    ParamTypeOnlyTask(DeviceController dc, ParamType paramType) {
        this.controller = dc;
        this.paramType = paramType;
    }

    public final void run() {
        // Only reads the listener and value; no callback is invoked
        WisePadCallback listener = this.controller.listener;
        ParamType paramType = this.paramType;
    }

}
