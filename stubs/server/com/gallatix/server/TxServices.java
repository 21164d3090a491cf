package com.gallatix.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Transactions of part Services (P6) in the stand-in bank server: value-added top-ups and
 * transfers (each an unpaid bill that the checkout pays), terminal collection, red packets (a
 * red-packet balance per member, packets with a password that others grab) and loans (products,
 * application, confirmation, disbursement to the wallet, repayment bill, history).
 * Money is in fen; per-member data lives in member.extra ("bonusBalance", "loans", ...).
 */
class TxServices {

    /** Goods of each value-added transType: {goodsId, goodsName, price (fen)}. */
    static final Map<String, List<Map<String, Object>>> GOODS = new LinkedHashMap<String, List<Map<String, Object>>>();
    /** Loan products: productNo, productName, dayInterest (‱ per day), min/max amount (fen), days, specification. */
    static final List<Map<String, Object>> PRODUCTS = new ArrayList<Map<String, Object>>();
    /** All red packets sent. */
    static final List<Map<String, Object>> PACKETS = new ArrayList<Map<String, Object>>();
    /** Transfer limits (fen) and fee: rate in % with min and max fee. */
    static final long TRANSFER_MIN = 100, TRANSFER_MAX = 5000000, FEE_MIN = 200, FEE_MAX = 2500;
    static final String FEE_RATE = "0.3";

