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
 * Transactions of part User (P7) in the stand-in bank server: agreement confirmation, password
 * recovery (SMS + ID/card, security questions, e-mail), password change, login re-verification,
 * gesture login, security questions, e-mail, feedback, notices and quick-pay switches.
 * Per-member data lives in member.extra ("questions", "resetAllowed", "quickPay"); server-wide
 * data (question catalogue, notices, feedback, mails) in the per-server lists below.
 */
public class TxUser {

    /** The security questions members choose from: {questionID, questionName}. */
    static final List<Map<String, Object>> QUESTIONS = new ArrayList<Map<String, Object>>();
    /** Notices of the message centre: noticeId, title, desc, time, content. */
    static final List<Map<String, Object>> NOTICES = new ArrayList<Map<String, Object>>();
    /** Feedback received: loginID, ideaType, ideaDesc, content, time. */
    public static final List<Map<String, Object>> FEEDBACK = new ArrayList<Map<String, Object>>();
    /** Mails "sent" by findPwdByEmail: email, loginID, token. */
    public static final List<Map<String, Object>> MAILS = new ArrayList<Map<String, Object>>();

    static void register(BankServer s) {
        QUESTIONS.clear();
        NOTICES.clear();
        FEEDBACK.clear();
        MAILS.clear();
        PROVIDERS.clear();
        String[] q = {"您母亲的姓名是？", "您父亲的姓名是？", "您的出生地是？", "您小学的校名是？", "您的配偶的生日是？", "您最喜欢的颜色是？"};
        for (int i = 0; i < q.length; i++) QUESTIONS.add(Json.obj("questionID", String.valueOf(i + 1), "questionName", q[i]));
        addNotice("欢迎使用", "感谢您注册使用本客户端。", "感谢您注册使用本客户端，请妥善保管您的登录密码与手势密码。", "20150101");

        s.on("cfmProtocol", r -> {
            ServerState.Member m = r.memberOf("loginID");
            m.confirmAgreement = "0";
            m.extra.put("protocolNo", r.str("pNo"));
            m.extra.put("signature", r.str("signature"));
            return null;
        });
        s.on("findPwdByValidInit", r -> {
            ServerState.Member m = r.memberOf("loginID");
            boolean cert = "1".equals(m.certStatus), superCert = "1".equals(m.superCertStatus);
            return Json.obj("certStatus", cert ? "0000" : "9999", "inpTips", cert ? "请输入身份证号码" : "",
                    "superCertStatus", superCert ? "0000" : "9999", "supInpTips", superCert ? "请输入已绑定的银行卡号" : "",
                    "superTxTips", superCert ? "为保障资金安全，请输入您已绑定的银行卡号" : "");
        });
        s.on("findPwdByValid", TxUser::findPwdByValid);
        s.on("findPwdByEmail", r -> {
            String email = r.need("email");
            ServerState.Member m = null;
            for (ServerState.Member x : r.state().members.values()) {
                if (email.equalsIgnoreCase(x.email)) m = x;
            }
            if (m == null) throw TxFail.fail("该邮箱未绑定任何账户");
            String token = r.state().randomHex(16);
            m.extra.put("resetAllowed", Boolean.TRUE);
            MAILS.add(Json.obj("email", email, "loginID", m.loginID, "token", token));
            return null;
        });
        s.on("veryfyPwdQuestion", r -> {
            ServerState.Member m = r.memberOf("loginID");
            Map<String, String> saved = questions(m);
            if (saved.isEmpty()) throw TxFail.fail("您尚未设置密保问题");
            JsonArray list = r.arr("questionList");
            if (list == null || list.size() != saved.size()) throw TxFail.fail("密保问题回答错误");
            for (JsonElement e : list) {
                JsonObject o = e.getAsJsonObject();
                String id = str(o, "questionID"), answer = str(o, "answer");
                if (answer == null || !answer.equals(saved.get(id))) throw TxFail.fail("密保问题回答错误");
            }
            m.extra.put("resetAllowed", Boolean.TRUE);
            return null;
        });
        s.on("resetMemberPwd", r -> {
            String loginID = r.need("loginID");
            r.checkMac(loginID);
            ServerState.Member m = r.memberOf("loginID");
            if (!Boolean.TRUE.equals(m.extra.get("resetAllowed"))) throw TxFail.fail("请先完成身份验证");
            m.password = r.pin("pwd");
            m.failedLogins = 0;
            m.extra.remove("resetAllowed");
            return null;
        });
        s.on("modifyMemberPwd", r -> {
            ServerState.Member m = r.member();
            r.checkMac(m.loginID);
            if (!m.password.equals(r.pin("oldPwd"))) throw TxFail.fail("原登录密码错误");
            m.password = r.pin("pwd");
            return null;
        });
        s.on("loginVerify", r -> {
            ServerState.Member m = r.member();
            r.checkMac(m.loginID);
            if (!m.password.equals(r.pin("loginPwd"))) throw TxFail.fail("登录密码错误");
            return null;
        });
        s.on("loginBySpecialLoginWay", r -> {
            String memberCode = r.need("memberCode");
            r.checkMac(memberCode + r.need("type"));
            ServerState.Member m = r.state().member(memberCode);
            if (m == null) throw TxFail.fail("用户不存在");
            if (!"1".equals(m.specialType) || m.gesturePwd == null) throw TxFail.fail("您尚未设置手势密码");
            if (!m.gesturePwd.equals(r.pin("fingerPwd"))) throw TxFail.fail("手势密码错误");
            m.failedLogins = 0;
            r.session().loginID = m.loginID;
            return TxCore.loginBody(r.state(), m);
        });
        s.on("resetSpecialLoginWay", r -> {
            ServerState.Member m = r.member();
            String type = r.need("type");
            r.checkMac(m.memberCode + type);
            m.gesturePwd = r.pin("fingerPwd");
            m.specialType = type;
            return null;
        });
        s.on("removeSpecialLoginWay", r -> {
            ServerState.Member m = r.member();
            m.specialType = "0";
            m.gesturePwd = null;
            return null;
        });
        s.on("queryQuestion", r -> {
            int num = (int) r.num("num", QUESTIONS.size());
            return Json.obj("questionList", new ArrayList<Object>(QUESTIONS.subList(0, Math.min(num, QUESTIONS.size()))));
        });
        s.on("setMemberQuestion", r -> {
            ServerState.Member m = r.member();
            saveQuestions(m, r.arr("questionList"));
            return null;
        });
        s.on("setEmailAndPro", r -> {
            ServerState.Member m = r.member();
            String email = r.need("email");
            if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw TxFail.fail("邮箱格式错误");
            saveQuestions(m, r.arr("questionList"));
            m.email = email;
            if (r.str("realName") != null && !r.str("realName").isEmpty()) m.realName = r.str("realName");
            // the completing screen takes inner result "1" as success
            return Json.obj("result", "1");
        });
        s.on("setEmail", r -> {
            ServerState.Member m = r.member();
            String email = r.need("email");
            if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw TxFail.fail("邮箱格式错误");
            m.email = email;
            return null;
        });
        s.on("feedBack", r -> {
            ServerState.Member m = r.member();
            String content = r.str("content") != null ? r.str("content") : r.str("ideaDesc");
            if (content == null || content.trim().isEmpty()) throw TxFail.fail("请输入反馈内容");
            FEEDBACK.add(Json.obj("loginID", m.loginID, "ideaType", r.str("ideaType"), "ideaDesc", r.str("ideaDesc"),
                    "content", r.str("content"), "time", now(r, "yyyy-MM-dd HH:mm:ss")));
            return null;
        });
        s.on("getNoticeList", r -> {
            List<Object> list = new ArrayList<Object>();
            for (Map<String, Object> n : NOTICES) {
                list.add(Json.obj("noticeId", n.get("noticeId"), "title", n.get("title"), "desc", n.get("desc"), "time", n.get("time")));
            }
            return Json.obj("noticeList", list);
        });
        s.on("getNoticeDetails", r -> {
            String id = r.need("noticeId");
            for (Map<String, Object> n : NOTICES) {
                if (id.equals(n.get("noticeId"))) return n;
            }
            throw TxFail.fail("消息不存在");
        });
        s.on("quickPayManInit", r -> quickPayInit(r, r.member()));
        s.on("activeQuickPay", r -> {
            ServerState.Member m = r.member();
            if (!r.state().checkCode(m.mobile, "quickPay", r.str("activateCode"))) throw TxFail.fail("激活码错误");
            quickPay(m).put("activeFlag", "1");
            quickPay(m).put("activeTime", r.state().now());
            return null;
        });
        s.on("setQuickPay", r -> {
            ServerState.Member m = r.member();
            r.checkMac(m.loginID);
            if (!r.pin("payPwd").equals(TxPay.payPassword(m))) throw TxFail.fail("支付密码错误");
            String type = r.need("shortcutType"), hold = r.need("payHold");
            Map<String, Object> qp = quickPay(m);
            if (!"1".equals(qp.get("activeFlag")) && !"901".equals(type)) throw TxFail.fail("请先开通快捷支付");
            @SuppressWarnings("unchecked")
            Map<String, Object> shortcut = (Map<String, Object>) qp.get(type);
            if (shortcut == null) throw TxFail.fail("快捷支付类型不存在");
            shortcut.put("payHold", "1".equals(hold) ? "1" : "0");
            return Json.obj("result", "0000");
        });

        s.on("isProvider", r -> {
            ServerState.Member m = r.member();
            String page = "partner.html";
            if (!r.state().files.containsKey(page)) {
                r.state().files.put(page, ("<html><head><meta charset=\"utf-8\"></head><body><h3>合作伙伴招募</h3>"
                        + "<p>成为合作伙伴，推荐用户使用刷卡收款、增值业务，即可获得交易分润。</p></body></html>").getBytes(java.nio.charset.StandardCharsets.UTF_8));
            }
            return Json.obj("branchFlag", provider(m.loginID) != null ? "01" : "00", "webUrl", r.state().baseUrl + "/files/" + page);
        });
        s.on("providerInit", r -> {
            Map<String, Object> p = needProvider(r);
            List<Object> menus = new ArrayList<Object>();
            String[][] all = {{"1230020", "我的分润", "查询本机构的交易分润"}, {"1230021", "下级分润", "查询下级机构的交易分润"},
                    {"1230022", "我的终端", "查询本机构终端开通情况"}, {"1230023", "下级终端", "查询下级机构终端开通情况"},
                    {"1230024", "我的激活码", "查询本机构激活码开通情况"}, {"1230025", "下级激活码", "查询下级机构激活码开通情况"}};
            @SuppressWarnings("unchecked")
            List<String> allowed = (List<String>) p.get("menus");
            for (String[] x : all) {
                menus.add(Json.obj("menuType", x[0], "menuName", x[1], "menuDesc", x[2], "menuStatus", allowed.contains(x[0]) ? "01" : "02"));
            }
            return Json.obj("providerCode", p.get("providerCode"), "providerName", p.get("providerName"), "menuIdList", menus);
        });
        s.on("cooperatorInit", r -> {
            Map<String, Object> p = needProvider(r);
            List<Object> list = new ArrayList<Object>();
            for (String month : months(r, p)) {
                long[] t = totals(r, p, month, month);
                list.add(Json.obj("statisNo", p.get("providerCode") + "-" + month, "statisDate", month, "statisDesc", month.substring(0, 4) + "年" + month.substring(4, 6) + "月分润",
                        "bodyView", Json.list(Json.obj("lable", "交易金额", "value", Json.fen(t[0])), Json.obj("lable", "交易笔数", "value", String.valueOf(t[1])),
                                Json.obj("lable", "分润金额", "value", Json.fen(t[2])))));
            }
            return Json.obj("statisList", list);
        });
        s.on("queryStatis", r -> {
            Map<String, Object> p = needProvider(r);
            String no = r.need("statisNo");
            String month = no.substring(no.lastIndexOf('-') + 1);
            long[] t = totals(r, p, month, month);
            List<Object> rows = new ArrayList<Object>();
            for (Map.Entry<String, long[]> e : byType(r, p, month, month).entrySet()) {
                rows.add(Json.obj("title", e.getKey(), "lable", "交易金额", "value", Json.fen(e.getValue()[0]), "lable2", "分润", "value2", Json.fen(e.getValue()[2])));
            }
            return Json.obj("statisDate", month, "profitAmount", Json.fen(t[2]), "titleBody", Json.list(Json.obj("lable", "交易金额", "value", Json.fen(t[0])),
                    Json.obj("lable", "交易笔数", "value", String.valueOf(t[1])), Json.obj("lable", "分润金额", "value", Json.fen(t[2]))), "profitList", rows);
        });
        s.on("getProviderSplitProfitList", r -> {
            Map<String, Object> p = needProvider(r);
            String[] range = range(r);
            List<Object> list = new ArrayList<Object>();
            long[] sum = new long[3];
            for (Map<String, Object> x : scope(r, p)) {
                long[] t = totals(r, x, range[0], range[1]);
                for (int i = 0; i < 3; i++) sum[i] += t[i];
                list.add(Json.obj("providerCode", x.get("providerCode"), "providerLevel", String.valueOf(x.get("level")), "providerName", x.get("providerName"),
                        "transAmount", Json.fen(t[0]), "splitProfitAmount", Json.fen(t[2]), "splitProfitCount", String.valueOf(t[1])));
            }
            return Json.obj("startDate", shown(range[0]), "endDate", shown(range[1]), "statisDay", String.valueOf(QUERY_DAYS), "transAmount", Json.fen(sum[0]),
                    "splitProfitAmount", Json.fen(sum[2]), "splitProfitCount", String.valueOf(sum[1]), "splitProfitList", list);
        });
        s.on("splitProfitDetail", r -> {
            needProvider(r);
            Map<String, Object> x = null;
            for (Map<String, Object> p : PROVIDERS.values()) if (p.get("providerCode").equals(r.need("providerCode"))) x = p;
            if (x == null) throw TxFail.fail("机构不存在");
            String[] range = range(r);
            long[] t = totals(r, x, range[0], range[1]);
            List<Object> trans = new ArrayList<Object>();
            for (Map.Entry<String, long[]> e : byType(r, x, range[0], range[1]).entrySet()) {
                trans.add(Json.obj("transDesc", e.getKey(), "transAmount", Json.fen(e.getValue()[0]), "transCount", String.valueOf(e.getValue()[1]),
                        "transSplitProfitAmount", Json.fen(e.getValue()[2]), "feeDetailList", Json.list(Json.obj("feeDesc", "手续费分润",
                                "feeAmount", Json.fen(e.getValue()[0]), "feeCount", String.valueOf(e.getValue()[1]), "feeSplitProfitAmount", Json.fen(e.getValue()[2])))));
            }
            return Json.obj("startDate", shown(range[0]), "endDate", shown(range[1]), "providerCode", x.get("providerCode"), "transAmount", Json.fen(t[0]),
                    "splitProfitAmount", Json.fen(t[2]), "splitAmountCount", String.valueOf(t[1]), "splitProfitTransList", trans);
        });
        s.on("queryTermDredge", r -> {
            Map<String, Object> p = needProvider(r);
            String[] range = range(r);
            List<Object> list = new ArrayList<Object>();
            int all = 0, used = 0;
            for (Map<String, Object> x : scope(r, p)) {
                int[] c = terminals(r, x, range);
                all += c[0];
                used += c[1];
                list.add(Json.obj("providerName", x.get("providerName"), "termCount", String.valueOf(c[0]), "termDredgeCount", String.valueOf(c[1])));
            }
            return Json.obj("startDate", shown(range[0]), "endDate", shown(range[1]), "statisDay", String.valueOf(QUERY_DAYS), "termCount", String.valueOf(all),
                    "termDredgeCount", String.valueOf(used), "activateList", list);
        });
        s.on("queryActiveCodeDredge", r -> {
            Map<String, Object> p = needProvider(r);
            String[] range = range(r);
            List<Object> list = new ArrayList<Object>();
            int all = 0, used = 0;
            for (Map<String, Object> x : scope(r, p)) {
                int codes = 0, active = 0;
                for (String id : members(x)) {
                    ServerState.Member m = r.state().member(id);
                    if (m == null || m.extra.get("quickPay") == null || !within(quickPay(m).get("codeTime"), range)) continue;
                    codes++;
                    if ("1".equals(quickPay(m).get("activeFlag")) && within(quickPay(m).get("activeTime"), range)) active++;
                }
                all += codes;
                used += active;
                list.add(Json.obj("providerName", x.get("providerName"), "activeCodeCount", String.valueOf(codes), "activeCodeDredgeCount", String.valueOf(active)));
            }
            return Json.obj("startDate", shown(range[0]), "endDate", shown(range[1]), "statisDay", String.valueOf(QUERY_DAYS), "activeCodeCount", String.valueOf(all),
                    "activeCodeDredgeCount", String.valueOf(used), "activateList", list);
        });
    }


