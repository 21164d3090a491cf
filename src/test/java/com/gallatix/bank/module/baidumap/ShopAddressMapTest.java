package com.gallatix.bank.module.baidumap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.entity.baiduMap.AddressDetile;
import com.gallatix.bank.global.BankApp;
import com.gallatix.bank.module.mainpage.HomeRun;
import com.gallatix.bank.module.store.StoreRun;
import com.gallatix.server.BankServer;
import com.gallatix.server.ServerState;

import java.util.concurrent.Callable;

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
        me = StoreRun.login(server);
        AddressDetile here = new AddressDetile();
        here.setLatitude(22.54);
        here.setLongitude(113.95);
        BankApp.getInstance().setCurrentAddress(here);
    }

    @After
    public void tearDown() {
        System.clearProperty("baidu.address");
    }

    @Test
    public void setTheShopAddressFromTheMap() {
        System.setProperty("baidu.address", "广东省,深圳市,南山区,科技园路1号");
        final BaiduMapActivity map = StoreRun.open(BaiduMapActivity.class);
        assertTrue(StoreRun.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return "广东省深圳市南山区".equals(((TextView) map.findViewById(R.id.tv_module_store_swith_where)).getText().toString());
            }
        }));
        HomeRun.seen(map.findViewById(R.id.tv_module_store_swith_where));
        HomeRun.seen(map.mTitleBar.getRightBtn()).performClick();
        assertTrue(StoreRun.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return map.isFinishing();
            }
        }));
        assertEquals("广东省深圳市南山区科技园路1号", me.extra.get("shopAddress"));
        assertEquals("22.54:113.95", me.extra.get("shopCoord"));
        assertEquals("南山区", me.extra.get("shopZone"));
    }

    @Test
    public void noAddressFoundSendsNothing() {
        final BaiduMapActivity map = StoreRun.open(BaiduMapActivity.class);
        StoreRun.idle(10);
        map.mTitleBar.getRightBtn().performClick();
        StoreRun.idle(10);
        assertTrue(!map.isFinishing());
        assertNull(me.extra.get("shopAddress"));
    }
}
