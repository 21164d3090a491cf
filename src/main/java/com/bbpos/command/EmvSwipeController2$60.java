/*
 * Logs the captured text with an onRequestOnlineProcess prefix, then forwards the same text to the
 * static listener's onRequestOnlineProcess.
 */
package com.bbpos.command;

final class EmvSwipeController2$60 implements Runnable {
    private final String text;

    EmvSwipeController2$60(EmvSwipeController2 emvSwipeController2, String text) {
        this.text = text;
    }

    public final void run() {
        Logger2.log("onRequestOnlineProcess: " + this.text);
        EmvSwipeController2.listener.onRequestOnlineProcess(this.text);
    }
}