    // ----- partners (cooperators): the back office makes a member a partner; a partner's members
    // are the members it brought in; its share is PROFIT_RATE of their paid bills.

    /** loginID -> partner {providerCode, providerName, level, parent (loginID), menus, members}. */
    static final Map<String, Map<String, Object>> PROVIDERS = new LinkedHashMap<String, Map<String, Object>>();
    static final double PROFIT_RATE = 0.002;

    /** The back office registers a partner (parent null for a top partner) with the menus it may open. */
    public static Map<String, Object> addProvider(String loginID, String name, String parentLoginID, List<String> menus, List<String> members) {
        Map<String, Object> parent = parentLoginID == null ? null : PROVIDERS.get(parentLoginID);
        Map<String, Object> p = Json.obj("providerCode", "PV" + (1000 + PROVIDERS.size()), "providerName", name, "loginID", loginID,
                "level", parent == null ? 1 : ((Integer) parent.get("level")) + 1, "parent", parentLoginID, "menus", new ArrayList<String>(menus),
                "members", new ArrayList<String>(members));
        PROVIDERS.put(loginID, p);
        return p;
    }

    static Map<String, Object> provider(String loginID) {
        return PROVIDERS.get(loginID);
    }

    static Map<String, Object> needProvider(Req r) {
        Map<String, Object> p = provider(r.member().loginID);
        if (p == null) throw TxFail.fail("很抱歉您还不是合作伙伴");
        return p;
    }

