package com.gallatix.bank.entity.transcode.ejyhlogin;

import java.io.Serializable;

/**
 * 登录响应中的商户信息项（客户端不读取其字段）。
 */
public class MchtListEntity implements Serializable {
}
