/*
 * Forwards the captured boolean to the static listener's onCardCheck when run; the controller
 * argument is discarded.
 */
package com.bbpos.command;

import java.util.Hashtable;

final class EmvSwipeController2$28 implements Runnable {
    private final Hashtable data;

    EmvSwipeController2$28(EmvSwipeController2 emvSwipeController2, Hashtable data) {
        this.data = data;
    }

    public final void run() {
        EmvSwipeController2.listener.onDataMap(this.data);
    }
}
