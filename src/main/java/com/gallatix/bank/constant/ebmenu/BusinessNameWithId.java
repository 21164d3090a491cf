/*
 * Maps each business function to a string id, a display title and the screen class that opens it,
 * held as a fixed table of enum constants. Each constant is built once, when the enum class first
 * loads. At that point its title is resolved through ValueUtil.getString from a string resource,
 * or taken from a literal. Its class may be null where no screen is bound. Callers read an entry
 * through getId, getTitle and getCla, or through the public fields directly. Because those fields
 * are public and have setters, and each constant is a single shared instance, any change made
 * through them is seen by every later reader in the process.
 */
package com.gallatix.bank.constant.ebmenu;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.module.baidumap.BaiduMapActivity;
import com.gallatix.bank.module.creditapply.CreditApply_newActivity;
import com.gallatix.bank.module.creditcardrepayment.CreditCardRepayActivity;
import com.gallatix.bank.module.device.DeviceMyDeviceActivity;
import com.gallatix.bank.module.even.QueryExpActivity;
import com.gallatix.bank.module.even.QueryLevelActivity;
import com.gallatix.bank.module.incrementservice.AliPayRechargeActivity;
import com.gallatix.bank.module.incrementservice.DeviceCollectionActivity;
import com.gallatix.bank.module.incrementservice.GRZXCommonWebViewActivity;
import com.gallatix.bank.module.incrementservice.JDorSuNingRechargeActivity;
import com.gallatix.bank.module.incrementservice.NewHandWebViewActivity;
import com.gallatix.bank.module.incrementservice.QQRechargeActivity;
import com.gallatix.bank.module.incrementservice.QYZXCommonWebViewActivity;
import com.gallatix.bank.module.incrementservice.SQXYKCommonWebViewActivity;
import com.gallatix.bank.module.incrementservice.SuNingRechargeActivity;
import com.gallatix.bank.module.incrementservice.TianMaoRechargeActivity;
import com.gallatix.bank.module.incrementservice.XieChRechargeActivity;
import com.gallatix.bank.module.incrementservice.YiHaoDianRechargeActivity;
import com.gallatix.bank.module.incrementservice.ZhongShiHuaRechargeActivity;
import com.gallatix.bank.module.incrementservice.balance.BalanceQueryActivity;
import com.gallatix.bank.module.incrementservice.transferremit.TransferRemitActivity;
import com.gallatix.bank.module.loan.LoanMainActivity;
import com.gallatix.bank.module.loan.LoanPay;
import com.gallatix.bank.module.loan.LoanProductApply;
import com.gallatix.bank.module.loan.LoanProductConfirm;
import com.gallatix.bank.module.medalapply.MedalApplayActivity;
import com.gallatix.bank.module.more.ContactOursActivity;
import com.gallatix.bank.module.more.MyEmailActivity;
import com.gallatix.bank.module.more.SafetyCentreActivity;
import com.gallatix.bank.module.more.ShareDDFActivity;
import com.gallatix.bank.module.more.SuggestionActivity;
import com.gallatix.bank.module.more.UserAgreementActivity;
import com.gallatix.bank.module.mypay.MyPayActivateActivity;
import com.gallatix.bank.module.mypay.MyPayActivity;
import com.gallatix.bank.module.pay.PayByCardActivity;
import com.gallatix.bank.module.paycheckout.CheckOutDispalyActivity;
import com.gallatix.bank.module.phonerecharge.PhoneDianXinRechargeActivity;
import com.gallatix.bank.module.phonerecharge.PhoneLianTongRechargeActivity;
import com.gallatix.bank.module.phonerecharge.PhoneRechargeActivity;
import com.gallatix.bank.module.phonerecharge.PhoneYiDongRechargeActivity;
import com.gallatix.bank.module.profit.ProfitApplyPageActivity;
import com.gallatix.bank.module.profit.ProfitBackActivity;
import com.gallatix.bank.module.profit.ProfitDetailSearchOneActivity;
import com.gallatix.bank.module.profit.ProfitDetailSearchOneNextActivity;
import com.gallatix.bank.module.profit.ProfitDetailSearchThreeActivity;
import com.gallatix.bank.module.profit.ProfitDetailSearchTwoActivity;
import com.gallatix.bank.module.quickcollection.QuickCollectionActivity;
import com.gallatix.bank.module.quickcollection.QuickCollectionActivity_modulefour;
import com.gallatix.bank.module.quickcollection.QuickCollectionActivity_modulefour_1051;
import com.gallatix.bank.module.quickcollection.QuickCollectionActivity_modulefour_1052;
import com.gallatix.bank.module.quickcollection.QuickCollectionActivity_modulefour_1053;
import com.gallatix.bank.module.quickcollection.QuickCollectionActivity_modulefour_1054;
import com.gallatix.bank.module.quickcollection.QuickCollectionActivity_modulefour_1055;
import com.gallatix.bank.module.quickcollection.QuickCollectionActivity_modulefour_1056;
import com.gallatix.bank.module.quickcollection.QuickCollectionActivity_modulefour_1057;
import com.gallatix.bank.module.quickcollection.QuickCollectionActivity_modulefour_1058;
import com.gallatix.bank.module.quickcollection.QuickCollectionActivity_modulefour_1059;
import com.gallatix.bank.module.redpacket.GroupSendRedPacketActivity;
import com.gallatix.bank.module.redpacket.GroupSendRedPacketResultActivity;
import com.gallatix.bank.module.redpacket.RedPacketRechange_newActivity;
import com.gallatix.bank.module.redpacket.RedPacket_newActivity;
import com.gallatix.bank.module.store.MyStoreAddGoodsActivity;
import com.gallatix.bank.module.store.MyStoreHomeActivity;
import com.gallatix.bank.module.store.StoreAddBankCardActivity;
import com.gallatix.bank.module.store.StoreAddCreditCardActivity;
import com.gallatix.bank.module.store.StoreBankCardNewActivity;
import com.gallatix.bank.module.store.StoreBankCardNewActivitySecond;
import com.gallatix.bank.module.store.StoreCreditCardAuthOpenActivity;
import com.gallatix.bank.module.store.StoreCreditCardAuthOtherActivity;
import com.gallatix.bank.module.store.StoreCreditCardAuthSelfActivity;
import com.gallatix.bank.module.store.StoreNameActivity;
import com.gallatix.bank.module.store.StoreRNSuperAttActivity;
import com.gallatix.bank.module.store.StoreRealNameAttestatonActivity;
import com.gallatix.bank.module.store.StoreTypeActivity;
import com.gallatix.bank.module.store.StoreZeroCommissionActivity;
import com.gallatix.bank.module.user.UserLoginActivity;
import com.gallatix.bank.module.user.UserMessageCenter_NewActivity;
import com.gallatix.bank.module.user.UserRegisterActivity;
import com.gallatix.bank.module.user.UserSetLock;
import com.gallatix.bank.module.user.UserSetProblemsActivity;
import com.gallatix.bank.module.user.UserUpdatePasswordActivity;
import com.gallatix.bank.module.wallet.WalletBillActivity;
import com.gallatix.bank.module.wallet.WalletBillHisteryActivity;
import com.gallatix.bank.module.wallet.WalletGatheringActivity;
import com.gallatix.bank.module.wallet.WalletGatheringForPersonNewActivity;
import com.gallatix.bank.module.wallet.WalletGetMoneyActivity;
import com.gallatix.bank.module.wallet.WalletPayForStoreActivityOEM002501;
import com.gallatix.bank.module.wallet.WalletPayForStoreActivityOEM002502;
import com.gallatix.bank.module.wallet.WalletPaymentActivity;
import com.gallatix.bank.module.wallettransfer.WalletTransferActivity;
import com.gallatix.bank.utils.common.ValueUtil;

