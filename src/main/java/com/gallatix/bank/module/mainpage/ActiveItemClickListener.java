/*
 * Routes a tap on an item to a screen chosen by the item's type and location, after dismissing the
 * dialog that showed it. Items whose type is not "2", or that have no location, open a generic web
 * view at the location. For type "2" items, a switch maps the numeric code to an activity. Some
 * codes are gated on certification status and some add fixed extras. Two helper methods build
 * encrypted request strings for the audit-result and super-auth queries and send them through the
 * host activity's startDoHttp, each with a response listener that is given this instance.
 */
package com.gallatix.bank.module.mainpage;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.base.AppBaseActivity;
import com.gallatix.bank.constant.Contant;
import com.gallatix.bank.constant.IconNum;
import com.gallatix.bank.entity.transcode.ejyhgetactiveinfo.ActiveList;
import com.gallatix.bank.entity.transcode.ejyhgetauditresult.OutPacketgetAuditResultEntity;
import com.gallatix.bank.entity.transcode.ejyhsuperauthresult.OutPacketsuperAuthResultEntity;
import com.gallatix.bank.entity.transcode.request.PostRequest;
import com.gallatix.bank.entity.transcode.request.Requestsecurity;
import com.gallatix.bank.global.session.ServiceLocator;
import com.gallatix.bank.module.creditapply.CreditApply_newActivity;
import com.gallatix.bank.module.creditcardrepayment.CreditCardRepayListActivity;
import com.gallatix.bank.module.focuspos.FocusPos01;
import com.gallatix.bank.module.incrementservice.AliPayRechargeActivity;
import com.gallatix.bank.module.incrementservice.CommonWebViewActivity;
import com.gallatix.bank.module.incrementservice.DeviceCollectionActivity;
import com.gallatix.bank.module.incrementservice.DianPingWebViewActivity;
import com.gallatix.bank.module.incrementservice.GRZXCommonWebViewActivity;
import com.gallatix.bank.module.incrementservice.GameCenterWebViewActivity;
import com.gallatix.bank.module.incrementservice.JDorSuNingRechargeActivity;
import com.gallatix.bank.module.incrementservice.NewHandWebViewActivity;
import com.gallatix.bank.module.incrementservice.QQRechargeActivity;
import com.gallatix.bank.module.incrementservice.QYZXCommonWebViewActivity;
import com.gallatix.bank.module.incrementservice.SQXYKCommonWebViewActivity;
import com.gallatix.bank.module.incrementservice.StockWebviewActivity;
import com.gallatix.bank.module.incrementservice.TianMaoRechargeActivity;
import com.gallatix.bank.module.incrementservice.ZhongShiHuaRechargeActivity;
import com.gallatix.bank.module.incrementservice.balance.BalanceQueryActivity;
import com.gallatix.bank.module.incrementservice.transferremit.TransferRemitActivity;
import com.gallatix.bank.module.loan.LoanMainActivity;
import com.gallatix.bank.module.mainpage_module4.QuickStartActivity_Four;
import com.gallatix.bank.module.more.SafetyCentreActivity;
import com.gallatix.bank.module.phonerecharge.PhoneRechargeActivity;
import com.gallatix.bank.module.profit.ProfitApplyPageActivity;
import com.gallatix.bank.module.quickcollection.QuickCollectionActivity;
import com.gallatix.bank.module.quickcollection.QuickCollectionActivity_modulefour;
import com.gallatix.bank.module.quickcollection.QuickCollectionActivity_modulefour_1051;
import com.gallatix.bank.module.quickcollection.QuickCollectionActivity_modulefour_1052;
import com.gallatix.bank.module.quickcollection.QuickCollectionActivity_modulefour_1053;
import com.gallatix.bank.module.quickcollection.QuickCollectionActivity_modulefour_1054;
import com.gallatix.bank.module.quickcollection.QuickCollectionActivity_modulefour_1055;
import com.gallatix.bank.module.quickcollection.QuickCollectionActivity_modulefour_1056;
import com.gallatix.bank.module.quickcollection.QuickCollectionActivity_modulefour_1057;
import com.gallatix.bank.module.quickcollection.QuickCollectionActivity_modulefour_1058;
import com.gallatix.bank.module.quickcollection.QuickCollectionActivity_modulefour_1059;
import com.gallatix.bank.module.quickcollection.QuickCollectionRecodeActivity_modulefour;
import com.gallatix.bank.module.quickstart.QuickStartActivity;
import com.gallatix.bank.module.redpacket.RedPacket_newActivity;
import com.gallatix.bank.module.store.MyStoreHomeActivity;
import com.gallatix.bank.module.store.StoreBankCardNoWuKaActivity;
import com.gallatix.bank.module.store.StoreGetMoneyActivity;
import com.gallatix.bank.module.store.StoreZeroCommissionActivity;
import com.gallatix.bank.module.user.UserLoginActivity;
import com.gallatix.bank.module.user.UserMessageCenter_NewActivity;
import com.gallatix.bank.module.wallet.WalletGetMoneyHisteryNewActivity;
import com.gallatix.bank.module.wallet.WalletPaymentActivity;
import com.gallatix.bank.module.wallet.WalletPaymentActivityOEM002501;
import com.gallatix.bank.module.wallet.WalletPaymentActivityOEM002502;
import com.gallatix.bank.module.wallettransfer.WalletTransferActivity;
import com.gallatix.bank.module.webview.WebViewActivity;
import com.gallatix.bank.utils.common.LogFactory;

