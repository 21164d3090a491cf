/*
 * Handles the server reply to an APK upgrade check made for MainPageActivity_Two_More. It first
 * dismisses the host's progress dialog, then parses the reply using the request's function name.
 * It acts only when the host's praseResult accepts the packet and a response body exists. Upgrade
 * flag "3" stores the installed version name as the service version and shows an up-to-date tip.
 * Any other flag stores the server's APK version and opens an update dialog, wiring
 * ApkDownloadClickListener and ApkCancelClickListener to its buttons; both are given this
 * listener.
 */
package com.gallatix.bank.module.mainpage_module2;

import com.android.volley.Response;
import com.gallatix.app.oem0123.R;
import com.gallatix.bank.entity.transcode.ejyhapkupgrade.InPacketapkUpgradeBody;
import com.gallatix.bank.entity.transcode.ejyhapkupgrade.InPacketapkUpgradeEntity;
import com.gallatix.bank.entity.transcode.ejyhapkupgrade.OutPacketapkUpgradeEntity;
import com.gallatix.bank.global.settings.AppSettings;
import com.gallatix.bank.utils.common.PhoneUtil;

class ApkUpdateListener implements Response.Listener {
  final MainPageActivity_Two_More activity;
  final OutPacketapkUpgradeEntity request;
  ApkUpdateListener(MainPageActivity_Two_More activity, OutPacketapkUpgradeEntity request) {this.activity=activity;this.request=request;}
  @Override
  public void onResponse(Object result) {
    // Volley hands the reply over as Object. It must be a String here, or the cast throws
    // ClassCastException.
    handleResponse((String) result);
  }
  public void handleResponse(String response) {
    // The dialog is dismissed before parsing, so it closes whether or not the reply is accepted.
    this.activity.host.dismissDialog();
    InPacketapkUpgradeEntity apkUpdateEntity = (InPacketapkUpgradeEntity) this.activity.host.getInPacketEntity(this.request.getFunctionName(), response.toString());
    if (this.activity.host.praseResult(apkUpdateEntity) && apkUpdateEntity.getResponsebody() != null) {
      String updateFlag = apkUpdateEntity.getResponsebody().getUpgradeFlag();
      // A null flag counts as "not latest" and falls through to the update-dialog branch.
      boolean lastVersion = updateFlag != null && updateFlag.equals("3");
      if (lastVersion) {
        // On the latest version, the locally installed version name becomes the stored service
        // version.
        AppSettings.getInstance().setAppServiceVersion(PhoneUtil.getVersionName());
        this.activity.host.showDialogTip(this.activity.getString(R.string.module_apkupdate_islast_version));
      } else {
        InPacketapkUpgradeBody body = apkUpdateEntity.getResponsebody();
        if (body != null) {
          // Otherwise the version reported by the server is what AppSettings keeps.
          AppSettings.getInstance().setAppServiceVersion(apkUpdateEntity.getResponsebody().getApkVersion());
        } else {
          AppSettings.getInstance().setAppServiceVersion(apkUpdateEntity.getResponsebody().getApkVersion());
        }
        if (updateFlag != null && updateFlag.equals("1")) {
        }
        if (body != null) {
          // Starts at 0.0 so a size that fails to parse shows as "0M" instead of aborting the
          // dialog.
          Float fileSize = 0.0f;
          try {
            // Converts bytes to megabytes. For example, "5242880" gives 5242880 / 1024 / 1024 =
            // 5.0.
            fileSize = Float.valueOf(body.getApkSize()) / 1024.0f / 1024.0f;
          } catch (NumberFormatException e) {
            e.printStackTrace();
          }
          // intValue truncates the size, so 5.9 MB is shown as "5M". The text joins the new
          // version, the size and the server's tips, separated by newlines.
          String showText = this.activity.getString(R.string.module_apkupdate_dialog_new_version) + body.getApkVersion() + "\n" + this.activity.getString(R.string.module_apkupdate_dialog_apk_size) + fileSize.intValue() + "M\n\n" + this.activity.getString(R.string.module_apkupdate_dialog_updateinfo) + "\n" + body.getApkTips();
          this.activity.host.showUpdateDialogAPK(showText, new ApkDownloadClickListener(this, body), new ApkCancelClickListener(this));
        }
      }
    }
  }}