    @SuppressWarnings("unchecked")
    static List<String> members(Map<String, Object> p) {
        return (List<String>) p.get("members");
    }

    /** queryFlag "01": the partner itself; "02": its subordinate partners. */
    static List<Map<String, Object>> scope(Req r, Map<String, Object> p) {
        List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
        if (!"02".equals(r.str("queryFlag"))) {
            out.add(p);
            return out;
        }
        for (Map<String, Object> x : PROVIDERS.values()) if (p.get("loginID").equals(x.get("parent"))) out.add(x);
        return out;
    }

    /** The longest span in days the date search may choose (statisDay, 最大可查询区间). */
    static final int QUERY_DAYS = 31;

    /** yyyyMMdd range from the request's dates (yyyy-M-d, as the date search writes them); when absent, this
     *  month up to yesterday, as the date search can't query today. */
    static String[] range(Req r) {
        String to = day(r.str("endDate"), new SimpleDateFormat("yyyyMMdd").format(new Date(r.state().now() - 24 * 3600 * 1000L)));
        return new String[]{day(r.str("startDate"), to.substring(0, 6) + "01"), to};
    }

    static String day(String date, String absent) {
        if (date == null || date.isEmpty()) return absent;
        try {
            return new SimpleDateFormat("yyyyMMdd").format(new SimpleDateFormat("yyyy-MM-dd").parse(date));
        } catch (java.text.ParseException e) {
            throw TxFail.fail("日期格式错误");
        }
    }

