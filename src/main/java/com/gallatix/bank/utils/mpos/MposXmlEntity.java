/*
 * Holds the values of one transaction message as private String fields whose names are the XML tag
 * names. Setters fill the fields; getEntityMap then uses reflection to read every declared String
 * field of the given entity and returns name-to-value pairs for MposXmlWriter. Renaming a field
 * therefore renames its tag, and adding a String field adds a tag with no other change.
 */
package com.gallatix.bank.utils.mpos;

import java.lang.reflect.Field;
import java.util.HashMap;

/**
 * Mpos交易 Xml Entity
 * 字段名即 xml 标签名, 由 getEntityMap 通过反射读取
 */
public class MposXmlEntity {

    /**
     * Message Type Indicator 消息类型
     */
    private String F000; // 1021 或 1101

    /**
     * Primary Account Number 主账号
     */
    private String F002;

    /**
     * Processing Code 交易处理码
     */
    private String F003; // 310000 或 000000

    /**
     * Transaction Amount 交易金额
     */
    private String F004;

    /**
     * Transmission Date & Time 交易传输时间
     */
    private String F007;

    /**
     * System Trace Number 系统流水号
     */
    private String F011;

    /**
     * POS Entry Mode 服务点输入方式
     */
    private String F022; // 021 或 051

    /**
     * Card Sequence Number 卡序列号
     */
    private String F023;

    /**
     * POS Condition Code 服务点条件码
     */
    private String F025; // 00

    /**
     * POS PIN Capture Code 服务点PIN获取码 (密码最大输入长度)
     */
    private String F026;

    /**
     * Track 2 Data 二磁道等效数据
     */
    private String F035;

    /**
     * Card Acceptor Terminal Identification 交易终端编号
     */
    private String F041;

    /**
     * Card Acceptor Identification Code 交易商户代码
     */
    private String F042;

    /**
     * Transaction Currency Code 交易货币代码
     */
    private String F049;

    /**
     * PIN Data 个人标识码数据 (密码)
     */
    private String F052;

    /**
     * Security Related Control Information 安全控制信息
     */
    private String F053;

    /**
     * IC 卡数据域 磁条卡刷卡送空
     */
    private String F055;

    /**
     * Reserved Field 保留域
     */
    private String F060;

    /**
     * Reserved field RETCODE
     */
    private String RETCODE; // ""

    /**
     * Reserved field TRXCODE 交易码
     */
    private String TRXCODE; // 999999

    /**
     * The accessors are plain. Only the value a field holds when getEntityMap runs reaches the
     * XML: a null value leaves the tag out entirely, while "" writes an empty element.
     */
    public String getTRXCODE() {
        return TRXCODE;
    }

    public void setTRXCODE(String TRXCODE) {
        this.TRXCODE = TRXCODE;
    }

    public String getRETCODE() {
        return RETCODE;
    }

    public void setRETCODE(String RETCODE) {
        this.RETCODE = RETCODE;
    }

    public String getF000() {
        return F000;
    }

    public void setF000(String F000) {
        this.F000 = F000;
    }

    public String getF002() {
        return F002;
    }

    public void setF002(String F002) {
        this.F002 = F002;
    }

    public String getF003() {
        return F003;
    }

    public void setF003(String F003) {
        this.F003 = F003;
    }

    public String getF004() {
        return F004;
    }

    public void setF004(String F004) {
        this.F004 = F004;
    }

    public String getF007() {
        return F007;
    }

    public void setF007(String F007) {
        this.F007 = F007;
    }

    public String getF011() {
        return F011;
    }

    public void setF011(String F011) {
        this.F011 = F011;
    }

    public String getF022() {
        return F022;
    }

    public void setF022(String F022) {
        this.F022 = F022;
    }

    public String getF023() {
        return F023;
    }

    public void setF023(String F023) {
        this.F023 = F023;
    }

    public String getF025() {
        return F025;
    }

    public void setF025(String F025) {
        this.F025 = F025;
    }

    public String getF026() {
        return F026;
    }

    public void setF026(String F026) {
        this.F026 = F026;
    }

    public String getF035() {
        return F035;
    }

    public void setF035(String F035) {
        // buildTransaction stores the whole hex packet from MposPacketBuilder here.
        this.F035 = F035;
    }

    public String getF041() {
        return F041;
    }

    public void setF041(String F041) {
        this.F041 = F041;
    }

    public String getF042() {
        return F042;
    }

    public void setF042(String F042) {
        this.F042 = F042;
    }

    public String getF049() {
        return F049;
    }

    public void setF049(String F049) {
        this.F049 = F049;
    }

    public String getF052() {
        return F052;
    }

    public void setF052(String F052) {
        this.F052 = F052;
    }

    public String getF053() {
        return F053;
    }

    public void setF053(String F053) {
        this.F053 = F053;
    }

    public String getF055() {
        return F055;
    }

    public void setF055(String F055) {
        this.F055 = F055;
    }

    public String getF060() {
        return F060;
    }

    public void setF060(String F060) {
        // The value buildTransaction stores here includes the current month.
        this.F060 = F060;
    }

    /**
     * Reads the values from the entity argument, not from this; buildTransaction passes the same
     * object, so the two are alike in that call.
     */
    public HashMap<String, String> getEntityMap(MposXmlEntity entity) {
        // 获取Mpos 交易实体字段
        Field[] fields = MposXmlEntity.class.getDeclaredFields();
        HashMap<String, String> fieldMap = null;
        if (fields == null) {
            return fieldMap;
        }
        fieldMap = new HashMap<>();
        for (Field field : fields) {
            // Only fields declared as String are read, so fields of any other type never reach the
            // XML.
            if (field.getType() == String.class) {
                try {
                    // The call runs inside MposXmlEntity, so Java access checks allow it to read
                    // the class's own private fields without setAccessible.
                    Object obj = field.get(entity);
                    // A null value fails the instanceof test, so its tag is skipped instead of
                    // being written with a null value.
                    if (obj instanceof String) {
                        fieldMap.put(field.getName(), (String) obj);
                    }
                } catch (IllegalAccessException e) {
                    // A failure on one field is printed and the loop continues, so the map can
                    // lack that tag without the caller being told.
                    e.printStackTrace();
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                }
            }
        }
        // HashMap does not keep declaration order, so the tag order in the XML is unrelated to the
        // field order above.
        return fieldMap;
    }

}
