/*
 * Drives a settings page of menu rows and a logout button, all handled by one click listener.
 * Before any row acts, onClick checks the account's guide state and sends a user without a login
 * ID to the login screen instead. Most rows start their own activity. The version row sends an
 * upgrade check through the hosting AppBaseActivity, and logout opens the login screen and clears
 * the account state. onCreateView also shows or hides the guide row depending on the mobile
 * channel.
 */
package com.gallatix.bank.module.mainpage;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.base.AppBaseActivity;
import com.gallatix.bank.base.EnestBaseFragment;
import com.gallatix.bank.constant.Contant;
import com.gallatix.bank.entity.transcode.ejyhapkupgrade.OutPacketapkUpgradeEntity;
import com.gallatix.bank.entity.transcode.request.PostRequest;
import com.gallatix.bank.entity.transcode.request.Requestsecurity;
import com.gallatix.bank.global.session.ServiceLocator;
import com.gallatix.bank.module.device.DeviceMyDeviceActivity;
import com.gallatix.bank.module.more.ContactOursActivity;
import com.gallatix.bank.module.more.FocusActivity;
import com.gallatix.bank.module.more.SafetyCentreActivity;
import com.gallatix.bank.module.more.ShareDDFActivity;
import com.gallatix.bank.module.more.SuggestionActivity;
import com.gallatix.bank.module.more.UserAgreementActivity;
import com.gallatix.bank.module.profit.ProfitApplyPageActivity;
import com.gallatix.bank.module.user.UserLoginActivity;
import com.gallatix.bank.utils.common.CommonUtils;
import com.gallatix.bank.utils.common.PhoneUtil;
import com.gallatix.bank.widget.view.FormLineItemView;

import java.util.ArrayList;
import java.util.List;

public class MainMoreFragment extends EnestBaseFragment implements View.OnClickListener{
	private FormLineItemView safetyItem;
	private FormLineItemView deviceItem;
	private FormLineItemView suggestItem;
	private FormLineItemView contactItem;
	private FormLineItemView versionItem;
	private FormLineItemView shareItem;
	private FormLineItemView agreementItem;
	private FormLineItemView guideItem;
	private FormLineItemView profitItem;
	
