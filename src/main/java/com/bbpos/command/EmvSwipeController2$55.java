/*
 * Passes the captured ArrayList to the static listener's onAidList when run; the controller
 * argument is not stored.
 */
package com.bbpos.command;

import java.util.ArrayList;

final class EmvSwipeController2$55 implements Runnable {
    private final ArrayList items;

    EmvSwipeController2$55(EmvSwipeController2 emvSwipeController2, ArrayList arrayList) {
        this.items = arrayList;
    }

    public final void run() {
        EmvSwipeController2.listener.onAidList(this.items);
    }
}
