/*
 * Robolectric tests that start each value-added screen from its home tile, fill it in, submit and
 * check the bill the server recorded. setUp adds five tiles to the server's function list, and
 * fromTile logs the member in on the home page, taps a tile and asserts which screen it starts.
 * After submit, checkoutOrder takes the checkout intent the screen started and finds the server
 * order whose bill number it carries; the tests then assert that order's transType and payAmount.
 * Amounts are in hundredths of a yuan: 100 typed is billed as 10000.
 */
package com.gallatix.bank.module.incrementservice;

import static com.gallatix.bank.module.wallet.WalletRun.open;
import static com.gallatix.bank.module.wallet.WalletRun.shown;
import static com.gallatix.bank.module.wallet.WalletRun.tap;
import static com.gallatix.bank.module.wallet.WalletRun.tapRow;
import static com.gallatix.bank.module.wallet.WalletRun.type;
import static com.gallatix.bank.module.wallet.WalletRun.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.module.incrementservice.transferremit.TransferRemitActivity;
import com.gallatix.bank.module.incrementservice.transferremit.TransferRemitBillHisteryActivity;
import com.gallatix.bank.module.mainpage.HomeRun;
import com.gallatix.bank.module.paycheckout.CheckOutDispalyActivity;
import com.gallatix.bank.module.paycheckout.detail.CheckoutItem;
import com.gallatix.bank.module.phonerecharge.PhoneRechargeActivity;
import com.gallatix.bank.module.wallet.WalletRun;
import com.gallatix.server.BankServer;
import com.gallatix.server.ServerState;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Value-added top-ups and the transfer to a bank account, each opened from its home tile: the
 * order for what the user picked becomes a bill that the checkout opens for.
 */
@RunWith(RobolectricTestRunner.class)
public class ValueAddedJobTest {

    /**
     * The member whose home page fromTile opens; the Q-coin test checks it comes back as the
     * order's payer.
     */
    private static final String MOBILE = "13312345678";

    private BankServer server;

    /** The server runs before the app starts, which reads its address once. */
    @BeforeClass
    public static void startServer() {
        BankServer.shared();
    }

    @Before
    public void setUp() {
        // Tiles below are added on top of what this returns, so every test sees the five extra
        // tiles.
        server = HomeRun.startServer();
        // Each pair is a function code and the tile text that fromTile and topUp look tiles up by;
        // "话费充值" and "转账汇款" are not added here, so they must already be among the server's
        // functions.
        String[][] tiles = {{"1019", "Q币充值"}, {"1022", "支付宝充值"}, {"1024", "携程卡"}, {"1026", "天猫积分"}, {"1027", "加油卡"}};
        for (String[] t : tiles) server.state().functions.add(new ServerState.Function("02", t[0], t[1]));
    }

    /** The screen that the home tile called name opens. */
    private <T extends Activity> T fromTile(String name, Class<T> screen) {
        Intent started = WalletRun.tile(WalletRun.home(server, MOBILE), name);
        // Fails before the screen is built if the tile started some other activity.
        assertEquals(screen.getName(), started.getComponent().getClassName());
        return open(screen, started);
    }

    /** The order behind the bill that the page's checkout was opened for. */
    private ServerState.Order checkoutOrder(Activity page) {
        Intent checkout = HomeRun.nextStarted(page);
        assertNotNull("no checkout opened", checkout);
        assertEquals(CheckOutDispalyActivity.class.getName(), checkout.getComponent().getClassName());
        // The checkout carries a CheckoutItem under its simple class name as the extra key, and
        // its item name holds the bill number matched against each server order.
        CheckoutItem item = (CheckoutItem) checkout.getSerializableExtra(CheckoutItem.class.getSimpleName());
        for (ServerState.Order o : server.state().orders) {
            if (o.billNo.equals(item.getItemName())) return o;
        }
        throw new AssertionError("the checkout's bill is no order of the server");
    }

