/*
 * Builds a draggable grid of function tiles and an advert pager for one page. onCreateView loads
 * the saved tile list, adds a tile for each enabled entry, then inserts the default icons that the
 * saved list lacks, saving the list back through MeGridMenu after each tile is added. The drag
 * listener and the click listener both get this fragment. Each tile carries its FunctionList
 * entity both as its entity and as its tag. Adverts come from the AdverDDF entry of the shared
 * advert map.
 */
package com.gallatix.bank.module.mainpage;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.base.EnestBaseFragment;
import com.gallatix.bank.constant.AdverList;
import com.gallatix.bank.constant.AdverType;
import com.gallatix.bank.constant.IconList;
import com.gallatix.bank.constant.IconNum;
import com.gallatix.bank.constant.IconType;
import com.gallatix.bank.constant.me.MeGridMenu;
import com.gallatix.bank.entity.transcode.ejyhappinit.FunctionList;
import com.gallatix.bank.entity.transcode.ejyhappinit.adverList;
import com.gallatix.bank.view.draggablegirdview.DraggableGridView;
import com.gallatix.bank.view.draggablegirdview.DraggableItemView;
import com.gallatix.bank.view.draggablegirdview.ItemMoveListener;
import com.gallatix.bank.widget.adapter.AdvantViewPaggerAdapter;

import java.util.ArrayList;
import java.util.List;

public class MainDDFFragment extends EnestBaseFragment{
	List<FunctionList> functionList;
	DraggableGridView gridView;
	ItemMoveListener rearrangeListener;
	AdvantViewPaggerAdapter advertAdapter;
	int itemSize;
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}
	
	public MainDDFFragment() {
		super();
		// The drag listener is made once per fragment instance and is attached to each grid that
		// onCreateView inflates.
		rearrangeListener = new DdfDragListener(this);
	}
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		initViews();
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_ddf, container, false);
		gridView = (DraggableGridView) view.findViewById(R.id.page_ddf_gridview);
		gridView.setOnRearrangeListener(rearrangeListener);
		gridView.setOnItemClickListener(new MainPageItemClickListener(context, this));
		gridView.setIsSurrpotDelete(false);
		functionList = MeGridMenu.getDDFMenuList();
		
		// itemSize must be set before any tile is built, since addFunctionView sizes every icon
		// from it.
		itemSize = super.getItemWidth();
		// Saved tiles go in first, so the defaults added next are placed relative to the end of
		// that grid.
		addEnabledFunctions();
		addDefaultIcons();

		loadAdverts(view);
		return view;
	}

	private void loadAdverts(View view) {
		// Image and content URLs are kept in two lists with matching indexes, so the click
		// listener can map a tapped image to its link by position. With no adverts the adapter is
		// never created and advertAdapter stays null.
		List<String> weblinks = new ArrayList<String>();
		List<String>images = new ArrayList<String>();
		List<adverList> advertList = (List<adverList>) AdverList.getMap().get(AdverType.AdverDDF.getId());
		if(advertList != null && advertList.size() > 0){
			for(adverList adv : advertList){
				images.add(adv.getImageUrl());
				weblinks.add(adv.getContentUrl());
			}
		}
		
		FrameLayout advertLayout =  (FrameLayout)view.findViewById(R.id.page_ddf_advantview);
		if(images != null && images.size() > 0){
			advertAdapter = new AdvantViewPaggerAdapter(getActivity(), images, advertLayout);
			advertAdapter.setOnImageClickListener(new WebLinkItemClickListener(this, weblinks));
		}
	}
	
	void addEnabledFunctions(){
		if(functionList!=null&&functionList.size()>0){
			for(FunctionList entity:functionList){
				// Only entries whose isEnabled is 1 get a tile, and those with open mode "1" also
				// need IconNum.isInitFunction to accept their fid.
				if(entity.getIsEnabled()!=1){
					continue;
				}
				
				if(entity.getOpenMode().equals("1") && !IconNum.isInitFunction(entity.getFid())){
					continue;
				}
				
				addFunctionView(entity, false);
			}
		}
	}
	
	private void addDefaultIcons() {
		int iconLen = IconList.getMap().get(IconType.IconDDF.getId()).size();
		int savedLen = functionList.size();
		// Missing defaults are gathered here first because addFunctionView inserts into
		// functionList, which the scan below iterates.
		List<FunctionList> list = new ArrayList<FunctionList>();
		// Defaults are only scanned when there are more of them than saved entries. With 8
		// defaults and 6 saved, each default whose fid is absent is checked. With 6 of each,
		// nothing is added even if the fids differ.
		if(iconLen > savedLen){
			List<FunctionList> defaultList = IconList.getMap().get(IconType.IconDDF.getId());
			for(FunctionList defaultListItem : defaultList){
				boolean missing = true;
				for(FunctionList localListItem :functionList){
					if(defaultListItem.getFid().equals(localListItem.getFid())){
						missing = false;
					}
				}
				if(missing && (!defaultListItem.getOpenMode().equals("1") || IconNum.isInitFunction(defaultListItem.getFid()))){
					list.add(defaultListItem);
				}
			}
		}
		for(FunctionList item : list){
			item.setDefault(true);
			addFunctionView(item, true);
		}		
	}
	
	private void addFunctionView(FunctionList entity, boolean isDefault2){
		// A default that the list already holds, judged by equals, is not added twice.
		if(isDefault2 && functionList.contains(entity)){
			return;
		}
		DraggableItemView iv = new DraggableItemView(context);
		iv.setIconScale(new ViewGroup.LayoutParams(itemSize, itemSize),Float.valueOf(0.5f));
		iv.setEntity(entity);
		iv.setTag(entity);
		if(isDefault2){
			// Defaults go before the last two entries in both the list and the grid, so the two
			// trailing tiles stay at the end. For example, with 5 entries the new one lands at
			// index 3. With fewer than two entries the new one goes at the start.
			functionList.add(Math.max(0, functionList.size()-2),entity);
			gridView.addView(iv, Math.max(0, gridView.getChildCount() - 2));
		}else{
			// Enabled tiles already sit in functionList, so only the grid gains a view.
			gridView.addView(iv);
		}
		// The whole list is saved after every single addition.
		MeGridMenu.saveDDFListToNative(functionList);
	}
	
	@Override
	public void initViews() {
	}

}
