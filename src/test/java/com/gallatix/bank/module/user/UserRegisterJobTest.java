package com.gallatix.bank.module.user;

import static com.gallatix.bank.module.user.UserTestSupport.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.EditText;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.global.BankApp;
import com.gallatix.bank.global.session.ServiceLocator;
import com.gallatix.server.BankServer;
import com.gallatix.server.ServerState;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Registration (the flow with head photo and signature): SMS code, passwords, photo, the signed
 * agreement; the new member is created and logged in.
 */
@RunWith(RobolectricTestRunner.class)
public class UserRegisterJobTest {

    private static final String MOBILE = "13912340000";

    private BankServer server;

    /** The server runs before the app starts, which reads its address once. */
    @BeforeClass
    public static void startServer() {
        BankServer.shared();
    }

    @Before
    public void setUp() {
        server = BankServer.shared().reset();
        BankApp.getInstance().init();
        ServiceLocator.getAccountState().logout();
    }

    @Test
    public void registerANewMember() {
        UserRegisterActivity page = Robolectric.buildActivity(UserRegisterActivity.class).setup().get();
        ((EditText) page.findViewById(R.id.et_module_user_register_username)).setText(MOBILE);
        page.findViewById(R.id.bt_module_register_node).performClick();
        until(() -> server.state().lastCode != null);
        assertNotNull("no SMS code", server.state().lastCode);
        ((EditText) page.findViewById(R.id.et_module_user_register_notecode)).setText(server.state().lastCode);
        ((EditText) page.findViewById(R.id.et_module_user_register_password)).setText("582046");
        ((EditText) page.findViewById(R.id.et_module_user_register_password_sure)).setText("582046");
        // the crop screen hands back the chosen head photo (request 5)
        Bitmap head = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        shadowOf(page).callOnActivityResult(5, Activity.RESULT_OK, new Intent().putExtra("data", head));
        page.findViewById(R.id.module_user_bt_register).performClick();
        Intent sign = UserTestSupport.nextStarted(page);
        assertEquals(com.gallatix.bank.module.pay.PaySignActivity.class.getName(), sign.getComponent().getClassName());
        // the signature screen returns the drawn signature
        shadowOf(page).callOnActivityResult(1001, Activity.RESULT_OK, new Intent().putExtra("get pay sign intent key", "c2lnbmF0dXJl"));
        until(() -> server.state().member(MOBILE) != null);
        ServerState.Member m = server.state().member(MOBILE);
        assertNotNull("no member was registered", m);
        assertEquals("582046", m.password);
        until(() -> ServiceLocator.getAccountState().hasLoginInfo());
        assertTrue(ServiceLocator.getAccountState().hasLoginInfo());
    }
}
