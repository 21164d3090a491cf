package com.gallatix.bank.module.profit;

import static com.gallatix.bank.module.mainpage.HomeRun.press;
import static com.gallatix.bank.module.mainpage.HomeRun.seen;
import static com.gallatix.bank.module.user.UserTestSupport.login;
import static com.gallatix.bank.module.user.UserTestSupport.nextStarted;
import static com.gallatix.bank.module.user.UserTestSupport.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.module.more.VerifyLoginPassActivity;
import com.gallatix.server.BankServer;
import com.gallatix.server.ServerState;
import com.gallatix.server.TxUser;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Partners: entering the back office (the partner page asks the server, the login password is
 * confirmed, the granted menu opens) and the monthly profit-share records with their detail.
 */
@RunWith(RobolectricTestRunner.class)
public class PartnerJobTest {

    private static final String MOBILE = "13212345678";
    private static final String PASSWORD = "112358";

    private BankServer server;

    /** The server runs before the app starts, which reads its address once. */
    @BeforeClass
    public static void startServer() {
        BankServer.shared();
    }

    @Before
    public void setUp() {
        server = BankServer.shared().reset();
        server.state().addMember(MOBILE, PASSWORD);
    }

    /** The partner page asks the server, the login password is confirmed, the back office opens with its menus. */
    private Activity backOffice(int slot) {
        login(MOBILE, PASSWORD);
        ProfitApplyPageActivity page = Robolectric.buildActivity(ProfitApplyPageActivity.class).setup().get();
        page.findViewById(R.id.btn_wallet_profitapply).performClick();
        Intent verify = nextStarted(page);
        assertEquals(VerifyLoginPassActivity.class.getName(), verify.getComponent().getClassName());

        Activity pass = Robolectric.buildActivity(VerifyLoginPassActivity.class, verify).setup().get();
        ((EditText) pass.findViewById(R.id.et_module_verify_loginpass_pass)).setText(PASSWORD);
        pass.findViewById(R.id.bt_module_verify_loginpass_submit).performClick();
        Intent back = nextStarted(pass);
        assertEquals(ProfitBackActivity.class.getName(), back.getComponent().getClassName());

        Activity office = Robolectric.buildActivity(ProfitBackActivity.class, back).setup().get();
        until(() -> office.findViewById(slot).hasOnClickListeners());
        return office;
    }

    private static int id(String name) {
        return RuntimeEnvironment.getApplication().getResources().getIdentifier(name, "id", RuntimeEnvironment.getApplication().getPackageName());
    }

    /** A bill of amount fen that payer paid this month. */
    private void paidBill(String payer, String payee, long amount, String desc) {
        ServerState.Order paid = new ServerState.Order();
        paid.orderNo = "O" + server.state().orders.size();
        paid.billNo = "B" + server.state().orders.size();
        paid.payer = payer;
        paid.payee = payee;
        paid.desc = desc;
        paid.payAmount = amount;
        paid.amount = amount;
        paid.status = "1";
        paid.createTime = new java.text.SimpleDateFormat("yyyyMMddHHmmss").format(new java.util.Date());
        server.state().orders.add(paid);
    }

