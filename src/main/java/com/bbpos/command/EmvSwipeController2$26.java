/*
 * Passes the captured ResultItem to the static listener's onItem when run; the controller argument
 * is not kept.
 */
package com.bbpos.command;

final class EmvSwipeController2$26 implements Runnable {
    private final String text;

    EmvSwipeController2$26(EmvSwipeController2 emvSwipeController2, String text) {
        this.text = text;
    }

    public final void run() {
        EmvSwipeController2.listener.onText(this.text);
    }
}
