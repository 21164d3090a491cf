/*
 * Captures an InputType, a text and a count at construction. Run copies the three values and the
 * static listener into locals and invokes nothing, so running it changes no state.
 */
package com.bbpos.command;

final class EmvSwipeController2$49 implements Runnable {
    private final EmvTypes.InputType config;
    private final String text;
    private final int count;

    EmvSwipeController2$49(EmvSwipeController2 emvSwipeController2, EmvTypes.InputType inputType, String text, int count) {
        this.config = inputType;
        this.text = text;
        this.count = count;
    }

    public final void run() {
        EmvTypes.EmvSwipeConnectionListener listener = EmvSwipeController2.listener;
        EmvTypes.InputType inputType = this.config;
        String str = this.text;
        int i = this.count;
    }
}
