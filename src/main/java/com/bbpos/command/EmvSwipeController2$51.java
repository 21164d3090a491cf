/*
 * Sends command 4 with the payload from buildTransactionData. It then resets the shared amount,
 * cashback, transaction type and currency fields and calls changeState(false).
 */
package com.bbpos.command;

final class EmvSwipeController2$51 implements Runnable {
    private EmvSwipeController2 device;

    EmvSwipeController2$51(EmvSwipeController2 emvSwipeController2) {
        this.device = emvSwipeController2;
    }

    public final void run() {
        if (this.device.ensureResponseReceived()) {
            EmvSwipeController2.sendCommand(new Command((byte) 4, EmvSwipeController2.buildTransactionData()));
            // The reset runs after the payload is built, so the payload uses the old values, and
            // the reset happens whether or not sendCommand succeeded.
            EmvSwipeController2.amount = "0";
            EmvSwipeController2.cashbackAmount = "0";
            EmvSwipeController2.transactionType = null;
            EmvSwipeController2.currencyCode = "";
            EmvSwipeController2.changeState(false);
        }
    }
}
