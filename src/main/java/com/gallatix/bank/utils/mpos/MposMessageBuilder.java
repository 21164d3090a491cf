/*
 * Builds three kinds of request string for an MPOS card reader: a private message, a key request
 * and a transaction. Each method fills a tag-to-value map (buildTransaction does this through
 * MposXmlEntity.getEntityMap), turns it into XML with MposXmlWriter.toXml, and prefixes the XML's
 * character count as a decimal zero-padded to four digits. The device given to the constructor is
 * the only shared state. Its code goes into the key request's F060 and, through buildMacPacket and
 * MposPacketBuilder, into a transaction's F035 packet. Element order inside the XML follows
 * HashMap iteration, not the order of the put calls.
 */
package com.gallatix.bank.utils.mpos;

import com.gallatix.bank.utils.mpos.device.MposType;

import java.util.Calendar;
import java.util.HashMap;

/**
 * Mpos交易消息构建Builder
 */
public class MposMessageBuilder {

    private MposType device;

    public MposMessageBuilder(MposType device) {
        this.device = device;
    }

    /**
     * Unlike buildKeyXml, this method puts channelId as given; toXml concatenates values, so a
     * null channelId appears as the text null inside F062.
     */
    public String buildPrivateMessage(String channelId) {
        HashMap<String, String> privateMap = new HashMap<String, String>();
        privateMap.put("TRXCODE", "999999");
        privateMap.put("RETCODE", "");
        privateMap.put("F000", "6666");
        privateMap.put("F062", channelId);
        String xmlString = MposXmlWriter.toXml(privateMap);

        // 长度域: xml 长度, 不足四位前补0
        String length = String.valueOf(xmlString.length());
        // The loop only pads: a length of 312 becomes "0312", while a length of 10000 or more
        // keeps all its digits and makes the prefix longer than four characters.
        while (length.length() < 4) {
            length = "0" + length;
        }
        String mFinalXmlString = length + xmlString;
        return mFinalXmlString;
    }

    /**
     * 构建Mpos密钥申请报文: F000=0800, F041=刷卡器序列号, F060=刷卡器类型代码
     *
     * @return 四位长度前缀 + xml
     */
    public String buildKeyXml(String serial) {
        HashMap<String, String> privateMap = new HashMap<String, String>();
        privateMap.put("TRXCODE", "999999");
        privateMap.put("RETCODE", "");
        privateMap.put("F000", "0800");
        privateMap.put("F041", serial == null ? "" : serial);
        // A null device sends an empty F060 instead of throwing.
        privateMap.put("F060", device == null ? "" : device.getCode());
        String xmlString = MposXmlWriter.toXml(privateMap);

        // 长度域: xml 长度, 不足四位前补0
        String length = String.valueOf(xmlString.length());
        while (length.length() < 4) {
            length = "0" + length;
        }
        return length + xmlString;
    }

    /**
     * 构建Mpos交易报文
     *
     * @param tradeType 交易类型 (0 或 1)
     * @return 交易数据报文 (四位长度前缀 + xml)
     */
    public String buildTransaction(int tradeType, String pan,
                                   String amount, String traceNumber, String cardSequenceNumber,
                                   String keySn, String terminalSerialNumber, String pin,
                                   String currencyCode, String posEntryMode,
                                   String finalKsn, String finalClearPin,
                                   String finalCiphertextData, String finalRn,
                                   String bankSn) {
        MposXmlEntity mMposXmlEntity = new MposXmlEntity();
        mMposXmlEntity.setTRXCODE("999999");
        mMposXmlEntity.setRETCODE("");
        // Message Type Indicator 消息类型
        mMposXmlEntity.setF000(getMessageType(tradeType));
        // Primary Account Number 主账号
        mMposXmlEntity.setF002(pan);
        // Processing Code 交易处理码
        mMposXmlEntity.setF003(getProcessingCode(tradeType));
        // Transaction Amount 交易金额
        String strAmount = removePointFromAmount(amount);
        mMposXmlEntity.setF004(strAmount);
        // Transmission Date & Time 交易传输时间 (送空)
        mMposXmlEntity.setF007("");
        // System Trace Number 系统流水号
        mMposXmlEntity.setF011(traceNumber);
        // POS Entry Mode 服务点输入方式
        mMposXmlEntity.setF022(getDataFieldEntryMode(posEntryMode));
        // Card Sequence Number 卡序列号
        mMposXmlEntity.setF023(getCardSequenceNumber(cardSequenceNumber));
        // POS Condition Code 服务点条件码
        mMposXmlEntity.setF025(getServiceConditionCode(tradeType));
        // POS PIN Capture Code 服务点PIN获取码 (密码最大输入长度)
        mMposXmlEntity.setF026(getPinCaptureCode(tradeType));
        // Track 2 Data 二磁道等效数据
        String packetData = buildMacPacket(getDataFieldEntryMode(posEntryMode).equals("021") ? 0 : 1,
                keySn, terminalSerialNumber, pin, finalKsn, finalClearPin, pan,
                finalCiphertextData, finalRn, bankSn);
        // The packet's macType comes from the same entry-mode test as F022: 0 for a null or empty
        // posEntryMode (mode "021"), and 1 otherwise.
        mMposXmlEntity.setF035(packetData);
        // Card Acceptor Terminal Identification 交易终端编号
        mMposXmlEntity.setF041("TERMINAL_ID");
        // Card Acceptor Identification Code 交易商户代码
        mMposXmlEntity.setF042("MERCHANT_ID");
        // Transaction Currency Code 交易货币代码
        mMposXmlEntity.setF049(currencyCode);
        // PIN Data 个人标识码数据 (密码)
        mMposXmlEntity.setF052("");
        // Security Related Control Information 安全控制信息
        mMposXmlEntity.setF053(getSecurityInfo(tradeType));
        // IC 卡数据域 磁条卡刷卡送空
        mMposXmlEntity.setF055(getClearPin(posEntryMode));
        // Reserved Field 保留域
        mMposXmlEntity.setF060(getReservedField(tradeType));
        // getEntityMap drops fields left null, but the fields set to "" above (RETCODE, F007,
        // F052) still appear as empty elements; so a null currencyCode, for example, removes the
        // F049 tag entirely.
        HashMap<String, String> privateMap = mMposXmlEntity.getEntityMap(mMposXmlEntity);
        String xmlString = MposXmlWriter.toXml(privateMap);
        // 长度域: xml 长度, 不足四位前补0
        String length = String.valueOf(xmlString.length());
        while (length.length() < 4) {
            length = "0" + length;
        }
        String mFinalXmlString = length + xmlString;
        return mFinalXmlString;
    }