    @Test
    public void partnerEntersTheBackOfficeAfterConfirmingThePassword() {
        TxUser.addProvider(MOBILE, "华东合作伙伴", null, Arrays.asList("1230020", "1230021", "1230022", "1230023", "1230024", "1230025"),
                Collections.singletonList(MOBILE));
        Activity office = backOffice(R.id.btn_profitback_enter_1);
        // each row shows its menu's picture, name and a worded enter button; a tap on the row opens the menu's screen
        String[] names = {"我的分润", "下级分润", "我的终端", "下级终端", "我的激活码", "下级激活码"};
        Class<?>[] screens = {ProfitDetailSearchOneActivity.class, ProfitDetailSearchTwoActivity.class, ProfitDetailSearchThreeActivity.class};
        for (int n = 1; n <= 6; n++) {
            View row = seen(office.findViewById(id("ll_profit" + n)));
            seen(row.findViewById(id("iv_profit_img" + n)));
            assertEquals(names[n - 1], ((TextView) seen(row.findViewById(id("tv_profitback_title_" + n)))).getText().toString());
            assertEquals("进入", ((TextView) seen(row.findViewById(id("btn_profitback_enter_" + n)))).getText().toString());
            press(row);
            Intent opened = nextStarted(office);
            assertEquals(screens[(n - 1) / 2].getName(), opened.getComponent().getClassName());
            assertEquals(n % 2 == 1 ? "01" : "02", opened.getStringExtra("queryFlag"));
        }

        // "我的分润" lists the partner's own split profit
        office.findViewById(R.id.btn_profitback_enter_1).performClick();
        Intent mine = nextStarted(office);
        assertEquals(ProfitDetailSearchOneActivity.class.getName(), mine.getComponent().getClassName());
        ProfitDetailSearchOneActivity split = Robolectric.buildActivity(ProfitDetailSearchOneActivity.class, mine).setup().get();
        until(() -> split.profitList != null && split.profitList.size() == 1);
        assertEquals("华东合作伙伴", split.profitList.get(0).getProviderName());
    }

    @Test
    public void aMemberWhoIsNoPartnerIsToldSo() {
        login(MOBILE, PASSWORD);
        ProfitApplyPageActivity page = Robolectric.buildActivity(ProfitApplyPageActivity.class).setup().get();
        // the page shows the server's partner page above its buttons
        android.webkit.WebView web = seen((android.webkit.WebView) page.findViewById(R.id.wv_profit));
        until(() -> org.robolectric.Shadows.shadowOf(web).getLastLoadedUrl() != null);
        assertEquals(BankServer.shared().state().baseUrl + "/files/partner.html", org.robolectric.Shadows.shadowOf(web).getLastLoadedUrl());
        page.findViewById(R.id.btn_wallet_profitapply).performClick();
        until(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof NotPartnerDialog);
        android.app.Dialog tip = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(tip instanceof NotPartnerDialog && tip.isShowing());
        assertTrue(com.gallatix.bank.module.mainpage.HomeRun.texts(tip.getWindow().getDecorView()).contains("很抱歉您还不是合作伙伴"));
        assertEquals(null, org.robolectric.Shadows.shadowOf(page).getNextStartedActivity());
    }