/**
 * Ids are neither unique nor in numeric order: 4160, 3110 and 3130 each belong to two constants.
 * Declaration order, which values() and ordinal() follow, also jumps around; for example 518101 is
 * followed by 2960. A search by id that walks values() in declaration order therefore returns
 * whichever match is declared first. A scan for 3110, for instance, reaches DDFMobileUpTop before
 * DDF20.
 */
public enum BusinessNameWithId {
    /**
     * Every ValueUtil.getString call in these arguments runs during enum class initialization. If
     * one of them throws, the first use of any constant fails with ExceptionInInitializerError,
     * and every later use fails with NoClassDefFoundError.
     */
    LoginPage("1100", ValueUtil.getString(R.string.string_bussnessId_LoginPage), UserLoginActivity.class),
    /**
     * A null class means no screen is mapped for this id, so code that starts a screen from getCla
     * has to check for null first. The same holds for UserVip, ShopHistoryQuery, DDFMobileUpTop,
     * DDFTransfer, VersionInfo, PayByElcAccount, PayByQuick and DDF19.
     */
    FindBackByMobileIdCard("1120", ValueUtil.getString(R.string.string_bussnessId_FindBackByMobileIdCard), null),
    RegisterPage("1200", ValueUtil.getString(R.string.string_bussnessId_RegisterPage), UserRegisterActivity.class),
    UserLevel("2120", ValueUtil.getString(R.string.string_bussnessId_UserLevel), QueryLevelActivity.class),
    UserExp("2130", ValueUtil.getString(R.string.string_bussnessId_UserExp), QueryExpActivity.class),
    UserVip("2160", ValueUtil.getString(R.string.string_bussnessId_UserVip), null),
    UserMedal("2170", ValueUtil.getString(R.string.string_bussnessId_UserMedal), MedalApplayActivity.class),
    WantShopping("2200", ValueUtil.getString(R.string.string_bussnessId_WantShopping), WalletPaymentActivity.class),
    WantShopColletion("2300", ValueUtil.getString(R.string.string_bussnessId_WantShopColletionNew), WalletGatheringActivity.class),
    MyShop("2400", ValueUtil.getString(R.string.string_bussnessId_MyShop), MyStoreHomeActivity.class),