    static void register(BankServer s) {
        seed(s.state());
        s.on("appreciationInit", r -> {
            r.member();
            List<Map<String, Object>> goods = GOODS.get(r.need("transType"));
            if (goods == null) throw TxFail.fail("该业务暂未开通");
            return Json.obj("goodsList", goods);
        });
        s.on("appreciationSub", TxServices::appreciationSub);
        s.on("queryAppreciation", r -> Json.obj("appreciationList", records(r, "appreciations", r.str("transType"))));
        s.on("transferAccountInit", r -> {
            r.member();
            return Json.obj("tips", "单笔转账" + Json.fen(TRANSFER_MIN) + "元至" + Json.fen(TRANSFER_MAX) + "元，手续费" + FEE_RATE_TEXT,
                    "minAmount", String.valueOf(TRANSFER_MIN), "maxAmount", String.valueOf(TRANSFER_MAX),
                    "feeValue", FEE_RATE, "minFee", String.valueOf(FEE_MIN), "maxFee", String.valueOf(FEE_MAX));
        });
        s.on("transferAccount", TxServices::transferAccount);
        s.on("queryTransferAccount", r -> Json.obj("remittanceList", records(r, "remittances", null)));
        s.on("cardQueryInit", r -> {
            Object list = r.member().extra.get("balanceQueries");
            return Json.obj("newlyQueryList", list == null ? new ArrayList<Object>() : list);
        });
        s.on("termReceiveTab", r -> {
            ServerState.Member m = r.member();
            String psam = r.need("psamId");
            r.checkMac(m.loginID + psam);
            boolean own = false;
            for (ServerState.Device d : m.devices) own |= psam.equals(d.psamCode);
            if (!own) throw TxFail.fail("该终端未绑定");
            for (ServerState.Order o : r.state().orders) {
                if (psam.equals(o.psamCode) && "0".equals(o.status)) return Json.obj("billNo", o.billNo, "orderNo", o.orderNo);
            }
            throw TxFail.fail("该终端暂无待收款账单");
        });

        s.on("getBonusInit", r -> {
            ServerState.Member m = r.member();
            return Json.obj("bonusLimit", "20000", "bonusCount", "100", "limitTimes", "10",
                    "restLimitTimes", String.valueOf(10 - sentToday(r, m)), "acctAmount", String.valueOf(bonusBalance(m)),
                    "tips", "单个红包金额不超过200元，每天最多发10次", "minAmount", "1", "bonusType", r.str("bonusType"),
                    "bonusTypeDesc", bonusTypeDesc(r.str("bonusType")));
        });
        s.on("getBonusSub", TxServices::getBonusSub);
        s.on("grabBonusSub", TxServices::grabBonusSub);
        s.on("queryBonus", TxServices::queryBonus);
        s.on("queryBonusDetail", r -> {
            ServerState.Member m = r.member();
            Map<String, Object> p = packet(r.need("bonusId"));
            if (p == null || !m.loginID.equals(p.get("payer"))) throw TxFail.fail("红包不存在");
            return Json.obj("bonusAmount", String.valueOf(p.get("totalAmount")), "bonusCount", String.valueOf(p.get("bonusCount")),
                    "notReceiveCount", String.valueOf(p.get("restCount")), "notReceiveAmount", String.valueOf(p.get("restAmount")),
                    "bonusTypeDesc", p.get("bonusTypeDesc"), "sendTime", p.get("sendTime"), "validTime", p.get("validTime"),
                    "remark", p.get("remark"), "bonusPwd", p.get("bonusPwd"), "status", status(r, p), "statusDesc", statusDesc(r, p),
                    "bonusDetailList", p.get("receivers"));
        });
        s.on("bonusRechargeInit", r -> {
            ServerState.Member m = r.member();
            return Json.obj("acctAmount", String.valueOf(m.balance), "tips", "红包余额：" + Json.fen(bonusBalance(m)) + "元");
        });
        s.on("bonusRechargeSub", r -> {
            ServerState.Member m = r.member();
            String amount = r.need("amount");
            r.checkMac(m.loginID + amount);
            long fen = r.num("amount", 0);
            if (fen <= 0) throw TxFail.fail("请输入充值金额");
            if (m.balance < fen) throw TxFail.fail("余额不足");
            m.balance -= fen;
            m.extra.put("bonusBalance", bonusBalance(m) + fen);
            list(m, "bonusRecharges").add(Json.obj("amount", String.valueOf(fen), "rechargeTime", now(r),
                    "time", r.state().now(), "status", "1", "statusDesc", "充值成功"));
            return null;
        });
        s.on("queryBonusRecharge", r -> Json.obj("bonusRechargeList", within(r, list(r.member(), "bonusRecharges"), r.str("queryTime"))));
        s.on("getContactInfo", r -> {
            r.member();
            List<Object> contacts = new ArrayList<Object>();
            JsonArray mobiles = r.arr("mobileList");
            if (mobiles != null) {
                for (JsonElement e : mobiles) {
                    JsonObject o = e.getAsJsonObject();
                    String mobile = o.has("mobile") && !o.get("mobile").isJsonNull() ? o.get("mobile").getAsString() : null;
                    ServerState.Member c = r.state().member(mobile);
                    contacts.add(Json.obj("mobile", mobile, "realName", c == null ? "" : c.realName,
                            "payerAvatar", c == null ? null : c.userHeadUrl));
                }
            }
            return Json.obj("contactList", contacts);
        });

        s.on("useLoanInit", r -> {
            Map<String, Object> loan = current(r.member(), r);
            if (loan == null) return Json.obj("productNo", null);
            Map<String, Object> p = product(String.valueOf(loan.get("productNo")));
            return Json.obj("applyNo", loan.get("applyNo"), "productNo", p.get("productNo"), "productName", p.get("productName"),
                    "specification", p.get("specification"), "productAmount", String.valueOf(loan.get("amount")),
                    "surplusDay", surplusDay(r, loan), "repaymentDate", loan.get("repaymentDate"), "status", loan.get("status"),
                    "statusDesc", loanStatusDesc(String.valueOf(loan.get("status"))),
                    "dyPanel", "11".equals(loan.get("status")) ? Json.obj("serverNo", loan.get("applyNo"), "serverDesc", "您的借款已审核通过，请确认", "serverType", "01") : null);
        });
        s.on("getProductList", r -> {
            r.member();
            List<Object> list = new ArrayList<Object>();
            for (Map<String, Object> p : PRODUCTS) {
                list.add(Json.obj("productNo", p.get("productNo"), "productName", p.get("productName"), "dayInterest", p.get("dayInterest"),
                        "loanProfit", p.get("dayInterest"), "proMinAmount", String.valueOf(p.get("min")), "proMaxAmount", String.valueOf(p.get("max")),
                        "repaymentDay", String.valueOf(p.get("days")), "status", "1", "surplusDate", "长期有效"));
            }
            return Json.obj("borrowProList", list);
        });
        s.on("productAppInit", r -> {
            ServerState.Member m = r.member();
            Map<String, Object> p = product(r.need("productNo"));
            if (p == null) throw TxFail.fail("产品不存在");
            List<Object> arrive = new ArrayList<Object>();
            arrive.add(Json.obj("arriveType", "01", "arriveSeq", m.loginID, "arriveDesc", "钱包余额"));
            for (ServerState.BankCard c : m.bankCards) {
                if ("1".equals(c.cardType)) arrive.add(Json.obj("arriveType", "02", "arriveSeq", c.cardSeq, "arriveDesc", c.bankName + c.cardNo));
            }
            return Json.obj("respHead", Json.obj("tips1", "借款到账后请按时还款"), "content", content(r, p, null),
                    "tFoot", Json.obj("arriveList", arrive));
        });
        s.on("getDirection", r -> {
            for (Map<String, Object> p : PRODUCTS) {
                if (p.get("specification").equals(r.str("specification"))) {
                    return Json.obj("title", p.get("productName") + "产品说明", "content", p.get("direction"));
                }
            }
            throw TxFail.fail("说明不存在");
        });
        s.on("applyProSub", TxServices::applyProSub);
        s.on("confirmInit", r -> {
            Map<String, Object> loan = loan(r.member(), r.need("applyNo"));
            long amount = (Long) loan.get("amount"), charge = (Long) loan.get("charge");
            return Json.obj("respHead", Json.obj("tips1", "请确认借款信息"), "content", content(r, product(String.valueOf(loan.get("productNo"))), loan),
                    "tFoot", Json.obj("applyAmount", String.valueOf(amount), "auditAmount", String.valueOf(amount), "charge", String.valueOf(charge),
                            "realAmount", String.valueOf(amount - charge), "auditRealAmount", String.valueOf(amount - charge),
                            "predictDate", loan.get("applyDate")));
        });
        s.on("applyConfirm", TxServices::applyConfirm);
        s.on("getAgreement", r -> {
            Map<String, Object> loan = loan(r.member(), r.need("applyNo"));
            Map<String, Object> p = product(String.valueOf(loan.get("productNo")));
            return Json.obj("title", "借款协议", "content", "借款人" + r.member().loginID + "向平台借款" + Json.fen((Long) loan.get("amount"))
                    + "元，产品" + p.get("productName") + "，日利率" + p.get("dayInterest") + "，借款期限" + p.get("days") + "天，到期一次还本付息。");
        });
        s.on("useProductInit", r -> {
            ServerState.Member m = r.member();
            Map<String, Object> loan = loan(m, r.need("applyNo"));
            refresh(r, loan);
            long interest = interest(r, loan);
            return Json.obj("respHead", Json.obj("tips1", "请在还款日前还款"), "content", content(r, product(String.valueOf(loan.get("productNo"))), loan),
                    "tFoot", Json.obj("status", loan.get("status"), "productAmount", String.valueOf(loan.get("amount")),
                            "debitInsterest", String.valueOf(interest), "repaymentAmount", String.valueOf((Long) loan.get("amount") + interest)));
        });
        s.on("repayment", r -> {
            ServerState.Member m = r.member();
            Map<String, Object> loan = loan(m, r.need("applyNo"));
            refresh(r, loan);
            String st = String.valueOf(loan.get("status"));
            if (!"12".equals(st) && !"13".equals(st)) throw TxFail.fail("该借款无需还款");
            long total = (Long) loan.get("amount") + interest(r, loan);
            ServerState.Order o = TxWallet.order(r, m.loginID, service(r.state()).loginID, "60601", total, "借款还款");
            loan.put("repayBill", o.billNo);
            return Json.obj("billNo", o.billNo, "orderNo", o.orderNo);
        });
        s.on("loainHistory", r -> {
            ServerState.Member m = r.member();
            List<Object> list = new ArrayList<Object>();
            for (Map<String, Object> loan : loans(m)) {
                refresh(r, loan);
                Map<String, Object> p = product(String.valueOf(loan.get("productNo")));
                String st = String.valueOf(loan.get("status"));
                list.add(Json.obj("applyNo", loan.get("applyNo"), "productName", p.get("productName"), "productAmount", String.valueOf(loan.get("amount")),
                        "dayInterest", p.get("dayInterest"), "repaymentDate", loan.get("repaymentDate"), "applyTime", loan.get("applyDate"),
                        "status", "14".equals(st) ? "01" : "99".equals(st) ? "02" : "00", "statusDesc", loanStatusDesc(st), "remark", ""));
            }
            return Json.obj("applyHisList", list);
        });
        s.on("applyProHistory", r -> {
            Map<String, Object> loan = loan(r.member(), r.need("applyNo"));
            refresh(r, loan);
            return Json.obj("respHead", Json.obj("tips1", loanStatusDesc(String.valueOf(loan.get("status")))),
                    "content", content(r, product(String.valueOf(loan.get("productNo"))), loan),
                    "tFoot", Json.obj("userOperHis", loan.get("userOps"), "sysOperHis", loan.get("sysOps")));
        });
    }

