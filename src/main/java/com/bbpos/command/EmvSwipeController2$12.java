package com.bbpos.command;

/**
 * Delivers the card mode to the listener when run.
 */
final class EmvSwipeController2$12 implements Runnable {
    private final EmvTypes.CardMode cardMode;

    EmvSwipeController2$12(EmvSwipeController2 emvSwipeController2, EmvTypes.CardMode cardMode) {
        this.cardMode = cardMode;
    }

    public final void run() {
        EmvSwipeController2.listener.onCardMode(this.cardMode);
    }
}
