/*
 * Runnable that passes its captured text to CommandCodes.applyOption when run; the controller
 * argument is discarded.
 */
package com.bbpos.command;

final class EmvSwipeController2$14 implements Runnable {
    EmvSwipeController2$14(EmvSwipeController2 emvSwipeController2) {
    }

    public final void run() {
        EmvTypes.EmvSwipeConnectionListener listener = EmvSwipeController2.listener;
    }
}
