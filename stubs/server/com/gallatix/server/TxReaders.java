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

    /** A bank card the acquirer can charge: issuing bank and balance in fen. */
    public static class Card {
        public String bankName;
        public long balance;
    }

    /** Per server: issued cards by number, POS keys by loginID + "|" + psamCode, receipts by orderNo. */
    static class Data {
        final Map<String, Card> cards = new java.util.HashMap<String, Card>();
        final Map<String, String> posKeys = new java.util.HashMap<String, String>();
        final Map<String, Map<String, Object>> receipts = new java.util.HashMap<String, Map<String, Object>>();
        final List<String> smsSent = new ArrayList<String>();
    }

    private static final Map<ServerState, Data> DATA = new WeakHashMap<ServerState, Data>();

    static synchronized Data data(ServerState st) {
        Data d = DATA.get(st);
        if (d == null) DATA.put(st, d = new Data());
        return d;
    }

    /** Makes a card known to the acquirer of this server (seeding for tests and the start). */
    public static Card issueCard(BankServer s, String cardNo, String bankName, long balanceFen) {
        Card c = new Card();
        c.bankName = bankName;
        c.balance = balanceFen;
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
        long due = TxPay.due(o);
        if (card.balance < due) throw TxFail.fail("余额不足");
        long fee = TxPay.feeOf(TxPay.POS_RATE, due);
        card.balance -= due;
        TxPay.credit(st, o, due - fee);
        o.status = "1";
        ServerState.Member payee = o.payee == null ? null : st.member(o.payee);
        String now = TxPay.time(st.now());
        Object shopName = payee == null ? TxPay.PLATFORM_NAME : payee.extra.get("shopName");
        Map<String, Object> body = Json.obj("orderNo", o.orderNo, "showType", "01",
                "merchantName", shopName != null ? shopName : TxPay.marker(payee),
                "merchantNo", payee == null ? TxPay.PLATFORM : String.valueOf(payee.memberCode),
                "terminalId", psam, "cardNo", mask(pan), "transType", "消费", "batchNo", "000001",
                "voucherNo", st.nextId(""), "authNo", st.randomHex(6), "referNo", now.substring(2),
                "dateTime", now, "amount", Json.fen(due),
                "cardHolderSignature", r.str("signatureStr") == null || r.str("signatureStr").isEmpty() ? "" : "已签名");
        data(st).receipts.put(o.orderNo, body);
        return body;
    }

    /** The balance of the card the reader read, in fen. */
    static Object cardBalance(Req r) {
        ServerState.Member me = r.member();
        device(me, r.need("psamCode"));
        String pan = cardNo(r, r.str("payXml"));
        Card card = data(r.state()).cards.get(pan);
        if (card == null) throw TxFail.fail("无效卡号");
        String time = TxPay.time(r.state().now());
        Object list = me.extra.get("balanceQueries");
        if (!(list instanceof List)) me.extra.put("balanceQueries", list = new ArrayList<Object>());
        @SuppressWarnings("unchecked") List<Object> queries = (List<Object>) list;
        queries.add(Json.obj("queryTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date(r.state().now())),
                "balance", String.valueOf(card.balance), "bankName", card.bankName, "cardNo", mask(pan)));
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
