/*
 * Handles the server's reply to an app-upgrade check made from the main-more fragment. It
 * dismisses the waiting dialog, then parses the reply using the request packet's function name. On
 * success it either records the installed version and says it is the latest, or stores the
 * server's version and shows an update dialog. That dialog lists version, size and notes, and is
 * wired to the download and cancel listeners.
 */
package com.gallatix.bank.module.mainpage;

import com.android.volley.Response;
import com.gallatix.app.oem0123.R;
import com.gallatix.bank.entity.transcode.ejyhapkupgrade.InPacketapkUpgradeBody;
import com.gallatix.bank.entity.transcode.ejyhapkupgrade.InPacketapkUpgradeEntity;
import com.gallatix.bank.entity.transcode.ejyhapkupgrade.OutPacketapkUpgradeEntity;
import com.gallatix.bank.global.settings.AppSettings;
import com.gallatix.bank.utils.common.PhoneUtil;

class ApkUpgradeResponseListener implements Response.Listener{
	final MainMoreFragment fragment;
	final OutPacketapkUpgradeEntity entity;
	
	ApkUpgradeResponseListener(MainMoreFragment fragment, OutPacketapkUpgradeEntity entity){
		this.fragment = fragment;
		this.entity = entity;
	}
	
	@Override
	public void onResponse(Object response){
		// Volley delivers a raw Object; anything other than a String throws ClassCastException
		// here.
		handleUpgradeResponse((String)response);
	}
	
	public void handleUpgradeResponse(String response) {
		fragment.activityCallback.dismissDialog();
    	InPacketapkUpgradeEntity entity = (InPacketapkUpgradeEntity) fragment.activityCallback.getInPacketEntity(this.entity.getFunctionName(), response.toString());
        boolean r = fragment.activityCallback.praseResult(entity); 
        // Nothing is shown when parsing fails or the body is absent; the waiting dialog was
        // already dismissed above.
        if (r && entity.getResponsebody() != null) {
        	String upgradeFlag = entity.getResponsebody().getUpgradeFlag();
        	// Flag "3" takes the latest-version path and stores the installed version name as the
        	// service version. Null or any other flag leads to the update dialog.
        	boolean isLastVersion = (upgradeFlag != null && upgradeFlag.equals("3"))?true:false;
        	if(isLastVersion){
        		AppSettings.getInstance().setAppServiceVersion(PhoneUtil.getVersionName());
        		fragment.activityCallback.showDialogTip(fragment.getString(R.string.module_apkupdate_islast_version));
        	}else{
            	InPacketapkUpgradeBody rBody = entity.getResponsebody();
            	
        		if(rBody != null){
                	AppSettings.getInstance().setAppServiceVersion(entity.getResponsebody().getApkVersion());
        		}else{
                	AppSettings.getInstance().setAppServiceVersion(entity.getResponsebody().getApkVersion());
        		}
        		
            	boolean isForceUpdate = (upgradeFlag != null && upgradeFlag.equals("1"))?true:false;
        		if(rBody != null ){
        			float size = 0;
        			try {
        				// Converts the byte count to megabytes, and the value is truncated when
        				// shown. For example, "15728640" gives 15.0 and shows "15M"; a non-numeric
        				// size keeps 0 and shows "0M".
        				size = Float.valueOf(rBody.getApkSize())/1024/1024;
					} catch (NumberFormatException e) {
						e.printStackTrace();
					}
        			String apkUpgrade = fragment.getString(R.string.module_apkupdate_dialog_new_version) + rBody.getApkVersion()+ "\n"
    	            		+ fragment.getString(R.string.module_apkupdate_dialog_apk_size)  + (int)size   + "M\n\n" +fragment.getString(R.string.module_apkupdate_dialog_updateinfo)+"\n"+rBody.getApkTips();
        			fragment.activityCallback.showUpdateDialogAPK(apkUpgrade, new ApkDownloadClickListener(this, rBody), new ApkUpdateCancelListener(this));
        		}
        	}
        }
	}
}
