/*
 * Drives the red-packet screens end to end under Robolectric against a shared in-process bank
 * server whose member records the test reads directly. setUp resets that server and seeds a funded
 * sender and a friend, and the flows reach the screens through the home tile, the WalletRun
 * helpers and the intents each screen starts. Money in the member records and intent extras is in
 * fen, while the screens show yuan. The main test chains top-up, group send, SMS share, grab and
 * the sender's detail view, so each step relies on the state the step before it left.
 */
package com.gallatix.bank.module.redpacket;

import static com.gallatix.bank.module.user.UserTestSupport.login;
import static com.gallatix.bank.module.user.UserTestSupport.nextStarted;
import static com.gallatix.bank.module.user.UserTestSupport.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static com.gallatix.bank.module.wallet.WalletRun.next;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.inputmethodservice.Keyboard;
import android.widget.EditText;
import android.widget.TextView;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.module.mainpage.HomeRun;
import com.gallatix.bank.module.wallet.WalletRun;
import com.gallatix.server.BankServer;
import com.gallatix.server.ServerState;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Red packets from their home tile: top up the red-packet balance from the wallet, send a group
 * red packet with the pay password and text its password to a friend, the friend grabs it by its
 * password, and the sender finds it under "my red packets" with the grab counted.
 */
@RunWith(RobolectricTestRunner.class)
public class RedPacketJobTest {

    private static final String SENDER = "13612345678";
    private static final String FRIEND = "13512345678";
    private static final String PASSWORD = "314159";

    private BankServer server;
    private ServerState.Member sender;
    private ServerState.Member friend;

    /** The server runs before the app starts, which reads its address once. */
    @BeforeClass
    public static void startServer() {
        // Only touches the singleton so that it exists before any activity is built.
        BankServer.shared();
    }

    @Before
    public void setUp() {
        // Reset gives every test an empty server state, so members and balances from an earlier
        // test never leak in.
        server = BankServer.shared().reset();
        sender = server.state().addMember(SENDER, PASSWORD);
        sender.realName = "张三";
        // Balance in fen: 20000 is 200.00, enough for the 100.00 top-up below, which leaves 10000.
        sender.balance = 20000;
        friend = server.state().addMember(FRIEND, PASSWORD);
    }

    private long bonusBalance() {
        // The red-packet balance lives in the member's extra map; it is absent until the first
        // top-up, so null reads as 0, and the Number cast accepts whichever boxed integer type the
        // server stored.
        Object b = sender.extra.get("bonusBalance");
        return b == null ? 0 : ((Number) b).longValue();
    }

    /** The red-packet screen that the home tile opens for the member logged in. */
    private RedPacket_newActivity redPackets(String mobile) {
        // Opens the home page logged in as the given mobile, taps the red-packet tile and checks
        // that the tile really targets RedPacket_newActivity before building it.
        Intent started = WalletRun.tile(WalletRun.home(server, mobile), "红包");
        assertEquals(RedPacket_newActivity.class.getName(), started.getComponent().getClassName());
        return WalletRun.open(RedPacket_newActivity.class, started);
    }

