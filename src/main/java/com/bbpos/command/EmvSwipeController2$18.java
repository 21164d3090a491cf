/*
 * Hands the captured Hashtable to the static listener's onResultData when run; the constructor
 * stores the reference it was given and run passes that same reference.
 */
package com.bbpos.command;

import java.util.Hashtable;

final class EmvSwipeController2$18 implements Runnable {
    private final boolean flag;
    private final Hashtable data;

    EmvSwipeController2$18(EmvSwipeController2 emvSwipeController2, boolean flag, Hashtable data) {
        this.flag = flag;
        this.data = data;
    }

    public final void run() {
        EmvSwipeController2.listener.onBooleanData(this.flag, this.data);
    }
}
