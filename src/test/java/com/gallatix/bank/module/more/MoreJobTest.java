/*
 * Drives the More tab's screens against the test server. Before each test, configure puts hotline,
 * mail and website values into the server's oemConfig. A test then opens its screen in one of two
 * ways: openFromMore logs in and taps a More row, or, for a screen no row reaches, the test calls
 * HomeRun.launch and builds the activity directly. Each test reads the screen's views or the
 * intent it starts and compares them with the server state. The password test instead reads the
 * member record the server changed.
 */
package com.gallatix.bank.module.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.module.mainpage.HomeRun;
import com.gallatix.bank.module.mainpage.HomeTestBase;
import com.gallatix.bank.module.mainpage.MainPageActivity;
import com.gallatix.bank.utils.storage.AppStorage;
import com.gallatix.server.Json;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The More tab's own screens, opened from the home page after the launcher's start: sharing the
 * app, saving the official-account QR code, contacting the service, the user agreement and the
 * version page, each showing what the server's configuration gave the app.
 */
public class MoreJobTest extends HomeTestBase {

    /**
     * The member logged in for this test. It stays null until openFromMore or the test sets it,
     * and JUnit builds a fresh instance for every test, so each test logs in at most once.
     */
    private com.gallatix.server.ServerState.Member member;

    /**
     * These values must be in the server state before the app starts and reads its configuration.
     * The share, contact and dial assertions compare against exactly these strings.
     */
    @Before
    public void configure() {
        server.state().oemConfig.put("customerServiceHotline", "400-888-6666");
        server.state().oemConfig.put("customerServiceEmail", "service@bank.example");
        server.state().oemConfig.put("websiteUrl", "http://www.bank.example/app");
    }

    /** Starts the program, logs in, and taps the More tab's row; the screen it opens is built. */
    private <T extends Activity> T openFromMore(int row, Class<T> screen) {
        // Logs in only on the first call; any later call reuses the same member and session.
        if (member == null)
            member = HomeRun.logIn(server, "13600001111");
        return HomeRun.openFromMore(HomeRun.home(MainPageActivity.class), row, screen);
    }

