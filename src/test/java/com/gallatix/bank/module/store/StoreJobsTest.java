package com.gallatix.bank.module.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.entity.transcode.ejyhgetbankbranchlist.BankBrankList;
import com.gallatix.bank.entity.transcode.ejyhlogin.InPacketloginBody;
import com.gallatix.bank.global.session.ServiceLocator;
import com.gallatix.bank.widget.dialog.ConfirmDialog;
import com.gallatix.bank.widget.view.DownChoceView;
import com.gallatix.server.BankServer;
import com.gallatix.server.ServerState;

import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The shop jobs (part P4) run from their screens against the server replacement. */
@RunWith(RobolectricTestRunner.class)
public class StoreJobsTest {

    private BankServer server;
    private ServerState.Member me;

    @Before
    public void setUp() {
        server = StoreRun.startServer();
    }

    @BeforeClass
    public static void serverFirst() {
        BankServer.shared();
    }

    private ServerState.Order order(String payer, long fen, String status) {
        ServerState.Order o = new ServerState.Order();
        o.orderNo = server.state().nextId("O");
        o.billNo = server.state().nextId("B");
        o.payer = payer;
        o.payee = StoreRun.MOBILE;
        o.amount = fen;
        o.payAmount = fen;
        o.status = status;
        o.desc = "零手续费收款";
        o.createTime = "20261201103000";
        server.state().orders.add(o);
        return o;
    }

