/*
 * Stores each user's ordered icon menus as semicolon-joined fid strings in preferences, and
 * rebuilds them into FunctionList objects. Keys are the "LOGIN_ID" preference value plus a suffix
 * (me_menu, ddf_menu, head_menu or add_menu). On read, each stored fid is looked up in IconList's
 * catalog for the menu's IconType, and only enabled matches are kept. For the ME type, a fid not
 * found in the catalog is also searched for in the user's add list. The public ME and DDF getters
 * fall back to the IconList catalog when no login id or stored string exists. The default lists
 * from the server are only held here through static getters and setters.
 */
package com.gallatix.bank.constant.me;

import com.gallatix.bank.constant.IconList;
import com.gallatix.bank.constant.IconType;
import com.gallatix.bank.entity.transcode.ejyhappinit.FunctionList;
import com.gallatix.bank.global.session.ServiceLocator;
import com.gallatix.bank.utils.common.CommonUtils;
import com.gallatix.bank.utils.common.PreferenceManager;
import com.gallatix.bank.utils.common.ValueUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的二级菜单管理
 * 
 * 
 */
public class MeGridMenu {
	/** 对应SharedPreferences中的key名称 **/
	static final String ME_GRID_MENU_ADD_ICON = "add_menu";
	/** 我的界面本地图标列表信息保存 **/
	static final String ME_GRID_MENU_SP_KEY = "me_menu";
	/** DDF界面本地图标列表信息保存 **/
	static final String DDF_GRID_MENU_SP_KEY = "ddf_menu";
	/** 功能首页菜单 **/
	static final String HEAD_GRID_MENU_SP_KEY = "head_menu";

	/** 系统后台返回菜单信息 **/
	static List<FunctionList> defalutMeMenuList = new ArrayList<FunctionList>();


	/** 系统后台返回菜单信息 **/
	static List<FunctionList> defalutDDFMenuList = new ArrayList<FunctionList>();


	/** 不可删除的图标 **/
	static final FunctionList[] cantDeleteIconIdList = new FunctionList[] {};

	/** 更多里面的DDF图标 **/
	static final FunctionList[] ddfIconIdList = new FunctionList[] {};

	public static List<FunctionList> getDefalutMeMenuList() {
		return defalutMeMenuList;
	}

	public static void setDefalutMeMenuList(
			List<FunctionList> defalutMeMenuList) {
		MeGridMenu.defalutMeMenuList = defalutMeMenuList;
	}

	public static List<FunctionList> getDefalutDDFMenuList() {
		return defalutDDFMenuList;
	}

	public static void setDefalutDDFMenuList(
			List<FunctionList> defalutDDFMenuList) {
		MeGridMenu.defalutDDFMenuList = defalutDDFMenuList;
	}

	/**
	 * A stored string whose fids all fail to resolve gives an empty list, not null, so the catalog
	 * default is not used in that case. A thrown exception shows a toast and then falls back to
	 * the catalog.
	 */
	public static List<FunctionList> getMeMenuList() {
		// 读取本地的信息
		try {
			List<FunctionList> list = getMeNativeMenuByID();
			if (list != null) {
				return list;
			}
		} catch (Exception e) {
			CommonUtils.showToast("获取用户默认列表失败");
		}
		// 默认的
		return IconList.getMap().get(IconType.IconME.getId());
	}

	/**
	 * Same flow as getMeMenuList, but failures are swallowed without a toast before falling back
	 * to the DDF catalog.
	 */
	public static List<FunctionList> getDDFMenuList() {
		// 读取本地的信息
		try {
			List<FunctionList> list = getDdfNativeMenuByID();
			if (list != null) {
				return list;
			}
		} catch (Exception e) {
		}
		// 默认的
		return IconList.getMap().get(IconType.IconDDF.getId());
	}

	/**
	 * Unlike the two getters above, this one has no catalog fallback: with no login id or nothing
	 * stored it returns null.
	 */
	public static List<FunctionList> getAddMenuList() {
		List<FunctionList> list = null;
		try {
			list = getAddNativeMenuByID();
			if (list != null) {
				return list;
			}
		} catch (Exception e) {

		}
		return list;
	}

	/**
	 * Builds the key from the session's login id held by ServiceLocator, rather than from the
	 * "LOGIN_ID" preference used by the *ByID variants.
	 */
	private static List<FunctionList> getMeNativeMenu() {
		if (ServiceLocator.getAccountState().getGuideState().getLoginID() != null)
			return getList(
					ServiceLocator.getAccountState().getGuideState()
							.getLoginID() + ME_GRID_MENU_SP_KEY,
					IconType.IconME);
		return null;
	}

	private static List<FunctionList> getDDFNativeMenu() {
		if (ServiceLocator.getAccountState().getGuideState().getLoginID() != null)
			return getList(
					ServiceLocator.getAccountState().getGuideState()
							.getLoginID() + DDF_GRID_MENU_SP_KEY,
					IconType.IconDDF);
		return null;
	}

	/**
	 * Entries saved under the add key are resolved against the DDF catalog, not the ME one.
	 */
	private static List<FunctionList> getAddNativeMenu() {
		if (ServiceLocator.getAccountState().getGuideState().getLoginID() != null)
			return getList(
					ServiceLocator.getAccountState().getGuideState()
							.getLoginID() + ME_GRID_MENU_ADD_ICON,
					IconType.IconDDF);
		return null;
	}

	/**
	 * An empty login id returns null, which makes getMeMenuList fall back to the catalog default.
	 */
	private static List<FunctionList> getMeNativeMenuByID() {

		String id = PreferenceManager.getValueByKey("LOGIN_ID");

		if (ValueUtil.isStrEmpty(id)) {
			return null;
		}
		return getList(id + ME_GRID_MENU_SP_KEY, IconType.IconME);
	}

