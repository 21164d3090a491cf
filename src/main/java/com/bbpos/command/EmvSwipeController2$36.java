/*
 * Forwards a flag, two strings and an int to the static listener's onCardInfo when run, in the
 * constructor's order: flag, name, value, index.
 */
package com.bbpos.command;

final class EmvSwipeController2$36 implements Runnable {
    private final boolean flag;

    EmvSwipeController2$36(EmvSwipeController2 emvSwipeController2, boolean flag) {
        this.flag = flag;
    }

    public final void run() {
        EmvSwipeController2.listener.onToggle(this.flag);
    }
}