    /** yyyyMMdd as the date search reads it, yyyy-MM-dd. */
    static String shown(String day) {
        return day.substring(0, 4) + "-" + day.substring(4, 6) + "-" + day.substring(6);
    }

    /** Paid bills of the partner's members between from and to (yyyyMM or yyyyMMdd prefixes): amount, count, share. */
    static long[] totals(Req r, Map<String, Object> p, String from, String to) {
        long[] t = new long[3];
        for (long[] v : byType(r, p, from, to).values()) for (int i = 0; i < 3; i++) t[i] += v[i];
        return t;
    }

    static Map<String, long[]> byType(Req r, Map<String, Object> p, String from, String to) {
        Map<String, long[]> out = new LinkedHashMap<String, long[]>();
        for (ServerState.Order o : r.state().orders) {
            if (!"1".equals(o.status) || !members(p).contains(o.payer) || o.createTime == null) continue;
            String day = o.createTime.substring(0, 8);
            if (day.compareTo(from) < 0 || day.substring(0, to.length()).compareTo(to) > 0) continue;
            String key = o.desc == null ? "交易" : o.desc.split(" ")[0];
            long[] v = out.get(key);
            if (v == null) out.put(key, v = new long[3]);
            v[0] += o.payAmount;
            v[1]++;
            v[2] += Math.round(o.payAmount * PROFIT_RATE);
        }
        return out;
    }

