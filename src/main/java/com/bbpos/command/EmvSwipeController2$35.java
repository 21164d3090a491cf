/*
 * Forwards the captured text to the static listener's onReversalData when run; the controller
 * argument is discarded.
 */
package com.bbpos.command;

final class EmvSwipeController2$35 implements Runnable {
    private final boolean flag;
    private final String name;
    private final String value;
    private final int index;

    EmvSwipeController2$35(EmvSwipeController2 emvSwipeController2, boolean flag, String name, String value, int index) {
        this.flag = flag;
        this.name = name;
        this.value = value;
        this.index = index;
    }

    public final void run() {
        EmvSwipeController2.listener.onCardInfo(this.flag, this.name, this.value, this.index);
    }
}