    static final String FEE_RATE_TEXT = "0.3%（最低2.00元，最高25.00元）";

    static void seed(ServerState st) {
        GOODS.clear();
        PRODUCTS.clear();
        PACKETS.clear();
        goods("60401", "手机话费", 1000, 3000, 5000, 10000);
        goods("60503", "电信话费", 1000, 3000, 5000, 10000);
        goods("60502", "移动话费", 1000, 3000, 5000, 10000);
        goods("60501", "联通话费", 1000, 3000, 5000, 10000);
        goods("60801", "Q币", 1000, 3000, 5000, 10000);
        goods("60901", "京东E卡", 5000, 10000, 20000);
        goods("60110", "苏宁卡", 5000, 10000, 20000);
        goods("60701", "支付宝充值", 5000, 10000, 20000);
        goods("60130", "1号店卡", 5000, 10000, 20000);
        goods("60140", "携程卡", 10000, 50000);
        goods("60160", "天猫卡", 5000, 10000, 20000);
        goods("60150", "中石化加油卡", 10000, 50000, 100000);
        PRODUCTS.add(Json.obj("productNo", "P1001", "productName", "闪电贷", "dayInterest", "0.05%", "rate", 5L, "min", 50000L,
                "max", 500000L, "days", 30L, "specification", "S1001", "direction", "闪电贷：最快当天放款，借款期限30天，到期一次还本付息，手续费为借款金额的1%。"));
        PRODUCTS.add(Json.obj("productNo", "P1002", "productName", "信用贷", "dayInterest", "0.04%", "rate", 4L, "min", 100000L,
                "max", 2000000L, "days", 90L, "specification", "S1002", "direction", "信用贷：凭信用勋章申请，借款期限90天，到期一次还本付息，手续费为借款金额的1%。"));
        st.loanLimits.put("P1001", Json.obj("regDate", "2016-01-01", "regDateType", "02"));
        st.loanLimits.put("P1002", Json.obj("level", "1", "bankCardCount", "1", "cardType", "02", "medals", Json.list("4018")));
    }

