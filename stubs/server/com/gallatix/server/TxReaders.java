package com.gallatix.server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Transactions of part Readers (P2/P3) in the stand-in bank server: a member's card readers
 * (getDeviceList, addDevice, setDefaultDevice), the POS working key for a bound reader (getMposKey),
 * paying a bill with a card read by the reader (mposPayment), a card's balance (cardBalance) and the
 * receipt by SMS (mposReceipt). Cards that the stand-in acquirer knows are issued with issueCard
 * (tests and the start seed them); an unknown card is refused.
 */
public class TxReaders {

    /** A bank card the acquirer can charge: issuing bank, balance in fen and the card's PIN. */
    public static class Card {
        public String bankName;
        public long balance;
        public String pin;
    }

    /** Per server: issued cards by number, POS keys by loginID + "|" + psamCode, receipts by orderNo. */
    static class Data {
        final Map<String, Card> cards = new java.util.HashMap<String, Card>();
        final Map<String, String> posKeys = new java.util.HashMap<String, String>();
        final Map<String, Map<String, Object>> receipts = new java.util.HashMap<String, Map<String, Object>>();
        final List<String> smsSent = new ArrayList<String>();
        /** per terminal: its batch number and the day (yyyyMMdd) it was opened; a new day opens the next batch */
        final Map<String, String[]> batches = new java.util.HashMap<String, String[]>();
    }

    private static final Map<ServerState, Data> DATA = new WeakHashMap<ServerState, Data>();

    static synchronized Data data(ServerState st) {
        Data d = DATA.get(st);
        if (d == null) DATA.put(st, d = new Data());
        return d;
    }

    /** Makes a card with its PIN known to the acquirer of this server (seeding for tests and the start). */
    public static Card issueCard(BankServer s, String cardNo, String bankName, long balanceFen, String pin) {
        Card c = new Card();
        c.bankName = bankName;
        c.balance = balanceFen;
        c.pin = pin;
        data(s.state()).cards.put(cardNo, c);
        return c;
    }

    /** Mobiles the receipts were sent to, in order. */
    public static List<String> smsSent(BankServer s) {
        return data(s.state()).smsSent;
    }

    static void register(BankServer s) {
        s.on("getDeviceList", TxReaders::getDeviceList);
        s.on("addDevice", TxReaders::addDevice);
        s.on("setDefaultDevice", TxReaders::setDefaultDevice);
        s.on("getMposKey", TxReaders::getMposKey);
        s.on("mposPayment", TxReaders::mposPayment);
        s.on("cardBalance", TxReaders::cardBalance);
        s.on("mposReceipt", TxReaders::mposReceipt);
    }

    static Object getDeviceList(Req r) {
        ServerState.Member me = r.member();
        List<Object> list = new ArrayList<Object>();
        for (ServerState.Device d : me.devices) {
            list.add(Json.obj("psamCode", d.psamCode, "deviceName", d.deviceName, "showIndex", String.valueOf(list.size() + 1),
                    "deviceType", d.deviceType, "deviceModel", d.deviceModel, "defaultFlag", d.isDefault));
        }
        return Json.obj("deviceList", list);
    }

    /** Binds a reader (by its PSAM/serial number) to the member; one reader belongs to one member. */
    static Object addDevice(Req r) {
        ServerState.Member me = r.member();
        String psam = r.need("psamCode");
        for (ServerState.Member m : r.state().members.values()) {
            for (ServerState.Device d : m.devices) {
                if (psam.equals(d.psamCode)) throw TxFail.fail(m == me ? "该设备已绑定" : "该设备已被其他用户绑定");
            }
        }
        ServerState.Device d = new ServerState.Device();
        d.psamCode = psam;
        d.deviceType = r.str("deviceType");
        d.deviceModel = r.str("deviceModel");
        String name = r.str("deviceName");
        d.deviceName = name == null || name.isEmpty() ? d.deviceModel : name;
        d.isDefault = me.devices.isEmpty() ? "1" : "0";
        me.devices.add(d);
        return Json.obj("psamCode", psam, "defaultFlag", d.isDefault);
    }

    static Object setDefaultDevice(Req r) {
        ServerState.Member me = r.member();
        ServerState.Device d = device(me, r.need("psamCode"));
        for (ServerState.Device x : me.devices) x.isDefault = x == d ? "1" : "0";
        return Json.obj("psamCode", d.psamCode);
    }

