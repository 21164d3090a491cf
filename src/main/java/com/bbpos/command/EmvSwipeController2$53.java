/*
 * Passes the captured State to the static listener's onState when run; the controller argument is
 * not stored.
 */
package com.bbpos.command;

final class EmvSwipeController2$53 implements Runnable {
    private final EmvTypes.State state;

    EmvSwipeController2$53(EmvSwipeController2 emvSwipeController2, EmvTypes.State state) {
        this.state = state;
    }

    public final void run() {
        EmvSwipeController2.listener.onState(this.state);
    }
}