    /** Terminals the partner's members bound in the range, and how many of those are of members paid bills by its end. */
    static int[] terminals(Req r, Map<String, Object> p, String[] range) {
        int all = 0, used = 0;
        for (String id : members(p)) {
            ServerState.Member m = r.state().member(id);
            if (m == null) continue;
            boolean paid = false;
            for (ServerState.Order o : r.state().orders) {
                paid |= "1".equals(o.status) && m.loginID.equals(o.payee) && o.createTime != null && o.createTime.substring(0, 8).compareTo(range[1]) <= 0;
            }
            int bound = 0;
            for (ServerState.Device d : m.devices) if (within(d.bindTime, range)) bound++;
            all += bound;
            if (paid) used += bound;
        }
        return new int[]{all, used};
    }

    /** Whether a time (ms; null: none) falls on a day of the range (yyyyMMdd, both ends included). */
    static boolean within(Object time, String[] range) {
        if (time == null) return false;
        String day = new SimpleDateFormat("yyyyMMdd").format(new Date((Long) time));
        return day.compareTo(range[0]) >= 0 && day.compareTo(range[1]) <= 0;
    }

    /** The months (yyyyMM) in which the partner's members paid bills, newest first, this month at least. */
    static List<String> months(Req r, Map<String, Object> p) {
        java.util.TreeSet<String> set = new java.util.TreeSet<String>(java.util.Collections.reverseOrder());
        set.add(now(r, "yyyyMM"));
        for (ServerState.Order o : r.state().orders) {
            if ("1".equals(o.status) && members(p).contains(o.payer) && o.createTime != null) set.add(o.createTime.substring(0, 6));
        }
        return new ArrayList<String>(set);
    }

