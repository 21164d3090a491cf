/*
 * Captures a boolean; run copies it and the static listener into locals and invokes nothing on the
 * listener.
 */
package com.bbpos.command;

final class EmvSwipeController2$48 implements Runnable {
    private final boolean flag;

    EmvSwipeController2$48(EmvSwipeController2 emvSwipeController2, boolean flag) {
        this.flag = flag;
    }

    public final void run() {
        EmvTypes.EmvSwipeConnectionListener listener = EmvSwipeController2.listener;
        boolean z = this.flag;
    }
}
