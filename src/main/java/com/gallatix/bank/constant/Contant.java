/*
 * Holds the app's shared constants and its mutable server settings: protocol values, response
 * codes, key names, and the server addresses from which the upload and request URLs are built.
 * Static fields initialise from top to bottom, so a bank.server system property replaces
 * SERVER_URL and IpList before UPLOAD_FILE and MODULE_USER are derived from them. Once the class
 * is loaded, the derived URLs change only when their own setters are called after setSERVER_URL.
 * The start module string, read from resources, picks a module number, the main page activity
 * class and which activity instance to destroy.
 */
package com.gallatix.bank.constant;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.global.BankApp;
import com.gallatix.bank.module.mainpage.MainPageActivity;
import com.gallatix.bank.module.mainpage_module2.AbsContentActivityModuleTwo;
import com.gallatix.bank.module.mainpage_module3.AbsContentActivityModuleThree;
import com.gallatix.bank.module.mainpage_module4.AbsContentActivityModuleFour;
import com.gallatix.bank.utils.common.ValueUtil;

public class Contant {
    public static final boolean WHOLE_ENCRYPT = true;

    public static final String PROTOCOL_CHARSET = "utf-8"; // 协议中字符串编码格式
    public static final String PROTOCOL_TEXT_FORMAT = "json";// 接口报文格式
    public static final String PROJECT_NAME = "DDF"; // 项目名称
    public static final String LOGIN_ID = "LOGIN_ID"; // 登录Id
    public static final String LIMIT_TYPE = "LIMIT_TYPE";// 余额转账限制
    public static final String LIMIT_AMOUNT = "LIMIT_AMOUNT";// 剩余额度
    public static final int PASS_LENTH = 6; // 密码长度

    public static final String APP_CHANEL = "APP";
    /**
     * Resources are read when the class is first loaded, so BankApp.getInstance() must already
     * return a usable instance by then.
     */
    public static final String MOBILE_CHANNEL = BankApp.getInstance().getResources().getString(R.string.oem_no);// 手机渠道类型
    public static final String MOBILE_TYPE = "1";// 手机类型

    public static final String APP_MODULE = BankApp.getInstance().getResources().getString(R.string.start_module);// 启动模块
    public static final String APP_PLATFORM = "9900";// 手机平台
    public static final float GRIDVIEW_ICON_SIZE_X = 0.5f; // 图片放大倍数

    public static String SERVER_URL = "https://203.0.113.10:38012/app-server";

    public static final String RESPONSE_SUCESS_CODE = "200"; // code成功值
    public static final String RESPONSE_FAIL_CODE = "201"; // code失败值
    public static final String RESPONSE_SESSION_TIMEOUT_CODE = "403"; // 会话超时
    public static final String RESPONSE_NEED_VERIFY_CODE = "407"; // 需要证书认证
    public static boolean isDebug = true;// 日志开关
    public static final String[] IpList = {"https://203.0.113.20:38099/dns/loadServerInfoMap",
            "https://203.0.113.10:38099/dns/loadServerInfoMap",
            "https://api.staging.example:38099/dns/loadServerInfoMap",
            "https://api.prod.example:38099/dns/loadServerInfoMap",
    };
    static { // 测试/本机运行: -Dbank.server=http://127.0.0.1:PORT 指向本机服务
        String server = System.getProperty("bank.server");
        if (server != null) { java.util.Arrays.fill(IpList, server + "/dns/loadServerInfoMap"); SERVER_URL = server + "/app-server"; }
    }
    public static final String[] IpListIp = {"203.0.113.20",
            "203.0.113.10",
            "203.0.113.20",
            "203.0.113.30",
    };
    public static String targetIp = "203.0.113.40";

    /**
     * This reads SERVER_URL after the static block has run, so any bank.server override is already
     * included.
     */
    public static String UPLOAD_FILE = SERVER_URL + "/ImageServlet";

    public static String getUPLOAD_FILE() {
        return UPLOAD_FILE;
    }

    public static void setUPLOAD_FILE() {
        // This must run after setSERVER_URL. Otherwise UPLOAD_FILE keeps the address it was given
        // when the class loaded.
        UPLOAD_FILE = getSERVER_URL() + "/ImageServlet";
    }

