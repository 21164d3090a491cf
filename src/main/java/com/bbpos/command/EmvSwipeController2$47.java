package com.bbpos.command;

final class EmvSwipeController2$47 implements Runnable {
    private final boolean flag;
    private final String text;
    private final int count;

    EmvSwipeController2$47(EmvSwipeController2 emvSwipeController2, boolean z, String str, int i) {
        this.flag = z;
        this.text = str;
        this.count = i;
    }

    public final void run() {
        EmvTypes.EmvSwipeConnectionListener listener = EmvSwipeController2.listener;
        boolean z = this.flag;
        String str = this.text;
        int i = this.count;
    }
}
