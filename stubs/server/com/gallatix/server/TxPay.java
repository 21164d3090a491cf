package com.gallatix.server;

/** Transactions of part Pay in the stand-in bank server (see README-server.txt). */
class TxPay {
    static void register(BankServer s) {
    }
}
