package com.gallatix.server;

/** Transactions of part Wallet in the stand-in bank server (see README-server.txt). */
class TxWallet {
    static void register(BankServer s) {
    }
}
