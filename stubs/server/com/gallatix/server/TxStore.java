package com.gallatix.server;

/** Transactions of part Store in the stand-in bank server (see README-server.txt). */
class TxStore {
    static void register(BankServer s) {
    }
}
