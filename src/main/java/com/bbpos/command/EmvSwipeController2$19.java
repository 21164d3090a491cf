/*
 * Forwards a boolean and a Hashtable, both captured at construction, to the static listener's
 * onBooleanData in that order when run.
 */
package com.bbpos.command;

import java.util.Hashtable;

final class EmvSwipeController2$19 implements Runnable {
    private final EmvTypes.Status status;
    private final Hashtable data;

    EmvSwipeController2$19(EmvSwipeController2 emvSwipeController2, EmvTypes.Status status, Hashtable data) {
        this.status = status;
        this.data = data;
    }

    public final void run() {
        EmvSwipeController2.listener.onStatusData(this.status, this.data);
    }
}
