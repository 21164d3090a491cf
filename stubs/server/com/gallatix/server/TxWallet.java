package com.gallatix.server;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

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

    /** Quick-collection limit of a member per day, in fen. */
    static final long QUICK_DAY_LIMIT = 5000000L;
    static final long QUICK_MIN = 1000L, QUICK_MAX = 5000000L, QUICK_FEE = 200L;
    /** Wallet transfers: most per transfer (fen) and transfers per day. */
    static final long TRANSFER_MAX = 5000000L;
    /** The wallet transfer's trade type (GRID 1013, PayType.DDF18): its history asks queryAppreciation for it. */
    static final String TRANSFER_TYPE = "60120";
    static final int TRANSFER_DAY_COUNT = 10;
    /** Withdrawals: most per day and least per withdrawal (fen). */
    static final long WITHDRAW_DAY_LIMIT = 5000000L, WITHDRAW_MIN = 1000L;

    static void register(BankServer s) {
        s.on("getOwnerInfo", r -> {
            ServerState.Member me = r.member();
            String target = r.str("userId");
            ServerState.Member o = r.state().member(target == null || target.isEmpty() ? r.need("loginID") : target);
            if (o == null) throw TxFail.fail("用户不存在");
            // type "2" (billing a member): a member looked up is the one being billed; asked for
            // oneself, the member being billed is answered
            if ("2".equals(r.str("type"))) {
                if (o != me) me.extra.put("billedMember", o.loginID);
                else if (me.extra.get("billedMember") != null) o = r.state().member((String) me.extra.get("billedMember"));
            }
            return Json.obj("shopType", o.extra.get("shopType"), "shopName", o.extra.get("shopName"),
                    "shopId", o.extra.get("shopId"), "loginId", o.loginID, "shopAddress", o.extra.get("shopAddress"),
                    "shopCoord", o.extra.get("shopCoord"), "uName", o.realName, "uNameuName", o.realName,
                    "mobile", o.mobile, "userHeadUrl", o.userHeadUrl, "mark", "", "maxStr", "");
        });
        s.on("getShopGoodsDetails", r -> {
            r.member();
            ServerState.Member o = r.state().member(r.need("loginId"));
            if (o == null) throw TxFail.fail("用户不存在");
            @SuppressWarnings("unchecked")
            List<Map<String, Object>> goods = (List<Map<String, Object>>) o.extra.get("shopGoods");
            List<Object> data = new ArrayList<Object>();
            if (goods != null) {
                for (Map<String, Object> g : goods) data.add(Json.obj("goodsId", g.get("goodId"), "number", "1", "price", g.get("price")));
            }
            return Json.obj("loginId", o.loginID, "goodsData", data,
                    "goodsList", goods == null ? new ArrayList<Object>() : goods);
        });
        s.on("withDrawInit", r -> {
            ServerState.Member m = r.member();
            long used = withdrawnToday(r.state(), m);
            List<Object> cards = new ArrayList<Object>();
            ServerState.BankCard settle = TxStore.settleCard(m);
            for (ServerState.BankCard c : m.bankCards) {
                if (!"1".equals(c.cardType)) continue;
                cards.add(Json.obj("cardSeq", c.cardSeq, "cardNo", c.cardNo, "cardHolder", c.cardHolder, "orgNo", c.bankNo,
                        "cardType", "01", "useType", c.use, "defaultFlg", c == settle ? "1" : "0"));
            }
            return Json.obj("withDrawTypeList", Json.list(withdrawType("50201", used, "0.005"),
                    withdrawType("50101", used, "0")), "bankCardList", cards,
                    "remainLimit", String.valueOf(Math.max(0, WITHDRAW_DAY_LIMIT - used)), "acctBalance", String.valueOf(m.balance));
        });
        s.on("quickTransQuery", r -> {
            ServerState.Member m = r.member();
            String since = since(r.state(), r.str("queryFlag"));
            ServerState.BankCard card = TxStore.settleCard(m);
            List<Object> list = new ArrayList<Object>();
            for (String no : quick(m)) {
                ServerState.Order o = find(r.state(), no);
                if (o == null || o.createTime.compareTo(since) < 0) continue;
                ServerState.BankCard paid = payingCard(r.state(), o);
                list.add(0, Json.obj("billNo", o.billNo, "billDesc", o.desc, "transAmount", String.valueOf(o.payAmount),
                        "transTime", time(o.createTime), "status", "1".equals(o.status) ? "00" : "0".equals(o.status) ? "01" : "99",
                        "statusDesc", statusDesc(o), "payerBankName", paid == null ? "" : paid.bankName, "payerBankCard", tail(o.payCard),
                        "payerBankOrgNo", paid == null ? null : paid.bankNo, "payeeBankName", card == null ? "" : card.bankName,
                        "payeeBankCard", card == null ? "" : tail(card.cardNo)));
            }
            return Json.obj("receiveTransHtyList", list);
        });
        s.on("quickTransDetail", r -> {
            ServerState.Member m = r.member();
            ServerState.Order o = find(r.state(), r.need("billNo"));
            if (o == null || !quick(m).contains(o.orderNo)) throw TxFail.fail("账单不存在");
            ServerState.BankCard card = TxStore.settleCard(m), paid = payingCard(r.state(), o);
            return Json.obj("billDesc", o.desc, "transAmount", String.valueOf(o.payAmount), "transTime", time(o.createTime),
                    "statusDesc", statusDesc(o), "payerBankName", paid == null ? "" : paid.bankName,
                    "payerBankOrgNo", paid != null && paid.bankNo != null ? paid.bankNo : card == null ? null : card.bankNo,
                    "payeeBankName", card == null ? "" : card.bankName, "payeeBankCard", card == null ? "" : tail(card.cardNo),
                    "predictAmount", String.valueOf(Math.max(0, o.payAmount - QUICK_FEE)), "predictTime", "T+0",
                    "progressBar", progress(o));
        });
        s.on("withDrawList", r -> {
            ServerState.Member m = r.member();
            String t = r.str("queryTime");
            String since = since(r.state(), "2".equals(t) ? "01" : "3".equals(t) ? "02" : "00");
            List<Object> list = new ArrayList<Object>();
            for (Map<String, Object> w : withdraws(m)) {
                if (TxStore.str(w, "createTime").compareTo(since) < 0) continue;
                list.add(0, Json.obj("withDrawNo", w.get("billNo"), "typeTitle", "提现",
                        "withDrawAmount", String.valueOf(TxStore.fen(w, "amount")), "realAmount", String.valueOf(TxStore.fen(w, "amount")),
                        "withDrawAccount", tail(TxStore.str(w, "cardNo")), "bankName", w.get("bankName"),
                        "cardName", m.realName, "orgNo", w.get("orgNo"), "applyTime", w.get("createTime"),
                        "statusDesc", "提现成功"));
            }
            return Json.obj("withDrawList", list);
        });
        s.on("withDrawDetail", r -> {
            ServerState.Member m = r.member();
            String no = r.need("withDrawNo");
            for (Map<String, Object> w : withdraws(m)) {
                if (!no.equals(w.get("billNo"))) continue;
                String amount = String.valueOf(TxStore.fen(w, "amount"));
                String type = (String) w.get("withDrawType");
                return Json.obj("applyTime", w.get("createTime"), "withDrawType", type, "typeTitle", withdrawTitle(type),
                        "withDrawAmount", amount, "withDrawAccount", tail(TxStore.str(w, "cardNo")), "bankName", w.get("bankName"),
                        "cardName", m.realName, "fee", "0", "realAmount", amount, "status", "1", "statusDesc", "提现成功",
                        "predictTime", predictTime(type, TxStore.str(w, "createTime")), "orgNo", w.get("orgNo"), "withDrawNo", no,
                        "progressBar", Json.list(Json.obj("progress", "01", "statusDesc", "提交申请"),
                                Json.obj("progress", "02", "statusDesc", "银行处理"), Json.obj("progress", "03", "statusDesc", "提现成功")),
                        "reason", "");
            }
            throw TxFail.fail("提现记录不存在");
        });
        s.on("walletAccount", r -> {
            ServerState.Member m = r.member();
            ServerState.Member to = r.state().member(r.need("userTarget"));
            if (to == null) throw TxFail.fail("收款账户不存在");
            if (to == m) throw TxFail.fail("不能转账给自己");
            return Json.obj("targetStauts", "1".equals(to.certStatus) ? "1" : "0", "acctBalance", String.valueOf(m.balance),
                    "limitAmount", String.valueOf(TRANSFER_MAX), "limitCnt", String.valueOf(TRANSFER_DAY_COUNT - transfersToday(r.state(), m)),
                    "payeeAvatar", to.userHeadUrl, "payeeName", to.realName);
        });
        s.on("quickReceiveInit", r -> {
            ServerState.Member m = r.member();
            ServerState.BankCard card = TxStore.settleCard(m);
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
            ServerState.Order o = order(r, m.loginID, m.loginID, transType, amount, "极速收款");
            quick(m).add(o.orderNo);
            return Json.obj("orderNo", o.orderNo);
        });
        s.on("getBillQueryInfo", r -> {
            ServerState.Member m = r.member();
            boolean paid = "2".equals(r.str("billStatus"));
            List<ServerState.Order> mine = new ArrayList<ServerState.Order>();
            for (ServerState.Order o : r.state().orders) {
                if (m.loginID.equals(o.payer) && !m.loginID.equals(o.payee) && !"2".equals(o.status)
                        && paid == "1".equals(o.status)) {
                    mine.add(o);
                }
            }
            Collections.reverse(mine);
            int size = (int) Math.max(1, r.num("pageSize", 10));
            int page = (int) Math.max(1, r.num("pageNo", 1));
            List<Object> list = new ArrayList<Object>();
            for (int i = (page - 1) * size; i < Math.min(mine.size(), page * size); i++) {
                ServerState.Order o = mine.get(i);
                list.add(Json.obj("billNo", o.billNo, "orderAmount", Json.fen(o.payAmount),
                        "billStatusDesc", paid ? "已支付" : "未支付", "orderDesc", o.desc,
                        "createTime", o.createTime));
            }
            return Json.obj("totalPage", String.valueOf(Math.max(1, (mine.size() + size - 1) / size)),
                    "orderDetails", list);
        });
        s.on("delOrder", r -> {
            ServerState.Member m = r.member();
            int n = 0;
            boolean all = "1".equals(r.str("delType"));
            String no = r.str("orderNo");
            for (ServerState.Order o : r.state().orders) {
                if (m.loginID.equals(o.payer) && !m.loginID.equals(o.payee) && "0".equals(o.status)
                        && (all || no != null && (no.equals(o.billNo) || no.equals(o.orderNo)))) {
                    o.status = "2";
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
            if (amount > TRANSFER_MAX) throw TxFail.fail("本次转账已超转账限额");
            if (transfersToday(r.state(), m) >= TRANSFER_DAY_COUNT) throw TxFail.fail("银铺转账已超可转账次数");
            String desc = r.str("desc");
            ServerState.Order o = order(r, m.loginID, to.loginID, TRANSFER_TYPE, amount,
                    desc == null || desc.isEmpty() ? "转账" : desc);
            TxServices.list(m, "appreciations").add(Json.obj("transType", TRANSFER_TYPE, "titleName", "银铺转账",
                    "summary", "转入账户：" + to.loginID, "applyTime", TxServices.now(r), "time", r.state().now(),
                    "payAmount", String.valueOf(amount), "billNo", o.billNo));
            return Json.obj("billNo", o.billNo, "orderNo", o.orderNo);
        });
        s.on("creditRepayInit", r -> {
            ServerState.Member m = r.member();
            ServerState.BankCard c = TxStore.card(m, r.need("cardSeq"));
            if (!"2".equals(c.cardType)) throw TxFail.fail("请选择信用卡");
            return Json.obj("repayTypeList", Json.list(
                    Json.obj("payType", "00", "feeRatioVal", "0.2", "minFee", "100", "maxFee", "2000",
                            "minCashMoney", "10000", "tips", "次日到账，手续费0.2%"),
                    Json.obj("payType", "10", "feeRatioVal", "0.5", "minFee", "200", "maxFee", "5000",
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
            // the repayment goes to the card: the member pays it, into no member's wallet
            ServerState.Order o = order(r, m.loginID, null, "creditRepay", app, "信用卡还款");
            repays(m).add(Json.obj("orderNo", o.orderNo, "amount", String.valueOf(amount),
                    "bankId", c.bankNo, "cardNo", c.cardNo, "cardHolder", c.cardHolder,
                    "payTime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(r.state().now())),
                    "remark", "00".equals(type) ? "次日到账" : "实时到账"));
            return Json.obj("billNo", o.billNo);
        });
        s.on("queryCreditRepay", r -> {
            ServerState.Member m = r.member();
            List<Object> list = new ArrayList<Object>();
            for (Map<String, Object> p : repays(m)) {
                ServerState.Order o = find(r.state(), TxStore.str(p, "orderNo"));
                boolean done = o != null && "1".equals(o.status);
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
            if (amount < WITHDRAW_MIN) throw TxFail.fail("单笔提现金额不能低于" + Json.fen(WITHDRAW_MIN) + "元");
            if (amount > WITHDRAW_DAY_LIMIT - withdrawnToday(r.state(), m)) throw TxFail.fail("超出今日提现额度");
            if (amount > m.balance) throw TxFail.fail("余额不足");
            m.balance -= amount;
            String now = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(r.state().now()));
            withdraws(m).add(Json.obj("billNo", r.state().nextId("W"), "amount", amount, "cardSeq", seq,
                    "cardNo", c.cardNo, "orgNo", c.bankNo, "bankName", c.bankName, "withDrawType", r.str("withDrawType"),
                    "status", "1", "createTime", now));
            return null;
        });
    }

    static ServerState.Order find(ServerState st, String no) {
        for (ServerState.Order o : st.orders) {
            if (no.equals(o.orderNo) || no.equals(o.billNo)) return o;
        }
        return null;
    }

    /** A new unpaid order of amount (fen) from payer to payee, both loginIDs. */
    static ServerState.Order order(Req r, String payer, String payee, String transType, long amount, String desc) {
        return r.state().addOrder(payer, payee, transType, amount, desc);
    }

    /** Account entries of a member, oldest first, each with the balance after it. */
    static List<Map<String, Object>> entries(ServerState st, ServerState.Member m) {
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        for (ServerState.Order o : st.orders) {
            if (!"1".equals(o.status) || o.payer.equals(o.payee)) continue;
            if (m.loginID.equals(o.payee)) list.add(entry(o, "01"));
            if (m.loginID.equals(o.payer)) list.add(entry(o, "02"));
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

    static Map<String, Object> entry(ServerState.Order o, String type) {
        return Json.obj("billNo", o.billNo, "desc", o.desc, "amount", String.valueOf(o.payAmount),
                "balanceType", type, "payTime", o.createTime);
    }

    /** Fen collected today by quick collection (paid orders), counted against the day limit. */
    static long quickToday(ServerState st, ServerState.Member m) {
        String today = new SimpleDateFormat("yyyyMMdd").format(new Date(st.now()));
        long sum = 0;
        for (String no : quick(m)) {
            ServerState.Order o = find(st, no);
            if (o != null && "1".equals(o.status) && o.createTime.startsWith(today)) {
                sum += o.payAmount;
            }
        }
        return sum;
    }

    /** Start (yyyyMMddHHmmss) of the period of a query flag: "00" today, "01" a month, "02" three months. */
    static String since(ServerState st, String flag) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.setTimeInMillis(st.now());
        if ("01".equals(flag)) c.add(java.util.Calendar.MONTH, -1);
        else if ("02".equals(flag)) c.add(java.util.Calendar.MONTH, -3);
        return new SimpleDateFormat("yyyyMMdd").format(c.getTime()) + "000000";
    }

    static String statusDesc(ServerState.Order o) {
        return "1".equals(o.status) ? "交易成功" : "0".equals(o.status) ? "待支付" : "已关闭";
    }

    /** Steps of an order: submitted, paying, then done ("03") or closed ("04"). */
    static List<Object> progress(ServerState.Order o) {
        List<Object> steps = Json.list(Json.obj("progress", "01", "statusDesc", "提交订单"),
                Json.obj("progress", "02", "statusDesc", "等待支付"));
        if ("1".equals(o.status)) steps.add(Json.obj("progress", "03", "statusDesc", "交易成功"));
        if ("2".equals(o.status)) steps.add(Json.obj("progress", "04", "statusDesc", "已关闭"));
        return steps;
    }

    static String time(String yyyyMMddHHmmss) {
        String t = yyyyMMddHHmmss;
        return t.substring(0, 4) + "-" + t.substring(4, 6) + "-" + t.substring(6, 8) + " " + t.substring(8, 10) + ":"
                + t.substring(10, 12) + ":" + t.substring(12, 14);
    }

    static String tail(String cardNo) {
        return cardNo == null || cardNo.length() < 4 ? "" : cardNo.substring(cardNo.length() - 4);
    }

    /** Wallet transfers the member made today (paid or not, not closed). */
    static int transfersToday(ServerState st, ServerState.Member m) {
        String today = new SimpleDateFormat("yyyyMMdd").format(new Date(st.now()));
        int n = 0;
        for (ServerState.Order o : st.orders) {
            if (TRANSFER_TYPE.equals(o.transType) && m.loginID.equals(o.payer) && !"2".equals(o.status)
                    && o.createTime.startsWith(today)) n++;
        }
        return n;
    }

    /**
     * Whether a withdrawal type arrives the same day: the app reads a code starting with 502 as
     * 当天到账 (PayType: 50201 收款(T+0)) and any other as 下个工作日到账 (50101 收款(T+1)).
     */
    static boolean sameDay(String type) {
        return type != null && type.startsWith("502");
    }

    static String withdrawTitle(String type) {
        return sameDay(type) ? "快速取现" : "普通取现";
    }

    /** 预计到账 of a withdrawal made at createTime (yyyyMMddHHmmss): then, or the next working day (Monday to Friday). */
    static String predictTime(String type, String createTime) {
        if (sameDay(type)) return time(createTime).substring(0, 16);
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.setTimeInMillis(TxPay.parse(createTime));
        do c.add(java.util.Calendar.DATE, 1);
        while (c.get(java.util.Calendar.DAY_OF_WEEK) == java.util.Calendar.SATURDAY || c.get(java.util.Calendar.DAY_OF_WEEK) == java.util.Calendar.SUNDAY);
        return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
    }

    /** One withdrawal type of withDrawInit, with one sub-type of the same terms. */
    static Map<String, Object> withdrawType(String type, long usedToday, String feeRatio) {
        String left = String.valueOf(Math.max(0, WITHDRAW_DAY_LIMIT - usedToday));
        Map<String, Object> sub = Json.obj("withDrawType", type, "typeTitle", withdrawTitle(type), "withDayLimit", String.valueOf(WITHDRAW_DAY_LIMIT),
                "surplusDayLimit", left, "withMonthLimit", "0", "surplusMonthLimit", "0", "feeRatioVal", feeRatio,
                "enrningsRatioVal", "0", "minFee", "0", "minCashMoney", String.valueOf(WITHDRAW_MIN),
                "maxCashMoney", String.valueOf(WITHDRAW_DAY_LIMIT), "typeTips", sameDay(type) ? "实时到账" : "下个工作日到账",
                "showIndex", sameDay(type) ? "1" : "2", "maxFee", "0", "byTime", "", "calculateType", "1",
                "enmingsCalculateType", "1");
        Map<String, Object> t = new java.util.LinkedHashMap<String, Object>(sub);
        t.remove("enrningsRatioVal");
        t.remove("byTime");
        t.remove("enmingsCalculateType");
        t.put("exWithdrawTypeList", Json.list(sub));
        return t;
    }

    /** Fen the member withdrew today. */
    static long withdrawnToday(ServerState st, ServerState.Member m) {
        String today = new SimpleDateFormat("yyyyMMdd").format(new Date(st.now()));
        long sum = 0;
        for (Map<String, Object> w : withdraws(m)) {
            if (TxStore.str(w, "createTime").startsWith(today)) sum += TxStore.fen(w, "amount");
        }
        return sum;
    }

    /** Repayment fee in fen: amount times the type's ratio (a percent, as creditRepayInit sends it), kept between its minimum and maximum. */
    static long repayFee(String type, long amount) {
        boolean slow = "00".equals(type);
        long fee = new BigDecimal(amount).multiply(new BigDecimal(slow ? "0.2" : "0.5").movePointLeft(2))
                .setScale(0, RoundingMode.HALF_UP).longValue();
        return Math.min(Math.max(fee, slow ? 100 : 200), slow ? 2000 : 5000);
    }

    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> repays(ServerState.Member m) {
        Object h = m.extra.get("creditRepayList");
        if (h == null) m.extra.put("creditRepayList", h = new ArrayList<Map<String, Object>>());
        return (List<Map<String, Object>>) h;
    }

    /** Whether o is a quick collection (its fee is QUICK_FEE). */
    static boolean quickCollection(ServerState st, ServerState.Order o) {
        ServerState.Member m = st.member(o.payee);
        return m != null && quick(m).contains(o.orderNo);
    }

    /** The card that paid o, the payer's bound card or a card the readers charged, with its bank; null while unpaid. */
    static ServerState.BankCard payingCard(ServerState st, ServerState.Order o) {
        if (o.payCard == null) return null;
        ServerState.Member payer = st.member(o.payer);
        if (payer != null) for (ServerState.BankCard c : payer.bankCards) if (o.payCard.equals(c.cardNo)) return c;
        TxReaders.Card read = TxReaders.data(st).cards.get(o.payCard);
        ServerState.BankCard c = new ServerState.BankCard();
        c.cardNo = o.payCard;
        c.bankName = read == null ? "" : read.bankName;
        for (Map.Entry<String, String> e : TxStore.BANKS.entrySet()) if (e.getValue().equals(c.bankName)) c.bankNo = e.getKey();
        return c;
    }

    /** The credit card a repayment bill o repays (creditRepaySub), else null. */
    static ServerState.BankCard repaidCard(ServerState st, ServerState.Order o) {
        ServerState.Member m = "creditRepay".equals(o.transType) ? st.member(o.payer) : null;
        if (m == null) return null;
        for (Map<String, Object> p : repays(m)) {
            if (o.orderNo.equals(p.get("orderNo"))) for (ServerState.BankCard c : m.bankCards) if (c.cardNo.equals(p.get("cardNo"))) return c;
        }
        return null;
    }

    /** orderNos of the member's quick collections. */
    @SuppressWarnings("unchecked")
    static List<String> quick(ServerState.Member m) {
        Object h = m.extra.get("quickOrders");
        if (h == null) m.extra.put("quickOrders", h = new ArrayList<String>());
        return (List<String>) h;
    }

    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> withdraws(ServerState.Member m) {
        Object h = m.extra.get("withDrawList");
        if (h == null) m.extra.put("withDrawList", h = new ArrayList<Map<String, Object>>());
        return (List<Map<String, Object>>) h;
    }
}
