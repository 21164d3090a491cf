package com.gallatix.bank.module.medalapply;

/**
 * Runs the card check off the main thread; the reader reports the card number as message 4 on
 * mHandler.
 */
class RelativeCertifyAuthenticationActivity$3 implements Runnable {
    final RelativeCertifyAuthenticationActivity this$0;

    RelativeCertifyAuthenticationActivity$3(RelativeCertifyAuthenticationActivity relativeCertifyAuthenticationActivity) {
        this.this$0 = relativeCertifyAuthenticationActivity;
    }

    @Override
    public void run() {
        this.this$0.mposDevice.checkCard("00", "00000000", "10000");
    }
}