    static void goods(String transType, String name, long... prices) {
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        for (long p : prices) {
            list.add(Json.obj("goodsId", transType + "-" + p, "goodsName", name + Json.fen(p).replace(".00", "") + "元", "price", String.valueOf(p)));
        }
        GOODS.put(transType, list);
    }

    /** The merchant account that value-added bills and loan repayments are paid to. */
    static ServerState.Member service(ServerState st) {
        ServerState.Member m = st.member("19900000000");
        if (m == null) {
            m = st.addMember("19900000000", st.randomHex(12));
            m.realName = "增值业务服务商";
        }
        return m;
    }

    static Object appreciationSub(Req r) {
        ServerState.Member m = r.member();
        JsonObject content = r.obj("content");
        JsonArray goods = r.arr("goodsList");
        if (content == null || goods == null || goods.size() == 0) throw TxFail.fail("请选择充值商品");
        String transType = str(content, "transType"), payee = str(content, "payee");
        String goodsId = str(goods.get(0).getAsJsonObject(), "goodsId");
        Map<String, Object> item = null;
        List<Map<String, Object>> list = GOODS.get(transType);
        if (list != null) for (Map<String, Object> g : list) if (g.get("goodsId").equals(goodsId)) item = g;
        if (item == null) throw TxFail.fail("充值商品不存在");
        if (payee == null || payee.trim().isEmpty()) throw TxFail.fail("请输入充值账号");
        long price = Long.parseLong(String.valueOf(item.get("price")));
        ServerState.Order o = TxWallet.order(r, m.loginID, service(r.state()).loginID, transType, price, item.get("goodsName") + " " + payee);
        list(m, "appreciations").add(Json.obj("transType", transType, "titleName", item.get("goodsName"), "summary", "充值账号：" + payee,
                "applyTime", now(r), "time", r.state().now(), "payAmount", String.valueOf(price), "billNo", o.billNo));
        return Json.obj("billNo", o.billNo, "orderNo", o.orderNo);
    }

    static Object transferAccount(Req r) {
        ServerState.Member m = r.member();
        JsonObject content = r.obj("content");
        if (content == null) throw TxFail.fail("缺少参数content");
        String payee = str(content, "payee"), payAmount = str(content, "payAmount");
        r.checkMac(m.loginID + payee + payAmount);
        long amount = num(str(content, "amount")), pay = num(payAmount);
        if (payee == null || !payee.matches("\\d{12,19}")) throw TxFail.fail("对方账户格式错误");
        if (amount < TRANSFER_MIN || amount > TRANSFER_MAX) throw TxFail.fail("转账金额超出限额");
        long fee = Math.min(FEE_MAX, Math.max(FEE_MIN, Math.round(amount * Double.parseDouble(FEE_RATE) / 100)));
        if (pay != amount) throw TxFail.fail("金额与确认金额不一致");
        ServerState.Order o = TxWallet.order(r, m.loginID, service(r.state()).loginID, "60201", amount,
                "转账汇款至" + str(content, "payeeName") + " " + payee);
        // the bill is the amount typed; the payee gets it less the fee (the screen's 扣除手续费后金额)
        list(m, "remittances").add(Json.obj("titleName", "转账汇款", "payee", str(content, "payeeName") + " " + payee, "applyTime", now(r),
                "time", r.state().now(), "payAmount", String.valueOf(amount - fee), "fee", String.valueOf(fee), "billNo", o.billNo));
        return Json.obj("billNo", o.billNo, "orderNo", o.orderNo);
    }

