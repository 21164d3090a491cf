/*
 * Passes the captured List to the static listener's onList when run; the controller argument is
 * not kept.
 */
package com.bbpos.command;

final class EmvSwipeController2$25 implements Runnable {
    private final ResultItem item;

    EmvSwipeController2$25(EmvSwipeController2 emvSwipeController2, ResultItem resultItem) {
        this.item = resultItem;
    }

    public final void run() {
        EmvSwipeController2.listener.onItem(this.item);
    }
}
