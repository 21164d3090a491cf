package com.gallatix.bank.module.incrementservice;

import static com.gallatix.bank.module.user.UserTestSupport.login;
import static com.gallatix.bank.module.user.UserTestSupport.nextStarted;
import static com.gallatix.bank.module.user.UserTestSupport.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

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
 * Value-added top-up: the Q-coin screen lists the server's face values, the order for the chosen
 * one becomes a bill and the checkout opens for it.
 */
@RunWith(RobolectricTestRunner.class)
public class ValueAddedJobTest {

    private static final String MOBILE = "13312345678";
    private static final String PASSWORD = "161803";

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
    public void qCoinTopUpOpensTheCheckoutForItsBill() {
        login(MOBILE, PASSWORD);
        QQRechargeActivity page = Robolectric.buildActivity(QQRechargeActivity.class).setup().get();
        until(() -> page.goodsId != null && !page.goodsId.isEmpty());
        assertEquals("60801-1000", page.goodsId);
        ((EditText) page.findViewById(R.id.qqnumber)).setText("12345678");
        ((EditText) page.findViewById(R.id.qqnumberACK)).setText("12345678");
        ((EditText) page.findViewById(R.id.notice)).setText("13312345678");
        page.findViewById(R.id.submit).performClick();
        Intent checkout = nextStarted(page);
        assertEquals(CheckOutDispalyActivity.class.getName(), checkout.getComponent().getClassName());
        CheckoutItem item = (CheckoutItem) checkout.getSerializableExtra(CheckoutItem.class.getSimpleName());
        ServerState.Order order = null;
        for (ServerState.Order o : server.state().orders) {
            if (o.billNo.equals(item.getItemName())) order = o;
        }
        assertNotNull("the checkout's bill is no order of the server", order);
        assertEquals(1000, order.payAmount);
        assertEquals(MOBILE, order.payer);
    }
}
