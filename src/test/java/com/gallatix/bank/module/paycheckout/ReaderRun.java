package com.gallatix.bank.module.paycheckout;

import com.gallatix.bank.module.store.StoreRun;
import com.gallatix.server.BankServer;
import com.gallatix.server.ServerState;

/**
 * Shared setup of the card-reader job tests: a member logged in with a default audio reader bound
 * on the server, and the run's reader input (its PSAM and the card it reads).
 */
public final class ReaderRun {
    public static final String PSAM = "8800010000000009";
    public static final String PAN = "6222021234567890";
    private static final String[] INPUT = {"mpos.ksn", "mpos.card.pan", "mpos.card.expiry"};

    private ReaderRun() {
    }

    /** The member of StoreRun logged in, with the reader bound and set as the run's input. */
    public static ServerState.Member memberWithReader(BankServer server) {
        ServerState.Member me = StoreRun.login(server);
        ServerState.Device reader = new ServerState.Device();
        reader.psamCode = PSAM;
        reader.deviceModel = "i21";
        reader.deviceType = "10";
        reader.deviceName = "i21";
        reader.isDefault = "1";
        me.devices.add(reader);
        System.setProperty(INPUT[0], PSAM);
        System.setProperty(INPUT[1], PAN);
        System.setProperty(INPUT[2], "2912");
        return me;
    }

    /** Takes the run's reader input away again. */
    public static void clearInput() {
        for (String k : INPUT) System.clearProperty(k);
    }
}
