package com.gallatix.bank.module.medalapply;

import static com.gallatix.bank.module.user.UserTestSupport.idle;
import static com.gallatix.bank.module.user.UserTestSupport.login;
import static com.gallatix.bank.module.user.UserTestSupport.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.inputmethodservice.Keyboard;
import android.widget.EditText;
import android.widget.TextView;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.module.creditapply.TemporaryCreditApply_newActivity;
import com.gallatix.server.BankServer;
import com.gallatix.server.ServerState;

import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Credit medals and limits: the e-mail medal is granted for the bound address and then counted
 * in the medal centre; a temporary limit raise is paid from the wallet with the pay password.
 */
@RunWith(RobolectricTestRunner.class)
public class MedalAndLimitJobTest {

    private static final String MOBILE = "13412345678";
    private static final String PASSWORD = "271828";

    private BankServer server;
    private ServerState.Member member;

    @Before
    public void setUp() {
        server = BankServer.shared().reset();
        member = server.state().addMember(MOBILE, PASSWORD);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void emailMedalIsGrantedAndShownInTheMedalCentre() {
        member.email = "li@a.cn";
        login(MOBILE, PASSWORD);
        EmailAuthenticationActivity apply = Robolectric.buildActivity(EmailAuthenticationActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), EmailAuthenticationActivity.class).putExtra("SceneCode", "404")).setup().get();
        ((EditText) apply.findViewById(R.id.et001)).setText("li@a.cn");
        apply.findViewById(R.id.submit).performClick();
        until(() -> member.extra.get("medals") != null && !((List<Object>) member.extra.get("medals")).isEmpty());
        List<Map<String, Object>> medals = (List<Map<String, Object>>) member.extra.get("medals");
        assertNotNull(medals);
        assertEquals("404", medals.get(0).get("medalNo"));

        MedalApplayActivity centre = Robolectric.buildActivity(MedalApplayActivity.class).setup().get();
        TextView count = (TextView) centre.findViewById(R.id.medalCount);
        until(() -> "1枚".equals(count.getText().toString()));
        assertEquals("1枚", count.getText().toString());
    }

    @Test
    public void temporaryLimitRaiseIsPaidFromTheWallet() {
        member.certStatus = "1";
        member.balance = 5000;
        login(MOBILE, PASSWORD);
        TemporaryCreditApply_newActivity page = Robolectric.buildActivity(TemporaryCreditApply_newActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TemporaryCreditApply_newActivity.class)
                        .putExtra("limitType", "10").putExtra("limitName", "收付款额度")).setup().get();
        for (int i = 0; i < 20; i++) idle();
        page.findViewById(R.id.btn_temporary_submit).performClick();
        assertNotNull("no pay password keyboard", page.pdView);
        page.pdView.getEditText().setText(PASSWORD);
        page.pdView.onKey(Keyboard.KEYCODE_CANCEL, null);
        until(() -> member.balance == 4000);
        assertEquals(4000, member.balance);
        assertNotNull(member.extra.get("limitApplies"));
    }
}
