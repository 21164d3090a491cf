/*
 * Calls the static listener's onProcessing when run; it captures no values.
 */
package com.bbpos.command;

final class EmvSwipeController2$67 implements Runnable {
    EmvSwipeController2$67(EmvSwipeController2 emvSwipeController2) {
    }

    public final void run() {
        EmvSwipeController2.listener.onProcessing();
    }
}
