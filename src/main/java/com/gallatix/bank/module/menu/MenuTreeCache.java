/*
 * Keeps the app's menu tree in a lazily created singleton. Construction and reload both read the
 * asset cq_menu_json.txt, parse it with org.json, load it into SharedTreeRegistry under the key
 * "menulist" and keep the registry's tree in the static menuCache.
 */
package com.gallatix.bank.module.menu;

import com.gallatix.bank.framework.tree.AssetLoadActivity;
import com.gallatix.bank.framework.tree.KeyValuePair;
import com.gallatix.bank.framework.tree.SharedTreeRegistry;
import com.gallatix.bank.framework.tree.Tree;
import com.gallatix.bank.global.BankApp;

import org.json.JSONObject;

/** 菜单数据来源类*/
public class MenuTreeCache {

	public final String menuKeywords = "menu tree intent send node key";

	/**单例设计模式*/
	private static MenuTreeCache instance = null;

	/**单例设计模式*/
	public static MenuTreeCache getInstance() {
		if (instance == null)
			instance = new MenuTreeCache();
		return instance;
	}

	/**数据儲存*/
	private static Tree<KeyValuePair> menuCache = null;

	/**构造函数*/
	private MenuTreeCache() {
		loadMenu();
	}

	/**重新加载菜单数据*/
	public void reload() {
		loadMenu();
	}

	/**解析串成字符串，转成json对象 使用org.json*/
	private void loadMenu() {
		try {
			String jstr = AssetLoadActivity.readAsset("cq_menu_json.txt", BankApp.getInstance());
			JSONObject json = new JSONObject(jstr);
			SharedTreeRegistry.getInstance().load(json, "menulist");
			menuCache = SharedTreeRegistry.getInstance().getTree();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
