/*
 * Opens the shop-address map after the app's location service has recorded a position and address,
 * then makes the address lookup find nothing and presses the title bar's right button. With no
 * address the screen must stay open, and the server must hold no shopAddress for the member.
 */
package com.gallatix.bank.module.baidumap;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.gallatix.bank.module.mainpage.HomeRun;
import com.gallatix.bank.module.store.StoreRun;
import com.gallatix.server.BankServer;
import com.gallatix.server.ServerState;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Setting the shop's address on the map (part P3): the phone's last position is looked up and sent. */
@RunWith(RobolectricTestRunner.class)
public class ShopAddressMapTest {

    private BankServer server;
    private ServerState.Member me;

    @BeforeClass
    public static void startTheServerBeforeTheApp() {
        BankServer.shared();
    }

    @Before
    public void setUp() {
        server = StoreRun.startServer();
        // The logged-in member is kept so the test can read what the server stored for it.
        me = StoreRun.login(server);
    }

    @After
    public void tearDown() {
        System.clearProperty("baidu.location");
        System.clearProperty("baidu.address");
    }

    /** The program's location service found the phone's position and address; then the address lookup finds nothing. */
    @Test
    public void noAddressFoundSendsNothing() {
        HomeRun.locateAt("22.54,113.95", "广东省,深圳市,南山区,科技园路1号");
        // Cleared after locateAt so the lookup the screen runs finds no address, while the located
        // position stays.
        System.clearProperty("baidu.address");
        final BaiduMapActivity map = StoreRun.open(BaiduMapActivity.class);
        // Lets the map's asynchronous start settle before the button is pressed; the second wait
        // lets any send reach the server before the checks.
        StoreRun.idle(10);
        map.mTitleBar.getRightBtn().performClick();
        StoreRun.idle(10);
        assertTrue(!map.isFinishing());
        assertNull(me.extra.get("shopAddress"));
    }
}