public class ActiveItemClickListener implements View.OnClickListener{

	/**
	 * Item whose getActiveType and getActiveLocation decide the destination; it is read on every
	 * click without a null check, so it must be non-null.
	 */
	private ActiveList activeList;
	/**
	 * Optional dialog hosting the item; each click dismisses it first when it is non-null.
	 */
	private Dialog dialog;
	/**
	 * Used to start every activity. The certification-blocked branches, the default branch and
	 * code 1044 cast it to AppBaseActivity, so it must be one on those paths.
	 */
	Context context;
	/**
	 * Certification status captured once when the listener is created, before the constructor body
	 * runs. Codes 1038 and 1050 to 1059 compare against this snapshot, while 1002, 1003 and 1030
	 * re-read the status at click time. Creating the listener throws if the account state has no
	 * user.
	 */
	String certStatus = ServiceLocator.getAccountState().getUser().getCertStatus();
	
	/**
	 * Only stores the references; the certification snapshot in the field initializer has already
	 * been taken when this body runs.
	 */
	public ActiveItemClickListener(Context context, Dialog dialog,ActiveList activeList) {
		this.context = context;
		this.dialog = dialog;
		this.activeList=activeList;
	}
	
	/**
	 * Dismisses the dialog, then either opens the location as a web page or dispatches on its
	 * numeric code. Example: type "2" with location "1006" starts LoanMainActivity, while type "1"
	 * with location "1006" opens CommonWebViewActivity with url "1006".
	 */
	@Override
	public void onClick(View v) {
		if(dialog != null){
			dialog.dismiss();
		}
		
		// The null check sits on the web-view side, so only type "2" items that have a location
		// reach parseInt; a null location is passed through as the url extra.
		if(!"2".equals(activeList.getActiveType())||activeList.getActiveLocation()==null){
			context.startActivity(new Intent(context, CommonWebViewActivity.class)
			.putExtra("url", activeList.getActiveLocation())
			.putExtra("title", activeList.getActiveTitle()));
		}else{
			
			// A type "2" location that is not a decimal integer, such as blank text, throws
			// NumberFormatException. The catch below absorbs it, so the click does nothing once
			// the dialog has closed.
			try{
				switch(Integer.parseInt(activeList.getActiveLocation())){
				//本地模块
				case 1008:
					// App module 4 gets its own quick-start screen; every other module value gets
					// the standard one.
					if (Contant.getAppModule() == 4) {
						context.startActivity(new Intent(context, QuickStartActivity_Four.class));
					}else{
						context.startActivity(new Intent(context, QuickStartActivity.class));
					}
					break;
				case 1006:
					context.startActivity(new Intent(context, LoanMainActivity.class));
					break; 
				case 1001:
	               	context.startActivity(new Intent(context, WalletPaymentActivity.class));
					break;
				case 1003:
					// Status is read fresh here. Only "1" opens the screen; any other value,
					// including null (the constant is the receiver of equals), shows the
					// certify-first tip.
					if ("1".equals(ServiceLocator.getAccountState().getUser().getCertStatus())) {
	                    context.startActivity(new Intent(context, MyStoreHomeActivity.class));
	                } else {
	                    ((AppBaseActivity)context).showDialogTip(context.getResources().getString(R.string.quick_start_do_certification_first));
	                }
					break;
				case 1002:
					// Same fresh certification check and tip as the code above.
					if ("1".equals(ServiceLocator.getAccountState().getUser().getCertStatus())) {
	                    context.startActivity(new Intent(context, StoreGetMoneyActivity.class));
	                } else {
	                	 ((AppBaseActivity)context).showDialogTip(context.getResources().getString(R.string.quick_start_do_certification_first));
	                }
					break;
				case 1007:
					context.startActivity(new Intent(context, RedPacket_newActivity.class));
					break;
				case 1060:
					context.startActivity(new Intent(context, CreditApply_newActivity.class));
					break;
				case 1005:
					// Codes 1005, 1009, 1025, 1028 and 1029 pass their address under the key
					// "WebViewActivity", the class's simple name. Codes 1031 to 1033 and the
					// non-code branch use the "url" and "title" keys instead.
					context.startActivity(new Intent(context, WebViewActivity.class).putExtra(WebViewActivity.class.getSimpleName(),
	                        "file:///android_asset/application/OEM0001/financing/index.html"));
					break;
				case 1028:
	                // This page opens in its own web-view activity, with the fixed address under
	                // the same simple-name key as above.
	                Intent webViewIntent = new Intent(context, GameCenterWebViewActivity.class);
	                String strUrl = "http://open16.play68.com/?site_code=pocketpay";
	                webViewIntent.putExtra(WebViewActivity.class.getSimpleName(), strUrl);
	                context.startActivity(webViewIntent);
					break;
				case 1029:
	                context.startActivity(new Intent(context, DianPingWebViewActivity.class)
	                        .putExtra(WebViewActivity.class.getSimpleName(), "http://lite.m.dianping.com/BxTrZ0cSxo"));
					break;
				case 1031:
					// Codes 1031 to 1033 each use their own web-view class, with a fixed address
					// and a title taken from string resources.
					context.startActivity(new Intent(context, SQXYKCommonWebViewActivity.class)
	                        .putExtra("url", "http://caifu.baidu.com/m#/credit/index")
	                        .putExtra("title", context.getString(R.string.module_page_me_grid_MySQXYK)));
					break;
				case 1032:
					context.startActivity(new Intent(context, QYZXCommonWebViewActivity.class)
					.putExtra("url", "http://gsxt.saic.gov.cn/")
					.putExtra("title", context.getString(R.string.module_page_me_grid_MyQYZX)));
					break;
				case 1033:
					context.startActivity(new Intent(context, GRZXCommonWebViewActivity.class)
					.putExtra("url", "https://keepcalm.cn/login.action")
					.putExtra("title", context.getString(R.string.module_page_me_grid_MyGRZX)));
					break;
				case 1025:
					context.startActivity(new Intent(context, StockWebviewActivity.class).putExtra(
                    WebViewActivity.class.getSimpleName(), "file:///android_asset/stock/index.html"));
					break;
				case 1009:
	               	context.startActivity(new Intent(context, NewHandWebViewActivity.class).putExtra(
    				WebViewActivity.class.getSimpleName(), "file:///android_asset/ads_for_new_hand/Novice00.html"));
					break;
				case 1012:
					context.startActivity(new Intent(context, TransferRemitActivity.class));
					break;
				case 1014:
					context.startActivity(new Intent(context, CreditCardRepayListActivity.class));
					break;
				case 1015:
	                // Codes 1015 to 1018 share one activity and differ only in "KEY". That value
	                // is the matching IconNum id turned into a String by concatenation, so the
	                // receiver must read it as a String extra.
	                context.startActivity(new Intent(context, PhoneRechargeActivity.class).putExtra("KEY",
	                        "" + IconNum.IconNum1015.getId()));
					break;
				case 1016:
	                context.startActivity(new Intent(context, PhoneRechargeActivity.class).putExtra("KEY",
	                        "" + IconNum.IconNum1016.getId()));
					break;
				case 1017:
	                context.startActivity(new Intent(context, PhoneRechargeActivity.class).putExtra("KEY",
	                        "" + IconNum.IconNum1017.getId()));
					break;
				case 1018:
	                context.startActivity(new Intent(context, PhoneRechargeActivity.class).putExtra("KEY",
	                        "" + IconNum.IconNum1018.getId()));
					break;
				case 1019:
	                context.startActivity(new Intent(context, QQRechargeActivity.class));
					break;
				case 1020:
	                // Codes 1020, 1021, 1023 and 1024 likewise share one activity and are told
	                // apart only by the String "KEY" extra.
	                context.startActivity(new Intent(context, JDorSuNingRechargeActivity.class).putExtra("KEY",
	                        "" + IconNum.IconNum1020.getId()));
					break;
				case 1021:
	                context.startActivity(new Intent(context, JDorSuNingRechargeActivity.class).putExtra("KEY",
	                        "" + IconNum.IconNum1021.getId()));
					break;
				case 1023:
	                context.startActivity(new Intent(context, JDorSuNingRechargeActivity.class).putExtra("KEY",
	                        "" + IconNum.IconNum1023.getId()));
					break;
				case 1024:
	                context.startActivity(new Intent(context, JDorSuNingRechargeActivity.class).putExtra("KEY",
	                        "" + IconNum.IconNum1024.getId()));
					break;
				case 1026:
	                context.startActivity(new Intent(context, TianMaoRechargeActivity.class));
					break;
				case 1027:
	                context.startActivity(new Intent(context, ZhongShiHuaRechargeActivity.class));
					break;
				case 1022:
	                context.startActivity(new Intent(context, AliPayRechargeActivity.class));
					break;
				case 1030:
					// Fresh certification check again; a status other than "1" shows the
					// certify-first tip.
					if ("1".equals(ServiceLocator.getAccountState().getUser().getCertStatus())) {
	                    context.startActivity(new Intent(context, StoreZeroCommissionActivity.class));
	                } else {
	                	((AppBaseActivity)context).showDialogTip(context.getResources().getString(R.string.quick_start_do_certification_first));
	                }
					break;
				case 1034:
					context.startActivity(new Intent(context, DeviceCollectionActivity.class));
					break;
				case 1035:
					context.startActivity(new Intent(context, WalletPaymentActivityOEM002501.class));
					break;
				case 1036:
					context.startActivity(new Intent(context, WalletPaymentActivityOEM002502.class));
					break;
				case 1037:
					context.startActivity(new Intent(context, FocusPos01.class));
					break;
				case 1011:
	               	// Passes whatever MainPageActivity.getMainPageFlag returns at click time as
	               	// the "has_device" extra.
	               	context.startActivity(new Intent(context, BalanceQueryActivity.class)
					 .putExtra("has_device", MainPageActivity.getMainPageFlag()));
					break;
				//查询签约结果并实名认证
				case 1044:
					// Requires a user with a login ID. Without one, the login screen is started
					// and Contant.mainPageActivityDestory is called.
					if (ServiceLocator.getAccountState().getUser() != null && 
                        ServiceLocator.getAccountState().getUser().getLoginID() != null) {               
		                // Both statuses must equal "1" to show the success tip; calling equals on
		                // them assumes neither is null. In every other case the audit result is
		                // fetched from the server.
		                if(ServiceLocator.getAccountState().getUser().getCertStatus().equals("1") && ServiceLocator.getAccountState().getUser().getSuperCertStatus().equals("1")){
			                ((AppBaseActivity)context).showDialogTip("认证","实名认证成功。\n超级认证成功。");
		                }else{
		                	queryAuditResult((AppBaseActivity)context);
		                }
                	 
                   } else {
                        // The login screen is requested before Contant.mainPageActivityDestory is
                        // called.
                        context.startActivity(new Intent(context, UserLoginActivity.class));
                        Contant.mainPageActivityDestory();
                    }
					break;
				case 1047:
					context.startActivity(new Intent(context, UserMessageCenter_NewActivity.class));
					break;
				case 1045:
					context.startActivity(new Intent(context, StoreBankCardNoWuKaActivity.class));
					break;
				//安全中心
				case 1046:
					context.startActivity(new Intent(context, SafetyCentreActivity.class));
	                break;
				case 1049:
					context.startActivity(new Intent(context, ProfitApplyPageActivity.class));
	                break;
				case 1050:
					// Uses the snapshot field, not a fresh read. Each code from 1050 to 1059 opens
					// its own activity class with "fid" set to the code as text and the same
					// "fname", so adding a code means adding a case with both extras.
					if(certStatus.equals("1")){
						context.startActivity(new Intent(context,QuickCollectionActivity_modulefour.class)
						.putExtra("fid", "1050")
						.putExtra("fname", "秒刷"));
					}else{
						((AppBaseActivity)context).showDialogTip(context.getResources().getString(R.string.quick_start_do_certification_first));
					}
	                break;
				case 1051:
					if(certStatus.equals("1")){
						context.startActivity(new Intent(context,QuickCollectionActivity_modulefour_1051.class)
						.putExtra("fid", "1051")
						.putExtra("fname", "秒刷"));
					}else{
						((AppBaseActivity)context).showDialogTip(context.getResources().getString(R.string.quick_start_do_certification_first));
					}
	                break;
				case 1052:
					if(certStatus.equals("1")){
						context.startActivity(new Intent(context,QuickCollectionActivity_modulefour_1052.class)
						.putExtra("fid", "1052")
						.putExtra("fname", "秒刷"));
					}else{
						((AppBaseActivity)context).showDialogTip(context.getResources().getString(R.string.quick_start_do_certification_first));
					}
	                break;
				case 1053:
					if(certStatus.equals("1")){
						context.startActivity(new Intent(context,QuickCollectionActivity_modulefour_1053.class)
						.putExtra("fid", "1053")
						.putExtra("fname", "秒刷"));
					}else{
						((AppBaseActivity)context).showDialogTip(context.getResources().getString(R.string.quick_start_do_certification_first));
					}
	                break;
				case 1054:
					if(certStatus.equals("1")){
						context.startActivity(new Intent(context,QuickCollectionActivity_modulefour_1054.class)
						.putExtra("fid", "1054")
						.putExtra("fname", "秒刷"));
					}else{
						((AppBaseActivity)context).showDialogTip(context.getResources().getString(R.string.quick_start_do_certification_first));
					}
	                break;
				case 1055:
					if(certStatus.equals("1")){
						context.startActivity(new Intent(context,QuickCollectionActivity_modulefour_1055.class)
						.putExtra("fid", "1055")
						.putExtra("fname", "秒刷"));
					}else{
						((AppBaseActivity)context).showDialogTip(context.getResources().getString(R.string.quick_start_do_certification_first));
					}
	                break;
				case 1056:
					if(certStatus.equals("1")){
						context.startActivity(new Intent(context,QuickCollectionActivity_modulefour_1056.class)
						.putExtra("fid", "1056")
						.putExtra("fname", "秒刷"));
					}else{
						((AppBaseActivity)context).showDialogTip(context.getResources().getString(R.string.quick_start_do_certification_first));
					}
	                break;
				case 1057:
					if(certStatus.equals("1")){
						context.startActivity(new Intent(context,QuickCollectionActivity_modulefour_1057.class)
						.putExtra("fid", "1057")
						.putExtra("fname", "秒刷"));
					}else{
						((AppBaseActivity)context).showDialogTip(context.getResources().getString(R.string.quick_start_do_certification_first));
					}
	                break;
				case 1058:
					if(certStatus.equals("1")){
						context.startActivity(new Intent(context,QuickCollectionActivity_modulefour_1058.class)
						.putExtra("fid", "1058")
						.putExtra("fname", "秒刷"));
					}else{
						((AppBaseActivity)context).showDialogTip(context.getResources().getString(R.string.quick_start_do_certification_first));
					}
	                break;
				case 1059:
					if(certStatus.equals("1")){
						context.startActivity(new Intent(context,QuickCollectionActivity_modulefour_1059.class)
						.putExtra("fid", "1059")
						.putExtra("fname", "秒刷"));
					}else{
						((AppBaseActivity)context).showDialogTip(context.getResources().getString(R.string.quick_start_do_certification_first));
					}
	                break;
				case 1048:
					context.startActivity(new Intent(context, QuickCollectionRecodeActivity_modulefour.class));
	                break;
				case 1061:
					context.startActivity(new Intent(context, WalletGetMoneyHisteryNewActivity.class));
	                break;
				case 1013:
					context.startActivity(new Intent(context, WalletTransferActivity.class));
					break;
				// These two codes are recognised and do nothing. Unlisted codes instead fall to
				// the default branch.
				case 1004:
				case 1010:
					break;
	                
				case 1038:
	            	if(certStatus.equals("1")) {
	            		context.startActivity(new Intent(context, QuickCollectionActivity.class));
	            	}else{
                		((AppBaseActivity)context).showDialogTip(context.getResources().getString(R.string.quick_start_do_certification_first));
	            	}
					break;
				// Any unlisted number shows a tip asking the user to update to the latest version;
				// this path also needs context to be an AppBaseActivity.
				default:
					((AppBaseActivity)context).showDialogTip("请更新至最新版本");
					break;
				}
			}catch(NumberFormatException e){
			}
		}
	}
	
