package com.gallatix.server;

/** Transactions of part Shared in the stand-in bank server (see README-server.txt). */
class TxShared {
    static void register(BankServer s) {
    }
}
