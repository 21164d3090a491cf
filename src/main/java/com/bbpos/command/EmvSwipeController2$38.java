/*
 * Forwards a flag, a text and a count, captured at construction, to the static listener's
 * onStatusCode in that order when run.
 */
package com.bbpos.command;

final class EmvSwipeController2$38 implements Runnable {
    private final String text;

    EmvSwipeController2$38(EmvSwipeController2 emvSwipeController2, String text) {
        this.text = text;
    }

    public final void run() {
        EmvSwipeController2.listener.onInputText(this.text);
    }
}
