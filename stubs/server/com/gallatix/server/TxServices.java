package com.gallatix.server;

/** Transactions of part Services in the stand-in bank server (see README-server.txt). */
class TxServices {
    static void register(BankServer s) {
    }
}
