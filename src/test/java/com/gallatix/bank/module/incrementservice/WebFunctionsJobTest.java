/*
 * Checks that each web function on the home grid starts its own web screen and that the screen's
 * web view is told to load the expected page. setUp replaces every page-02 function with seven web
 * functions. open taps an icon by its label on the logged-in home page, asserts which screen class
 * starts, builds that activity from the intent and reads the last address its WebView loaded
 * through the Robolectric shadow. One test checks the fixed pages and assets; the other makes a
 * function use a server-configured address instead.
 */
package com.gallatix.bank.module.incrementservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.module.mainpage.HomeRun;
import com.gallatix.bank.module.mainpage.MainPageActivity;
import com.gallatix.bank.module.webview.WebViewActivity;
import com.gallatix.server.BankServer;
import com.gallatix.server.ServerState;

import java.io.InputStream;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The web functions of the home grid: each icon opens its own web screen, which loads the page the
 * icon names (a page bundled in the app's assets, or the partner's site).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class WebFunctionsJobTest {

    private BankServer server;

    @BeforeClass
    public static void shareServer() {
        BankServer.shared();
    }

    @Before
    public void setUp() {
        server = HomeRun.startServer();
        // the DDF grid holds the web functions only (the Me grid stays as served)
        for (java.util.Iterator<ServerState.Function> i = server.state().functions.iterator(); i.hasNext(); )
            if (i.next().page.equals("02")) i.remove();
        String[][] web = {{"1025", "股票行情"}, {"1028", "游戏中心"}, {"1029", "大众点评"}, {"1031", "申请信用卡"},
                {"1032", "企业征信"}, {"1033", "个人征信"}, {"1009", "新手指引"}};
        // The seven are appended in this order, so the last seven entries of the list are these,
        // with 股票行情 first; serverConfiguredPageIsLoaded relies on that position.
        for (String[] f : web) server.state().functions.add(new ServerState.Function("02", f[0], f[1]));
    }

    /** The page the screen's web view, which the user sees, was told to load. */
    private static String loaded(Activity page) {
        return shadowOf(HomeRun.seen((WebView) page.findViewById(R.id.webview))).getLastLoadedUrl();
    }

    private static <T extends Activity> String open(MainPageActivity home, String name, Class<T> screen) {
        Intent started = HomeRun.openFunction(home, name);
        assertNotNull(name + " opened nothing", started);
        assertEquals(screen.getName(), started.getComponent().getClassName());
        // The screen is built and set up from the very intent the icon started, so it reads the
        // same extras the app would pass.
        return loaded(Robolectric.buildActivity(screen, started).setup().get());
    }

    @Test
    public void eachWebIconLoadsItsPage() throws Exception {
        HomeRun.logIn(server, "13800000020");
        MainPageActivity home = HomeRun.home(MainPageActivity.class);
        String stock = open(home, "股票行情", StockWebviewActivity.class);
        assertEquals("file:///android_asset/stock/index.html", stock);
        String guide = open(home, "新手指引", NewHandWebViewActivity.class);
        assertEquals("file:///android_asset/ads_for_new_hand/Novice00.html", guide);
        // Opening each bundled asset and closing it proves the file exists in the app's assets; a
        // missing one throws, which fails the test.
        for (String asset : new String[] {"stock/index.html", "ads_for_new_hand/Novice00.html"}) {
            InputStream in = RuntimeEnvironment.getApplication().getAssets().open(asset);
            in.close();
        }
        assertEquals("http://open16.play68.com/?site_code=pocketpay", open(home, "游戏中心", GameCenterWebViewActivity.class));
        assertEquals("http://lite.m.dianping.com/BxTrZ0cSxo", open(home, "大众点评", DianPingWebViewActivity.class));
        assertEquals("http://caifu.baidu.com/m#/credit/index", open(home, "申请信用卡", SQXYKCommonWebViewActivity.class));
        assertEquals("http://gsxt.saic.gov.cn/", open(home, "企业征信", QYZXCommonWebViewActivity.class));
        assertEquals("https://keepcalm.cn/login.action", open(home, "个人征信", GRZXCommonWebViewActivity.class));
    }

    /** A web-mode function whose address is a page of the server opens it in the common web screen. */
    @Test
    public void serverConfiguredPageIsLoaded() {
        String page = server.url() + "/files/guide.html";
        // size() - 7 is 股票行情, the first web function appended in setUp; with openMode 2 and a
        // webviewUrl, its icon opens CommonWebViewActivity on that address instead of
        // StockWebviewActivity.
        server.state().functions.get(server.state().functions.size() - 7).openMode = "2";
        server.state().functions.get(server.state().functions.size() - 7).webviewUrl = page;
        // The function is changed before logging in and opening home, so the home grid is built
        // from the edited state.
        HomeRun.logIn(server, "13800000021");
        MainPageActivity home = HomeRun.home(MainPageActivity.class);
        assertEquals(page, open(home, "股票行情", CommonWebViewActivity.class));
    }
}
