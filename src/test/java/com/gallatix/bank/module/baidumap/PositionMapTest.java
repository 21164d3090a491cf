/*
 * Checks that the position map, given a location fix through the baidu.location system property,
 * places five markers with the first at 22.541, 113.951. The property is cleared after each test
 * so the fix never reaches another test.
 */
package com.gallatix.bank.module.baidumap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.gallatix.bank.module.store.StoreRun;
import com.gallatix.server.BankServer;

import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The position map (part P3): the phone's location fix centres the map and places the nearby marks. */
@RunWith(RobolectricTestRunner.class)
public class PositionMapTest {

    @BeforeClass
    public static void startTheServerBeforeTheApp() {
        BankServer.shared();
    }

    @After
    public void tearDown() {
        System.clearProperty("baidu.location");
    }

    @Test
    public void theLocationFixPlacesTheMarks() {
        // Latitude and longitude come first in this comma-separated value, matching the
        // coordinates the markers are checked against.
        System.setProperty("baidu.location", "22.54,113.95,30");
        final BaiduMapPositionActivity map = StoreRun.open(BaiduMapPositionActivity.class);
        // Markers arrive asynchronously, so the test polls until all five exist rather than
        // asserting just after opening.
        assertTrue(StoreRun.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return map.markers.size() == 5;
            }
        }));
        assertEquals(22.541, map.markers.get(0).getPosition().latitude, 1e-9);
        assertEquals(113.951, map.markers.get(0).getPosition().longitude, 1e-9);
    }

}
