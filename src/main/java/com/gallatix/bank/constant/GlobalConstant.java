/*
 * Shared string keys and codes for passing data between screens, broadcasts and stored
 * preferences; as interface fields they are implicitly public, static and final. Three broadcast
 * actions are prefixed with the package name and one message comes from resources, all computed
 * when the interface initialises, so the application instance must exist by then.
 */
package com.gallatix.bank.constant;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.global.BankApp;
import com.gallatix.bank.utils.common.ValueUtil;

public interface GlobalConstant {

    //数据承载和异常交互
    String ANSWER_RESULT = "AnswerResult";
    String DATA_KEY = "DataKey";
    String RESPONSE_KEY = "RESPCODEKey";
    String ERROR_INFO_KEY = "ErrorInfoKey";
    String ERRCODE_KEY = "ErrorCodeKey";
    String MODEL_KEY = "ModelKey";
    String SUCCESS_KEY = "SuccessOrFail";

    //交易开始所需要参数
    String PAYEE = "Payee";//持卡人姓名
    String PAYEE_ACCOUNT ="payeeAccount";//持卡人账户
    String PAYEE_REASON = "PayeeReason";//收款事由
    String PAY_AMT = "PayAmt";//收款金额
    String SERVICE_PAY = "ServicePay";//服务费
    String BILL_NO = "BILLNO";//订单号
    String NODE_ID = "node_id";//节点ID
    String WORKER_NUMBER = "worker_number";//员工编号

    //交易结束所需要参数
    String PAYER = "Payer";//汇款人姓名
    String PAYER_ACCOUNT = "PayerAccount";//汇款人账户



    //上次请求时间
    String LAST_REQUEST_TIME = "last_request_time";

    /**
     * The package-name prefix keeps the action unique to this app; a package p gives
     * "p.CloseAllActivity".
     */
    String CLOSE_ALL_ACTIVITY = BankApp.getInstance().getPackageName()+".CloseAllActivity";

    String FROM_LOGIN = "FromLogin";

    //数据传递无结果时的提示
    String NO_DATA_MESSAGE = ValueUtil.getString(R.string.string_nofind_Related_records);

    //发送NFC消息前缀规则
    String NFC_MSG_PREFIXRULE = "NfcPrefix";

    String CLEAN_PWD_ACTION = BankApp.getInstance().getPackageName()+".clean_pwd_action";
    String FROM_ACTIVITY = "FROM_ACTIVITY";// 从哪个activity跳转

    //更新UI广播key
    String UPDATE_UI_ACTION = BankApp.getInstance().getPackageName()+".UpdateUi";
    String SEND_NFC_MSG = "SEND_NFC_MSG";

    //记住用户名和密码key
    String FILE_NAME = "BankFile";
    String REMEMBER_USER = "RememberUser";
    String USER_NAME = "UserName";
    String USER_PWD = "UserPassword";
    String JUST_LOGIN = "just_login";
    //登录方式
    String LOGIN_MODE_SMS = "1";
    String LOGIN_MODE_SDCARD = "2";
    String LOGIN_MODE_STK = "3";

    //webView标识
    String WEBVIEW_TYPE = "WebViewType";

    //有无手续费
    String NEED_SERVICE_FEE = "0";     //有手续费
    String NOT_NEED_SERVICE_FEE = "1"; //无手续费


}
