package com.gallatix.bank.module.profit;

import static com.gallatix.bank.module.user.UserTestSupport.login;
import static com.gallatix.bank.module.user.UserTestSupport.nextStarted;
import static com.gallatix.bank.module.user.UserTestSupport.until;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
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

    @Test
    public void partnerEntersTheBackOfficeAfterConfirmingThePassword() {
        TxUser.addProvider(MOBILE, "华东合作伙伴", null, Arrays.asList("1230020", "1230022"), Collections.singletonList(MOBILE));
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
        TextView first = (TextView) office.findViewById(R.id.tv_profitback_title_1);
        until(() -> "我的分润".equals(first.getText().toString()));
        assertEquals("我的分润", first.getText().toString());

        // "我的分润" lists the partner's own split profit
        office.findViewById(R.id.btn_profitback_enter_1).performClick();
        Intent mine = nextStarted(office);
        assertEquals(ProfitDetailSearchOneActivity.class.getName(), mine.getComponent().getClassName());
        ProfitDetailSearchOneActivity split = Robolectric.buildActivity(ProfitDetailSearchOneActivity.class, mine).setup().get();
        until(() -> split.profitList != null && split.profitList.size() == 1);
        assertEquals("华东合作伙伴", split.profitList.get(0).getProviderName());
    }

    @Test
    public void profitRecordsShowTheSharesOfTheMembersBills() {
        TxUser.addProvider(MOBILE, "华东合作伙伴", null, Arrays.asList("1230020"), Collections.singletonList("13212345679"));
        ServerState.Member customer = server.state().addMember("13212345679", "111111");
        ServerState.Order paid = new ServerState.Order();
        paid.orderNo = "O1";
        paid.billNo = "B1";
        paid.payer = customer.loginID;
        paid.payee = MOBILE;
        paid.desc = "手机话费";
        paid.payAmount = 100000;
        paid.amount = 100000;
        paid.status = "1";
        paid.createTime = new java.text.SimpleDateFormat("yyyyMMddHHmmss").format(new java.util.Date());
        server.state().orders.add(paid);
        login(MOBILE, PASSWORD);

        ProfitActivity records = Robolectric.buildActivity(ProfitActivity.class).setup().get();
        ListView list = (ListView) records.findViewById(R.id.lv_wallet_profit);
        until(() -> list.getAdapter().getCount() == 1);
        list.performItemClick(null, 0, 0);
        Intent detail = nextStarted(records);
        ProfitDetailActivity page = Robolectric.buildActivity(ProfitDetailActivity.class, detail).setup().get();
        until(() -> page.profitList.size() == 1);
        assertEquals("手机话费", page.profitList.get(0).getTitle());
        assertEquals("2.00", page.profitList.get(0).getValue2());
        assertEquals("1000.00", ((TextView) page.findViewById(R.id.tv_profitdetail_value1)).getText().toString());
    }
}
