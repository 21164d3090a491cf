/*
 * Checks the quick pay screen against the test server. Each test starts from a reset shared server
 * holding one certified member, logs in and opens MyPayActivity, whose load makes the server
 * record an activation code as lastCode. Turning on the 901 switch asks for the pay password, and
 * the member's quickPay map then records payHold for that type. The activation screen, given the
 * recorded code, sets activeFlag.
 */
package com.gallatix.bank.module.mypay;

import static com.gallatix.bank.module.user.UserTestSupport.login;
import static com.gallatix.bank.module.user.UserTestSupport.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.inputmethodservice.Keyboard;
import android.widget.EditText;

import com.gallatix.app.oem0123.R;
import com.gallatix.server.BankServer;
import com.gallatix.server.ServerState;

import java.util.Map;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * My quick pay: the not-yet-activated state with its 901 switch; switching it on asks for the pay
 * password; the activation code sent by SMS opens all three shortcuts.
 */
@RunWith(RobolectricTestRunner.class)
public class MyPayJobTest {

    private static final String MOBILE = "13012345678";
    private static final String PASSWORD = "173205";

    private BankServer server;
    private ServerState.Member member;

    /** The server runs before the app starts, which reads its address once. */
    @BeforeClass
    public static void startServer() {
        BankServer.shared();
    }

    @Before
    public void setUp() {
        // reset gives each test an empty state. certStatus is set here, before the app logs in, so
        // the login sees the member as certified.
        server = BankServer.shared().reset();
        member = server.state().addMember(MOBILE, PASSWORD);
        member.certStatus = "1";
    }

    /**
     * Reads member.extra, then quickPay, then the given type, then payHold, as text. A missing map
     * for the type throws NullPointerException, and a missing payHold comes back as "null".
     */
    @SuppressWarnings("unchecked")
    private String payHold(String type) {
        Map<String, Object> qp = (Map<String, Object>) member.extra.get("quickPay");
        return String.valueOf(((Map<String, Object>) qp.get(type)).get("payHold"));
    }

    @Test
    public void switchShortcutOnWithThePayPasswordThenActivate() {
        login(MOBILE, PASSWORD);
        MyPayActivity page = Robolectric.buildActivity(MyPayActivity.class).setup().get();
        // quickPayInitBody is set once the page's load reply arrives; the server's lastCode is
        // read only after that.
        until(() -> page.quickPayInitBody != null);
        assertEquals("未激活：无卡支付", page.inactiveTitleText.getText().toString());
        String code = server.state().lastCode;
        assertNotNull("no activation code was sent", code);

        page.switch901.performClick();
        assertNotNull("no pay password keyboard", page.pdView);
        // Sets the password text and then sends KEYCODE_CANCEL to the pay password view, which is
        // how every pay password is entered in these tests. The switch shows as checked only after
        // the server takes the password.
        page.pdView.getEditText().setText(PASSWORD);
        page.pdView.onKey(Keyboard.KEYCODE_CANCEL, null);
        until(() -> page.switch901.isChecked());
        assertTrue(page.switch901.isChecked());
        assertEquals("1", payHold("901"));

        // The activation screen is built directly, and the code typed into it is the one the
        // server recorded during the page's load.
        MyPayActivateActivity activate = Robolectric.buildActivity(MyPayActivateActivity.class).setup().get();
        ((EditText) activate.findViewById(R.id.mypay_activate_code_edit)).setText(code);
        activate.findViewById(R.id.mypay_activate_submit).performClick();
        until(activate::isFinishing);
        assertTrue(activate.isFinishing());
        assertEquals("1", ((Map<String, Object>) member.extra.get("quickPay")).get("activeFlag"));
    }
}
