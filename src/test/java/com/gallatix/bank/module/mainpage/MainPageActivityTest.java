/*
 * Drives the home page and its tabs through HomeRun helpers against the BankServer state that
 * HomeTestBase prepares, then checks the screens started, the dialogs shown, the saved grids and
 * the calls the server recorded. Each test first shapes server state (members, functions,
 * activities, adverts, version) and logs in when needed. It then builds the page, presses or taps
 * views, and reads back the next started Intent or the latest dialog. Private helpers switch tabs,
 * add activities and count popped-up adverts, and the two public static banner checks are layout
 * assertions that other tests can reuse. Fragments are fetched from BankApp under their simple
 * class names.
 */
package com.gallatix.bank.module.mainpage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextSwitcher;
import android.widget.TextView;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.constant.me.MeGridMenu;
import com.gallatix.bank.entity.transcode.ejyhappinit.FunctionList;
import com.gallatix.bank.global.BankApp;
import com.gallatix.bank.global.session.ServiceLocator;
import com.gallatix.bank.entity.baiduMap.MapEntity;
import com.gallatix.bank.module.baidumap.MapActivity;
import com.gallatix.bank.module.incrementservice.CommonWebViewActivity;
import com.gallatix.bank.module.store.StoreRealNameAttestatonActivity;
import com.gallatix.bank.module.user.UserLoginActivity;
import com.gallatix.bank.module.wallet.WalletGetMoneyActivity;
import com.gallatix.bank.module.wallet.WalletPaymentActivity;
import com.gallatix.bank.view.draggablegirdview.DraggableGridView;
import com.gallatix.server.Json;
import com.gallatix.server.ServerState;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The jobs of the module_one home page, run from the launcher against the server replacement. */
public class MainPageActivityTest extends HomeTestBase {