    /** Records of the member of one kind within the queryTime period, newest first, with their bill's state. */
    static List<Object> records(Req r, String kind, String transType) {
        ServerState.Member m = r.member();
        List<Object> out = new ArrayList<Object>();
        for (Object o : within(r, "8002".equals(transType) ? collections(r, m) : list(m, kind), r.str("queryTime"))) {
            @SuppressWarnings("unchecked")
            Map<String, Object> rec = (Map<String, Object>) o;
            if (transType != null && !transType.equals(rec.get("transType"))) continue;
            ServerState.Order order = TxWallet.find(r.state(), String.valueOf(rec.get("billNo")));
            String st = order == null ? "2" : order.status;
            Map<String, Object> copy = new LinkedHashMap<String, Object>(rec);
            copy.put("status", "1".equals(st) ? "交易成功" : "0".equals(st) ? "待支付" : "已关闭");
            out.add(copy);
        }
        return out;
    }

    /** The member's 集中收款 (PayType DDFJZSK, "8002"): the goods orders that shopGoods places (transType "10"). */
    static List<Object> collections(Req r, ServerState.Member m) {
        List<Object> out = new ArrayList<Object>();
        for (ServerState.Order o : r.state().orders) {
            if (!"10".equals(o.transType) || !m.loginID.equals(o.payer)) continue;
            out.add(Json.obj("transType", "8002", "titleName", o.desc, "summary", "集中收款", "time", TxPay.parse(o.createTime),
                    "applyTime", TxWallet.time(o.createTime), "payAmount", String.valueOf(o.amount), "billNo", o.billNo));
        }
        return out;
    }

    /** "1" today, "2" one month, "3" three months, "4" (or none) all. */
    static List<Object> within(Req r, List<Object> items, String queryTime) {
        long day = 24L * 3600 * 1000, now = r.state().now();
        long from = "1".equals(queryTime) ? startOfDay(now) : "2".equals(queryTime) ? now - 30 * day
                : "3".equals(queryTime) ? now - 90 * day : Long.MIN_VALUE;
        List<Object> out = new ArrayList<Object>();
        for (int i = items.size() - 1; i >= 0; i--) {
            @SuppressWarnings("unchecked")
            Map<String, Object> rec = (Map<String, Object>) items.get(i);
            if (((Number) rec.get("time")).longValue() >= from) out.add(rec);
        }
        return out;
    }

    static long startOfDay(long t) {
        try {
            SimpleDateFormat f = new SimpleDateFormat("yyyyMMdd");
            return f.parse(f.format(new Date(t))).getTime();
        } catch (Exception e) {
            return t;
        }
    }

    // ----- red packets

    static long bonusBalance(ServerState.Member m) {
        Object b = m.extra.get("bonusBalance");
        return b == null ? 0 : ((Number) b).longValue();
    }

    static String bonusTypeDesc(String type) {
        return "20".equals(type) ? "拼手气红包" : "普通红包";
    }

    static int sentToday(Req r, ServerState.Member m) {
        int n = 0;
        long today = startOfDay(r.state().now());
        for (Map<String, Object> p : PACKETS) {
            if (m.loginID.equals(p.get("payer")) && ((Number) p.get("time")).longValue() >= today) n++;
        }
        return n;
    }

