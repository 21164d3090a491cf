package com.gallatix.server;

/** Transactions of part Medal in the stand-in bank server (see README-server.txt). */
class TxMedal {
    static void register(BankServer s) {
    }
}
