package com.gallatix.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Transactions of part Pay (P3) in the stand-in bank server: bills (order), the cashier that shows a
 * bill with its ways to pay, paying it from the wallet balance or by quick pay, the shop address and a
 * member's bank card list. Bills are the shared ServerState.orders.
 */
class TxPay {
    /** POS fee 0.60%, quick pay fee 0.50% to the wallet and 0.78% (T0) straight to a draw card; a quick collection pays TxWallet.QUICK_FEE instead. */
    static final BigDecimal POS_RATE = new BigDecimal("0.0060");
    static final BigDecimal QUICK_RATE = new BigDecimal("0.0050");
    static final BigDecimal QUICK_T0_RATE = new BigDecimal("0.0078");
    /** Payee shown for bills that pay the platform itself (goods, services); longer than 8 characters, as the cashier tells the platform from a member, which it sends by its memberCode. */
    static final String PLATFORM = "platformaccount";
    static final String PLATFORM_NAME = "平台";

    static void register(BankServer s) {
        s.on("order", TxPay::order);
        s.on("cashier", TxPay::cashier);
        s.on("accountPayment", TxPay::accountPayment);
        s.on("quickPayment", TxPay::quickPayment);
        s.on("setShopAddress", TxPay::setShopAddress);
        s.on("userBankCardList", TxPay::userBankCardList);
    }

    /** A new unpaid bill from payer to payee. Amounts arrive in yuan ("12.50"). */
    static Object order(Req r) {
        r.member();
        ServerState st = r.state();
        ServerState.Member payer = st.member(r.need("payer"));
        ServerState.Member payee = st.member(r.need("payee"));
        if (payer == null || payee == null) throw TxFail.fail("用户不存在");
        long pay = fen(r.need("payAmount"));
        if (pay <= 0) throw TxFail.fail("金额必须大于0");
        String total = r.str("totalAmount");
        ServerState.Order o = new ServerState.Order();
        o.orderNo = st.nextId("O");
        o.billNo = st.nextId("B");
        o.payer = payer.loginID;
        o.payee = payee.loginID;
        o.shopId = r.str("mchtNo");
        o.transType = r.str("transType");
        o.desc = billType(o.transType);
        o.createTime = time(st.now());
        o.payAmount = pay;
        o.amount = total == null || total.trim().isEmpty() ? pay : fen(total);
        o.status = "0";
        JsonArray details = r.arr("billDetails");
        if (details != null) for (JsonElement e : details) o.details.add(e);
        st.orders.add(o);
        return Json.obj("billNo", o.billNo, "orderNo", o.orderNo, "result", "Y", "returnCode", "000000",
                "orderFlowId", o.orderNo, "orderTime", o.createTime, "routeId", o.billNo);
    }

    /** The bill of orderNo with what the logged-in member may pay it with. */
    static Object cashier(Req r) {
        ServerState.Member me = r.member();
        ServerState st = r.state();
        ServerState.Order o = find(st, r.need("orderNo"));
        ServerState.Member payer = o.payer == null ? me : st.member(o.payer);
        ServerState.Member payee = o.payee == null ? null : st.member(o.payee);
        long due = due(o);
        List<Object> payTypes = new ArrayList<Object>();
        if (payer != payee) payTypes.add(Json.obj("payType", "01", "payName", "余额支付"));
        payTypes.add(Json.obj("payType", "02", "payName", "刷卡支付"));
        payTypes.add(Json.obj("payType", "03", "payName", "快捷支付"));
        List<Object> quickCards = new ArrayList<Object>();
        for (ServerState.BankCard c : payer.bankCards) {
            quickCards.add(Json.obj("payBankName", c.bankName, "payCardHolder", c.cardHolder, "payCardNo", c.cardNo,
                    "payCardSeq", c.cardSeq, "defFlag", quickCards.isEmpty() ? "10" : "20"));
        }
        // a repayment is paid to the credit card it repays; a member's bill may be paid to the payee's debit cards
        ServerState.BankCard repaid = TxWallet.repaidCard(st, o);
        List<Object> drawCards = new ArrayList<Object>();
        for (ServerState.BankCard c : repaid != null ? Collections.singletonList(repaid)
                : payee == null ? new ArrayList<ServerState.BankCard>() : payee.bankCards) {
            if (c != repaid && !"1".equals(c.cardType)) continue;
            drawCards.add(Json.obj("drawBankName", c.bankName, "drawCardHolder", c.cardHolder, "drawCardNo", c.cardNo,
                    "drawCardSeq", c.cardSeq, "defFlag", drawCards.isEmpty() ? "10" : "20"));
        }
        List<Object> quickRates = repaid != null ? Json.list(rate(st, o, "1", "0", QUICK_RATE, "快捷支付到信用卡"))
                : Json.list(rate(st, o, "1", "1", QUICK_RATE, payee == null ? "快捷支付到平台" : "快捷支付到钱包余额"));
        if (repaid == null && !drawCards.isEmpty()) quickRates.add(rate(st, o, "2", "0", QUICK_T0_RATE, "快捷支付实时到卡"));
        List<Object> devices = new ArrayList<Object>();
        for (ServerState.Device d : me.devices) {
            devices.add(Json.obj("psamCode", d.psamCode, "deviceType", d.deviceType, "deviceModel", d.deviceModel,
                    "deviceName", d.deviceName, "defaultFlag", d.isDefault));
        }
        return Json.obj("functionName", "cashier", "billNo", o.billNo, "billType", o.desc, "billStatus", billStatus(o),
                "transType", o.transType, "totalAmount", Json.fen(Math.max(o.amount, due)), "payAmount", Json.fen(due),
                "payer", String.valueOf(payer.memberCode), "payerMarker", marker(payer),
                "payee", payee == null ? PLATFORM : String.valueOf(payee.memberCode),
                "payeeMarker", payee == null ? PLATFORM_NAME : marker(payee),
                "createTime", o.createTime, "vaildity", time(parse(o.createTime) + 24L * 3600 * 1000),
                "payTypeList", payTypes, "transRateList", Json.list(rate(st, o, "1", null, POS_RATE,
                        TxWallet.quickCollection(st, o) ? "手续费" + Json.fen(TxWallet.QUICK_FEE) + "元" : "标准费率0.60%")),
                "quickPayRateList", quickRates, "quickPayCardList", quickCards, "drawCardList", drawCards,
                "deviceInfo", devices, "billDetails", o.details);
    }

