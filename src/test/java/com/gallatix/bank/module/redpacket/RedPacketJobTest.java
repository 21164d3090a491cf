package com.gallatix.bank.module.redpacket;

import static com.gallatix.bank.module.user.UserTestSupport.idle;
import static com.gallatix.bank.module.user.UserTestSupport.login;
import static com.gallatix.bank.module.user.UserTestSupport.nextStarted;
import static com.gallatix.bank.module.user.UserTestSupport.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.inputmethodservice.Keyboard;
import android.widget.EditText;
import android.widget.TextView;

import com.gallatix.app.oem0123.R;
import com.gallatix.server.BankServer;
import com.gallatix.server.ServerState;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Red packets: top up the red-packet balance from the wallet, send a group red packet with the
 * pay password, another member grabs it by its password, and the sender finds it under "my red
 * packets" with the grab counted.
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
        BankServer.shared();
    }

    @Before
    public void setUp() {
        server = BankServer.shared().reset();
        sender = server.state().addMember(SENDER, PASSWORD);
        sender.realName = "张三";
        sender.balance = 20000;
        friend = server.state().addMember(FRIEND, PASSWORD);
    }

    private long bonusBalance() {
        Object b = sender.extra.get("bonusBalance");
        return b == null ? 0 : ((Number) b).longValue();
    }

    @Test
    public void topUpSendAndGrab() {
        login(SENDER, PASSWORD);
        RedPacketRechange_newActivity topUp = Robolectric.buildActivity(RedPacketRechange_newActivity.class).setup().get();
        ((TextView) topUp.findViewById(R.id.account_new)).setText("100");
        topUp.findViewById(R.id.btn_rechange_new).performClick();
        until(() -> bonusBalance() == 10000);
        assertEquals(10000, bonusBalance());
        assertEquals(10000, sender.balance);
        until(() -> topUp.firstRecharges.size() == 1);
        new RedPacketRechargeRecordClickListener(topUp).onClick(null);
        Intent records = nextStarted(topUp);
        assertEquals(RedPocketRechangeRecord_newActivity.class.getName(), records.getComponent().getClassName());
        assertEquals(1, ((java.util.List<?>) records.getSerializableExtra("beans1")).size());
        Robolectric.buildActivity(RedPocketRechangeRecord_newActivity.class, records).setup();

        GroupSendRedPacketActivity send = Robolectric.buildActivity(GroupSendRedPacketActivity.class).setup().get();
        until(() -> send.bonusInitBody != null);
        ((EditText) send.findViewById(R.id.amount)).setText("10");
        ((EditText) send.findViewById(R.id.bonusCount)).setText("2");
        ((EditText) send.findViewById(R.id.remark)).setText("新年快乐");
        send.findViewById(R.id.submit).performClick();
        assertNotNull("no pay password keyboard", send.pdView);
        send.pdView.getEditText().setText(PASSWORD);
        send.pdView.onKey(Keyboard.KEYCODE_CANCEL, null);
        Intent result = nextStarted(send);
        assertEquals(GroupSendRedPacketResultActivity.class.getName(), result.getComponent().getClassName());
        String bonusPwd = result.getStringExtra("bonusPwd");
        assertNotNull(bonusPwd);
        assertEquals(8000, bonusBalance());

        login(FRIEND, PASSWORD);
        RedPacket_newActivity grab = Robolectric.buildActivity(RedPacket_newActivity.class).setup().get();
        for (int i = 0; i < 10; i++) idle();
        EditText pwd = (EditText) grab.findViewById(R.id.bonusPwd_new);
        // the typed-in field holds the focus, as on a device (Robolectric tracks it apart)
        pwd.requestFocus();
        shadowOf(grab).setCurrentFocus(pwd);
        pwd.setText(bonusPwd);
        grab.findViewById(R.id.img_grab).performClick();
        until(() -> friend.balance == 1000);
        assertEquals(1000, friend.balance);
        until(() -> grab.grabBody != null);
        assertEquals("1000", grab.grabBody.getAmount());
        assertEquals("张三", grab.grabBody.getRealName());

        // the sender sees the packet under "my red packets" and its detail counts the grab
        login(SENDER, PASSWORD);
        RedPacket_newActivity home = Robolectric.buildActivity(RedPacket_newActivity.class).setup().get();
        until(() -> home.sendList.size() == 1);
        new QueryRedPacketClickListener(home).onClick(null);
        Intent mine = nextStarted(home);
        QueryRedPacket_newActivity list = Robolectric.buildActivity(QueryRedPacket_newActivity.class, mine).setup().get();
        assertEquals(1, list.sendBeans.size());
        new RedPacketListItemListener(list).onItemClick(null, null, 0, 0);
        Intent detail = nextStarted(list);
        RedPacketDetails_newActivity details = Robolectric.buildActivity(RedPacketDetails_newActivity.class, detail).setup().get();
        until(() -> "已领1/2".equals(details.receivedAmountText.getText().toString()));
        assertEquals("已领1/2", details.receivedAmountText.getText().toString());
    }

    @Test
    public void sharePacketPasswordBySms() {
        friend.realName = "李四";
        login(SENDER, PASSWORD);
        java.util.ArrayList<com.gallatix.bank.entity.transcode.ejyhgetcontactinfo.MobileListBean> phones = new java.util.ArrayList<>();
        com.gallatix.bank.entity.transcode.ejyhgetcontactinfo.MobileListBean friendPhone = new com.gallatix.bank.entity.transcode.ejyhgetcontactinfo.MobileListBean();
        friendPhone.setMobile(FRIEND);
        phones.add(friendPhone);
        RedPacketSmsSendResultActivity page = Robolectric.buildActivity(RedPacketSmsSendResultActivity.class,
                new Intent(org.robolectric.RuntimeEnvironment.getApplication(), RedPacketSmsSendResultActivity.class)
                        .putExtra("PHONES", FRIEND + ";").putExtra("bonusPwd", "12345678").putExtra("remark", "恭喜发财")
                        .putExtra("num", "1").putParcelableArrayListExtra("mSelectListPhone", phones)).setup().get();
        until(() -> page.contacts.size() == 1);
        assertEquals("李四", page.contacts.get(0).getRealName());
        page.findViewById(R.id.sendMsg).performClick();
        Intent sms = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals("smsto:" + FRIEND + ";", sms.getDataString());
        assertEquals(true, sms.getStringExtra("sms_body").contains("12345678"));
    }

    @Test
    public void grabResultPageShowsWhoSentHowMuch() {
        login(FRIEND, PASSWORD);
        GrabRedPacketActivity page = Robolectric.buildActivity(GrabRedPacketActivity.class,
                new Intent(org.robolectric.RuntimeEnvironment.getApplication(), GrabRedPacketActivity.class)
                        .putExtra("amount", "1000").putExtra("realName", "张三").putExtra("remark", "新年快乐")).setup().get();
        assertEquals("张三给您发来群红包", ((TextView) page.findViewById(R.id.realName)).getText().toString());
        assertEquals("￥10.00", ((TextView) page.findViewById(R.id.amount)).getText().toString());
        page.findViewById(R.id.over).performClick();
        assertEquals(true, page.isFinishing());
    }
}
