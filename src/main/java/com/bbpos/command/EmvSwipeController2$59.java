/*
 * Calls the static listener's onConnected when run; it captures no values.
 */
package com.bbpos.command;

final class EmvSwipeController2$59 implements Runnable {
    EmvSwipeController2$59(EmvSwipeController2 emvSwipeController2) {
    }

    public final void run() {
        EmvSwipeController2.listener.onConnected();
    }
}
