/*
 * Captures a flag, a text and a count. Run copies each of them and the static listener into locals
 * and makes no listener call, so running it has no visible effect.
 */
package com.bbpos.command;

final class EmvSwipeController2$47 implements Runnable {
    private final boolean flag;
    private final String text;
    private final int count;

    EmvSwipeController2$47(EmvSwipeController2 emvSwipeController2, boolean flag, String text, int count) {
        this.flag = flag;
        this.text = text;
        this.count = count;
    }

    public final void run() {
        EmvTypes.EmvSwipeConnectionListener listener = EmvSwipeController2.listener;
        boolean z = this.flag;
        String str = this.text;
        int i = this.count;
    }
}
