package com.gallatix.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Transactions of part Medals (P8) in the stand-in bank server: the credit medals (catalogue,
 * applications, the medals a member holds) and the payment limits with their temporary raises.
 * A member's medals are member.extra "medals" (list of {medalNo, medalName, getTime}), the
 * applications "medalApplies", the limit raises "limitApplies".
 * An application whose proof the server holds (real name, super certification, bound e-mail or
 * credit card, repaid loans) is decided at once; the others wait for the back office
 * ({@link #audit}).
 */
public class TxMedal {

    /** medalNo -> name. */
    static final Map<String, String> MEDALS = new LinkedHashMap<String, String>();
    /**
     * medalNo -> medalImg, the medal's kind (401..433) by which the app picks its picture and
     * screen. Where the app names the medal's own number (its upload scenes 40xx0yy, the work
     * medal 4027 that the income and colleague medals need) the number differs from the kind;
     * elsewhere they are the same.
     */
    static final Map<String, String> IMG = new LinkedHashMap<String, String>();
    /** Payment limits: limitType -> {name, base amount (fen), raise (fen), fee (fen), isAuth}. */
    static final Map<String, Object[]> LIMITS = new LinkedHashMap<String, Object[]>();

    static {
        String[][] m = {{"401", "QQ认证勋章"}, {"402", "微信认证勋章"}, {"403", "支付宝认证勋章"}, {"404", "邮箱认证勋章"},
                {"406", "学历认证勋章"}, {"407", "好友认证勋章"}, {"408", "信用卡认证勋章"}, {"411", "实名认证勋章"},
                {"412", "超级认证勋章"}, {"413", "信用卡认证勋章(二)"}, {"414", "信用卡认证勋章(三)"}, {"415", "按时还款勋章(铜)"},
                {"416", "按时还款勋章(银)"}, {"417", "按时还款勋章(金)"}, {"418", "收入认证勋章"}, {"419", "工作认证勋章"},
                {"420", "亲属认证勋章"}, {"421", "房产认证勋章"}, {"422", "车辆认证勋章"}, {"423", "企业法人认证勋章"},
                {"424", "芝麻信用勋章"}, {"426", "信用证明勋章"}, {"427", "同事认证勋章"}, {"428", "朋友认证勋章"},
                {"430", "婚姻认证勋章"}, {"431", "学生认证勋章"}, {"432", "地址认证勋章"}, {"433", "淘宝认证勋章"}};
        String[][] numbers = {{"406", "4016"}, {"408", "4018"}, {"413", "4042"}, {"414", "4022"}, {"418", "4026"}, {"419", "4027"},
                {"420", "4028"}, {"421", "4029"}, {"422", "4030"}, {"423", "4031"}, {"427", "4035"}, {"428", "4036"}, {"430", "4038"},
                {"431", "4039"}};
        Map<String, String> numberOf = new LinkedHashMap<String, String>();
        for (String[] x : numbers) numberOf.put(x[0], x[1]);
        for (String[] x : m) {
            String no = numberOf.containsKey(x[0]) ? numberOf.get(x[0]) : x[0];
            MEDALS.put(no, x[1]);
            IMG.put(no, x[0]);
        }
        LIMITS.put("10", new Object[]{"收付款额度", 5000000L, 5000000L, 1000L, "3"});
        LIMITS.put("20", new Object[]{"快速取现额度", 2000000L, 3000000L, 2000L, "1"});
    }

    static void register(BankServer s) {
        s.on("medalInit", r -> {
            ServerState.Member m = r.member();
            List<Object> got = new ArrayList<Object>(), notGot = new ArrayList<Object>();
            for (Map.Entry<String, String> e : MEDALS.entrySet()) {
                Map<String, Object> held = held(m, e.getKey());
                Map<String, Object> apply = lastApply(m, e.getKey());
                if (held != null) {
                    got.add(Json.obj("medalNo", e.getKey(), "medalName", e.getValue(), "medalImg", IMG.get(e.getKey()), "getTime", held.get("getTime"),
                            "validity", "长期有效", "desc", e.getValue(), "showIndex", String.valueOf(got.size()), "status", "01", "statusDesc", "已获得"));
                } else {
                    String st = apply == null ? "00" : "0".equals(apply.get("status")) ? "0" : "03";
                    notGot.add(Json.obj("medalNo", e.getKey(), "medalName", e.getValue(), "medalImg", IMG.get(e.getKey()),
                            "validity", "长期有效", "desc", e.getValue(), "showIndex", String.valueOf(notGot.size()), "status", st,
                            "statusDesc", apply == null ? "未申请" : String.valueOf(apply.get("statusDesc"))));
                }
            }
            return Json.obj("medalCount", String.valueOf(got.size()), "medalName", got.isEmpty() ? "暂无勋章" : ((Map<?, ?>) got.get(got.size() - 1)).get("medalName"),
                    "medalList", got, "notGetMedalList", notGot);
        });
        s.on("applyMedalInit", r -> {
            r.member();
            String no = r.need("medalNo");
            if (!MEDALS.containsKey(no)) throw TxFail.fail("勋章不存在");
            List<Object> choices = new ArrayList<Object>();
            String[] names = "4016".equals(no) ? new String[]{"博士研究生", "硕士研究生", "本科", "大专"}
                    : "4026".equals(no) ? new String[]{"5000元以下", "5000-10000元", "10000-20000元", "20000元以上"} : new String[0];
            for (int i = 0; i < names.length; i++) choices.add(Json.obj("id", no + "0" + (i + 1), "name", names[i]));
            return Json.obj("tips", "申请" + MEDALS.get(no) + "，请如实填写资料，审核通过后即可获得勋章", "educationList", choices);
        });
        s.on("medalApply", TxMedal::medalApply);
        s.on("applyQuery", r -> {
            List<Object> list = new ArrayList<Object>();
            List<Map<String, Object>> applies = applies(r.member());
            for (int i = applies.size() - 1; i >= 0; i--) list.add(applies.get(i));
            return Json.obj("applyHisList", list);
        });

        s.on("applyLimitAmountInit", r -> {
            ServerState.Member m = r.member();
            List<Object> list = new ArrayList<Object>();
            for (Map.Entry<String, Object[]> e : LIMITS.entrySet()) {
                Object[] l = e.getValue();
                Map<String, Object> raise = activeRaise(r, m, e.getKey());
                long temp = raise == null ? 0 : (Long) raise.get("raise");
                // the status button offers a raise, or tells the one that holds and until when
                String desc = raise == null ? "可临时提升" + Json.fen((Long) l[2]) + "元，有效期7天" : "已提升" + Json.fen(temp) + "元，至" + raise.get("endDate");
                list.add(Json.obj("limitType", e.getKey(), "limitName", l[0], "limitAmount", String.valueOf((Long) l[1] + temp),
                        "tempAmount", String.valueOf(temp), "limitRest", String.valueOf((Long) l[1] + temp),
                        "applyDate", raise == null ? "" : raise.get("applyDate"), "applyLimitAmount", String.valueOf(l[2]),
                        "endDate", raise == null ? "" : raise.get("endDate"), "applyDesc", desc,
                        "applyStatus", raise == null ? "30" : "20", "isAuth", l[4]));
            }
            return Json.obj("tempLimitAmountList", list);
        });
        s.on("applyLimitAmount", r -> {
            ServerState.Member m = r.member();
            Object[] l = limit(r.need("limitType"));
            return Json.obj("endTime", date(r.state().now() + 7L * 24 * 3600 * 1000), "applyLimitAmount", String.valueOf(l[2]),
                    "currentLimitAmount", String.valueOf(l[1]), "limitAmountAfter", String.valueOf((Long) l[1] + (Long) l[2]),
                    "feeValue", String.valueOf(l[3]), "applyTips", "手续费从钱包余额扣除", "balance", String.valueOf(m.balance));
        });
        s.on("limitAmountSub", TxMedal::limitAmountSub);
        s.on("limitAmountHistory", r -> Json.obj("limitApplyHistoryList", limitHistory(r, r.str("limitType"), null)));
        s.on("limitApplyHistory", r -> Json.obj("limitApplyList", limitHistory(r, null, r.str("amountType"))));
    }

    /** The back office decides a waiting application: a pass grants the medal. */
    public static void audit(ServerState st, String loginID, String medalNo, boolean pass, String reason) {
        ServerState.Member m = st.member(loginID);
        Map<String, Object> a = lastApply(m, medalNo);
        if (a == null || !"0".equals(a.get("status"))) throw new IllegalStateException("no waiting application");
        decide(m, a, pass, reason, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(st.now())));
    }

    static Object medalApply(Req r) {
        ServerState.Member m = r.member();
        String no = r.need("medalNo");
        if (!MEDALS.containsKey(no)) throw TxFail.fail("勋章不存在");
        if (held(m, no) != null) throw TxFail.fail("您已获得该勋章");
        Map<String, Object> last = lastApply(m, no);
        if (last != null && "0".equals(last.get("status"))) throw TxFail.fail("该勋章正在审核中");
        JsonObject params = r.obj("params");
        if (params == null) params = new JsonObject();
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(r.state().now()));
        Map<String, Object> a = Json.obj("medalNo", no, "medalName", MEDALS.get(no), "applyTime", now, "auditTime", "",
                "status", "0", "statusDesc", "审核中", "refReason", "");
        Boolean pass = null;
        String reason = null;
        switch (no) {
            case "404":
                pass = m.email != null && m.email.equalsIgnoreCase(str(params, "email"));
                reason = "邮箱与绑定的邮箱不符";
                break;
            case "411":
                pass = "1".equals(m.certStatus);
                reason = "您尚未通过实名认证";
                break;
            case "412":
                pass = "1".equals(m.superCertStatus);
                reason = "您尚未通过超级认证";
                break;
            case "4018":
            case "4042":
            case "4022":
                String card = str(params, "creditCard");
                pass = false;
                for (ServerState.BankCard c : m.bankCards) pass |= "2".equals(c.cardType) && c.cardNo != null && c.cardNo.equals(card);
                reason = "信用卡未绑定";
                break;
            case "415":
            case "416":
            case "417":
                int need = "415".equals(no) ? 1 : "416".equals(no) ? 3 : 5;
                pass = repaidLoans(m) >= need;
                reason = "按时还款次数不足" + need + "次";
                break;
            case "4026":
            case "4029":
                // the income and house medals send no fields: their proof is the photos uploaded before
                String[] pages = "4026".equals(no) ? new String[]{"4026011", "4026012"} : new String[]{"4029011", "4029012", "4029013"};
                for (String page : pages)
                    if (m.extra.get("image_" + page) == null) throw TxFail.fail("请上传证明照片");
                break;
            case "424":
            case "426":
                // nothing to fill in: the back office checks the member's credit records
                break;
            default:
                if (!hasInput(params)) throw TxFail.fail("请填写认证资料");
        }
        applies(m).add(a);
        if (pass != null) decide(m, a, pass, reason, now);
        return null;
    }

    static void decide(ServerState.Member m, Map<String, Object> a, boolean pass, String reason, String now) {
        a.put("status", pass ? "1" : "2");
        a.put("statusDesc", pass ? "审核成功" : "审核拒绝");
        a.put("auditTime", now);
        a.put("refReason", pass ? "" : reason);
        if (pass) medals(m).add(Json.obj("medalNo", a.get("medalNo"), "medalName", a.get("medalName"), "getTime", now));
    }

    static boolean hasInput(JsonObject params) {
        for (Map.Entry<String, JsonElement> e : params.entrySet()) {
            JsonElement v = e.getValue();
            if (v.isJsonPrimitive() && !v.getAsString().trim().isEmpty()) return true;
            if (v.isJsonArray() && v.getAsJsonArray().size() > 0) return true;
        }
        return false;
    }

    @SuppressWarnings("unchecked")
    static int repaidLoans(ServerState.Member m) {
        int n = 0;
        Object loans = m.extra.get("loans");
        if (loans != null) for (Map<String, Object> l : (List<Map<String, Object>>) loans) if ("14".equals(l.get("status"))) n++;
        return n;
    }

    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> medals(ServerState.Member m) {
        Object l = m.extra.get("medals");
        if (l == null) m.extra.put("medals", l = new ArrayList<Map<String, Object>>());
        return (List<Map<String, Object>>) l;
    }

    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> applies(ServerState.Member m) {
        Object l = m.extra.get("medalApplies");
        if (l == null) m.extra.put("medalApplies", l = new ArrayList<Map<String, Object>>());
        return (List<Map<String, Object>>) l;
    }

    static Map<String, Object> held(ServerState.Member m, String no) {
        for (Map<String, Object> x : medals(m)) if (no.equals(x.get("medalNo"))) return x;
        return null;
    }

    static Map<String, Object> lastApply(ServerState.Member m, String no) {
        Map<String, Object> last = null;
        for (Map<String, Object> a : applies(m)) if (no.equals(a.get("medalNo"))) last = a;
        return last;
    }

    // ----- limits

    static Object[] limit(String type) {
        Object[] l = LIMITS.get(type);
        if (l == null) throw TxFail.fail("额度类型不存在");
        return l;
    }

    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> raises(ServerState.Member m) {
        Object l = m.extra.get("limitApplies");
        if (l == null) m.extra.put("limitApplies", l = new ArrayList<Map<String, Object>>());
        return (List<Map<String, Object>>) l;
    }

    static Map<String, Object> activeRaise(Req r, ServerState.Member m, String type) {
        for (Map<String, Object> x : raises(m)) {
            if (type.equals(x.get("limitType")) && ((Number) x.get("end")).longValue() > r.state().now()) return x;
        }
        return null;
    }

    /** The fee is paid from the wallet with the pay password; the raise holds for 7 days. */
    static Object limitAmountSub(Req r) {
        ServerState.Member m = r.member();
        String type = r.need("limitType");
        Object[] l = limit(type);
        if (("1".equals(l[4]) && !"1".equals(m.superCertStatus)) || ("3".equals(l[4]) && !"1".equals(m.certStatus))) {
            throw TxFail.fail("请先完成认证");
        }
        if (!r.pin("password").equals(TxPay.payPassword(m))) throw TxFail.fail("支付密码错误");
        if (activeRaise(r, m, type) != null) throw TxFail.fail("临时额度仍在有效期内");
        long fee = (Long) l[3];
        if (m.balance < fee) throw TxFail.fail("余额不足");
        m.balance -= fee;
        long now = r.state().now(), end = now + 7L * 24 * 3600 * 1000;
        raises(m).add(Json.obj("limitType", type, "limitName", l[0], "raise", l[2], "before", l[1], "fee", fee,
                "applyDate", date(now), "endDate", date(end), "end", end));
        return null;
    }

    static List<Object> limitHistory(Req r, String limitType, String amountType) {
        ServerState.Member m = r.member();
        List<Object> out = new ArrayList<Object>();
        for (int i = raises(m).size() - 1; i >= 0; i--) {
            Map<String, Object> x = raises(m).get(i);
            if (limitType != null && !limitType.equals(x.get("limitType"))) continue;
            // every raise is of the temporary kind ("20"; "10" is the fixed limit)
            if (amountType != null && !amountType.isEmpty() && !amountType.equals("20")) continue;
            boolean active = ((Number) x.get("end")).longValue() > r.state().now();
            out.add(Json.obj("limitType", x.get("limitType"), "amountType", "20", "limitName", x.get("limitName"),
                    "amount", String.valueOf(x.get("raise")), "lastAmount", String.valueOf(x.get("before")),
                    "period", x.get("applyDate") + " 至 " + x.get("endDate"), "applyDate", x.get("applyDate"),
                    "remark", "手续费" + Json.fen((Long) x.get("fee")) + "元", "operateType", "1",
                    "applyStatus", active ? "20" : "30", "applyStatusDesc", active ? "生效中" : "已到期"));
        }
        return out;
    }

    static String date(long t) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(t));
    }

    static String str(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }
}
