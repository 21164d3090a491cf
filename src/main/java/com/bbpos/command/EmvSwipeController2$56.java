/*
 * Calls the static listener's onWaiting when run; it captures no values.
 */
package com.bbpos.command;

final class EmvSwipeController2$56 implements Runnable {
    EmvSwipeController2$56(EmvSwipeController2 emvSwipeController2) {
    }

    public final void run() {
        EmvSwipeController2.listener.onWaiting();
    }
}
