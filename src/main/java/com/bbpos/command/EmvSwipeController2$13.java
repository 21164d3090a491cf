/*
 * Delivers the captured CardMode to the shared static listener through onCardMode when run; the
 * controller argument is not stored.
 */
package com.bbpos.command;

final class EmvSwipeController2$13 implements Runnable {
    private final String text;

    EmvSwipeController2$13(EmvSwipeController2 emvSwipeController2, String text) {
        this.text = text;
    }

    public final void run() {
        CommandCodes.applyOption(this.text);
    }
}
