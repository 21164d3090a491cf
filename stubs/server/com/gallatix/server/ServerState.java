package com.gallatix.server;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** In-memory state of the stand-in bank server: members, sessions, cards, devices, codes, files. */
public class ServerState {

    public static class Member {
        public long memberCode;
        public String loginID;
        public String mobile;
        public String password;
        public String realName;
        public String idCard;
        public String email;
        public String userHeadUrl = "";
        /** "" not certified, "1" passed, "2"/"3" in review / refused */
        public String certStatus = "";
        /** super certification: "0" none, "1" passed, "2" in review, "3" refused (for superRefuseMsg) */
        public String superCertStatus = "0";
        public String superRefuseMsg;
        public String ifHaveStore = "1";
        /** login type: "0" password, "1" gesture */
        public String specialType = "0";
        public String gesturePwd;
        /** "0" agreement confirmed; "1" login leads to the agreement, signature and cfmProtocol */
        public String confirmAgreement = "0";
        public String sex;
        /** real-name audit (getAuditResult): "0011" not uploaded, "0101" in review, "0000" passed, "9999" refused */
        public String auditResult = "0011";
        public String refuseMsg;
        /** fen */
        public long balance;
        /** wrong passwords in a row; from 3 on a right password is answered 407 (SMS check) */
        public int failedLogins;
        /** when the member registered (ms) */
        public long regTime;
        public List<BankCard> bankCards = new ArrayList<BankCard>();
        public List<Device> devices = new ArrayList<Device>();
        public Map<String, Object> extra = new HashMap<String, Object>();
    }

    public static class BankCard {
        public String cardSeq;
        public String cardNo;
        public String cardHolder;
        public String bankName;
        public String bankNo;
        /** "1" debit, "2" credit */
        public String cardType = "1";
        public String use = "0";
    }

    public static class Device {
        public String psamCode;
        public String deviceName;
        public String deviceModel;
        public String deviceType;
        public String isDefault = "0";
        /** when it was bound (ms): a Device is made where it is bound */
        public long bindTime = System.currentTimeMillis();
    }

    /** a bill/order: created by order or shop transactions, paid by the payment transactions */
    public static class Order {
        public String orderNo;
        public String billNo;
        /** loginIDs */
        public String payer;
        public String payee;
        public String shopId;
        public String transType;
        public String desc;
        /** yyyyMMddHHmmss */
        public String createTime;
        /** fen */
        public long amount;
        public long payAmount;
        /** "0" unpaid, "1" paid, "2" closed/deleted */
        public String status = "0";
        /** the terminal (psamCode) the bill stands open on, if any (termReceiveTab) */
        public String psamCode;
        /** the number of the card that paid it (quick pay or a card reader), once paid */
        public String payCard;
        public List<Object> details = new ArrayList<Object>();
    }

    /** one function of the home page areas (appInit functionArea) */
    public static class Function {
        public String page;
        public String fid;
        public String name;
        public int isEnabled = 1;
        /** "1" opens the app's own screen for fid; otherwise webviewUrl in a web view */
        public String openMode = "1";
        /** 1: needs a bound card reader */
        public int isDeviceCheck = 0;
        public String webviewUrl = "";
        public String tips = "";

        public Function(String page, String fid, String name) {
            this.page = page;
            this.fid = fid;
            this.name = name;
        }
    }

    public static class Session {
        public String id;
        public String pinKey;
        public String macKey;
        /** loginID once logged in */
        public String loginID;
        public long lastUsed;
        public boolean expired;
    }

    public final Map<String, Member> members = new LinkedHashMap<String, Member>();
    public final Map<String, Session> sessions = new HashMap<String, Session>();
    /** key mobile + "|" + scene */
    public final Map<String, String> codes = new HashMap<String, String>();
    public final Map<String, byte[]> files = new HashMap<String, byte[]>();
    public final List<Order> orders = new ArrayList<Order>();
    /** head photos uploaded before registering, by mobile; register takes them */
    public final Map<String, String> pendingHeads = new HashMap<String, String>();
    public String lastCode;

