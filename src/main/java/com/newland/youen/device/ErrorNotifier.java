/*
 * Delivers an error on the main thread by passing the code and message given to
 * MainThreadDispatcher.onError to the app listener present when it runs, or dropping them if there
 * is none.
 */
package com.newland.youen.device;

import com.newland.youen.mpos.MposControllerListener.ErrorCode;

class ErrorNotifier implements Runnable {
    final MainThreadDispatcher dispatcher;
    final ErrorCode code;
    final String message;
    public ErrorNotifier(MainThreadDispatcher dispatcher, ErrorCode code, String message) {
        this.dispatcher = dispatcher;
        this.code = code;
        this.message=message;
    }

    @Override
    public void run() {
        if(dispatcher.listener!=null){
            dispatcher.listener.onError(code,message);
        }
    }
}
