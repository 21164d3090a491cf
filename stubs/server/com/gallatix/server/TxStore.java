package com.gallatix.server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Transactions of part Store (shop, bank cards, credit-card authentication, zero-fee collection)
 * in the stand-in bank server (see README-server.txt). Shop data lives in member.extra
 * ("shopName", "shopId", "shopType", "shopTypeName"), bank-card events in member.extra
 * "cardHistory", credit-card authentications in member.extra "cardAuth".
 */
class TxStore {

    /** Banks the server accepts: organisation code -> name (debit and credit alike). */
    static final Map<String, String> BANKS = new LinkedHashMap<String, String>();
    static {
        String[] b = {"102", "工商银行", "103", "农业银行", "104", "中国银行", "105", "建设银行",
                "301", "交通银行", "302", "中信银行", "303", "光大银行", "304", "华夏银行",
                "305", "民生银行", "306", "广发银行", "307", "平安银行", "308", "招商银行",
                "309", "兴业银行", "310", "浦发银行"};
        for (int i = 0; i < b.length; i += 2) BANKS.put(b[i], b[i + 1]);
    }

    /** Transaction type of a zero-fee collection (the cashier names it 零手续费收款). */
    static final String ZERO_FEE = "60170";

    static void register(BankServer s) {
        s.on("addCertification", r -> {
            ServerState.Member m = r.member();
            String name = r.need("realName").trim();
            String id = r.need("identyCode").trim();
            if (!name.matches("[\\u4e00-\\u9fa5·]{2,15}")) throw TxFail.fail("真实姓名格式不正确");
            if (!idCard(id)) throw TxFail.fail("身份证号码格式不正确");
            for (ServerState.Member x : r.state().members.values()) {
                if (x != m && id.equalsIgnoreCase(x.idCard)) throw TxFail.fail("该身份证已被其他账户认证");
            }
            m.realName = name;
            m.idCard = id.toUpperCase();
            m.certStatus = "1";
            return null;
        });
        s.on("superAuth", r -> {
            ServerState.Member m = r.member();
            if (!"1".equals(m.certStatus)) throw TxFail.fail("请先完成实名认证");
            String no = r.need("creditCard").replace(" ", "");
            if (!no.matches("\\d{12,19}")) throw TxFail.fail("卡号格式不正确");
            boolean own = false;
            for (ServerState.BankCard c : m.bankCards) {
                if (c.cardNo.equals(no) && m.realName != null && m.realName.equals(c.cardHolder)) own = true;
            }
            m.superCertStatus = own ? "1" : "2";
            return null;
        });
        s.on("superAuthResult", r -> {
            ServerState.Member m = r.member();
            String st = m.superCertStatus;
            return Json.obj("result", "1".equals(st) ? "0000" : "2".equals(st) ? "0101" : "3".equals(st) ? "9999" : "0011",
                    "refuseMsg", "3".equals(st) ? m.superRefuseMsg : "");
        });
        s.on("getBankBranchList", r -> {
            r.member();
            String bank = BANKS.get(r.need("bankId"));
            if (bank == null) throw TxFail.fail("暂不支持该银行");
            String city = r.need("cityId");
            List<Object> list = new ArrayList<Object>();
            String[] names = {"营业部", "第一支行", "第二支行"};
            for (int i = 0; i < names.length; i++) {
                list.add(Json.obj("bankBranchId", r.str("bankId") + city + "0" + (i + 1), "bankBranchName", bank + names[i]));
            }
            return Json.obj("bankBranchList", list);
        });
        s.on("addGoodsDetails", r -> {
            ServerState.Member m = r.member();
            com.google.gson.JsonArray goods = r.arr("goodsList");
            if (goods == null || goods.size() == 0) throw TxFail.fail("请选择商品");
            List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
            for (com.google.gson.JsonElement e : goods) {
                com.google.gson.JsonObject g = e.getAsJsonObject();
                String price = Req.str(g, "price");
                if (price == null || !price.matches("\\d+(\\.\\d{1,2})?") || Double.parseDouble(price) <= 0) {
                    throw TxFail.fail("商品价格不正确");
                }
                list.add(Json.obj("goodId", Req.str(g, "goodId"), "goodName", Req.str(g, "goodName"),
                        "goodType", Req.str(g, "goodType"), "price", price));
            }
            m.extra.put("shopGoods", list);
            return null;
        });
        s.on("delBankCard", r -> {
            ServerState.Member m = r.member();
            ServerState.BankCard c = card(m, r.need("cardSeq"));
            m.bankCards.remove(c);
            auths(m).remove(c.cardSeq);
            history(m).add(event(r, "删除银行卡", c, "3", "已删除", ""));
            return null;
        });
        s.on("setBankCardUse", r -> {
            ServerState.Member m = r.member();
            ServerState.BankCard c = card(m, r.need("cardSeq"));
            String use = r.need("useType");
            if (!use.equals("00") && !use.equals("01") && !use.equals("02")) throw TxFail.fail("参数格式错误useType");
            if ("01".equals(use) && !"1".equals(c.cardType)) throw TxFail.fail("提现卡须为储蓄卡");
            if ("02".equals(use) && !"2".equals(c.cardType)) throw TxFail.fail("只能设置信用卡");
            for (ServerState.BankCard x : m.bankCards) {
                if (x != c && use.equals(x.use)) x.use = "00";
            }
            c.use = use;
            return null;
        });
        s.on("queryZeroFeeGathering", r -> {
            ServerState.Member m = r.member();
            String since = TxWallet.since(r.state(), r.str("queryFlag"));
            List<Object> list = new ArrayList<Object>();
            for (ServerState.Order o : r.state().orders) {
                if (!m.loginID.equals(o.payee) || !ZERO_FEE.equals(o.transType) || o.createTime.compareTo(since) < 0) continue;
                ServerState.BankCard c = settleCard(m);
                list.add(0, Json.obj("billNo", o.billNo, "typeName", "零手续费收款", "billAmount", String.valueOf(o.payAmount),
                        "cardNo", c == null ? "" : c.cardNo, "orgNo", c == null ? "" : c.bankNo,
                        "createTime", TxWallet.time(o.createTime), "frozenStatusDesc", TxWallet.statusDesc(o)));
            }
            return Json.obj("zefoFeeHistory", list);
        });
        s.on("zeroFeeGatheringDetail", r -> {
            ServerState.Member m = r.member();
            ServerState.Order o = TxWallet.find(r.state(), r.need("billNo"));
            if (o == null || !m.loginID.equals(o.payee)) throw TxFail.fail("账单不存在");
            ServerState.BankCard c = settleCard(m);
            return Json.obj("typeName", "零手续费收款", "billAmount", String.valueOf(o.payAmount),
                    "bankName", c == null ? "" : c.bankName, "cardNo", c == null ? "" : c.cardNo,
                    "orgNo", c == null ? "" : c.bankNo, "createTime", o.createTime,
                    "predictTime", TxMedal.date(TxPay.parse(o.createTime) + 24L * 3600 * 1000), "frozenStatusDesc", TxWallet.statusDesc(o),
                    "reason", "2".equals(o.status) ? "账单已关闭" : "", "progressBar", TxWallet.progress(o));
        });
        s.on("setShopName", r -> {
            ServerState.Member m = r.member();
            String name = r.need("shopName").trim();
            if (name.length() > 7) throw TxFail.fail("店铺名称不能超过7个字");
            m.extra.put("shopName", name);
            return null;
        });
        s.on("setShopType", r -> {
            ServerState.Member m = r.member();
            m.extra.put("shopType", r.need("shopType"));
            m.extra.put("shopTypeName", r.str("shopTypeName"));
            return null;
        });
        s.on("shopOpen", r -> {
            ServerState.Member m = r.member();
            if ("0".equals(m.ifHaveStore)) throw TxFail.fail("店铺已开通");
            if (m.extra.get("shopName") == null) throw TxFail.fail("请先设置店铺名称");
            m.ifHaveStore = "0";
            if (m.extra.get("shopId") == null) m.extra.put("shopId", r.state().nextId("S"));
            return null;
        });
        s.on("getNewlyOrders", r -> newlyOrders(r));
        s.on("zeroFeeGatheringInit", r -> {
            r.member();
            return Json.obj("zeroFeeTransCode", ZERO_FEE, "minAmount", "100", "maxAmount", "5000000",
                    "accountingDate", TxMedal.date(r.state().now() + 24L * 3600 * 1000),
                    "tips", "零手续费，T+1到账");
        });
        s.on("getBankList", r -> {
            r.member();
            List<Object> list = new ArrayList<Object>();
            for (Map.Entry<String, String> e : BANKS.entrySet()) {
                list.add(Json.obj("orgNo", e.getKey(), "bankName", e.getValue()));
            }
            return Json.obj("bankList", list);
        });
        s.on("addBankCard", r -> {
            ServerState.Member m = r.member();
            ServerState.BankCard c = addCard(r, m, "1");
            return Json.obj("cardSeq", c.cardSeq);
        });
        s.on("addCreditCard", r -> {
            ServerState.Member m = r.member();
            ServerState.BankCard c = addCard(r, m, "2");
            return Json.obj("cardSeq", c.cardSeq, "result", "0000");
        });
        s.on("queryBankCardHistory", r -> {
            ServerState.Member m = r.member();
            List<Object> list = new ArrayList<Object>(history(m));
            Collections.reverse(list);
            return Json.obj("cardHistoryList", list);
        });
        s.on("authCreditCard", r -> {
            ServerState.Member m = r.member();
            ServerState.BankCard c = card(m, r.need("cardSeq"));
            if (!"2".equals(c.cardType)) throw TxFail.fail("只能认证信用卡");
            String mobile = r.need("mobile");
            if (!mobile.matches("1\\d{10}")) throw TxFail.fail("手机号码格式不正确");
            boolean other = "2".equals(r.str("addType"));
            if (other) {
                String id = r.need("identifyId");
                if (!idCard(id)) throw TxFail.fail("身份证号码格式不正确");
                String cvv2 = r.str("cvv2");
                if (cvv2 != null && !cvv2.isEmpty() && !cvv2.matches("\\d{3}")) throw TxFail.fail("CVV2格式不正确");
            }
            r.state().sendCode(mobile, "authCreditCard");
            Map<String, Object> auth = Json.obj("cardSeq", c.cardSeq, "mobile", mobile, "status", "1");
            auths(m).put(c.cardSeq, auth);
            return Json.obj("tips1", "验证码已发送至" + mobile.substring(0, 3) + "****" + mobile.substring(7),
                    "tips2", "请在5分钟内输入验证码");
        });
        s.on("authCreditPay", r -> {
            ServerState.Member m = r.member();
            String seq = r.str("cradSeq");
            ServerState.BankCard c = card(m, seq);
            r.checkMac(m.loginID, seq);
            Object pay = m.extra.get("payPwd");
            if (!r.pin("password").equals(pay != null ? pay : m.password)) throw TxFail.fail("支付密码错误");
            Map<String, Object> auth = auths(m).get(c.cardSeq);
            if (auth == null) throw TxFail.fail("请先提交认证信息");
            if (!r.state().checkCode((String) auth.get("mobile"), null, r.need("authCode"))) {
                throw TxFail.fail("验证码错误");
            }
            auth.put("status", "2");
            history(m).add(event(r, "信用卡认证", c, "2", "认证成功", ""));
            return Json.obj("cardSeq", c.cardSeq, "result", "0000");
        });
    }