    /** Adds a notice to the message centre (the bank's back office; tests and runs call it). */
    public static Map<String, Object> addNotice(String title, String desc, String content, String time) {
        Map<String, Object> n = Json.obj("noticeId", String.valueOf(NOTICES.size() + 1), "title", title, "desc", desc,
                "time", time, "content", content);
        NOTICES.add(n);
        return n;
    }

    /** SMS code of scene 4001; the ID number and bound card as far as the member is certified. */
    static Object findPwdByValid(Req r) {
        ServerState.Member m = r.memberOf("loginID");
        String code = r.state().codeKey(m.mobile, "4001", r.str("verifyCode"));
        if (code == null) throw TxFail.fail("短信验证码错误");
        if ("1".equals(m.certStatus)) {
            String id = r.str("identity");
            if (id == null || !id.equalsIgnoreCase(m.idCard)) throw TxFail.fail("身份证号码与实名信息不符");
            if ("1".equals(m.superCertStatus)) {
                boolean found = false;
                for (ServerState.BankCard c : m.bankCards) {
                    if (c.cardNo != null && c.cardNo.equals(r.str("creditCard"))) found = true;
                }
                if (!found) throw TxFail.fail("银行卡号与绑定的卡不符");
            }
        }
        r.state().codes.remove(code);
        m.extra.put("resetAllowed", Boolean.TRUE);
        return null;
    }