    /**
     * The ids 2410 to 2460 share the 24 prefix of MyShop (2400). The address entry points at the
     * map screen class.
     */
    ShopType("2410", ValueUtil.getString(R.string.string_bussnessId_ShopType), StoreTypeActivity.class),
    ShopName("2420", ValueUtil.getString(R.string.string_bussnessId_ShopName), StoreNameActivity.class),
    ShopAddress("2430", ValueUtil.getString(R.string.string_bussnessId_ShopAddress), BaiduMapActivity.class),
    ShopAddGoods("2440", ValueUtil.getString(R.string.string_bussnessId_ShopAddGoods), MyStoreAddGoodsActivity.class),
    ShopHistoryQuery("2460", ValueUtil.getString(R.string.string_bussnessId_ShopHistoryQuery), null),

    MessageCenter("2500", ValueUtil.getString(R.string.string_bussnessId_MessageCenter), UserMessageCenter_NewActivity.class),
    /**
     * Shares id 3110 with DDF20, which maps to PhoneRechargeActivity, while this entry has a null
     * class. So whichever of the two a caller picks for 3110 decides whether a screen can be
     * opened at all.
     */
    DDFMobileUpTop("3110", ValueUtil.getString(R.string.string_bussnessId_DDFMobileUpTop), null),
    DDFCreditPayment("3120", ValueUtil.getString(R.string.string_bussnessId_DDFCreditPayment), CreditCardRepayActivity.class),
    /**
     * Id 3130 is also used by DDF17, which maps to TransferRemitActivity; this entry carries a
     * null class.
     */
    DDFTransfer("3130", ValueUtil.getString(R.string.string_bussnessId_DDFTransfer), null),
    GetCash("4110", ValueUtil.getString(R.string.string_bussnessId_GetCash), WalletGetMoneyActivity.class),

    Bills("4120", ValueUtil.getString(R.string.string_bussnessId_Bills), WalletBillActivity.class),
    GetAndPayHistory("4130", ValueUtil.getString(R.string.string_bussnessId_GetAndPayHistory), WalletBillHisteryActivity.class),
    RealNameCertif("4140", ValueUtil.getString(R.string.string_bussnessId_RealNameCertif), StoreRealNameAttestatonActivity.class),
    SuperCertif("4150", ValueUtil.getString(R.string.string_bussnessId_SuperCertif), StoreRNSuperAttActivity.class),
    BankCardList("4160", ValueUtil.getString(R.string.string_bussnessId_BankCardList), StoreBankCardNewActivity.class),
    /**
     * Repeats BankCardList's id and title resource and differs only in its class. The two can
     * therefore be told apart only by constant identity, not by id or title.
     */
    MYBANKCARD("4160", ValueUtil.getString(R.string.string_bussnessId_BankCardList), StoreBankCardNewActivitySecond.class),
    ContactUs("5110", ValueUtil.getString(R.string.string_bussnessId_ContactUs), ContactOursActivity.class),

