/*
 * Robolectric tests of the launcher's start path against the shared server replacement. Each test
 * seeds ServerState, starts ShowNewFunctionActivity and pages its guide pager. It then checks the
 * requests the server logged, the dialogs shown, the activity started and what the app stored.
 * Because the server and its call log are shared, setUp records the log's length, and newCalls
 * reports only the requests made after that point. Waiting goes through LauncherTestSupport, so
 * background replies reach the main thread before any assertion.
 */
package com.gallatix.bank.module.login;

import static com.gallatix.bank.module.login.LauncherTestSupport.nextStarted;
import static com.gallatix.bank.module.login.LauncherTestSupport.shownDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Process;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.constant.AdverList;
import com.gallatix.bank.constant.AdverType;
import com.gallatix.bank.constant.Contant;
import com.gallatix.bank.constant.appConfig;
import com.gallatix.bank.constant.IconList;
import com.gallatix.bank.constant.IconType;
import com.gallatix.bank.constant.ebmenu.BusinessHelpInfoManager;
import com.gallatix.bank.global.BankApp;
import com.gallatix.bank.global.session.ServiceLocator;
import com.gallatix.bank.module.quickcollection.QuickCollectionActivity;
import com.gallatix.bank.utils.common.PreferenceManager;
import com.gallatix.bank.widget.dialog.ApkDialog;
import com.gallatix.bank.widget.dialog.ConfirmDialog;
import com.gallatix.server.BankServer;
import com.gallatix.server.Json;
import com.gallatix.server.ServerState;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowProcess;

/**
 * The launcher's start path against the server replacement: guide pages on the first run, server
 * discovery, the version check with its optional and forced upgrade, app init and the home page.
 */
@RunWith(RobolectricTestRunner.class)
public class ShowNewFunctionActivityTest {

    private BankServer server;
    /**
     * Length of the server's call log when the test began; requests before this index belong to
     * earlier work and are ignored.
     */
    private int calls;

    @Before
    public void setUp() {
        server = LauncherTestSupport.server();
        calls = server.calls().size();
    }

