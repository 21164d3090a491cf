/*
 * Tests three carrier top-up screens, each started directly with a "KEY" extra. setUp resets the
 * shared server and adds the member. Each case logs in, builds a screen and, for two of them,
 * waits for goodsId to be loaded. topUp then fills the fields and submits. It checks that the next
 * started activity is the checkout and returns the newest order on the server, whose transType
 * tells the carriers apart.
 */
package com.gallatix.bank.module.phonerecharge;

import static com.gallatix.bank.module.user.UserTestSupport.login;
import static com.gallatix.bank.module.user.UserTestSupport.nextStarted;
import static com.gallatix.bank.module.user.UserTestSupport.until;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.module.paycheckout.CheckOutDispalyActivity;
import com.gallatix.server.BankServer;
import com.gallatix.server.ServerState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The per-carrier top-up screens (no menu opens them any more): each orders the carrier's credit
 * for the typed number, and the checkout opens for its bill.
 */
@RunWith(RobolectricTestRunner.class)
public class CarrierRechargeJobTest {

    private static final String MOBILE = "13612340001";
    private static final String PASSWORD = "331662";

    private BankServer server;

    @Before
    public void setUp() {
        // The server is one shared instance, so it is reset per test; topUp's "last order" lookup
        // relies on the order list holding only this test's orders.
        server = BankServer.shared().reset();
        server.state().addMember(MOBILE, PASSWORD);
    }

    private ServerState.Order topUp(Activity page, String phone) {
        // A fixed twenty idle passes, not a condition, let the screen's pending work run before
        // its fields are filled.
        for (int i = 0; i < 20; i++) com.gallatix.bank.module.user.UserTestSupport.idle();
        ((EditText) page.findViewById(R.id.et001)).setText(phone);
        ((EditText) page.findViewById(R.id.notice)).setText(MOBILE);
        page.findViewById(R.id.submit).performClick();
        // nextStarted takes the activity the submit started; if the submit started nothing, the
        // class check on the next line fails.
        Intent checkout = nextStarted(page);
        assertEquals(CheckOutDispalyActivity.class.getName(), checkout.getComponent().getClassName());
        // The newest order is taken as the one this submit created, which holds only because
        // nothing else adds orders in between.
        return server.state().orders.get(server.state().orders.size() - 1);
    }

    private static Intent key(Class<?> screen, String key) {
        // The key value goes through unchanged as the "KEY" extra; each screen below gets its own
        // value.
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("KEY", key);
    }

    @Test
    public void eachCarrierScreenOrdersItsCredit() {
        login(MOBILE, PASSWORD);
        PhoneDianXinRechargeActivity dianXin = Robolectric.buildActivity(PhoneDianXinRechargeActivity.class,
                key(PhoneDianXinRechargeActivity.class, "1016")).setup().get();
        // The screen's goodsId is filled asynchronously, and submitting before it is set would
        // order without it; the second screen below gets no such wait beyond topUp's idle passes.
        until(() -> dianXin.goodsId != null && !dianXin.goodsId.isEmpty());
        ServerState.Order telecom = topUp(dianXin, "18912340000");
        assertEquals("60503", telecom.transType);
        // The amount is checked only for this first carrier; the other two check transType alone.
        assertEquals(1000, telecom.payAmount);

        PhoneYiDongRechargeActivity yiDong = Robolectric.buildActivity(PhoneYiDongRechargeActivity.class,
                key(PhoneYiDongRechargeActivity.class, "1017")).setup().get();
        assertEquals("60502", topUp(yiDong, "13912340000").transType);

        PhoneLianTongRechargeActivity lianTong = Robolectric.buildActivity(PhoneLianTongRechargeActivity.class,
                key(PhoneLianTongRechargeActivity.class, "1018")).setup().get();
        until(() -> lianTong.goodsId != null && !lianTong.goodsId.isEmpty());
        assertEquals("60501", topUp(lianTong, "13012340000").transType);
    }
}
