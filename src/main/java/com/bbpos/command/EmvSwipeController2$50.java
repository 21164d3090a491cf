/*
 * Runnable whose run body is empty; running it does nothing.
 */
package com.bbpos.command;

final class EmvSwipeController2$50 implements Runnable {
    EmvSwipeController2$50(EmvSwipeController2 emvSwipeController2) {
    }

    public final void run() {
    }
}