    @Test
    public void topUpSendShareAndGrab() {
        friend.realName = "李四";
        // The local activity shadows the sender member field, which is why the balance check below
        // goes through this.sender.
        RedPacket_newActivity sender = redPackets(SENDER);
        RedPacketRechange_newActivity topUp = next(sender, sender.findViewById(R.id.ll_redpacket_recharge), RedPacketRechange_newActivity.class);
        WalletRun.type(topUp.findViewById(R.id.account_new), "100");
        WalletRun.tap(topUp.findViewById(R.id.btn_rechange_new));
        // Typing 100 yuan moves 10000 fen from the wallet (20000 down to 10000) into the
        // red-packet balance; the wait covers the asynchronous server answer.
        assertTrue(WalletRun.until(() -> bonusBalance() == 10000));
        assertEquals(10000, this.sender.balance);
        // the top-up screen's "充值记录" lists today's top-up
        HomeRun.click(topUp.getWindow().getDecorView(), "充值记录");
        RedPocketRechangeRecord_newActivity records = WalletRun.open(RedPocketRechangeRecord_newActivity.class, nextStarted(topUp));
        ListView today = (ListView) records.findViewById(R.id.lv_redpacket_rechange);
        assertTrue(WalletRun.until(() -> today.getChildCount() == 1));
        assertEquals("100.00元", WalletRun.shown((TextView) today.getChildAt(0).findViewById(R.id.tv_amount)).getText().toString());

        GroupSendRedPacketActivity send = next(sender, sender.findViewById(R.id.ll_redpacket_group), GroupSendRedPacketActivity.class);
        // The send form must have its init answer before the fields are typed, or the submit step
        // works without it.
        until(() -> send.bonusInitBody != null);
        WalletRun.type(send.findViewById(R.id.amount), "10");
        WalletRun.type(send.findViewById(R.id.bonusCount), "2");
        WalletRun.type(send.findViewById(R.id.remark), "新年快乐");
        // 2 packets of 10 yuan each cost 2000 fen, so the red-packet balance drops from 10000 to
        // the 8000 asserted below.
        WalletRun.tap(send.findViewById(R.id.submit));
        assertNotNull("no pay password keyboard", send.pdView);
        send.pdView.getEditText().setText(PASSWORD);
        // With the password already in the pay keyboard's field, sending KEYCODE_CANCEL is what
        // makes the screen go on to the result page, which the next started intent must be.
        send.pdView.onKey(Keyboard.KEYCODE_CANCEL, null);
        Intent result = nextStarted(send);
        assertEquals(GroupSendRedPacketResultActivity.class.getName(), result.getComponent().getClassName());
        // The result page carries the packet password the friend will type later; the SMS body is
        // checked against it too.
        String bonusPwd = result.getStringExtra("bonusPwd");
        assertNotNull(bonusPwd);
        assertEquals(8000, bonusBalance());

        // the packet's password goes by SMS to a friend picked from the phone's contacts
        GroupSendRedPacketResultActivity sent = WalletRun.open(GroupSendRedPacketResultActivity.class, result);
        // Registers the fake contacts provider before the share screen queries the phone's
        // contacts.
        PhoneContacts.friend("李四", FRIEND);
        SmsShareRedPacketActivity share = next(sent, sent.findViewById(R.id.sms_share), SmsShareRedPacketActivity.class);
        ListView friends = (ListView) share.findViewById(R.id.listview);
        // Before a tap the first row shows the unchecked picture.
        assertEquals(R.drawable.nocheck, tick(friends));
        WalletRun.tapRow(friends, 0);
        // the picked friend shows the tick
        assertEquals(R.drawable.check, tick(friends));
        RedPacketSmsSendResultActivity sms = next(share, share.findViewById(R.id.sendMsg), RedPacketSmsSendResultActivity.class);
        // The SMS screen loads its contact list asynchronously, so the wait precedes reading its
        // first entry.
        until(() -> sms.contacts.size() == 1);
        assertEquals("李四", sms.contacts.get(0).getRealName());
        WalletRun.tap(sms.findViewById(R.id.sendMsg));
        Intent text = shadowOf(sms).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, text.getAction());
        // The SENDTO intent addresses the friend's number with a trailing separator, and its body
        // must contain the packet password.
        assertEquals("smsto:" + FRIEND + ";", text.getDataString());
        assertTrue(text.getStringExtra("sms_body").contains(bonusPwd));

        // the friend grabs it by its password
        RedPacket_newActivity grab = redPackets(FRIEND);
        EditText pwd = (EditText) grab.findViewById(R.id.bonusPwd_new);
        // the typed-in field holds the focus, as on a device (Robolectric tracks it apart)
        pwd.requestFocus();
        shadowOf(grab).setCurrentFocus(pwd);
        WalletRun.type(pwd, bonusPwd);
        WalletRun.tap(grab.findViewById(R.id.img_grab));
        // The friend receives one of the two packets: 1000 fen, i.e. 10.00, which the received
        // list later shows.
        assertTrue(WalletRun.until(() -> friend.balance == 1000));
        until(() -> grab.grabBody != null);
        assertEquals("1000", grab.grabBody.getAmount());
        assertEquals("张三", grab.grabBody.getRealName());
        // "查看我的红包" on the opened packet lists the packet just grabbed
        until(() -> grab.receiveList.size() == 1);
        QueryRedPacket_newActivity received = next(grab, grab.historyText, QueryRedPacket_newActivity.class);
        ListView got = (ListView) received.findViewById(R.id.lv_get);
        assertTrue(WalletRun.until(() -> got.getChildCount() == 1));
        assertEquals("来自张三的红包", WalletRun.shown((TextView) got.getChildAt(0).findViewById(R.id.tv_bonusTypeDesc)).getText().toString());
        assertEquals("10.00元", WalletRun.shown((TextView) got.getChildAt(0).findViewById(R.id.tv_amount)).getText().toString());

