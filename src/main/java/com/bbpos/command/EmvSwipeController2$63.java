/*
 * Passes the captured DisplayType to the static listener's onDisplayRequest when run; the
 * controller argument is not stored.
 */
package com.bbpos.command;

final class EmvSwipeController2$63 implements Runnable {
    private final EmvTypes.DisplayType displayType;

    EmvSwipeController2$63(EmvSwipeController2 emvSwipeController2, EmvTypes.DisplayType displayType) {
        this.displayType = displayType;
    }

    public final void run() {
        EmvSwipeController2.listener.onDisplayRequest(this.displayType);
    }
}
