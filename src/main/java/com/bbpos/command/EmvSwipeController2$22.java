package com.bbpos.command;

final class EmvSwipeController2$22 implements Runnable {
    private final SwipeTypes.Notice notice;
    private final String text;

    EmvSwipeController2$22(EmvSwipeController2 emvSwipeController2, SwipeTypes.Notice notice, String str) {
        this.notice = notice;
        this.text = str;
    }

    public final void run() {
        SwipeTypes.Listener listener = EmvSwipeController2.listener;
        SwipeTypes.Notice notice = this.notice;
        String str = this.text;
    }
}
