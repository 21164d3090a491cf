/*
 * Exercises the module-two home screen end to end against the shared test server that HomeTestBase
 * provides. Each test first seeds the server state (members, cards, adverts, shops, config
 * values), logs in through HomeRun and opens AbsContentActivityModuleTwo. It then works the
 * sliding menu, the bottom tabs and the fragments that BankApp registers. Results are read from
 * four places: the Intents the screen starts, the fragments looked up by simple class name, the
 * account state in ServiceLocator, and the list of calls the server recorded. The private menu
 * helper is the only way the tests reach the sliding menu.
 */
package com.gallatix.bank.module.mainpage_module2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.global.BankApp;
import com.gallatix.bank.global.session.ServiceLocator;
import com.gallatix.bank.module.mainpage.HomeRun;
import com.gallatix.bank.module.mainpage.HomeTestBase;
import com.gallatix.bank.module.user.UserGetMoneyCardNewActivity;
import com.gallatix.bank.module.user.UserLoginActivity;
import com.gallatix.bank.module.user.UserMessageCenter_NewActivity;
import com.gallatix.bank.module.wallet.WalletPaymentActivity;
import com.gallatix.server.ServerState;

import com.gallatix.bank.entity.baiduMap.MapEntity;
import com.gallatix.bank.module.baidumap.MapActivity;
import org.junit.Test;

/** Home variant module_two (started by the host after the launcher's start): tabs and sliding menu. */
public class ModuleTwoHomeTest extends HomeTestBase {

    /**
     * Presses the title bar's left button only while the menu is closed, then asserts that it
     * shows. A call therefore works whether or not an earlier entry left the menu open, which is
     * what lets one test open two entries in a row. After one idle step it clicks the row of the
     * menu list whose text is entry.
     */
    private void menu(AbsContentActivityModuleTwo home, String entry) {
        if (!home.slidingMenu.isMenuShowing())
            HomeRun.press(home.findViewById(R.id.titlebartwo).findViewById(R.id.btn_left_two));
        assertTrue(home.slidingMenu.isMenuShowing());
        HomeRun.idle(1);
        ListView list = (ListView) home.slidingMenu.findViewById(R.id.slidingmenu_body);
        HomeRun.click(list, entry);
    }

    @Test
    public void browseWithTabsAndSlidingMenu() {
        // The real name is changed on the server's member after logIn but before home(). The
        // assertion below expects the login info to carry the changed value.
        ServerState.Member m = HomeRun.logIn(server, "13800000021");
        m.realName = "李四";
        server.state().oemConfig.put("navigationPageTitle", "生活服务");
        server.state().adverts.add(com.gallatix.server.Json.obj("imageUrl", server.url() + "/files/ad1.png", "contentUrl", server.url() + "/files/ad1.html"));
        AbsContentActivityModuleTwo home = HomeRun.home(AbsContentActivityModuleTwo.class);
        assertEquals("李四", ServiceLocator.getAccountState().getLoginInfo().getRealName());

        // the menu switches to the function grid and closes itself
        menu(home, server.state().oemConfig.get("navigationPageTitle").toString());
        // The entry is looked up by whatever text the config holds under navigationPageTitle, so
        // the test follows the configured label. Choosing it must both close the menu and switch
        // to tab 2.
        assertFalse(home.slidingMenu.isMenuShowing());
        MainPageActivity_Two_DDF ddf = (MainPageActivity_Two_DDF) BankApp.getInstance()
                .getFragment(MainPageActivity_Two_DDF.class.getSimpleName());
        assertEquals(2, home.currentTab);
        // The banner and grid come from the fragment's own view, and the bottom bar is taken as
        // the parent of the first bottom button. This checks that both still fit beside the bar
        // once an advert exists.
        com.gallatix.bank.module.mainpage.MainPageActivityTest.bannerAndGridHaveRoom(ddf.getView().findViewById(R.id.page_ddf_advantview),
                ddf.gridView, (View) home.findViewById(R.id.mainpage_bottom_btn1).getParent());
        // tile finds the grid position whose label matches, and tap clicks it. The shopping tile
        // must start WalletPaymentActivity.
        HomeRun.tap(ddf.gridView, HomeRun.tile(ddf.gridView, "我要购物"));
        assertEquals(WalletPaymentActivity.class.getName(), HomeRun.nextStarted(home).getComponent().getClassName());
    }