    /** Pays the bill from the payer's wallet balance: the pay password is checked, the balance moves. */
    static Object accountPayment(Req r) {
        ServerState.Member me = r.member();
        String billNo = r.need("billNo");
        r.checkMac(billNo, me.loginID);
        String pwd = r.pin("payPwd");
        ServerState.Order o = payable(r.state(), billNo, me);
        if (!pwd.equals(payPassword(me))) throw TxFail.fail("支付密码错误");
        long due = due(o);
        if (me.balance < due) throw TxFail.fail("余额不足");
        me.balance -= due;
        credit(r.state(), o, due);
        o.status = "1";
        return Json.obj("billNo", o.billNo, "payAmount", Json.fen(due), "balance", Json.fen(me.balance));
    }

    /**
     * Quick pay: the amount is taken from the payer's bound card (payCardSeq) and lands, less the fee,
     * in the payee's wallet (payee is the payee's loginID) or on the payee's draw card (payee is its card
     * sequence, fee type "2"); a repayment lands on the credit card it repays (payee is that card's sequence).
     */
    static Object quickPayment(Req r) {
        ServerState.Member me = r.member();
        String billNo = r.need("billNo");
        String cardSeq = r.need("payCardSeq");
        String to = r.need("payee");
        r.checkMac(me.loginID, billNo, cardSeq, to);
        String pwd = r.pin("payPwd");
        ServerState.Order o = payable(r.state(), billNo, me);
        if (!pwd.equals(payPassword(me))) throw TxFail.fail("支付密码错误");
        if (card(me, cardSeq) == null) throw TxFail.fail("付款卡不存在");
        ServerState.Member payee = o.payee == null ? null : r.state().member(o.payee);
        ServerState.BankCard repaid = TxWallet.repaidCard(r.state(), o);
        // The payee flag "1" (to the wallet) sends a loginID, the bill's payee's or the paying member's own.
        boolean toWallet = repaid == null && (payee == null || to.equals(payee.loginID) || to.equals(me.loginID));
        if (!toWallet && (repaid != null ? !to.equals(repaid.cardSeq) : card(payee, to) == null)) throw TxFail.fail("收款卡不存在");
        long due = due(o);
        long fee = fee(r.state(), o, toWallet || repaid != null ? QUICK_RATE : QUICK_T0_RATE);
        if (toWallet) credit(r.state(), o, due - fee);
        o.status = "1";
        o.payCard = card(me, cardSeq).cardNo;
        return Json.obj("billNo", o.billNo, "payAmount", Json.fen(due), "fee", Json.fen(fee));
    }

    /** Stores the shop's address and coordinate ("lng:lat") on the member (keys shared with TxStore/TxHome). */
    static Object setShopAddress(Req r) {
        ServerState.Member me = r.member();
        String address = r.need("shopAddress");
        String coord = r.need("shopCoord");
        if (!coord.matches("-?\\d+(\\.\\d+)?:-?\\d+(\\.\\d+)?")) throw TxFail.fail("坐标格式错误");
        me.extra.put("shopAddress", address);
        me.extra.put("shopCoord", coord);
        me.extra.put("shopProvince", r.str("province"));
        me.extra.put("shopCity", r.str("city"));
        me.extra.put("shopZone", r.str("zone"));
        return Json.obj("shopAddress", address, "shopCoord", coord);
    }

