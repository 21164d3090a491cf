/*
 * Runnable with no state; run only copies the static listener into a local and invokes nothing on
 * it.
 */
package com.bbpos.command;

import java.util.Hashtable;

final class EmvSwipeController2$17 implements Runnable {
    private final Hashtable data;

    EmvSwipeController2$17(EmvSwipeController2 emvSwipeController2, Hashtable data) {
        this.data = data;
    }

    public final void run() {
        EmvSwipeController2.listener.onResultData(this.data);
    }
}