    Advice("5120", ValueUtil.getString(R.string.string_bussnessId_Advice), SuggestionActivity.class),
    ShareUs("5130", ValueUtil.getString(R.string.string_bussnessId_ShareUs), ShareDDFActivity.class),
    DeviceManager("5140", ValueUtil.getString(R.string.string_bussnessId_DeviceManager), DeviceMyDeviceActivity.class),
    SecurityCenter("5150", ValueUtil.getString(R.string.string_bussnessId_SecurityCenter), SafetyCentreActivity.class),
    Email("5151", ValueUtil.getString(R.string.string_bussnessId_Email), MyEmailActivity.class),
    FingerPass("5152", ValueUtil.getString(R.string.string_bussnessId_FingerPass), UserSetLock.class),
    MySecurityQuestion("5153", ValueUtil.getString(R.string.string_bussnessId_MySecurityQuestion), UserSetProblemsActivity.class),
    ChangeLoginPass("5154", ValueUtil.getString(R.string.string_bussnessId_ChangeLoginPass), UserUpdatePasswordActivity.class),
    UserProtecl("5160", ValueUtil.getString(R.string.string_bussnessId_UserProtecl), UserAgreementActivity.class),
    VersionInfo("5170", ValueUtil.getString(R.string.string_bussnessId_VersionInfo), null),
    CooperatorEnter("5180", ValueUtil.getString(R.string.string_bussnessId_CooperatorEnter), ProfitApplyPageActivity.class),

    BackManage("5181", ValueUtil.getString(R.string.string_bussnessId_string_bussnessId_BackManage), ProfitBackActivity.class),

    /**
     * These four six-digit ids all begin with BackManage's 5181 but are declared in the order
     * 518103, 518104, 518101, 518102. Declaration order therefore does not sort them by id.
     */
    Myprofit("518103", ValueUtil.getString(R.string.string_bussnessId_string_bussnessId_Myprofit), ProfitDetailSearchOneActivity.class),
    Profitdetail("518104", ValueUtil.getString(R.string.string_bussnessId_string_bussnessId_Profitdetail), ProfitDetailSearchOneNextActivity.class),
    Myproduct("518101", ValueUtil.getString(R.string.string_bussnessId_string_bussnessId_Myproduct), ProfitDetailSearchTwoActivity.class),
    Myactive("518102", ValueUtil.getString(R.string.string_bussnessId_string_bussnessId_Myactive), ProfitDetailSearchThreeActivity.class),
    //零佣金
    Zerofee("2960", ValueUtil.getString(R.string.string_bussnessId_string_bussnessId_Zerofee), StoreZeroCommissionActivity.class),
    //企业诚信
    Compaysincerity("3290", ValueUtil.getString(R.string.string_bussnessId_string_bussnessId_Compaysincerity), QYZXCommonWebViewActivity.class),
    //申请银行卡
    Applycard("3280", ValueUtil.getString(R.string.string_bussnessId_string_bussnessId_Applycard), SQXYKCommonWebViewActivity.class),
    //个人诚信

    Persionalsincerity("3300", ValueUtil.getString(R.string.string_bussnessId_string_bussnessId_Persionalsincerity), GRZXCommonWebViewActivity.class),

    CheckStand("6100", ValueUtil.getString(R.string.string_bussnessId_CheckStand), CheckOutDispalyActivity.class),

    PayByCard("7100", ValueUtil.getString(R.string.string_bussnessId_PayByCard), PayByCardActivity.class),
    PayByElcAccount("7200", ValueUtil.getString(R.string.string_bussnessId_PayByElcAccount), null),
    PayByQuick("7300", ValueUtil.getString(R.string.string_bussnessId_PayByQuick), null),
    /**
     * The ids 2930 and 2940 are not the digits in these constants' names, so the name is no guide
     * to the id here.
     */
    OEM002501("2930", ValueUtil.getString(R.string.string_bussnessId_OEM002501), WalletPayForStoreActivityOEM002501.class),
    OEM002502("2940", ValueUtil.getString(R.string.string_bussnessId_OEM002502), WalletPayForStoreActivityOEM002502.class),
    /**
     * Constants named BussnessId plus digits carry those same digits as their id; for example,
     * BussnessId416030 has id 416030. Their titles come from numbered tip resources.
     */
    BussnessId418010("418010", ValueUtil.getString(R.string.string_bussnessId_tip01), MyPayActivity.class),
    BussnessId418020("418020", ValueUtil.getString(R.string.string_bussnessId_tip02), MyPayActivateActivity.class),
    BussnessId416010("416010", ValueUtil.getString(R.string.string_bussnessId_tip03), StoreAddBankCardActivity.class),
    BussnessId416020("416020", ValueUtil.getString(R.string.string_bussnessId_tip04), StoreAddCreditCardActivity.class),
    BussnessId416030("416030", ValueUtil.getString(R.string.string_bussnessId_tip05), StoreCreditCardAuthSelfActivity.class),
    BussnessId416040("416040", ValueUtil.getString(R.string.string_bussnessId_tip06), StoreCreditCardAuthOtherActivity.class),
    BussnessId416050("416050", ValueUtil.getString(R.string.string_bussnessId_tip07), StoreCreditCardAuthOpenActivity.class),