    public static String MODULE_USER = getSERVER_URL() + "/Encrycontroller.do";

    public static String getMODULE_USER() {
        return MODULE_USER;
    }

    public static void setMODULE_USER() {
        MODULE_USER = getSERVER_URL() + "/Encrycontroller.do";
    }

    public static String getSERVER_URL() {
        return SERVER_URL;
    }

    public static void setSERVER_URL(String SERVER_URL) {
        Contant.SERVER_URL = SERVER_URL + "/app-server";
    }

    /**
     * 启动模块编号, 未知模块按1处理
     */
    public static int getAppModule() {
        // Defaults to 1, so both "module_one" and any unrecognised name give 1. For example,
        // "module_three" gives 3.
        int module = 1;
        if (!APP_MODULE.equals("module_one")) {
            if (APP_MODULE.equals("module_two")) {
                module = 2;
            } else if (APP_MODULE.equals("module_three")) {
                module = 3;
            } else if (APP_MODULE.equals("module_four")) {
                module = 4;
            }
        }
        return module;
    }

    /**
     * 启动模块对应的主页Activity
     */
    public static Class<?> getMainPageActivity() {
        if (APP_MODULE.equals("module_one")) {
            return MainPageActivity.class;
        } else if (APP_MODULE.equals("module_two")) {
            return AbsContentActivityModuleTwo.class;
        } else if (APP_MODULE.equals("module_three")) {
            return AbsContentActivityModuleThree.class;
        } else if (APP_MODULE.equals("module_four")) {
            return AbsContentActivityModuleFour.class;
        }
        // An unrecognised module name falls back to the module one page, which matches
        // getAppModule returning 1.
        return MainPageActivity.class;
    }

    /**
     * Unlike the two lookups above, this has no fallback: an unrecognised module name destroys
     * nothing.
     */
    public static void mainPageActivityDestory() {
        if (APP_MODULE.equals("module_one")) {
            MainPageActivity.destroyInstance();
        } else if (APP_MODULE.equals("module_two")) {
            AbsContentActivityModuleTwo.destroyInstance();
        } else if (APP_MODULE.equals("module_three")) {
            AbsContentActivityModuleThree.destroyInstance();
        } else if (APP_MODULE.equals("module_four")) {
            AbsContentActivityModuleFour.destroyInstance();
        }
    }

    /**
     * The strings are looked up once, when the class loads, so later resource or locale changes
     * are not reflected here.
     */
    public static final String[] SUGGESTION_LIST = new String[]{ValueUtil.getString(R.string.string_phone_compatibility),
            ValueUtil.getString(R.string.string_work_flow), ValueUtil.getString(R.string.string_Payment_date),
            ValueUtil.getString(R.string.string_Convenience_services), ValueUtil.getString(R.string.string_charge),
            ValueUtil.getString(R.string.string_Other_comments)};

    public static boolean paySwitch = true;// 支持银行卡支付 开关

    /**
     * These key names are not final, so any code can reassign them at run time.
     */
    public static String UP_TIME_STAMP = "UP_TIME_STAMP";//秒刷上次翻牌时间戳
    public static String PHONE_QUERY_HISTORY = "PHONE_QUERY_HISTORY";//话费充值历史查询
    public static String PAY_SCENE = "PAY_SCENE";//余额转账 支付场景
    public static String MENU_CONFIG = "MENU_CONFIG";//菜单配置
    // oem参数
    public static final String LOGO_PAGE_URL = "oem_logo_url_name";//oem参数 首页logo请求地址
    public static final String FIRST_PAGE_URL = "oem_page_url_name";//oem参数 首页请求地址
    public static final String COPYRIGHT_NAME = "oem_copyright_name";//oem参数 版权信息
    public static final String MAINBG_PAGE_URL = "oem_mainbg_url_name";//oem参数 主背景图片请求地址
    public static final String COMPANY_NAME = "oem_company_name";//oem参数 公司名称

    public static final String MAP_SDK_NAME = "baidu";


}
