/*
 * Drives the shop screens under Robolectric on a 360×640 dp xhdpi screen, starting from the entry
 * points a user reaches, and checks both what the views show and what the server replacement holds
 * afterwards. Each test first plants state in server.state() through the helpers (shop, card,
 * order, authorise). It then taps, types and picks through StoreRun and finally asserts on the
 * member kept in the me field. Server answers can still be on their way after a tap, so results
 * are awaited with StoreRun.waitFor, or the test idles a fixed count when nothing is expected to
 * change. setUp gets the server for each test, and settle drains late answers and clears the
 * position properties before the next test.
 */
package com.gallatix.bank.module.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.module.baidumap.BaiduMapActivity;
import com.gallatix.bank.module.mainpage.HomeRun;
import com.gallatix.bank.module.mainpage.MainPageActivity;
import com.gallatix.bank.module.paycheckout.MposPayActivity;
import com.gallatix.bank.module.paycheckout.ReaderRun;
import com.gallatix.bank.module.wallet.WalletGatheringActivity;
import com.gallatix.bank.utils.mpos.MposDeviceRegistry;
import com.gallatix.bank.widget.view.DownChoceView;
import com.gallatix.server.BankServer;
import com.gallatix.server.ServerState;

import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/**
 * The shop jobs (part P4) run from where the program opens them (the home page's tiles, My shop's
 * header and menu rows) against the server replacement, through the views the user sees.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StoreJobsTest {

    /**
     * The server the current test talks to, reassigned in setUp before every test; all helpers
     * below write their members, cards and orders into its state().
     */
    private BankServer server;
    /**
     * The member whose server-side record the assertions read; every test that asserts on it sets
     * it first, directly or through myShop(), shop(), login() or authorise().
     */
    private ServerState.Member me;

    @Before
    public void setUp() {
        // Runs before each test, so the field always refers to the server StoreRun.startServer
        // hands back for this test.
        server = StoreRun.startServer();
    }

    /** Lets answers still on their way reach the screens of this test, not the next one's. */
    @After
    public void settle() {
        StoreRun.idle(20);
        // These two properties hold a phone position and address; clearing them keeps a position
        // set by one test from carrying into the next.
        System.clearProperty("baidu.location");
        System.clearProperty("baidu.address");
    }

    /**
     * Calls BankServer.shared() once before any test of the class, ahead of the per-test
     * startServer in setUp.
     */
    @BeforeClass
    public static void serverFirst() {
        BankServer.shared();
    }

    /**
     * Adds an order from payer to StoreRun.MOBILE's shop for fen hundredths of a yuan (1000 is
     * shown as 10.00), then overrides its status ("1" shows as 已付款 and "0" as 未付款 in the rows
     * below) and its creation time, a yyyyMMddHHmmss string that the list's time sorts compare.
     */
    private ServerState.Order order(String payer, long fen, String status, String time) {
        ServerState.Order o = server.state().addOrder(payer, StoreRun.MOBILE, null, fen, "零手续费收款");
        o.status = status;
        o.createTime = time;
        return o;
    }

    /** A bank card of the member as the server holds it. */
    private static ServerState.BankCard card(ServerState.Member m, String seq, String no, String holder, String bankNo,
            String bankName) {
        // The card is built outside the server and appended to the member's list, and the same
        // object is returned, so a test can later watch its fields, such as use, change after a
        // tap.
        ServerState.BankCard c = new ServerState.BankCard();
        c.cardSeq = seq;
        c.cardNo = no;
        c.cardHolder = holder;
        c.bankNo = bankNo;
        c.bankName = bankName;
        m.bankCards.add(c);
        return c;
    }

    /** A certified member with an open shop and one listed goods, as the add-goods job leaves it. */
    private ServerState.Member shop(String mobile) {
        // Reuses the member if the mobile is already registered and otherwise registers it with
        // StoreRun.PASSWORD, so a second call for one mobile works on the existing member.
        ServerState.Member m = server.state().member(mobile) != null ? server.state().member(mobile)
                : server.state().addMember(mobile, StoreRun.PASSWORD);
        m.certStatus = "1";
        // ifHaveStore "0" is the open-shop state: openShop sets it to "1" for a shop not yet open
        // and waits for the server to turn it back to "0".
        m.ifHaveStore = "0";
        // The shop id is derived from the mobile, "S" followed by the number; openShop removes it
        // and expects opening to assign one.
        m.extra.put("shopId", "S" + mobile);
        m.extra.put("shopName", "老王水果");
        // Lists one goods priced "0.00"; addGoodsFromMyShopsMenu removes the stored goods again so
        // that only its own save can satisfy its wait.
        StoreRun.goods(m, "0.00");
        return m;
    }

    /** My shop, opened by its home tile, for the member of shop(). */
    private MyStoreHomeActivity myShop() {
        // me is set before the screen opens, so assertions read the same member the screen loads.
        me = shop(StoreRun.MOBILE);
        return (MyStoreHomeActivity) StoreRun.fromHomeTile(server, "我的银铺");
    }

    /** Taps the row of My shop's menu and builds the screen it starts. */
    private static Activity menuRow(MyStoreHomeActivity shop, String row) {
        StoreRun.tapRow(shop, R.id.lv_mystore_menu, row);
        // Only the next started intent is taken; a row that starts nothing fails here with the
        // row's text in the message, not later on a null intent.
        Intent started = StoreRun.nextStarted(shop);
        assertNotNull(row + " started nothing", started);
        return StoreRun.open(started);
    }

    /**
     * True once the screen reports isFinishing within StoreRun.waitFor; used after a save or a
     * back key to check that the screen closed itself.
     */
    private static boolean finishes(final Activity screen) {
        return StoreRun.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return screen.isFinishing();
            }
        });
    }

    /**
     * Reads the name in the header, taps the header to open its popup, picks the change-name entry
     * and saves a new name from the title bar; it only counts as set when the name screen finishes
     * and the server's member holds the new name.
     */
    @Test
    public void setTheShopNameFromTheShopHeader() {
        MyStoreHomeActivity shop = myShop();
        assertEquals("老王水果", ((TextView) StoreRun.seen(shop.findViewById(R.id.shop_name))).getText().toString());
        StoreRun.tap(shop.findViewById(R.id.module_store_info_layout));
        StoreRun.tap(StoreRun.popup(shop), shop.getString(R.string.module_store_change_store_name));
        Intent started = StoreRun.nextStarted(shop);
        assertEquals(StoreNameActivity.class.getName(), started.getComponent().getClassName());
        StoreNameActivity screen = (StoreNameActivity) StoreRun.open(started);
        StoreRun.type(screen.findViewById(R.id.et_module_store_mystore_input_storename), "老王鲜果");
        StoreRun.tap(screen.mTitleBar.getRightBtn());

        assertTrue(finishes(screen));
        assertEquals("老王鲜果", me.extra.get("shopName"));
    }

    @Test
    public void anEmptyShopNameIsNotSent() {
        // me comes from login and not from shop(), so it has no shopName extra; any name found
        // afterwards could only come from this save.
        me = StoreRun.login(server);
        StoreNameActivity screen = StoreRun.open(StoreNameActivity.class);
        StoreRun.type(screen.findViewById(R.id.et_module_store_mystore_input_storename), "");
        // With nothing expected to change, the test idles a fixed count instead of waiting on a
        // condition, then checks that the screen stayed open and nothing was stored.
        screen.mTitleBar.getRightBtn().performClick();
        StoreRun.idle(10);
        assertFalse(screen.isFinishing());
        assertNull(me.extra.get("shopName"));
    }

    /**
     * Picking the 百货 row must both close the type screen and store the type code in the member's
     * shopType extra.
     */
    @Test
    public void setTheShopTypeFromMyShopsMenu() {
        Activity screen = menuRow(myShop(), "商户类型");
        StoreRun.tapRow(screen, R.id.store_change_type_list, "百货");

        assertTrue(finishes(screen));
        assertEquals("1020", me.extra.get("shopType"));
    }

    /**
     * The phone's position comes from the program's location service, which the host runs as the app starts it: the home
     * page's Me tab shows the address found there, My shop's menu opens the map at that position, and the address sent
     * from the map shows in My shop's header when the user is back.
     */
    @Test
    public void setTheShopAddressOnTheMapFromMyShopsMenu() {
        // The member gets its shop before the login, and login is called only for its effect; me
        // stays the member that shop() returned.
        me = shop(StoreRun.MOBILE);
        StoreRun.login(server);
        // The position is a "lat,lng" pair and the address is comma-separated parts: the Me tab
        // shows the parts joined without commas after "当前位置 : ", and the map later sends the
        // position back as "22.54:113.95" in shopCoord.
        HomeRun.locateAt("22.54,113.95", "广东省,深圳市,南山区,科技园路1号");
        MainPageActivity home = HomeRun.home(MainPageActivity.class);
        // The first bottom button shows the tab whose address line is asserted next.
        StoreRun.tap(home.findViewById(R.id.mainpage_bottom_btn1));
        assertEquals("当前位置 : 广东省深圳市南山区科技园路1号",
                ((TextView) StoreRun.seen(home.findViewById(R.id.module_page_wallet_store_addr_messege))).getText().toString());

        // The shop screen is built from the intent the home page yields for 我的银铺 and kept as a
        // controller, so it can be paused and stopped while the map is in front and restarted and
        // resumed later like a real return.
        ActivityController<MyStoreHomeActivity> shop = Robolectric.buildActivity(MyStoreHomeActivity.class,
                HomeRun.openFunction(home, "我的银铺")).setup();
        StoreRun.idle(10);
        final BaiduMapActivity map = (BaiduMapActivity) menuRow(shop.get(), "选择定位");
        // The shop is paused and stopped as if the map covered it.
        shop.pause().stop();
        // The map's area line is awaited until it shows the province, city and district parts
        // joined without the street, i.e. "广东省,深圳市,南山区,科技园路1号" becomes "广东省深圳市南山区".
        assertTrue(StoreRun.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return "广东省深圳市南山区".equals(((TextView) map.findViewById(R.id.tv_module_store_swith_where)).getText().toString());
            }
        }));
        StoreRun.seen(map.findViewById(R.id.tv_module_store_swith_where));
        // Sending from the title bar stores the full joined address, the coordinates with a colon,
        // and the district part alone as shopZone.
        StoreRun.tap(map.mTitleBar.getRightBtn());

        assertTrue(finishes(map));
        assertEquals("广东省深圳市南山区科技园路1号", me.extra.get("shopAddress"));
        assertEquals("22.54:113.95", me.extra.get("shopCoord"));
        assertEquals("南山区", me.extra.get("shopZone"));
        // Restarting and resuming lets the shop reload; the same address view now shows the sent
        // address after 店铺地址： instead of the Me tab's 当前位置 prefix.
        shop.restart().resume();
        StoreRun.idle(10);
        assertEquals("店铺地址：广东省深圳市南山区科技园路1号", ((TextView) StoreRun.seen(
                shop.get().findViewById(R.id.module_page_wallet_store_addr_messege))).getText().toString());
    }

    /**
     * A member with everything a shop needs taps the title bar's right button and confirms the
     * dialog's left button; the wait ends when the server marks the shop open, ifHaveStore "0",
     * and a shop id must then exist.
     */
    @Test
    public void openShop() {
        // A certified member with a card, an address, goods, a name and a type, whose shop is not open yet.
        me = shop(StoreRun.MOBILE);
        me.ifHaveStore = "1";
        // shop() gave the member a shop id; removing it means the final assertion can only pass if
        // opening the shop assigns one.
        me.extra.remove("shopId");
        me.extra.put("shopAddress", "北京市东城区");
        me.extra.put("shopType", "1010");
        card(me, "C1", "6222020200112233445", "王小明", "102", "工商银行");
        MyStoreHomeActivity screen = (MyStoreHomeActivity) StoreRun.fromHomeTile(server, "我的银铺");
        StoreRun.tap(screen.mTitleBar.getRightBtn());
        StoreRun.tap(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm_left));

        assertTrue(StoreRun.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return "0".equals(me.ifHaveStore);
            }
        }));
        assertNotNull(me.extra.get("shopId"));
    }

    /** My shop with four orders of another member: 10.00 paid, 25.00 unpaid, 18.00 paid, 5.00 unpaid, a minute apart. */
    private MyStoreHomeActivity myShopWithOrders() {
        // The payer is registered as a member of its own before the orders name it.
        server.state().addMember("13900000001", "135790");
        me = shop(StoreRun.MOBILE);
        // Amounts 1000, 2500, 1800 and 500 fen give the rows 10.00, 25.00, 18.00 and 5.00; the
        // times are one minute apart in the order added, so oldest-first order is the order of
        // these lines.
        order("13900000001", 1000, "1", "20261201103000");
        order("13900000001", 2500, "0", "20261201103100");
        order("13900000001", 1800, "1", "20261201103200");
        order("13900000001", 500, "0", "20261201103300");
        MyStoreHomeActivity screen = (MyStoreHomeActivity) StoreRun.fromHomeTile(server, "我的银铺");
        // The four rows must show before any caller reads them.
        assertTrue(StoreRun.listShows(screen, R.id.lv_have_open_bill, 4));
        return screen;
    }

    /** The amount and paid state of each order row the user sees, in the list's order. */
    private static String rows(MyStoreHomeActivity screen) {
        // Only the list's child views are read, so only rows laid out on screen count.
        ListView list = (ListView) screen.findViewById(R.id.lv_have_open_bill);
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = StoreRun.seen(list.getChildAt(i));
            // Each row is its amount text followed directly by its state text, rows separated by
            // one space, e.g. "10.00元已付款 25.00元未付款".
            shown.append(i == 0 ? "" : " ").append(((TextView) row.findViewById(R.id.tv_store_have_open_bill_money)).getText())
                    .append(((TextView) row.findViewById(R.id.tv_store_have_open_bill_state)).getText());
        }
        return shown.toString();
    }

    /** Picks the choice of one of the orders list's drop-downs, as the user does. */
    private static void pick(MyStoreHomeActivity screen, int dropDown, String choice) {
        // Opens the drop-down, taps the choice in its popup, and idles so the filtered or
        // re-sorted list is laid out before rows() reads it.
        StoreRun.tap(screen.findViewById(dropDown));
        StoreRun.tap(StoreRun.popup(screen), choice);
        StoreRun.idle(10);
    }

    @Test
    public void myShopShowsTheRecentOrdersAndBillsAMember() {
        MyStoreHomeActivity screen = myShopWithOrders();
        // 按时间排序 (oldest first), and the list has the room for several whole rows
        assertEquals("10.00元已付款 25.00元未付款 18.00元已付款 5.00元未付款", rows(screen));
        ListView list = (ListView) screen.findViewById(R.id.lv_have_open_bill);
        // Index 2 is the third row; its bottom inside the list's height shows three whole rows
        // fit, and the message gives the height if they do not.
        assertTrue("the orders list is " + list.getHeight() + " px high", list.getChildAt(2).getBottom() <= list.getHeight());
        StoreRun.seen(screen.findViewById(R.id.down1));
        // the filters show their choice only; the 手动输入 box waits for 清空
        for (int down : new int[] {R.id.down1, R.id.down2, R.id.down3}) {
            assertFalse(screen.findViewById(down).findViewById(R.id.sys_down_choce_edit).isShown());
        }
        // Totals over the four orders: a count of 4 and a sum of 10.00 + 25.00 + 18.00 + 5.00 =
        // 58.00; the fourth value, 28.00, equals the paid ones, 10.00 + 18.00.
        assertEquals("4", ((TextView) StoreRun.seen(screen.findViewById(R.id.tv_module_pay_for_person_money_value1))).getText().toString());
        assertEquals("58.00", ((TextView) screen.findViewById(R.id.tv_module_pay_for_person_money_value3)).getText().toString());
        assertEquals("28.00", ((TextView) screen.findViewById(R.id.tv_module_pay_for_person_money_value4)).getText().toString());

        // Tapping the right part of the shop information area must start the wallet gathering
        // screen; only the started intent's class is checked.
        StoreRun.tap(screen.findViewById(R.id.module_page_me_store_information_right_layout));
        assertEquals(WalletGatheringActivity.class.getName(), StoreRun.nextStarted(screen).getComponent().getClassName());
    }

    @Test
    public void myShopsOrdersAreListedByPaidStateAndSortedByAmountOrTime() {
        MyStoreHomeActivity screen = myShopWithOrders();
        // The paid-state filter keeps the time order: 已支付 leaves the two "1" orders and 未支付 the
        // two "0" ones.
        pick(screen, R.id.down2, "已支付");
        assertEquals("10.00元已付款 18.00元已付款", rows(screen));
        pick(screen, R.id.down2, "未支付");
        assertEquals("25.00元未付款 5.00元未付款", rows(screen));
        // 全部 brings all rows back before more orders are added, so the sorts below see every
        // recent order.
        pick(screen, R.id.down2, "全部");
        // older orders: 11.00 .. 16.00 make ten recent ones with the four above; 99.00 and 1.00 are older still
        order("13900000001", 9900, "0", "20261130090000");
        order("13900000001", 100, "0", "20261130090100");
        // Six orders from 11.00 to 16.00 created seconds apart early on the same day as the first
        // four, so before them; appending the digit 0 to 5 keeps each time 14 characters long.
        for (int i = 0; i < 6; i++) order("13900000001", 1100 + 100 * i, "0", "2026120109000" + i);
        // Each pair is a sort and the first two rows it must give: oldest first starts 11.00,
        // 12.00; amount ascending 5.00, 10.00; newest first 5.00 (one minute after 18.00), then
        // 18.00; amount descending 25.00, 18.00.
        String[][] sorts = {{"按时间排序", "11.00元未付款 12.00元未付款"}, {"按金额排序", "5.00元未付款 10.00元已付款"},
                {"按时间倒序", "5.00元未付款 18.00元已付款"}, {"按金额倒序", "25.00元未付款 18.00元已付款"}};
        for (String[] sort : sorts) {
            pick(screen, R.id.down3, sort[0]);
            // Only a prefix is compared, because rows() reads the laid-out children, which can be
            // fewer than ten.
            assertTrue(sort[0] + ": " + rows(screen), rows(screen).startsWith(sort[1]));
            // Sorting leaves the totals alone: ten orders, and 58.00 + 11.00 + 12.00 + 13.00 +
            // 14.00 + 15.00 + 16.00 = 139.00.
            assertEquals(sort[0], "10", ((TextView) screen.findViewById(R.id.tv_module_pay_for_person_money_value1)).getText().toString());
            assertEquals(sort[0], "139.00", ((TextView) screen.findViewById(R.id.tv_module_pay_for_person_money_value3)).getText().toString());
        }
    }

    /** The add-card screen, opened by the add-card row of the settlement cards in My shop's menu. */
    private StoreAddBankCardActivity addCardScreen() {
        Activity cards = menuRow(myShop(), "设置结算卡");
        // The add-card row is found by its text anywhere in the cards screen's window, and the
        // screen it starts is built directly from the started intent.
        StoreRun.tap(cards.getWindow().getDecorView(), cards.getString(R.string.string_StoreBankCardAdapter_tip01));
        return (StoreAddBankCardActivity) StoreRun.open(StoreRun.nextStarted(cards));
    }

    /**
     * Types the holder's name, picks the first bank and a branch of it in the branch chooser (built with the intent
     * the form sends), and saves the card; answers the bank.
     */
    private static String nameBankAndSave(StoreAddBankCardActivity screen) {
        StoreRun.type(screen.findViewById(R.id.bankcard_name), "王小明");
        StoreRun.tap(screen.findViewById(R.id.iv_module_add_deposit_card_title_even));
        ListView banks = (ListView) StoreRun.popup(screen).findViewById(R.id.pop_list_view);
        // The item view for position 0 is built from the popup list's adapter; the bank name it
        // fills into the form is read back and returned.
        banks.performItemClick(banks.getAdapter().getView(0, null, banks), 0, 0);
        String bank = ((TextView) StoreRun.seen(screen.findViewById(R.id.et_bank_name))).getText().toString();

        StoreRun.tap(screen.findViewById(R.id.to_choose_openbank));
        // The branch chooser is started for a result, and the request intent is kept so the
        // chooser's answer can later be delivered against it.
        Intent choose = shadowOf(screen).getNextStartedActivityForResult().intent;
        StoreChoseOpenBankActivity chooser = (StoreChoseOpenBankActivity) StoreRun.open(choose);
        StoreRun.tap(chooser.findViewById(R.id.province));
        StoreRun.tap(StoreRun.popup(chooser), "广东省");
        // Picking the province moves the city drop-down to 广州市 by itself, and the branch search
        // relies on that city.
        assertEquals("广州市", ((DownChoceView) StoreRun.seen(chooser.findViewById(R.id.city))).getConntent());
        StoreRun.tap(chooser.findViewById(R.id.bt_toselect));
        // The search must list three branches, and one of them is then tapped by its text.
        assertTrue(StoreRun.listShows(chooser, R.id.list, 3));
        StoreRun.tapRow(chooser, R.id.list, "工商银行第一支行");
        // The two screens are built separately, so the chooser's result intent is handed to the
        // form with receiveResult as a RESULT_OK answer to the kept request; the form must then
        // show the picked branch.
        shadowOf(screen).receiveResult(choose, Activity.RESULT_OK, shadowOf(chooser).getResultIntent());
        assertEquals("工商银行第一支行", ((TextView) StoreRun.seen(screen.findViewById(R.id.open_bank))).getText().toString());
        // Save is tapped last, and callers then wait for the card to appear on the server.
        StoreRun.tap(screen.findViewById(R.id.bt_module_store_add_cards_save));
        return bank;
    }

    @Test
    public void addADebitCardFromTheSettlementCards() {
        StoreAddBankCardActivity screen = addCardScreen();
        StoreRun.type(screen.findViewById(R.id.bankcard_number), "6222020200112233445");
        String bank = nameBankAndSave(screen);

        // The card is awaited on the server before its number and the bank returned by
        // nameBankAndSave are compared.
        assertTrue(StoreRun.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return me.bankCards.size() == 1;
            }
        }));
        assertEquals("6222020200112233445", me.bankCards.get(0).cardNo);
        assertEquals(bank, me.bankCards.get(0).bankName);

        // A freshly opened history screen must list the one saved card.
        StoreBankCardHistoryActivity history = StoreRun.open(StoreBankCardHistoryActivity.class);
        assertTrue(StoreRun.listShows(history, R.id.list, 1));
    }

    /**
     * The add-card screen's 刷卡 lets the user pick a reader among the Bluetooth ones (the AnFu head reader,
     * AnF_BH01, paired with the phone); the card it reads is filled in and added, and the picked reader is bound.
     */
    @Test
    public void addADebitCardReadWithThePickedReader() {
        // These properties carry the reader's values for this test; the finally block clears them
        // even when an assertion fails.
        System.setProperty("mpos.ksn", "8800010000000031");
        System.setProperty("mpos.card.pan", "6222021234567890");
        System.setProperty("mpos.card.expiry", "2912");
        // Pairs a Bluetooth device by address and name; the returned device is the one picked on
        // the reader screen.
        BluetoothDevice paired = ReaderRun.pair("00:11:22:33:44:77", "AF-0031");
        try {
            StoreAddBankCardActivity screen = addCardScreen();
            // The title bar's right button opens a dialog of reader types; the Bluetooth switch
            // lists devices, and the row is tapped by its model text.
            StoreRun.tap(screen.mTitleBar.getRightBtn());
            android.app.Dialog types = ShadowDialog.getLatestDialog();
            StoreRun.tap(types.findViewById(R.id.bluetooeth_switch));
            StoreRun.tapRow((ListView) types.findViewById(R.id.alertview_list), "蓝牙设备：AnF_BH01");

            // The reader screen is started for a result and built as a controller, so it can be
            // torn down once it finishes.
            ShadowActivity.IntentForResult toReader = shadowOf(screen).getNextStartedActivityForResult();
            assertEquals(MposPayActivity.class.getName(), toReader.intent.getComponent().getClassName());
            ActivityController<MposPayActivity> reading = Robolectric.buildActivity(MposPayActivity.class, toReader.intent).setup();
            final MposPayActivity reader = reading.get();
            ReaderRun.pick(paired, true);
            assertTrue(StoreRun.waitFor(new Callable<Boolean>() {
                public Boolean call() {
                    return reader.isFinishing();
                }
            }));
            // The reader's own result code and intent are delivered back to the form as the answer
            // to its request.
            shadowOf(screen).receiveResult(toReader.intent, shadowOf(reader).getResultCode(), shadowOf(reader).getResultIntent());
            // Pausing, stopping and destroying the reader keeps it from outliving this test.
            reading.pause().stop().destroy();
            // The read number must be in the form before the rest of it is filled the usual way.
            assertEquals("6222021234567890", ((EditText) StoreRun.seen(screen.findViewById(R.id.bankcard_number))).getText().toString());
            nameBankAndSave(screen);

            assertTrue(StoreRun.waitFor(new Callable<Boolean>() {
                public Boolean call() {
                    return me.bankCards.size() == 1;
                }
            }));
            assertEquals("6222021234567890", me.bankCards.get(0).cardNo);
            // The picked reader is bound as the member's first device, with the model named in the
            // picker row.
            assertEquals("AnF_BH01", me.devices.get(0).deviceModel);
        } finally {
            // Sets the registry's static default index to 1 and clears the three properties,
            // whether or not the test passed.
            MposDeviceRegistry.defaultDeviceIndex = 1;
            for (String k : new String[] {"mpos.ksn", "mpos.card.pan", "mpos.card.expiry"}) System.clearProperty(k);
        }
    }

    /**
     * The number already belongs to the member, so saving it again must leave one card and keep
     * the form open; the fields are set directly instead of through the pickers.
     */
    @Test
    public void aCardBoundTwiceIsRefused() {
        me = StoreRun.login(server);
        card(me, "C1", "6222020200112233445", "王小明", "102", "工商银行");
        StoreAddBankCardActivity screen = StoreRun.open(StoreAddBankCardActivity.class);
        ((EditText) screen.findViewById(R.id.bankcard_number)).setText("6222020200112233445");
        ((EditText) screen.findViewById(R.id.bankcard_name)).setText("王小明");
        ((TextView) screen.findViewById(R.id.et_bank_name)).setText("工商银行");
        // The bank code is given as the bank name view's tag, alongside the bank name text.
        screen.findViewById(R.id.et_bank_name).setTag("102");
        ((TextView) screen.findViewById(R.id.open_bank)).setText("工商银行北京东城支行");
        screen.findViewById(R.id.bt_module_store_add_cards_save).performClick();
        // A fixed idle, since the expected outcome is that nothing changes.
        StoreRun.idle(20);
        assertEquals(1, me.bankCards.size());
        assertFalse(screen.isFinishing());
    }

    /**
     * A back key-down is sent straight to onKeyDown, and the screen must finish itself.
     */
    @Test
    public void backLeavesTheAddCardScreen() {
        me = StoreRun.login(server);
        StoreAddBankCardActivity screen = StoreRun.open(StoreAddBankCardActivity.class);
        screen.onKeyDown(android.view.KeyEvent.KEYCODE_BACK,
                new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
        assertTrue(finishes(screen));
    }

    /**
     * The credit-card form gets card_type "02" through its intent; the stored card's type is "2",
     * and the form's static fields hold the added card's sequence and an owner type of "1".
     */
    @Test
    public void addCreditCard() {
        me = server.state().addMember(StoreRun.MOBILE, StoreRun.PASSWORD);
        me.realName = "王小明";
        me.certStatus = "1";
        StoreRun.login(server);
        StoreAddCreditCardActivity screen = StoreRun.open(StoreAddCreditCardActivity.class,
                new Intent().putExtra("card_type", "02"));
        StoreRun.type(screen.findViewById(R.id.bankcard_number), "6225880011223344");
        StoreRun.type(screen.findViewById(R.id.bankcard_name), "王小明");
        StoreRun.tap(screen.findViewById(R.id.iv_module_add_deposit_card_title_even));
        ListView banks = (ListView) StoreRun.popup(screen).findViewById(R.id.pop_list_view);
        banks.performItemClick(banks.getAdapter().getView(0, null, banks), 0, 0);
        StoreRun.tap(screen.findViewById(R.id.bt_module_store_add_cards_save));

        assertTrue(StoreRun.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return me.bankCards.size() == 1;
            }
        }));
        assertEquals("2", me.bankCards.get(0).cardType);
        // addedCardSeq is static, so it still holds the sequence from this test's save when read
        // here.
        assertEquals(me.bankCards.get(0).cardSeq, StoreAddCreditCardActivity.addedCardSeq);
        assertEquals("1", StoreAddCreditCardActivity.cardOwnerType);
    }

    /** The zero-fee collection screen, opened by its home tile. */
    private StoreZeroCommissionActivity zeroFee() {
        // Adds the function to the server's list so that the home page has a 零手续费 tile to open.
        server.state().functions.add(new ServerState.Function("02", "1030", "零手续费"));
        final StoreZeroCommissionActivity screen = (StoreZeroCommissionActivity) StoreRun.fromHomeTile(server, "零手续费");
        // The fee text is awaited rather than read at once; the helper returns only after it reads
        // 零手续费，T+1到账.
        assertTrue(StoreRun.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return "零手续费，T+1到账".equals(((TextView) screen.findViewById(R.id.procedure_fee)).getText().toString());
            }
        }));
        StoreRun.seen(screen.findViewById(R.id.procedure_fee));
        return screen;
    }

    @Test
    public void zeroFeeCollection() {
        me = shop(StoreRun.MOBILE);
        StoreZeroCommissionActivity screen = zeroFee();
        StoreRun.idle(10);
        keyIn(screen, "120");
        // T+1: the money arrives tomorrow
        String tomorrow = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date(System.currentTimeMillis() + 24L * 3600 * 1000));
        assertEquals("收款金额120元，预计" + tomorrow + "到账，确认收款吗？", ((TextView) StoreRun.seen(
                ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm_message))).getText().toString());
        // The right button confirms; the checkout screen then starts and the server holds the
        // order.
        StoreRun.tap(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm_right));

        Intent checkout = StoreRun.nextStarted(screen);
        assertEquals("com.gallatix.bank.module.paycheckout.CheckOutDispalyActivity", checkout.getComponent().getClassName());
        ServerState.Order o = server.state().orders.get(0);
        // 120 keyed in yuan is stored in fen: 120 × 100 = 12000.
        assertEquals(12000L, o.payAmount);
        // "60170" is the same code the history test gives the one order it expects to see listed.
        assertEquals("60170", o.transType);
    }

    @Test
    public void zeroFeeCollectionHistoryListsTodaysCollections() {
        server.state().addMember("13900000001", "135790");
        me = shop(StoreRun.MOBILE);
        card(me, "C1", "6222020200112233445", "王小明", "102", "工商银行");
        // Both orders are stamped with the current time in yyyyMMddHHmmss, so they count as
        // today's.
        String now = new java.text.SimpleDateFormat("yyyyMMddHHmmss").format(new java.util.Date());
        // Only this order carries the zero-fee transaction code; the second keeps its default, so
        // the history must show exactly one row.
        order("13900000001", 1000, "1", now).transType = "60170";
        order("13900000001", 2000, "1", now);
        Activity screen = StoreRun.next(zeroFee(), "查询");
        // The failure message includes the server's calls, to show what the screen asked for.
        assertTrue("calls " + server.calls(), StoreRun.listShows(screen, R.id.lv_wollet_history, 1));
        ListView today = StoreRun.list(screen, R.id.lv_wollet_history, 1);
        // the row shows the day of the collection, the detail the day the confirm dialog promised (T+1)
        java.text.SimpleDateFormat day = new java.text.SimpleDateFormat("yyyy-MM-dd");
        assertEquals(day.format(new java.util.Date()), ((TextView) StoreRun.seen(
                today.getChildAt(0).findViewById(R.id.tv_get_money_history_time))).getText().toString());
        StoreRun.tap(today.getChildAt(0));
        Activity page = StoreRun.open(StoreRun.nextStarted(screen));
        assertEquals(StoreZeroCommissionHistoryDetailActivity.class, page.getClass());
        assertEquals("交易成功", ((TextView) StoreRun.seen(page.findViewById(R.id.tv_get_money_history_detail_status))).getText().toString());
        // The next day is computed as now plus 24 hours, as in zeroFeeCollection.
        assertEquals(day.format(new java.util.Date(System.currentTimeMillis() + 24L * 3600 * 1000)),
                ((TextView) StoreRun.seen(page.findViewById(R.id.tv_get_money_history_detail_rectime))).getText().toString());
    }

    @Test
    public void deleteADebitCardFromMyBankCards() {
        me = server.state().addMember(StoreRun.MOBILE, StoreRun.PASSWORD);
        card(me, "C1", "6222020200112233445", "王小明", "102", "工商银行");
        Activity screen = StoreRun.fromMeTile(server, "银行卡管理");
        StoreRun.tap(screen.findViewById(R.id.rct_wallet_bill_have_pay));
        assertTrue(StoreRun.listShows(screen, R.id.lv_module_store_bank_cardNew, 1));
        ListView debits = StoreRun.list(screen, R.id.lv_module_store_bank_cardNew, 1);
        // A short idle lets the row lay out before it is seen and long-pressed.
        StoreRun.idle(2);
        StoreRun.seen(debits.getChildAt(0));
        // The long-press listener is called directly with the first row; tapping the popup's left
        // text must then leave the member with no cards.
        debits.getOnItemLongClickListener().onItemLongClick(debits, debits.getChildAt(0), 0, 0);
        StoreRun.tap(StoreRun.popup(screen).findViewById(R.id.left_text));

        assertTrue(StoreRun.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return me.bankCards.isEmpty();
            }
        }));
    }

    /** A credit card of the member and its authorisation screen, opened with the extras the card list sends. */
    private <T extends Activity> T authorise(Class<T> screen, String seq, String no, String holder, String type) {
        me = server.state().addMember(StoreRun.MOBILE, StoreRun.PASSWORD);
        // The card's bank code matches the orgNo the intent passes, its type is "2", and it has no
        // bank name.
        card(me, seq, no, holder, "308", null).cardType = "2";
        StoreRun.login(server);
        // The extras copy what the card list sends; with authType "2" the other-person screen
        // hides expiry and CVV2, as authenticateSomeoneElsesCreditCard checks.
        return StoreRun.open(screen, new Intent().putExtra("orgNo", "308").putExtra("cardSeq", seq).putExtra("cardNumber", no)
                .putExtra("cardName", holder).putExtra("cardType", type).putExtra("authType", "2"));
    }

    /** The credit-card row of the member's card list (the tab that quick collection opens), as the user sees it. */
    private View creditCardRow() {
        final StoreBankCardNewActivitySecond list = StoreRun.open(StoreBankCardNewActivitySecond.class,
                new Intent().putExtra("start_page", 2));
        final ListView cards = (ListView) list.findViewById(R.id.lv_module_store_second_card);
        // The adapter can be null until the list has its data, so the wait checks it before
        // counting two items.
        assertTrue(StoreRun.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // the card and the row that adds one
                return cards.getAdapter() != null && cards.getAdapter().getCount() == 2;
            }
        }));
        // The row is built from the adapter, so the test does not depend on the list's layout.
        return cards.getAdapter().getView(0, null, cards);
    }

    /** The member's own credit card, not yet authenticated: its row's button opens the own-card authentication. */
    @Test
    public void authenticateOwnCreditCard() {
        // Builds a certified, super-certified member with one credit card not yet authenticated,
        // takes its row's 去认证 button through the own-card form, the SMS code and the payment
        // password, and ends with the card authenticated and preferred.
        me = server.state().addMember(StoreRun.MOBILE, StoreRun.PASSWORD);
        me.realName = "王小明";
        me.certStatus = "1";
        // super-certified: the card list asks for the expiry and CVV2 too (authType "1")
        me.superCertStatus = "1";
        final ServerState.BankCard c = new ServerState.BankCard();
        c.cardSeq = "C7";
        c.cardNo = "6225880011223344";
        c.cardHolder = "王小明";
        c.bankNo = "308";
        c.bankName = "招商银行";
        c.cardType = "2";
        me.bankCards.add(c);
        StoreRun.login(server);
        TextView auth = (TextView) creditCardRow().findViewById(R.id.auth);
        assertEquals("去认证", auth.getText().toString());
        auth.performClick();
        // The row's context is the list screen, whose next started activity must be the own-card
        // form.
        Intent toSelf = shadowOf((Activity) auth.getContext()).getNextStartedActivity();
        assertEquals(StoreCreditCardAuthSelfActivity.class.getName(), toSelf.getComponent().getClassName());
        StoreCreditCardAuthSelfActivity self = StoreRun.open(StoreCreditCardAuthSelfActivity.class, toSelf);
        // notice takes the phone, notice1 the expiry and notice2 the CVV2, the last two being
        // asked for because of super certification.
        StoreRun.type(self.findViewById(R.id.notice), "13812345678");
        StoreRun.type(self.findViewById(R.id.notice1), "0828");
        StoreRun.type(self.findViewById(R.id.notice2), "123");
        StoreRun.tap(self.findViewById(R.id.bt_module_store_realnamme_attestation_save_upload));
        Intent open = StoreRun.nextStarted(self);
        assertEquals(StoreCreditCardAuthOpenActivity.class.getName(), open.getComponent().getClassName());

        StoreCreditCardAuthOpenActivity confirm = StoreRun.open(StoreCreditCardAuthOpenActivity.class, open);
        // Clearing lastCode first means the wait below ends only on a code sent by this tap.
        server.state().lastCode = null;
        confirm.findViewById(R.id.bt_module_register_node).performClick();
        assertTrue(StoreRun.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return server.state().lastCode != null;
            }
        }));
        StoreRun.idle(5);
        ((EditText) confirm.findViewById(R.id.et_module_user_register_notecode)).setText(server.state().lastCode);
        confirm.findViewById(R.id.submit).performClick();
        confirm.pdView.getEditText().setText(StoreRun.PASSWORD);
        // The password goes into the pad's edit text and the cancel key code is sent to the pad's
        // key handler, which is the step that leads to the result screen.
        confirm.pdView.onKey(android.inputmethodservice.Keyboard.KEYCODE_CANCEL, null);
        Intent result = StoreRun.nextStarted(confirm);
        assertEquals(StoreCreditCardAuthResultActivity.class.getName(), result.getComponent().getClassName());
        // The result screen receives the card's sequence, C7.
        assertEquals("C7", result.getStringExtra("cardSeq"));
        // A freshly built card row must now read 已认证.
        assertEquals("已认证", ((TextView) creditCardRow().findViewById(R.id.auth)).getText().toString());

        // the result screen makes it the preferred credit card, and the card list then says so
        StoreCreditCardAuthResultActivity done = StoreRun.open(StoreCreditCardAuthResultActivity.class, result);
        // The 设置首选信用卡 text is tapped wherever it is in the result screen; the server must then
        // hold use "02" on the card.
        StoreRun.tap(done.getWindow().getDecorView(), "设置首选信用卡");
        assertTrue(StoreRun.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return "02".equals(c.use);
            }
        }));
        // Both the result screen and a new card list row must then say 首选信用卡.
        StoreRun.seen(StoreRun.withText(done.getWindow().getDecorView(), "首选信用卡"));
        assertEquals("首选信用卡", ((TextView) creditCardRow().findViewById(R.id.sys_radio_text)).getText().toString());
    }

    /**
     * The agreement text must mention 超级认证, and agreeing from the title bar must start the super
     * certification screen.
     */
    @Test
    public void superCertificationAgreementLeadsToTheCertification() {
        me = StoreRun.login(server);
        StoreRNSuperAttAgreeActivity agree = StoreRun.open(StoreRNSuperAttAgreeActivity.class);
        assertTrue(((TextView) StoreRun.seen(agree.findViewById(R.id.tv_deal_content))).getText().toString().contains("超级认证"));
        StoreRun.tap(agree.mTitleBar.getRightBtn());
        assertEquals(StoreRNSuperAttActivity.class.getName(), StoreRun.nextStarted(agree).getComponent().getClassName());
    }

    /**
     * The success page gets the certification state and a RealNameInfo through its intent and must
     * show the name and ID number as passed.
     */
    @Test
    public void realNameSuccessPageShowsTheCertifiedPerson() {
        me = StoreRun.login(server);
        com.gallatix.bank.module.store.entity.RealNameInfo info = new com.gallatix.bank.module.store.entity.RealNameInfo();
        info.setRealName("王小明");
        info.setIdCardNo("110101199003071234");
        info.setIdCardDate("2030-01-01");
        StoreRealNameAttestationSucessActivity page = StoreRun.open(StoreRealNameAttestationSucessActivity.class, new Intent()
                .putExtra(com.gallatix.bank.module.store.model.CertificationState.IntentValue.getIntentValue(),
                        com.gallatix.bank.module.store.model.CertificationState.CertificationSucess)
                .putExtra(com.gallatix.bank.module.store.entity.RealNameInfo.RealName, info));
        assertEquals("王小明", ((TextView) page.findViewById(R.id.realname_name)).getText().toString());
        assertEquals("110101199003071234", ((TextView) page.findViewById(R.id.realname_idcard)).getText().toString());
    }

    /** Keys the amount on the shop keypad and confirms it. */
    private static void keyIn(Activity screen, String digits) {
        // Each digit maps to the view named number plus that digit in the app's package, and '.'
        // to the point key; e.g. "120" taps number1, number2 and number0, then confirm.
        for (char d : digits.toCharArray()) {
            StoreRun.tap(screen.findViewById(d == '.' ? R.id.point
                    : screen.getResources().getIdentifier("number" + d, "id", "com.gallatix.app.oem0123")));
        }
        StoreRun.tap(screen.findViewById(R.id.confirm_btn));
    }

    @Test
    public void collectMoneyIntoMyShop() {
        me = shop(StoreRun.MOBILE);
        Activity screen = StoreRun.fromHomeTile(server, "银铺收款");
        // The 银铺收款 tile must open the shop's own collection screen.
        assertEquals(StoreGetMoneyActivity.class, screen.getClass());
        StoreRun.idle(10);
        keyIn(screen, "88");
        Intent checkout = StoreRun.nextStarted(screen);
        assertEquals("com.gallatix.bank.module.paycheckout.CheckOutDispalyActivity", checkout.getComponent().getClassName());
        // 88 yuan keyed in becomes 8800 fen, and the shop's mobile is the payee.
        assertEquals(8800L, server.state().orders.get(0).payAmount);
        assertEquals(StoreRun.MOBILE, server.state().orders.get(0).payee);
    }

    /**
     * The owner info passed in the intent stands for the scanned code; its login id names the shop
     * that shop() set up for 13900000001.
     */
    @Test
    public void payAnotherShopAfterScanningItsCode() {
        shop("13900000001");
        me = StoreRun.login(server);
        com.gallatix.bank.entity.transcode.ejyhgetownerinfo.InPacketgetOwnerInfoBody owner =
                new com.gallatix.bank.entity.transcode.ejyhgetownerinfo.InPacketgetOwnerInfoBody();
        owner.setLoginId("13900000001");
        owner.setShopName("老王水果");
        StoreGetMoneyOtherActivity screen = StoreRun.open(StoreGetMoneyOtherActivity.class,
                new Intent().putExtra("InPacketgetOwnerInfoBody", owner));
        StoreRun.idle(10);
        keyIn(screen, "15");
        Intent checkout = StoreRun.nextStarted(screen);
        assertEquals("com.gallatix.bank.module.paycheckout.CheckOutDispalyActivity", checkout.getComponent().getClassName());
        ServerState.Order o = server.state().orders.get(0);
        // 15 yuan is 1500 fen; the logged-in member is the payer and the scanned shop the payee.
        assertEquals(1500L, o.payAmount);
        assertEquals(StoreRun.MOBILE, o.payer);
        assertEquals("13900000001", o.payee);
    }

    @Test
    public void addGoodsFromMyShopsMenu() {
        final MyStoreAddGoodsActivity screen = (MyStoreAddGoodsActivity) menuRow(myShop(), "添加商品");
        // Removes the goods shop() listed, so the wait below can only end on goods stored by this
        // save.
        me.extra.remove("shopGoods");
        final android.widget.ViewFlipper pages = (android.widget.ViewFlipper) screen.findViewById(R.id.store_addgoods_flipper);
        // The test waits for all three pages of the flipper before using the first one.
        assertTrue(StoreRun.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return pages.getChildCount() == 3;
            }
        }));
        ListView basic = StoreRun.seen((ListView) pages.getChildAt(0));
        StoreRun.seen(basic.getChildAt(0));
        // Selects the first row of the first page, then the adapter's first price view takes 25.00
        // before the title bar saves.
        basic.performItemClick(basic.getChildAt(0), 0, 0);
        ((PriceChoiceAdapter) basic.getAdapter()).getPriceViews().get(0).setTextValue("25.00");
        StoreRun.tap(screen.mTitleBar.getRightBtn());

        assertTrue(StoreRun.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return me.extra.get("shopGoods") != null;
            }
        }));
        // shopGoods is a list of maps, and the first goods' price holds the typed string.
        @SuppressWarnings("unchecked")
        java.util.Map<String, Object> good = ((java.util.List<java.util.Map<String, Object>>) me.extra.get("shopGoods")).get(0);
        assertEquals("25.00", good.get("price"));
    }

    @Test
    public void realNameCertification() {
        me = server.state().addMember(StoreRun.MOBILE, StoreRun.PASSWORD);
        // certStatus null leaves the member uncertified, so the save must set it to "1".
        me.certStatus = null;
        StoreRun.login(server);
        StoreRealNameAttestatonActivity screen = StoreRun.open(StoreRealNameAttestatonActivity.class);
        StoreRun.type(screen.findViewById(R.id.realName), "王小明");
        StoreRun.type(screen.findViewById(R.id.idcard), "110101199003071233");
        StoreRun.photo(screen, R.id.image1);
        StoreRun.photo(screen, R.id.image2);
        StoreRun.photo(screen, R.id.image3);
        // Empties the queue of started activities, so nextStarted afterwards returns the screen
        // started by the save and not a camera.
        while (shadowOf(screen).getNextStartedActivity() != null) {
            // the camera starts, answered above
        }
        StoreRun.tap(screen.findViewById(R.id.bt_module_store_realnamme_attestation_save_upload));

        assertTrue("calls " + server.calls(), StoreRun.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return "1".equals(me.certStatus);
            }
        }));
        assertEquals("王小明", me.realName);
        assertEquals("110101199003071233", me.idCard);
        // After certification the next screen is super certification.
        assertEquals(StoreRNSuperAttActivity.class.getName(), StoreRun.nextStarted(screen).getComponent().getClassName());
    }

    @Test
    public void superCertificationWithAScannedCard() {
        me = server.state().addMember(StoreRun.MOBILE, StoreRun.PASSWORD);
        me.certStatus = "1";
        me.realName = "王小明";
        card(me, "C1", "6222020200112233445", "王小明", "102", null);
        StoreRun.login(server);
        StoreRNSuperAttActivity screen = StoreRun.open(StoreRNSuperAttActivity.class);
        StoreRun.tap(screen.findViewById(R.id.iv_super_sys));
        // The scan icon starts the card scanner for a result; the test hands a scanned card back
        // with RESULT_CARD_INFO and the scan result extra.
        Intent scan = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(io.card.payment.CardIOActivity.class.getName(), scan.getComponent().getClassName());
        io.card.payment.CreditCard scanned = new io.card.payment.CreditCard();
        scanned.cardNumber = "6222020200112233445";
        shadowOf(screen).receiveResult(scan, io.card.payment.CardIOActivity.RESULT_CARD_INFO,
                new Intent().putExtra(io.card.payment.CardIOActivity.EXTRA_SCAN_RESULT, scanned));
        // The number field can show spaces between groups, so they are removed before comparing.
        assertEquals("6222020200112233445",
                ((EditText) StoreRun.seen(screen.findViewById(R.id.bank_number))).getText().toString().replace(" ", ""));
        StoreRun.photo(screen, R.id.mark1);
        StoreRun.photo(screen, R.id.mark2);
        StoreRun.tap(screen.findViewById(R.id.bt_module_store_realnamme_attestation_save_upload));

        assertTrue("calls " + server.calls(), StoreRun.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return "1".equals(me.superCertStatus);
            }
        }));
        // After the server marks super certification, a dialog must be showing.
        assertTrue(StoreRun.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
            }
        }));
    }

    @Test
    public void setTheDefaultCardAndDeleteACardFromMyShopsMenu() {
        MyStoreHomeActivity shop = myShop();
        ServerState.BankCard c = card(me, "C1", "6222020200112233445", "王小明", "102", "工商银行");
        // C1 starts with use "01"; tapping C2's row must move "01" to C2 and set C1 to "00".
        c.use = "01";
        final ServerState.BankCard other = card(me, "C2", "6214830012345678", "王小明", "308", "招商银行");
        Activity screen = menuRow(shop, "设置结算卡");
        // The cards and the add-card row.
        assertTrue(StoreRun.listShows(screen, R.id.lv_module_store_bank_card, 3));
        ListView cards = StoreRun.list(screen, R.id.lv_module_store_bank_card, 3);
        StoreRun.idle(2);
        // The two cards' order in the adapter is not fixed, so C2's row is found by its number:
        // index 1 if item 1 matches, otherwise 0.
        int second = other.cardNo.equals(((com.gallatix.bank.widget.entity.BankCardinfo) cards.getAdapter().getItem(1))
                .getBankNumber()) ? 1 : 0;
        StoreRun.seen(cards.getChildAt(second).findViewById(R.id.bank_card_adapter_item_bank_card_ifdefault));
        StoreRun.tap(cards.getChildAt(second).findViewById(R.id.bank_card_adapter_item_middle_layout));
        assertTrue(StoreRun.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return "01".equals(other.use);
            }
        }));
        assertEquals("00", c.use);

        // The other row, C1, is long-pressed and its deletion confirmed, leaving only C2.
        int first = 1 - second;
        StoreRun.seen(cards.getChildAt(first));
        cards.getOnItemLongClickListener().onItemLongClick(cards, cards.getChildAt(first), first, first);
        StoreRun.tap(StoreRun.popup(screen).findViewById(R.id.left_text));
        assertTrue(StoreRun.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return me.bankCards.size() == 1;
            }
        }));
        assertEquals("C2", me.bankCards.get(0).cardSeq);
    }

    @Test
    public void authenticateSomeoneElsesCreditCard() {
        StoreCreditCardAuthOtherActivity other = authorise(StoreCreditCardAuthOtherActivity.class, "C8", "6225880011223355", "李四", "05");
        // authType "2" asks for no expiry or CVV2
        assertFalse(other.findViewById(R.id.notice1).isShown());
        assertFalse(other.findViewById(R.id.notice2).isShown());
        StoreRun.type(other.findViewById(R.id.notice), "13911112222");
        StoreRun.type(other.findViewById(R.id.id_card), "110101199003071233");
        StoreRun.tap(other.findViewById(R.id.bt_module_store_realnamme_attestation_save_upload));

        Intent open = StoreRun.nextStarted(other);
        assertEquals(StoreCreditCardAuthOpenActivity.class.getName(), open.getComponent().getClassName());
        // The confirm screen gets the typed phone and a tip with its middle four digits masked:
        // 13911112222 becomes 139****2222.
        assertEquals("13911112222", open.getStringExtra("phone"));
        assertTrue(open.getStringExtra("tips1").contains("139****2222"));
    }

    @Test
    public void aCardOfAnotherTypeIsSubmittedWithoutPhotos() {
        StoreCreditCardAuthOtherActivity other = authorise(StoreCreditCardAuthOtherActivity.class, "C9", "6225880011223366", "李四", "01");
        StoreRun.type(other.findViewById(R.id.notice), "13911112222");
        StoreRun.type(other.findViewById(R.id.id_card), "110101199003071233");
        StoreRun.tap(other.findViewById(R.id.bt_module_store_realnamme_attestation_save_upload));
        Intent open = StoreRun.nextStarted(other);
        assertNotNull("nothing submitted", open);
        assertEquals(StoreCreditCardAuthOpenActivity.class.getName(), open.getComponent().getClassName());
    }
}