    /** The logged-in member's bank cards. */
    static Object userBankCardList(Req r) {
        ServerState.Member me = r.member();
        List<Object> cards = new ArrayList<Object>();
        for (ServerState.BankCard c : me.bankCards) {
            // cardType "01" debit / "02" credit; a credit card is a quick-pay card (type "05") once authenticated
            boolean credit = "2".equals(c.cardType);
            String cardType = c.cardType != null && c.cardType.length() == 1 ? "0" + c.cardType : c.cardType;
            cards.add(Json.obj("orgNo", c.bankNo, "bankName", c.bankName, "cardNo", c.cardNo, "cardSeq", c.cardSeq,
                    "cardType", cardType, "type", credit ? "05" : cardType, "isShortcut", TxStore.shortcut(me, c),
                    "cardholder", c.cardHolder, "cardHolder", c.cardHolder,
                    "isSelfCard", TxStore.selfCard(me, c), "useType", c.use));
        }
        return Json.obj("authType", me.superCertStatus, "openShortcutFlag", me.bankCards.isEmpty() ? "0" : "1", "bankCardList", cards);
    }

    static ServerState.Order find(ServerState st, String orderOrBillNo) {
        for (ServerState.Order o : st.orders) {
            if (orderOrBillNo.equals(o.orderNo) || orderOrBillNo.equals(o.billNo)) return o;
        }
        throw TxFail.fail("账单不存在");
    }

    /** The bill, which must be unpaid and the member's to pay. */
    static ServerState.Order payable(ServerState st, String billNo, ServerState.Member payer) {
        ServerState.Order o = find(st, billNo);
        if ("1".equals(o.status)) throw TxFail.fail("账单已支付");
        if (!"0".equals(o.status)) throw TxFail.fail("账单已关闭");
        if (o.payer != null && !payer.loginID.equals(o.payer)) throw TxFail.fail("无权支付该账单");
        return o;
    }

    /** What the bill asks: its pay amount, else its amount (fen). */
    static long due(ServerState.Order o) {
        return o.payAmount > 0 ? o.payAmount : o.amount;
    }

    /** Credits the payee's wallet; a bill without a payee is paid to the platform. */
    static void credit(ServerState st, ServerState.Order o, long fen) {
        ServerState.Member payee = o.payee == null ? null : st.member(o.payee);
        if (payee != null) payee.balance += fen;
    }

    /** A pay password set apart (extra "payPwd") wins; otherwise the login password pays. */
    static String payPassword(ServerState.Member m) {
        Object p = m.extra.get("payPwd");
        return p != null ? p.toString() : m.password;
    }

    static ServerState.BankCard card(ServerState.Member m, String cardSeq) {
        for (ServerState.BankCard c : m.bankCards) if (cardSeq.equals(c.cardSeq)) return c;
        return null;
    }

    /** Bill status for the cashier: "10" to pay, "30" paid, "40" closed. */
    static String billStatus(ServerState.Order o) {
        return "1".equals(o.status) ? "30" : "0".equals(o.status) ? "10" : "40";
    }

    static String billType(String transType) {
        if ("10301".equals(transType)) return "终端收款";
        if ("60170".equals(transType)) return "零手续费收款";
        if ("10".equals(transType)) return "商户消费";
        return "账单支付";
    }

    /** A rate of the bill o; a quick collection states its fixed fee. */
    static Map<String, Object> rate(ServerState st, ServerState.Order o, String feeType, String payeeFlag, BigDecimal rate, String desc) {
        boolean quick = TxWallet.quickCollection(st, o);
        Map<String, Object> m = Json.obj("feeType", feeType, "feeValue", quick ? Json.fen(TxWallet.QUICK_FEE) + "元"
                : rate.movePointRight(2).stripTrailingZeros().toPlainString() + "%",
                "calculateAmount", String.valueOf(fee(st, o, rate)), "feeDesc", desc);
        if (payeeFlag != null) m.put("payeeFlag", payeeFlag);
        return m;
    }

    /** The fee of paying bill o at that rate (fen): the fixed quick-collection fee for a quick collection. */
    static long fee(ServerState st, ServerState.Order o, BigDecimal rate) {
        return TxWallet.quickCollection(st, o) ? TxWallet.QUICK_FEE : feeOf(rate, due(o));
    }

    /** Fee in fen, rounded half up. */
    static long feeOf(BigDecimal rate, long amount) {
        return new BigDecimal(amount).multiply(rate).setScale(0, RoundingMode.HALF_UP).longValue();
    }

    /** Masked name for the bill lines: the real name, else the mobile with its middle hidden. */
    static String marker(ServerState.Member m) {
        if (m.realName != null && !m.realName.isEmpty()) return m.realName;
        String mob = m.mobile == null ? "" : m.mobile;
        return mob.length() == 11 ? mob.substring(0, 3) + "****" + mob.substring(7) : mob;
    }

    /** Yuan text ("12.5") to fen; 201 on anything that is not an amount. */
    static long fen(String yuan) {
        try {
            return new BigDecimal(yuan.trim()).movePointRight(2).setScale(0, RoundingMode.UNNECESSARY).longValueExact();
        } catch (RuntimeException e) {
            throw TxFail.fail("金额格式错误");
        }
    }

    static String time(long ms) {
        return new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(ms));
    }

    static long parse(String time) {
        try {
            return new SimpleDateFormat("yyyyMMddHHmmss").parse(time).getTime();
        } catch (Exception e) {
            return System.currentTimeMillis();
        }
    }
}
