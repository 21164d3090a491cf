package com.bbpos.command;

final class EmvSwipeController2$35 implements Runnable {
    private final boolean flag;
    private final String name;
    private final String value;
    private final int index;

    EmvSwipeController2$35(EmvSwipeController2 emvSwipeController2, boolean z, String str, String str2, int i) {
        this.flag = z;
        this.name = str;
        this.value = str2;
        this.index = i;
    }

    /**
     * Forwards all four values to onCardInfo in constructor order.
     */
    public final void run() {
        EmvSwipeController2.listener.onCardInfo(this.flag, this.name, this.value, this.index);
    }
}
