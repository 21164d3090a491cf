package com.gallatix.bank.entity.transcode.ejyhlogin;

import com.gallatix.bank.utils.money.MoneyUtil;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * 登录返回包
 * */
@Getter
@Setter
public class InPacketloginBody {
    /**
     * The verify-code, special-login-way and fingerprint login responses reuse this body and add
     * no fields.
     */
    private String loginID;// 登录id
    /**
     * Primitive long, so an absent member code reads as 0, never null.
     */
    private long memberCode;// 商户编号
    private String memberType;// 商户类型
    private String realName;// 商户名称
    private String mobile;// 商户手机号
    private String ifCertification;// 认证标识
    private String ifHaveStore;// 是否有店铺
    private String storeNumber;// 店铺编号
    private String storeName;// 店铺名称
    private String storeType;// 店铺类型
    private String storeAddr;// 店铺地址
    private String ifVIP;// 是否vip标识
    private String VIPLevel;// vip等级
    private String userLevel;// 用户等级
    private String nowLevelValue;// 当前用户等级值
    private String nowLevelGapValue;// 当前用户等级提升值
    private String userHeadUrl;// 用户头像链接
    private String userHaveMedal;// 是否拥有勋章
    private List<MchtListEntity> mchtList;//商户信息
    private String email;// 邮箱
    private String certStatus;// 个人实名认证状态
    private String superCertStatus;// 高级认证状态
    private String getMoneyLimit;// 提现限额
    private String payMoneyLimit;// 付款限额
    private String threeMouthEncNum;// 三个月内交易笔数
    private String threeMouthNotPayNum;// 三个月内用户未支付交易笔数
    private String threeMouthBillNum;// 三个月内成功支付交易笔数
    private String threeMouthAllBillNum;// 三个月内交易总笔数
    private String threeMouthPayerCount;//三个月内付款人数
    private String threeMouthPayeeCount;//三个月内收款人数
    private String bindingBankCardNum;//绑定银行卡数量
    private String shareCode;//分享码
    private String acctStatus;// 账户状态
    private String acctStatusDesc;// 账户状态描述
    private String sex;// 性别
    private String cooperator;// 合作方
    private String updVersionFlag;// 升级标识
    private String apkUrl;// 升级包地址
    private String confirmAgreement;// 是否确认协议
    private String isSecurity;//是否设置了密保

    private String ifSuperAuth;//是否已经提交认证材料
    private String emailFlg;//邮箱是否已经验证
    private String acctTotalAmount;//账户总金额
    private String limitApplyDesc;//限额说明

    private String accBalance;// 账户余额
    private SysMsg sysMsg;// 系统消息
    private String hasGoods;// 是否有商品

    // 金额字段以带小数点的格式返回
    public String getAccBalance() {
        return MoneyUtil.showMoneyWithPoint(accBalance);
    }

    public String getAcctTotalAmount() {
        return MoneyUtil.showMoneyWithPoint(acctTotalAmount);
    }

    public String getGetMoneyLimit() {
        return MoneyUtil.showMoneyWithPoint(getMoneyLimit);
    }

    public String getPayMoneyLimit() {
        return MoneyUtil.showMoneyWithPoint(payMoneyLimit);
    }
}
