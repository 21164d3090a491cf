/*
 * Gives every home-page test a running server replacement and a clean device location. The class
 * hook touches the shared server once. Each test gets a freshly started server whose functions all
 * get openMode "1". After each test the main loop is drained before the location properties are
 * cleared. Subclasses read server and call offer to add functions to its state.
 */
package com.gallatix.bank.module.mainpage;

import com.gallatix.server.BankServer;
import com.gallatix.server.ServerState;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Setup shared by the tests that start from a home page: the server replacement started before the
 * app (which reads its address once), fresh for each test with every function opened by the app's
 * own screens, and no device location left behind.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public abstract class HomeTestBase {

    protected BankServer server;

    @BeforeClass
    public static void shareServer() {
        BankServer.shared();
    }

    @Before
    public void startServer() {
        server = HomeRun.startServer();
        // Functions made later through offer set openMode themselves, because this loop only
        // reaches those present when the server starts.
        for (ServerState.Function f : server.state().functions)
            f.openMode = "1";
    }

    @After
    public void clearLocation() {
        // answers still on their way land in this test, not in the next one's start
        HomeRun.idle(3);
        System.clearProperty("baidu.location");
        System.clearProperty("baidu.address");
    }

    /** A function the server offers on page ("01" Me grid, "02" function grid), opened by the app's own screen. */
    protected ServerState.Function offer(String page, String fid, String name) {
        ServerState.Function f = new ServerState.Function(page, fid, name);
        f.openMode = "1";
        server.state().functions.add(f);
        return f;
    }
}