    @Test
    public void renameShop() {
        me = StoreRun.login(server);
        final StoreNameActivity screen = StoreRun.open(StoreNameActivity.class);
        ((EditText) screen.findViewById(R.id.et_module_store_mystore_input_storename)).setText("老王水果");
        screen.mTitleBar.getRightBtn().performClick();

        assertTrue(StoreRun.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return screen.isFinishing();
            }
        }));
        assertEquals("老王水果", me.extra.get("shopName"));
    }

    @Test
    public void anEmptyShopNameIsNotSent() {
        me = StoreRun.login(server);
        StoreNameActivity screen = StoreRun.open(StoreNameActivity.class);
        ((EditText) screen.findViewById(R.id.et_module_store_mystore_input_storename)).setText("");
        screen.mTitleBar.getRightBtn().performClick();
        StoreRun.idle(10);
        assertFalse(screen.isFinishing());
        assertNull(me.extra.get("shopName"));
    }

    @Test
    public void setShopType() {
        me = StoreRun.login(server);
        final StoreTypeActivity screen = StoreRun.open(StoreTypeActivity.class);
        ListView types = (ListView) screen.findViewById(R.id.store_change_type_list);
        types.performItemClick(types.getAdapter().getView(1, null, types), 1, 1);

        assertTrue(StoreRun.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return screen.isFinishing();
            }
        }));
        assertEquals("1020", me.extra.get("shopType"));
    }

    @Test
    public void openShop() {
        me = StoreRun.login(server);
        me.extra.put("shopName", "老王水果");
        InPacketloginBody info = ServiceLocator.getAccountState().getLoginInfo();
        info.setCertStatus("1");
        info.setBindingBankCardNum("1");
        info.setStoreAddr("北京市东城区");
        info.setHasGoods("01");
        info.setStoreName("老王水果");
        info.setStoreType("1010");
        info.setIfHaveStore("1");
        MyStoreHomeActivity screen = StoreRun.open(MyStoreHomeActivity.class);
        screen.mTitleBar.getRightBtn().performClick();
        ConfirmDialog dialog = (ConfirmDialog) ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.dialog_confirm_left).performClick();

        assertTrue(StoreRun.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return "0".equals(me.ifHaveStore);
            }
        }));
        assertNotNull(me.extra.get("shopId"));
    }

    @Test
    public void shopHomeShowsTheRecentOrders() {
        server.state().addMember("13900000001", "135790");
        me = server.state().addMember(StoreRun.MOBILE, StoreRun.PASSWORD);
        me.ifHaveStore = "0";
        me.extra.put("shopId", "S1");
        me.extra.put("shopName", "老王水果");
        order("13900000001", 1000, "1");
        order("13900000001", 2500, "0");
        StoreRun.login(server);

        final MyStoreHomeActivity screen = StoreRun.open(MyStoreHomeActivity.class);
        final ListView bills = (ListView) screen.findViewById(R.id.lv_have_open_bill);
        assertTrue(StoreRun.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return bills.getAdapter() != null && bills.getAdapter().getCount() == 2;
            }
        }));
        assertEquals("2", ((TextView) screen.findViewById(R.id.tv_module_pay_for_person_money_value1)).getText().toString());
        assertEquals("35.00", ((TextView) screen.findViewById(R.id.tv_module_pay_for_person_money_value3)).getText().toString());
        assertEquals("10.00", ((TextView) screen.findViewById(R.id.tv_module_pay_for_person_money_value4)).getText().toString());
    }

    @Test
    public void addDebitCardAndSeeItInTheCardHistory() {
        me = StoreRun.login(server);
        StoreAddBankCardActivity screen = StoreRun.open(StoreAddBankCardActivity.class);
        ((EditText) screen.findViewById(R.id.bankcard_number)).setText("6222020200112233445");
        ((EditText) screen.findViewById(R.id.bankcard_name)).setText("王小明");
        screen.findViewById(R.id.iv_module_add_deposit_card_title_even).performClick();
        ListView banks = (ListView) shadowOf(screen.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.pop_list_view);
        banks.performItemClick(banks.getAdapter().getView(0, null, banks), 0, 0);
        String bank = ((TextView) screen.findViewById(R.id.et_bank_name)).getText().toString();

        screen.findViewById(R.id.to_choose_openbank).performClick();
        Intent chooser = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(StoreChoseOpenBankActivity.class.getName(), chooser.getComponent().getClassName());
        BankBrankList branch = new BankBrankList();
        branch.setBankBranchId("102100000001");
        branch.setBankBranchName(bank + "北京东城支行");
        shadowOf(screen).receiveResult(chooser, Activity.RESULT_OK, new Intent().putExtra("selectOpenBank", branch));
        screen.findViewById(R.id.bt_module_store_add_cards_save).performClick();

        assertTrue(StoreRun.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return me.bankCards.size() == 1;
            }
        }));
        assertEquals("6222020200112233445", me.bankCards.get(0).cardNo);
        assertEquals(bank, me.bankCards.get(0).bankName);

        StoreBankCardHistoryActivity history = StoreRun.open(StoreBankCardHistoryActivity.class);
        final ListView list = (ListView) history.findViewById(R.id.list);
        assertTrue(StoreRun.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return list.getAdapter().getCount() == 1;
            }
        }));
    }

    @Test
    public void aCardBoundTwiceIsRefused() {
        me = StoreRun.login(server);
        ServerState.BankCard c = new ServerState.BankCard();
        c.cardSeq = "C1";
        c.cardNo = "6222020200112233445";
        c.bankNo = "102";
        me.bankCards.add(c);
        StoreAddBankCardActivity screen = StoreRun.open(StoreAddBankCardActivity.class);
        ((EditText) screen.findViewById(R.id.bankcard_number)).setText("6222020200112233445");
        ((EditText) screen.findViewById(R.id.bankcard_name)).setText("王小明");
        ((TextView) screen.findViewById(R.id.et_bank_name)).setText("工商银行");
        screen.findViewById(R.id.et_bank_name).setTag("102");
        ((TextView) screen.findViewById(R.id.open_bank)).setText("工商银行北京东城支行");
        screen.findViewById(R.id.bt_module_store_add_cards_save).performClick();
        StoreRun.idle(20);
        assertEquals(1, me.bankCards.size());
        assertFalse(screen.isFinishing());
    }

    /** The first view under root whose text is exactly that text. */
    static View withText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void addCreditCard() {
        me = server.state().addMember(StoreRun.MOBILE, StoreRun.PASSWORD);
        me.realName = "王小明";
        me.certStatus = "1";
        StoreRun.login(server);
        StoreAddCreditCardActivity screen = StoreRun.open(StoreAddCreditCardActivity.class,
                new Intent().putExtra("card_type", "02"));
        ((EditText) screen.findViewById(R.id.bankcard_number)).setText("6225880011223344");
        ((EditText) screen.findViewById(R.id.bankcard_name)).setText("王小明");
        screen.findViewById(R.id.iv_module_add_deposit_card_title_even).performClick();
        ListView banks = (ListView) shadowOf(screen.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.pop_list_view);
        banks.performItemClick(banks.getAdapter().getView(0, null, banks), 0, 0);
        screen.findViewById(R.id.bt_module_store_add_cards_save).performClick();

        assertTrue(StoreRun.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return me.bankCards.size() == 1;
            }
        }));
        assertEquals("2", me.bankCards.get(0).cardType);
        assertEquals(me.bankCards.get(0).cardSeq, StoreAddCreditCardActivity.addedCardSeq);
        assertEquals("1", StoreAddCreditCardActivity.cardOwnerType);
    }

    @Test
    public void chooseTheOpeningBranch() {
        me = StoreRun.login(server);
        StoreChoseOpenBankActivity screen = StoreRun.open(StoreChoseOpenBankActivity.class,
                new Intent().putExtra("bankName", "工商银行").putExtra("bankCode", "102"));
        screen.findViewById(R.id.province).performClick();
        View provinces = shadowOf(screen.getApplication()).getLatestPopupWindow().getContentView();
        withText(provinces, "广东省").performClick();
        assertEquals("广州市", ((DownChoceView) screen.findViewById(R.id.city)).getConntent());
        screen.findViewById(R.id.bt_toselect).performClick();

        final ListView branches = (ListView) screen.findViewById(R.id.list);
        assertTrue(StoreRun.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return branches.getAdapter() != null && branches.getAdapter().getCount() == 3;
            }
        }));
        branches.performItemClick(branches.getAdapter().getView(1, null, branches), 1, 1);
        BankBrankList chosen = (BankBrankList) shadowOf(screen).getResultIntent().getSerializableExtra("selectOpenBank");
        assertEquals("工商银行第一支行", chosen.getBankBranchName());
        assertEquals("102440102", chosen.getBankBranchId());
    }

    @Test
    public void zeroFeeCollectionHistoryListsTodaysCollections() {
        server.state().addMember("13900000001", "135790");
        me = StoreRun.login(server);
        ServerState.BankCard c = new ServerState.BankCard();
        c.cardSeq = "C1";
        c.cardNo = "6222020200112233445";
        c.bankNo = "102";
        c.bankName = "工商银行";
        me.bankCards.add(c);
        ServerState.Order paid = order("13900000001", 1000, "1");
        paid.transType = "60170";
        paid.createTime = new java.text.SimpleDateFormat("yyyyMMddHHmmss").format(new java.util.Date());
        ServerState.Order other = order("13900000001", 2000, "1");
        other.createTime = paid.createTime;
        StoreZeroCommissionHistoryActivity screen = StoreRun.open(StoreZeroCommissionHistoryActivity.class);
        assertTrue("calls " + server.calls(), StoreRun.listShows(screen, R.id.lv_wollet_history, 1));
    }
}
