/*
 * Passes the captured Hashtable to the static listener's onInfo when run; the controller argument
 * is not stored.
 */
package com.bbpos.command;

import java.util.Hashtable;

final class EmvSwipeController2$52 implements Runnable {
    private final Hashtable data;

    EmvSwipeController2$52(EmvSwipeController2 emvSwipeController2, Hashtable data) {
        this.data = data;
    }

    public final void run() {
        EmvSwipeController2.listener.onInfo(this.data);
    }
}
