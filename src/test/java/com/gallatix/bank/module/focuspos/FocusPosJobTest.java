/*
 * Runs 集中收款 against the shared bank server; each test starts logged out and logs in through the
 * app's real login screen. openGoodsList registers the function, opens the goods list from the
 * home page and waits for three goods. payFirstGoods taps the first row's pay button and returns
 * the amount keyboard's popup content. The tests place and pay an order at the fixed price of
 * 299.00 and check that any other amount is refused with no order placed. They also check that
 * goods details open as a web page or a dialog. idle and the polling loops advance the main looper
 * because server replies arrive asynchronously.
 */
package com.gallatix.bank.module.focuspos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.inputmethodservice.Keyboard;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.global.BankApp;
import com.gallatix.bank.global.session.ServiceLocator;
import com.gallatix.bank.module.incrementservice.CommonWebViewActivity;
import com.gallatix.bank.module.incrementservice.IncrementBillHisteryActivity;
import com.gallatix.bank.module.mainpage.HomeRun;
import com.gallatix.bank.module.mainpage.MainPageActivity;
import com.gallatix.bank.module.paycheckout.CheckOutDispalyActivity;
import com.gallatix.bank.module.paycheckout.detail.CheckoutItem;
import com.gallatix.bank.module.user.UserLoginActivity;
import com.gallatix.bank.widget.dialog.ConfirmDialog2;
import com.gallatix.bank.widget.view.FormLineView;
import com.gallatix.server.BankServer;
import com.gallatix.server.ServerState;

import java.time.Duration;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * 集中收款: a logged-in member opens the goods list, taps 付款 on a goods row, confirms the amount
 * on the amount keyboard, the order is placed with the server and the checkout opens for its bill;
 * paid there, the goods list's history lists it.
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp-xhdpi")
public class FocusPosJobTest {

    private static final String MOBILE = "13912345678";
    private static final String PASSWORD = "135790";

    private BankServer server;
    private ServerState.Member member;

    @BeforeClass
    public static void serverOfTheSandbox() {
        BankServer.shared();
    }

    @Before
    public void setUp() {
        server = BankServer.shared().reset();
        member = server.state().addMember(MOBILE, PASSWORD);
        // Logging out first makes login() really wait for hasLoginInfo to become true, instead of
        // an earlier login passing the check at once.
        ServiceLocator.getAccountState().logout();
    }

