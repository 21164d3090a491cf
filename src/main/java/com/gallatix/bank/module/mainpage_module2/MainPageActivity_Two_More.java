/*
 * Builds the "more" settings page. onCreateView inflates the layout, finds the menu rows, shows or
 * hides the guide row by mobile channel, passes two row groups to megerFragmentMenuLine, and sets
 * this fragment as the click listener of the rows and the logout button. onClick first requires a
 * logged-in user with a login ID; if there is none it opens login and calls
 * Contant.mainPageActivityDestory. Otherwise it dispatches by view id to an activity, a version
 * check or logout. checkApkUpgrade depends on host, which onAttach sets, and sends an upgrade
 * request whose reply goes to ApkUpdateListener.
 */
package com.gallatix.bank.module.mainpage_module2;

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

/**
 * 更多页面
 * 
 *
 */
public class MainPageActivity_Two_More extends EnestBaseFragment implements
		View.OnClickListener {

	private FormLineItemView safetyItem;
	private FormLineItemView deviceManagementItem;
	private FormLineItemView suggestItem;
	private FormLineItemView contactOursItem;
	private FormLineItemView versionItem;
	private FormLineItemView shareDdfItem;
	private FormLineItemView userAgreementItem;
	private FormLineItemView newhandGuideItem;
	private FormLineItemView walletProfitItem;
	/**
	 * Set only when the attaching activity is an AppBaseActivity; while it is null,
	 * checkApkUpgrade does nothing.
	 */
	AppBaseActivity	host;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		if(activity instanceof AppBaseActivity){
			host=(AppBaseActivity) activity;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View view= inflater.inflate(R.layout.fragment_more_two, container, false);
		safetyItem=(FormLineItemView) view.findViewById(R.id.module_page_more_safety);
		deviceManagementItem=(FormLineItemView) view.findViewById(R.id.module_page_more_device_management);
		suggestItem=(FormLineItemView) view.findViewById(R.id.module_page_more_suggest);
		contactOursItem=(FormLineItemView) view.findViewById(R.id.module_page_more_contact_ours);
		versionItem=(FormLineItemView) view.findViewById(R.id.module_page_more_version_information);
		shareDdfItem=(FormLineItemView) view.findViewById(R.id.module_page_more_shareddf);
		userAgreementItem=(FormLineItemView) view.findViewById(R.id.module_page_more_user_agreement);
		newhandGuideItem=(FormLineItemView) view.findViewById(R.id.module_page_more_newhand_guide);
		walletProfitItem=(FormLineItemView) view.findViewById(R.id.module_page_wallet_profit);
		// The first group merged by megerFragmentMenuLine holds contact, suggest and share, plus
		// the guide row when it is shown.
		List<FormLineItemView> items=new ArrayList<FormLineItemView>();
		items.add(contactOursItem);
		items.add(suggestItem);
		items.add(shareDdfItem);
		// For channel OEM0001 the guide row is shown after the share row, and the share row's
		// bottom margin moves to the guide row so the gap stays under the last visible row. For
		// example, a share margin of 20 becomes 0, and the guide row gets 20.
		if(Contant.MOBILE_CHANNEL.equals("OEM0001")) {
			items.add(newhandGuideItem);
			LinearLayout.LayoutParams blp = (LinearLayout.LayoutParams) shareDdfItem.getLayoutParams();
			int srcBottom = blp.bottomMargin;
			blp.bottomMargin =0;
			shareDdfItem.setLayoutParams(blp);
			newhandGuideItem.setVisibility(View.VISIBLE);
			LinearLayout.LayoutParams adp = (LinearLayout.LayoutParams)newhandGuideItem.getLayoutParams();
			adp.bottomMargin=srcBottom;
			newhandGuideItem.setLayoutParams(adp);
		} else {
			LinearLayout.LayoutParams adp = (LinearLayout.LayoutParams)newhandGuideItem.getLayoutParams();
			int srcBottom = adp.bottomMargin;
			adp.bottomMargin=0;
			newhandGuideItem.setLayoutParams(adp);
			newhandGuideItem.setVisibility(View.GONE);
			LinearLayout.LayoutParams blp = (LinearLayout.LayoutParams) shareDdfItem.getLayoutParams();
			blp.bottomMargin =srcBottom;
			shareDdfItem.setLayoutParams(blp);
		}


		// The second group merges the safety and user agreement rows.
		List<FormLineItemView> items2=new ArrayList<FormLineItemView>();
		items2.add(safetyItem);
		items2.add(userAgreementItem);
		((AppBaseActivity)context).megerFragmentMenuLine(items);
		((AppBaseActivity)context).megerFragmentMenuLine(items2);
		shareDdfItem.setOnClickListener(this);
		userAgreementItem.setOnClickListener(this);
		contactOursItem.setOnClickListener(this);
		suggestItem.setOnClickListener(this);
		safetyItem.setOnClickListener(this);
		deviceManagementItem.setOnClickListener(this);
		newhandGuideItem.setOnClickListener(this);
		walletProfitItem.setOnClickListener(this);
		String currentVersionName = "";
		try {
			currentVersionName = context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0).versionName;
			currentVersionName = "(" + currentVersionName + ")";
		} catch (PackageManager.NameNotFoundException e) {
		}
		// The version row shows only the resource string, with an empty message.
		versionItem.setMessageAndRightHtml("",getString(R.string.comment_version_stat));
		versionItem.setOnClickListener(this);
		Button btn=(Button) view.findViewById(R.id.bt_module_page_more_loginout);
		btn.setOnClickListener(this);
		return view;
	}

	@Override
	public void initViews() {
	
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onResume() {
		super.onResume();
		initViews();
	}

	@Override
	public void onClick(View v) {
		// This check comes before the switch, so every row and the logout button need a logged-in
		// user with a login ID.
		if (ServiceLocator.getAccountState().getLoginUser() == null
				|| ServiceLocator.getAccountState().getLoginUser().getLoginID() == null) {
			startActivity(new Intent(context, UserLoginActivity.class));
			Contant.mainPageActivityDestory();
			return;
		}
		
		switch (v.getId()) {
		case R.id.module_page_more_contact_ours: {
			startActivity(new Intent(context, ContactOursActivity.class));
			break;
		}
		case R.id.module_page_more_suggest: {
			startActivity(new Intent(context, SuggestionActivity.class));
			break;
		}
		case R.id.module_page_more_shareddf: {
			startActivity(new Intent(context, ShareDDFActivity.class));
			break;
		}
		case R.id.module_page_more_newhand_guide: {
			startActivity(new Intent(context, FocusActivity.class));
			break;
		}
		case R.id.module_page_more_device_management: {
			startActivity(new Intent(context, DeviceMyDeviceActivity.class));
			break;
		}
		case R.id.module_page_more_safety: {
			startActivity(new Intent(context, SafetyCentreActivity.class));
			break;
		}
		case R.id.module_page_more_user_agreement: {
			startActivity(new Intent(context, UserAgreementActivity.class));
			break;
		}
		// The version row starts an upgrade check in place of an activity.
		case R.id.module_page_more_version_information: {
			checkApkUpgrade();
			break;
		}
		case R.id.module_page_wallet_profit: {
			startActivity(new Intent(context, ProfitApplyPageActivity.class));
			break;
		}
		case R.id.bt_module_page_more_loginout:
		{
			
			// Logout opens the login screen with the extra flag, shows a toast, and only then
			// clears the account state.
			startActivity(new Intent(context, UserLoginActivity.class).putExtra("login page not show lockpage", true));
		CommonUtils.showToast(context.getResources().getString(R.string.alert_loginout_success));
			ServiceLocator.getAccountState().logout();
		
		}
		// This break sits outside the braces but still ends the logout case.
		break;
		default:
			break;
		}

	}


	public void checkApkUpgrade() {
		if (host != null) {
			// A progress indicator is shown before the request is built; ApkUpdateListener gets
			// this fragment and the request entity for the reply.
			host.showProgress(null);
			OutPacketapkUpgradeEntity entity = new OutPacketapkUpgradeEntity();
			entity.setSysType("1");
			// The current version name from PhoneUtil goes into the request.
			entity.setVersion(PhoneUtil.getVersionName());
			Requestsecurity requestsecurity = new Requestsecurity();
			// The entity's function name is used when building the post string.
			final String funName = entity.getFunctionName();
			String requestString = PostRequest.getPostString(funName,
					requestsecurity, entity);
			host.startDoHttp(1, Contant.MODULE_USER, requestString,
					new ApkUpdateListener(this,entity));
		}

	}
}
