/*
 * Menu action that, after a passing login check, shows progress and starts locating.
 */
package com.gallatix.bank.module.mainpage_module2;

class RefreshTabSelector implements OnMenuAction {
  final AbsContentActivityModuleTwo activity;

  RefreshTabSelector(AbsContentActivityModuleTwo raw) {this.activity=raw;}

  @Override
  public void perform() {
    if (activity.checkLogin()) {
      // Progress is shown before locating starts, so it is already visible while the location is
      // pending.
      activity.showProgress(null);
      activity.startLocating();
    }
  }
}
