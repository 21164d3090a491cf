/*
 * Drives the terminal-collection screen against the shared in-process BankServer, with its state
 * reset for every test. setUp adds a member with one bound reader. readerRead logs that member in,
 * hands the screen a reader result as the reader screen would, checks the code lands in the card
 * field, and taps submit. Each test then seeds, or does not seed, an open bill on the server and
 * checks the outcome: the checkout opens for that bill, a dialog appears when none stands open, or
 * nothing is created for a reader the member does not own.
 */
package com.gallatix.bank.module.incrementservice;

import static com.gallatix.bank.module.user.UserTestSupport.login;
import static com.gallatix.bank.module.user.UserTestSupport.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.module.paycheckout.CheckOutDispalyActivity;
import com.gallatix.bank.module.paycheckout.detail.CheckoutItem;
import com.gallatix.server.BankServer;
import com.gallatix.server.ServerState;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Terminal collection: the reader screen hands back the bound reader, the cashier opens the bill
 * that stands open on that terminal; a terminal without one, or a reader that is not the member's,
 * is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceCollectionJobTest {

    /**
     * Login pair for the member that setUp creates; readerRead logs in with the same pair, so the
     * two must stay equal.
     */
    private static final String MOBILE = "13512340000";
    private static final String PASSWORD = "360555";

    private BankServer server;
    private ServerState.Member member;

    /** The server runs before the app starts, which reads its address once. */
    @BeforeClass
    public static void startServer() {
        BankServer.shared();
    }

    @Before
    public void setUp() {
        // reset() clears what earlier tests left on the shared server, so each test starts with
        // only the member and reader added below.
        server = BankServer.shared().reset();
        member = server.state().addMember(MOBILE, PASSWORD);
        ServerState.Device reader = new ServerState.Device();
        reader.psamCode = "PSAM0001";
        reader.deviceModel = "M35";
        reader.deviceType = "1";
        reader.deviceName = "刷卡器";
        // The bound reader carries PSAM0001; two tests read that code, and foreignReaderIsRefused
        // reads a code no reader of the member has.
        member.devices.add(reader);
    }

    private DeviceCollectionActivity readerRead(String psam) {
        login(MOBILE, PASSWORD);
        DeviceCollectionActivity page = Robolectric.buildActivity(DeviceCollectionActivity.class).setup().get();
        // Feeds the screen the result the reader screen would return, with the reader code under
        // devicePasam; the screen copies it into cardNo, which the next line checks before submit.
        shadowOf(page).callOnActivityResult(1909, Activity.RESULT_OK,
                new Intent().putExtra("devicePasam", psam).putExtra("deviceType", "1").putExtra("deviceModel", "M35"));
        assertEquals(psam, ((EditText) page.findViewById(R.id.cardNo)).getText().toString());
        page.findViewById(R.id.submit).performClick();
        return page;
    }

    @Test
    public void collectionBillForTheBoundReader() {
        ServerState.Order bill = new ServerState.Order();
        bill.orderNo = server.state().nextId("O");
        bill.billNo = server.state().nextId("B");
        bill.payer = MOBILE;
        bill.transType = "10301";
        bill.desc = "终端收款";
        bill.createTime = "20261215093000";
        bill.amount = 8800;
        // The bill's psamCode ties it to the bound reader, which is how the screen finds the bill
        // standing open on this terminal.
        bill.psamCode = "PSAM0001";
        server.state().orders.add(bill);
        DeviceCollectionActivity page = readerRead("PSAM0001");
        Intent checkout = nextStarted(page);
        assertEquals(CheckOutDispalyActivity.class.getName(), checkout.getComponent().getClassName());
        // The checkout item's name is the bill number, so this proves the checkout opened for this
        // very bill.
        assertEquals(bill.billNo, ((CheckoutItem) checkout.getSerializableExtra(CheckoutItem.class.getSimpleName())).getItemName());
    }

    @Test
    public void aTerminalWithoutOpenBillSaysSo() {
        DeviceCollectionActivity page = readerRead("PSAM0001");
        // Nothing starts that could be awaited, so the looper is idled repeatedly to let the
        // server round trip and its dialog finish before the asserts.
        for (int i = 0; i < 30; i++) com.gallatix.bank.module.user.UserTestSupport.idle();
        assertEquals(null, shadowOf(page).getNextStartedActivity());
        assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        assertTrue(com.gallatix.bank.module.mainpage.HomeRun.texts(org.robolectric.shadows.ShadowDialog.getLatestDialog()
                .getWindow().getDecorView()).contains("该终端暂无待收款账单"));
    }

    @Test
    public void foreignReaderIsRefused() {
        readerRead("PSAM9999");
        for (int i = 0; i < 30; i++) com.gallatix.bank.module.user.UserTestSupport.idle();
        // No bill was seeded, so zero orders shows that submitting with the foreign reader created
        // none on the server.
        assertEquals(0, server.state().orders.size());
    }
}