    /** A fresh POS working key for a bound reader; the key XML carries it in F062 as the request does the serial. */
    static Object getMposKey(Req r) {
        ServerState.Member me = r.member();
        String serial = field(r.need("inKeyXml"), "F062");
        if (serial == null || serial.isEmpty()) throw TxFail.fail("设备号为空");
        device(me, serial);
        String key = r.state().randomHex(32);
        data(r.state()).posKeys.put(me.loginID + "|" + serial, key);
        String xml = "<xml><TRXCODE>999999</TRXCODE><RETCODE>00</RETCODE><F000>6666</F000><F062>" + key + "</F062></xml>";
        return Json.obj("outKeyXml", String.format("%04d", xml.length()) + xml);
    }

    /** Pays a bill with the card the reader read: the card is charged, the payee gets the amount less the POS fee. */
    static Object mposPayment(Req r) {
        ServerState.Member me = r.member();
        ServerState st = r.state();
        String psam = r.need("psamCode");
        device(me, psam);
        if (!data(st).posKeys.containsKey(me.loginID + "|" + psam)) throw TxFail.fail("请先获取设备密钥");
        ServerState.Order o = TxPay.payable(st, r.need("billNo"), me);
        String xml = r.need("payXml");
        String pan = cardNo(r, xml);
        String amount = field(xml, "F004");
        if (amount != null && !amount.isEmpty() && (!amount.matches("\\d{1,15}") || Long.parseLong(amount) != TxPay.due(o))) {
            throw TxFail.fail("交易金额与账单不符");
        }
        Card card = data(st).cards.get(pan);
        if (card == null) throw TxFail.fail("无效卡号");
        checkPin(st, me, psam, card, pan, xml);
        long due = TxPay.due(o);
        if (card.balance < due) throw TxFail.fail("余额不足");
        long fee = TxPay.fee(st, o, TxPay.POS_RATE);
        card.balance -= due;
        TxPay.credit(st, o, due - fee);
        o.status = "1";
        o.payCard = pan;
        ServerState.Member payee = o.payee == null ? null : st.member(o.payee);
        String now = TxPay.time(st.now());
        Object shopName = payee == null ? TxPay.PLATFORM_NAME : payee.extra.get("shopName");
        // the receipt goes by SMS ("02") where the payer or the payee chose so (member.extra "receiptBySms")
        boolean sms = Boolean.TRUE.equals(me.extra.get("receiptBySms")) || payee != null && Boolean.TRUE.equals(payee.extra.get("receiptBySms"));
        Map<String, Object> body = Json.obj("orderNo", o.orderNo, "showType", sms ? "02" : "01",
                "merchantName", shopName != null ? shopName : TxPay.marker(payee),
                "merchantNo", payee == null ? TxPay.PLATFORM : String.valueOf(payee.memberCode),
                "terminalId", psam, "cardNo", mask(pan), "transType", "消费", "batchNo", batch(st, psam),
                "voucherNo", st.nextId(""), "authNo", st.randomHex(6), "referNo", now.substring(2),
                "dateTime", now, "amount", Json.fen(due),
                "cardHolderSignature", r.str("signatureStr") == null || r.str("signatureStr").isEmpty() ? "" : "已签名");
        data(st).receipts.put(o.orderNo, body);
        return body;
    }

    /** The balance of the card the reader read, in fen, for the card's PIN. */
    static Object cardBalance(Req r) {
        ServerState.Member me = r.member();
        String psam = r.need("psamCode");
        device(me, psam);
        String xml = r.need("payXml");
        String pan = cardNo(r, xml);
        Card card = data(r.state()).cards.get(pan);
        if (card == null) throw TxFail.fail("无效卡号");
        checkPin(r.state(), me, psam, card, pan, xml);
        String time = TxPay.time(r.state().now());
        Object list = me.extra.get("balanceQueries");
        @SuppressWarnings("unchecked") List<Object> queries = list instanceof List ? (List<Object>) list : new ArrayList<Object>();
        queries.add(Json.obj("queryTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date(r.state().now())),
                "balance", String.valueOf(card.balance), "bankName", card.bankName, "cardNo", mask(pan)));
        // stored once it holds the query, so no one reads the member's list empty
        me.extra.put("balanceQueries", queries);
        return Json.obj("cardNo", mask(pan), "bankName", card.bankName, "balance", String.valueOf(card.balance),
                "queryTime", time);
    }

    /** Sends the receipt of the member's card payment to a mobile. */
    static Object mposReceipt(Req r) {
        ServerState.Member me = r.member();
        Map<String, Object> receipt = data(r.state()).receipts.get(r.need("orderNo"));
        if (receipt == null || !me.loginID.equals(TxPay.find(r.state(), r.need("orderNo")).payer)) throw TxFail.fail("交易不存在");
        String mobile = r.need("sendMoblie");
        r.checkMac(r.need("orderNo"), me.loginID, mobile);
        if (!mobile.matches("1\\d{10}")) throw TxFail.fail("手机号码格式错误");
        data(r.state()).smsSent.add(mobile);
        return Json.obj("result", "0000", "orderNo", receipt.get("orderNo"));
    }

