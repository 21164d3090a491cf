/*
 * Tests the partner back office and its profit-share screens against the shared server. Each test
 * resets the server state and registers partners through TxUser.addProvider. It seeds paid bills,
 * bound terminals or code records dated relative to today, so ranges like "yesterday" stay valid
 * whenever the tests run. backOffice drives the required order: apply page, then password check,
 * then ProfitBackActivity. Every result screen loads asynchronously, so until polls the fields the
 * assertions read. The date search helper fills one shared picker for both ends of a range.
 */
package com.gallatix.bank.module.profit;

import static com.gallatix.bank.module.mainpage.HomeRun.press;
import static com.gallatix.bank.module.mainpage.HomeRun.seen;
import static com.gallatix.bank.module.mainpage.HomeRun.texts;
import static com.gallatix.bank.module.user.UserTestSupport.login;
import static com.gallatix.bank.module.user.UserTestSupport.nextStarted;
import static com.gallatix.bank.module.user.UserTestSupport.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.module.more.VerifyLoginPassActivity;
import com.gallatix.server.BankServer;
import com.gallatix.server.ServerState;
import com.gallatix.server.TxUser;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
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
        // Each test starts from reset server state with only this member, so partners, bills and
        // devices never carry over between tests.
        server = BankServer.shared().reset();
        server.state().addMember(MOBILE, PASSWORD);
    }

    /** The partner page asks the server, the login password is confirmed, the back office opens with its menus. */
    private Activity backOffice(int slot) {
        // The member has to be logged in before the apply page is built, since the click below
        // asks the server about this member.
        login(MOBILE, PASSWORD);
        ProfitApplyPageActivity page = Robolectric.buildActivity(ProfitApplyPageActivity.class).setup().get();
        // For a registered partner the click starts the password screen;
        // aMemberWhoIsNoPartnerIsToldSo shows the other outcome, a dialog and no activity.
        page.findViewById(R.id.btn_wallet_profitapply).performClick();
        Intent verify = nextStarted(page);
        assertEquals(VerifyLoginPassActivity.class.getName(), verify.getComponent().getClassName());

        Activity pass = Robolectric.buildActivity(VerifyLoginPassActivity.class, verify).setup().get();
        ((EditText) pass.findViewById(R.id.et_module_verify_loginpass_pass)).setText(PASSWORD);
        // Submitting the right login password is what starts the back office; nextStarted consumes
        // each started intent, so every check sees only the latest start.
        pass.findViewById(R.id.bt_module_verify_loginpass_submit).performClick();
        Intent back = nextStarted(pass);
        assertEquals(ProfitBackActivity.class.getName(), back.getComponent().getClassName());

        Activity office = Robolectric.buildActivity(ProfitBackActivity.class, back).setup().get();
        // The menus are wired only after the server answers, so it waits until the slot the caller
        // will press has a click listener; pressing earlier would do nothing.
        until(() -> office.findViewById(slot).hasOnClickListeners());
        return office;
    }

    private static int id(String name) {
        // Looks view ids up by name so the menu loop can build ll_profit1 to ll_profit6;
        // getIdentifier returns 0 for a name it does not know.
        return RuntimeEnvironment.getApplication().getResources().getIdentifier(name, "id", RuntimeEnvironment.getApplication().getPackageName());
    }

    /** A bill of amount fen that payer paid daysAgo days ago. */
    private void paidBill(String payer, String payee, long amount, String desc, int daysAgo) {
        // Status "1" marks the bill as paid. With daysAgo 3 the createTime is the current time of
        // day three days back, written as yyyyMMddHHmmss.
        ServerState.Order paid = server.state().addOrder(payer, payee, null, amount, desc);
        paid.status = "1";
        paid.createTime = new SimpleDateFormat("yyyyMMddHHmmss").format(day(-daysAgo).getTime());
    }

    private static Calendar day(int offset) {
        Calendar c = Calendar.getInstance();
        // add rolls across months and years, so an offset of -5 on January 2 gives December 28 of
        // the year before.
        c.add(Calendar.DAY_OF_MONTH, offset);
        return c;
    }

    /** Chooses from .. to in the open date search and confirms. */
    private static void pick(View popup, Calendar from, Calendar to) {
        DatePicker picker = (DatePicker) popup.findViewById(R.id.dpPicker);
        // Calendar.MONTH is zero-based, and so is DatePicker.updateDate's month, so it passes
        // through without adjustment.
        picker.updateDate(from.get(Calendar.YEAR), from.get(Calendar.MONTH), from.get(Calendar.DAY_OF_MONTH));
        // The popup has a single picker: the first updateDate sets the start, and pressing
        // time_end switches it to the end date, so this order is required.
        press(popup.findViewById(R.id.time_end));
        picker.updateDate(to.get(Calendar.YEAR), to.get(Calendar.MONTH), to.get(Calendar.DAY_OF_MONTH));
        press(popup.findViewById(R.id.profit_confirm));
    }

    /** A terminal bound daysAgo days ago. */
    private static ServerState.Device boundDaysAgo(int daysAgo) {
        ServerState.Device d = new ServerState.Device();
        // Only bindTime is set; it is epoch milliseconds daysAgo days back from now.
        d.bindTime = day(-daysAgo).getTimeInMillis();
        return d;
    }

    @Test
    public void partnerEntersTheBackOfficeAfterConfirmingThePassword() {
        TxUser.addProvider(MOBILE, "华东合作伙伴", null, Arrays.asList("1230020", "1230021", "1230022", "1230023", "1230024", "1230025"),
                Collections.singletonList(MOBILE));
        Activity office = backOffice(R.id.btn_profitback_enter_1);
        // each row shows its menu's picture, name and a worded enter button; a tap on the row opens the menu's screen
        String[] names = {"我的分润", "下级分润", "我的终端", "下级终端", "我的激活码", "下级激活码"};
        Class<?>[] screens = {ProfitDetailSearchOneActivity.class, ProfitDetailSearchTwoActivity.class, ProfitDetailSearchThreeActivity.class};
        // Rows pair up per screen: (n - 1) / 2 maps n = 1,2 to the first screen, 3,4 to the second
        // and 5,6 to the third, and odd n gets queryFlag "01" while even n gets "02"; for example,
        // n = 4 gives index 1 and "02".
        for (int n = 1; n <= 6; n++) {
            View row = seen(office.findViewById(id("ll_profit" + n)));
            seen(row.findViewById(id("iv_profit_img" + n)));
            assertEquals(names[n - 1], ((TextView) seen(row.findViewById(id("tv_profitback_title_" + n)))).getText().toString());
            assertEquals("进入", ((TextView) seen(row.findViewById(id("btn_profitback_enter_" + n)))).getText().toString());
            press(row);
            // Each press must start exactly one activity; taking it here keeps the next
            // iteration's nextStarted from seeing a stale intent.
            Intent opened = nextStarted(office);
            assertEquals(screens[(n - 1) / 2].getName(), opened.getComponent().getClassName());
            assertEquals(n % 2 == 1 ? "01" : "02", opened.getStringExtra("queryFlag"));
        }

        // "我的分润" lists the partner's own split profit
        office.findViewById(R.id.btn_profitback_enter_1).performClick();
        Intent mine = nextStarted(office);
        assertEquals(ProfitDetailSearchOneActivity.class.getName(), mine.getComponent().getClassName());
        ProfitDetailSearchOneActivity split = Robolectric.buildActivity(ProfitDetailSearchOneActivity.class, mine).setup().get();
        // The list is expected to hold one entry, the partner registered above.
        until(() -> split.profitList != null && split.profitList.size() == 1);
        assertEquals("华东合作伙伴", split.profitList.get(0).getProviderName());
    }

    @Test
    public void aMemberWhoIsNoPartnerIsToldSo() {
        login(MOBILE, PASSWORD);
        ProfitApplyPageActivity page = Robolectric.buildActivity(ProfitApplyPageActivity.class).setup().get();
        // the page shows the server's partner page above its buttons
        android.webkit.WebView web = seen((android.webkit.WebView) page.findViewById(R.id.wv_profit));
        // The URL is read only after the page has asked to load it; it must be the server base URL
        // plus /files/partner.html.
        until(() -> org.robolectric.Shadows.shadowOf(web).getLastLoadedUrl() != null);
        assertEquals(BankServer.shared().state().baseUrl + "/files/partner.html", org.robolectric.Shadows.shadowOf(web).getLastLoadedUrl());
        page.findViewById(R.id.btn_wallet_profitapply).performClick();
        until(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof NotPartnerDialog);
        android.app.Dialog tip = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(tip instanceof NotPartnerDialog && tip.isShowing());
        assertTrue(com.gallatix.bank.module.mainpage.HomeRun.texts(tip.getWindow().getDecorView()).contains("很抱歉您还不是合作伙伴"));
        // A non-partner gets the dialog only, and no activity is started.
        assertEquals(null, org.robolectric.Shadows.shadowOf(page).getNextStartedActivity());
    }

    @Test
    public void subPartnersSplitProfitAndItsDetail() {
        TxUser.addProvider(MOBILE, "华东合作伙伴", null, Arrays.asList("1230021"), Collections.<String>emptyList());
        // This second provider gets MOBILE as its third argument and owns member 13212340002,
        // whose bill then appears as its row on the logged-in partner's screen.
        TxUser.addProvider("13212340001", "杭州合作伙伴", MOBILE, Arrays.asList("1230020"), Collections.singletonList("13212340002"));
        server.state().addMember("13212340002", "111111");
        // 250000 fen paid yesterday shows as 2500.00 yuan on the screens below.
        paidBill("13212340002", MOBILE, 250000, "信用卡还款", 1);
        Activity office = backOffice(R.id.btn_profitback_enter_2);

        office.findViewById(R.id.btn_profitback_enter_2).performClick();
        ProfitDetailSearchOneActivity split = Robolectric.buildActivity(ProfitDetailSearchOneActivity.class, nextStarted(office)).setup().get();
        until(() -> split.profitList != null && split.profitList.size() == 1 && split.providerListView.getChildCount() == 1);
        // the sub-partner's row shows each figure beside its label
        String row = texts(seen(split.providerListView.getChildAt(0)));
        // Only the prefix is fixed, so the split amount after the last label is not checked in
        // this row.
        assertTrue(row, row.startsWith("杭州合作伙伴|交易金额(元)|2500.00|分润笔数|1笔|分润金额(元)|"));
        // Opening the row passes the sub-partner's name to the detail screen as providerName.
        split.providerListView.performItemClick(null, 0, 0);
        Intent next = nextStarted(split);
        assertEquals(ProfitDetailSearchOneNextActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("杭州合作伙伴", next.getStringExtra("providerName"));
        ProfitDetailSearchOneNextActivity detail = Robolectric.buildActivity(ProfitDetailSearchOneNextActivity.class, next).setup().get();
        until(() -> detail.transList != null && detail.transList.size() == 1);
        assertEquals("信用卡还款", detail.transList.get(0).getTransDesc());
        // the kind of transaction and its fee show each figure beside the screen's column title
        until(() -> detail.detailListView.getChildCount() == 1);
        // One bill of 2500.00 yields a split of 5.00.
        assertEquals("信用卡还款|交易金额(元)|2500.00|交易笔数|1笔|分润金额(元)|5.00|", texts(seen(detail.detailListView.getChildAt(0))));
        detail.detailListView.performItemClick(detail.detailListView.getChildAt(0), 0, 0);
        // ListView children are only the visible rows, so the second row is scrolled into view and
        // then reached through its position minus getFirstVisiblePosition.
        detail.detailListView.setSelection(1);
        until(() -> detail.detailListView.getLastVisiblePosition() == 1);
        View fee = detail.detailListView.getChildAt(1 - detail.detailListView.getFirstVisiblePosition());
        assertEquals("手续费分润|交易金额(元)|2500.00|交易笔数|1笔|分润金额(元)|5.00|", texts(seen(fee)));
        // The header totals repeat the single bill: 2500.00 traded and 5.00 split.
        assertEquals("2500.00", ((TextView) detail.findViewById(R.id.tv_profit_two_value2)).getText().toString());
        assertEquals("5.00", ((TextView) detail.findViewById(R.id.tv_profit_two_value3)).getText().toString());
    }

    /** 选择日期查询 opens on the server's range and the span it allows; the chosen range is queried and shown. */
    @Test
    public void theDateSearchQueriesTheChosenRange() {
        TxUser.addProvider(MOBILE, "华东合作伙伴", null, Arrays.asList("1230020"), Collections.singletonList("13212345679"));
        server.state().addMember("13212345679", "111111");
        paidBill("13212345679", MOBILE, 30000, "收款", 3);
        // Bills 3 and 10 days back; the chosen range of 5 to 2 days back holds only the first, so
        // the total is 30000 fen, shown as 300.00, and the 700.00 bill is left out.
        paidBill("13212345679", MOBILE, 70000, "收款", 10);
        Activity office = backOffice(R.id.btn_profitback_enter_1);
        office.findViewById(R.id.btn_profitback_enter_1).performClick();
        ProfitDetailSearchOneActivity split = Robolectric.buildActivity(ProfitDetailSearchOneActivity.class, nextStarted(office)).setup().get();
        // startDate comes from the server, and the popup shows it, so the search must wait for it.
        until(() -> split.startDate != null);

        press(split.searchButton);
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals(split.startDate, ((TextView) popup.findViewById(R.id.profit_startdate)).getText().toString());
        String tip = ((TextView) seen(popup.findViewById(R.id.day_limit_fee_tip_date))).getText().toString();
        // The span in days comes from the server, so any number is accepted; the check covers only
        // the wording.
        assertTrue(tip, tip.matches("最大可查询区间为\\d+天\\(不可查当天数据\\)"));
        Calendar from = day(-5), to = day(-2);
        pick(popup, from, to);

        // the server answers the chosen range, which the screen shows with the bill paid in it
        SimpleDateFormat shown = new SimpleDateFormat("yyyy-MM-dd");
        // The start label switches to the chosen date in yyyy-MM-dd once the new answer arrives;
        // waiting for it keeps the later assertions from reading the old range.
        until(() -> shown.format(from.getTime()).equals(split.startDateView.getText().toString()));
        assertEquals(shown.format(from.getTime()), split.startDateView.getText().toString());
        assertEquals(shown.format(to.getTime()), split.endDateView.getText().toString());
        assertEquals("300.00", split.profitValue2View.getText().toString());
    }

    @Test
    public void terminalActivationStatistics() {
        ServerState.Member shop = server.state().addMember("13212340003", "111111");
        shop.devices.add(boundDaysAgo(1));
        shop.devices.add(boundDaysAgo(6));
        // Three terminals: two bound one day back (one per member) and one bound six days back for
        // the shop.
        server.state().addMember("13212340004", "111111").devices.add(boundDaysAgo(1));
        // The shop receives a payment yesterday, which is what marks its terminals as activated in
        // the counts below.
        paidBill(MOBILE, "13212340003", 1000, "收款", 1);
        TxUser.addProvider(MOBILE, "华东合作伙伴", null, Arrays.asList("1230022"), Arrays.asList("13212340003", "13212340004"));
        Activity office = backOffice(R.id.btn_profitback_enter_3);

        office.findViewById(R.id.btn_profitback_enter_3).performClick();
        Intent next = nextStarted(office);
        assertEquals(ProfitDetailSearchTwoActivity.class.getName(), next.getComponent().getClassName());
        ProfitDetailSearchTwoActivity stats = Robolectric.buildActivity(ProfitDetailSearchTwoActivity.class, next).setup().get();
        until(() -> stats.startDate != null);
        // the terminals bound in the chosen range are counted, and those of members paid by its end activated
        TextView terminals = (TextView) stats.findViewById(R.id.tv_profit_two_value2);
        press(stats.searchButton);
        pick(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), day(-7), day(-1));
        // With 7 to 1 days back all three terminals count, and the shop's two are activated,
        // giving "3" and "2".
        until(() -> "3".equals(terminals.getText().toString()));
        assertEquals("3", terminals.getText().toString());
        assertEquals("2", ((TextView) stats.findViewById(R.id.tv_profit_two_value3)).getText().toString());
        assertEquals("1", ((TextView) stats.findViewById(R.id.tv_profit_two_value1)).getText().toString());
        ListView rows = (ListView) stats.findViewById(R.id.lv_profit_two);
        until(() -> rows.getChildCount() == 1);
        assertEquals("华东合作伙伴|总数|3|激活总数|2|", texts(seen(rows.getChildAt(0))));
        // a shorter range leaves out the terminal bound before it
        press(stats.searchButton);
        pick(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), day(-3), day(-1));
        // With 3 to 1 days back only the two terminals bound yesterday count, and of those only
        // the shop's is activated, so the activated total drops to "1".
        until(() -> "2".equals(terminals.getText().toString()));
        assertEquals("1", ((TextView) stats.findViewById(R.id.tv_profit_two_value3)).getText().toString());
    }

    @Test
    public void activationCodeRecords() {
        // codes went out and one was used yesterday, which the first query's range (up to yesterday) holds
        long yesterday = day(-1).getTimeInMillis();
        // One member has a code given out and used yesterday (activeFlag "1" with an activeTime),
        // and one has a code given out but no activeTime (flag "2").
        server.state().addMember("13212340005", "111111").extra.put("quickPay", new java.util.HashMap<String, Object>(
                com.gallatix.server.Json.obj("activeFlag", "1", "codeTime", yesterday, "activeTime", yesterday)));
        server.state().addMember("13212340006", "111111").extra.put("quickPay", new java.util.HashMap<String, Object>(
                com.gallatix.server.Json.obj("activeFlag", "2", "codeTime", yesterday)));
        // The third member has no quickPay record, so the totals count only the two above: 2
        // codes, 1 activated.
        server.state().addMember("13212340007", "111111");
        TxUser.addProvider(MOBILE, "华东合作伙伴", null, Arrays.asList("1230024"), Arrays.asList("13212340005", "13212340006", "13212340007"));
        Activity office = backOffice(R.id.btn_profitback_enter_5);

        office.findViewById(R.id.btn_profitback_enter_5).performClick();
        Intent next = nextStarted(office);
        assertEquals(ProfitDetailSearchThreeActivity.class.getName(), next.getComponent().getClassName());
        Activity codes = Robolectric.buildActivity(ProfitDetailSearchThreeActivity.class, next).setup().get();
        TextView all = (TextView) codes.findViewById(R.id.tv_profit_two_value2);
        // These totals appear without a date search; by the comment above, the first query's range
        // runs up to yesterday, which is why the records are dated yesterday.
        until(() -> "2".equals(all.getText().toString()));
        assertEquals("2", all.getText().toString());
        assertEquals("1", ((TextView) codes.findViewById(R.id.tv_profit_two_value3)).getText().toString());
        ListView rows = (ListView) codes.findViewById(R.id.lv_profit_three);
        until(() -> rows.getChildCount() == 1);
        assertEquals("华东合作伙伴|总数|2|激活总数|1|", texts(seen(rows.getChildAt(0))));
    }

    @Test
    public void profitRecordsShowTheSharesOfTheMembersBills() {
        TxUser.addProvider(MOBILE, "华东合作伙伴", null, Arrays.asList("1230020"), Collections.singletonList("13212345679"));
        ServerState.Member customer = server.state().addMember("13212345679", "111111");
        // A bill dated today (daysAgo 0) of 100000 fen, shown below as 1000.00 with a share of
        // 2.00.
        paidBill(customer.loginID, MOBILE, 100000, "手机话费", 0);
        login(MOBILE, PASSWORD);

        ProfitActivity records = Robolectric.buildActivity(ProfitActivity.class).setup().get();
        ListView list = (ListView) records.findViewById(R.id.lv_wallet_profit);
        until(() -> list.getChildCount() == 1);
        // the month's row shows each figure beside its label
        assertEquals("交易金额|1000.00|交易笔数|1|", texts(seen(list.getChildAt(0))));
        // Row 0 is clicked with a null view; the month row opens ProfitDetailActivity through its
        // item-click listener.
        list.performItemClick(null, 0, 0);
        Intent detail = nextStarted(records);
        ProfitDetailActivity page = Robolectric.buildActivity(ProfitDetailActivity.class, detail).setup().get();
        until(() -> page.profitList.size() == 1);
        // each kind of transaction shows its figures beside their labels
        ListView kinds = (ListView) page.findViewById(R.id.lv_wallet_profit_detail);
        until(() -> kinds.getChildCount() == 1);
        assertEquals("手机话费|交易金额|1000.00|分润|2.00|", texts(seen(kinds.getChildAt(0))));
        assertEquals("1000.00", ((TextView) page.findViewById(R.id.tv_profitdetail_value1)).getText().toString());
    }
}
