/*
 * Exercises the module-three home screen against the shared test server that HomeTestBase
 * provides. Each test seeds server state, logs in and opens AbsContentActivityModuleThree through
 * HomeRun. HomeRun.fromMenu opens a header-menu row and returns the Intent that row started. The
 * bottom and quick rows are pressed directly, and the screens those rows start are built with
 * Robolectric from the started Intent so that they receive its extras. Some tests change server
 * state after the home page is up, for example a new published version, a certification or a
 * logout. These tests then expect the next action to read the current state.
 */
package com.gallatix.bank.module.mainpage_module3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.global.BankApp;
import com.gallatix.bank.module.mainpage.HomeRun;
import com.gallatix.bank.module.mainpage.HomeTestBase;
import com.gallatix.bank.module.even.QueryExpActivity;
import com.gallatix.bank.module.even.QueryLevelActivity;
import com.gallatix.bank.entity.transcode.ejyhwithdrawinit.InPacketwithDrawInitBody;
import com.gallatix.bank.module.medalapply.MedalApplayActivity;
import com.gallatix.bank.module.quickcollection.QuickCollectionActivity;
import com.gallatix.bank.module.wallet.WalletBillActivity;
import com.gallatix.bank.module.wallet.WalletGetMoneyActivity;
import com.gallatix.bank.module.user.UserGetMoneyCardNewActivity;
import com.gallatix.bank.module.user.UserLoginActivity;
import com.gallatix.bank.module.user.UserMessageCenter_NewActivity;
import com.gallatix.bank.module.wallet.WalletPaymentActivity;
import com.gallatix.server.ServerState;

