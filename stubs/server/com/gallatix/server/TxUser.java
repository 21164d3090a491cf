package com.gallatix.server;

/** Transactions of part User in the stand-in bank server (see README-server.txt). */
class TxUser {
    static void register(BankServer s) {
    }
}