    @Test
    public void walletAndMoreTabs() {
        // The member is built with addMember rather than logged in straight away. This puts the
        // card and the limit application on the server before logIn, so the wallet's first load
        // sees them.
        ServerState.Member m = server.state().addMember("13800000022", "135790");
        ServerState.BankCard card = new ServerState.BankCard();
        card.cardNo = "6222020200000000022";
        m.bankCards.add(card);
        // one credit-limit raise applied for (as the limit transactions keep it)
        m.extra.put("limitApplies", new java.util.ArrayList<Object>(java.util.Collections.singletonList(
                com.gallatix.server.Json.obj("limitType", "1"))));
        HomeRun.logIn(server, "13800000022");
        AbsContentActivityModuleTwo home = HomeRun.home(AbsContentActivityModuleTwo.class);
        menu(home, "钱包");
        assertEquals(3, home.currentTab);
        MainPageActivity_Two_Wallet wallet = (MainPageActivity_Two_Wallet) BankApp.getInstance()
                .getFragment(MainPageActivity_Two_Wallet.class.getSimpleName());
        // the wallet menu counts the member's bank cards as the server keeps them
        String shown = HomeRun.texts(wallet.getView());
        // The one card added above must show as a count of one. Likewise the single limitApplies
        // entry must appear as one item in the credit section below.
        assertTrue(shown, shown.contains("1张"));
        String credit = HomeRun.texts(wallet.getView().findViewById(R.id.module_page_wallet_credit));
        assertTrue(credit, credit.contains("1笔"));

        // Bottom button 4 switches to the More fragment. The two idle steps let it become visible
        // before isVisible is checked.
        HomeRun.press(home.findViewById(R.id.mainpage_bottom_btn4));
        HomeRun.idle(2);
        MainPageActivity_Two_More more = (MainPageActivity_Two_More) BankApp.getInstance()
                .getFragment(MainPageActivity_Two_More.class.getSimpleName());
        assertTrue(more.isVisible());
        HomeRun.press(more.getView().findViewById(R.id.module_page_more_version_information));
        HomeRun.idle(5);
        // The version-information row must lead to an apkUpgrade call within five idle steps.
        assertTrue(server.calls().contains("apkUpgrade"));

        // Logging out must start the login screen with the boolean extra "login page not show
        // lockpage" set to true, and must leave the account state logged out.
        HomeRun.press(more.getView().findViewById(R.id.bt_module_page_more_loginout));
        Intent login = HomeRun.nextStarted(home);
        assertEquals(UserLoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue(login.getBooleanExtra("login page not show lockpage", false));
        assertFalse(ServiceLocator.getAccountState().isLoggedIn());
    }

    @Test
    public void payCodeAndMessageBoxFromTheMenu() {
        HomeRun.logIn(server, "13800000023");
        AbsContentActivityModuleTwo home = HomeRun.home(AbsContentActivityModuleTwo.class);
        // The pay-code entry and the message-box entry are each reached through menu(), which
        // reopens the menu only when it is closed.
        menu(home, "支付码");
        assertEquals(UserGetMoneyCardNewActivity.class.getName(), HomeRun.nextStarted(home).getComponent().getClassName());
        menu(home, "消息盒子");
        assertEquals(UserMessageCenter_NewActivity.class.getName(), HomeRun.nextStarted(home).getComponent().getClassName());
    }

    @Test
    public void nearbyShopsFromTheMenu() {
        // The shop is seeded under its own mobile, and its position is close to the one given to
        // locateAt. The nearby search must therefore list it as the first overlay.
        HomeRun.shop(server, "13900000024", "小李便利店", "121.4750:31.2300");
        HomeRun.logIn(server, "13800000024");
        AbsContentActivityModuleTwo home = HomeRun.home(AbsContentActivityModuleTwo.class);
        HomeRun.locateAt("31.2304,121.4737", "上海市,上海市,黄浦区,南京东路1号");
        menu(home, "附近");
        Intent map = HomeRun.nextStarted(home);
        assertEquals(MapActivity.class.getName(), map.getComponent().getClassName());
        // The map screen receives its shops as a Serializable MapEntity stored under
        // MapActivity.ENTITY_EXTRA.
        MapEntity shops = (MapEntity) map.getSerializableExtra(MapActivity.ENTITY_EXTRA);
        assertEquals("小李便利店", shops.getOverlayDetiles().get(0).getTitle());
    }

    @Test
    public void avatarPhotoIsUploaded() {
        ServerState.Member m = HomeRun.logIn(server, "13800000025");
        AbsContentActivityModuleTwo home = HomeRun.home(AbsContentActivityModuleTwo.class);
        // cropPhoto must lead to an uploadImage call. The head URL the server then stores must be
        // non-empty and equal to the one in the app's login info.
        HomeRun.cropPhoto(home);
        assertTrue(server.calls().contains("uploadImage"));
        assertTrue(m.userHeadUrl.length() > 0);
        assertEquals(m.userHeadUrl, ServiceLocator.getAccountState().getLoginInfo().getUserHeadUrl());
    }
}