    /** The face-value list of the picker that the screen shows. */
    private static ListView popupList() {
        // Robolectric keeps the most recent popup window, so this is the picker only when nothing
        // else popped up after it.
        android.widget.PopupWindow popup = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue("no face-value picker", popup != null && popup.isShowing());
        return (ListView) popup.getContentView().findViewById(R.id.pop_list_view);
    }

    /** The transfer screen, once its limits have arrived, with the account, its confirmation, the payee and 100 typed. */
    private TransferRemitActivity transferTo(String accountAck) {
        TransferRemitActivity page = fromTile("转账汇款", TransferRemitActivity.class);
        // Waits until the screen's limits request has reached the server, then runs pending work
        // so its answer is applied before any field is typed.
        until(() -> server.calls().contains("transferAccountInit"));
        HomeRun.idle(5);
        type(page.findViewById(R.id.cardNo), "6222020200112233445");
        // accountAck is the confirmation field, so a caller can type one that differs from the
        // account.
        type(page.findViewById(R.id.cardNoAck), accountAck);
        type(page.findViewById(R.id.cardName), "李四");
        type(page.findViewById(R.id.amount), "100");
        return page;
    }

    @Test
    public void transferBillsTheAmountTypedAndThePayeeGetsItLessTheFee() {
        TransferRemitActivity page = transferTo("6222020200112233445");
        // 0.3% of 100 is below the 2.00 lowest fee
        assertEquals("扣除手续费后金额：98.00元", ((TextView) shown(page.findViewById(R.id.procedure_fee))).getText().toString());
        // The amount is confirmed after the fee line is checked: 100 minus the 2.00 lowest fee
        // gives the 98.00 shown, while the bill below is for the full 100, that is 10000.
        type(page.findViewById(R.id.amountAck), "100");
        tap(page.findViewById(R.id.submit));
        assertEquals(10000, checkoutOrder(page).payAmount);

        // "查询" in the title bar opens the transfer history, which lists it
        HomeRun.click(page.getWindow().getDecorView(), "查询");
        Intent historyIntent = HomeRun.nextStarted(page);
        assertEquals(TransferRemitBillHisteryActivity.class.getName(), historyIntent.getComponent().getClassName());
        TransferRemitBillHisteryActivity history = open(TransferRemitBillHisteryActivity.class, historyIntent);
        ListView list = (ListView) history.findViewById(R.id.module_wallet_bill_histery_list_value);
        // The message lists adapter rows, laid-out children, height and visibility so a failed
        // wait shows why no row appeared; the wait ends once exactly one row is laid out.
        assertTrue(list.getAdapter().getCount() + " rows, " + list.getChildCount() + " laid out, " + list.getHeight() + "px, shown " + list.isShown(), until(() -> list.getChildCount() == 1));
        // the payee gets the amount less the fee
        assertEquals("98.00元", ((TextView) shown(list.getChildAt(0).findViewById(R.id.adapter_bill_histery_date))).getText().toString());
        // The remarks line joins the payee's name and account with one space.
        assertEquals("李四 6222020200112233445", ((TextView) shown(list.getChildAt(0).findViewById(R.id.remarks))).getText().toString());
    }

