package com.gallatix.server;

import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

/**
 * Core (P0) transactions of the stand-in bank server: the start path (apkUpgrade, appInit,
 * getUserInfo, getProtocol), keys and login (getSecurity, login, getVerifyCode, loginByVerifyCode,
 * register), the image upload and the core queries (getBankCardList, getAuditResult, getActiveInfo);
 * getDeviceList is in TxReaders.
 */
class TxCore {

    static void register(BankServer s) {
        seed(s.state());
        s.on("apkUpgrade", TxCore::apkUpgrade);
        s.on("appInit", TxCore::appInit);
        s.on("getUserInfo", r -> {
            ServerState.Member m = r.memberOf("memberCode");
            return Json.obj("special_type", m.specialType);
        });
        s.on("getProtocol", r -> {
            Map<String, Object> p = r.state().protocols.get(r.need("protocolId"));
            if (p == null) throw TxFail.fail("协议不存在");
            return Json.obj("content", p.get("content"), "pNo", p.get("pNo"), "version", p.get("version"));
        });
        s.on("getSecurity", r -> {
            ServerState.Session ss = r.state().newSession();
            return Json.obj("macKey", ss.macKey, "pinKey", ss.pinKey, "@sessionId", ss.id);
        });
        s.on("login", TxCore::login);
        s.on("getVerifyCode", TxCore::getVerifyCode);
        s.on("loginByVerifyCode", TxCore::loginByVerifyCode);
        s.on("register", TxCore::register);
        s.on("getBankCardList", r -> {
            List<Object> list = new ArrayList<Object>();
            ServerState.Member m = r.member();
            for (ServerState.BankCard c : m.bankCards) {
                String type = c.cardType != null && c.cardType.length() == 1 ? "0" + c.cardType : c.cardType;
                list.add(Json.obj("cardSeq", c.cardSeq, "cardNo", c.cardNo, "cardHolder", c.cardHolder, "cardType", type,
                        "orgNo", c.bankNo, "type", type, "useType", c.use, "isShortcut", TxStore.shortcut(m, c), "isSelfCard", TxStore.selfCard(m, c)));
            }
            return Json.obj("bankCardList", list);
        });
        s.on("getAuditResult", r -> {
            ServerState.Member m = r.member();
            return Json.obj("result", m.auditResult, "realName", m.realName, "refuseMsg", m.refuseMsg);
        });
        s.on("uploadImage", TxCore::uploadImage);
        s.on("getActiveInfo", r -> {
            List<Map<String, Object>> list = current(r.state());
            ServerState.Session ss = r.session();
            ServerState.Member m = ss == null ? null : r.state().member(ss.loginID);
            if (m != null) {
                // one advert a visit: an ask crossing the one that brought it gets none, so no two stack
                if ("shown".equals(m.extra.get("advertOfVisit"))) list.clear();
                // the newest the member has not seen comes first, then the newest seen
                java.util.Collections.reverse(list);
                list.sort(java.util.Comparator.comparing(a -> seen(m).contains(a)));
                // the app shows only the first: the others stay unseen, announced at later visits (refreshLoginInfo)
                if (!list.isEmpty()) {
                    seen(m).add(list.get(0));
                    m.extra.put("advertOfVisit", "shown");
                }
            }
            return Json.obj("activityList", list);
        });
    }

