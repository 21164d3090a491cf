/*
 * Declares the terminal operations a client can request: connecting or disconnecting the
 * headset-style device, reading the KSN and battery level, loading master and working keys,
 * checking cards, PIN entry, MAC calculation and starting EMV. Every method returns void, and
 * NewlandMposController implements each one by delegation.
 */
package com.newland.youen.mpos;

import com.newland.mtype.module.common.pin.WorkingKeyType;

public interface YOUENInterface {

	/** 连接耳机设备. */
	public void connectAudioDevice();

	/** 断开耳机设备连接. */
	public void disconnectAudioDevice();

	/** 获取ksn. */
	public void getKSN();

	/** 获取电量信息. */
	public void getBatteryInfo();

	/** 加载主密钥. */
	public void loadMainKey(int keyIndex, byte[] masterKey, byte[] masterCheck);

	/** 加载工作密钥. */
	public void loadWorkKey(WorkingKeyType keyType, int checkMode, int keyIndex,
			byte[] workingKey, byte[] workingCheck);

	/** 检测卡片. */
	public void checkCard(int timeOut, String terminalId);

	/** 执行pin输入操作.
	 * @param timeOut 输入密码等待时间.*/
	public void startPininput(int timeOut);

	/** 通过耳机方式执行pin输入操作.*/
	public void startPininputByAudioDevice(int timeOut, String pan, String subPan);
	/** 计算mac值. */
	public void calMac(int macLength, byte[] macDataProvider);

	/** 开始进行插卡操作. */
	public void startEmv();
}