    @Test
    public void transferRefusesAnAccountConfirmationThatDiffers() {
        TransferRemitActivity page = transferTo("6222020200112233446");
        type(page.findViewById(R.id.amountAck), "100");
        tap(page.findViewById(R.id.submit));
        // The mismatch is caught on the screen: the toast names it, and after idling no next
        // activity, checkout included, has been started.
        assertEquals("两次输入的对方账户不一致", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        HomeRun.idle(5);
        assertEquals(null, org.robolectric.Shadows.shadowOf(page).getNextStartedActivity());
    }

    @Test
    public void phoneTopUpWithTheFaceValuePickedInThePopup() {
        PhoneRechargeActivity page = fromTile("话费充值", PhoneRechargeActivity.class);
        // The face values come with appreciationInit, so the picker is opened only once that
        // request has reached the server.
        until(() -> server.calls().contains("appreciationInit"));
        type(page.findViewById(R.id.et001), "13712340000");
        tap(page.findViewById(R.id.showSelectDialog));
        // Row 0 is the first face value; the 10.00元 shown and the 1000 billed both follow from it.
        tapRow(popupList(), 0);
        assertEquals("10.00元", ((TextView) shown(page.findViewById(R.id.codedetail))).getText().toString());
        tap(page.findViewById(R.id.submit));
        ServerState.Order order = checkoutOrder(page);
        // Each top-up screen bills under its own transType, asserted as the server recorded it.
        assertEquals("60401", order.transType);
        assertEquals(1000, order.payAmount);
    }

    /** On the screen of the tile: the account typed twice (where it asks for one) and submitted; the order billed. */
    private ServerState.Order topUp(String tile, Class<? extends Activity> screen, String account) {
        Activity page = fromTile(tile, screen);
        until(() -> server.calls().contains("appreciationInit"));
        HomeRun.idle(5);
        // A null account skips typing, for screens that have no account field, such as the Tmall
        // points and fuel card ones.
        if (account != null) {
            type(page.findViewById(R.id.qqnumber), account);
            // The same value goes into the confirmation field, so the screen's two-entry match
            // check passes.
            type(page.findViewById(R.id.qqnumberACK), account);
        }
        tap(page.findViewById(R.id.submit));
        return checkoutOrder(page);
    }

    @Test
    public void qCoinTopUpOpensTheCheckoutForItsBill() {
        ServerState.Order order = topUp("Q币充值", QQRechargeActivity.class, "12345678");
        assertEquals(1000, order.payAmount);
        // The payer is the logged-in mobile, not the QQ number that was typed.
        assertEquals(MOBILE, order.payer);
    }

    @Test
    public void ctripGiftCardTopUpWithTheFaceValuePickedInThePopup() {
        JDorSuNingRechargeActivity page = fromTile("携程卡", JDorSuNingRechargeActivity.class);
        // Two goods in goodsList mark the face values as loaded; row 1 is the second of them,
        // later shown as 500.00元 and billed as 50000.
        until(() -> page.goodsList.size() == 2);
        tap(page.findViewById(R.id.showSelectDialog));
        tapRow(popupList(), 1);
        // the user looks up a contact and comes back: the face value picked stays
        tap(page.findViewById(R.id.notice_img));
        android.app.Instrumentation back = androidx.test.platform.app.InstrumentationRegistry.getInstrumentation();
        // Pauses and resumes the page as leaving for the contacts and coming back would, so the
        // picked face value must survive onResume.
        back.callActivityOnPause(page);
        back.callActivityOnResume(page);
        HomeRun.idle(10);
        assertEquals("500.00元", ((TextView) shown(page.codeDetailView)).getText().toString());
        tap(page.findViewById(R.id.submit));
        ServerState.Order order = checkoutOrder(page);
        assertEquals("60140", order.transType);
        assertEquals(50000, order.payAmount);
    }

    @Test
    public void alipayTopUpToAnEmailAccount() {
        ServerState.Order order = topUp("支付宝充值", AliPayRechargeActivity.class, "li@a.cn");
        assertEquals("60701", order.transType);
        assertEquals(5000, order.payAmount);
        // The order description carries the e-mail account typed on the screen.
        assertEquals(true, order.desc.contains("li@a.cn"));
    }

    @Test
    public void tmallPointsTopUp() {
        ServerState.Order order = topUp("天猫积分", TianMaoRechargeActivity.class, null);
        assertEquals("60160", order.transType);
        // Tmall points are submitted without an account and billed 5000, that is 50.00.
        assertEquals(5000, order.payAmount);
    }

    @Test
    public void sinopecFuelCardTopUp() {
        ServerState.Order order = topUp("加油卡", ZhongShiHuaRechargeActivity.class, null);
        assertEquals("60150", order.transType);
        // The fuel card is submitted without an account and billed 10000, that is 100.00.
        assertEquals(10000, order.payAmount);
    }
}
