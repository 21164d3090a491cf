/*
 * Catalogue of the main-screen functions the client knows; each entry holds a server function id,
 * a Chinese label and the name of a drawable resource. isInitFunction tells whether an id is in
 * the catalogue, and getIconDefaultResId turns an id into a drawable name, falling back to
 * icon_default. The constants have setters, so a change made at runtime is shared by every user of
 * that constant for the life of the process.
 */
package com.gallatix.bank.constant;

/**
 * 主界面功能图标枚举
 */
public enum IconNum {
    IconNum1001("1001", "我要购物", "index_1001"),
    IconNum1002("1002", "银铺收款", "index_1002"),
    IconNum1003("1003", "我的银铺", "index_1003"),
    IconNum1004("1004", "我的消息", "index_1004"),
    IconNum1005("1005", "我要赚钱", "index_1005"),
    IconNum1006("1006", "我要借钱", "index_1006"),
    IconNum1007("1007", "红包", "index_1007"),
    IconNum1008("1008", "快速启动", "index_1008"),
    IconNum1009("1009", "新手指引", "index_1009"),
    IconNum1010("1010", "快捷方式", "index_1010"),
    IconNum1011("1011", "余额查询", "index_1011"),
    IconNum1012("1012", "转账汇款", "index_1012"),
    IconNum1013("1013", "银铺转账", "index_1013"),
    IconNum1014("1014", "信用卡还款", "index_1014"),
    IconNum1015("1015", "话费充值", "index_1015"),
    IconNum1016("1016", "电信流量", "index_1016"),
    IconNum1017("1017", "移动流量", "index_1017"),
    IconNum1018("1018", "联通流量", "index_1018"),
    IconNum1019("1019", "Q币充值", "index_1019"),
    IconNum1020("1020", "京东卡", "index_1020"),
    IconNum1021("1021", "苏宁卡", "index_1021"),
    IconNum1022("1022", "支付宝充值", "index_1022"),
    IconNum1023("1023", "一号店卡", "index_1023"),
    IconNum1024("1024", "携程卡", "index_1024"),
    IconNum1025("1025", "股票行情", "index_1025"),
    IconNum1026("1026", "天猫点券", "index_1026"),
    IconNum1027("1027", "中石化卡充值", "index_1027"),
    IconNum1028("1028", "游戏中心", "index_1028"),
    IconNum1029("1029", "吃喝玩乐", "index_1029"),
    IconNum1030("1030", "零手续费", "index_1030"),
    IconNum1031("1031", "申请信用卡", "index_1031"),
    IconNum1032("1032", "企业征信", "index_1032"),
    IconNum1033("1033", "个人征信", "index_1033"),
    IconNum1034("1034", "终端收款", "index_1034"),
    IconNum1035("1035", "快捷订单", "index_1035"),
    IconNum1036("1036", "订单支付", "index_1036"),
    IconNum1037("1037", "集中收款", "index_1037"),
    /**
     * Several ids share index_1038 as their icon name, so they show the same image; entries 1050
     * to 1059 also share one label.
     */
    IconNum1044("1044", "认证", "index_1038"),
    IconNum1045("1045", "银行卡管理", "index_1038"),
    IconNum1046("1046", "安全中心", "index_1038"),
    IconNum1047("1047", "消息中心", "index_1038"),
    IconNum1048("1048", "账单", "index_1038"),
    IconNum1049("1049", "合作伙伴", "index_1038"),
    IconNum1050("1050","秒刷","index_1038"),
    IconNum1051("1051","秒刷","index_1038"),
    IconNum1052("1052","秒刷","index_1038"),
    IconNum1053("1053","秒刷","index_1038"),
    IconNum1054("1054","秒刷","index_1038"),
    IconNum1055("1055","秒刷","index_1038"),
    IconNum1056("1056","秒刷","index_1038"),
    IconNum1057("1057","秒刷","index_1038"),
    IconNum1058("1058","秒刷","index_1038"),
    IconNum1059("1059","秒刷","index_1038"),
    IconNum1060("1060","额度","index_1060"),
    IconNum1061("1061","收款查询","index_1061"),

    /**
     * Uses index_1061, the same icon name as 1061.
     */
    IconNum1062("1062","热门活动","index_1061"),
    /**
     * Declaration order is not numeric; the lookups below check every constant, so order would
     * matter only if an id were repeated.
     */
    IconNum1038("1038","极速收款","index_1038"),

    ;

    //图标的drawable资源名
    private String iconId;

    public String getIconId() {
        return iconId;
    }

    /**
     * Changes the shared enum constant, so every later getIconDefaultResId for that id returns the
     * new name.
     */
    public void setIconId(String iconId) {
        this.iconId = iconId;
    }

    IconNum(String id, String name, String iconId) {
        this.id = id;
        this.name = name;
        this.iconId = iconId;
    }

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * 功能按键是否为客户端自有功能(能找到相关资源)
     *
     * @param id 功能编号
     * @return 是否为自有功能
     */
    public static boolean isInitFunction(String id) {
        // Compares each stored id with equals on the stored value, so a null id simply gives
        // false.
        boolean isInit = false;
        IconNum[] iconArr = IconNum.values();
        for (IconNum iconNum : iconArr) {
            // There is no early exit and the loop keeps scanning after a match, but the answer
            // stays true; "1038" gives true and "9999" gives false.
            if (iconNum.getId().equals(id)) {
                isInit = true;
            }
        }
        return isInit;
    }

    public static String getIconDefaultResId(String id) {
        String iconId = null;
        IconNum[] iconArr = IconNum.values();
        for (IconNum iconNum : iconArr) {
            // Returns at the first match, unlike isInitFunction; "1045", for example, gives
            // "index_1038".
            if (iconNum.getId().equals(id)) {
                iconId = iconNum.getIconId();
                return iconId;
            }
        }
        // An unknown or null id falls back to icon_default, so the result is never null unless a
        // constant's icon name has been set to null.
        iconId = "icon_default";
        return iconId;
    }

}
