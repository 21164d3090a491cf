/*
 * Lists the request codes as enum constants, each tying a code string to three flags: whether
 * login is needed, whether encryption is needed, and an async flag. Each constant is built by one
 * of three constructors. The code-only form means login required, no encryption and async false.
 * The three-argument form sets login and encryption with async false, and the four-argument form
 * also sets async. Callers read the flags through getters, and nothing in the enum changes them
 * after construction.
 */
package com.gallatix.bank.framework.request;

/**
 * Code strings are not unique. BANK_BULLETIN_QUERY, BANK_BULLETIN_QUERYT and
 * SYSTEM_NOTICE_INFO_QUERY all carry 010203 with three different flag sets, so the flags belong to
 * the constant and not to the code. A search of values() by code would return whichever match is
 * declared first.
 */
public enum RequestCode {
	//公共UTK---------------
	//用户登入
	USER_LOGIN("0710001",false,false),
	//用户注销
	USER_LOGOUT("0720001",false,false),
	//获取时间
	SYSTIME_FROM_SERVER("0730002",false,false),
	// 自助激活返回
	LOGIN_USER_ACTIVATE("011003"),
	// 获取用户信息
	USER_LOGIN_INFO("011004"),
	// 用户登陆验证
	LOGIN_USER_AUTHORIZE("011005"),
	// 免密配置
	USER_NOTPROMPT_PWD("020211"),
	// 获取系统公告信息
	BANK_BULLETIN_QUERY("010203"),
	// 获取支付渠道信息
	CHANNEL_LIMIT_INQUIRY("018004"),
	// 查询用户通帐账号
	TYPE_MANAGEMENT_ACCOUNT_TEMP_REPORT("027003"),
	// 设置设置默认通账户
	TYPE_MANAGEMENT_ACCOUNT_SET_DEFAULT_ACCOUNT("031002"),
	// 获取银行列表
	TYPE_TRANSFER_SPAN_QUICK_TRANSFER_BANK_NUM_QUERY("010201",false,false),
	// 修改支付渠道
	CHANNEL_LIMIT_MODIFY("027006"),
	// 查询常用缴费单位列表
	TYPE_COMMON_INFO_MANAGEMENT_PAY_NUM_INQUIRY("014002"),
	// 新增缴费单位
	TYPE_COMMON_INFO_MANAGEMENT_PAY_NUM_MODIFY("020203"),
	// 查询信用卡
	CREDIT_CARD_INFO_INQUIRY("015001"),
	// 验证码
	TYPE_ASSISTED_TRANSACTIONS_VERIFICATION_CODE("020208"),
	
	//转账
	//行内转账
	INTRA_BANK_TRANSFER("021001"),
	//查询收款人列表
	PAYEES_MANAGEMENT_INQUIRY("014001"),
	// 默认账户查询
	CARD_TYPE("020213"),
	// 信用卡还款
	CREDIT_CARD_REPAY("026004"),
	// 实时到帐查询
	TYPE_TRANSFER_SPAN_REALTIME("010205"),
	
	//超网转账
	SUPER_NET_BANK_TRANSFER("021004"),
	// 超级网络银行快速转帐
    EXTERNAL_BANK_FAST_TRANSFER("021003"),
	
	
	//交费
	//账单选择
	BILLS_PAYMENT_CHOOSE("020105"),
	//账单拒付
	BILLS_PAYMENT_REFUSE("020106"),
	//交易费用计算
	PROCESS_FEE_CALC("020201"),
	//账单支付
	BILLS_LAUNCH("020104"),
	//查询单位支付信息
	PAYMENT_UNPAID_BILLS_INQUIRY("010202"),
	//修改收款人
	PAYEES_MANAGEMENT_MODIFY("020202"),
	
	//安全中心
	//修改用户密码
	PASSWORD_MODIFY("027002"),
	//帐号防护开关修改
	ACCOUNT_PROTECT_SWITCH("020207"),
	// 查询设备绑定
	BINDING_DEVICE_INQUIRY("091001"),
	//个性化信息设置
	PERSONALIZED_INFO_SETTING("091003"),
	//获取验证码接口
	VERIFICATION_CODE_OBTAIN("100002"),
	//设置短信通知查询
	SMS_CHANNEL_INQUIRY("027007"),
	//设置非本人交易短信验证
	SMS_VERIFY_SETTING("027008"),
	// 活期转定期接口
	DEPOSIT_CURRENT_2_FIXED("024002"),
	// 定期转活期
	DEPOSIT_FIXED_2_CURRENT("024003"),
	