    private ShowNewFunctionActivity launch() {
        // Started as the launcher would be, with the MAIN action and LAUNCHER category.
        ShowNewFunctionActivity a = Robolectric.buildActivity(ShowNewFunctionActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        ViewPager pager = (ViewPager) a.findViewById(R.id.viewpager);
        // the guide's last page, the welcome page, starts the server lookup
        for (int i = 1; i < pager.getAdapter().getCount(); i++) {
            pager.setCurrentItem(i);
        }
        return a;
    }

    /**
     * Returns a subList view from the baseline to the current end. Call it after the activity has
     * acted, because the end is fixed when the view is made.
     */
    private List<String> newCalls() {
        List<String> all = server.calls();
        return all.subList(calls, all.size());
    }

    @Test
    public void firstRunShowsGuideThenDiscoversServerChecksVersionInitsAndOpensHome() throws Exception {
        // The server is seeded with a help text, a timestamp, an advert, a blocked model and a
        // hotline, so each value can be found after appInit has stored it.
        server.state().helps.add(Json.obj("businessId", "2970", "title", "秒刷", "info", "刷卡即时到账"));
        server.state().helpTimestamp = "20260101";
        server.state().adverts.add(Json.obj("imageUrl", server.url() + "/files/ad.png", "contentUrl", server.url() + "/files/ad.html"));
        server.state().blackModels.add("M35");
        server.state().oemConfig.put("customerServiceHotline", "400-123-4567");

        // Built without the launcher intent because this test drives and counts the pager itself.
        ShowNewFunctionActivity a = Robolectric.buildActivity(ShowNewFunctionActivity.class).setup().get();
        ViewPager pager = (ViewPager) a.findViewById(R.id.viewpager);
        assertEquals("four guide pages and the welcome page", 5, pager.getAdapter().getCount());
        // An empty slice proves the launcher sends nothing to the server while the guide pages
        // show.
        assertTrue("nothing is asked before the guide is read", newCalls().isEmpty());
        for (int i = 1; i <= 4; i++) {
            pager.setCurrentItem(i);
        }

        Intent home = nextStarted(a);
        assertNotNull("the launcher opened no home page", home);
        assertEquals(Contant.getMainPageActivity().getName(), home.getComponent().getClassName());
        assertTrue(a.isFinishing());
        List<String> sent = newCalls();
        // Server discovery must be the very first request of the run.
        assertEquals("loadServerInfoMap", sent.get(0));
        // indexOf returns -1 for a missing call, which fails both comparisons. The check therefore
        // needs apkUpgrade after the first request and appInit after apkUpgrade.
        assertTrue(sent.indexOf("apkUpgrade") > 0 && sent.indexOf("appInit") > sent.indexOf("apkUpgrade"));
        // The user module address comes from discovery and must point at the server replacement.
        assertEquals(server.url() + "/app-server/Encrycontroller.do", Contant.MODULE_USER);

        // what appInit delivered is kept: the home functions, the agreement and the help texts
        int ddf = 0;
        // Counts the server's functions whose page is "02"; the DDF icon list built from appInit
        // must hold the same number.
        for (ServerState.Function f : server.state().functions) {
            if ("02".equals(f.page)) ddf++;
        }
        assertEquals(ddf, IconList.getMap().get(IconType.IconDDF.getId()).size());
        assertEquals("P001", PreferenceManager.getValueByKey("protocol_no"));
        assertEquals("刷卡即时到账", BusinessHelpInfoManager.getHelpInfo(QuickCollectionActivity.class).getInfo());
        assertEquals("20260101", BusinessHelpInfoManager.getTimestampFromHelpFile(BankApp.getInstance()));
        assertEquals(1, AdverList.getMap().get(AdverType.AdverDDF.getId()).size());
        assertEquals("M35", ServiceLocator.getBlackListHolder().getBlackLists().get(0).getDiviceModel());
        assertEquals("400-123-4567", appConfig.getInstance().getCustomerServiceHotline());

        // the next start has no guide: the welcome page with the company name that appInit delivered
        ShowNewFunctionActivity again = Robolectric.buildActivity(ShowNewFunctionActivity.class).setup().get();
        assertEquals(1, ((ViewPager) again.findViewById(R.id.viewpager)).getAdapter().getCount());
        assertEquals(server.state().oemConfig.get("companyName"),
                ((TextView) again.findViewById(R.id.navigate_page_company)).getText().toString());
        // Even without a guide, the second start still reaches a next screen.
        assertNotNull(nextStarted(again));
    }

    @Test
    public void optionalUpgradeOffersTheNewVersionAndCancelGoesOn() throws Exception {
        // 5 * 1024 * 1024 is 5 MiB, so the dialog text should show the size as 5M next to version
        // 9.1.
        server.state().apkVersion = "9.1";
        server.state().apkSize = 5 * 1024 * 1024;
        ShowNewFunctionActivity a = launch();

        ApkDialog dialog = shownDialog(ApkDialog.class);
        assertNotNull("no upgrade dialog", dialog);
        String text = ((TextView) dialog.findViewById(R.id.dialog_confirm_message)).getText().toString();
        assertTrue(text, text.contains("9.1") && text.contains("5M"));
        // While the optional dialog waits for an answer, app init has not been requested.
        assertFalse("appInit waits for the answer", newCalls().contains("appInit"));

        // The left button is the cancel that lets the start go on.
        dialog.findViewById(R.id.dialog_confirm_left).performClick();
        Intent home = nextStarted(a);
        assertNotNull("cancel of an optional upgrade goes on to the home page", home);
        assertTrue(newCalls().contains("appInit"));
    }

    @Test
    public void forcedUpgradeCancelEndsTheApp() throws Exception {
        server.state().apkVersion = "9.1";
        // Adding a minimum version of 9.0 next to the newer 9.1 gives the forced case this test's
        // name describes.
        server.state().apkMinVersion = "9.0";
        // Clears any killed state left by earlier tests, which would otherwise make wasKilled true
        // at once.
        ShadowProcess.clearKilledProcesses();
        ShowNewFunctionActivity a = launch();

        ApkDialog dialog = shownDialog(ApkDialog.class);
        assertNotNull("no upgrade dialog", dialog);
        dialog.findViewById(R.id.dialog_confirm_left).performClick();
        // The wait's result is not used here; the assertion below checks the same condition.
        LauncherTestSupport.waitFor(() -> ShadowProcess.wasKilled(Process.myPid()));

        assertTrue("the app is ended", ShadowProcess.wasKilled(Process.myPid()));
        // Written fully qualified because shadowOf is not statically imported in this class.
        assertNull("no home page without the upgrade", org.robolectric.Shadows.shadowOf(a).getNextStartedActivity());
        assertFalse(newCalls().contains("appInit"));
    }

    @Test
    public void homePageNeedsTwoFunctionAreasWithEnabledFunctions() throws Exception {
        ShadowProcess.clearKilledProcesses();
        // Every page "01" function is disabled, which leaves that function area with no enabled
        // entry.
        for (ServerState.Function f : server.state().functions) {
            if ("01".equals(f.page)) f.isEnabled = 0;
        }
        ShowNewFunctionActivity a = launch();

        // In place of the home page, a confirm dialog carries the tip.
        ConfirmDialog tip = shownDialog(ConfirmDialog.class);
        assertNotNull("no tip", tip);
        assertEquals("功能未开启", ((TextView) tip.findViewById(R.id.dialog_confirm_message)).getText().toString());
        assertNull(org.robolectric.Shadows.shadowOf(a).getNextStartedActivity());
        // on the launcher, closing the tip ends the app
        tip.dismiss();
        // The wait's result is asserted directly, so a timeout fails the test.
        assertTrue(LauncherTestSupport.waitFor(() -> ShadowProcess.wasKilled(Process.myPid())));
    }
}
