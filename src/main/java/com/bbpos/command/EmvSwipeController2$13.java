package com.bbpos.command;

final class EmvSwipeController2$13 implements Runnable {
    private final String text;

    EmvSwipeController2$13(EmvSwipeController2 emvSwipeController2, String str) {
        this.text = str;
    }

    /**
     * Applies the option text through CommandCodes when run.
     */
    public final void run() {
        CommandCodes.applyOption(this.text);
    }
}
