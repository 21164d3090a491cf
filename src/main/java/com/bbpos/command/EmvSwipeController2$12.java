package com.bbpos.command;

/**
 * Delivers the card mode to the listener when run.
 */
final class EmvSwipeController2$12 implements Runnable {
    private final SwipeTypes.CardMode cardMode;

    EmvSwipeController2$12(EmvSwipeController2 emvSwipeController2, SwipeTypes.CardMode cardMode) {
        this.cardMode = cardMode;
    }

    public final void run() {
        EmvSwipeController2.listener.onCardMode(this.cardMode);
    }
}
