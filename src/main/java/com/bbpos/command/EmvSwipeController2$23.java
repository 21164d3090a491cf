/*
 * Captures a Notice and a text at construction; run copies both values and the static listener
 * into locals and makes no listener call.
 */
package com.bbpos.command;

import java.util.Hashtable;

final class EmvSwipeController2$23 implements Runnable {
    private final Hashtable data;

    EmvSwipeController2$23(EmvSwipeController2 emvSwipeController2, Hashtable data) {
        this.data = data;
    }

    public final void run() {
        EmvSwipeController2.listener.onData(this.data);
    }
}
