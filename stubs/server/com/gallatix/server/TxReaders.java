package com.gallatix.server;

/** Transactions of part Readers in the stand-in bank server (see README-server.txt). */
class TxReaders {
    static void register(BankServer s) {
    }
}
