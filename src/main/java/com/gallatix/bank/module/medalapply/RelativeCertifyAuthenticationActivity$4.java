package com.gallatix.bank.module.medalapply;

/**
 * Fetches the psam off the main thread, stores it in psam and posts it as message 6 to the main
 * thread.
 */
class RelativeCertifyAuthenticationActivity$4 implements Runnable {
    final RelativeCertifyAuthenticationActivity this$0;

    RelativeCertifyAuthenticationActivity$4(RelativeCertifyAuthenticationActivity relativeCertifyAuthenticationActivity) {
        this.this$0 = relativeCertifyAuthenticationActivity;
    }

    @Override
    public void run() {
        this.this$0.psam = this.this$0.mposDevice.requestKsn();
        this.this$0.mHandler.sendMessage(this.this$0.mHandler.obtainMessage(6, this.this$0.psam));
    }
}
