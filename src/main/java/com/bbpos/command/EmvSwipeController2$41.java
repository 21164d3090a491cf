/*
 * Forwards the captured flag and text to the static listener's onOutcome when run; the controller
 * argument is not kept.
 */
package com.bbpos.command;

final class EmvSwipeController2$41 implements Runnable {
    private final boolean flag;
    private final String text;

    EmvSwipeController2$41(EmvSwipeController2 emvSwipeController2, boolean flag, String text) {
        this.flag = flag;
        this.text = text;
    }

    public final void run() {
        EmvSwipeController2.listener.onOutcome(this.flag, this.text);
    }
}