        // the sender sees the packet under "my red packets" and its detail counts the grab
        RedPacket_newActivity mine = redPackets(SENDER);
        // The sender's own screen must have its sent list before "my red packets" is opened, so
        // the list there has a row to tap.
        until(() -> mine.sendList.size() == 1);
        HomeRun.click(mine.getWindow().getDecorView(), "我的红包");
        QueryRedPacket_newActivity list = WalletRun.open(QueryRedPacket_newActivity.class, nextStarted(mine));
        HomeRun.click(list.getWindow().getDecorView(), "我发出的");
        WalletRun.tapRow((ListView) list.findViewById(R.id.lv_send), 0);
        RedPacketDetails_newActivity details = WalletRun.open(RedPacketDetails_newActivity.class, nextStarted(list));
        // One of the two packets has been grabbed, hence 1/2; the wait absorbs the detail screen's
        // asynchronous load.
        until(() -> "已领1/2".equals(details.receivedAmountText.getText().toString()));
        assertEquals("已领1/2", WalletRun.shown(details.receivedAmountText).getText().toString());
    }

    /** The picture that the first friend's tick shows. */
    private static int tick(ListView friends) {
        // Robolectric's drawable shadow reports the resource id the first row's tick background
        // was built from, so the test compares it with the check and nocheck drawables.
        return shadowOf(WalletRun.shown(friends.getChildAt(0).findViewById(R.id.sys_radio_image)).getBackground()).getCreatedFromResId();
    }

    /** The phone's address book (the contacts provider) holding the contact a test puts in. */
    public static class PhoneContacts extends com.gallatix.bank.module.wallet.WalletJobsTest.PhoneBook {
        /**
         * Static, because Robolectric creates the provider instance itself; friend() stores the
         * contact here before registering the class.
         */
        static String name, number;

        static void friend(String name, String number) {
            PhoneContacts.name = name;
            PhoneContacts.number = number;
            // Registers the provider under the contacts authority, so queries from the app reach
            // this class.
            Robolectric.setupContentProvider(PhoneContacts.class, "com.android.contacts");
        }

        /** The contact's id, or its name and phone rows. */
        @Override
        public android.database.Cursor query(android.net.Uri uri, String[] projection, String selection, String[] args, String order) {
            // Any contacts URI whose path does not end in /data is answered with a single contact
            // id 1; the /data path answers that contact's name row and phone row.
            if (!uri.getPath().endsWith("/data")) {
                android.database.MatrixCursor ids = new android.database.MatrixCursor(new String[] {"_id"});
                ids.addRow(new Object[] {1});
                return ids;
            }
            android.database.MatrixCursor data = new android.database.MatrixCursor(new String[] {"mimetype", "data1", "data2"});
            data.addRow(new Object[] {"vnd.android.cursor.item/name", name, null});
            data.addRow(new Object[] {"vnd.android.cursor.item/phone_v2", number, "2"});
            return data;
        }
    }

    @Test
    public void grabResultPageShowsWhoSentHowMuch() {
        // Only a login is needed: the page is fed directly with the extras the grab flow would
        // send.
        login(FRIEND, PASSWORD);
        GrabRedPacketActivity page = Robolectric.buildActivity(GrabRedPacketActivity.class,
                new Intent(org.robolectric.RuntimeEnvironment.getApplication(), GrabRedPacketActivity.class)
                        .putExtra("amount", "1000").putExtra("realName", "张三").putExtra("remark", "新年快乐")).setup().get();
        assertEquals("张三给您发来群红包", ((TextView) page.findViewById(R.id.realName)).getText().toString());
        // The amount extra of 1000 fen shows as 10.00 with the currency sign.
        assertEquals("￥10.00", ((TextView) page.findViewById(R.id.amount)).getText().toString());
        page.findViewById(R.id.over).performClick();
        assertEquals(true, page.isFinishing());
    }
}