	// 账户通与功能暂停服务通用接口
	FUNCTION_PAUSE("100001"),
	// 账户通直连接口--验证账户接口
	ACCOUNT_VERIFY("012130",false,true),
	// 基础加密秘钥获取
	BASE_ENCRYPT_KEY("021114",false,true),
	
	
	// 账户通类接口
	// 查询关联账户
	ACCOUNT_INQUIRY_RELATIVE("012010"),
	// 增值关联账户接口
	VINDICATE_ADD_ACCOUNT("012131"),
	// 增值用户账户增加
	VINDICATE_ADD_ACCOUNT_ID("012110"),
	// 增值用户账户删除
	VINDICATE_DELETE_ACCOUNT_ID("012120"),
	// 查询账户明细(接口玩法账户通逻辑)
	ACCOUNT_INQUIRY_DETAIL("012002"),
	// 渠道交易查询接口
	CHANNEL_TRANSACTIONS_INQUIRY("012005"),
	// 渠道交易详细查询接口
	CHANNEL_TRANSACTIONS_DETAIL_INQUIRY("012006"),
	// 系统公告查询
	BANK_BULLETIN_QUERYT("010203",false,true),
	
	/********************代缴费******************************/
	// 代缴费接口
	AGENCY_BUSINESS_BILLS_PAY("022003"),
	// 查询待缴费信息
	AGENCY_BUSINESS_UNPAID_BILLS_INQUIRY("022002"),
	// 支付宝支付
	PAYMENT_MANAGEMENT_ALIPAY_PAYMENT("020102"), // 爱加密扫一扫信息上报接口
	/**
	 * Like the other code-only constants, this one takes the defaults: login required, no
	 * encryption, async false.
	 */
	TRACK_DOWNLOAD_TRACK_DOWNLOAD("029101"), // 获取地图服务点城市列表
	MAP_SERVICE_CITY_LIST("010210"), // 服务点查询
	MAP_SERVICE_LIST("010207"),
	// 代缴费充值
	SERVICE_FEE_PAY("020107"), // 计算手续费
	SERVICE_FEE_COUNT("020206"), 
	// 登陆设置查询
	LOGIN_LOGIN_INFO("011004"),
	/**
	 * Shares 020211 with USER_NOTPROMPT_PWD, as LOGIN_LOGIN_INFO shares 011004 with
	 * USER_LOGIN_INFO; each pair also has equal flags, so the two names hold identical values.
	 */
	LOGIN_NOT_PROMPT("020211"),
	// 短信获取验证码
	USER_REGISTER("010001",false, true),
	/**
	 * Login and encryption are both off here, whereas USER_REGISTER just above turns encryption
	 * on.
	 */
	REGISTER_VERIFICATION_CODE("100004",false,false),
	