    @Test
    public void shareTheAppLinkAndReferralCode() {
        ShareDDFActivity page = openFromMore(R.id.module_page_more_shareddf, ShareDDFActivity.class);
        // The referral number shown is the logged-in member's memberCode, as text.
        assertEquals(String.valueOf(member.memberCode), ((TextView) page.findViewById(R.id.tv_module_more_share_number_value)).getText().toString());
        android.widget.GridView grid = (android.widget.GridView) page.findViewById(R.id.gv_share_ddf_list);
        // Position 0 of the share grid starts a chooser, and the text wrapped inside it is the
        // websiteUrl set in configure.
        grid.performItemClick(null, 0, 0);
        Intent chooser = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("http://www.bank.example/app", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void saveTheOfficialAccountQrCode() {
        // the More rows that open it show on channel OEM0001 only: the host starts it through its manifest entry
        HomeRun.launch();
        FocusActivity page = Robolectric.buildActivity(FocusActivity.class).setup().get();
        HomeRun.idle(2);
        File saved = new File(AppStorage.getPicPath() + File.separator + "focuse_ddf.png");
        // Removing any earlier file means the length checks below can only pass on this test's own
        // save.
        saved.delete();
        page.mTitleBar.getRightBtn().performClick();
        // Polls for up to 50 idle steps until the file has bytes, then idles five more steps
        // before the file is decoded.
        for (int i = 0; i < 50 && saved.length() == 0; i++) HomeRun.idle(1);
        HomeRun.idle(5);
        assertTrue("the QR page was not saved", saved.length() > 0);
        android.graphics.Bitmap image = android.graphics.BitmapFactory.decodeFile(saved.getPath());
        // The saved picture is as wide as the page's root view, so the width of the whole page was
        // drawn into it.
        assertEquals(page.findViewById(R.id.elc_root_view).getWidth(), image.getWidth());
    }

    @Test
    public void contactUsShowsAndCallsTheHotline() {
        ContactOursActivity page = openFromMore(R.id.module_page_more_contact_ours, ContactOursActivity.class);
        assertEquals("400-888-6666", ((TextView) page.findViewById(R.id.iv_more_contact_ours_service_tel)).getText().toString());
        assertEquals("service@bank.example", ((TextView) page.findViewById(R.id.iv_more_contact_ours_service_mail)).getText().toString());
        HomeRun.press(page.findViewById(R.id.module_more_contactour_by_tel));
        Intent call = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        // The dial intent carries the configured hotline as a tel: URI, with no extra characters.
        assertEquals("tel:400-888-6666", call.getDataString());
    }

    @Test
    public void readTheUserAgreementTheStartDelivered() {
        // The agreement goes into the server state before openFromMore starts the app and logs in,
        // because the screen shows the content the start delivered.
        server.state().protocols.put("1", Json.obj("content", "用户协议（2026版）\n第一条 本协议由用户与平台共同遵守。",
                "pNo", "P202", "version", "2.0", "isNewFlow", "01"));
        UserAgreementActivity page = openFromMore(R.id.module_page_more_user_agreement, UserAgreementActivity.class);
        assertEquals("用户协议（2026版）\n第一条 本协议由用户与平台共同遵守。",
                ((TextView) page.findViewById(R.id.tx_module_more_user_agreement_value)).getText().toString());
    }

    @Test
    public void changeTheLoginPasswordInTheSafetyCentreNeedsTheOldOne() {
        // the password is sent under the keys that a login through the login screen agrees
        member = server.state().addMember("13600001111", "135790");
        // The member is registered straight into the server state, and the safety centre is
        // reached by logging in with its loginID and this password.
        SafetyCentreActivity safety = com.gallatix.bank.module.user.UserTestSupport.safetyCentre(member.loginID, "135790");
        HomeRun.press(safety.findViewById(R.id.module_safety_centre_reset_password));
        Activity page = HomeRun.open(safety, com.gallatix.bank.module.user.UserUpdatePasswordActivity.class);
        // The first attempt uses a wrong old password. After 30 idle steps, the server's stored
        // password must still be the original one.
        HomeRun.type(page.findViewById(R.id.et_module_user_modifypwd_old_pwd), "000000");
        HomeRun.type(page.findViewById(R.id.et_module_user_modifypwd_password), "975310");
        HomeRun.type(page.findViewById(R.id.et_module_user_modifypwd_password_repeat), "975310");
        HomeRun.press(page.findViewById(R.id.bt_module_user_toregister));
        HomeRun.idle(30);
        assertEquals("135790", member.password);

        // Only the old-password field is retyped; the two new-password fields keep the values from
        // the first attempt.
        HomeRun.type(page.findViewById(R.id.et_module_user_modifypwd_old_pwd), "135790");
        HomeRun.press(page.findViewById(R.id.bt_module_user_toregister));
        // Polls for up to 100 idle steps until the server record holds the new password.
        for (int i = 0; i < 100 && !"975310".equals(member.password); i++) HomeRun.idle(1);
        assertEquals("975310", member.password);
    }

    @Test
    public void versionInformation() {
        HomeRun.launch();
        // nothing in the app opens it: the host starts it through its manifest entry
        VersionInformationActivity page = Robolectric.buildActivity(VersionInformationActivity.class).setup().get();
        assertEquals("1.0", ((TextView) page.findViewById(R.id.tv_module_more_version_number_value)).getText().toString());
        assertEquals("银铺信息科技有限公司", ((TextView) page.findViewById(R.id.module_companyName)).getText().toString());
        assertEquals("Copyright 2026 银铺", ((TextView) page.findViewById(R.id.module_copyright)).getText().toString());
    }
}