    /** The terminal's batch of today: the first payment of a day opens the next batch. */
    static String batch(ServerState st, String psam) {
        String today = TxPay.time(st.now()).substring(0, 8);
        String[] b = data(st).batches.get(psam);
        if (b == null) data(st).batches.put(psam, b = new String[]{"000000", ""});
        if (!b[1].equals(today)) {
            b[0] = String.format("%06d", Integer.parseInt(b[0]) + 1);
            b[1] = today;
        }
        return b[0];
    }

    /** Refuses the card's PIN block (F035) of the request's payXml unless it holds the card's PIN under the reader's key. */
    static void checkPin(ServerState st, ServerState.Member me, String psam, Card card, String pan, String xml) {
        if (!pinOk(card, pan, data(st).posKeys.get(me.loginID + "|" + psam), field(xml, "F035"))) throw TxFail.fail("密码错误");
    }

    /**
     * The PIN block in the reader's packet (F035: lengths of the fields I, J, K, L, type "12", PAN
     * length, I..L, the PIN key field, the PAN, the length of P+Q, P = PIN block, Q = its random, ...)
     * is the card's PIN: as typed on the reader's keypad (plain or ISO format 0 with the PAN) or as
     * the app encrypted it with the terminal's POS key (PinEncryptor.getPosPin).
     */
    static boolean pinOk(Card card, String pan, String posKey, String f035) {
        if (card.pin == null || f035 == null) return false;
        String p, q;
        try {
            // the device code ahead of the packet's length is as long as the length says
            int at = 0;
            while (!f035.substring(at, at + 4).matches("[0-9A-Fa-f]{4}")
                    || f035.length() - at - 4 != 2 * Integer.parseInt(f035.substring(at, at + 4), 16)) at++;
            at += 4;
            int fields = 0;
            for (int i = 0; i < 4; i++) fields += 2 * Integer.parseInt(f035.substring(at + 2 * i, at + 2 * i + 2), 16);
            String panHex = Crypto.hex(pan.getBytes(java.nio.charset.StandardCharsets.US_ASCII));
            int pq = f035.indexOf(panHex, at + 12 + fields) + panHex.length();
            int len = 2 * Integer.parseInt(f035.substring(pq, pq + 2), 16);
            p = f035.substring(pq + 2, pq + 2 + len / 2);
            q = f035.substring(pq + 2 + len / 2, pq + 2 + len);
        } catch (RuntimeException e) {
            return false;
        }
        StringBuilder plain = new StringBuilder(String.format("%02X", card.pin.length())).append(card.pin);
        while (plain.length() % 16 > 0) plain.append('F');
        String panBlock = "0000" + (pan.length() >= 13 ? pan.substring(pan.length() - 13, pan.length() - 1) : "000000000000");
        String iso = xor(plain.toString(), panBlock);
        return p.equalsIgnoreCase(plain.toString()) || p.equalsIgnoreCase(iso)
                || posKey != null && p.equalsIgnoreCase(Crypto.posMac(posKey, q, iso));
    }

    static String xor(String a, String b) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < a.length(); i++) sb.append(Integer.toHexString(Character.digit(a.charAt(i), 16) ^ Character.digit(b.charAt(i % b.length()), 16)).toUpperCase());
        return sb.toString();
    }

    static ServerState.Device device(ServerState.Member me, String psam) {
        for (ServerState.Device d : me.devices) if (psam.equals(d.psamCode)) return d;
        throw TxFail.fail("设备未绑定");
    }

    /** The card number: field F002 of the reader's XML, else the request's cardNo. */
    static String cardNo(Req r, String xml) {
        String pan = xml == null ? null : field(xml, "F002");
        if (pan == null || pan.isEmpty()) pan = r.str("cardNo");
        if (pan == null || !pan.matches("\\d{12,19}")) throw TxFail.fail("卡号格式错误");
        return pan;
    }

    /** Text of an XML element, case-insensitive; null when missing. */
    static String field(String xml, String name) {
        Matcher m = Pattern.compile("<" + name + ">(.*?)</" + name + ">", Pattern.CASE_INSENSITIVE | Pattern.DOTALL).matcher(xml);
        return m.find() ? m.group(1).trim() : null;
    }

    static String mask(String pan) {
        return pan.length() < 10 ? pan : pan.substring(0, 6) + "******" + pan.substring(pan.length() - 4);
    }
}
