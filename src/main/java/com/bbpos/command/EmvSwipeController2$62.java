/*
 * Calls the static listener's onCancel when run; it captures no values.
 */
package com.bbpos.command;

final class EmvSwipeController2$62 implements Runnable {
    EmvSwipeController2$62(EmvSwipeController2 emvSwipeController2) {
    }

    public final void run() {
        EmvSwipeController2.listener.onCancel();
    }
}