    /** An 18-digit resident ID number with its check character (GB 11643). */
    static boolean idCard(String id) {
        if (!id.matches("\\d{17}[\\dXx]")) return false;
        int[] w = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) sum += (id.charAt(i) - '0') * w[i];
        return Character.toUpperCase(id.charAt(17)) == "10X98765432".charAt(sum % 11);
    }

    /** The member's withdrawal (settlement) card: the default debit card, else the first one. */
    static ServerState.BankCard settleCard(ServerState.Member m) {
        ServerState.BankCard card = null;
        for (ServerState.BankCard c : m.bankCards) {
            if ("1".equals(c.cardType) && (card == null || "01".equals(c.use))) card = c;
        }
        return card;
    }

    /**
     * Shop orders (payee = this member), filtered, cut to the newest "newly", then sorted: "01" oldest first
     * (按时间排序), "02" smallest first (按金额排序), "03" newest first (按时间倒序), "04" largest first (按金额倒序).
     */
    static Object newlyOrders(Req r) {
        ServerState.Member m = r.member();
        String status = r.str("billStatus");
        List<ServerState.Order> mine = new ArrayList<ServerState.Order>();
        for (ServerState.Order o : r.state().orders) {
            if (!m.loginID.equals(o.payee) || o.payee.equals(o.payer) || "2".equals(o.status)) continue;
            boolean done = "1".equals(o.status);
            if ("1".equals(status) && !done || "2".equals(status) && done) continue;
            mine.add(o);
        }
        Comparator<ServerState.Order> newest = (a, b) -> b.createTime.compareTo(a.createTime),
                largest = (a, b) -> Long.compare(b.amount, a.amount);
        mine.sort(newest);
        int newly = (int) r.num("newly", 10);
        if (mine.size() > newly) mine = new ArrayList<ServerState.Order>(mine.subList(0, newly));
        String sort = r.str("sort") == null ? "01" : r.str("sort");
        mine.sort("02".equals(sort) ? largest.reversed() : "03".equals(sort) ? newest : "04".equals(sort) ? largest : newest.reversed());
        long total = 0, paid = 0, details = 0;
        List<Object> list = new ArrayList<Object>();
        for (ServerState.Order o : mine) {
            boolean done = "1".equals(o.status);
            total += o.amount;
            if (done) paid += o.payAmount;
            details += o.details.size();
            ServerState.Member payer = r.state().member(o.payer);
            list.add(Json.obj("billNo", o.billNo,
                    "payerName", payer == null ? o.payer : (payer.realName != null ? payer.realName : payer.loginID),
                    "detailsCnt", String.valueOf(o.details.size()),
                    "billStatus", done ? "2" : "1", "payAmount", String.valueOf(done ? o.payAmount : 0),
                    "orderAmount", String.valueOf(o.amount), "orderDesc", o.desc, "createTime", o.createTime));
        }
        return Json.obj("loginID", m.loginID, "shopId", m.extra.get("shopId"),
                "totalAmount", String.valueOf(total), "totalCnt", String.valueOf(mine.size()),
                "totalDetails", String.valueOf(details), "totalPayAmount", String.valueOf(paid),
                "orderDetails", list);
    }

    static ServerState.BankCard addCard(Req r, ServerState.Member m, String type) {
        String no = r.need("cardNo").replace(" ", "");
        if (!no.matches("\\d{12,19}")) throw TxFail.fail("卡号格式不正确");
        String holder = r.need("cardHolder");
        if (m.realName != null && !m.realName.isEmpty() && "1".equals(type) && !m.realName.equals(holder)) {
            throw TxFail.fail("提现卡须为本人名下的银行卡");
        }
        String org = r.need("orgNo");
        if (!BANKS.containsKey(org)) throw TxFail.fail("暂不支持该银行");
        for (ServerState.BankCard c : m.bankCards) {
            if (c.cardNo.equals(no)) throw TxFail.fail("该卡已绑定");
        }
        ServerState.BankCard c = new ServerState.BankCard();
        c.cardSeq = r.state().nextId("C");
        c.cardNo = no;
        c.cardHolder = holder;
        c.bankNo = org;
        c.bankName = BANKS.get(org);
        c.cardType = type;
        m.bankCards.add(c);
        String branch = r.str("openBankName");
        history(m).add(event(r, "1".equals(type) ? "添加储蓄卡" : "添加信用卡", c, "1", "绑定成功",
                branch == null ? "" : branch));
        return c;
    }

    static ServerState.BankCard card(ServerState.Member m, String seq) {
        for (ServerState.BankCard c : m.bankCards) {
            if (c.cardSeq.equals(seq)) return c;
        }
        throw TxFail.fail("银行卡不存在");
    }

    static Map<String, Object> event(Req r, String title, ServerState.BankCard c, String status, String desc,
            String remark) {
        return Json.obj("title", title, "orgNo", c.bankNo, "cardNo", c.cardNo, "status", status,
                "statusDesc", desc, "oprTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(r.state().now())),
                "remark", remark);
    }

    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> history(ServerState.Member m) {
        Object h = m.extra.get("cardHistory");
        if (h == null) m.extra.put("cardHistory", h = new ArrayList<Map<String, Object>>());
        return (List<Map<String, Object>>) h;
    }

    /** A card's authentication for quick pay: "02" authenticated (authCreditPay), else "00". */
    static String shortcut(ServerState.Member m, ServerState.BankCard c) {
        Map<String, Object> auth = auths(m).get(c.cardSeq);
        return auth != null && "2".equals(auth.get("status")) ? "02" : "00";
    }

    /** "1" when the card's holder is the member's real name. */
    static String selfCard(ServerState.Member m, ServerState.BankCard c) {
        return c.cardHolder != null && c.cardHolder.equals(m.realName) ? "1" : "0";
    }

    @SuppressWarnings("unchecked")
    static Map<String, Map<String, Object>> auths(ServerState.Member m) {
        Object h = m.extra.get("cardAuth");
        if (h == null) m.extra.put("cardAuth", h = new LinkedHashMap<String, Map<String, Object>>());
        return (Map<String, Map<String, Object>>) h;
    }

    static String str(Map<String, Object> o, String k) {
        Object v = o.get(k);
        return v == null ? "" : v.toString();
    }

    static long fen(Map<String, Object> o, String k) {
        Object v = o.get(k);
        return v instanceof Number ? ((Number) v).longValue() : v == null ? 0 : Long.parseLong(v.toString());
    }
}
