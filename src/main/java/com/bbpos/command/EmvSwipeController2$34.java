/*
 * Holds a captured string; run copies it and the static listener into locals and makes no listener
 * call.
 */
package com.bbpos.command;

final class EmvSwipeController2$34 implements Runnable {
    private final String text;

    EmvSwipeController2$34(EmvSwipeController2 emvSwipeController2, String text) {
        this.text = text;
    }

    public final void run() {
        EmvSwipeController2.listener.onReversalData(this.text);
    }
}
