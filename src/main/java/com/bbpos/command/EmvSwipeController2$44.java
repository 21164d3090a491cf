/*
 * Forwards the captured text unchanged to the static listener's onBatchData when run; unlike $43,
 * this Runnable applies no masking.
 */
package com.bbpos.command;

final class EmvSwipeController2$44 implements Runnable {
    private final String text;

    EmvSwipeController2$44(EmvSwipeController2 emvSwipeController2, String text) {
        this.text = text;
    }

    public final void run() {
        EmvSwipeController2.listener.onBatchData(this.text);
    }
}
