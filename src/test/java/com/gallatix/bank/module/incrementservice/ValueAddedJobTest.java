package com.gallatix.bank.module.incrementservice;

import static com.gallatix.bank.module.user.UserTestSupport.login;
import static com.gallatix.bank.module.user.UserTestSupport.nextStarted;
import static com.gallatix.bank.module.user.UserTestSupport.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.widget.EditText;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.module.paycheckout.CheckOutDispalyActivity;
import com.gallatix.bank.module.paycheckout.detail.CheckoutItem;
import com.gallatix.server.BankServer;
import com.gallatix.server.ServerState;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Value-added top-up: the Q-coin screen lists the server's face values, the order for the chosen
 * one becomes a bill and the checkout opens for it.
 */
@RunWith(RobolectricTestRunner.class)
public class ValueAddedJobTest {

    private static final String MOBILE = "13312345678";
    private static final String PASSWORD = "161803";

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
    public void qCoinTopUpOpensTheCheckoutForItsBill() {
        login(MOBILE, PASSWORD);
        QQRechargeActivity page = Robolectric.buildActivity(QQRechargeActivity.class).setup().get();
        until(() -> page.goodsId != null && !page.goodsId.isEmpty());
        assertEquals("60801-1000", page.goodsId);
        ((EditText) page.findViewById(R.id.qqnumber)).setText("12345678");
        ((EditText) page.findViewById(R.id.qqnumberACK)).setText("12345678");
        ((EditText) page.findViewById(R.id.notice)).setText("13312345678");
        page.findViewById(R.id.submit).performClick();
        Intent checkout = nextStarted(page);
        assertEquals(CheckOutDispalyActivity.class.getName(), checkout.getComponent().getClassName());
        CheckoutItem item = (CheckoutItem) checkout.getSerializableExtra(CheckoutItem.class.getSimpleName());
        ServerState.Order order = null;
        for (ServerState.Order o : server.state().orders) {
            if (o.billNo.equals(item.getItemName())) order = o;
        }
        assertNotNull("the checkout's bill is no order of the server", order);
        assertEquals(1000, order.payAmount);
        assertEquals(MOBILE, order.payer);
    }

    /** The order behind the bill that the page's checkout was opened for. */
    private ServerState.Order checkoutOrder(android.app.Activity page) {
        Intent checkout = nextStarted(page);
        assertNotNull("no checkout opened", checkout);
        assertEquals(CheckOutDispalyActivity.class.getName(), checkout.getComponent().getClassName());
        CheckoutItem item = (CheckoutItem) checkout.getSerializableExtra(CheckoutItem.class.getSimpleName());
        for (ServerState.Order o : server.state().orders) {
            if (o.billNo.equals(item.getItemName())) return o;
        }
        throw new AssertionError("the checkout's bill is no order of the server");
    }

    @Test
    public void ctripGiftCardTopUpWithTheFaceValuePickedInThePopup() {
        login(MOBILE, PASSWORD);
        JDorSuNingRechargeActivity page = Robolectric.buildActivity(JDorSuNingRechargeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), JDorSuNingRechargeActivity.class).putExtra("KEY", "1024")).setup().get();
        until(() -> page.goodsList.size() == 2);
        page.findViewById(R.id.showSelectDialog).performClick();
        page.popupListView.performItemClick(null, 1, 1);
        assertEquals("500.00元", page.codeDetailView.getText().toString());
        page.findViewById(R.id.submit).performClick();
        ServerState.Order order = checkoutOrder(page);
        assertEquals("60140", order.transType);
        assertEquals(50000, order.payAmount);
    }

    @Test
    public void alipayTopUpToAnEmailAccount() {
        login(MOBILE, PASSWORD);
        AliPayRechargeActivity page = Robolectric.buildActivity(AliPayRechargeActivity.class).setup().get();
        until(() -> page.goodsId != null && !page.goodsId.isEmpty());
        ((EditText) page.findViewById(R.id.qqnumber)).setText("li@a.cn");
        ((EditText) page.findViewById(R.id.qqnumberACK)).setText("li@a.cn");
        ((EditText) page.findViewById(R.id.notice)).setText(MOBILE);
        page.findViewById(R.id.submit).performClick();
        ServerState.Order order = checkoutOrder(page);
        assertEquals("60701", order.transType);
        assertEquals(5000, order.payAmount);
        assertEquals(true, order.desc.contains("li@a.cn"));
    }

    @Test
    public void tmallPointsTopUp() {
        login(MOBILE, PASSWORD);
        TianMaoRechargeActivity page = Robolectric.buildActivity(TianMaoRechargeActivity.class).setup().get();
        until(() -> page.goodsId != null && !page.goodsId.isEmpty());
        page.findViewById(R.id.submit).performClick();
        ServerState.Order order = checkoutOrder(page);
        assertEquals("60160", order.transType);
        assertEquals(5000, order.payAmount);
    }

    @Test
    public void sinopecFuelCardTopUp() {
        login(MOBILE, PASSWORD);
        ZhongShiHuaRechargeActivity page = Robolectric.buildActivity(ZhongShiHuaRechargeActivity.class).setup().get();
        until(() -> page.goodsId != null && !page.goodsId.isEmpty());
        page.findViewById(R.id.submit).performClick();
        ServerState.Order order = checkoutOrder(page);
        assertEquals("60150", order.transType);
        assertEquals(10000, order.payAmount);
    }

    /** The screens that no menu opens any more still order their card like the live screen. */
    @Test
    public void unreachedGiftCardScreensOrderTheirCards() {
        login(MOBILE, PASSWORD);
        SuNingRechargeActivity suNing = Robolectric.buildActivity(SuNingRechargeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SuNingRechargeActivity.class).putExtra("KEY", "1021")).setup().get();
        until(() -> suNing.goodsId != null && !suNing.goodsId.isEmpty());
        suNing.findViewById(R.id.submit).performClick();
        assertEquals("60110", checkoutOrder(suNing).transType);

        YiHaoDianRechargeActivity yiHaoDian = Robolectric.buildActivity(YiHaoDianRechargeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), YiHaoDianRechargeActivity.class).putExtra("KEY", "1023")).setup().get();
        until(() -> yiHaoDian.goodsId != null && !yiHaoDian.goodsId.isEmpty());
        yiHaoDian.findViewById(R.id.submit).performClick();
        assertEquals("60130", checkoutOrder(yiHaoDian).transType);

        XieChRechargeActivity xieCh = Robolectric.buildActivity(XieChRechargeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), XieChRechargeActivity.class).putExtra("KEY", "1024")).setup().get();
        until(() -> xieCh.goodsId != null && !xieCh.goodsId.isEmpty());
        xieCh.findViewById(R.id.submit).performClick();
        ServerState.Order ctrip = checkoutOrder(xieCh);
        assertEquals("60140", ctrip.transType);
        assertEquals(10000, ctrip.payAmount);

        DianXinRechargeActivity dianXin = Robolectric.buildActivity(DianXinRechargeActivity.class).setup().get();
        assertEquals(dianXin.getString(R.string.module_page_ddf_grid_Ddf21_title), dianXin.mTitleBar.getTitleText());
    }
}
