/*
 * Calls the static listener's onDisconnected when run; it captures no values and does not keep the
 * controller.
 */
package com.bbpos.command;

final class EmvSwipeController2$64 implements Runnable {
    EmvSwipeController2$64(EmvSwipeController2 emvSwipeController2) {
    }

    public final void run() {
        EmvSwipeController2.listener.onDisconnected();
    }
}
