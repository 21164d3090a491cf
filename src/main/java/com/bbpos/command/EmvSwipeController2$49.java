package com.bbpos.command;

final class EmvSwipeController2$49 implements Runnable {
    private final SwipeTypes.InputType config;
    private final String text;
    private final int count;

    EmvSwipeController2$49(EmvSwipeController2 emvSwipeController2, SwipeTypes.InputType inputType, String str, int i) {
        this.config = inputType;
        this.text = str;
        this.count = i;
    }

    public final void run() {
        SwipeTypes.Listener listener = EmvSwipeController2.listener;
        SwipeTypes.InputType inputType = this.config;
        String str = this.text;
        int i = this.count;
    }
}