    /**
     * @param tradeType 交易类型
     * @return 消息类型
     */
    private String getMessageType(int tradeType) {
        // tradeType 0 gives 1021 and 1 gives 1101; any other value yields "", which is kept as an
        // empty F000 element. getProcessingCode and getReservedField use the same 0 / 1 / other
        // split.
        return tradeType == 0 ? "1021"
                : tradeType == 1 ? "1101" : "";
    }

    /**
     * @param tradeType 交易类型
     * @return 交易处理码
     */
    private String getProcessingCode(int tradeType) {
        return tradeType == 0 ? "310000"
                : tradeType == 1 ? "000000" : "";
    }

    /**
     * @param amount 金额
     * @return 去"."后实际金额
     */
    private String removePointFromAmount(String amount) {
        // Deletes every dot without shifting digits: "12.50" becomes "1250" but "12.5" becomes
        // "125", so callers must supply a fixed number of decimals. A null amount throws
        // NullPointerException here.
        if (amount.contains(".")) {
            String mFinalAmount = amount.replace(".", "");
            return mFinalAmount;
        }
        return amount;
    }

    /**
     * @param mode 输入数据
     * @return 服务点输入模式: 有数据时 051, 否则 021
     */
    private String getDataFieldEntryMode(String mode) {
        return mode != null && !"".equals(mode) ? "051" : "021";
    }

    /**
     * @param sn 卡序列号
     * @return 卡序列号, 不足三位前补0; 无则为空
     */
    private String getCardSequenceNumber(String sn) {
        if (sn == null || "".equals(sn)) {
            sn = "";
            return sn;
        }
        // Pads on the left to three characters, so "1" becomes "001"; longer values are kept
        // whole.
        while (sn.length() < 3) {
            sn = "0" + sn;
        }
        return sn;
    }

    /**
     * @param tradeType 交易类型
     * @return 服务点条件码
     */
    private String getServiceConditionCode(int tradeType) {
        // Returns the same value for every tradeType, as getPinCaptureCode and getSecurityInfo
        // also do.
        return "00";
    }

    /**
     * @param tradeType 交易类型
     * @return 服务点PIN获取码
     */
    private String getPinCaptureCode(int tradeType) {
        return "06";
    }

    /**
     * @param tradeType 交易类型
     * @return 安全控制信息
     */
    private String getSecurityInfo(int tradeType) {
        return "2600000000000000";
    }

    /**
     * IC 卡数据域 磁条卡刷卡送空
     */
    private String getClearPin(String clearPin) {
        return clearPin;
    }

    /**
     * @param tradeType 交易类型
     * @return 保留域
     */
    private String getReservedField(int tradeType) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        // Calendar.MONTH counts from 0, hence the +1: in March it yields 2, which becomes 3 and is
        // padded to "03".
        int month = calendar.get(Calendar.MONTH);    // 获得月份
        month = month + 1;
        String clearMonth = "";
        if (month < 10) {
            clearMonth = "0" + month;
        } else {
            clearMonth = "" + month;
        }

        // The month is read from the clock at build time, so the same inputs give different F060
        // text in different months; for example, tradeType 0 in March gives "0130100000300050".
        return tradeType == 0 ?
                "013010000" + clearMonth + "00050"
                : tradeType == 1 ?
                "013220000" + clearMonth + "00050" : "";
    }


    /**
     * @param macType MAC类型 (0 或 1)
     * @return Mac 数据包; 类型未知时为空
     */
    public String buildMacPacket(int macType, String keySn,
                                 String terminalSerialNumber, String pin, String finalKsn,
                                 String finalClearPin, String pan, String finalCiphertextData,
                                 String finalRn, String bankSn) {
        // Creates a new MposPacketBuilder on each call because that class keeps the packet pieces
        // in its instance fields. Both known macType values pass the same arguments; any other
        // value returns "" without building a packet.
        if (macType == 0) {
            return new MposPacketBuilder().buildPacket(device, keySn, terminalSerialNumber, pin,
                    finalKsn, finalClearPin, pan, finalCiphertextData,
                    finalRn, bankSn);
        } else if (macType == 1) {
            return new MposPacketBuilder().buildPacket(device, keySn, terminalSerialNumber, pin,
                    finalKsn, finalClearPin, pan, finalCiphertextData,
                    finalRn, bankSn);
        }
        return "";
    }

}
