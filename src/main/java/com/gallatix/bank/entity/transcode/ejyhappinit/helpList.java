package com.gallatix.bank.entity.transcode.ejyhappinit;

import com.gallatix.bank.constant.ebmenu.HelpInfoEntity;

/**
 * appInit 下发的业务帮助项：businessId 为业务编号，title 为标题，info 为帮助正文。
 */
public class helpList extends HelpInfoEntity {
}
