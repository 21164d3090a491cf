/*
 * Forwards the captured text to the static listener's onText when run; the controller argument is
 * discarded.
 */
package com.bbpos.command;

final class EmvSwipeController2$27 implements Runnable {
    private final boolean flag;

    EmvSwipeController2$27(EmvSwipeController2 emvSwipeController2, boolean flag) {
        this.flag = flag;
    }

    public final void run() {
        EmvSwipeController2.listener.onCardCheck(this.flag);
    }
}
