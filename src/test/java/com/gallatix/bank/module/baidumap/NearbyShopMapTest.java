/*
 * Drives the nearby-shops map from start to finish against the bank server. A member who owns a
 * shop is added to the server state. A MapEntity holding the user's position and one shop overlay
 * is passed to MapActivity in its intent. The test then taps the marker, its info window and the
 * dialog's confirm button. The intent that starts next must open the wallet pay screen, carrying
 * the owner-info body whose login id is the shop owner's, so the overlay's login id is what links
 * the marker to the member being paid.
 */
package com.gallatix.bank.module.baidumap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.entity.baiduMap.AddressDetile;
import com.gallatix.bank.entity.baiduMap.MapEntity;
import com.gallatix.bank.entity.baiduMap.OverlayDetile;
import com.gallatix.bank.entity.transcode.ejyhgetownerinfo.InPacketgetOwnerInfoBody;
import com.gallatix.bank.module.store.StoreRun;
import com.gallatix.bank.module.wallet.WalletPayForStoreActivity;
import com.gallatix.server.BankServer;
import com.gallatix.server.ServerState;

import java.util.Collections;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The nearby-shops map (part P3): a shop's marker is tapped, confirmed, and its pay screen opens. */
@RunWith(RobolectricTestRunner.class)
public class NearbyShopMapTest {

    /**
     * Set anew before every test; the test adds the shop owner to this server's state.
     */
    private BankServer server;

    @BeforeClass
    public static void startTheServerBeforeTheApp() {
        BankServer.shared();
    }

    @Before
    public void setUp() {
        // The server is started and a member logged in before each test, so the map opens for a
        // logged-in member.
        server = StoreRun.startServer();
        StoreRun.login(server);
    }

    @Test
    public void tapAShopOnTheMapToPayIt() {
        ServerState.Member owner = server.state().addMember("13900000002", "246810");
        owner.extra.put("shopName", "老王水果");
        AddressDetile here = new AddressDetile();
        here.setLatitude(22.54);
        here.setLongitude(113.95);
        OverlayDetile shop = new OverlayDetile();
        shop.setTitle("老王水果");
        shop.setLoginId(owner.loginID);
        // The coord string is longitude, then latitude, split by a colon: the marker below must
        // have latitude 22.541, the part after the colon.
        shop.setCoord("113.951:22.541");
        MapEntity entity = new MapEntity();
        entity.setDetile(here);
        entity.setOverlayDetiles(Collections.singletonList(shop));

        MapActivity map = StoreRun.open(MapActivity.class, new Intent().putExtra(MapActivity.ENTITY_EXTRA, entity));
        // One overlay in the entity must yield exactly one marker.
        assertEquals(1, map.markers.size());
        assertEquals(22.541, map.markers.get(0).getPosition().latitude, 1e-9);
        map.mapView.performMarkerClick(map.markers.get(0));
        // The info window click is asserted to succeed, so the marker click before it has to have
        // opened that window.
        assertTrue(map.mapView.performInfoWindowClick());
        // The right-hand confirm button of the newest dialog is what starts the pay screen read
        // below.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm_right).performClick();

        Intent pay = StoreRun.nextStarted(map);
        assertEquals(WalletPayForStoreActivity.class.getName(), pay.getComponent().getClassName());
        InPacketgetOwnerInfoBody info = (InPacketgetOwnerInfoBody) pay.getSerializableExtra(InPacketgetOwnerInfoBody.class.getSimpleName());
        assertEquals(owner.loginID, info.getLoginId());
    }
}
