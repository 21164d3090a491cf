/*
 * Routes taps on the wallet grid by position to a screen or a request. Positions follow the order
 * of MainPageWallet_Three's icon and label arrays. Several cases first check the cached user's
 * certification status, where only the string "1" counts as certified and null does not. Positions
 * 2 and 6 send network requests through the wallet instead of starting an activity directly.
 */
package com.gallatix.bank.module.mainpage_module3;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.base.AppBaseActivity;
import com.gallatix.bank.constant.Contant;
import com.gallatix.bank.constant.IconList;
import com.gallatix.bank.constant.IconNum;
import com.gallatix.bank.constant.IconType;
import com.gallatix.bank.entity.transcode.ejyhappinit.FunctionList;
import com.gallatix.bank.global.session.ServiceLocator;
import com.gallatix.bank.module.creditapply.CreditApply_newActivity;
import com.gallatix.bank.module.mypay.MyPayActivity;
import com.gallatix.bank.module.store.StoreBankCardNewActivity;
import com.gallatix.bank.module.store.StoreBankCardNewActivitySecond;
import com.gallatix.bank.module.store.StoreGetMoneyActivity;
import com.gallatix.bank.module.user.UserLoginActivity;
import com.gallatix.bank.module.wallet.WalletBillActivity;
import com.gallatix.bank.module.wallet.WalletBillHisteryActivity;
import com.gallatix.bank.module.wallet.WalletPaymentActivity;
import com.gallatix.bank.module.webview.WebViewActivity;
import com.gallatix.bank.utils.common.CommonUtils;
import com.gallatix.bank.widget.dialog.NoFunctionClickListener;

import java.util.List;

class WalletItemClickListener implements AdapterView.OnItemClickListener {

    final MainPageWallet_Three wallet;

    WalletItemClickListener(MainPageWallet_Three wallet) {
        this.wallet = wallet;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (position) {
            case 0:
                // Receiving money needs real-name certification. Otherwise a tip is shown through
                // mContext cast to AppBaseActivity, so mContext must be an AppBaseActivity.
                if ("1".equals(ServiceLocator.getAccountState().getUser().getCertStatus())) {
                    wallet.startActivity(new Intent(wallet.mContext, StoreGetMoneyActivity.class));
                } else {
                    ((AppBaseActivity) wallet.mContext).showDialogTip(wallet.getResources().getString(R.string.quick_start_do_certification_first));
                }
                break;
            case 1:
                wallet.startActivity(new Intent(wallet.mContext, WalletPaymentActivity.class));
                break;
            case 2:
                // Withdraw starts with a request. WithdrawInitResponseListener opens the withdraw
                // screen only after the reply is accepted.
                wallet.requestWithdrawInit(wallet);
                break;
            case 3:
                wallet.startActivity(new Intent(wallet.mContext, CreditApply_newActivity.class));
                break;
            case 4:
                wallet.startActivity(new Intent(wallet.mContext, WalletBillHisteryActivity.class));
                break;
            case 5:
                wallet.startActivity(new Intent(wallet.mContext, WalletBillActivity.class));
                break;
            case 6:
                // 用户为空或者已经退出则返回登录界面
                if (null == ServiceLocator.getAccountState().getUser() || ServiceLocator.getAccountState().getUser().getLoginID() == null) {
                    wallet.mContext.startActivity(new Intent(wallet.mContext, UserLoginActivity.class));
                    Contant.mainPageActivityDestory();
                } else {
                    // When both the real-name and super cert statuses are "1", a fixed success
                    // message is shown and no request is sent. A null status counts as not
                    // "1".
                    if ("1".equals(ServiceLocator.getAccountState().getUser().getCertStatus()) && "1".equals(ServiceLocator.getAccountState().getUser().getSuperCertStatus())) {
                        ((AppBaseActivity) wallet.mContext).showDialogTip("认证", "实名认证成功。\n超级认证成功。");
                        return;
                    }
                    // Otherwise the audit-result request starts, and its listener goes on to send
                    // the super-auth request.
                    wallet.requestAuditResult((AppBaseActivity) wallet.mContext);
                }
                break;
            case 7:
                // This case checks for a null user before reading the status, which case 0 does
                // not do.
                if (ServiceLocator.getAccountState().getUser() != null && "1".equals(ServiceLocator.getAccountState().getUser().getCertStatus())) {
                    wallet.startActivity(new Intent(wallet.mContext, MyPayActivity.class));
                } else {
                    CommonUtils.showToast("请先去完成实名认证");
                }
                break;
            case 8:
                // The Me-page function list is fetched from IconList by type id with an unchecked
                // cast, and the loop needs it to be non-null. If any entry's fid equals
                // IconNum1038's id, the second bank-card screen is chosen. The loop keeps scanning
                // after a match, which only sets the flag again.
                List<FunctionList> functionList = (List<FunctionList>) (List) IconList.getMap().get(IconType.IconME.getId());
                boolean isSimpleBank = false;
                for (FunctionList fl : functionList) {
                    if (fl.getFid().equals(IconNum.IconNum1038.getId())) {
                        isSimpleBank = true;
                    }
                }
                if (isSimpleBank) {
                    wallet.startActivity(new Intent(wallet.mContext, StoreBankCardNewActivitySecond.class));
                } else {
                    wallet.startActivity(new Intent(wallet.mContext, StoreBankCardNewActivity.class));
                }
                break;
            case 9:
                // Only the "OEM0001" channel opens the bundled asset page. Any other channel
                // constructs a NoFunctionClickListener with the context and returns without
                // starting anything.
                if (!Contant.MOBILE_CHANNEL.equals("OEM0001")) {
                    new NoFunctionClickListener(wallet.mContext, true);
                    return;
                }
                wallet.mContext.startActivity(new Intent(wallet.mContext, WebViewActivity.class).
                        putExtra(WebViewActivity.class.getSimpleName(), "file:///android_asset/application/OEM0001/DDB/index.html"));
                break;
        }
    }

}