	private static List<FunctionList> getDdfNativeMenuByID() {

		String id = PreferenceManager.getValueByKey("LOGIN_ID");

		if (ValueUtil.isStrEmpty(id)) {
			return null;
		}
		return getList(id + DDF_GRID_MENU_SP_KEY, IconType.IconDDF);
	}

	private static List<FunctionList> getAddNativeMenuByID() {

		String id = PreferenceManager.getValueByKey("LOGIN_ID");

		if (ValueUtil.isStrEmpty(id)) {
			return null;
		}
		return getList(id + ME_GRID_MENU_ADD_ICON, IconType.IconDDF);

	}

	/**
	 * Linear search by fid. For the ME type it then consults getAddMenuList, which resolves
	 * against the DDF type and so cannot come back into this branch, which prevents recursion.
	 */
	private static FunctionList getEntity(String fid, IconType type) {
		for (FunctionList gridMenu : IconList.getMap().get(type.getId())) {
			if (gridMenu.getFid().equals(fid)) {
				return gridMenu;
			}
		}
		// 判断是否是系统自动添加进来的
		if (type.getId().equals(IconType.IconME.getId())) {
			List<FunctionList> addList = getAddMenuList();
			for (FunctionList added : addList != null ? addList : new ArrayList<FunctionList>()) {
				if (added.getFid().equals(fid)) {
					// The found add-list entry is marked non-default before it is returned, so it
					// reads as user-added wherever that object is used.
					added.setDefault(false);
					return added;
				}
			}
		}
		return null;
	}

	/**
	 * Example: a stored "a;b;c" where b is not in the catalog and c has isEnabled 0 yields [a]. A
	 * missing or empty string yields null, which is distinct from an empty list.
	 */
	private static List<FunctionList> getList(String key, IconType type) {
		String str = (String) PreferenceManager.get(key, "");
		if (str == null || str.equals("")) {
			return null;
		}
		List<FunctionList> list = new ArrayList<FunctionList>();

		String[] gridMenuStrs = str.split(";");
		for (int i = 0; i < gridMenuStrs.length; i++) {

			FunctionList second = getEntity(gridMenuStrs[i], type);
			// An isEnabled value other than 1 drops the entry, but the stored string keeps its fid
			// until the list is saved again.
			if (second != null && second.getIsEnabled() == 1) {
				list.add(second);
			}
		}
		return list;
	}

	/**
	 * Tests fid equality against the ME catalog only, not object identity.
	 */
	private static boolean isInclude(FunctionList fl) {
		for (FunctionList ge : IconList.getMap().get(IconType.IconME.getId())) {
			if (ge.getFid().equals(fl.getFid()))
				return true;
		}
		return false;
	}

	/**
	 * A null or empty list is written as "", which getList later reads back as null, so the ME and
	 * DDF getters return to their catalog defaults.
	 */
	private static void saveList(String key, List<FunctionList> gridMenuList) {
		if (gridMenuList == null || gridMenuList.size() <= 0) {
			PreferenceManager.save(key, "");
			return;
		}
		String str = "";
		// Example: fids x and y build "x;y;", which the trim below turns into "x;y".
		for (int i = 0; i < gridMenuList.size(); i++) {
			str += gridMenuList.get(i).getFid() + ";";
		}
		if (str.endsWith(";")) {
			str = str.substring(0, str.length() - 1);
		}
		PreferenceManager.save(key, str);

	}

	/**
	 * Without a login id nothing is written, and the caller gets no signal.
	 */
	public static void saveMeListToNative(List<FunctionList> gridMenuList) {
		String id = PreferenceManager.getValueByKey("LOGIN_ID");
		if (ValueUtil.isStrEmpty(id)) {
			return;
		}
		saveList(id + ME_GRID_MENU_SP_KEY, gridMenuList);
	}

	public static void saveDDFListToNative(List<FunctionList> gridMenuList) {
		String id = PreferenceManager.getValueByKey("LOGIN_ID");
		if (ValueUtil.isStrEmpty(id)) {
			return;
		}
		saveList(id + DDF_GRID_MENU_SP_KEY, gridMenuList);
	}

	/**
	 * Uses the head_menu suffix, so this list is kept apart from the me, ddf and add lists of the
	 * same user.
	 */
	public static void saveHeadListToNative(List<FunctionList> gridMenuList) {
		String id = PreferenceManager.getValueByKey("LOGIN_ID");
		if (ValueUtil.isStrEmpty(id)) {
			return;
		}
		saveList(id + HEAD_GRID_MENU_SP_KEY, gridMenuList);
	}

	public static void saveAddListToNative(List<FunctionList> gridMenuList) {
		String id = PreferenceManager.getValueByKey("LOGIN_ID");
		if (ValueUtil.isStrEmpty(id)) {
			return;
		}
		saveList(id + ME_GRID_MENU_ADD_ICON, gridMenuList);
	}

	/**
	 * 获取未使用的icon列表
	 */
	public static List<FunctionList> getUnusedIconListInMy() {
		// Keeps, in array order, each ddfIconIdList entry that contains() does not find in the
		// current ME list, using FunctionList's equals.
		List<FunctionList> iconList = new ArrayList<FunctionList>();
		List<FunctionList> myList = getMeMenuList();
		for (FunctionList myIcon : ddfIconIdList) {
			if (myList.contains(myIcon)) {
				continue;
			}
			iconList.add(myIcon);
		}
		return iconList;
	}

}