    // app configuration served by apkUpgrade / appInit / getProtocol (TxCore seeds it)
    /** newest published version (null: none newer than any client) and the oldest still allowed */
    public String apkVersion;
    public String apkMinVersion;
    public String apkTips = "";
    public long apkSize;
    public int functionConfigVersion = 1;
    public final List<Function> functions = new ArrayList<Function>();
    /** help entries {businessId, title, info}, sent while the client's upTimestamp differs from helpTimestamp */
    public final List<Map<String, Object>> helps = new ArrayList<Map<String, Object>>();
    public String helpTimestamp = "0";
    /** adverts {imageUrl, contentUrl} */
    public final List<Map<String, Object>> adverts = new ArrayList<Map<String, Object>>();
    /** protocols by protocolId: {content, pNo, version, isNewFlow}; "1" is the user agreement */
    public final Map<String, Map<String, Object>> protocols = new HashMap<String, Map<String, Object>>();
    /** phone models the app must not run on (appInit blackList) */
    public final List<String> blackModels = new ArrayList<String>();
    /** card-reader limit: "03" none, "02" no reader, else only slotCardModels */
    public String slotCardLimitFlag = "03";
    public final List<String> slotCardModels = new ArrayList<String>();
    /** OEM settings (appInit personalConfig: companyName, copyright, customerServiceHotline ...) */
    public final Map<String, Object> oemConfig = new LinkedHashMap<String, Object>();
    /** activities for getActiveInfo {activeType, activeTitle, activeImage, activeDesc, status, startDate, endDate (yyyyMMdd)} */
    public final List<Map<String, Object>> activities = new ArrayList<Map<String, Object>>();
    /**
     * conditions of each loan product by productNo (TxServices seeds them): level (lowest credit level), regDate
     * (yyyy-MM-dd) with regDateType "01" registered before it or "02" after it, bankCardCount (fewest bound cards) of
     * cardType "01" debit or "02" credit, medals (medalNos); a missing key is no condition
     */
    public final Map<String, Map<String, Object>> loanLimits = new HashMap<String, Map<String, Object>>();
    public long sessionTimeoutMs = 30 * 60 * 1000L;
    /** the server's base URL, set when it starts */
    public String baseUrl = "";
    private long seq = 1000;
    private final SecureRandom random = new SecureRandom();

    public long now() {
        return System.currentTimeMillis();
    }

    public String nextId(String prefix) {
        return prefix + (++seq);
    }

    public String randomHex(int chars) {
        StringBuilder sb = new StringBuilder();
        while (sb.length() < chars) sb.append(Integer.toHexString(random.nextInt(16)).toUpperCase());
        return sb.toString();
    }

    public Member member(String loginIdOrMobile) {
        if (loginIdOrMobile == null) return null;
        Member m = members.get(loginIdOrMobile);
        if (m != null) return m;
        for (Member x : members.values()) {
            if (loginIdOrMobile.equals(x.mobile) || loginIdOrMobile.equals(String.valueOf(x.memberCode))) return x;
        }
        return null;
    }

    public Member addMember(String mobile, String password) {
        Member m = new Member();
        m.memberCode = ++seq;
        m.loginID = mobile;
        m.mobile = mobile;
        m.password = password;
        m.regTime = now();
        members.put(mobile, m);
        return m;
    }

    /** A new unpaid bill of amount fen from payer to payee (null: the platform), made now. */
    public Order addOrder(String payer, String payee, String transType, long amount, String desc) {
        Order o = new Order();
        o.orderNo = nextId("O");
        o.billNo = nextId("B");
        o.payer = payer;
        o.payee = payee;
        o.transType = transType;
        o.desc = desc;
        o.amount = amount;
        o.payAmount = amount;
        o.createTime = TxPay.time(now());
        orders.add(o);
        return o;
    }

    public Session newSession() {
        Session s = new Session();
        s.id = randomHex(32);
        s.pinKey = randomHex(32);
        s.macKey = randomHex(32);
        s.lastUsed = now();
        sessions.put(s.id, s);
        return s;
    }

    /** The live session of that id, touched; null if unknown or timed out. */
    public Session session(String id) {
        Session s = id == null ? null : sessions.get(id);
        if (s == null) return null;
        if (s.expired || now() - s.lastUsed > sessionTimeoutMs) {
            s.expired = true;
            return null;
        }
        s.lastUsed = now();
        return s;
    }

    public void expireSession(String id) {
        Session s = sessions.get(id);
        if (s != null) s.expired = true;
    }

    public String sendCode(String mobile, String scene) {
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(mobile + "|" + scene, code);
        lastCode = code;
        return code;
    }

    /** True once for the code last sent to mobile for scene (a null scene matches any scene). */
    public boolean checkCode(String mobile, String scene, String code) {
        String k = codeKey(mobile, scene, code);
        if (k != null) codes.remove(k);
        return k != null;
    }

    /** The key the code last sent to mobile for scene stands under, or null when code is not it; the code stays. */
    public String codeKey(String mobile, String scene, String code) {
        if (code == null) return null;
        for (Map.Entry<String, String> e : codes.entrySet()) {
            String k = e.getKey();
            if (k.startsWith(mobile + "|") && (scene == null || k.equals(mobile + "|" + scene)) && code.equals(e.getValue())) return k;
        }
        return null;
    }

    /** Keeps bytes and answers the absolute URL that serves them. */
    public String putFile(byte[] bytes, String ext) {
        String name = nextId("f") + "." + (ext == null ? "bin" : ext);
        files.put(name, bytes);
        return baseUrl + "/files/" + name;
    }
}