    /** Type "10": every packet holds amount; type "20": the total is split at random. The pay password confirms. */
    static Object getBonusSub(Req r) {
        ServerState.Member m = r.member();
        if (!r.pin("payPwd").equals(TxPay.payPassword(m))) throw TxFail.fail("支付密码错误");
        int count = (int) r.num("bonusCount", 0);
        long amount = r.num("amount", 0), total = r.num("totalAmount", 0);
        String type = r.str("bonusType") == null ? "10" : r.str("bonusType");
        if (count <= 0 || count > 100) throw TxFail.fail("红包个数为1至100个");
        if (!"20".equals(type)) total = amount * count;
        if (total <= 0 || total < count) throw TxFail.fail("红包金额错误");
        if (sentToday(r, m) >= 10) throw TxFail.fail("今天发红包次数已达上限");
        if (bonusBalance(m) < total) throw TxFail.fail("红包余额不足，请先充值");
        m.extra.put("bonusBalance", bonusBalance(m) - total);
        String pwd;
        do {
            pwd = String.valueOf(10000000 + (long) (Math.random() * 89999999));
        } while (byPassword(pwd) != null);
        long now = r.state().now();
        String valid = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(now + 24L * 3600 * 1000));
        Map<String, Object> p = Json.obj("bonusId", r.state().nextId("BN"), "bonusPwd", pwd, "payer", m.loginID, "bonusType", type,
                "bonusTypeDesc", bonusTypeDesc(type), "bonusCount", count, "totalAmount", total, "amount", amount, "restCount", count,
                "restAmount", total, "remark", r.str("remark") == null ? "恭喜发财，大吉大利" : r.str("remark"), "sendTime", now(r),
                "time", now, "expire", now + 24L * 3600 * 1000, "validTime", valid, "receivers", new ArrayList<Object>());
        PACKETS.add(p);
        return Json.obj("bonusPwd", pwd, "validTime", valid, "bonusType", type, "bonusTypeDesc", bonusTypeDesc(type));
    }

    @SuppressWarnings("unchecked")
    static Object grabBonusSub(Req r) {
        ServerState.Member m = r.member();
        Map<String, Object> p = byPassword(r.need("bonusPwd"));
        if (p == null) throw TxFail.fail("红包口令错误");
        if (r.state().now() > ((Number) p.get("expire")).longValue()) throw TxFail.fail("红包已过期");
        List<Object> receivers = (List<Object>) p.get("receivers");
        for (Object o : receivers) {
            if (m.loginID.equals(((Map<String, Object>) o).get("loginID"))) throw TxFail.fail("您已经领取过该红包");
        }
        int rest = ((Number) p.get("restCount")).intValue();
        long restAmount = ((Number) p.get("restAmount")).longValue();
        if (rest <= 0) throw TxFail.fail("红包已被抢完");
        long got;
        if ("20".equals(p.get("bonusType")) && rest > 1) {
            long max = restAmount - (rest - 1);
            got = 1 + (long) (Math.random() * Math.max(1, Math.min(max, 2 * restAmount / rest) - 1));
        } else {
            got = "20".equals(p.get("bonusType")) ? restAmount : ((Number) p.get("amount")).longValue();
        }
        p.put("restCount", rest - 1);
        p.put("restAmount", restAmount - got);
        m.balance += got;
        ServerState.Member payer = r.state().member(String.valueOf(p.get("payer")));
        receivers.add(Json.obj("loginID", m.loginID, "realName", m.realName == null ? m.mobile : m.realName, "mobile", m.mobile,
                "amount", String.valueOf(got), "receiveTime", now(r)));
        list(m, "bonusReceived").add(Json.obj("bonusId", p.get("bonusId"), "amount", String.valueOf(got),
                "payerName", payer.realName == null ? payer.mobile : payer.realName, "payerAvatar", payer.userHeadUrl,
                "receiveTime", now(r), "time", r.state().now(), "remark", p.get("remark")));
        return Json.obj("amount", String.valueOf(got), "payerAvatar", payer.userHeadUrl,
                "realName", payer.realName == null ? payer.mobile : payer.realName, "remark", p.get("remark"));
    }

    static Object queryBonus(Req r) {
        ServerState.Member m = r.member();
        List<Object> sent = new ArrayList<Object>();
        for (int i = PACKETS.size() - 1; i >= 0; i--) {
            Map<String, Object> p = PACKETS.get(i);
            if (!m.loginID.equals(p.get("payer"))) continue;
            sent.add(Json.obj("bonusId", p.get("bonusId"), "bonusAmount", String.valueOf(p.get("totalAmount")),
                    "bonusCount", String.valueOf(p.get("bonusCount")), "bonusTypeDesc", p.get("bonusTypeDesc"),
                    "sendTime", p.get("sendTime"), "status", status(r, p), "statusDesc", statusDesc(r, p)));
        }
        return Json.obj("queryTime", r.str("queryTime"), "bonusSendList", sent,
                "bonusReceiveList", within(r, list(m, "bonusReceived"), r.str("queryTime")));
    }

    static String status(Req r, Map<String, Object> p) {
        if (((Number) p.get("restCount")).intValue() == 0) return "2";
        return r.state().now() > ((Number) p.get("expire")).longValue() ? "3" : "1";
    }

    static String statusDesc(Req r, Map<String, Object> p) {
        String s = status(r, p);
        return "2".equals(s) ? "已领完" : "3".equals(s) ? "已过期" : "领取中";
    }

    static Map<String, Object> byPassword(String pwd) {
        for (Map<String, Object> p : PACKETS) if (pwd.equals(p.get("bonusPwd"))) return p;
        return null;
    }

    static Map<String, Object> packet(String id) {
        for (Map<String, Object> p : PACKETS) if (id.equals(p.get("bonusId"))) return p;
        return null;
    }

    // ----- loans: status "11" to confirm, "12" disbursed, "13" overdue, "14" repaid, "99" cancelled

    static Map<String, Object> product(String productNo) {
        for (Map<String, Object> p : PRODUCTS) if (p.get("productNo").equals(productNo)) return p;
        return null;
    }

    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> loans(ServerState.Member m) {
        Object l = m.extra.get("loans");
        if (l == null) m.extra.put("loans", l = new ArrayList<Map<String, Object>>());
        return (List<Map<String, Object>>) l;
    }

    static Map<String, Object> loan(ServerState.Member m, String applyNo) {
        for (Map<String, Object> l : loans(m)) if (applyNo.equals(l.get("applyNo"))) return l;
        throw TxFail.fail("借款申请不存在");
    }

    /** The member's newest loan that is not finished, else null. */
    static Map<String, Object> current(ServerState.Member m, Req r) {
        for (int i = loans(m).size() - 1; i >= 0; i--) {
            Map<String, Object> l = loans(m).get(i);
            refresh(r, l);
            String st = String.valueOf(l.get("status"));
            if (!"14".equals(st) && !"99".equals(st)) return l;
        }
        return null;
    }

    /** A paid repayment bill closes the loan; a disbursed loan past its date is overdue. */
    @SuppressWarnings("unchecked")
    static void refresh(Req r, Map<String, Object> loan) {
        Object bill = loan.get("repayBill");
        if (bill != null) {
            ServerState.Order o = TxWallet.find(r.state(), String.valueOf(bill));
            if (o != null && "1".equals(o.status) && !"14".equals(loan.get("status"))) {
                loan.put("status", "14");
                ((List<Object>) loan.get("sysOps")).add(Json.obj("oprContent", "借款已还清", "oprDate", now(r)));
            }
        }
        if ("12".equals(loan.get("status")) && loan.get("due") != null && r.state().now() > ((Number) loan.get("due")).longValue()) {
            loan.put("status", "13");
        }
    }

    static long interest(Req r, Map<String, Object> loan) {
        Map<String, Object> p = product(String.valueOf(loan.get("productNo")));
        Object start = loan.get("disbursed");
        long days = start == null ? 0 : Math.max(1, (r.state().now() - ((Number) start).longValue()) / (24L * 3600 * 1000) + 1);
        return (Long) loan.get("amount") * ((Number) p.get("rate")).longValue() * days / 10000;
    }

    static String surplusDay(Req r, Map<String, Object> loan) {
        if (loan.get("due") == null) return "";
        long d = (((Number) loan.get("due")).longValue() - r.state().now()) / (24L * 3600 * 1000);
        return d >= 0 ? "剩余" + d + "天" : "逾期" + (-d) + "天";
    }

    static String loanStatusDesc(String st) {
        return "11".equals(st) ? "待确认" : "12".equals(st) ? "还款中" : "13".equals(st) ? "已逾期" : "14".equals(st) ? "已还清"
                : "99".equals(st) ? "已取消" : "审核中";
    }

    /** The product with its conditions (ServerState.loanLimits), each medal marked "01" when the member holds it. */
    static Map<String, Object> content(Req r, Map<String, Object> p, Map<String, Object> loan) {
        Map<String, Object> c = limits(r, p);
        List<Object> medals = new ArrayList<Object>();
        for (String no : medalNos(c)) {
            medals.add(Json.obj("medalNo", no, "medalName", TxMedal.MEDALS.get(no), "status", TxMedal.held(r.member(), no) != null ? "01" : "00"));
        }
        return Json.obj("productNo", p.get("productNo"), "productName", p.get("productName"), "dayInterest", p.get("dayInterest"),
                "loanProfit", p.get("dayInterest"), "proMinAmount", String.valueOf(p.get("min")), "proMaxAmount", String.valueOf(p.get("max")),
                "addAmount", "10000", "deadline", p.get("days") + "天", "specification", p.get("specification"), "surplusDate", "长期有效",
                "surplusValidty", "长期有效", "productAmount", loan == null ? null : String.valueOf(loan.get("amount")),
                "repaymentDate", loan == null ? null : loan.get("repaymentDate"), "surplusDay", "",
                "applyLimit", Json.obj("level", c.get("level"), "regDate", c.get("regDate"), "regDateType", c.get("regDateType"),
                        "bankCardCount", c.get("bankCardCount"), "cardType", c.get("cardType"), "medalList", medals));
    }

    static Map<String, Object> limits(Req r, Map<String, Object> p) {
        Map<String, Object> c = r.state().loanLimits.get(p.get("productNo"));
        return c == null ? new LinkedHashMap<String, Object>() : c;
    }

    @SuppressWarnings("unchecked")
    static List<String> medalNos(Map<String, Object> c) {
        return c.get("medals") == null ? new ArrayList<String>() : (List<String>) c.get("medals");
    }

    /** What the member lacks of the product's conditions, or null when the member meets them. */
    static String unmet(Req r, ServerState.Member m, Map<String, Object> p) {
        Map<String, Object> c = limits(r, p);
        String level = (String) c.get("level"), regDate = (String) c.get("regDate"), count = (String) c.get("bankCardCount");
        if (level != null && TxHome.level(TxHome.exp(m)) < Integer.parseInt(level)) return "信用级别须达到" + level + "级";
        boolean before = "01".equals(c.get("regDateType"));
        int reg = regDate == null ? 0 : TxMedal.date(m.regTime).compareTo(regDate);
        if (regDate != null && (before ? reg >= 0 : reg <= 0)) return "注册时间须在" + regDate + (before ? "前" : "后");
        if (count != null) {
            String type = "01".equals(c.get("cardType")) ? "1" : "2";
            int cards = 0;
            for (ServerState.BankCard b : m.bankCards) if (type.equals(b.cardType)) cards++;
            if (cards < Integer.parseInt(count)) return "须绑定" + count + "张" + ("1".equals(type) ? "储蓄卡" : "信用卡");
        }
        for (String no : medalNos(c)) if (TxMedal.held(m, no) == null) return "须获得" + TxMedal.MEDALS.get(no);
        return null;
    }

    /** A member who meets the product's conditions; amount within its range and a multiple of 100 yuan; the pay password confirms. */
    static Object applyProSub(Req r) {
        ServerState.Member m = r.member();
        Map<String, Object> p = product(r.need("productNo"));
        if (p == null) throw TxFail.fail("产品不存在");
        if (!r.pin("acctPwd").equals(TxPay.payPassword(m))) throw TxFail.fail("支付密码错误");
        if (current(m, r) != null) throw TxFail.fail("您有未结清的借款");
        String unmet = unmet(r, m, p);
        if (unmet != null) throw TxFail.fail("不符合申请条件：" + unmet);
        long amount = r.num("applyAmount", 0);
        if (amount < (Long) p.get("min") || amount > (Long) p.get("max")) throw TxFail.fail("借款金额超出产品额度");
        if (amount % 10000 != 0) throw TxFail.fail("借款金额须为100元的整数倍");
        Map<String, Object> loan = Json.obj("applyNo", r.state().nextId("LA"), "productNo", p.get("productNo"), "amount", amount,
                "charge", amount / 100, "arriveType", r.str("arriveType"), "arriveAcct", r.str("arriveAcct"), "status", "11",
                "applyDate", now(r), "repaymentDate", "", "userOps", new ArrayList<Object>(), "sysOps", new ArrayList<Object>());
        ((List<Object>) loan.get("userOps")).add(Json.obj("oprContent", "提交借款申请" + Json.fen(amount) + "元", "oprDate", now(r)));
        ((List<Object>) loan.get("sysOps")).add(Json.obj("oprContent", "审核通过，待确认", "oprDate", now(r)));
        loans(m).add(loan);
        return null;
    }

    /** oprFlag "00" takes the loan (the amount less the charge reaches the wallet), "99" cancels it. */
    @SuppressWarnings("unchecked")
    static Object applyConfirm(Req r) {
        ServerState.Member m = r.member();
        Map<String, Object> loan = loan(m, r.need("applyNo"));
        if (!"11".equals(loan.get("status"))) throw TxFail.fail("该借款无需确认");
        if (!r.pin("acctPwd").equals(TxPay.payPassword(m))) throw TxFail.fail("支付密码错误");
        if ("99".equals(r.str("oprFlag"))) {
            loan.put("status", "99");
            ((List<Object>) loan.get("userOps")).add(Json.obj("oprContent", "取消借款", "oprDate", now(r)));
            return null;
        }
        if (r.str("signature") == null || r.str("signature").isEmpty()) throw TxFail.fail("请签名确认");
        long amount = (Long) loan.get("amount"), now = r.state().now();
        long due = now + ((Number) product(String.valueOf(loan.get("productNo"))).get("days")).longValue() * 24L * 3600 * 1000;
        m.balance += amount - (Long) loan.get("charge");
        loan.put("status", "12");
        loan.put("disbursed", now);
        loan.put("due", due);
        loan.put("repaymentDate", new SimpleDateFormat("yyyy-MM-dd").format(new Date(due)));
        ((List<Object>) loan.get("userOps")).add(Json.obj("oprContent", "确认借款", "oprDate", now(r)));
        ((List<Object>) loan.get("sysOps")).add(Json.obj("oprContent", "放款" + Json.fen(amount - (Long) loan.get("charge")) + "元", "oprDate", now(r)));
        return null;
    }

    // ----- helpers

    @SuppressWarnings("unchecked")
    static List<Object> list(ServerState.Member m, String key) {
        Object l = m.extra.get(key);
        if (l == null) m.extra.put(key, l = new ArrayList<Object>());
        return (List<Object>) l;
    }

    static String str(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static long num(String s) {
        try {
            return s == null || s.trim().isEmpty() ? 0 : Long.parseLong(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static String now(Req r) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(r.state().now()));
    }
}
