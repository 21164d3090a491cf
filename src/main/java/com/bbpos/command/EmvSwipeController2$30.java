package com.bbpos.command;

import java.util.Hashtable;

final class EmvSwipeController2$30 implements Runnable {
    private final SwipeTypes.Phase phase;
    private final Hashtable params;

    EmvSwipeController2$30(EmvSwipeController2 emvSwipeController2, SwipeTypes.Phase phase, Hashtable hashtable) {
        this.phase = phase;
        this.params = hashtable;
    }

    /**
     * Delivers the phase to the listener's onPhase.
     */
    public final void run() {
        SwipeTypes.Listener listener = EmvSwipeController2.listener;
        SwipeTypes.Phase phase = this.phase;
        Hashtable hashtable = this.params;
        listener.onPhase(phase);
    }
}