	/** 获取实名认证审核结果
	 * */
	public void queryAuditResult(final AppBaseActivity activity) {
		// Fetches the real-name audit result. It shows progress, builds the out packet with the
		// current login ID, turns it into the POST string and sends it to the user module. The
		// response listener receives this instance, the activity and the packet. Nothing in this
		// method hides the progress.
		activity.showProgress(null);
		OutPacketgetAuditResultEntity outPacket = new OutPacketgetAuditResultEntity();
		outPacket.setLoginID(ServiceLocator.getAccountState().getUser().getLoginID());
		Requestsecurity requestsecurity = new Requestsecurity();
		// The packet's function name selects the transaction, and a new Requestsecurity is made
		// for each request.
		String eCiphertext = PostRequest.getPostString(outPacket.getFunctionName(), requestsecurity, outPacket);
		
		LogFactory.d("test", "body:" + Contant.MODULE_USER);
		// Both request methods send to Contant.MODULE_USER with the same first argument 1; only
		// the packet and the listener differ.
		activity.startDoHttp(1, Contant.MODULE_USER, eCiphertext, new AuditResultResponseListener(this,activity,outPacket));
	}
	
	/** 请求超级认证结果
	 * */
	public void requestSuperAuth(final AppBaseActivity activity,final String headWeb, final String bodyImg) {
		// Requests the super-certification result the same way as queryAuditResult, but without
		// showing progress. headWeb and bodyImg are not put in the packet; they are only handed to
		// the response listener together with this instance.
		OutPacketsuperAuthResultEntity outPacket = new OutPacketsuperAuthResultEntity();
		outPacket.setLoginID(ServiceLocator.getAccountState().getUser().getLoginID());
		Requestsecurity requestsecurity = new Requestsecurity();
		String eCiphertext = PostRequest.getPostString(outPacket.getFunctionName(), requestsecurity, outPacket);
		activity.startDoHttp(1, Contant.MODULE_USER, eCiphertext, new SuperAuthResponseListener(this,activity,outPacket,headWeb,bodyImg));
	}
}
