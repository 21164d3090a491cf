/*
 * Holds the ApkUpdateListener that creates it; it is attached to the update dialog's cancel
 * button.
 */
package com.gallatix.bank.module.mainpage_module2;

import android.view.View;

class ApkCancelClickListener implements View.OnClickListener {
  final ApkUpdateListener parent;
  ApkCancelClickListener(ApkUpdateListener parentRaw) {this.parent=parentRaw;}
  @Override
  public void onClick(View v) {
  }
}
