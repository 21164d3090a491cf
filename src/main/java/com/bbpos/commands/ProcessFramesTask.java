/*
 * Forwards its list of frames to the listener's processFrames when run executes. The list is kept
 * by reference, and the raw type leaves element types unchecked.
 */
package com.bbpos.commands;

import java.util.List;

final class ProcessFramesTask implements Runnable {
    private DeviceController controller;
    private final List frames;

    ProcessFramesTask(DeviceController dc, List list) {
        this.controller = dc;
        this.frames = list;
    }

    public final void run() {
        this.controller.listener.processFrames(this.frames);
    }
}
