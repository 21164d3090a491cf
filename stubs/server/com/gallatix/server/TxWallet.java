package com.gallatix.server;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Transactions of part Wallet (quick collection, bills, account entries, transfers, credit-card
 * repayment, withdrawal) in the stand-in bank server (see README-server.txt).
 *
 * Orders are maps {orderNo, billNo, payer, payee, transType, desc, amount, payAmount (fen),
 * status ("0" unpaid, "1" paid, "3" deleted), createTime (yyyyMMddHHmmss), payTime, details}.
 * A payment transaction marks an order paid with {@link #paid}; account entries are computed
 * from the paid orders and the member's withdrawals (member.extra "withDrawList").
 */
class TxWallet {

    /** Orders of each server state (until ServerState keeps them itself). */
    private static final Map<ServerState, List<Map<String, Object>>> ORDERS =
            new WeakHashMap<ServerState, List<Map<String, Object>>>();

    /** Quick-collection limit of a member per day, in fen. */
    static final long QUICK_DAY_LIMIT = 5000000L;
    static final long QUICK_MIN = 1000L, QUICK_MAX = 5000000L, QUICK_FEE = 200L;

    static void register(BankServer s) {
        s.on("quickReceiveInit", r -> {
            ServerState.Member m = r.member();
            ServerState.BankCard card = null;
            for (ServerState.BankCard c : m.bankCards) {
                if ("1".equals(c.cardType) && (card == null || "1".equals(c.use))) card = c;
            }
            String fid = r.str("fid");
            return Json.obj("clearingFeeRate", String.valueOf(QUICK_FEE),
                    "userLimit", String.valueOf(QUICK_DAY_LIMIT - quickToday(r.state(), m)),
                    "bankCard", card == null ? null : Json.obj("cardSeq", card.cardSeq, "cardNo", card.cardNo,
                            "cardHolder", card.cardHolder, "orgNo", card.bankNo),
                    "maxTransAmount", String.valueOf(QUICK_MAX), "minTransAmount", String.valueOf(QUICK_MIN),
                    "transType", fid == null || fid.isEmpty() ? "0201" : "02" + fid);
        });
        s.on("quickReceiveSub", r -> {
            ServerState.Member m = r.member();
            String seq = r.need("withDrawCardSeq");
            long amount = r.num("transAmount", -1);
            String transType = r.str("transType");
            r.checkMac(m.loginID, seq, String.valueOf(amount), transType);
            ServerState.BankCard card = TxStore.card(m, seq);
            if (!"1".equals(card.cardType)) throw TxFail.fail("结算卡须为储蓄卡");
            if (amount < QUICK_MIN) throw TxFail.fail("单笔金额不能低于" + Json.fen(QUICK_MIN) + "元");
            if (amount > QUICK_MAX) throw TxFail.fail("单笔金额不能超过" + Json.fen(QUICK_MAX) + "元");
            if (amount > QUICK_DAY_LIMIT - quickToday(r.state(), m)) throw TxFail.fail("超出当日收款额度");
            Map<String, Object> o = order(r, null, m.loginID, "quick", amount, "极速收款");
            o.put("transTypeCode", transType);
            o.put("settleCardSeq", seq);
            return Json.obj("orderNo", o.get("orderNo"));
        });
        s.on("getBillQueryInfo", r -> {
            ServerState.Member m = r.member();
            boolean paid = "2".equals(r.str("billStatus"));
            List<Map<String, Object>> mine = new ArrayList<Map<String, Object>>();
            for (Map<String, Object> o : orders(r.state())) {
                if (m.loginID.equals(o.get("payer")) && !"3".equals(o.get("status"))
                        && paid == "1".equals(o.get("status"))) {
                    mine.add(o);
                }
            }
            Collections.reverse(mine);
            int size = (int) Math.max(1, r.num("pageSize", 10));
            int page = (int) Math.max(1, r.num("pageNo", 1));
            List<Object> list = new ArrayList<Object>();
            for (int i = (page - 1) * size; i < Math.min(mine.size(), page * size); i++) {
                Map<String, Object> o = mine.get(i);
                list.add(Json.obj("billNo", o.get("billNo"), "orderAmount", Json.fen(TxStore.fen(o, "amount")),
                        "billStatusDesc", paid ? "已支付" : "未支付", "orderDesc", o.get("desc"),
                        "createTime", o.get("createTime")));
            }
            return Json.obj("totalPage", String.valueOf(Math.max(1, (mine.size() + size - 1) / size)),
                    "orderDetails", list);
        });
        s.on("delOrder", r -> {
            ServerState.Member m = r.member();
            int n = 0;
            boolean all = "1".equals(r.str("delType"));
            String no = r.str("orderNo");
            for (Map<String, Object> o : orders(r.state())) {
                if (m.loginID.equals(o.get("payer")) && "0".equals(o.get("status"))
                        && (all || no != null && (no.equals(o.get("billNo")) || no.equals(o.get("orderNo"))))) {
                    o.put("status", "3");
                    n++;
                }
            }
            if (n == 0) throw new TxFail("200", "没有可删除的账单", Json.obj("result", "9999"));
            return Json.obj("result", "0000", "@respMsg", "已删除" + n + "笔账单");
        });
        s.on("acct", r -> {
            ServerState.Member m = r.member();
            String flag = r.str("balanceFlag");
            String start = r.str("startDate"), end = r.str("endDate");
            List<Map<String, Object>> entries = entries(r.state(), m);
            List<Object> list = new ArrayList<Object>();
            long total = 0;
            for (int i = entries.size() - 1; i >= 0; i--) {
                Map<String, Object> e = entries.get(i);
                String day = TxStore.str(e, "payTime").substring(0, 8);
                if (start != null && day.compareTo(start) < 0 || end != null && day.compareTo(end) > 0) continue;
                if (flag != null && !flag.equals(e.get("balanceType"))) continue;
                total += TxStore.fen(e, "amount");
                list.add(e);
            }
            return Json.obj("totalAmount", String.valueOf(total), "totalCount", String.valueOf(list.size()),
                    "orderDetails", list);
        });
        s.on("confirmTransfer", r -> {
            ServerState.Member m = r.member();
            String payee = r.need("payee");
            long amount = r.num("payAmount", -1);
            r.checkMac(payee, r.need("payer"), String.valueOf(amount));
            if (!m.loginID.equals(r.str("payer"))) throw TxFail.fail("付款人与登录用户不符");
            ServerState.Member to = r.state().member(payee);
            if (to == null) throw TxFail.fail("收款账户不存在");
            if (to == m) throw TxFail.fail("不能转账给自己");
            if (amount <= 0 || amount != r.num("amount", -2)) throw TxFail.fail("转账金额不正确");
            String desc = r.str("desc");
            Map<String, Object> o = order(r, m.loginID, to.loginID, "transfer", amount,
                    desc == null || desc.isEmpty() ? "转账" : desc);
            return Json.obj("billNo", o.get("billNo"), "orderNo", o.get("orderNo"));
        });
        s.on("creditRepayInit", r -> {
            ServerState.Member m = r.member();
            ServerState.BankCard c = TxStore.card(m, r.need("cardSeq"));
            if (!"2".equals(c.cardType)) throw TxFail.fail("请选择信用卡");
            return Json.obj("repayTypeList", Json.list(
                    Json.obj("payType", "00", "feeRatioVal", "0.002", "minFee", "100", "maxFee", "2000",
                            "minCashMoney", "10000", "tips", "次日到账，手续费0.2%"),
                    Json.obj("payType", "10", "feeRatioVal", "0.005", "minFee", "200", "maxFee", "5000",
                            "minCashMoney", "10000", "tips", "实时到账，手续费0.5%")));
        });
        s.on("creditRepaySub", r -> {
            ServerState.Member m = r.member();
            String seq = r.need("cardSeq");
            long amount = r.num("amount", -1), app = r.num("appAmount", -1);
            r.checkMac(m.loginID, seq, String.valueOf(amount), String.valueOf(app));
            ServerState.BankCard c = TxStore.card(m, seq);
            if (!"2".equals(c.cardType)) throw TxFail.fail("请选择信用卡");
            String type = r.need("payType");
            if (amount < 10000) throw TxFail.fail("还款金额不能低于100.00元");
            long fee = repayFee(type, amount);
            if (Math.abs(amount + fee - app) > 1) throw TxFail.fail("手续费计算有误");
            Map<String, Object> o = order(r, m.loginID, null, "creditRepay", app, "信用卡还款");
            o.put("repayCardSeq", seq);
            repays(m).add(Json.obj("orderNo", o.get("orderNo"), "amount", String.valueOf(amount),
                    "bankId", c.bankNo, "cardNo", c.cardNo, "cardHolder", c.cardHolder,
                    "payTime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(r.state().now())),
                    "remark", "00".equals(type) ? "次日到账" : "实时到账"));
            return Json.obj("billNo", o.get("billNo"));
        });
        s.on("queryCreditRepay", r -> {
            ServerState.Member m = r.member();
            List<Object> list = new ArrayList<Object>();
            for (Map<String, Object> p : repays(m)) {
                Map<String, Object> o = find(r.state(), TxStore.str(p, "orderNo"));
                boolean done = o != null && "1".equals(o.get("status"));
                Map<String, Object> x = Json.obj();
                x.putAll(p);
                x.put("status", done ? "1" : "0");
                x.put("statusDesc", done ? "还款成功" : "待支付");
                list.add(0, x);
            }
            return Json.obj("creditRepayList", list);
        });
        s.on("withDraw", r -> {
            ServerState.Member m = r.member();
            String seq = r.need("cardSeq");
            long amount = r.num("withDrawAmount", -1);
            r.checkMac(m.loginID, String.valueOf(amount), seq);
            String pwd = r.pin("payPwd");
            Object pay = m.extra.get("payPwd");
            if (!pwd.equals(pay != null ? pay : m.password)) throw TxFail.fail("支付密码错误");
            ServerState.BankCard c = TxStore.card(m, seq);
            if (!"1".equals(c.cardType)) throw TxFail.fail("提现卡须为储蓄卡");
            if (amount <= 0) throw TxFail.fail("提现金额不正确");
            if (amount > m.balance) throw TxFail.fail("余额不足");
            m.balance -= amount;
            String now = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(r.state().now()));
            withdraws(m).add(Json.obj("billNo", r.state().nextId("W"), "amount", amount, "cardSeq", seq,
                    "cardNo", c.cardNo, "bankName", c.bankName, "withDrawType", r.str("withDrawType"),
                    "status", "1", "createTime", now));
            return null;
        });
    }

    static List<Map<String, Object>> orders(ServerState st) {
        List<Map<String, Object>> l = ORDERS.get(st);
        if (l == null) ORDERS.put(st, l = new ArrayList<Map<String, Object>>());
        return l;
    }

    static Map<String, Object> find(ServerState st, String no) {
        for (Map<String, Object> o : orders(st)) {
            if (no.equals(o.get("orderNo")) || no.equals(o.get("billNo"))) return o;
        }
        return null;
    }

    /** A new unpaid order; payer null means one who pays by card (no wallet account). */
    static Map<String, Object> order(Req r, String payer, String payee, String transType, long amount, String desc) {
        ServerState st = r.state();
        Map<String, Object> o = Json.obj("orderNo", st.nextId("O"), "billNo", st.nextId("B"), "payer", payer,
                "payee", payee, "transType", transType, "desc", desc, "amount", amount, "payAmount", 0L,
                "status", "0", "createTime", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(st.now())),
                "details", new ArrayList<Object>());
        orders(st).add(o);
        return o;
    }

    /**
     * Marks an order paid (by a payment transaction): the payee's wallet gets the amount, and a
     * wallet payer pays it from the balance.
     */
    static void paid(ServerState st, Map<String, Object> o, boolean fromBalance) {
        if (!"0".equals(o.get("status"))) throw TxFail.fail("订单状态不正确");
        long amount = TxStore.fen(o, "amount");
        ServerState.Member payer = o.get("payer") == null ? null : st.member(TxStore.str(o, "payer"));
        if (fromBalance) {
            if (payer == null || payer.balance < amount) throw TxFail.fail("余额不足");
            payer.balance -= amount;
        }
        ServerState.Member payee = o.get("payee") == null ? null : st.member(TxStore.str(o, "payee"));
        if (payee != null) payee.balance += amount;
        o.put("payAmount", amount);
        o.put("status", "1");
        o.put("payTime", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(st.now())));
    }

    /** Account entries of a member, oldest first, each with the balance after it. */
    static List<Map<String, Object>> entries(ServerState st, ServerState.Member m) {
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> o : orders(st)) {
            if (!"1".equals(o.get("status"))) continue;
            if (m.loginID.equals(o.get("payee"))) list.add(entry(o, "01", TxStore.fen(o, "amount")));
            if (m.loginID.equals(o.get("payer"))) list.add(entry(o, "02", TxStore.fen(o, "amount")));
        }
        for (Map<String, Object> w : withdraws(m)) {
            Map<String, Object> e = Json.obj("billNo", w.get("billNo"), "desc", "提现至" + w.get("bankName"),
                    "amount", String.valueOf(TxStore.fen(w, "amount")), "balanceType", "02",
                    "payTime", w.get("createTime"));
            list.add(e);
        }
        Collections.sort(list, (a, b) -> TxStore.str(a, "payTime").compareTo(TxStore.str(b, "payTime")));
        long bal = m.balance;
        for (int i = list.size() - 1; i >= 0; i--) {
            Map<String, Object> e = list.get(i);
            e.put("balance", String.valueOf(bal));
            long a = TxStore.fen(e, "amount");
            bal += "01".equals(e.get("balanceType")) ? -a : a;
        }
        return list;
    }

    static Map<String, Object> entry(Map<String, Object> o, String type, long amount) {
        return Json.obj("billNo", o.get("billNo"), "desc", o.get("desc"), "amount", String.valueOf(amount),
                "balanceType", type, "payTime", o.get("payTime"));
    }

    /** Fen collected today by quick collection (paid orders), counted against the day limit. */
    static long quickToday(ServerState st, ServerState.Member m) {
        String today = new SimpleDateFormat("yyyyMMdd").format(new Date(st.now()));
        long sum = 0;
        for (Map<String, Object> o : orders(st)) {
            if ("quick".equals(o.get("transType")) && m.loginID.equals(o.get("payee")) && "1".equals(o.get("status"))
                    && TxStore.str(o, "payTime").startsWith(today)) {
                sum += TxStore.fen(o, "amount");
            }
        }
        return sum;
    }

    /** Repayment fee in fen: amount times the type's ratio, kept between its minimum and maximum. */
    static long repayFee(String type, long amount) {
        boolean slow = "00".equals(type);
        long fee = new BigDecimal(amount).multiply(new BigDecimal(slow ? "0.002" : "0.005"))
                .setScale(0, RoundingMode.HALF_UP).longValue();
        return Math.min(Math.max(fee, slow ? 100 : 200), slow ? 2000 : 5000);
    }

    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> repays(ServerState.Member m) {
        Object h = m.extra.get("creditRepayList");
        if (h == null) m.extra.put("creditRepayList", h = new ArrayList<Map<String, Object>>());
        return (List<Map<String, Object>>) h;
    }

    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> withdraws(ServerState.Member m) {
        Object h = m.extra.get("withDrawList");
        if (h == null) m.extra.put("withDrawList", h = new ArrayList<Map<String, Object>>());
        return (List<Map<String, Object>>) h;
    }
}