    /**
     * DDF00 uses the Ddf16 title resource, the same one as DDF16. The two show the same title
     * although their ids (2900 and 3140) and classes differ.
     */
    DDF00("2900", ValueUtil.getString(R.string.module_page_ddf_grid_Ddf16),NewHandWebViewActivity.class),
    DDF16("3140", ValueUtil.getString(R.string.module_page_ddf_grid_Ddf16), BalanceQueryActivity.class),
    DDF17("3130", ValueUtil.getString(R.string.module_page_ddf_grid_Ddf17), TransferRemitActivity.class),
    DDF18("3150", ValueUtil.getString(R.string.module_page_ddf_grid_Ddf18), WalletTransferActivity.class),
    DDF19("3160", ValueUtil.getString(R.string.module_page_ddf_grid_Ddf19), null),
    /**
     * Id 3110 here is the same as DDFMobileUpTop's, so this entry is reached by id only if the
     * lookup skips or never meets the earlier constant.
     */
    DDF20("3110", ValueUtil.getString(R.string.module_page_ddf_grid_Ddf20), PhoneRechargeActivity.class),
            
    DDF21("3170", ValueUtil.getString(R.string.module_page_ddf_grid_Ddf21), PhoneDianXinRechargeActivity.class),
    DDF22("3180", ValueUtil.getString(R.string.module_page_ddf_grid_Ddf22), PhoneYiDongRechargeActivity.class),
    DDF23("3190", ValueUtil.getString(R.string.module_page_ddf_grid_Ddf23), PhoneLianTongRechargeActivity.class),

    DDF24("3200", ValueUtil.getString(R.string.module_page_ddf_grid_Ddf24), QQRechargeActivity.class),
    DDF25("3210", ValueUtil.getString(R.string.module_page_ddf_grid_Ddf25), JDorSuNingRechargeActivity.class),
    DDF26("3220", ValueUtil.getString(R.string.module_page_ddf_grid_Ddf26), SuNingRechargeActivity.class),
    DDF27("3230", ValueUtil.getString(R.string.module_page_ddf_grid_Ddf27), AliPayRechargeActivity.class),
    /**
     * The names skip DDF28 and DDF31, while the ids keep stepping by 10 from 3200 to 3270. For
     * example, DDF29 is 3240, right after DDF27 at 3230.
     */
    DDF29("3240", ValueUtil.getString(R.string.module_page_ddf_grid_Ddf29), YiHaoDianRechargeActivity.class),

    DDF30("3250", ValueUtil.getString(R.string.module_page_ddf_grid_Ddf30), XieChRechargeActivity.class),
    DDF32("3260", ValueUtil.getString(R.string.module_page_ddf_grid_Ddf32), TianMaoRechargeActivity.class),
    DDF33("3270", ValueUtil.getString(R.string.module_page_ddf_grid_Ddf33), ZhongShiHuaRechargeActivity.class),

    DDFDEVICE("2910", ValueUtil.getString(R.string.module_page_me_grid_MyDevice), DeviceCollectionActivity.class),
    DDFNewShop("2920", ValueUtil.getString(R.string.module_page_me_grid_MyIncome), WalletGatheringForPersonNewActivity.class),
    /**
     * From here on, titles are literal strings passed straight to the constructor. They bypass
     * ValueUtil and stay the same whatever string resources the app has loaded.
     */
    CREDIT_APPLAY("4170","额度申请",CreditApply_newActivity.class),

