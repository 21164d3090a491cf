/*
 * Builds an editable grid of function tiles that the user can extend from a picker and prune
 * through a delete point on each tile. onCreateView loads the user-added list and the shown list
 * from MeGridMenu, adds a tile for each enabled shown entry, and then inserts default icons that
 * are still missing. A picked icon comes back through onActivityResult and, unless its fid is
 * already shown, is recorded in both lists. removeFunctionView takes a tile out of both lists.
 * Each list change here is written back through MeGridMenu at once.
 */
package com.gallatix.bank.module.mainpage;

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
import com.gallatix.bank.view.draggablegirdview.DraggableGridView;
import com.gallatix.bank.view.draggablegirdview.DraggableItemView;
import com.gallatix.bank.view.draggablegirdview.ItemMoveListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MainMeFragment extends EnestBaseFragment {

	/**
	 * meFunctionList holds the tiles on the grid in order. addFunctionList holds the entries added
	 * through the picker, so that removals can drop them from it too.
	 */
	List<FunctionList> meFunctionList,addFunctionList;

	View rootView;
	DraggableGridView gridView;
	ItemMoveListener rearrangeListener;
	int itemSize;
	
	public MainMeFragment() {
		super();
		rearrangeListener = new MeDragListener(this);
	}
	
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
		// An exception from initViews is caught and dropped here, so it does not end onResume.
		try {
			initViews();
		} catch (Exception e) {
			
		}
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_me, container, false);
		
		gridView = (DraggableGridView) rootView.findViewById(R.id.page_me_gridview);
		gridView.setOnRearrangeListener(rearrangeListener);
		gridView.setOnItemClickListener(new MainPageItemClickListener(context, this));
		addFunctionList = MeGridMenu.getAddMenuList();
		// A missing stored add list becomes an empty one and is saved at once, so the later
		// contains, add and save calls always have a list.
		if(addFunctionList==null){
			addFunctionList = new ArrayList<FunctionList>();
		}
		MeGridMenu.saveAddListToNative(addFunctionList);
		meFunctionList = MeGridMenu.getMeMenuList();
		itemSize = super.getItemWidth();
		addEnabledFunctions();
		addDefaultIcons();
		
		FrameLayout advantgeLayout = (FrameLayout) rootView.findViewById(R.id.mainpage_me_advan);
		
		return rootView;
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		Activity a = (Activity) context;
		if (resultCode == a.RESULT_OK) {
			switch (requestCode) {
			// a new icon was picked for the grid
			case 2635:
				// Only a FunctionList under the "add icon intent key" extra is used. Anything else
				// leaves the grid unchanged.
				if(data == null || data.getExtras() == null){
					
				}else{
					Serializable extraFunction = data.getExtras().getSerializable("add icon intent key");
					if(extraFunction!=null&&extraFunction instanceof FunctionList){	
						((FunctionList)extraFunction).setDefault(false);
						// Duplicates are judged by fid against the shown list. A new entry is
						// marked as not default, yet it is inserted like a default, before the
						// last tile.
						if(!hasFunction((FunctionList)extraFunction)){
							addFunctionList.add((FunctionList)extraFunction);
							MeGridMenu.saveAddListToNative(addFunctionList);
							addFunctionView((FunctionList)extraFunction,true);							
						}
					}
				}
				break;
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	/**
	 * Linear scan comparing fids, so two distinct objects with the same fid count as a match.
	 */
	private boolean hasFunction(FunctionList entity) {
		for(FunctionList f : meFunctionList){
			if(f.getFid().equals(entity.getFid()))
				return true;
		}
		return false;
	}

	private void addEnabledFunctions(){
		if(meFunctionList!=null&&meFunctionList.size()>0){
			for(FunctionList entity:meFunctionList){
				if(entity.getIsEnabled()!=1){
					continue;
				}
				
				if(entity.getOpenMode() != null && entity.getOpenMode().equals("1") && !IconNum.isInitFunction(entity.getFid())){
					continue;
				}
				
				addFunctionView(entity, false);
			}
		}
	}
	
	private void addDefaultIcons() {
		if(IconList.getMap() != null){
			int iconLen = IconList.getMap().get(IconType.IconME.getId()).size();
			int addLen = addFunctionList.size();
			int shownLen = meFunctionList.size();
			List<FunctionList> list = new ArrayList<FunctionList>();
			// Picker-added tiles are left out of the count. With 10 defaults, 9 shown and 2 added,
			// 10 > 7, so the defaults are scanned. A null open mode counts as eligible.
			if(iconLen > shownLen-addLen){
				List<FunctionList> defaultList = IconList.getMap().get(IconType.IconME.getId());
				for(FunctionList defaultListItem : defaultList){
					boolean missing = true;
					for(FunctionList localListItem :meFunctionList){
						if(defaultListItem.getFid().equals(localListItem.getFid())){
							missing = false;
						}
					}
					if(missing && (defaultListItem.getOpenMode() == null ||!defaultListItem.getOpenMode().equals("1") || IconNum.isInitFunction(defaultListItem.getFid()))){
						list.add(defaultListItem);
					}
				}
			}
			for(FunctionList item : list){
				item.setDefault(true);
				addFunctionView(item, true);
			}		
		}
	}
	
	private void addFunctionView(FunctionList entity, boolean isDefault2){
		DraggableItemView iv = new DraggableItemView(context);
		iv.setIconScale(new ViewGroup.LayoutParams(itemSize, itemSize),Float.valueOf(0.5f));
		iv.setEntity(entity);
		iv.setTag(entity);
		// Every tile gets a delete point listener bound to its own entity and view.
		iv.setOnPointClickListener(new MeItemDeleteClickListener(this, entity, iv));

		if(isDefault2){
			// New tiles go before the last entry so the final tile stays last. An empty list
			// takes the tile at the start.
			meFunctionList.add(Math.max(0, meFunctionList.size()-1),entity);
			gridView.addView(iv, gridView.getChildCount() - 1);
		}else{
			gridView.addView(iv);
		}
		MeGridMenu.saveMeListToNative(meFunctionList);
		gridView.invalidate();
	}
	
	void removeFunctionView(DraggableItemView iv){
		// The tag holds the entity, so it is the key for both lists. Each list is changed and
		// saved only if it holds that entity, and remove drops the first equal element.
		if(meFunctionList.contains(iv.getTag())){
			meFunctionList.remove(iv.getTag());
			gridView.removeView(iv);
			MeGridMenu.saveMeListToNative(meFunctionList);
		}
		if(addFunctionList.contains(iv.getTag())){
			addFunctionList.remove(iv.getTag());
			MeGridMenu.saveAddListToNative(addFunctionList);
		}
	}
	
	@Override
	public void initViews() {
		// Runs on every resume, building a fresh UserInfoHelper for the hosting activity.
		new UserInfoHelper((AppBaseActivity) context);
	}

}