	//===================================================================
	// 全局登陆设置获取
	LOGIN_SETTING_ALL("020210"), 
	// 系统版本信息
	INFO_VERSION_CHECK("010212", false, false),
	// APK更新信息获取
	UPDATE_APP_VERSION("081001", false, false),
	// 参数信息获取
	UPDATE_PARAMETER("010211", false, false),
	// 获取开户行列表
	STARTING_BANK_NAME_LIST_INQUIRY("010209", false, false),
	// 获取开户行地区列表
	STARTING_ADMINISTRATIVE_REGIONS_LIST_INQUIRY("010208",false,false),
	// 获取iosip
	 UPDATE_GRID("081003", false, false),
	 //查询更多信息
	 ADD_INFO_QUERY("010213", false, false),
	 // 系统公告查询
	 SYSTEM_NOTICE_INFO_QUERY("010203", false, false),
	 //消息管理-------------------------
	 // 查询消息列表
	SYSTEM_MESSAGE_QUERY("0510001",false,false),
    // 消息阅读状态修改
	SYSTEM_MESSAGE_STATUS("0510002", false, false),
	//账户管理------------------------------
	ACCOUNT_DETIAL_QUERY("0320001", false, false), 
	// 我的账户查询接口
	ACCOUNT_QUERY("0310001", false, false), 
	// 账户余额和明细查询
	ACCOUNT_DETAILS_QUERY("0310002", false, false), 
	//转账------------------------------------------
	// 本行转帐设置
	UNDER_LINKED_TRANSFER_ACCOUNT("0330001", false, false),
	// 境内转账设置
	TO_OUT_PAY_TRANSFER_ACCOUNT("0330002", false, false), 
	// 批量转账账户明细
	BATCH_TRANSFER_ACCOUNT_DETAIL("0330008", false, false), 
	// 批量转账
	BATCH_TRANSFER_ACCOUNT("0330003", false, false), 
	// 添加定期转账
	ORDER_TRANSFER_ACCOUNT("0330004", false, false), 
	// 删除定期转账
	ORDER_TRANSFER_DELETE("0330005", false, false),
	// 境内快捷转账
	OUT_QUICK_TRANSFER("0330006", false, false), 
	// 境内快捷转账详情
	OUT_QUICK_TRANSFER_DETAIL("0337002", false, false),
	//  查询定期转账计划列表
	ORDER_TRANSFER_SCH_QUERY("0330007", false, false),
	// 查询定期转账计划详情 
	ORDER_TRANSFER_SCH_QUERY_DETAIL("0330017", false, false), 
	// 本行转账
	SELF_BANK_ACCOUNT_TRANSFER("0337001", false, false),
	
