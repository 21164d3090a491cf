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
import com.gallatix.bank.widget.dialog.ConfirmDialog;
import com.gallatix.bank.widget.view.DownChoceView;
import com.gallatix.server.BankServer;
import com.gallatix.server.ServerState;

import java.util.concurrent.Callable;

import org.junit.After;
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

    /** Lets answers still on their way reach the screens of this test, not the next one's. */
    @After
    public void settle() {
        StoreRun.idle(20);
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
        // A certified member with a card, an address, goods, a name and a type, whose shop is not open yet.
        me = shop(StoreRun.MOBILE);
        me.ifHaveStore = "1";
        me.extra.remove("shopId");
        me.certStatus = "1";
        me.extra.put("shopAddress", "北京市东城区");
        me.extra.put("shopType", "1010");
        ServerState.BankCard c = new ServerState.BankCard();
        c.cardSeq = "C1";
        c.cardNo = "6222020200112233445";
        c.bankNo = "102";
        me.bankCards.add(c);
        StoreRun.login(server);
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
        ListView today = StoreRun.list(screen, R.id.lv_wollet_history, 1);
        today.getAdapter().getView(0, null, today).performClick();
        Intent detail = StoreRun.nextStarted(screen);
        assertEquals(StoreZeroCommissionHistoryDetailActivity.class.getName(), detail.getComponent().getClassName());
        StoreZeroCommissionHistoryDetailActivity page = StoreRun.open(StoreZeroCommissionHistoryDetailActivity.class, detail);
        assertEquals("交易成功", ((TextView) page.findViewById(R.id.tv_get_money_history_detail_status)).getText().toString());
    }

    @Test
    public void deleteABankCardFromTheCardList() {
        me = server.state().addMember(StoreRun.MOBILE, StoreRun.PASSWORD);
        ServerState.BankCard c = new ServerState.BankCard();
        c.cardSeq = "C1";
        c.cardNo = "6222020200112233445";
        c.cardHolder = "王小明";
        c.bankNo = "102";
        c.bankName = "工商银行";
        me.bankCards.add(c);
        StoreRun.login(server);
        StoreBankCardNewActivity screen = StoreRun.open(StoreBankCardNewActivity.class);
        final ListView cards = (ListView) screen.findViewById(R.id.lv_module_store_bank_card);
        assertTrue(StoreRun.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return cards.getAdapter().getCount() >= 1;
            }
        }));
        cards.getOnItemLongClickListener().onItemLongClick(cards, null, 0, 0);

        assertTrue(StoreRun.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return me.bankCards.isEmpty();
            }
        }));
    }

    /** The credit-card row of the member's card list (the tab that quick collection opens), as the user sees it. */
    private View creditCardRow() {
        final StoreBankCardNewActivitySecond list = StoreRun.open(StoreBankCardNewActivitySecond.class,
                new Intent().putExtra("start_page", 2));
        final ListView cards = (ListView) list.findViewById(R.id.lv_module_store_second_card);
        assertTrue(StoreRun.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // the card and the row that adds one
                return cards.getAdapter() != null && cards.getAdapter().getCount() == 2;
            }
        }));
        return cards.getAdapter().getView(0, null, cards);
    }

    /** The member's own credit card, not yet authenticated: its row's button opens the own-card authentication. */
    @Test
    public void authenticateOwnCreditCard() {
        me = server.state().addMember(StoreRun.MOBILE, StoreRun.PASSWORD);
        me.realName = "王小明";
        me.certStatus = "1";
        ServerState.BankCard c = new ServerState.BankCard();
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
        Intent toSelf = shadowOf((Activity) auth.getContext()).getNextStartedActivity();
        assertEquals(StoreCreditCardAuthSelfActivity.class.getName(), toSelf.getComponent().getClassName());
        StoreCreditCardAuthSelfActivity self = StoreRun.open(StoreCreditCardAuthSelfActivity.class, toSelf);
        ((EditText) self.findViewById(R.id.notice)).setText("13812345678");
        self.findViewById(R.id.bt_module_store_realnamme_attestation_save_upload).performClick();
        Intent open = StoreRun.nextStarted(self);
        assertEquals(StoreCreditCardAuthOpenActivity.class.getName(), open.getComponent().getClassName());

        StoreCreditCardAuthOpenActivity confirm = StoreRun.open(StoreCreditCardAuthOpenActivity.class, open);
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
        confirm.pdView.onKey(android.inputmethodservice.Keyboard.KEYCODE_CANCEL, null);
        Intent result = StoreRun.nextStarted(confirm);
        assertEquals(StoreCreditCardAuthResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("C7", result.getStringExtra("cardSeq"));
        assertEquals("已认证", ((TextView) creditCardRow().findViewById(R.id.auth)).getText().toString());
    }

    @Test
    public void superCertificationAgreementLeadsToTheCertification() {
        me = StoreRun.login(server);
        StoreRNSuperAttAgreeActivity agree = StoreRun.open(StoreRNSuperAttAgreeActivity.class);
        assertTrue(((TextView) agree.findViewById(R.id.tv_deal_content)).getText().toString().contains("超级认证"));
        agree.mTitleBar.getRightBtn().performClick();
        assertEquals(StoreRNSuperAttActivity.class.getName(), StoreRun.nextStarted(agree).getComponent().getClassName());
    }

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

    /** A shop member with one listed goods, as the add-goods job leaves it on the server. */
    private ServerState.Member shop(String mobile) {
        ServerState.Member m = server.state().member(mobile) != null ? server.state().member(mobile)
                : server.state().addMember(mobile, StoreRun.PASSWORD);
        m.ifHaveStore = "0";
        m.extra.put("shopId", "S" + mobile);
        m.extra.put("shopName", "老王水果");
        java.util.List<java.util.Map<String, Object>> goods = new java.util.ArrayList<java.util.Map<String, Object>>();
        java.util.Map<String, Object> good = new java.util.HashMap<String, Object>();
        good.put("goodId", "101");
        good.put("goodName", "贷款服务");
        good.put("goodType", "1");
        good.put("price", "0.00");
        goods.add(good);
        m.extra.put("shopGoods", goods);
        return m;
    }

    /** Keys the amount on the shop keypad and confirms it. */
    private static void keyIn(Activity screen, String digits) {
        for (char d : digits.toCharArray()) {
            screen.findViewById(d == '.' ? R.id.point
                    : screen.getResources().getIdentifier("number" + d, "id", "com.gallatix.app.oem0123")).performClick();
        }
        screen.findViewById(R.id.confirm_btn).performClick();
    }

    @Test
    public void collectMoneyIntoMyShop() {
        me = shop(StoreRun.MOBILE);
        StoreRun.login(server);
        StoreGetMoneyActivity screen = StoreRun.open(StoreGetMoneyActivity.class);
        StoreRun.idle(10);
        keyIn(screen, "88");
        Intent checkout = StoreRun.nextStarted(screen);
        assertEquals("com.gallatix.bank.module.paycheckout.CheckOutDispalyActivity", checkout.getComponent().getClassName());
        assertEquals(8800L, server.state().orders.get(0).payAmount);
        assertEquals(StoreRun.MOBILE, server.state().orders.get(0).payee);
    }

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
        assertEquals(1500L, o.payAmount);
        assertEquals(StoreRun.MOBILE, o.payer);
        assertEquals("13900000001", o.payee);
    }

    @Test
    public void zeroFeeCollection() {
        me = shop(StoreRun.MOBILE);
        StoreRun.login(server);
        final StoreZeroCommissionActivity screen = StoreRun.open(StoreZeroCommissionActivity.class);
        assertTrue(StoreRun.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return "零手续费，T+1到账".equals(((TextView) screen.findViewById(R.id.procedure_fee)).getText().toString());
            }
        }));
        StoreRun.idle(10);
        keyIn(screen, "120");
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm_right).performClick();

        Intent checkout = StoreRun.nextStarted(screen);
        assertEquals("com.gallatix.bank.module.paycheckout.CheckOutDispalyActivity", checkout.getComponent().getClassName());
        ServerState.Order o = server.state().orders.get(0);
        assertEquals(12000L, o.payAmount);
        assertEquals("60170", o.transType);
    }

    @Test
    public void addGoodsToTheShop() {
        me = StoreRun.login(server);
        final MyStoreAddGoodsActivity screen = StoreRun.open(MyStoreAddGoodsActivity.class);
        final android.widget.ViewFlipper pages = (android.widget.ViewFlipper) screen.findViewById(R.id.store_addgoods_flipper);
        assertTrue(StoreRun.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return pages.getChildCount() == 3;
            }
        }));
        ListView basic = (ListView) pages.getChildAt(0);
        View row = basic.getAdapter().getView(0, null, basic);
        basic.performItemClick(row, 0, 0);
        ((PriceChoiceAdapter) basic.getAdapter()).getPriceViews().get(0).setTextValue("25.00");
        screen.mTitleBar.getRightBtn().performClick();

        assertTrue(StoreRun.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return me.extra.get("shopGoods") != null;
            }
        }));
        @SuppressWarnings("unchecked")
        java.util.Map<String, Object> good = ((java.util.List<java.util.Map<String, Object>>) me.extra.get("shopGoods")).get(0);
        assertEquals("25.00", good.get("price"));
    }

    /** Takes a "photo" for the frame: the camera's answer is a small picture file made here. */
    private static void photo(Activity screen, int frame) {
        screen.findViewById(frame).performClick();
        Intent camera = shadowOf(screen).getNextStartedActivityForResult().intent;
        android.net.Uri out = camera.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
        java.io.File file = new java.io.File(out.getPath());
        file.getParentFile().mkdirs();
        android.graphics.Bitmap picture = android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888);
        picture.eraseColor(android.graphics.Color.GRAY);
        try (java.io.FileOutputStream os = new java.io.FileOutputStream(file)) {
            picture.compress(android.graphics.Bitmap.CompressFormat.JPEG, 80, os);
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
        shadowOf(screen).receiveResult(camera, Activity.RESULT_OK, new Intent());
    }

    @Test
    public void realNameCertification() {
        me = server.state().addMember(StoreRun.MOBILE, StoreRun.PASSWORD);
        me.certStatus = null;
        StoreRun.login(server);
        StoreRealNameAttestatonActivity screen = StoreRun.open(StoreRealNameAttestatonActivity.class);
        ((EditText) screen.findViewById(R.id.realName)).setText("王小明");
        ((EditText) screen.findViewById(R.id.idcard)).setText("110101199003071233");
        photo(screen, R.id.image1);
        photo(screen, R.id.image2);
        photo(screen, R.id.image3);
        while (shadowOf(screen).getNextStartedActivity() != null) {
            // the camera starts, answered above
        }
        screen.findViewById(R.id.bt_module_store_realnamme_attestation_save_upload).performClick();

        assertTrue("calls " + server.calls(), StoreRun.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return "1".equals(me.certStatus);
            }
        }));
        assertEquals("王小明", me.realName);
        assertEquals("110101199003071233", me.idCard);
        assertEquals(StoreRNSuperAttActivity.class.getName(), StoreRun.nextStarted(screen).getComponent().getClassName());
    }

    @Test
    public void superCertificationWithAScannedCard() {
        me = server.state().addMember(StoreRun.MOBILE, StoreRun.PASSWORD);
        me.certStatus = "1";
        me.realName = "王小明";
        ServerState.BankCard c = new ServerState.BankCard();
        c.cardSeq = "C1";
        c.cardNo = "6222020200112233445";
        c.cardHolder = "王小明";
        c.bankNo = "102";
        me.bankCards.add(c);
        StoreRun.login(server);
        StoreRNSuperAttActivity screen = StoreRun.open(StoreRNSuperAttActivity.class);
        screen.findViewById(R.id.iv_super_sys).performClick();
        Intent scan = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(io.card.payment.CardIOActivity.class.getName(), scan.getComponent().getClassName());
        io.card.payment.CreditCard scanned = new io.card.payment.CreditCard();
        scanned.cardNumber = "6222020200112233445";
        shadowOf(screen).receiveResult(scan, io.card.payment.CardIOActivity.RESULT_CARD_INFO,
                new Intent().putExtra(io.card.payment.CardIOActivity.EXTRA_SCAN_RESULT, scanned));
        assertEquals("6222020200112233445",
                ((EditText) screen.findViewById(R.id.bank_number)).getText().toString().replace(" ", ""));
        photo(screen, R.id.mark1);
        photo(screen, R.id.mark2);
        screen.findViewById(R.id.bt_module_store_realnamme_attestation_save_upload).performClick();

        assertTrue("calls " + server.calls(), StoreRun.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return "1".equals(me.superCertStatus);
            }
        }));
        assertTrue(StoreRun.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
            }
        }));
    }

    @Test
    public void oldCardListSetsTheDefaultCardAndDeletesACard() {
        me = server.state().addMember(StoreRun.MOBILE, StoreRun.PASSWORD);
        ServerState.BankCard c = new ServerState.BankCard();
        c.cardSeq = "C1";
        c.cardNo = "6222020200112233445";
        c.cardHolder = "王小明";
        c.bankNo = "102";
        c.bankName = "工商银行";
        c.use = "01";
        me.bankCards.add(c);
        final ServerState.BankCard other = new ServerState.BankCard();
        other.cardSeq = "C2";
        other.cardNo = "6214830012345678";
        other.cardHolder = "王小明";
        other.bankNo = "308";
        other.bankName = "招商银行";
        me.bankCards.add(other);
        StoreRun.login(server);
        StoreBankCardActivity screen = StoreRun.open(StoreBankCardActivity.class);
        final ListView cards = (ListView) screen.findViewById(R.id.lv_module_store_bank_card);
        // The cards and the add-card row.
        assertTrue(StoreRun.listShows(screen, R.id.lv_module_store_bank_card, 3));
        StoreRun.idle(2);
        int second = other.cardNo.equals(((com.gallatix.bank.widget.entity.BankCardinfo) cards.getAdapter().getItem(1))
                .getBankNumber()) ? 1 : 0;
        cards.getChildAt(second).findViewById(R.id.bank_card_adapter_item_middle_layout).performClick();
        assertTrue(StoreRun.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return "01".equals(other.use);
            }
        }));
        assertEquals("00", c.use);

        int first = 1 - second;
        cards.getOnItemLongClickListener().onItemLongClick(cards, null, first, first);
        shadowOf(screen.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.left_text).performClick();
        assertTrue(StoreRun.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return me.bankCards.size() == 1;
            }
        }));
        assertEquals("C2", me.bankCards.get(0).cardSeq);
    }

    @Test
    public void authenticateSomeoneElsesCreditCard() {
        me = server.state().addMember(StoreRun.MOBILE, StoreRun.PASSWORD);
        ServerState.BankCard c = new ServerState.BankCard();
        c.cardSeq = "C8";
        c.cardNo = "6225880011223355";
        c.cardHolder = "李四";
        c.bankNo = "308";
        c.cardType = "2";
        me.bankCards.add(c);
        StoreRun.login(server);
        StoreCreditCardAuthOtherActivity other = StoreRun.open(StoreCreditCardAuthOtherActivity.class, new Intent()
                .putExtra("orgNo", "308").putExtra("cardSeq", "C8").putExtra("cardNumber", c.cardNo)
                .putExtra("cardName", c.cardHolder).putExtra("cardType", "05").putExtra("authType", "2"));
        ((EditText) other.findViewById(R.id.notice)).setText("13911112222");
        ((EditText) other.findViewById(R.id.id_card)).setText("110101199003071233");
        other.findViewById(R.id.bt_module_store_realnamme_attestation_save_upload).performClick();

        Intent open = StoreRun.nextStarted(other);
        assertEquals(StoreCreditCardAuthOpenActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("13911112222", open.getStringExtra("phone"));
        assertTrue(open.getStringExtra("tips1").contains("139****2222"));
    }
}
