/*
 * Picks the reader implementation for a MposType and keeps the most recent one in a static field
 * shared by createDevice and create.
 */
package com.gallatix.bank.utils.mpos.device;

import android.content.Context;
import android.os.Handler;

import com.gallatix.bank.utils.mpos.aishua.AishuaPosManager;
import com.gallatix.bank.utils.mpos.callback.CSwiperPosDevice;
import com.gallatix.bank.utils.mpos.emv.EmvSwipeCardReader;
import com.gallatix.bank.utils.mpos.device2.MposCardReader;

import java.util.ArrayList;
import java.util.List;

public class DeviceFactory {

	private static MposCardReader device;
	private static List<MposType> supportedTypes=null;

	/**
	 * 根据用户选择的刷卡器获取接口调用的类
	 * 不支持的类型返回上次创建的实例
	 */
	 public static MposCardReader createDevice(MposType type,
	  Context activity, Handler handler) {
		  // Only Aishua_5, BBpos and Aishua_i21v build a reader; for any other type the field is
		  // returned unchanged, which is null if nothing was built yet.
		  switch (type) {
		  case Aishua_5:
		   device = new CSwiperPosDevice(activity, handler);
		   break;
		   case BBpos:
		   device = new EmvSwipeCardReader(activity, handler);
		   break;
			  case Aishua_i21v:
			   device = new AishuaPosManager(activity, handler);
			   break;
		  default:
		   break;
		  }

		  return device;
	 }

	 public static MposCardReader create(MposType type, Context activity, Handler handler) {
		 return createDevice(type, activity, handler);
	 }

	 /**
	  * 返回当前支持的刷卡器
	  */
	 public static List<MposType> getSupportedTypes(){
		 // Built once and cached; every caller receives the same mutable list.
		 if (supportedTypes==null) {
			 supportedTypes = new ArrayList<MposType>();
			 supportedTypes.add(MposType.Aishua_5);
			 supportedTypes.add(MposType.BlueTooth_1);
		 }
		 return supportedTypes;
	 }
}
