/*
 * Runnable with no state; run only copies the static listener into a local and invokes nothing on
 * it.
 */
package com.bbpos.command;

final class EmvSwipeController2$15 implements Runnable {
    EmvSwipeController2$15(EmvSwipeController2 emvSwipeController2) {
    }

    public final void run() {
        EmvTypes.EmvSwipeConnectionListener listener = EmvSwipeController2.listener;
    }
}
