/*
 * Builds a fragment's draggable icon grid from two stored menu lists: meMenuList, the entries
 * shown in the grid, and addMenuList, the functions the user added. onCreateView inflates the
 * layout and wires the drag and click listeners, then loads both lists from MeGridMenu. It next
 * appends views for the enabled entries and inserts the IconList defaults that the grid lacks.
 * onActivityResult inserts newly added functions, and removeMenuItem takes out an icon by its
 * view. After each change the affected list is saved, and meMenuList and the grid children stay in
 * step because both use the same insert index.
 */
package com.gallatix.bank.module.mainpage_module2;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.base.AppBaseActivity;
import com.gallatix.bank.base.EnestBaseFragment;
import com.gallatix.bank.constant.IconList;
import com.gallatix.bank.constant.IconNum;
import com.gallatix.bank.constant.IconType;
import com.gallatix.bank.constant.me.MeGridMenu;
import com.gallatix.bank.entity.transcode.ejyhappinit.FunctionList;
import com.gallatix.bank.module.even.UserInfoHelper;
import com.gallatix.bank.module.mainpage.MainPageItemClickListener;
import com.gallatix.bank.view.draggablegirdview.DraggableGridView;
import com.gallatix.bank.view.draggablegirdview.DraggableItemView;
import com.gallatix.bank.view.draggablegirdview.ItemMoveListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的广场
 * 
 *
 */
public class MainPageActivity_Two_Me extends EnestBaseFragment {

	/**
	 * Holds one DraggableItemView per entry; each view's tag is its FunctionList, which
	 * removeMenuItem uses to find the entry in the lists.
	 */
	DraggableGridView gridView;

	/**
	 * Never null after onCreateView, so the later add and contains calls can rely on it.
	 */
	List<FunctionList> addMenuList;
	List<FunctionList> meMenuList;
	ItemMoveListener rearrangeListener = new MeDragListener(this);
	/**
	 * Icon side length, set once in onCreateView before any icon is built, because addMenuItem
	 * sizes every view with it.
	 */
	int iconSize;
	View rootView;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@Override
	public void onResume() {
		super.onResume();
		try {
			initViews();
		} catch (Exception e) {
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_me_two, container, false);
		gridView = (DraggableGridView) rootView.findViewById(R.id.page_me_gridview);
		gridView.setOnRearrangeListener(rearrangeListener);
		gridView.setOnItemClickListener(new MainPageItemClickListener(
				context, this));

		// "更多功能"的列表
		addMenuList = MeGridMenu.getAddMenuList();
		// A missing stored list becomes empty, and the save below stores that empty list.
		if (addMenuList == null) {
			addMenuList = new ArrayList<FunctionList>();
		}
		// 存取数据到本地
		MeGridMenu.saveAddListToNative(addMenuList);

		// "我的广场"的列表
		meMenuList = MeGridMenu.getMeMenuList();
		// 获取item的大小
		iconSize = getItemWidth();

		// 添加菜单的item
		addEnabledItems();
		// addEnabledItems only adds views for entries already in meMenuList, while
		// addMissingDefaults inserts absent defaults into both the list and the grid.
		addMissingDefaults();

		// 广告
		FrameLayout meAdvan = (FrameLayout) rootView
				.findViewById(R.id.mainpage_me_advan);

		return rootView;
	}

