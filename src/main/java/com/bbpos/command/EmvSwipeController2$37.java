/*
 * Forwards the captured boolean to the static listener's onToggle when run; the controller
 * argument is discarded.
 */
package com.bbpos.command;

final class EmvSwipeController2$37 implements Runnable {
    private final boolean flag;
    private final String text;
    private final int count;

    EmvSwipeController2$37(EmvSwipeController2 emvSwipeController2, boolean flag, String text, int count) {
        this.flag = flag;
        this.text = text;
        this.count = count;
    }

    public final void run() {
        EmvSwipeController2.listener.onStatusCode(this.flag, this.text, this.count);
    }
}
