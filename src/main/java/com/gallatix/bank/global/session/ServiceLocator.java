/*
 * Gives static access to global services: session state, city data, guide state, store
 * certification, encrypted payloads and the black list. Guide, city and store helpers are built
 * fresh on every call, which works because their state lives in preferences, the session or static
 * fields. The session, crypto service and black-list holder come from their own getInstance
 * methods.
 */
package com.gallatix.bank.global.session;

import com.gallatix.bank.global.blacklist.BlackListHolder;
import com.gallatix.bank.global.crypto.EncryptedDataService;
import com.gallatix.bank.global.crypto.EncryptedDataServiceImpl;
import com.gallatix.bank.global.map.CityProvider;
import com.gallatix.bank.global.map.MapCityProvider;
import com.gallatix.bank.global.guide.GuideState;
import com.gallatix.bank.global.guide.GuideStateImpl;
import com.gallatix.bank.global.store.StoreCertChecker;
import com.gallatix.bank.global.store.StoreCertCheckerImpl;
import com.gallatix.bank.global.session2.AppSession;
import com.gallatix.bank.global.session2.LoginSessionManager;

public class ServiceLocator {
	/** 部分界面经实例调用这些静态方法 */
	public static final ServiceLocator instance = new ServiceLocator();

	/**
	 * description:获取缓存用户信息对象
	 */
	public static AppSession getAccountState(){
		// The store and crypto classes read the current user's info through this session.
		return LoginSessionManager.getInstance();
	}

	/**
	 * Application:获取地址构造器
	 */
	public static CityProvider getCityProvider(){
		return new MapCityProvider();
	}

	/**
	 * description:获取首次安装状态
	 */
	public static GuideState getGuideState(){
		return new GuideStateImpl();
	}

	public static StoreCertChecker getStoreCertChecker(){
		return new StoreCertCheckerImpl();
	}

	public static EncryptedDataService getEncryptedDataService(){
		return EncryptedDataServiceImpl.getInstance();
	}

	public static BlackListHolder getBlackListHolder(){
		return BlackListHolder.getInstance();
	}
}
