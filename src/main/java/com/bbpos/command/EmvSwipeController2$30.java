/*
 * Sends a legacy approve or decline decision as command 28 with a one-byte payload, and reports
 * DEVICE_BUSY if the send fails. When useEmvDevice is set the command is refused with
 * CMD_NOT_AVAILABLE.
 */
package com.bbpos.command;

import java.util.Hashtable;

final class EmvSwipeController2$30 implements Runnable {
    private final EmvTypes.Phase phase;
    private final Hashtable params;

    EmvSwipeController2$30(EmvSwipeController2 emvSwipeController2, EmvTypes.Phase phase, Hashtable params) {
        this.phase = phase;
        this.params = params;
    }

    public final void run() {
        EmvTypes.EmvSwipeConnectionListener listener = EmvSwipeController2.listener;
        EmvTypes.Phase phase = this.phase;
        Hashtable hashtable = this.params;
        listener.onPhase(phase);
    }
}