	/**
	 * Set only when the host is an AppBaseActivity. While it is null, checkVersion does nothing.
	 */
	AppBaseActivity activityCallback;
		
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
	}
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		if (activity instanceof AppBaseActivity) {
			activityCallback = (AppBaseActivity) activity;
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_more, container, false);
		safetyItem=(FormLineItemView) rootView.findViewById(R.id.module_page_more_safety);
		deviceItem=(FormLineItemView) rootView.findViewById(R.id.module_page_more_device_management);
		suggestItem=(FormLineItemView) rootView.findViewById(R.id.module_page_more_suggest);
		contactItem=(FormLineItemView) rootView.findViewById(R.id.module_page_more_contact_ours);
		versionItem=(FormLineItemView) rootView.findViewById(R.id.module_page_more_version_information);
		shareItem=(FormLineItemView) rootView.findViewById(R.id.module_page_more_shareddf);
		agreementItem=(FormLineItemView) rootView.findViewById(R.id.module_page_more_user_agreement);
		guideItem=(FormLineItemView) rootView.findViewById(R.id.module_page_more_newhand_guide);
		profitItem=(FormLineItemView)rootView.findViewById(R.id.module_page_wallet_profit);

			// The first row group ends with the guide row on channel "OEM0001" and with the share
			// row otherwise. Only the last visible row keeps the group's bottom margin.
			List<FormLineItemView> menuList= new ArrayList<FormLineItemView>();
			menuList.add(contactItem);
			menuList.add(suggestItem);
			menuList.add(shareItem);
			// Example: if the share row has a bottom margin of 16, on this channel the guide row
			// takes 16 and the share row gets 0.
			if(Contant.MOBILE_CHANNEL.equals("OEM0001")){
				menuList.add(guideItem);
				LinearLayout.LayoutParams lp1 = (LinearLayout.LayoutParams) shareItem.getLayoutParams();
				int bottomMargin=lp1.bottomMargin;
				lp1.bottomMargin=0;
				shareItem.setLayoutParams(lp1);
				guideItem.setVisibility(View.VISIBLE);
				LinearLayout.LayoutParams lp2 = (LinearLayout.LayoutParams) guideItem.getLayoutParams();
				lp2.bottomMargin=bottomMargin;
				guideItem.setLayoutParams(lp2);
			}else{
				LinearLayout.LayoutParams lp2 = (LinearLayout.LayoutParams) guideItem.getLayoutParams();
				int bottomMargin=lp2.bottomMargin;
				lp2.bottomMargin=0;
				guideItem.setLayoutParams(lp2);
				guideItem.setVisibility(View.GONE);
				LinearLayout.LayoutParams lp1 = (LinearLayout.LayoutParams) shareItem.getLayoutParams();
				lp1.bottomMargin=bottomMargin;
				shareItem.setLayoutParams(lp1);
			}
			// Both groups are passed to the host's megerFragmentMenuLine, and the cast needs
			// context to be an AppBaseActivity.
			List<FormLineItemView> menuList2= new ArrayList<FormLineItemView>();
			menuList2.add(safetyItem);
			menuList2.add(agreementItem);

			((AppBaseActivity)context).megerFragmentMenuLine(menuList);
			((AppBaseActivity)context).megerFragmentMenuLine(menuList2);
		
		// All rows, including the version row, and the logout button share onClick, which tells
		// them apart by view id.
		shareItem.setOnClickListener(this);
		agreementItem.setOnClickListener(this);
		contactItem.setOnClickListener(this);
		suggestItem.setOnClickListener(this);
		safetyItem.setOnClickListener(this);
		deviceItem.setOnClickListener(this);
		guideItem.setOnClickListener(this);
		profitItem.setOnClickListener(this);

		try {
			String version = "(" + context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName+")";
			
		} catch (PackageManager.NameNotFoundException e) {
			
		}
		// The version row gets an empty message and the comment_version_stat string.
		versionItem.setMessageAndRightHtml("",getString(R.string.comment_version_stat));
		versionItem.setOnClickListener(this);
		Button logoutBtn = (Button) rootView.findViewById(R.id.bt_module_page_more_loginout);
		logoutBtn.setOnClickListener(this);
		return rootView;
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	public void onClick(View view) {
		// The login check comes first for every click, the logout button included. With no guide
		// state or no login ID, the login screen opens, Contant.mainPageActivityDestory runs, and
		// the tapped row's own action is skipped.
		if(ServiceLocator.getAccountState().getGuideState()==null || ServiceLocator.getAccountState().getGuideState().getLoginID()==null){
			startActivity(new Intent(context, UserLoginActivity.class));
			Contant.mainPageActivityDestory();
		}else{
			switch (view.getId()) {
			case R.id.module_page_more_shareddf:
				startActivity(new Intent(context,ShareDDFActivity.class));
				break;
			case R.id.module_page_more_newhand_guide:
				startActivity(new Intent(context,FocusActivity.class));
				
				break;
			case R.id.module_page_more_device_management:
				startActivity(new Intent(context,DeviceMyDeviceActivity.class));
				break;
			case R.id.module_page_more_safety:
				
				startActivity(new Intent(context,SafetyCentreActivity.class));
				
				break;
				//版本更新
			case R.id.module_page_more_version_information:
				checkVersion();
				break;
			case R.id.module_page_more_user_agreement:
				startActivity(new Intent(context,UserAgreementActivity.class));
				break;
			case R.id.module_page_more_contact_ours:
				startActivity(new Intent(context,ContactOursActivity.class));

				break;
				//意见反馈
			case R.id.module_page_more_suggest:
				startActivity(new Intent(context,SuggestionActivity.class));

				break;
			case R.id.module_page_wallet_profit:
				Intent intent = new Intent(context, ProfitApplyPageActivity.class);

				startActivity(intent);
				break;
			case R.id.bt_module_page_more_loginout:
				// The login screen is started with the "login page not show lockpage" flag set
				// before the toast and before logout clears the account state.
				startActivity(new Intent(context, UserLoginActivity.class).putExtra("login page not show lockpage", true));
				CommonUtils.showToast(context.getResources().getString(R.string.alert_loginout_success));
				ServiceLocator.getAccountState().logout();
				break;
			default:
				break;
			}
		}
	}
	
	@Override
	public void initViews() {
	}
	/**
	 * Shows progress, then builds an upgrade request with system type "1" and the installed
	 * version name. It wraps the request with a new Requestsecurity into a post body named by the
	 * entity's function name and sends it under Contant.MODULE_USER with request code 1. The same
	 * entity goes to ApkUpgradeResponseListener, together with this fragment, for the reply.
	 */
	public void checkVersion(){
		if(activityCallback!=null){
			activityCallback.showProgress(null);
			OutPacketapkUpgradeEntity outentity = new OutPacketapkUpgradeEntity();
			outentity.setSysType("1");
			outentity.setVersion(PhoneUtil.getVersionName());
			Requestsecurity paramsEntity = new Requestsecurity();
			String requestBody = PostRequest.getPostString(outentity.getFunctionName(), paramsEntity, outentity);
			activityCallback.startDoHttp(1, Contant.MODULE_USER, requestBody,new ApkUpgradeResponseListener(this, outentity));
		}
	}
	@Override
	public void onResume() {
		super.onResume();
		// initViews is empty here, so resuming does nothing beyond the base class.
		initViews();
	}
}
