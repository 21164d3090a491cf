package com.gallatix.bank.module.incrementservice;

import static com.gallatix.bank.module.user.UserTestSupport.login;
import static com.gallatix.bank.module.user.UserTestSupport.nextStarted;
import static com.gallatix.bank.module.user.UserTestSupport.until;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.module.paycheckout.CheckOutDispalyActivity;
import com.gallatix.bank.module.phonerecharge.PhoneRechargeActivity;
import com.gallatix.server.BankServer;
import com.gallatix.server.ServerState;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Mobile credit top-up from the home menu (key 1015), then its entry in the top-up history. */
@RunWith(RobolectricTestRunner.class)
public class PhoneRechargeJobTest {

    private static final String MOBILE = "13612340000";
    private static final String PASSWORD = "331662";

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
    public void topUpThenSeeItInTheHistory() {
        login(MOBILE, PASSWORD);
        PhoneRechargeActivity page = Robolectric.buildActivity(PhoneRechargeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PhoneRechargeActivity.class).putExtra("KEY", "1015")).setup().get();
        until(() -> server.calls().contains("appreciationInit"));
        for (int i = 0; i < 10; i++) com.gallatix.bank.module.user.UserTestSupport.idle();
        ((EditText) page.findViewById(R.id.et001)).setText("13712340000");
        ((EditText) page.findViewById(R.id.notice)).setText(MOBILE);
        page.findViewById(R.id.submit).performClick();
        Intent checkout = nextStarted(page);
        assertEquals(CheckOutDispalyActivity.class.getName(), checkout.getComponent().getClassName());
        ServerState.Order order = server.state().orders.get(server.state().orders.size() - 1);
        assertEquals("60401", order.transType);
        assertEquals(1000, order.payAmount);

        IncrementBillHisteryActivity history = Robolectric.buildActivity(IncrementBillHisteryActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), IncrementBillHisteryActivity.class).putExtra("KEY", "1015")).setup().get();
        ListView list = (ListView) history.findViewById(R.id.module_wallet_bill_histery_list_value);
        until(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        assertEquals(1, list.getAdapter().getCount());
    }
}