    /** The texts a switcher holds in its children, shown or about to be. */
    private static String texts(TextSwitcher switcher) {
        // Every child's text is joined with a trailing '|', so the shown text and the incoming one
        // are both searched; children showing A and B give "A|B|".
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < switcher.getChildCount(); i++)
            sb.append(((TextView) switcher.getChildAt(i)).getText()).append('|');
        return sb.toString();
    }

    private MainDDFFragment ddfTab(MainPageActivity home) {
        // Presses the second bottom button and runs three rounds of queued work so that the DDF
        // fragment exists before it is fetched by its simple class name.
        HomeRun.press(home.findViewById(R.id.mainpage_bottom_btn2));
        HomeRun.idle(3);
        return (MainDDFFragment) BankApp.getInstance().getFragment(MainDDFFragment.class.getSimpleName());
    }

    @Test
    public void browseHomeShowsTheMemberAndOpensAFunctionIcon() {
        ServerState.Member m = HomeRun.logIn(server, "13800000001");
        // The name is set on the server's member after the login but before the page is built, so
        // the session can only hold it if the page asked the server for the member again.
        m.realName = "张三";
        MainPageActivity home = HomeRun.home(MainPageActivity.class);

        // refreshLoginInfo brought the member as the server keeps it into the session and the Me tab
        assertEquals("张三", ServiceLocator.getAccountState().getLoginInfo().getRealName());
        assertTrue(HomeRun.texts(home.getWindow().getDecorView()).contains("张三"));

        MainDDFFragment ddf = ddfTab(home);
        // Fid 1001, "我要购物", maps to WalletPaymentActivity, the same pairing as in the table of
        // everyIconOfBothGridsOpensItsScreen.
        HomeRun.tap(ddf.gridView, HomeRun.tile(ddf.gridView, "我要购物"));
        Intent next = HomeRun.nextStarted(home);
        assertEquals(WalletPaymentActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void notLoggedInAnIconOpensTheLoginScreen() {
        MainPageActivity home = HomeRun.home(MainPageActivity.class);
        MainDDFFragment ddf = ddfTab(home);
        HomeRun.tap(ddf.gridView, HomeRun.tile(ddf.gridView, "我要购物"));
        assertEquals(UserLoginActivity.class.getName(), HomeRun.nextStarted(home).getComponent().getClassName());
        // the home page closes itself without ending the app, to be started again after the login
        assertTrue(home.isFinishing());
        // No member is logged in, so the recorded call names must hold no refreshLoginInfo at all.
        assertEquals(0, server.calls().stream().filter("refreshLoginInfo"::equals).count());
    }

    @Test
    public void meGridIconsAreMovedDeletedAndAdded() {
        // Adds a Me-page ("01") shortcut function on top of the base set; openMode is set again
        // because this function is created after HomeTestBase's loop.
        server.state().functions.add(new ServerState.Function("01", "1010", "快捷方式"));
        for (ServerState.Function f : server.state().functions)
            f.openMode = "1";
        HomeRun.logIn(server, "13800000002");
        MainPageActivity home = HomeRun.home(MainPageActivity.class);
        MainMeFragment me = (MainMeFragment) BankApp.getInstance().getFragment(MainMeFragment.class.getSimpleName());
        DraggableGridView grid = me.gridView;
        // A tile's tag holds its FunctionList, which is how the test ties a view to a fid.
        String first = ((FunctionList) grid.getChildAt(0).getTag()).getFid();

        // long press on the first tile, drag it onto the third, lift: the saved order follows
        HomeRun.drag(grid, grid.getChildAt(0), grid.getChildAt(2));
        // After tile 0 is moved onto tile 2, its fid must sit at index 2 both in the saved Me menu
        // and among the grid's children.
        List<FunctionList> saved = MeGridMenu.getMeMenuList();
        assertEquals(first, saved.get(2).getFid());
        assertEquals(first, ((FunctionList) grid.getChildAt(2).getTag()).getFid());

        // the long press showed the delete marks; the server's icons are not deleted
        View fixed = HomeRun.tile(grid, "账单");
        // "账单" comes from the server, so its delete mark shows but pressing it only gives the
        // toast and leaves the tile in place.
        assertEquals(View.VISIBLE, fixed.findViewById(R.id.grid_point).getVisibility());
        HomeRun.press(fixed.findViewById(R.id.grid_point));
        assertEquals("账单是默认图标，不能删除", ShadowToast.getTextOfLatestToast());
        assertTrue(HomeRun.texts(grid).contains("账单"));

        // a tap ends the editing; then "快捷方式" picks an icon of the other grid, added before the last tile
        HomeRun.tap(grid, HomeRun.tile(grid, "快捷方式"));
        assertEquals(View.GONE, grid.getChildAt(0).findViewById(R.id.grid_point).getVisibility());
        HomeRun.tap(grid, HomeRun.tile(grid, "快捷方式"));
        Intent pick = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(MainPageAddIconActivity.class.getName(), pick.getComponent().getClassName());
        // The picker is built from the exact Intent that home started, so it gets the same extras.
        // Its result is handed back with receiveResult, because Robolectric does not pass results
        // between activities by itself.
        MainPageAddIconActivity picker = Robolectric.buildActivity(MainPageAddIconActivity.class, pick).setup().get();
        HomeRun.idle(2);
        DraggableGridView icons = (DraggableGridView) picker.findViewById(R.id.mainpage_addicon_gridview);
        HomeRun.tap(icons, HomeRun.tile(icons, "红包"));
        assertTrue(picker.isFinishing());
        shadowOf(home).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        HomeRun.idle(1);
        assertTrue(HomeRun.texts(grid).contains("红包"));
        List<FunctionList> after = MeGridMenu.getMeMenuList();
        // "红包" is fid 1007, and it must land at size - 2, just before the last tile of the saved
        // Me menu.
        assertEquals("1007", after.get(after.size() - 2).getFid());

        // an icon the user added is deleted again: a long press shows its delete mark
        View redPacket = HomeRun.tile(grid, "红包");
        // Dragging a tile onto itself is a long press with no move, which turns on the delete
        // marks for this user-added icon.
        HomeRun.drag(grid, redPacket, redPacket);
        HomeRun.press(redPacket.findViewById(R.id.grid_point));
        assertFalse(HomeRun.texts(grid).contains("红包"));
        for (FunctionList f : MeGridMenu.getMeMenuList())
            assertFalse("1007".equals(f.getFid()));
        List<FunctionList> added = MeGridMenu.getAddMenuList();
        // Deleting the only user-added icon empties the added list; null is accepted as well as an
        // empty list.
        assertTrue(added == null || added.isEmpty());
    }

    /** Saved grids shorter than two tiles (one function; a Me icon no longer offered) get the server's icons added. */
    @Test
    public void shortSavedGridsGetTheConfiguredIcons() {
        HomeRun.logIn(server, "13800000014");
        // The launch runs first so the app's start-up has happened. Then the preferences keyed by
        // this member's number are overwritten: a DDF menu of only "1001", a Me menu holding
        // "9999", which no server function has, and MENU_CONFIG false. Only after that is the home
        // page built from the launch Intent, retargeted at MainPageActivity.
        Intent started = HomeRun.launch();
        com.gallatix.bank.utils.common.PreferenceManager.save("LOGIN_ID", "13800000014");
        com.gallatix.bank.utils.common.PreferenceManager.save("13800000014ddf_menu", "1001");
        com.gallatix.bank.utils.common.PreferenceManager.save("13800000014me_menu", "9999");
        com.gallatix.bank.utils.common.PreferenceManager.save(com.gallatix.bank.constant.Contant.MENU_CONFIG, false);
        MainPageActivity home = Robolectric.buildActivity(MainPageActivity.class,
                new Intent(started).setClassName("com.gallatix.app.oem0123", MainPageActivity.class.getName())).setup().get();
        HomeRun.idle(5);
        MainMeFragment me = (MainMeFragment) BankApp.getInstance().getFragment(MainMeFragment.class.getSimpleName());
        // The tile texts are passed as the failure message so that a failing run shows what the
        // grid held.
        assertTrue(HomeRun.texts(me.gridView), HomeRun.texts(me.gridView).contains("认证"));
        MainDDFFragment ddf = ddfTab(home);
        String tiles = HomeRun.texts(ddf.gridView);
        assertTrue(tiles, tiles.contains("我要购物") && tiles.contains("话费充值"));
        // The tile count must equal the saved DDF list's size, so the added icons must have been
        // written back to the saved list, not only to the view.
        assertEquals(MeGridMenu.getDDFMenuList().size(), ddf.gridView.getChildCount());
    }

    /** A member logged in, and an activity on the server whose advert opens function 1001. */
    private void activityFor(String mobile, String title) {
        HomeRun.logIn(server, mobile);
        // Fid 1001 is the shopping function, so this advert opens WalletPaymentActivity.
        activity(title, "1001");
    }

    /** An activity on the server whose advert opens function location. */
    private void activity(String title, String location) {
        // activeLocation is the fid the advert opens, and whatever putFile returns for the
        // three-byte image is stored as activeImage. The start and end dates are far apart, so the
        // activity counts as running whenever the test runs.
        server.state().activities.add(Json.obj("activeType", "2", "activeTitle", title, "activeLocation", location,
                "activeImage", server.state().putFile(new byte[]{1, 2, 3}, "png"), "activeDesc", title,
                "status", "1", "startDate", "20000101", "endDate", "20991231"));
    }

    /** The advert that the home page pops up. */
    private static Dialog shownAdvert() {
        // Only the latest dialog is checked, so any dialog shown after the advert would make this
        // fail.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no advert shown", dialog);
        assertTrue(dialog.isShowing());
        return dialog;
    }

    @Test
    public void advertAfterLoginOpensItsFunction() {
        activityFor("13800000003", "开业大促");
        // This flag marks a login that has just happened; pressing the advert must clear it again,
        // as the last assertion checks.
        com.gallatix.bank.module.user.login.LoginSuccessHandler.setLoginSuccessful(true);
        MainPageActivity home = HomeRun.home(MainPageActivity.class);

        Dialog dialog = shownAdvert();
        HomeRun.press(dialog.findViewById(R.id.active_img));
        // Pressing the advert image both closes the dialog and opens its function.
        assertFalse(dialog.isShowing());
        assertEquals(WalletPaymentActivity.class.getName(), HomeRun.nextStarted(home).getComponent().getClassName());
        assertFalse(com.gallatix.bank.module.user.login.LoginSuccessHandler.isLoginSuccessful());
    }

    /**
     * Two activities the member has not seen: a login on the login screen pops up one advert on the
     * home page (its own ask and the answers crossing it stack none); the return to it pops up the other.
     */
    @Test
    public void aLoginPopsUpOneAdvert() {
        // The activities are added oldest first: 1015, then 1001. The advert that pops up after
        // the login is the newest, so the one still left later must be 1015.
        server.state().addMember("13800000013", "135790");
        activity("话费有礼", "1015");
        activity("开业大促", "1001");
        com.gallatix.bank.module.user.UserTestSupport.login("13800000013", "135790");
        ActivityController<MainPageActivity> page = HomeRun.homeController(MainPageActivity.class);
        // adverts(false) counts every advert dialog shown so far, so a second copy stacked by
        // answers that cross each other would raise it to 2.
        assertEquals("adverts popped up after the login", 1, adverts(false));
        HomeRun.press(shownAdvert().findViewById(R.id.dismiss_active));
        assertEquals(0, adverts(true));
        // Pause then resume stands for the user coming back to the page, and ten idle rounds let
        // the server's answers arrive. The one advert showing must then be the older 1015, which
        // opens PhoneRechargeActivity.
        page.pause().resume();
        HomeRun.idle(10);
        assertEquals(1, adverts(true));
        HomeRun.press(shownAdvert().findViewById(R.id.active_img));
        assertEquals(com.gallatix.bank.module.phonerecharge.PhoneRechargeActivity.class.getName(),
                HomeRun.nextStarted(page.get()).getComponent().getClassName());
    }

    /** The adverts the home page has popped up so far (stillShowing: of those, the ones showing now). */
    private static int adverts(boolean stillShowing) {
        int n = 0;
        // getShownDialogs also keeps dialogs already dismissed, so only dialogs holding active_img
        // count, and stillShowing narrows them to the open ones.
        for (Dialog d : ShadowDialog.getShownDialogs())
            if (d.findViewById(R.id.active_img) != null && (!stillShowing || d.isShowing())) n++;
        return n;
    }

    /**
     * A member already logged in gets two new activities: the next answers of the server pop up the
     * newest's advert (not the one seen before), the answers after that the other's, and later
     * answers none.
     */
    @Test
    public void aNewActivityPopsUpOnTheNextAnswerOnce() {
        activityFor("13800000010", "会员日");
        ActivityController<MainPageActivity> page = HomeRun.homeController(MainPageActivity.class);
        MainPageActivity home = page.get();
        Dialog dialog = shownAdvert();
        // The message in this assertion says that answers arriving together pop the advert up
        // once.
        assertEquals("answers that cross pop the advert up once", 1, adverts(false));
        HomeRun.press(dialog.findViewById(R.id.dismiss_active));
        assertFalse(dialog.isShowing());
        // This holds the number of adverts shown so far, dismissed ones included, so each round
        // below must add exactly one.
        int shown = adverts(false);
        // two new activities, whose adverts open the phone top-up and, newer, the transfer: each time
        // the user comes back to the home page its answers pop up one of them
        activity("话费有礼", "1015");
        activity("转账有礼", "1012");
        // 1012 was added last, so it is the newest and is expected first; 1015 follows on the next
        // return.
        for (Class<?> opens : new Class<?>[]{com.gallatix.bank.module.incrementservice.transferremit.TransferRemitActivity.class,
                com.gallatix.bank.module.phonerecharge.PhoneRechargeActivity.class}) {
            page.pause().resume();
            HomeRun.idle(10);
            assertEquals("the advert opening " + opens.getSimpleName() + " did not pop up once", shown + 1, adverts(false));
            HomeRun.press(shownAdvert().findViewById(R.id.active_img));
            assertEquals(opens.getName(), HomeRun.nextStarted(home).getComponent().getClassName());
            shown = adverts(false);
        }
        // all seen now: the next answers bring no advert again
        page.pause().resume();
        HomeRun.idle(10);
        assertEquals(shown, adverts(false));
    }

    /** The advert banner has a banner's height: more than its dots, less than the page. */
    public static void bannerHasRoom(View banner) {
        // With HomeTestBase's xhdpi qualifier the density is 2, so the banner must be 200 to 500
        // px high.
        float dp = banner.getResources().getDisplayMetrics().density;
        assertTrue("banner " + banner.getHeight() + " px", banner.getHeight() >= 100 * dp && banner.getHeight() <= 250 * dp);
    }

    /** The banner has room, and the first row of the function grid shows above the bottom bar. */
    public static void bannerAndGridHaveRoom(View banner, ViewGroup grid, View bottomBar) {
        bannerHasRoom(banner);
        View tile = HomeRun.seen(grid.getChildAt(0));
        // The screen y of the tile's bottom edge must not pass the top of the bottom bar. A tile
        // at y 900 that is 150 px high ends at 1050 and fails against a bar at 1000.
        int[] at = new int[2], bar = new int[2];
        tile.getLocationOnScreen(at);
        bottomBar.getLocationOnScreen(bar);
        assertTrue("grid row ends at " + (at[1] + tile.getHeight()) + ", bottom bar at " + bar[1], at[1] + tile.getHeight() <= bar[1]);
    }

    @Test
    public void advertBannerOpensThePageOfEachAdvert() {
        String first = server.url() + "/files/ad1.html", second = server.url() + "/files/ad2.html";
        // Both advert images and pages are server URLs, so the banner loads them from the server
        // replacement.
        server.state().adverts.add(Json.obj("imageUrl", server.url() + "/files/ad1.png", "contentUrl", first));
        server.state().adverts.add(Json.obj("imageUrl", server.url() + "/files/ad2.png", "contentUrl", second));
        MainPageActivity home = HomeRun.home(MainPageActivity.class);
        MainDDFFragment ddf = ddfTab(home);
        ViewGroup banner = (ViewGroup) ddf.getView().findViewById(R.id.page_ddf_advantview);
        android.support.v4.view.ViewPager pager = null;
        // The ViewPager is looked for among the banner's direct children; if several match, the
        // last one wins.
        for (int i = 0; i < banner.getChildCount(); i++)
            if (banner.getChildAt(i) instanceof android.support.v4.view.ViewPager)
                pager = (android.support.v4.view.ViewPager) banner.getChildAt(i);
        assertNotNull("no advert banner", pager);
        bannerAndGridHaveRoom(banner, ddf.gridView, home.findViewById(R.id.mainpage_bottom_layout));
        // the pages beside the current one show both adverts; a tap opens that advert's page
        java.util.Set<String> opened = new java.util.HashSet<String>();
        // Each pager child is one built advert page. A click must start WebViewActivity with that
        // advert's contentUrl under the extra named "WebViewActivity". Comparing sets ignores page
        // order and repeated pages, but both URLs must appear.
        for (int i = 0; i < pager.getChildCount(); i++) {
            pager.getChildAt(i).performClick();
            Intent page = HomeRun.nextStarted(home);
            assertEquals(com.gallatix.bank.module.webview.WebViewActivity.class.getName(), page.getComponent().getClassName());
            opened.add(page.getStringExtra("WebViewActivity"));
        }
        assertEquals(new java.util.HashSet<String>(java.util.Arrays.asList(first, second)), opened);
    }

    @Test
    public void walletTabShowsTheBalancesAndStartsAWithdraw() {
        ServerState.Member m = HomeRun.logIn(server, "13800000004");
        // A balance of 123456 must show as "1234.56", the amount divided by 100 with two decimals.
        m.balance = 123456;
        MainPageActivity home = HomeRun.home(MainPageActivity.class);
        HomeRun.press(home.findViewById(R.id.mainpage_bottom_btn3));
        HomeRun.idle(3);
        MainWalletFragment wallet = (MainWalletFragment) BankApp.getInstance().getFragment(MainWalletFragment.class.getSimpleName());
        assertTrue(wallet.isVisible());
        // the header switches to the balances of the server's account; a tap on it hides them
        TextSwitcher total = (TextSwitcher) wallet.getView().findViewById(R.id.head_blue_right_text);
        // The switcher's texts are searched as a whole, so the balance may be in the showing child
        // or the incoming one.
        assertTrue(texts(total), texts(total).contains("1234.56"));
        HomeRun.press(wallet.getView().findViewById(R.id.head_blue_root_layout));
        assertFalse(wallet.hideBalance);
        assertTrue(texts(total), texts(total).contains("****"));

        HomeRun.press(wallet.getView().findViewById(R.id.module_page_wallet_enchashment));
        assertEquals(WalletGetMoneyActivity.class.getName(), HomeRun.nextStarted(home).getComponent().getClassName());
    }

    /** The More tab's version row asks the server; returns what its answer's dialog shows. */
    private static String versionCheck(MainPageActivity home) {
        // Presses the version row on the More tab and waits five idle rounds for the server's
        // answer. The text of the latest dialog is then returned for the caller to search.
        HomeRun.press(HomeRun.moreTab(home).findViewById(R.id.module_page_more_version_information));
        HomeRun.idle(5);
        Dialog tip = ShadowDialog.getLatestDialog();
        assertNotNull(tip);
        return HomeRun.texts(tip.getWindow().getDecorView());
    }

    @Test
    public void moreTabChecksForAnUpdateAndLogsOut() {
        HomeRun.logIn(server, "13800000005");
        MainPageActivity home = HomeRun.home(MainPageActivity.class);
        assertTrue(versionCheck(home).contains("当前已是最新版本"));

        // Logging out must start the login screen with the lock-page extra set to true and drop
        // the session's login info.
        HomeRun.press(home.findViewById(R.id.bt_module_page_more_loginout));
        Intent login = HomeRun.nextStarted(home);
        assertEquals(UserLoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue(login.getBooleanExtra("login page not show lockpage", false));
        assertFalse(ServiceLocator.getAccountState().hasLoginInfo());
    }

    @Test
    public void aNewerVersionIsOffered() {
        HomeRun.logIn(server, "13800000006");
        MainPageActivity home = HomeRun.home(MainPageActivity.class);
        // a version published after the app started
        server.state().apkVersion = "99.0";
        server.state().apkSize = 5767168;
        server.state().apkTips = "修复问题";
        String shown = versionCheck(home);
        // The checks are substring matches, so shown text such as "5.5M" also contains "5M" and
        // passes.
        assertTrue(shown, shown.contains("99.0") && shown.contains("5M") && shown.contains("修复问题"));
    }

    @Test
    public void certificationStatusOfANewMemberOpensTheRealNameScreen() {
        // The "认证" function is added to the function grid ("02") and given openMode like the rest.
        server.state().functions.add(new ServerState.Function("02", "1044", "认证"));
        for (ServerState.Function f : server.state().functions)
            f.openMode = "1";
        ServerState.Member m = HomeRun.logIn(server, "13800000007");
        m.auditResult = "0011";
        MainPageActivity home = HomeRun.home(MainPageActivity.class);
        MainDDFFragment ddf = ddfTab(home);
        HomeRun.tap(ddf.gridView, HomeRun.tile(ddf.gridView, "认证"));
        Intent next = HomeRun.nextStarted(home);
        // The screen opens only after both status calls are answered, and both must appear among
        // the recorded calls.
        assertNotNull("no answer to getAuditResult/superAuthResult", next);
        assertEquals(StoreRealNameAttestatonActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(server.calls().contains("getAuditResult"));
        assertTrue(server.calls().contains("superAuthResult"));
    }

    @Test
    public void withoutADeviceTheCustomerServiceIsCalled() {
        // Picks function 1001 by fid; its name is read back from shop.name for the tap.
        ServerState.Function shop = null;
        for (ServerState.Function f : server.state().functions)
            if (f.fid.equals("1001")) shop = f;
        // the server marks the function as needing a bound card reader; the member has none
        shop.isDeviceCheck = 1;
        HomeRun.logIn(server, "13800000008");
        MainPageActivity home = HomeRun.home(MainPageActivity.class);
        // The page flag must read false for this logged-in member before any tile is tapped.
        assertFalse(MainPageActivity.getMainPageFlag());
        MainDDFFragment ddf = ddfTab(home);
        HomeRun.tap(ddf.gridView, HomeRun.tile(ddf.gridView, shop.name));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The service number shown in the dialog must be the one the dial Intent carries.
        String shown = HomeRun.texts(dialog.getWindow().getDecorView());
        assertTrue(shown, shown.contains("400-000-0000"));
        HomeRun.click(dialog.getWindow().getDecorView(), "拨打");
        Intent call = HomeRun.nextStarted(home);
        // ACTION_DIAL only fills in the dialer, so no call is placed and no call permission is
        // needed.
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals("tel:400-000-0000", call.getDataString());
    }

    @Test
    public void avatarPhotoIsUploadedAndShown() {
        ServerState.Member m = HomeRun.logIn(server, "13800000009");
        // The member handle is kept so the uploaded URL can be compared with the one the session
        // holds.
        MainPageActivity home = HomeRun.home(MainPageActivity.class);
        // the cropped photo comes back from the crop screen (request 5) as the "data" extra
        home.onActivityResult(5, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)));
        // Twenty idle rounds give the upload and its answer time to reach both the server state
        // and the session.
        HomeRun.idle(20);
        assertTrue(server.calls().contains("uploadImage"));
        assertTrue(m.userHeadUrl, m.userHeadUrl.length() > 0);
        assertEquals(m.userHeadUrl, ServiceLocator.getAccountState().getLoginInfo().getUserHeadUrl());
    }

    @Test
    public void nearbyShopsAreShownOnTheMap() {
        // A shop's coordinate is given as longitude:latitude, while locateAt takes
        // latitude,longitude. The first shop lies within a few hundred metres of the location, and
        // the other shop lies far away.
        ServerState.Member near = HomeRun.shop(server, "13900000071", "小王水果店", "121.4740:31.2310");
        near.extra.put("shopAddress", "南京东路10号");
        HomeRun.shop(server, "13900000072", "北京烤鸭店", "116.4000:39.9000");
        HomeRun.logIn(server, "13800000071");
        MainPageActivity home = HomeRun.home(MainPageActivity.class);
        HomeRun.locateAt("31.2304,121.4737", "上海市,上海市,黄浦区,南京东路1号");

        home.getLeftButton().performClick();
        Intent map = HomeRun.nextStarted(home);
        assertNotNull("no map opened", map);
        assertEquals(MapActivity.class.getName(), map.getComponent().getClassName());
        MapEntity shops = (MapEntity) map.getSerializableExtra(MapActivity.ENTITY_EXTRA);
        // Only the shop near the current location may be listed, with its coordinate passed
        // through unchanged.
        assertEquals(1, shops.getOverlayDetiles().size());
        assertEquals("小王水果店", shops.getOverlayDetiles().get(0).getTitle());
        assertEquals("121.4740:31.2310", shops.getOverlayDetiles().get(0).getCoord());

        // the phone is carried to Beijing: the location service's next fix (its scan span, 30 s) moves the nearby shops
        System.setProperty("baidu.location", "39.9001,116.4001");
        System.setProperty("baidu.address", "北京市,北京市,东城区,王府井大街1号");
        // Advances the main looper's clock by 30 s so that the location service reports the new
        // properties, which HomeTestBase clears after the test.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        HomeRun.idle(3);
        home.getLeftButton().performClick();
        shops = (MapEntity) HomeRun.nextStarted(home).getSerializableExtra(MapActivity.ENTITY_EXTRA);
        assertEquals(1, shops.getOverlayDetiles().size());
        assertEquals("北京烤鸭店", shops.getOverlayDetiles().get(0).getTitle());
    }

    @Test
    public void aWebModeFunctionOpensItsPageInTheWebView() {
        String page = server.url() + "/files/shop.html";
        for (ServerState.Function f : server.state().functions)
            if (f.fid.equals("1001")) {
                // openMode "2" with a webviewUrl makes the tile open its page in
                // CommonWebViewActivity, passing the URL and the function's name as the title.
                f.openMode = "2";
                f.webviewUrl = page;
            }
        HomeRun.logIn(server, "13800000010");
        Intent next = HomeRun.openFunction(HomeRun.home(MainPageActivity.class), "我要购物");
        assertEquals(CommonWebViewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(page, next.getStringExtra("url"));
        assertEquals("我要购物", next.getStringExtra("title"));
    }

    @Test
    public void everyIconOfBothGridsOpensItsScreen() {
        // Each row pairs a fid with the screen class under com.gallatix.bank.module. that its tile
        // must start.
        String[][] screens = {{"1001", "wallet.WalletPaymentActivity"}, {"1002", "store.StoreGetMoneyActivity"},
                {"1003", "store.MyStoreHomeActivity"}, {"1005", "webview.WebViewActivity"}, {"1006", "loan.LoanMainActivity"},
                {"1007", "redpacket.RedPacket_newActivity"}, {"1012", "incrementservice.transferremit.TransferRemitActivity"},
                {"1014", "creditcardrepayment.CreditCardRepayListActivity"}, {"1015", "phonerecharge.PhoneRechargeActivity"},
                {"1045", "store.StoreBankCardNoWuKaActivity"}, {"1046", "more.SafetyCentreActivity"},
                {"1047", "user.UserMessageCenter_NewActivity"}, {"1048", "quickcollection.QuickCollectionRecodeActivity_modulefour"},
                {"1049", "profit.ProfitApplyPageActivity"}};
        ServerState.Member m = server.state().addMember("13800000011", "135790");
        // Both certification statuses are set on the member before the login, so the "认证" check at
        // the end only reports them.
        m.certStatus = "1";
        m.superCertStatus = "1";
        HomeRun.logIn(server, "13800000011");
        MainPageActivity home = HomeRun.home(MainPageActivity.class);
        MainMeFragment me = (MainMeFragment) BankApp.getInstance().getFragment(MainMeFragment.class.getSimpleName());
        for (String[] s : screens) {
            ServerState.Function f = null;
            for (ServerState.Function x : server.state().functions)
                if (x.fid.equals(s[0])) f = x;
            // The ternary calls ddfTab only for function-grid icons, and that also switches the
            // tab. Me-grid icons need the first bottom button pressed instead.
            ViewGroup grid = "01".equals(f.page) ? me.gridView : ddfTab(home).gridView;
            if ("01".equals(f.page)) {
                HomeRun.press(home.findViewById(R.id.mainpage_bottom_btn1));
                HomeRun.idle(2);
            }
            HomeRun.tap(grid, HomeRun.tile(grid, f.name));
            Intent next = HomeRun.nextStarted(home);
            assertNotNull(f.name + " opened nothing", next);
            // The function name is the failure message, so a failing run names the icon that
            // opened the wrong screen.
            assertEquals(f.name, "com.gallatix.bank.module." + s[1], next.getComponent().getClassName());
        }
        // "认证" of a member certified both ways only says so
        HomeRun.tap(me.gridView, HomeRun.tile(me.gridView, "认证"));
        HomeRun.idle(3);
        // Certified both ways, the member is only told so in a dialog that names both successes.
        String shown = HomeRun.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue(shown, shown.contains("实名认证成功") && shown.contains("超级认证成功"));
    }

    @Test
    public void aRealNameCertifiedMemberIsOfferedTheSuperCertification() {
        // The "认证" function is again added to the function grid, with openMode set on every
        // function.
        server.state().functions.add(new ServerState.Function("02", "1044", "认证"));
        for (ServerState.Function f : server.state().functions)
            f.openMode = "1";
        ServerState.Member m = server.state().addMember("13800000012", "135790");
        m.certStatus = "1";
        // With real-name certification done and this audit result, the tap asks the server for the
        // super certification status, waits five idle rounds for the answer, and shows an offer to
        // apply.
        m.auditResult = "0000";
        HomeRun.logIn(server, "13800000012");
        MainPageActivity home = HomeRun.home(MainPageActivity.class);
        MainDDFFragment ddf = ddfTab(home);
        HomeRun.tap(ddf.gridView, HomeRun.tile(ddf.gridView, "认证"));
        HomeRun.idle(5);
        Dialog offer = ShadowDialog.getLatestDialog();
        assertNotNull("no answer to the super certification status", offer);
        String shown = HomeRun.texts(offer.getWindow().getDecorView());
        assertTrue(shown, shown.contains("超级认证还没申请"));
        // Choosing "立即申请" in the offer starts the super certification screen.
        HomeRun.click(offer.getWindow().getDecorView(), "立即申请");
        assertEquals(com.gallatix.bank.module.store.StoreRNSuperAttActivity.class.getName(),
                HomeRun.nextStarted(home).getComponent().getClassName());
    }
}
