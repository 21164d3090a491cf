/*
 * Passes the captured Hashtable to the static listener's onDataMap when run; the controller
 * argument is not kept.
 */
package com.bbpos.command;

final class EmvSwipeController2$29 implements Runnable {
    private final String text;

    EmvSwipeController2$29(EmvSwipeController2 emvSwipeController2, String text) {
        this.text = text;
    }

    public final void run() {
        EmvSwipeController2.listener.onReturn(this.text);
    }
}