    @Test
    public void subPartnersSplitProfitAndItsDetail() {
        TxUser.addProvider(MOBILE, "华东合作伙伴", null, Arrays.asList("1230021"), Collections.<String>emptyList());
        TxUser.addProvider("13212340001", "杭州合作伙伴", MOBILE, Arrays.asList("1230020"), Collections.singletonList("13212340002"));
        server.state().addMember("13212340002", "111111");
        paidBill("13212340002", MOBILE, 250000, "信用卡还款");
        Activity office = backOffice(R.id.btn_profitback_enter_2);

        office.findViewById(R.id.btn_profitback_enter_2).performClick();
        ProfitDetailSearchOneActivity split = Robolectric.buildActivity(ProfitDetailSearchOneActivity.class, nextStarted(office)).setup().get();
        until(() -> split.profitList != null && split.profitList.size() == 1 && split.providerListView.getChildCount() == 1);
        // the sub-partner's row shows each figure beside its label
        String row = com.gallatix.bank.module.mainpage.HomeRun.texts(seen(split.providerListView.getChildAt(0)));
        assertTrue(row, row.startsWith("杭州合作伙伴|交易金额(元)|2500.00|分润笔数|1笔|分润金额(元)|"));
        split.providerListView.performItemClick(null, 0, 0);
        Intent next = nextStarted(split);
        assertEquals(ProfitDetailSearchOneNextActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("杭州合作伙伴", next.getStringExtra("providerName"));
        ProfitDetailSearchOneNextActivity detail = Robolectric.buildActivity(ProfitDetailSearchOneNextActivity.class, next).setup().get();
        until(() -> detail.transList != null && detail.transList.size() == 1);
        assertEquals("信用卡还款", detail.transList.get(0).getTransDesc());
        assertEquals("2500.00", ((TextView) detail.findViewById(R.id.tv_profit_two_value2)).getText().toString());
        assertEquals("5.00", ((TextView) detail.findViewById(R.id.tv_profit_two_value3)).getText().toString());
    }

    @Test
    public void terminalActivationStatistics() {
        ServerState.Member shop = server.state().addMember("13212340003", "111111");
        shop.devices.add(new ServerState.Device());
        shop.devices.add(new ServerState.Device());
        server.state().addMember("13212340004", "111111").devices.add(new ServerState.Device());
        paidBill(MOBILE, "13212340003", 1000, "收款");
        TxUser.addProvider(MOBILE, "华东合作伙伴", null, Arrays.asList("1230022"), Arrays.asList("13212340003", "13212340004"));
        Activity office = backOffice(R.id.btn_profitback_enter_3);

        office.findViewById(R.id.btn_profitback_enter_3).performClick();
        Intent next = nextStarted(office);
        assertEquals(ProfitDetailSearchTwoActivity.class.getName(), next.getComponent().getClassName());
        Activity stats = Robolectric.buildActivity(ProfitDetailSearchTwoActivity.class, next).setup().get();
        TextView terminals = (TextView) stats.findViewById(R.id.tv_profit_two_value2);
        until(() -> "3".equals(terminals.getText().toString()));
        assertEquals("3", terminals.getText().toString());
        assertEquals("2", ((TextView) stats.findViewById(R.id.tv_profit_two_value3)).getText().toString());
        assertEquals("1", ((TextView) stats.findViewById(R.id.tv_profit_two_value1)).getText().toString());
    }

    @Test
    public void activationCodeRecords() {
        server.state().addMember("13212340005", "111111").extra.put("quickPay", new java.util.HashMap<String, Object>(
                Collections.singletonMap("activeFlag", "1")));
        server.state().addMember("13212340006", "111111").extra.put("quickPay", new java.util.HashMap<String, Object>(
                Collections.singletonMap("activeFlag", "2")));
        server.state().addMember("13212340007", "111111");
        TxUser.addProvider(MOBILE, "华东合作伙伴", null, Arrays.asList("1230024"), Arrays.asList("13212340005", "13212340006", "13212340007"));
        Activity office = backOffice(R.id.btn_profitback_enter_5);

        office.findViewById(R.id.btn_profitback_enter_5).performClick();
        Intent next = nextStarted(office);
        assertEquals(ProfitDetailSearchThreeActivity.class.getName(), next.getComponent().getClassName());
        Activity codes = Robolectric.buildActivity(ProfitDetailSearchThreeActivity.class, next).setup().get();
        TextView all = (TextView) codes.findViewById(R.id.tv_profit_two_value2);
        until(() -> "2".equals(all.getText().toString()));
        assertEquals("2", all.getText().toString());
        assertEquals("1", ((TextView) codes.findViewById(R.id.tv_profit_two_value3)).getText().toString());
    }

    @Test
    public void profitRecordsShowTheSharesOfTheMembersBills() {
        TxUser.addProvider(MOBILE, "华东合作伙伴", null, Arrays.asList("1230020"), Collections.singletonList("13212345679"));
        ServerState.Member customer = server.state().addMember("13212345679", "111111");
        paidBill(customer.loginID, MOBILE, 100000, "手机话费");
        login(MOBILE, PASSWORD);

        ProfitActivity records = Robolectric.buildActivity(ProfitActivity.class).setup().get();
        ListView list = (ListView) records.findViewById(R.id.lv_wallet_profit);
        until(() -> list.getChildCount() == 1);
        // the month's row shows each figure beside its label
        assertEquals("交易金额|1000.00|交易笔数|1|", com.gallatix.bank.module.mainpage.HomeRun.texts(seen(list.getChildAt(0))));
        list.performItemClick(null, 0, 0);
        Intent detail = nextStarted(records);
        ProfitDetailActivity page = Robolectric.buildActivity(ProfitDetailActivity.class, detail).setup().get();
        until(() -> page.profitList.size() == 1);
        assertEquals("手机话费", page.profitList.get(0).getTitle());
        assertEquals("2.00", page.profitList.get(0).getValue2());
        assertEquals("1000.00", ((TextView) page.findViewById(R.id.tv_profitdetail_value1)).getText().toString());
    }
}
