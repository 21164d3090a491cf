/*
 * Keeps one list of blackList entries for the whole process. Callers store it with setBlackLists
 * and read it with getBlackLists, which returns null until something is stored.
 */
package com.gallatix.bank.global.blacklist;

import com.gallatix.bank.entity.transcode.ejyhappinit.blackList;

import java.util.List;

public class BlackListHolder {
	private static BlackListHolder instance = null;
	/**
	 * The field is static, so every holder instance reads and writes the same list.
	 */
	private static List<blackList> blackLists;

	public static BlackListHolder getInstance(){
		if (instance == null){
			instance = new BlackListHolder();
		}
		return instance;
	}

	public void setBlackLists(List<blackList> blackLists) {
		BlackListHolder.blackLists = blackLists;
	}

	public List<blackList> getBlackLists() {
		return blackLists;
	}
}