    @SuppressWarnings("unchecked")
    static Map<String, String> questions(ServerState.Member m) {
        Object q = m.extra.get("questions");
        if (q == null) m.extra.put("questions", q = new LinkedHashMap<String, String>());
        return (Map<String, String>) q;
    }

    /** Two distinct questions of the catalogue, each with a non-empty answer. */
    static void saveQuestions(ServerState.Member m, JsonArray list) {
        if (list == null || list.size() < 2) throw TxFail.fail("请设置两个密保问题");
        Map<String, String> answers = new LinkedHashMap<String, String>();
        for (JsonElement e : list) {
            JsonObject o = e.getAsJsonObject();
            String id = str(o, "questionID"), answer = str(o, "answer");
            boolean known = false;
            for (Map<String, Object> q : QUESTIONS) known |= q.get("questionID").equals(id);
            if (!known) throw TxFail.fail("密保问题不存在");
            if (answer == null || answer.trim().isEmpty()) throw TxFail.fail("密保答案不能为空");
            if (answers.put(id, answer) != null) throw TxFail.fail("两个密保问题不能相同");
        }
        questions(m).clear();
        questions(m).putAll(answers);
        m.extra.put("isSecurity", "1");
    }

    /** The member's quick-pay state: activeFlag "2" (not yet) or "1", codeTime / activeTime (ms) when its code went out / was used, shortcuts 901..903. */
    @SuppressWarnings("unchecked")
    static Map<String, Object> quickPay(ServerState.Member m) {
        Object qp = m.extra.get("quickPay");
        if (qp == null) {
            Map<String, Object> n = new LinkedHashMap<String, Object>();
            n.put("activeFlag", "2");
            String[][] kinds = {{"901", "小额免密支付", "100000"}, {"902", "快捷收款", "500000"}, {"903", "无卡支付", "2000000"}};
            for (String[] k : kinds) {
                n.put(k[0], Json.obj("shortcutType", k[0], "title", k[1], "payHold", "0", "totalLimit", k[2], "restLimit", k[2]));
            }
            m.extra.put("quickPay", qp = n);
        }
        return (Map<String, Object>) qp;
    }

    /** Not activated: an activation code goes out by SMS (scene "quickPay"). */
    static Object quickPayInit(Req r, ServerState.Member m) {
        Map<String, Object> qp = quickPay(m);
        List<Object> list = new ArrayList<Object>();
        for (String k : new String[]{"901", "902", "903"}) list.add(qp.get(k));
        String code = "";
        if ("1".equals(qp.get("activeFlag"))) {
            code = String.valueOf(m.extra.get("quickPayCode"));
        } else {
            code = r.state().sendCode(m.mobile, "quickPay");
            m.extra.put("quickPayCode", code);
            if (qp.get("codeTime") == null) qp.put("codeTime", r.state().now());
            code = "";
        }
        return Json.obj("activeFlag", qp.get("activeFlag"), "activateCode", code,
                "activeTitle1", "无卡支付", "activeTitle2", "开通后可使用快捷支付功能", "shortcutMageList", list);
    }

    static String str(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static String now(Req r, String pattern) {
        return new SimpleDateFormat(pattern).format(new Date(r.state().now()));
    }
}
