/*
 * Exercises the card-reader list against the shared server. bind adds readers straight to the
 * logged-in member's server record before any screen loads them. openList opens
 * DeviceMyDeviceActivity and waits until its list has one row per reader plus a trailing add row.
 * The tests cover three paths. Choosing a reader for a calling screen returns it as the activity
 * result. Setting the default from the home page is then recorded by the server. Adding a reader
 * through the add row binds the serial the test sets in the mpos.ksn property while a headset-plug
 * broadcast is in place.
 */
package com.gallatix.bank.module.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.gallatix.bank.module.mainpage.HomeRun.seen;

import android.app.Activity;
import android.content.Intent;
import android.widget.Gallery;
import android.widget.TextView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.module.mainpage.HomeRun;
import com.gallatix.bank.module.mainpage.MainPageActivity;
import com.gallatix.bank.module.store.StoreRun;
import com.gallatix.bank.widget.entity.MyDeviceEntity;
import com.gallatix.server.BankServer;
import com.gallatix.server.ServerState;

import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** My card readers (part P3): the list the server keeps for the member, and choosing one for another screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DeviceJobsTest {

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
    }

    /**
     * Adds a reader to the member's server-side list; the name copies the model, and isDefault is
     * "1" for the default reader and "0" otherwise.
     */
    private void bind(String psam, String model, String isDefault) {
        ServerState.Device d = new ServerState.Device();
        d.psamCode = psam;
        d.deviceModel = model;
        d.deviceType = "10";
        d.deviceName = model;
        d.isDefault = isDefault;
        me.devices.add(d);
    }

    /**
     * Polls until the adapter has exactly rows entries, failing the test if it never does; rows
     * counts the add row too, so two readers give 3.
     */
    private DeviceMyDeviceActivity openList(Intent intent, final int rows) {
        final DeviceMyDeviceActivity screen = StoreRun.open(DeviceMyDeviceActivity.class, intent);
        assertTrue(StoreRun.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                ListView list = (ListView) screen.findViewById(R.id.lv_module_my_device_show);
                return list.getAdapter().getCount() == rows;
            }
        }));
        return screen;
    }

    @Test
    public void chooseOneOfMyReaders() {
        bind("8800010000000001", "i21", "1");
        bind("8800010000000002", "Z-QPos", "0");
        // With this extra set to "select", a row tap must finish the screen with the tapped reader
        // as its result.
        DeviceMyDeviceActivity screen = openList(
                new Intent().putExtra("other page what select device action", "select"), 3);
        ListView list = (ListView) screen.findViewById(R.id.lv_module_my_device_show);
        // The screen's order need not match the bind order, so the row holding the second PSAM
        // code is searched among the reader rows; if it is absent, second stays -1 and the click
        // below fails.
        int second = -1;
        for (int i = 0; i < 2; i++) {
            if ("8800010000000002".equals(screen.devices.get(i).getmDeviceList().getPsamCode())) second = i;
        }
        // A fresh row view for that position is clicked, with the id equal to the position.
        list.performItemClick(list.getAdapter().getView(second, null, list), second, second);

        assertTrue(screen.isFinishing());
        Intent result = shadowOf(screen).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // The chosen reader comes back under the same extra key the request used.
        MyDeviceEntity chosen = (MyDeviceEntity) result.getSerializableExtra("other page what select device action");
        assertEquals("8800010000000002", chosen.getmDeviceList().getPsamCode());
    }

    /**
     * From the home page's "我的设备" row: "设为默认" on one of two other readers makes the tapped one the
     * default one (on the server too).
     */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void setAnotherReaderAsDefaultFromTheHomePage() {
        bind("8800010000000001", "i21", "1");
        bind("8800010000000002", "Z-QPos", "0");
        bind("8800010000000003", "A-MPos", "0");
        MainPageActivity home = HomeRun.home(MainPageActivity.class);
        // The more tab's device-management entry starts the reader list.
        HomeRun.press(HomeRun.moreTab(home).findViewById(R.id.module_page_more_device_management));
        Intent opened = HomeRun.nextStarted(home);
        assertEquals(DeviceMyDeviceActivity.class.getName(), opened.getComponent().getClassName());
        final DeviceMyDeviceActivity screen = openList(opened, 4);
        ListView list = (ListView) screen.findViewById(R.id.lv_module_my_device_show);
        int second = -1;
        for (int i = 0; i < 3; i++) {
            if ("8800010000000002".equals(screen.devices.get(i).getmDeviceList().getPsamCode())) second = i;
        }
        // Idles so the list lays out its child views before a row is picked by its on-screen
        // child.
        StoreRun.idle(2);
        // getChildAt counts only visible children, so the adapter position is shifted by the first
        // visible one: position 1 with first visible 0 is child 1.
        View row = seen(list.getChildAt(second - list.getFirstVisiblePosition()));
        seen(row.findViewById(R.id.tv_my_device_set_default)).performClick();
        assertTrue(StoreRun.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // The PSAM ...2 reader was bound second, so index 1 of the member's list must
                // become the only default, with the former default at index 0 cleared.
                return "1".equals(me.devices.get(1).isDefault) && "0".equals(me.devices.get(0).isDefault)
                        && "0".equals(me.devices.get(2).isDefault);
            }
        }));
        final int at = second;
        assertTrue(StoreRun.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // The screen's own entry for the same row must show the flag too, once the list
                // reloads.
                return "1".equals(screen.devices.get(at).getmDeviceList().getDefaultFlag());
            }
        }));
    }

    /**
     * A member without readers sees the empty hint and the list's last row, which adds a reader: the
     * gallery shows the readers' names apart, and the audio reader plugged into the phone has its serial
     * read and bound to the member.
     */
    @Test
    public void bindTheReaderOnTheJackFromTheList() {
        // Set before the screens open and cleared in finally, so no other test sees this serial.
        System.setProperty("mpos.ksn", "8800010000000042");
        try {
            // A sticky broadcast stays delivered after it is sent, so receivers the add screen
            // registers later still learn that a headset with a microphone is plugged in.
            RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(Intent.ACTION_HEADSET_PLUG)
                    .putExtra("state", 1).putExtra("microphone", 1));
            // With no readers bound, the list holds only the add row.
            DeviceMyDeviceActivity myList = openList(new Intent(), 1);
            seen(myList.findViewById(R.id.my_device_list_empty));
            ListView list = (ListView) myList.findViewById(R.id.lv_module_my_device_show);
            StoreRun.idle(2);
            View addRow = seen(list.getChildAt(0));
            assertEquals("添加刷卡器", ((TextView) seen(addRow.findViewById(R.id.tv_my_device_device_type))).getText().toString());
            list.performItemClick(addRow, 0, 0);
            Intent add = shadowOf(myList).getNextStartedActivity();
            assertEquals(DeviceAddDeviceActivity.class.getName(), add.getComponent().getClassName());
            final DeviceAddDeviceActivity screen = StoreRun.open(DeviceAddDeviceActivity.class, add);
            Gallery kinds = screen.deviceGallery.getGalleryView();
            // Every gallery item must be laid out as a child so that all names can be checked.
            assertEquals(kinds.getAdapter().getCount(), kinds.getChildCount());
            float end = 0; // where the name before ends
            // Each name's text is taken as centred in its view: item left 100, name left 10, view
            // width 80 and text width 60 give a start of 120 and an end of 180, so the next name
            // must start at 180 or later.
            for (int i = 0; i < kinds.getChildCount(); i++) {
                View kind = seen(kinds.getChildAt(i));
                TextView name = (TextView) ((ViewGroup) kind).getChildAt(1);
                float width = name.getPaint().measureText(name.getText().toString());
                float start = kind.getLeft() + name.getLeft() + (name.getWidth() - width) / 2;
                assertTrue(name.getText() + " runs into the name before it", start >= end);
                end = start + width;
            }
            // Picking the first kind must lead to the tip ending with the serial set above, which
            // is polled for.
            kinds.performItemClick(kinds.getAdapter().getView(0, null, kinds), 0, 0);
            assertTrue(StoreRun.waitFor(new Callable<Boolean>() {
                public Boolean call() {
                    return ((TextView) screen.findViewById(R.id.add_device_tip)).getText().toString().endsWith("8800010000000042");
                }
            }));
            // The add button binds the reader, and the screen then finishes.
            seen(screen.findViewById(R.id.add_device_btn)).performClick();
            assertTrue(StoreRun.waitFor(new Callable<Boolean>() {
                public Boolean call() {
                    return screen.isFinishing();
                }
            }));
            assertEquals(1, me.devices.size());
            assertEquals("8800010000000042", me.devices.get(0).psamCode);
            // The bound reader takes model i21 from the kind picked first.
            assertEquals("i21", me.devices.get(0).deviceModel);
        } finally {
            System.clearProperty("mpos.ksn");
        }
    }
}
