package com.gallatix.bank.module.incrementservice;

import static com.gallatix.bank.module.user.UserTestSupport.login;
import static com.gallatix.bank.module.user.UserTestSupport.nextStarted;
import static com.gallatix.bank.module.user.UserTestSupport.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.widget.EditText;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.module.incrementservice.transferremit.TransferRemitActivity;
import com.gallatix.bank.module.incrementservice.transferremit.TransferRemitBillHisteryActivity;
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

/** Transfer to a bank account: the transfer plus its fee becomes a bill that the checkout pays. */
@RunWith(RobolectricTestRunner.class)
public class TransferRemitJobTest {

    private static final String MOBILE = "13912345670";
    private static final String PASSWORD = "223606";

    private BankServer server;

    /** The server runs before the app starts, which reads its address once. */
    @BeforeClass
    public static void startServer() {
        BankServer.shared();
    }

    @Before
    public void setUp() {
        server = BankServer.shared().reset();
        server.state().addMember(MOBILE, PASSWORD);
    }

    @Test
    public void transferBecomesABillWithItsFee() {
        login(MOBILE, PASSWORD);
        TransferRemitActivity page = Robolectric.buildActivity(TransferRemitActivity.class).setup().get();
        until(() -> page.findViewById(R.id.tips) != null && !server.calls().isEmpty() && server.calls().contains("transferAccountInit"));
        for (int i = 0; i < 10; i++) com.gallatix.bank.module.user.UserTestSupport.idle();
        ((EditText) page.findViewById(R.id.cardNo)).setText("6222020200112233445");
        ((EditText) page.findViewById(R.id.cardNoAck)).setText("6222020200112233445");
        ((EditText) page.findViewById(R.id.cardName)).setText("李四");
        ((EditText) page.findViewById(R.id.amount)).setText("100");
        ((EditText) page.findViewById(R.id.amountAck)).setText("100");
        ((EditText) page.findViewById(R.id.noticePhone)).setText("13912345670");
        page.findViewById(R.id.submit).performClick();
        Intent checkout = nextStarted(page);
        assertEquals(CheckOutDispalyActivity.class.getName(), checkout.getComponent().getClassName());
        CheckoutItem item = (CheckoutItem) checkout.getSerializableExtra(CheckoutItem.class.getSimpleName());
        ServerState.Order order = null;
        for (ServerState.Order o : server.state().orders) {
            if (o.billNo.equals(item.getItemName())) order = o;
        }
        assertNotNull(order);
        assertEquals(10000 + 200, order.payAmount); // 0.3% is below the 2.00 minimum fee

        // "查询" in the title bar opens the transfer history, which lists it
        com.gallatix.bank.module.mainpage.HomeRun.click(page.getWindow().getDecorView(), "查询");
        Intent historyIntent = nextStarted(page);
        assertEquals(TransferRemitBillHisteryActivity.class.getName(), historyIntent.getComponent().getClassName());
        TransferRemitBillHisteryActivity history = Robolectric.buildActivity(TransferRemitBillHisteryActivity.class, historyIntent).setup().get();
        android.widget.ListView list = (android.widget.ListView) history.findViewById(R.id.module_wallet_bill_histery_list_value);
        until(() -> list.getAdapter().getCount() == 1);
        assertEquals(1, list.getAdapter().getCount());
    }
}
