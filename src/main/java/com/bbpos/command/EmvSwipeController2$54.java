/*
 * Forwards the captured State and its message text to the static listener's onStateMessage, in
 * that order, when run.
 */
package com.bbpos.command;

final class EmvSwipeController2$54 implements Runnable {
    private final EmvTypes.State state;
    private final String text;

    EmvSwipeController2$54(EmvSwipeController2 emvSwipeController2, EmvTypes.State state, String text) {
        this.state = state;
        this.text = text;
    }

    public final void run() {
        EmvSwipeController2.listener.onStateMessage(this.state, this.text);
    }
}
