/*
 * Forwards the captured text to the static listener's onSubTag when run; the controller argument
 * is discarded.
 */
package com.bbpos.command;

final class EmvSwipeController2$58 implements Runnable {
    private final String text;

    EmvSwipeController2$58(EmvSwipeController2 emvSwipeController2, String text) {
        this.text = text;
    }

    public final void run() {
        EmvSwipeController2.listener.onSubTag(this.text);
    }
}