    /** Activities of today (startDate..endDate, yyyyMMdd, either may be missing). */
    static List<Map<String, Object>> current(ServerState st) {
        String today = new SimpleDateFormat("yyyyMMdd").format(new Date(st.now()));
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> a : st.activities) {
            Object start = a.get("startDate"), end = a.get("endDate");
            if ((start == null || today.compareTo(String.valueOf(start)) >= 0)
                    && (end == null || today.compareTo(String.valueOf(end)) <= 0)) list.add(a);
        }
        return list;
    }

    /** Activities getActiveInfo has shown to the member (member.extra "activitiesSeen"). */
    @SuppressWarnings("unchecked")
    static java.util.Set<Map<String, Object>> seen(ServerState.Member m) {
        Object s = m.extra.get("activitiesSeen");
        if (s == null) m.extra.put("activitiesSeen", s = java.util.Collections.newSetFromMap(new java.util.IdentityHashMap<Map<String, Object>, Boolean>()));
        return (java.util.Set<Map<String, Object>>) s;
    }

    /** The logins after which the app opens its home page (LoginSuccessHandler). */
    static final java.util.Set<String> LOGINS = new java.util.HashSet<String>(
            java.util.Arrays.asList("login", "loginByVerifyCode", "loginBySpecialLoginWay"));

    /**
     * Whether an answer (ok: answered 200) announces an advert: the session's member has a current
     * activity that getActiveInfo has not shown him, and the visit of the home page has popped up none
     * yet (member.extra "advertOfVisit": "announced" once an answer announced one, "shown" once
     * getActiveInfo answered one), so each visit pops up one advert at most. The home page's
     * refreshLoginInfo starts a visit (visit). A login starts one that announces nothing until the
     * home page it opens sends that refreshLoginInfo: module_one's home page sends its own
     * getActiveInfo with it, which may be answered first.
     */
    static boolean unseenActivity(Req r, boolean ok) {
        ServerState.Session ss = r.session();
        ServerState.Member m = ss == null || ss.loginID == null ? null : r.state().member(ss.loginID);
        if (m == null) return false;
        if (ok && LOGINS.contains(r.fn())) {
            m.extra.remove("advertOfVisit");
            m.extra.put("loginVisit", Boolean.TRUE);
        }
        if (m.extra.get("loginVisit") != null || m.extra.get("advertOfVisit") != null) return false;
        for (Map<String, Object> a : current(r.state()))
            if (!seen(m).contains(a)) {
                m.extra.put("advertOfVisit", "announced");
                return true;
            }
        return false;
    }

    /** The home page's refreshLoginInfo: the visit a login started goes on, else a new one starts. */
    static void visit(ServerState.Member m) {
        if (m.extra.remove("loginVisit") == null) m.extra.remove("advertOfVisit");
    }

    /** The server's own configuration: home-page functions, the user agreement and OEM names. */
    static void seed(ServerState st) {
        String[][] ddf = {{"1001", "我要购物"}, {"1002", "银铺收款"}, {"1003", "我的银铺"}, {"1005", "我要赚钱"},
                {"1006", "我要借钱"}, {"1007", "红包"}, {"1012", "转账汇款"}, {"1014", "信用卡还款"}, {"1015", "话费充值"}};
        String[][] me = {{"1044", "认证"}, {"1045", "银行卡管理"}, {"1046", "安全中心"}, {"1047", "消息中心"},
                {"1048", "账单"}, {"1049", "合作伙伴"}};
        for (String[] f : ddf) st.functions.add(new ServerState.Function("02", f[0], f[1]));
        for (String[] f : me) st.functions.add(new ServerState.Function("01", f[0], f[1]));
        st.protocols.put("1", Json.obj("content", "用户服务协议\n一、用户在使用本软件前应仔细阅读本协议。\n二、用户须妥善保管登录密码与手势密码。",
                "pNo", "P001", "version", "1.0", "isNewFlow", "01"));
        st.oemConfig.put("companyName", "银铺信息科技有限公司");
        st.oemConfig.put("copyright", "Copyright 2026 银铺");
        st.oemConfig.put("customerServiceHotline", "400-000-0000");
        st.oemConfig.put("navigationPageTitle", "首页");
        st.files.put("oem-logo.png", png(96, 96, 0x1e5aa8));
        st.files.put("oem-bg.png", png(360, 160, 0x2f6fbf));
        st.files.put("oem-first.png", png(360, 640, 0xf4f6fa));
        st.oemConfig.put("oemLogoUrl", "/files/oem-logo.png");
        st.oemConfig.put("backgroundImageUrl", "/files/oem-bg.png");
        st.oemConfig.put("firstPageImageUrl", "/files/oem-first.png");
    }

    /** "3" current; "1" forced (below apkMinVersion); "2" optional (below apkVersion). */
    static Object apkUpgrade(Req r) {
        ServerState st = r.state();
        String version = r.need("version");
        String flag = "3";
        if (st.apkMinVersion != null && compareVersions(version, st.apkMinVersion) < 0) {
            flag = "1";
        } else if (st.apkVersion != null && compareVersions(version, st.apkVersion) < 0) {
            flag = "2";
        }
        if ("3".equals(flag)) {
            return Json.obj("upgradeFlag", flag, "apkVersion", version);
        }
        return Json.obj("upgradeFlag", flag, "apkVersion", st.apkVersion, "apkSize", String.valueOf(st.apkSize),
                "apkTips", st.apkTips, "apkDownloadPath", st.baseUrl + "/files/app-" + st.apkVersion + ".apk");
    }

    static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? toInt(x[i]) : 0, q = i < y.length ? toInt(y[i]) : 0;
            if (p != q) return p < q ? -1 : 1;
        }
        return 0;
    }

    private static int toInt(String s) {
        try {
            return Integer.parseInt(s.replaceAll("\\D", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static Object appInit(Req r) {
        ServerState st = r.state();
        Map<String, Object> body = new LinkedHashMap<String, Object>();
        body.put("functionConfigVersion", st.functionConfigVersion);
        Map<String, List<Object>> pages = new LinkedHashMap<String, List<Object>>();
        for (ServerState.Function f : st.functions) {
            List<Object> list = pages.get(f.page);
            if (list == null) pages.put(f.page, list = new ArrayList<Object>());
            list.add(Json.obj("fid", f.fid, "name", f.name, "displayName", f.name, "iconUrl", icon(st, f.fid),
                    "isEnabled", f.isEnabled, "defaultIndex", list.size(), "openMode", f.openMode,
                    "webviewUrl", f.webviewUrl, "tips", f.tips, "isDeviceCheck", f.isDeviceCheck, "versionNum", String.valueOf(st.functionConfigVersion)));
        }
        List<Object> areas = new ArrayList<Object>();
        for (Map.Entry<String, List<Object>> e : pages.entrySet()) {
            areas.add(Json.obj("page", e.getKey(), "functionList", e.getValue()));
        }
        body.put("functionArea", areas);
        if (!st.helps.isEmpty() && !st.helpTimestamp.equals(r.str("upTimestamp"))) {
            body.put("appHelp", Json.obj("helpList", st.helps, "upTimestamp", st.helpTimestamp));
        }
        body.put("adverList", st.adverts);
        Map<String, Object> agreement = st.protocols.get(r.str("protocolId") == null ? "1" : r.str("protocolId"));
        if (agreement != null && !String.valueOf(agreement.get("pNo")).equals(r.str("pNo"))) {
            body.put("agreement", agreement);
        }
        List<Object> black = new ArrayList<Object>();
        for (String model : st.blackModels) black.add(Json.obj("diviceModel", model));
        body.put("blackList", black);
        List<Object> readers = new ArrayList<Object>();
        for (String model : st.slotCardModels) readers.add(Json.obj("diviceModel", model));
        body.put("slotCardBlackList", Json.obj("limitFlag", st.slotCardLimitFlag, "blackList", readers));
        if (!st.oemConfig.isEmpty()) {
            Map<String, Object> oem = new LinkedHashMap<String, Object>(st.oemConfig);
            for (Map.Entry<String, Object> e : oem.entrySet()) {
                if (String.valueOf(e.getValue()).startsWith("/files/")) e.setValue(st.baseUrl + e.getValue());
            }
            body.put("personalConfig", oem);
        }
        return body;
    }

    /** The login answer (InPacketloginBody fields) of a member. */
    static Map<String, Object> loginBody(ServerState st, ServerState.Member m) {
        return Json.obj("loginID", m.loginID, "memberCode", m.memberCode, "mobile", m.mobile,
                "realName", m.realName, "email", m.email, "sex", m.sex, "userHeadUrl", m.userHeadUrl,
                "certStatus", m.certStatus, "superCertStatus", m.superCertStatus, "ifSuperAuth", m.superCertStatus, "ifHaveStore", m.ifHaveStore,
                "accBalance", String.valueOf(m.balance), "bindingBankCardNum", String.valueOf(m.bankCards.size()),
                "confirmAgreement", m.confirmAgreement, "acctStatus", "1",
                "storeName", m.extra.get("shopName"), "storeNumber", m.extra.get("shopId"),
                "storeType", m.extra.get("shopType"), "storeAddr", m.extra.get("shopAddress"),
                "ifVIP", m.extra.get("ifVIP") == null ? "0" : m.extra.get("ifVIP"),
                "shareCode", m.extra.get("shareCode") == null ? String.valueOf(m.memberCode) : m.extra.get("shareCode"),
                "isSecurity", m.extra.get("isSecurity") == null ? "0" : m.extra.get("isSecurity"),
                "hasGoods", m.extra.get("shopGoods") instanceof java.util.Collection
                        && !((java.util.Collection<?>) m.extra.get("shopGoods")).isEmpty() ? "01" : "00");
    }

    /** Binds the member to the session; the answer carries the home pages' figures too (TxHome). */
    private static Object loggedIn(Req r, ServerState.Member m) {
        m.failedLogins = 0;
        r.session().loginID = m.loginID;
        return TxHome.loginBody(r.state(), m);
    }

    /** MAC over loginID; 3 wrong passwords in a row make the next right one answer 407. */
    static Object login(Req r) {
        String loginID = r.need("loginID");
        r.checkMac(loginID);
        ServerState.Member m = r.state().member(loginID);
        if (m == null) throw TxFail.fail("用户未注册");
        if (!m.password.equals(r.pin("loginPwd"))) {
            m.failedLogins++;
            throw TxFail.fail("登录密码错误");
        }
        if (m.failedLogins >= 3) {
            throw TxFail.verify("为了您的账户安全，请进行短信验证", Json.obj("loginID", m.loginID));
        }
        return loggedIn(r, m);
    }

    /** scene "1001" registration (number must be free), other scenes need a member. */
    static Object getVerifyCode(Req r) {
        String mobile = r.str("mobile") != null ? r.str("mobile") : r.need("loginID");
        String scene = r.need("scene");
        if (!mobile.matches("1\\d{10}")) throw TxFail.fail("手机号格式错误");
        boolean known = r.state().member(mobile) != null;
        if ("1001".equals(scene) && known) throw TxFail.fail("该手机号已注册");
        if (!"1001".equals(scene) && !known) throw TxFail.fail("用户未注册");
        r.state().sendCode(mobile, scene);
        return Json.obj("mobile", mobile);
    }

    static Object loginByVerifyCode(Req r) {
        String loginID = r.need("loginID");
        r.checkMac(loginID);
        ServerState.Member m = r.state().member(loginID);
        if (m == null) throw TxFail.fail("用户未注册");
        String code = r.state().codeKey(m.mobile, "2001", r.str("verifyCode"));
        if (code == null) throw TxFail.fail("短信验证码错误");
        if (!m.password.equals(r.pin("loginPwd"))) throw TxFail.fail("登录密码错误");
        r.state().codes.remove(code);
        return loggedIn(r, m);
    }

    /** MAC over the mobile number; the SMS code of getVerifyCode; the new member is logged in. */
    static Object register(Req r) {
        String mobile = r.need("mobile");
        r.checkMac(mobile);
        if (r.state().member(mobile) != null) throw TxFail.fail("该手机号已注册");
        if (!r.state().checkCode(mobile, null, r.str("captchaCode"))) throw TxFail.fail("短信验证码错误");
        String pwd = r.pin("loginPwd");
        ServerState.Member m = r.state().addMember(mobile, pwd);
        m.sex = r.str("sex");
        String head = r.state().pendingHeads.remove(mobile);
        if (head != null) m.userHeadUrl = head;
        return loggedIn(r, m);
    }

    /**
     * ImageServlet upload: keeps the file, records it on the member (extra "image_<imageType>"; the
     * head photo, imageType "1001", becomes userHeadUrl; for a mobile not yet registered it waits for
     * register) and answers its URL.
     */
    static Object uploadImage(Req r) {
        String loginID = r.need("loginID");
        String imageType = r.need("imageType");
        ServerState.Member m = r.state().member(loginID);
        if (m == null && !"1001".equals(imageType)) throw TxFail.fail("用户不存在");
        byte[] file = r.file("file");
        if (file == null || file.length == 0) throw TxFail.fail("未收到图片");
        String ext = file.length > 1 && (file[0] & 0xff) == 0xff && (file[1] & 0xff) == 0xd8 ? "jpg" : "png";
        String url = r.state().putFile(file, ext);
        if (m == null) {
            // the registration screens upload the head photo before register, which takes it
            r.state().pendingHeads.put(loginID, url);
            return Json.obj("userHeadUrl", url, "imageUrl", url);
        }
        m.extra.put("image_" + imageType, url);
        if ("1001".equals(imageType)) m.userHeadUrl = url;
        return Json.obj("userHeadUrl", m.userHeadUrl, "imageUrl", url);
    }

    /** A small solid PNG per function, served from /files. */
    static String icon(ServerState st, String fid) {
        String name = "icon-" + fid + ".png";
        if (!st.files.containsKey(name)) {
            st.files.put(name, png(48, 48, 0x305080 + ((fid.hashCode() * 37) & 0x3f3f7f)));
        }
        return st.baseUrl + "/files/" + name;
    }

    static byte[] png(int w, int h, int rgb) {
        try {
            ByteArrayOutputStream raw = new ByteArrayOutputStream();
            for (int y = 0; y < h; y++) {
                raw.write(0);
                for (int x = 0; x < w; x++) {
                    raw.write(rgb >> 16);
                    raw.write(rgb >> 8);
                    raw.write(rgb);
                }
            }
            Deflater d = new Deflater();
            d.setInput(raw.toByteArray());
            d.finish();
            ByteArrayOutputStream z = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            while (!d.finished()) z.write(buf, 0, d.deflate(buf));
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
            ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
            DataOutputStream ih = new DataOutputStream(ihdr);
            ih.writeInt(w);
            ih.writeInt(h);
            ih.write(new byte[]{8, 2, 0, 0, 0});
            chunk(out, "IHDR", ihdr.toByteArray());
            chunk(out, "IDAT", z.toByteArray());
            chunk(out, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        DataOutputStream o = new DataOutputStream(out);
        o.writeInt(data.length);
        byte[] t = type.getBytes("US-ASCII");
        o.write(t);
        o.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        o.writeInt((int) crc.getValue());
    }
}
