/*
 * Forwards the captured flag and text to the static listener's onOutcomeMode when run; the
 * controller argument is not kept.
 */
package com.bbpos.command;

final class EmvSwipeController2$42 implements Runnable {
    private final boolean flag;
    private final String text;

    EmvSwipeController2$42(EmvSwipeController2 emvSwipeController2, boolean flag, String text) {
        this.flag = flag;
        this.text = text;
    }

    public final void run() {
        EmvSwipeController2.listener.onOutcomeMode(this.flag, this.text);
    }
}
