/*
 * Passes the captured Hashtable to the static listener's onData when run; the controller argument
 * is not kept.
 */
package com.bbpos.command;

import java.util.List;

final class EmvSwipeController2$24 implements Runnable {
    private final List items;

    EmvSwipeController2$24(EmvSwipeController2 emvSwipeController2, List items) {
        this.items = items;
    }

    public final void run() {
        EmvSwipeController2.listener.onList(this.items);
    }
}
