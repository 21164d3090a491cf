/*
 * Captures a String array; run copies it and the static listener into locals and invokes nothing
 * on the listener.
 */
package com.bbpos.command;

final class EmvSwipeController2$46 implements Runnable {
    private final String[] texts;

    EmvSwipeController2$46(EmvSwipeController2 emvSwipeController2, String[] strArr) {
        this.texts = strArr;
    }

    public final void run() {
        EmvTypes.EmvSwipeConnectionListener listener = EmvSwipeController2.listener;
        String[] strArr = this.texts;
    }
}
