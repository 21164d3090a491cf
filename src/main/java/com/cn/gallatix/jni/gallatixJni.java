/*
 * Binds Java to the native library "uinpayjni", which is loaded once when the class is
 * initialised. Most methods are native entry points for string encryption, MAC and key handling,
 * signature checks and data transfer. The private methods are callbacks the native side invokes by
 * name. They return the app's signature from the running app or login screen, compare two strings,
 * or exit the app. Their names and signatures must stay unchanged, or native lookups by name will
 * fail.
 */
package com.cn.gallatix.jni;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.global.BankApp;
import com.gallatix.bank.module.user.UserLoginActivity;
import com.gallatix.bank.utils.common.LogFactory;
import com.gallatix.bank.utils.common.ValueUtil;

/**
 * JNI 接口类，私有方法由 native 层按名称回调。
 */
public class gallatixJni {

	static {
		try {
			// A load failure only prints a message, so the class still initialises, and any later
			// native call throws UnsatisfiedLinkError.
			System.loadLibrary("uinpayjni");
		} catch (UnsatisfiedLinkError e) {
			System.out.println(ValueUtil.getString(R.string.string_get_jni_error));
		}
	}

	public void print(){
		LogFactory.e("jni","call print");
	}
	
	//native 函数
	// 静态函数
	/**
	 * 字符加密
	 */
	public static native String encrypt(String msg);
	/**
	 * 字符解密
	 */
	public static native String decrypt(String msg);

	public static native void init();

	/**
	 * Being static synchronized, this call and TransDecrypt lock the class object, so they never
	 * run at the same time on different threads.
	 */
	public static synchronized native String TransEncrypt(String src, int mode);
	public static synchronized native String TransDecrypt(String src, int mode);
	public static native String calcMAC(String macstr);
	/**
	 * 用本次交易的 PIN 密钥加密密码
	 */
	public static native String pinEncrypt(String pin);
	public static native int SetPosKey(String newkey);
	public static native String InitTransKey(int enable);
	public static native String InitPosKey(int enable);
	public static native String POSEncrypt(String src);

	public static native int[] spl(int min,int max);
	public static native int kci(int g);
	public static native void clp();
	public static native int cLPisEq();
	public static native int cLPisS();
	public static native void clap();
	public static native void cnap();
	public static native void cnp();
	public static native int cNPisEq();
	public static native int cNPisS();
	public static native void cop();
	public static native int cONPisEq();
	public static native int cONLPisEq();
	public static native void cD();
	public static native String gP();
	public static native String gNP();
	public static native String gNLP();
	public static native String gOP();
	public static native void spt(int d);

	public static native String getHiddenString(int type);

	public static native int validateSignature(String signature,int lard);
	public static native int getErrorCode();
	public static native void check();
	public static native void setJniLog(int level);
	public static native int setSessionKeys(String encReq, String macKey);
	public static native String initTransactionKeys(int type);
	public static native void clearSessionKeys();
	public static native void ClearPosKey();
	public static native int is();

    //jni调用 java
	private String getString(){
		return BankApp.getInstance().getAppSignature();
	}

	/**
	 * Returns 1 only when cId is non-null and equal to cT, and 0 otherwise, including when both
	 * are null.
	 */
	private int che(String cId,String cT){
		if(cId != null && cId.equals(cT)){
			return 1;
		}
		return 0;
	}

	private void out(){
		BankApp.getInstance().exitApp();
	}

	/**
	 * Returns an empty string instead of null when no login screen instance exists, so the native
	 * caller always receives a string.
	 */
	private String go() {
		if(UserLoginActivity.getInstance()!=null){
			return UserLoginActivity.getInstance().getApkSignature();
		}
		return "";
		
	}

	public native String unimplementedStringFromJNI();

	public native void send(String data, int i, byte[] data2);
	public native byte[] recv(String data, int i, int recs);
}
