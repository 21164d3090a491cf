/*
 * Starts the app through ShowNewFunctionActivity against the test server so that BankApp registers
 * its receivers, then drives those receivers with broadcasts. The network test switches the shadow
 * ConnectivityManager's active network between disconnected and connected Wi-Fi, and checks
 * BankApp.trackingEnabled after each CONNECTIVITY_ACTION. The error test sends
 * AppErrorReceiver.broadcastError and waits for the shadow process record to show this process
 * killed.
 */
package com.gallatix.bank.global;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Process;

import com.gallatix.bank.global.receiver.AppErrorReceiver;
import com.gallatix.bank.module.login.LauncherTestSupport;
import com.gallatix.bank.module.login.ShowNewFunctionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowProcess;

/**
 * The receivers the app registers at start-up: network changes switch tracking off and on, an
 * error broadcast ends the app.
 */
@RunWith(RobolectricTestRunner.class)
public class AppBroadcastsTest {

    @Test
    public void networkChangeFollowsConnectivity() throws Exception {
        // Called for its set-up; the returned server is not used in this test.
        LauncherTestSupport.server();
        ShowNewFunctionActivity a = Robolectric.buildActivity(ShowNewFunctionActivity.class).setup().get();
        BankApp app = BankApp.getInstance();
        ConnectivityManager cm = (ConnectivityManager) a.getSystemService(Context.CONNECTIVITY_SERVICE);

        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        // Broadcast delivery runs on the main looper, so each check first idles for 200 with
        // idle(200).
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        LauncherTestSupport.idle(200);
        assertFalse("offline stops tracking", app.trackingEnabled);

        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        LauncherTestSupport.idle(200);
        assertTrue("online again resumes tracking", app.trackingEnabled);
    }

    @Test
    public void errorBroadcastEndsTheApp() throws Exception {
        LauncherTestSupport.server();
        Robolectric.buildActivity(ShowNewFunctionActivity.class).setup();
        // Clears kill records left by earlier tests so that wasKilled reflects only this
        // broadcast.
        ShadowProcess.clearKilledProcesses();
        AppErrorReceiver.broadcastError("数据异常");
        // waitFor retries the check, since the kill follows the broadcast rather than the send
        // call itself.
        assertTrue(LauncherTestSupport.waitFor(() -> ShadowProcess.wasKilled(Process.myPid())));
    }
}