	@Override
	public void initViews() {
		UserInfoHelper userInfo = new UserInfoHelper((AppBaseActivity) context);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		Activity context = (Activity) this.context;
		switch (requestCode) {
		// Only this request code is handled, and only when the result is OK and carries a
		// FunctionList under the given key.
		case 2635:
			if (resultCode == context.RESULT_OK) {
				if (data != null && data.getExtras() != null) {
					Object obj = data.getExtras().getSerializable(
							"add icon intent key");
					if (obj != null && obj instanceof FunctionList) {
						((FunctionList) obj).setDefault(false);
						// 检验添加的内容是否已存在
						if (!containsFunction(((FunctionList) obj))) {
							addMenuList.add((FunctionList) obj);
							MeGridMenu.saveAddListToNative(addMenuList);
							addMenuItem(((FunctionList) obj), true);
						}
					}
				}
			}
			break;
		
		
		}

		// The base class sees every result, whether handled or not.
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * 检测是否包含功能列表
	 * 
	 * @param add
	 * @return
	 */
	private boolean containsFunction(FunctionList add) {
		for (FunctionList entry : meMenuList) {
			if (entry.getFid().equals(add.getFid()))
				return true;
		}
		return false;
	}

	/**
	 * 添加"我的广场"的图标
	 */
	private void addEnabledItems() {
		if (meMenuList != null && meMenuList.size() > 0) {
			for (FunctionList entry : meMenuList) {
				// Only entries with isEnabled equal to 1 get an icon.
				if (entry.getIsEnabled() == 1) {
					// 开通方式不为："1"
					// 或者开通方式为："1",但是功能的id和初始化的功能id相同
					if (!entry.getOpenMode().equals("1")
							|| IconNum.isInitFunction(entry.getFid())) {
						addMenuItem(entry, false);
					}
				}
			}
		}
	}

	/**
	 * 在我的广场添加更多图标
	 */
	private void addMissingDefaults() {
		// 默认图标的数量
		int size = IconList.getMap().get(IconType.IconME.getId()).size();
		// 更多功能的数量
		int size2 = addMenuList.size();
		// 我的广场的数量
		int meSize = meMenuList.size();
		List<FunctionList> missingDefaults = new ArrayList<FunctionList>();
		// The scan is skipped when the grid holds at least as many non-added entries as there are
		// defaults. For example, with 8 defaults, 11 entries and 3 added, 8 > 8 is false and
		// nothing is scanned; with 10 entries, 8 > 7 and the scan runs.
		if (size > meSize - size2) {
			// 将不在"我的广场"的默认图标加到"我的广场"
			for (FunctionList entry : IconList.getMap().get(
					IconType.IconME.getId())) {
				boolean isMissingFromIntent = true;
				for (FunctionList entry2 : meMenuList) {
					if (entry.getFid().equals(entry2.getFid())) {
						isMissingFromIntent = false;
						break;
					}
				}
				// This applies the same open-mode filter as addEnabledItems.
				if (isMissingFromIntent && (!entry.getOpenMode().equals("1")||IconNum.isInitFunction(entry.getFid()))) {
					missingDefaults.add(entry);
				}
			}
		}

		for (FunctionList entry : missingDefaults) {

			entry.setDefault(true);

			// Each default goes in before the last two icons and the list is saved.
			addMenuItem(entry, true);

		}
	}

	/**
	 * 显示添加的图标界面
	 * 
	 * @param functionItem
	 * @param refreshServer
	 */
	private void addMenuItem(FunctionList functionItem, boolean refreshServer) {
		DraggableItemView iconView = null;
		iconView = new DraggableItemView(context);

		// 设置图标尺寸
		iconView.setIconScale(
				new ViewGroup.LayoutParams(iconSize, iconSize),
				0.5F);
		// 设置Item实体
		iconView.setEntity(functionItem);
		// 设置标记
		iconView.setTag(functionItem);
		// 设置删除功能的事件
		iconView.setOnPointClickListener(new RemoveItemClickListener(this,
				functionItem, iconView));

		// List and grid use the same insert position so tags keep their order; with 5 entries the
		// item goes to index 3. With fewer than two entries it goes first.
		if (refreshServer) {
			// 加入"我的广场"的列表
			meMenuList.add(Math.max(0, meMenuList.size() - 2), functionItem);
			// 插在最后两个菜单之前
			gridView.addView(iconView, Math.max(0, gridView.getChildCount() - 2));
		} else {
			// The entry is already in meMenuList, so only the view is appended.
			gridView.addView(iconView);
		}
		// 保存我的广场的fragment菜单
		MeGridMenu.saveMeListToNative(meMenuList);
		gridView.invalidate();
	}

	void removeMenuItem(DraggableItemView view) {
		// The lookup matches the tag object, which is the same FunctionList instance that was
		// added.
		if (meMenuList.contains(view.getTag())) {
			meMenuList.remove(view.getTag());
			gridView.removeView(view);
			// 保存我的广场的fragment菜单
			MeGridMenu.saveMeListToNative(meMenuList);
		}

		// An added function sits in both lists, while a default sits only in meMenuList, so both
		// lists are checked.
		if (addMenuList.contains(view.getTag())) {
			addMenuList.remove(view.getTag());
			MeGridMenu.saveAddListToNative(addMenuList);
		}
	}
}
