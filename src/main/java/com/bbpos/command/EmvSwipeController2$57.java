/*
 * Calls the static listener's onClosed when run; it captures no values.
 */
package com.bbpos.command;

final class EmvSwipeController2$57 implements Runnable {
    EmvSwipeController2$57(EmvSwipeController2 emvSwipeController2) {
    }

    public final void run() {
        EmvSwipeController2.listener.onClosed();
    }
}
