package com.gallatix.bank.entity.transcode.ejyhveryfypwdquestion;

/**
 * 密码问题校验		veryfyPwdQuestion
 *
 */
public class InPacketveryfyPwdQuestionBody {
	
}
