/*
 * Forwards the captured text to the static listener's onInputText when run; the controller
 * argument is discarded.
 */
package com.bbpos.command;

import java.util.Hashtable;

final class EmvSwipeController2$39 implements Runnable {
    private final Hashtable data;

    EmvSwipeController2$39(EmvSwipeController2 emvSwipeController2, Hashtable data) {
        this.data = data;
    }

    public final void run() {
        EmvSwipeController2.listener.onDataReceived(this.data);
    }
}
