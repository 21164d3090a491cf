/*
 * Delivers a card-check outcome on the main thread by passing the result type and swipe data given
 * to MainThreadDispatcher.onCheckCardResult to the app listener, if one is set when it runs.
 */
package com.newland.youen.device;

import com.newland.mtype.module.common.swiper.SwipResult;
import com.newland.youen.mpos.MposControllerListener.CheckCardResultType;

class CheckCardNotifier implements Runnable {
    final MainThreadDispatcher dispatcher;
    final CheckCardResultType type;
    /**
     * Null for every type except MCR, because CheckCardTask attaches swipe data only to
     * magnetic-stripe results.
     */
    final SwipResult result;

    public CheckCardNotifier(MainThreadDispatcher dispatcher, CheckCardResultType type, SwipResult result) {
        this.dispatcher = dispatcher;
        this.type = type;
        this.result = result;
    }

    @Override
    public void run() {
        if (dispatcher.listener != null) {
            dispatcher.listener.onCheckCardResult(type, result);
        }
    }
}