import com.gallatix.bank.entity.baiduMap.MapEntity;
import com.gallatix.bank.module.baidumap.MapActivity;
import android.content.Intent;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Home variant module_three (started by the host after the launcher's start). */
public class ModuleThreeHomeTest extends HomeTestBase {

    /**
     * An experience of 350 is stored as a Long in the member's extra map before the home page
     * loads. The progress bar and the level text both derive from this value.
     */
    @Test
    public void browseGridsAndHeader() {
        ServerState.Member m = HomeRun.logIn(server, "13800000031");
        m.extra.put("exp", 350L);
        server.state().adverts.add(com.gallatix.server.Json.obj("imageUrl", server.url() + "/files/ad1.png", "contentUrl", server.url() + "/files/ad1.html"));
        // homeController keeps the ActivityController rather than only the activity, so the test
        // can drive the pause and resume that refreshes the header.
        ActivityController<AbsContentActivityModuleThree> controller = HomeRun.homeController(AbsContentActivityModuleThree.class);
        AbsContentActivityModuleThree home = controller.get();

        // queryExp: 350 points are 16% of the way from level 2 (300) to level 3 (600)
        assertEquals("350 16%", HomeRun.drawnText(home.expProgressBar));
        // the header shows the refreshed member when the page comes back
        controller.pause().resume();
        // After resume, three idle steps let the refreshed member arrive. Lv2 follows from 350
        // lying between 300 and 600, zero medals show as 0枚, and the mobile field shows the login
        // number.
        HomeRun.idle(3);
        assertEquals("Lv2", home.levelText.getText().toString());
        assertEquals("0枚", home.medalCountText.getText().toString());
        assertEquals("13800000031", ((android.widget.TextView) home.findViewById(R.id.page_grade_user_mobile_value_three)).getText().toString());

        MainPageActivity_Three_Me me = (MainPageActivity_Three_Me) BankApp.getInstance()
                .getFragment(MainPageActivity_Three_Me.class.getSimpleName());
        // The advert added at the start must leave the Me fragment's banner room to show.
        com.gallatix.bank.module.mainpage.MainPageActivityTest.bannerHasRoom(me.getView().findViewById(R.id.page_ddf_advantview_three));
        HomeRun.tap(me.ddfGridView, HomeRun.tile(me.ddfGridView, "我要购物"));
        assertEquals(WalletPaymentActivity.class.getName(), HomeRun.nextStarted(home).getComponent().getClassName());
    }

    @Test
    public void menuOpensMedalsAndMorePages() {
        HomeRun.logIn(server, "13800000032");
        AbsContentActivityModuleThree home = HomeRun.home(AbsContentActivityModuleThree.class);
        // The medal row must start MedalApplayActivity. The more row must start
        // MainPageActivity_Three_More, which in this variant is an activity and not a fragment.
        assertEquals(MedalApplayActivity.class.getName(), HomeRun.fromMenu(home, R.id.ll_item_xunzhang).getComponent().getClassName());
        Intent opened = HomeRun.fromMenu(home, R.id.ll_item_more);
        assertEquals(MainPageActivity_Three_More.class.getName(), opened.getComponent().getClassName());

        // The More page is built from the Intent the menu started, so it gets exactly the extras
        // the home page passed.
        MainPageActivity_Three_More more = Robolectric.buildActivity(MainPageActivity_Three_More.class, opened).setup().get();
        // 版本信息 offers the version the server has published since the start
        server.state().apkVersion = "99.0";
        // 5767168 bytes is 5 × 1024 × 1024, which the offer dialog must show as 5M. The version is
        // changed after the app started, so the dialog must reflect a fresh check.
        server.state().apkSize = 5767168;
        HomeRun.press(more.findViewById(R.id.module_page_more_version_information));
        HomeRun.idle(5);
        android.app.Dialog offer = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // getLatestDialog is null when nothing was shown. The text "no dialog" then becomes the
        // failure message.
        String shown = offer == null ? "no dialog" : HomeRun.texts(offer.getWindow().getDecorView());
        assertTrue(shown, offer != null && offer.isShowing() && shown.contains("99.0") && shown.contains("5M"));
    }

    /** The home page hides the title-bar button that starts this page on both its tabs: the host starts it. */
    @Test
    public void walletPageListsTheWalletMenu() {
        ServerState.Member m = HomeRun.logIn(server, "13800000033");
        // A balance of 880 must appear on the wallet page as 8.80, so the display divides the
        // stored value by 100.
        m.balance = 880;
        HomeRun.home(AbsContentActivityModuleThree.class);
        // The wallet page is built without an Intent, as the host would start it. It relies on the
        // login and home page set up just before.
        MainPageWallet_Three wallet = Robolectric.buildActivity(MainPageWallet_Three.class).setup().get();
        HomeRun.idle(3);
        String shown = HomeRun.texts(wallet.getWindow().getDecorView());
        assertTrue(shown, shown.contains("13800000033") && shown.contains("8.80"));
    }

    @Test
    public void nearbyShopsAndAvatar() {
        HomeRun.shop(server, "13900000034", "老张面馆", "121.4730:31.2310");
        ServerState.Member m = HomeRun.logIn(server, "13800000034");
        AbsContentActivityModuleThree home = HomeRun.home(AbsContentActivityModuleThree.class);
        HomeRun.locateAt("31.2304,121.4737", "上海市,上海市,黄浦区,南京东路1号");
        // The nearby row of the header menu opens the map. Its first overlay must be the shop
        // seeded above.
        Intent map = HomeRun.fromMenu(home, R.id.ll_item_near);
        assertEquals(MapActivity.class.getName(), map.getComponent().getClassName());
        assertEquals("老张面馆", ((MapEntity) map.getSerializableExtra(MapActivity.ENTITY_EXTRA)).getOverlayDetiles().get(0).getTitle());

        // The avatar crop is done on the same home page after the map test. The new head URL must
        // reach both the server member and the login info.
        HomeRun.cropPhoto(home);
        assertTrue(m.userHeadUrl.length() > 0);
        assertEquals(m.userHeadUrl, com.gallatix.bank.global.session.ServiceLocator.getAccountState().getLoginInfo().getUserHeadUrl());
    }

    @Test
    public void headerMenuOpensPayCodeMessagesLevelAndExp() {
        HomeRun.logIn(server, "13800000035");
        AbsContentActivityModuleThree home = HomeRun.home(AbsContentActivityModuleThree.class);
        // rows and screens are parallel arrays: the row at index i must start screens[i]. A row
        // added to one array needs its screen at the same index in the other.
        int[] rows = {R.id.ll_item_idcard, R.id.ll_item_info, R.id.ll_item_level, R.id.ll_item_exp};
        Class<?>[] screens = {UserGetMoneyCardNewActivity.class, UserMessageCenter_NewActivity.class,
                QueryLevelActivity.class, QueryExpActivity.class};
        for (int i = 0; i < rows.length; i++) {
            assertEquals(screens[i].getName(), HomeRun.fromMenu(home, rows[i]).getComponent().getClassName());
        }
        // logged out, the same rows open the login screen instead
        com.gallatix.bank.global.session.ServiceLocator.getAccountState().logout();
        // Only the message row is checked after logout. It must start UserLoginActivity in place
        // of its own screen.
        assertEquals(UserLoginActivity.class.getName(), HomeRun.fromMenu(home, R.id.ll_item_info).getComponent().getClassName());
    }

    @Test
    public void quickRowsOpenWithdrawCollectionAndBills() {
        ServerState.Member m = HomeRun.logIn(server, "13800000036");
        // The balance set here is what withDrawInit must return, and it is checked as the string
        // "5000" below.
        m.balance = 5000;
        // eleven unpaid bills: one page of ten, and one more
        for (int i = 0; i < 11; i++) server.state().addOrder(m.loginID, "13900000036", null, 100 + i, "商品购买");
        AbsContentActivityModuleThree home = HomeRun.home(AbsContentActivityModuleThree.class);
        // not certified yet: quick collection asks for the certification first
        HomeRun.press(home.findViewById(R.id.ll_module_quickrec));
        HomeRun.idle(2);
        android.app.Dialog tip = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(HomeRun.texts(tip.getWindow().getDecorView()).contains("请先完成实名认证"));

        // withDrawInit brings the member's balance to the withdraw screen
        HomeRun.press(home.findViewById(R.id.ll_module_quickget));
        Intent withdraw = HomeRun.nextStarted(home);
        assertEquals(WalletGetMoneyActivity.class.getName(), withdraw.getComponent().getClassName());
        // The withdraw screen receives the init answer as a Serializable InPacketwithDrawInitBody,
        // stored under that class's simple name.
        InPacketwithDrawInitBody init = (InPacketwithDrawInitBody) withdraw.getSerializableExtra(InPacketwithDrawInitBody.class.getSimpleName());
        assertEquals("5000", init.getAcctBalance());

        HomeRun.press(home.findViewById(R.id.ll_module_quicksearch));
        Intent billsOpened = HomeRun.nextStarted(home);
        assertEquals(WalletBillActivity.class.getName(), billsOpened.getComponent().getClassName());
        // the bill list shows the first page; scrolled to its end and pulled up, it loads the next
        WalletBillActivity billScreen = Robolectric.buildActivity(WalletBillActivity.class, billsOpened).setup().get();
        HomeRun.idle(5);
        android.widget.ListView bills = (android.widget.ListView) billScreen.findViewById(R.id.clv_wallet_bill_value);
        // The first load must show exactly one page of 10. Selecting position 9 scrolls to the
        // last row, so the following pull-up counts as reaching the end and fetches the eleventh
        // bill.
        assertEquals(10, bills.getAdapter().getCount());
        bills.setSelection(9);
        HomeRun.idle(1);
        HomeRun.pullUp(billScreen.findViewById(R.id.refresh_view));
        HomeRun.idle(5);
        assertEquals(11, bills.getAdapter().getCount());
        // Certification is set on the server's member and the member logs in again. The app's
        // login state then carries certStatus "1" before quick collection is pressed a second
        // time.
        ServerState.Member again = server.state().member("13800000036");
        again.certStatus = "1";
        HomeRun.logIn(server, "13800000036");
        HomeRun.press(home.findViewById(R.id.ll_module_quickrec));
        assertEquals(QuickCollectionActivity.class.getName(), HomeRun.nextStarted(home).getComponent().getClassName());
    }
}