    /**
     * The four red-packet ids share the prefix 2950, which has no constant of its own in this
     * table.
     */
    REDPOCKET_01("295001","红包首页",RedPacket_newActivity.class),
    REDPOCKET_02("295002","群发红包",GroupSendRedPacketActivity.class),
    REDPOCKET_03("295003","红包充值",RedPacketRechange_newActivity.class),
    REDPOCKET_04("295004","红包分享",GroupSendRedPacketResultActivity.class),

    /**
     * LOAN_01, LOAN_03 and LOAN_04 share one literal title, so only their id and class distinguish
     * these entries.
     */
    LOAN_01("2701","我要借款",LoanMainActivity.class),
    LOAN_02("2702","申请借款产品",LoanProductApply.class),
    LOAN_03("2703","我要借款",LoanProductConfirm.class),
    LOAN_04("2704","我要借款",LoanPay.class),

    /**
     * The base entry uses 2970, while the numbered variants use ids 1050 to 1059, each mapped to
     * its own class. The constant-name suffix equals the id for 1050 to 1059. Id 1050 maps to the
     * modulefour class that has no numeric suffix; 1051 to 1059 map to classes whose suffix
     * matches the id.
     */
    QuickCollectionActivity("2970","秒刷",QuickCollectionActivity.class),
    QuickCollectionActivity_1050("1050","秒刷1050",QuickCollectionActivity_modulefour.class),
    QuickCollectionActivity_1051("1051","秒刷1051",QuickCollectionActivity_modulefour_1051.class),
    QuickCollectionActivity_1052("1052","秒刷1052",QuickCollectionActivity_modulefour_1052.class),
    QuickCollectionActivity_1053("1053","秒刷1053",QuickCollectionActivity_modulefour_1053.class),
    QuickCollectionActivity_1054("1054","秒刷1054",QuickCollectionActivity_modulefour_1054.class),
    QuickCollectionActivity_1055("1055","秒刷1055",QuickCollectionActivity_modulefour_1055.class),
    QuickCollectionActivity_1056("1056","秒刷1056",QuickCollectionActivity_modulefour_1056.class),
    QuickCollectionActivity_1057("1057","秒刷1057",QuickCollectionActivity_modulefour_1057.class),
    QuickCollectionActivity_1058("1058","秒刷1058",QuickCollectionActivity_modulefour_1058.class),
    QuickCollectionActivity_1059("1059","秒刷1059",QuickCollectionActivity_modulefour_1059.class);






    /**
     * Enum constructors are private whatever the modifier says, so no entry can be added outside
     * this list. The raw Class parameter accepts any class or null, and nothing here checks what
     * kind of class it is.
     */
    private BusinessNameWithId(String id, String title, Class cla) {
        this.id = id;
        this.title = title;
        this.cla = cla;
    }
    /**
     * Public and non-final, so the id can be reassigned directly or through setId. A reassignment
     * changes the value for every holder of this constant, because each enum constant exists once.
     * It leaves name(), ordinal() and values() order as they were.
     */
    public String id;
    /**
     * Holds whatever text was resolved or given when the constant was built. A later setTitle or
     * direct assignment replaces it for every reader.
     */
    public String title;
    /**
     * Null for the entries without a mapped screen. Typed as raw Class, so the compiler does not
     * restrict what kind of class is stored here.
     */
    public Class cla;



    /**
     * Returns the current field value, which reflects any earlier setId or direct assignment
     * rather than necessarily the literal in the declaration.
     */
    public String getId() {
        return id;
    }

    /**
     * Neither this setter nor the field is synchronized or volatile. A value written on one thread
     * is therefore not guaranteed to be seen by another thread without outside synchronization.
     */
    public void setId(String id) {
        this.id = id;
    }

    /**
     * Returns the stored title, not a fresh resource lookup, so it does not change unless setTitle
     * or a direct assignment changes it.
     */
    public String getTitle() {
        return title;
    }

    /**
     * Overwrites the shared title for this constant across the whole process, under the same
     * visibility limits as setId.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Can return null, as listed at FindBackByMobileIdCard, so callers must test the result before
     * using it to open a screen.
     */
    public Class getCla() {
        return cla;
    }

    /**
     * Accepts null or any class without checking. The new value replaces the mapping for every
     * later caller of getCla on this constant.
     */
    public void setCla(Class cla) {
        this.cla = cla;
    }
}