    private static void idle() {
        try {
            // A short real sleep lets background work progress before the main looper runs 100 ms
            // of simulated time for posted and delayed callbacks; an interrupt becomes an
            // IllegalStateException that fails the test.
            Thread.sleep(30);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Logs in through the app's own login screen. */
    private void login() {
        // The app instance is initialised before the login screen is built.
        BankApp.getInstance().init();
        Activity page = Robolectric.buildActivity(UserLoginActivity.class).setup().get();
        ((FormLineView) page.findViewById(R.id.et_module_user_username)).getEditTextView().setText(MOBILE);
        ((FormLineView) page.findViewById(R.id.et_module_user_password)).getEditTextView().setText(PASSWORD);
        page.findViewById(R.id.bt_module_user_login).performClick();
        // Up to 200 rounds of about 30 ms of real sleep each, so roughly 6 seconds, for the login
        // info to appear.
        for (int i = 0; i < 200 && !ServiceLocator.getAccountState().hasLoginInfo(); i++) {
            idle();
        }
        assertTrue("login failed", ServiceLocator.getAccountState().hasLoginInfo());
        // Ten more rounds let the screens that the login starts get posted.
        for (int i = 0; i < 10; i++) {
            idle();
        }
        // Each call takes one queued start off Robolectric's list, so this empty loop drains them
        // and later checks see only starts the test caused.
        while (shadowOf(page).getNextStartedActivity() != null) {
            // the screens the login itself opens (home page)
        }
    }

    /** Opens the goods list through its icon (1037) on the home page; the rows show the server's goods. */
    private FocusPos01 openGoodsList() {
        server.state().functions.add(new ServerState.Function("02", "1037", "集中收款"));
        // Every function, the one just added included, gets openMode "1" before login loads them.
        for (ServerState.Function f : server.state().functions)
            f.openMode = "1";
        login();
        Intent started = HomeRun.openFunction(HomeRun.home(MainPageActivity.class), "集中收款");
        assertEquals(FocusPos01.class.getName(), started.getComponent().getClassName());
        FocusPos01 screen = Robolectric.buildActivity(FocusPos01.class, started).setup().get();
        ListView list = (ListView) screen.findViewById(R.id.lv_module_store_bank_card);
        // Waits for the adapter to exist and hold rows, for up to 200 rounds.
        for (int i = 0; i < 200 && (list.getAdapter() == null || list.getAdapter().getCount() == 0); i++) {
            idle();
        }
        assertEquals(3, list.getAdapter().getCount());

        // A null convertView builds a fresh row for position 0, whatever the list has laid out.
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("蓝牙刷卡器", ((TextView) row.findViewById(R.id.bank_card_adapter_item_bank_name)).getText().toString());
        assertEquals("价格：299.00元", ((TextView) row.findViewById(R.id.bank_card_adapter_item_bank_card_user_name)).getText().toString());
        return screen;
    }

    /** Taps 付款 on the first goods: the amount keyboard opens with its price. */
    private static View payFirstGoods(FocusPos01 screen) {
        ListView list = (ListView) screen.findViewById(R.id.lv_module_store_bank_card);
        // The row's pay button is the view with the bank_card_type id.
        list.getAdapter().getView(0, null, list).findViewById(R.id.bank_card_adapter_item_bank_card_type).performClick();
        // The amount keyboard is a PopupWindow, read as the newest popup the application has
        // shown.
        PopupWindow keyboard = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull(keyboard);
        return keyboard.getContentView();
    }

    private static Intent waitForStart(Activity screen) {
        Intent started = null;
        // Polls up to 100 rounds and returns null if nothing started; callers assert on that null.
        for (int i = 0; i < 100 && started == null; i++) {
            idle();
            started = shadowOf(screen).getNextStartedActivity();
        }
        return started;
    }

    @Test
    public void pickGoodsOrderAndPay() {
        FocusPos01 screen = openGoodsList();
        View keys = payFirstGoods(screen);
        // The money field shows the price with its confirm prefix.
        assertEquals("确认金额￥299.00", ((EditText) keys.findViewById(R.id.m_money)).getText().toString());
        keys.findViewById(R.id.keyboard_btn_conf).performClick();

        Intent checkout = waitForStart(screen);
        assertNotNull("no checkout opened", checkout);
        assertEquals(CheckOutDispalyActivity.class.getName(), checkout.getComponent().getClassName());
        CheckoutItem item = (CheckoutItem) checkout.getSerializableExtra(CheckoutItem.class.getSimpleName());
        // Finds the server order whose bill number is the checkout item's name; if several match,
        // the last one wins.
        ServerState.Order order = null;
        for (ServerState.Order o : server.state().orders) {
            if (item.getItemName().equals(o.billNo)) {
                order = o;
            }
        }
        assertNotNull("the checkout's bill is no order of the server", order);
        // 299.00元 is stored as 29900 in hundredths of a yuan, and status "0" marks the order as
        // not yet paid.
        assertEquals(29900L, order.amount);
        assertEquals(MOBILE, order.payer);
        assertEquals("0", order.status);
        // the cashier lists what the bill is for
        final CheckOutDispalyActivity cashier = org.robolectric.Robolectric.buildActivity(CheckOutDispalyActivity.class, checkout).setup().get();
        final ServerState.Order placed = order;
        // getCashierBody is static, so the test waits until it refers to this order's bill and not
        // to a stale one.
        assertTrue(com.gallatix.bank.module.store.StoreRun.waitFor(() -> CheckOutDispalyActivity.getCashierBody() != null
                && placed.billNo.equals(CheckOutDispalyActivity.getCashierBody().getBillNo())));
        // Tapping the check text shows the bill's details list, whose first row must name the
        // goods.
        cashier.findViewById(R.id.checkout_checktext).performClick();
        android.widget.ListView details = (android.widget.ListView) cashier.findViewById(R.id.lv_module_bills_details);
        String shown = com.gallatix.bank.module.mainpage.HomeRun.texts(details.getAdapter().getView(0, null, details));
        assertTrue(shown, shown.contains("蓝牙刷卡器"));

        // paid from the wallet balance with the pay password
        member.balance = 50000;
        // The balance of 50000, or 500.00元, is set after the order is placed and covers the 29900
        // owed; the pay-style switch opens a popup.
        HomeRun.seen(cashier.findViewById(R.id.bt_module_switch_pay_style)).performClick();
        idle();
        // The balance payment is picked from the popup, after which the pay-password keyboard is
        // expected on the cashier.
        HomeRun.click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "余额支付");
        cashier.pdView.getEditText().setText(PASSWORD);
        // As on the raise page, KEYCODE_CANCEL after the text submits the password.
        cashier.pdView.onKey(Keyboard.KEYCODE_CANCEL, null);
        // Payment moves the order's status from "0" to "1".
        assertTrue(com.gallatix.bank.module.store.StoreRun.waitFor(() -> "1".equals(placed.status)));

        // the goods list's 历史查询 lists the paid collection
        HomeRun.seen(screen.mTitleBar.getRightBtn()).performClick();
        // The title bar's right button must start the history screen.
        Intent started = waitForStart(screen);
        assertEquals(IncrementBillHisteryActivity.class.getName(), started.getComponent().getClassName());
        IncrementBillHisteryActivity history = Robolectric.buildActivity(IncrementBillHisteryActivity.class, started).setup().get();
        ListView rows = (ListView) history.findViewById(R.id.module_wallet_bill_histery_list_value);
        // History rows draw asynchronously, so the child count is polled for up to 100 rounds.
        for (int i = 0; i < 100 && rows.getChildCount() == 0; i++) {
            idle();
        }
        String row = HomeRun.texts(HomeRun.seen(rows.getChildAt(0)));
        assertTrue(row, row.contains("蓝牙刷卡器") && row.contains("299.00元") && row.contains("交易成功"));
    }

    @Test
    public void anAmountOtherThanTheFixedPriceIsRefused() {
        FocusPos01 screen = openGoodsList();
        View keys = payFirstGoods(screen);
        ((EditText) keys.findViewById(R.id.m_money)).setText("确认金额￥1.00");
        // Confirms 1.00 in place of the fixed 299.00.
        keys.findViewById(R.id.keyboard_btn_conf).performClick();

        String shown = "";
        // The refusal shows in a dialog; each round reads the newest dialog's texts until the
        // message appears, for up to 100 rounds.
        for (int i = 0; i < 100 && !shown.contains("付款金额须为299.00元"); i++) {
            idle();
            shown = ShadowDialog.getLatestDialog() == null ? "" : texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        }
        assertTrue(shown, shown.contains("付款金额须为299.00元"));
        // Refused means no screen was started and the server holds no order.
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertTrue(server.state().orders.isEmpty());
    }

    @Test
    public void goodsDetailsShowAsAPageOrADialog() {
        FocusPos01 screen = openGoodsList();
        ListView list = (ListView) screen.findViewById(R.id.lv_module_store_bank_card);

        // The third goods opens its details as a web page, titled with its name, with a URL under
        // the server's /files/ path.
        list.getAdapter().getView(2, null, list).findViewById(R.id.details).performClick();
        Intent web = waitForStart(screen);
        assertEquals(CommonWebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("年度服务费", web.getStringExtra("title"));
        assertTrue(web.getStringExtra("url").startsWith(server.url() + "/files/"));

        View first = list.getAdapter().getView(0, null, list);
        // The first goods shows its details in a ConfirmDialog2 instead.
        first.findViewById(R.id.details).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof ConfirmDialog2);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // the price in yuan, as the list shows it
        assertEquals("价格：299.00元", ((TextView) HomeRun.seen(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_goods_price))).getText().toString());
        // the goods has no picture: the dialog shows the placeholder the list shows for it
        ImageView image = HomeRun.seen((ImageView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_goods_image));
        // Both the list row's image and the dialog's image must come from head_no_url.
        assertEquals(R.drawable.head_no_url, shadowOf(((ImageView) first.findViewById(R.id.bank_card_adapter_item_image)).getDrawable()).getCreatedFromResId());
        assertNotNull("a blank square", image.getDrawable());
        assertEquals(R.drawable.head_no_url, shadowOf(image.getDrawable()).getCreatedFromResId());
    }

    /** The texts a dialog shows. */
    private static String texts(View view) {
        // Depth-first walk: each TextView, EditText included, adds its text and a newline and is
        // not descended into; views that are neither add nothing.
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "\n";
        }
        StringBuilder sb = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                sb.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return sb.toString();
    }
}
