package com.newland.youen.mpos;

import com.newland.mtype.module.common.swiper.SwipResult;

/**
 * YOUENInterface methods return void; the data they fetch is declared here instead, e.g. the KSN
 * in onGetKSN and the PIN ciphertext in onPinInput.
 */
public interface MposControllerListener {

	public enum ErrorCode{
		UNKNOW,// 其他错误
		DISCONNECT// 设备离线
	}
	
	/**
	 * Only MCR and IC name a card kind. NONE, CANCEL and TIMEOUT report a check that read no card.
	 */
	public enum CheckCardResultType{
		MCR, // 磁条卡
		IC,// IC卡
		NONE,// 未检测到卡片
		CANCEL,//  取消操作
		TIMEOUT// 检卡超时
	}
	
	/**
	 * 耳机形式设备已经连接.
	 */
	void onAudioConnected();

	/**
	 * 耳机形式设备已经断开.
	 */
	void onAudioDisconnected();

	/** 设备出现错误. */
	void onError(ErrorCode errorCode, String message);

	/**
	 * 加载主密钥成功.
	 */
	void onLoadMainKeySucess();

	/**
	 * 加载工作密钥成功.
	 */
	void onLoadWorkKeySuccess();

	/**
	 * 检卡结果返回.
	 * 
	 * @param type
	 *            检卡的类型
	 * @param cardInfo
	 *            卡信息
	 */
	void onCheckCardResult(CheckCardResultType type, SwipResult cardInfo);

	/**
	 * 输入pin完毕.
	 * @param pin 返回输入的密码密文数据.
	 */
	void onPinInput(byte[] pin);

	/**
	 * 返回计算mac后的结果.
	 * @param mac 返回计算mac后的结果.
	 */
	void onCalMac(byte[] mac);

	/**
	 * 获取到设备的电池信息
	 * 
	 * @param batteryInfo
	 *            电池信息
	 */
	void onGetBatteryInfo(String batteryInfo);

	/**
	 * 获取设备的ksn信息.
	 * 
	 * @param ksn
	 *            设备KSN.
	 */
	void onGetKSN(String ksn);

	/**
	 * 获取联网请求结果.
	 * 
	 * @param field55
	 *            55域相关数据
	 * @param PAN
	 *            主账号
	 * @param encrypetedTrack
	 *            二磁道
	 * @param seriNo
	 *            卡片序列号
	 * @param pin
	 *            密码密文
	 */
	void onOnlineRequst(String field55, String PAN,
			String encrypetedTrack, String seriNo,
			byte[] pin);

}