	// 转账记录------------------------------------
	FINANCIAL_PAYMENT_QUERY("0341001", false, false),
	/**
	 * Every constant from here to the end of the list passes login false and encryption false
	 * explicitly, so the one-argument default of login true never applies to them.
	 */
	FINANCIAL_PAYMENT_QUERY_DETAIL("0342001", false, false),
	//	 通知存款-开户结息账号管理
	HISBANK_ACCOUNT_INQUIRY("0351001",false, false),
	/**
	 * All eight HISBANK constants have the same flags, with login, encryption and async all false,
	 * and differ only in their code strings.
	 */
	HISBANK_ACCOUNT_AGREEMENT_QUERY_LIST("0352001",false, false),
	HISBANK_ACCOUNT_BALANCE_DETAIL("0353002", false, false),
	HISBANK_BALANCE_CHARGE_FEE_QUERY("0355001", false, false),
	HISBANK_BALANCE_HISTORY_QUERY("0355002", false, false),
	HISBANK_DETAIL_CHARGE_FEE_QUERY("0357001", false, false),
	HISBANK_DETAIL_HISTORY_QUERY("0357002", false, false),
	HISBANK_ACCOUNT_PAYMENT_DETAIL("0357003", false, false),
	// 现转定---------------------------------------
	CURRENT_TO_TIME_DEPOSIT("0411001", false, false),
	/**
	 * Uses the four-argument form. Login and encryption match CURRENT_TO_TIME_DEPOSIT above, but
	 * async is true.
	 */
	CURRENT_TO_TIME_ACTION("0411002", false, false,true),
	// 存款----------------------------------------
	// 定转活查询接口
	TIME_TO_CURRENT_ACTION("0412001", false, false),
	TIME_TO_CURRENT_QUERY_DETIAL("0412002", false, false),
	/**
	 * Only the submit step of this trio sets async true; the action and detail constants keep
	 * async false.
	 */
	TIME_TO_CURRENT_SUBMIT("0412003", false, false,true),
	// 定期存款查询接口
	TIME_DEPOSIT_QUERY("0413001", false, false),
	// 定活互转查询
	TIME_AND_CURRENT_LIST_QUERY("0414001", false, false),
	TIME_AND_CURRENT_DETIAL_QUERY("0414002", false, false),
	// 通知存款
	// 开户结息账号类接口
	NOTIF_ACCOUNT_INFO_QUERY("0439001", false, false),
	// 结息 -----------------------
	NOTIF_ACCOUNT_COMMOND_QUERY_0439003("0439003", false, false),
	// 转开户----------------------
	NOTIF_ACCOUNT_COMMOND_QUERY_0439004("0439004",false,false),
	// 销户-----------------------
	NOTIF_ACCOUNT_COMMOND_QUERY_0439005("0439005",false,false),
	// 协定存款
	// 开户结息账号类接口
	AGREEMENT_OPEN_RATE_QUERY("0421001", false, false),
	/**
	 * In the agreement-deposit group only the two COMFIRM constants set async true, and every
	 * query around them keeps it false.
	 */
	AGREEMENT_OPEN_RATE_COMFIRM("0421002", false, false,true),
	AGREEMENT_DEPOSIT_QUERY("0422001", false, false),
	AGREEMENT_CLOSE_RATE_COMFIRM("0422002", false, false,true),
	AGREEMENT_ACCOUNT_INFO_QUERY("0423001", false, false),
	AGREEMENT_ACCOUNT_INTEREST_QUERY("0424001",false,false),
	ACCOUNT_INFO_QUERY("0425001",false,false),
	AGREEMENT_DEPOSIT_COMMAND_QUERY("0426001",false,false),
	AGREEMENT_DEPOSIT_OPEN_COMMAND_DETIAL_QUERY("0427001",false,false),
	AGREEMENT_DEPOSIT_CLOSE_COMMAND_DETIAL_QUERY("0428001", false,false),
	AGREEMENT_DEPOSIT_ACCOUNT_QUERY("0429001", false, false),
	// 智能通知存款自动转定期
	// 查询账户信息
	SMART_NOTIFY_DEPOSIT_ACCOUNT_QUERY("0433001", false, false),
	// 查询账户列表
	SMART_NOTIFY_DEPOSIT_ACCOUNT_LIST_QUERY("0435001", false, false),
	// 查询卡与通知协议信息
	SMART_NOTIFY_DEPOSIT_MODIFY_AGREEMENT_QUERY("0436001", false, false,true),
	// 查询订单
	SMART_NOTIFY_DEPOSIT_ORDER_QUERY("0437001", false, false),
	// 查询订单详情信息
	SMART_NOTIFY_DEPOSIT_ORDER_DETAIL_OPEN("0438001", false, false),
	/**
	 * The open, close and edit detail codes differ only in their final digit, and all three keep
	 * async false.
	 */
	SMART_NOTIFY_DEPOSIT_ORDER_DETAIL_CLOSE("0438002", false, false),
	SMART_NOTIFY_DEPOSIT_ORDER_DETAIL_EDIT("0438003", false, false),
	// 理财产品
	FINANCE_PROCUCT_INFO_QUERY("0441001", false, false),
	// 交易识别码获取
	FINANCE_PROCUCT_BUY_QUERY("0442001", false, false,true),
	// 产品详情获取
	FINANCE_PROCUCT_QUERY_BY_ID("0443001", false, false),
	// 理财撤单
	FINANCE_PROCUCT_CANCEL("0444001", false, false,true),
	// 理财指令查询
	FINANCE_PROCUCT_COMMAND_LIST_QUERY("0445001", false, false),
	// 理科指令详情查询
	FINANCE_PROCUCT_COMMAND_DETAIL_QUERY("0445002", false, false),
	//授权业务查询
	AUTHORIZATION_BUSINESS_QUERY("0611001", false, false),
	// 理财户查询
	FINANCE_PROCUCT_ACCOUNTMANAGER_QUERY("0446001", false, false),
	// 理财成交列表
	FINANCE_PROCUCT_TRADED_LIST_QUERY("0447001", false, false),
	// 理财预约
	FINANCE_PROCUCT_BOOK("0442002", false, false),
	// 系统消息统一接口 
	// 系统消息列表查询
	SYSTEM_INFO("0510001", false, false),
	// 系统消息阅读状态修改
	SYSTEM_INFO_READ("0510002", false, false), 
	// 授权明细查询
	AUTHORIZATION_BUSINESS_DETAILS("0612001", false, false), 
	// 授权指令查询
	AUTHORIZATION_BUSINESS_COMMAND("0613001", false, false),
	// 动态密码,授权,前置登陆
	AUTHORIZATION_COMMAND_ACTION("0614001", false, false, true),
	// 手机号码,授权,前置登陆
	AUTHORIZATION_COMMAND_ACTION_SPECIAL("0614002", false, false, true),
	// 强制授权查询
	AUTHORIZATION_FORCE_QUERY("0621001", false, false),
	// 动态密码, 强制授权 
	AUTHORIZATION_FORCE_COMMAND_ACTION("0624001", false, false, true),
	// 手机号码, 强制授权
	AUTHORIZATION_FORCE_COMMAND_ACTION_SPECIAL("0624002", false, false, true),
	// 智能通知存款
	SMART_NOTIFY_RATE("0431001", false, false),
	/**
	 * SMART_NOTIFY_OPEN and SMART_NOTIFY_CLOSE set async true, unlike SMART_NOTIFY_RATE before
	 * them.
	 */
	SMART_NOTIFY_OPEN("0432001",false,false,true),
	SMART_NOTIFY_CLOSE("0434001",false,false,true),
	// 认证域
	// 获取SESSIONID
	TOKEN_OBTAIN("071001", false, false),
	// 修改用户昵称，需要原密码
	CHANGE_USER_NICK("0710002", false, false),
	// 修改用户昵称，无需原密码，需要图形验证码
	CHANGE_USER_NICK_NO_VERCODE("0710003", false, false),
	// 获取数字证书键值
	GET_ELECTIC_NUMBER("0730001", false, false),
	// 获取外汇牌价
	GET_FOREIGN_EXCHANGE("0730003", false, false),
	// 获取账户通动态密码
	GET_DYNAMIC_PASSWORD("0741001", false, false),
	// 查询账户通动态密码历史记录
	GET_AUTH_HISTORY("0742001", false, false),
	// 账户通动态密码授权
	AUTH_DYNAMIC_PASSWORD("0741002", false, false),
	// 账户通用户设备绑定
	DEVICE_BIND("0741004", false, false), 
	// 账户通用户密码校验
	USER_PASS_VERIFY("0741003", false, false), 
	// 查询用户可以开通的账户通项目列表，并返回已经开通的项目个数
	USER_INFO_LISTS_COUNTS("0741005", false, false), 
	// 账户通密码设置开关修改
	ACCOUNT_PROTECT_SETTING("0710004", false, false); 

	/**
	 * Held as a String so that each code keeps its leading zero and its exact width of six or
	 * seven characters; as an int, 0710001 would become 710001.
	 */
	private String code;
	/**
	 * The flags are boxed Booleans, but every constant passes literal values, so none of them is
	 * null and unboxing what the getters return cannot throw.
	 */
	private Boolean needLogin;
	private Boolean needEncrypt;
	private Boolean async;

	public String getCode() {
		return code;
	}

	//请求码
	RequestCode(String code){
		// This code-only form is used by constants such as INTRA_BANK_TRANSFER.
		this.code = code;
		this.needLogin = true;
		this.needEncrypt = false;
		this.async = false;
	}

	/**
	 * Used when login or encryption must differ from the default. For example, ACCOUNT_VERIFY
	 * passes login false and encryption true. Async is always false in this form.
	 */
	RequestCode(String code, Boolean needLogin, Boolean needEncrypt){
		this.code = code;
		this.needLogin = needLogin;
		this.needEncrypt = needEncrypt;
		this.async = false;
	}
	
	/**
	 * The primitive async argument is boxed into the Boolean field. The constructor delegates
	 * first, so the code and both flags are set before async is replaced.
	 */
	RequestCode(String code, Boolean needLogin, Boolean needEncrypt, boolean async){
		this(code,needLogin,needEncrypt);
		// Runs after the delegated constructor has set async to false, so CURRENT_TO_TIME_ACTION,
		// for example, ends with async true.
		this.async = async;
	}
	
	/**
	 * True for code-only constants such as CARD_TYPE, and false for constants like USER_LOGIN that
	 * pass false explicitly.
	 */
	public Boolean getNeedLogin() {
		return needLogin;
	}

	/**
	 * True for exactly four constants: ACCOUNT_VERIFY, BASE_ENCRYPT_KEY, BANK_BULLETIN_QUERYT and
	 * USER_REGISTER.
	 */
	public Boolean getNeedEncrypt() {
		return needEncrypt;
	}
	
	/**
	 * False unless the constant used the four-argument form with true, as the submit, confirm,
	 * open, close, buy and cancel constants do.
	 */
	public Boolean getAsync() {
		return async;
	}
}
