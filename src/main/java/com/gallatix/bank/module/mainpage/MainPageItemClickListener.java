/*
 * Turns taps on the main-page function grid into screen launches, one branch per function id.
 * onItemClick first demands a logged-in user from the shared ServiceLocator session, then reads
 * the FunctionList stored as the tapped view's tag, applies the device-binding gate and picks
 * native or web handling from its open mode. Web items with a URL open a generic web page at once;
 * everything else goes through a switch on the numeric fid, which starts an activity, often with
 * extras. Several native branches also need a certification status of "1"; otherwise they call
 * queryAuditResult, which posts a request through the hosting AppBaseActivity and leaves the reply
 * to MainAuditResponseListener. The context and fragment given at construction are used for every
 * launch, so their concrete types matter for some branches.
 */
package com.gallatix.bank.module.mainpage;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.base.AppBaseActivity;
import com.gallatix.bank.constant.Contant;
import com.gallatix.bank.constant.IconNum;
import com.gallatix.bank.constant.appConfig;
import com.gallatix.bank.entity.transcode.ejyhappinit.FunctionList;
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
import com.gallatix.bank.module.mainpage_module2.MainPageActivity_Two_Me;
import com.gallatix.bank.module.mainpage_module4.QuickStartActivity_Four;
import com.gallatix.bank.module.more.SafetyCentreActivity;
import com.gallatix.bank.module.phonerecharge.PhoneRechargeActivity;
import com.gallatix.bank.module.popularctive.PopularActiveActivity;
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
import com.gallatix.bank.view.draggablegirdview.DraggableItemView;
import com.gallatix.bank.widget.dialog.NoFunctionClickListener;

/**
 * Set on an AdapterView whose item views carry FunctionList tags; one instance holds the context
 * and fragment used for every launch, and is also handed to the dialog and the response listeners
 * it creates.
 */
public class MainPageItemClickListener implements AdapterView.OnItemClickListener {

    /**
     * Builds every Intent and starts every activity. Branches that cast it to AppBaseActivity (the
     * uncertified paths of 1002, 1003, 1030 and 1038, fid 1044, and 1050 to 1059) throw
     * ClassCastException if it is a plain Context or another activity type. The field is
     * package-visible, unlike fragment.
     */
    Context context;
    /**
     * Read only for fid 1010 in native mode under app module 1 or 2, where it is cast to
     * MainMeFragment or MainPageActivity_Two_Me. For every other tap its value is never touched,
     * so a null or a different fragment only fails on that one path.
     */
    private Fragment fragment;

    /**
     * Stores both references as given; nothing is checked here, so a wrong context or fragment
     * type shows up only when the matching branch runs.
     */
    public MainPageItemClickListener(Context context, Fragment fragment) {
        this.context = context;
        this.fragment = fragment;
    }

    /**
     * The open-mode string that selects native handling. Any other non-null value counts as web
     * mode; a null open mode counts as native.
     */
    private static String NATIVE_MODE = "1";//原生
    private static String WEB_MODE = "2";//h5

    /**
     * pos and id are ignored: the function is taken from the tapped view's tag, so the adapter
     * must set a FunctionList tag on each item view for anything to happen.
     */
    @Override
    public void onItemClick(AdapterView<?> arg0, View view, int pos, long id) {
        // Holds this listener's monitor for the whole dispatch, so two calls on the same instance
        // never run their checks and launches interleave.
        synchronized (this) {
            //判断是否登录
            if (ServiceLocator.getAccountState().getLoginUser() == null || ServiceLocator.getAccountState().getLoginUser().getLoginID() == null) {
                // With no user, or a user without a login ID, the login screen is opened and the
                // item's tag, device check and mode are never looked at; the tap is not replayed
                // after login.
                context.startActivity(new Intent(context, UserLoginActivity.class));
                // Runs after the login activity has been started, so the login launch is already
                // requested when this static helper is called.
                Contant.mainPageActivityDestory();
                return;
            }
            // The badge point is cleared before any other check, so it disappears even when the
            // tag turns out not to be a FunctionList or the device gate below blocks the launch.
            if (view instanceof DraggableItemView)
                ((DraggableItemView) view).hidePoint();
            // Everything after this point is driven by the tag object, not by the adapter
            // position.
            Object obj = view.getTag();
            // A null tag or a tag of any other type ends the tap silently: no launch, no dialog.
            if (null == obj || !(obj instanceof FunctionList)) {
                return;
            }
            boolean nativeMode;
            FunctionList fun = (FunctionList) obj;
            // Device gate: only an item with isDeviceCheck equal to 1 is blocked, and only while
            // the main-page flag is false. Example: isDeviceCheck 1 with flag false shows the
            // dialog and returns; isDeviceCheck 0 continues whatever the flag is; isDeviceCheck 1
            // with flag true continues too.
            if (fun.getIsDeviceCheck() == 1 && !MainPageActivity.getMainPageFlag()) {
                // Title "提示" (notice); the message asks the user to activate a bound device first
                // and appends the customer-service hotline read from appConfig; the buttons are
                // cancel and dial. This listener is passed in as the first argument.
                new CallCustomerServiceDialog(this, context, "提示", "您还未有绑定的设备，请先进行设备激活。" +
                        "如需购买请拨打客服热线" + appConfig.getInstance().getCustomerServiceHotline(),
                        "取消", "拨打").show();
                return;
            }
            // Example: open mode "1" gives native, "2" or any other string gives web, and a null
            // open mode gives native.
            if (fun.getOpenMode() != null) {
                nativeMode = fun.getOpenMode().equals(NATIVE_MODE);
            } else {
                nativeMode = true;
            }
            // Web-mode shortcut: it runs before the fid is parsed, so a web item with a non-empty
            // URL opens even if its fid is not numeric or has no case below.
            if (nativeMode == false) {
                // The URL must be non-null and non-empty to take the shortcut; otherwise a web
                // item falls through to the switch like a native one.
                if (fun.getWebviewUrl() != null && !fun.getWebviewUrl().equals("")) {
                    // The generic web page gets the item's URL under "url" and its display name
                    // under "title"; the same two extras are used in every web branch of the
                    // switch.
                    context.startActivity(new Intent(context, CommonWebViewActivity.class).putExtra("url",
                            fun.getWebviewUrl()).putExtra("title", fun.getDisplayName()));
                    return;
                }
            }

            // The fid must be a decimal integer string: a null or non-numeric fid makes parseInt
            // throw NumberFormatException, which nothing here catches. Example: fid "1015" selects
            // case 1015; a numeric fid with no case, such as 1039 to 1043 or 1063, goes to
            // default.
            switch (Integer.parseInt(fun.getFid())) {
                // Wallet: opens the payment screen with no extras.
                case 1001: {// 钱包
                    if (nativeMode) {
                        context.startActivity(new Intent(context, WalletPaymentActivity.class));
                    } else {
                        context.startActivity(new Intent(context, CommonWebViewActivity.class).putExtra("url",
                                fun.getWebviewUrl()).putExtra("title", fun.getDisplayName()));
                    }
                    break;
                }
                // A certified user opens the store get-money screen; anyone else gets an
                // audit-result query with the tip shown.
                case 1002: {
                    if (nativeMode) {
                        // Comparing with "1".equals keeps a null certification status from
                        // throwing; null or any value other than "1" counts as not certified.
                        if ("1".equals(ServiceLocator.getAccountState().getLoginUser().getCertStatus()  )) {
                            context.startActivity(new Intent(context, StoreGetMoneyActivity.class));
                        } else {
                            // Needs the context to be an AppBaseActivity, because the query uses
                            // its progress display and HTTP call.
                            queryAuditResult((AppBaseActivity) context, true);
                        }
                    } else {
                        context.startActivity(new Intent(context, CommonWebViewActivity.class).putExtra("url",
                                fun.getWebviewUrl()).putExtra("title", fun.getDisplayName()));
                    }
                    break;
                }
                // Store home follows the same certification rule as 1002: status "1" opens the
                // screen, anything else starts the audit query with the tip shown.
                case 1003: {// 商城
                    if (nativeMode) {

                        if ("1".equals(ServiceLocator.getAccountState().getLoginUser().getCertStatus() )) {
                            context.startActivity(new Intent(context, MyStoreHomeActivity.class));
                        } else {
                            queryAuditResult((AppBaseActivity) context, true);
                        }

                    } else {
                        context.startActivity(new Intent(context, CommonWebViewActivity.class).putExtra("url",
                                fun.getWebviewUrl()).putExtra("title", fun.getDisplayName()));
                    }
                    break;
                }
                // Fid 1004 does nothing in either mode; the tap ends here apart from the badge
                // point already cleared.
                case 1004: {
                    break;
                }
                case 1005: {
                    if (nativeMode) {
                        // The bundled asset page is passed under a key equal to the simple class
                        // name of WebViewActivity, not under "url"; fids 1009, 1025, 1028 and 1029
                        // use the same key for their addresses.
                        context.startActivity(new Intent(context, WebViewActivity.class)
                                .putExtra(WebViewActivity.class.getSimpleName(), "file:///android_asset/application/OEM0001/financing/index.html"));
                    } else {
                        context.startActivity(new Intent(context, CommonWebViewActivity.class).putExtra("url",
                                fun.getWebviewUrl()).putExtra("title", fun.getDisplayName()));
                    }
                    break;
                }
                case 1006: {
                    if (nativeMode) {
                        context.startActivity(new Intent(context, LoanMainActivity.class));
                    } else {
                        context.startActivity(new Intent(context, CommonWebViewActivity.class).putExtra("url",
                                fun.getWebviewUrl()).putExtra("title", fun.getDisplayName()));
                    }
                    break;
                }
                case 1007: {
                    if (nativeMode) {
                        context.startActivity(new Intent(context, RedPacket_newActivity.class));
                    } else {
                        context.startActivity(new Intent(context, CommonWebViewActivity.class).putExtra("url",
                                fun.getWebviewUrl()).putExtra("title", fun.getDisplayName()));
                    }
                    break;
                }
                case 1008: {
                    if (nativeMode) {

                        // App module 4 gets its own quick-start screen; every other module value,
                        // including 1 to 3, gets the default one.
                        if (Contant.getAppModule() == 4) {
                            context.startActivity(new Intent(context, QuickStartActivity_Four.class));
                        } else {
                            context.startActivity(new Intent(context, QuickStartActivity.class));
                        }
                    } else {
                        context.startActivity(new Intent(context, CommonWebViewActivity.class).putExtra("url",
                                fun.getWebviewUrl()).putExtra("title", fun.getDisplayName()));
                    }
                    break;
                }
                case 1009: {
                    // Opens the newcomer page with a bundled asset, again under the
                    // WebViewActivity simple-name key.
                    if (nativeMode) {
                        context.startActivity(new Intent(context, NewHandWebViewActivity.class).putExtra(WebViewActivity.class.getSimpleName(),
                                "file:///android_asset/ads_for_new_hand/Novice00.html"));
                    } else {
                        context.startActivity(new Intent(context, CommonWebViewActivity.class).putExtra("url",
                                fun.getWebviewUrl()).putExtra("title", fun.getDisplayName()));
                    }
                    break;
                }
                case 1010: {
                    if (nativeMode) {
                        // The add-icon screen is started through the fragment with request code
                        // 2635, so its result comes back to that fragment's onActivityResult
                        // rather than to the activity. Module 1 casts to MainMeFragment, module 2
                        // to MainPageActivity_Two_Me; module 3 and any other value do nothing in
                        // native mode.
                        if (Contant.getAppModule() == 1) {
                            ((MainMeFragment) fragment).startActivityForResult(new Intent(context,
                                    MainPageAddIconActivity.class), 2635);
                        } else if (Contant.getAppModule() == 2) {
                            ((MainPageActivity_Two_Me) fragment).startActivityForResult(new Intent(context,
                                    MainPageAddIconActivity.class), 2635);
                        } else if (Contant.getAppModule() == 3) {

                        }
                    } else {
                        context.startActivity(new Intent(context, CommonWebViewActivity.class).putExtra("url",
                                fun.getWebviewUrl()).putExtra("title", fun.getDisplayName()));
                    }
                    break;
                }
                case 1011: {

                    if (nativeMode) {
                        // has_device carries the same flag the device gate used. Because the gate
                        // already passed, an item with isDeviceCheck 1 always sends true here,
                        // while an item with isDeviceCheck 0 may send false.
                        context.startActivity(new Intent(context, BalanceQueryActivity.class)
                                .putExtra("has_device", MainPageActivity.getMainPageFlag()));
                    } else {
                        context.startActivity(new Intent(context, CommonWebViewActivity.class).putExtra("url",
                                fun.getWebviewUrl()).putExtra("title", fun.getDisplayName()));
                    }
                    break;
                }
                case 1012: {
                    if (nativeMode) {
                        // Transfer and remittance screen, no extras.
                        context.startActivity(new Intent(context, TransferRemitActivity.class));
                    } else {
                        context.startActivity(new Intent(context, CommonWebViewActivity.class).putExtra("url",
                                fun.getWebviewUrl()).putExtra("title", fun.getDisplayName()));
                    }
                    break;
                }
                case 1013: {
                    if (nativeMode) {
                        // Wallet-to-wallet transfer screen, no extras.
                        context.startActivity(new Intent(context, WalletTransferActivity.class));
                    } else {
                        context.startActivity(new Intent(context, CommonWebViewActivity.class).putExtra("url",
                                fun.getWebviewUrl()).putExtra("title", fun.getDisplayName()));
                    }
                    break;
                }

                case 1014: {
                    if (nativeMode) {
                        // Credit-card repayment list, no extras.
                        context.startActivity(new Intent(context, CreditCardRepayListActivity.class));
                    } else {

                        context.startActivity(new Intent(context, CommonWebViewActivity.class).putExtra("url",
                                fun.getWebviewUrl()).putExtra("title", fun.getDisplayName()));
                    }
                    break;
                }
                case 1015: {
                    if (nativeMode) {
                        // Fids 1015 to 1018 share PhoneRechargeActivity and differ only in the KEY
                        // extra; concatenating with "" turns the IconNum id into a String whatever
                        // its type, so the receiver must read KEY as a String.
                        context.startActivity(new Intent(context, PhoneRechargeActivity.class)
                                .putExtra("KEY", "" + IconNum.IconNum1015.getId()));
                    } else {
                        context.startActivity(new Intent(context, CommonWebViewActivity.class).putExtra("url",
                                fun.getWebviewUrl()).putExtra("title", fun.getDisplayName()));
                    }
                    break;
                }

                case 1016: {
                    if (nativeMode) {
                        // Same recharge screen as 1015, with the 1016 id as KEY.
                        context.startActivity(new Intent(context, PhoneRechargeActivity.class)
                                .putExtra("KEY", "" + IconNum.IconNum1016.getId()));
                    } else {
                        context.startActivity(new Intent(context, CommonWebViewActivity.class).putExtra("url",
                                fun.getWebviewUrl()).putExtra("title", fun.getDisplayName()));
                    }
                    break;
                }

                case 1017: {
                    if (nativeMode) {
                        // Same recharge screen, with the 1017 id as KEY.
                        context.startActivity(new Intent(context, PhoneRechargeActivity.class)
                                .putExtra("KEY", "" + IconNum.IconNum1017.getId()));
                    } else {

                        context.startActivity(new Intent(context, CommonWebViewActivity.class).putExtra("url",
                                fun.getWebviewUrl()).putExtra("title", fun.getDisplayName()));
                    }
                    break;
                }

                case 1018: {
                    if (nativeMode) {
                        // Same recharge screen, with the 1018 id as KEY.
                        context.startActivity(new Intent(context, PhoneRechargeActivity.class)
                                .putExtra("KEY", "" + IconNum.IconNum1018.getId()));
                    } else {
                        context.startActivity(new Intent(context, CommonWebViewActivity.class).putExtra("url",
                                fun.getWebviewUrl()).putExtra("title", fun.getDisplayName()));
                    }
                    break;
                }

                case 1019: {
                    if (nativeMode) {
                        // QQ recharge has its own screen and needs no KEY extra.
                        context.startActivity(new Intent(context, QQRechargeActivity.class));

                    } else {
                        context.startActivity(new Intent(context, CommonWebViewActivity.class).putExtra("url",
                                fun.getWebviewUrl()).putExtra("title", fun.getDisplayName()));
                    }
                    break;
                }

                case 1020: {
                    if (nativeMode) {
                        // Fids 1020, 1021, 1023 and 1024 share JDorSuNingRechargeActivity; like
                        // the phone-recharge group, only the string KEY tells them apart.
                        context.startActivity(new Intent(context, JDorSuNingRechargeActivity.class)
                                .putExtra("KEY", "" + IconNum.IconNum1020.getId()));

                    } else {
                        context.startActivity(new Intent(context, CommonWebViewActivity.class).putExtra("url",
                                fun.getWebviewUrl()).putExtra("title", fun.getDisplayName()));
                    }
                    break;
                }

                case 1021: {
                    if (nativeMode) {
                        // Same shared recharge screen, with the 1021 id as KEY.
                        context.startActivity(new Intent(context, JDorSuNingRechargeActivity.class)
                                .putExtra("KEY", "" + IconNum.IconNum1021.getId()));
                    } else {
                        context.startActivity(new Intent(context, CommonWebViewActivity.class).putExtra("url",
                                fun.getWebviewUrl()).putExtra("title", fun.getDisplayName()));
                    }
                    break;
                }

                case 1022: {
                    if (nativeMode) {
                        // Fid 1022 sits between the shared-screen ids but has its own activity and
                        // no KEY extra.
                        context.startActivity(new Intent(context, AliPayRechargeActivity.class));
                    } else {
                        context.startActivity(new Intent(context, CommonWebViewActivity.class).putExtra("url",
                                fun.getWebviewUrl()).putExtra("title", fun.getDisplayName()));
                    }
                    break;
                }

                case 1023: {
                    if (nativeMode) {
                        // Same shared recharge screen, with the 1023 id as KEY.
                        context.startActivity(new Intent(context, JDorSuNingRechargeActivity.class)
                                .putExtra("KEY", "" + IconNum.IconNum1023.getId()));

                    } else {
                        context.startActivity(new Intent(context, CommonWebViewActivity.class).putExtra("url",
                                fun.getWebviewUrl()).putExtra("title", fun.getDisplayName()));
                    }
                    break;
                }

                case 1024: {
                    if (nativeMode) {
                        // Same shared recharge screen, with the 1024 id as KEY.
                        context.startActivity(new Intent(context, JDorSuNingRechargeActivity.class)
                                .putExtra("KEY", "" + IconNum.IconNum1024.getId()));
                    } else {
                        context.startActivity(new Intent(context, CommonWebViewActivity.class).putExtra("url",
                                fun.getWebviewUrl()).putExtra("title", fun.getDisplayName()));
                    }
                    break;
                }

                case 1025: {
                    if (nativeMode) {
                        // The stock page is a bundled asset passed under the WebViewActivity
                        // simple-name key.
                        context.startActivity(new Intent(context, StockWebviewActivity.class)
                                .putExtra(WebViewActivity.class.getSimpleName(), "file:///android_asset/stock/index.html"));

                    } else {

                        context.startActivity(new Intent(context, CommonWebViewActivity.class).putExtra("url",
                                fun.getWebviewUrl()).putExtra("title", fun.getDisplayName()));
                    }
                    break;

                }
                case 1026: {
                    if (nativeMode) {
                        // Dedicated recharge screens for 1026 and 1027 take no extras.
                        context.startActivity(new Intent(context, TianMaoRechargeActivity.class));
                    } else {
                        context.startActivity(new Intent(context, CommonWebViewActivity.class).putExtra("url",
                                fun.getWebviewUrl()).putExtra("title", fun.getDisplayName()));
                    }
                    break;
                }
                case 1027: {
                    if (nativeMode) {
                        context.startActivity(new Intent(context, ZhongShiHuaRechargeActivity.class));
                    } else {
                        context.startActivity(new Intent(context, CommonWebViewActivity.class).putExtra("url",
                                fun.getWebviewUrl()).putExtra("title", fun.getDisplayName()));
                    }
                    break;
                }
                case 1028: {
                    if (nativeMode) {
                        // In native mode the address is fixed in code; the item's own webviewUrl
                        // is ignored unless the item is in web mode.
                        context.startActivity(new Intent(context, GameCenterWebViewActivity.class)
                                .putExtra(WebViewActivity.class.getSimpleName(), "http://open16.play68.com/?site_code=pocketpay"));
                    } else {

                        context.startActivity(new Intent(context, CommonWebViewActivity.class).putExtra("url",
                                fun.getWebviewUrl()).putExtra("title", fun.getDisplayName()));
                    }
                    break;
                }
                case 1029: {
                    if (nativeMode) {
                        // Same pattern as 1028: a fixed external address under the WebViewActivity
                        // simple-name key, sent to a dedicated web activity.
                        context.startActivity(new Intent(context, DianPingWebViewActivity.class)
                                .putExtra(WebViewActivity.class.getSimpleName(), "http://lite.m.dianping.com/BxTrZ0cSxo"));
                    } else {
                        context.startActivity(new Intent(context, CommonWebViewActivity.class).putExtra("url",
                                fun.getWebviewUrl()).putExtra("title", fun.getDisplayName()));
                    }
                    break;
                }
                case 1030: {
                    if (nativeMode) {
                        // Unlike the other certification-gated fids, an uncertified user here gets
                        // only a dialog built from a string resource; no audit query is sent.
                        if ("1".equals(ServiceLocator.getAccountState().getLoginUser().getCertStatus() )) {
                            context.startActivity(new Intent(context, StoreZeroCommissionActivity.class));
                        } else {
                            ((AppBaseActivity) context).showDialogTip(context.getResources().getString(R.string
                                    .quick_start_do_certification_first));
                        }
                    } else {
                        context.startActivity(new Intent(context, CommonWebViewActivity.class).putExtra("url",
                                fun.getWebviewUrl()).putExtra("title", fun.getDisplayName()));
                    }
                    break;
                }
                case 1031: {
                    if (nativeMode) {
                        // Fids 1031 to 1033 send a fixed external address under "url" and take the
                        // title from a string resource rather than from the item's display name.
                        context.startActivity(new Intent(context, SQXYKCommonWebViewActivity.class)
                                .putExtra("url", "http://caifu.baidu.com/m#/credit/index")
                                .putExtra("title", context.getString(R.string.module_page_me_grid_MySQXYK)));
                    } else {

                        context.startActivity(new Intent(context, CommonWebViewActivity.class).putExtra("url",
                                fun.getWebviewUrl()).putExtra("title", fun.getDisplayName()));
                    }
                    break;
                }
                case 1032: {
                    if (nativeMode) {
                        // Same pattern as 1031, with its own web activity, address and title
                        // resource.
                        context.startActivity(new Intent(context, QYZXCommonWebViewActivity.class)
                                .putExtra("url", "http://gsxt.saic.gov.cn/")
                                .putExtra("title", context.getString(R.string.module_page_me_grid_MyQYZX)));
                    } else {

                        context.startActivity(new Intent(context, CommonWebViewActivity.class).putExtra("url",
                                fun.getWebviewUrl()).putExtra("title", fun.getDisplayName()));
                    }
                    break;
                }
                case 1033: {
                    if (nativeMode) {

                        // Same pattern as 1031, with its own web activity, address and title
                        // resource.
                        context.startActivity(new Intent(context, GRZXCommonWebViewActivity.class)
                                .putExtra("url", "https://keepcalm.cn/login.action")
                                .putExtra("title", context.getString(R.string.module_page_me_grid_MyGRZX)));
                    } else {

                        context.startActivity(new Intent(context, CommonWebViewActivity.class).putExtra("url",
                                fun.getWebviewUrl()).putExtra("title", fun.getDisplayName()));
                    }
                    break;
                }
                case 1034: {

                    if (nativeMode) {
                        // Device collection screen, no extras.
                        context.startActivity(new Intent(context, DeviceCollectionActivity.class));

                    } else {

                        context.startActivity(new Intent(context, CommonWebViewActivity.class).putExtra("url",
                                fun.getWebviewUrl()).putExtra("title", fun.getDisplayName()));
                    }
                    break;
                }

                case 1035: {
                    if (nativeMode) {
                        // Fids 1035 and 1036 each open their own wallet-payment variant, with no
                        // extras.
                        context.startActivity(new Intent(context, WalletPaymentActivityOEM002501.class));
                    } else {
                        context.startActivity(new Intent(context, CommonWebViewActivity.class).putExtra("url",
                                fun.getWebviewUrl()).putExtra("title", fun.getDisplayName()));
                    }
                    break;
                }

                case 1036: {
                    if (nativeMode) {
                        context.startActivity(new Intent(context, WalletPaymentActivityOEM002502.class));
                    } else {
                        context.startActivity(new Intent(context, CommonWebViewActivity.class).putExtra("url",
                                fun.getWebviewUrl()).putExtra("title", fun.getDisplayName()));
                    }
                    break;
                }

                case 1037: {
                    if (nativeMode) {
                        // Opens FocusPos01 with no extras.
                        context.startActivity(new Intent(context, FocusPos01.class));
                    } else {
                        context.startActivity(new Intent(context, CommonWebViewActivity.class).putExtra("url",
                                fun.getWebviewUrl()).putExtra("title", fun.getDisplayName()));
                    }
                    break;
                }

                case 1038: {
                    if (nativeMode) {
                        if ("1".equals(ServiceLocator.getAccountState().getLoginUser().getCertStatus())) {
                            // The extras carry the fid as its original string, not the parsed
                            // integer, and the display name under "fname"; fids 1050 to 1059 pass
                            // the same pair.
                            context.startActivity(new Intent(context, QuickCollectionActivity.class)
                                    .putExtra("fid", fun.getFid()).putExtra("fname", fun.getDisplayName()));
                        } else {
                            queryAuditResult((AppBaseActivity) context, true);
                        }
                    } else {
                        context.startActivity(new Intent(context, CommonWebViewActivity.class).putExtra("url",
                                fun.getWebviewUrl()).putExtra("title", fun.getDisplayName()));
                    }
                    break;
                }
                case 1044: {
                    if (nativeMode) {
                        // The login state is read again here even though the top of the method
                        // already returned for a missing user.
                        if (ServiceLocator.getAccountState().getLoginUser() != null && ServiceLocator.getAccountState().getLoginUser()
                                .getLoginID() != null) {
                            // Both flags must be "1" for the success dialog. Example: cert "1"
                            // with super cert "0" sends the audit query; cert "0" with super cert
                            // "1" does too. That query runs with showTip false, unlike the gated
                            // launches, which pass true.
                            if ("1".equals(ServiceLocator.getAccountState().getLoginUser().getCertStatus()) &&
                                    "1".equals(ServiceLocator.getAccountState().getLoginUser().getSuperCertStatus())) {
                                ((AppBaseActivity) context).showDialogTip("认证", "实名认证成功。\n超级认证成功。");
                            } else {
                                // 查询认证状态
                                queryAuditResult((AppBaseActivity) context, false);
                            }
                        } else {
                            // 登录
                            context.startActivity(new Intent(context, UserLoginActivity.class));
                            Contant.mainPageActivityDestory();
                        }
                    } else {
                        context.startActivity(new Intent(context, CommonWebViewActivity.class).putExtra("url",
                                fun.getWebviewUrl()).putExtra("title", fun.getDisplayName()));
                    }
                    break;
                }
                case 1045: {
                    if (nativeMode) {
                        // Card-less bank-card screen, opened without any certification check.
                        context.startActivity(new Intent(context, StoreBankCardNoWuKaActivity.class));
                    } else {
                        context.startActivity(new Intent(context, CommonWebViewActivity.class).putExtra("url",
                                fun.getWebviewUrl()).putExtra("title", fun.getDisplayName()));
                    }
                    break;
                }
                case 1046: {
                    if (nativeMode) {
                        // Safety centre screen, no extras.
                        context.startActivity(new Intent(context, SafetyCentreActivity.class));
                    } else {
                        context.startActivity(new Intent(context, CommonWebViewActivity.class).putExtra("url",
                                fun.getWebviewUrl()).putExtra("title", fun.getDisplayName()));
                    }
                    break;
                }
                case 1047: {
                    if (nativeMode) {
                        // Message centre screen, no extras.
                        context.startActivity(new Intent(context, UserMessageCenter_NewActivity.class));
                    } else {
                        context.startActivity(new Intent(context, CommonWebViewActivity.class).putExtra("url",
                                fun.getWebviewUrl()).putExtra("title", fun.getDisplayName()));
                    }
                    break;
                }

                case 1048: {
                    if (nativeMode) {
                        // Collection-record screen; unlike the collection screens themselves, it
                        // needs no certification.
                        context.startActivity(new Intent(context, QuickCollectionRecodeActivity_modulefour.class));
                    } else {
                        context.startActivity(new Intent(context, CommonWebViewActivity.class).putExtra("url",
                                fun.getWebviewUrl()).putExtra("title", fun.getDisplayName()));
                    }
                    break;
                }

                case 1049: {
                    if (nativeMode) {
                        // Profit application page, no extras.
                        context.startActivity(new Intent(context, ProfitApplyPageActivity.class));
                    } else {
                        context.startActivity(new Intent(context, CommonWebViewActivity.class).putExtra("url",
                                fun.getWebviewUrl()).putExtra("title", fun.getDisplayName()));
                    }
                    break;

                }

                case 1050: {

                    if (nativeMode) {
                        // Fids 1050 to 1059 repeat one pattern, each with its own activity class:
                        // a certified user opens it with the fid and name extras; anyone else
                        // triggers the audit query with the tip shown.
                        if ("1".equals(ServiceLocator.getAccountState().getLoginUser().getCertStatus())) {
                            context.startActivity(new Intent(context, QuickCollectionActivity_modulefour.class)
                                    .putExtra("fid", fun.getFid()).putExtra("fname", fun.getDisplayName()));
                        } else {
                            queryAuditResult((AppBaseActivity) context, true);
                        }
                    } else {
                        context.startActivity(new Intent(context, CommonWebViewActivity.class).putExtra("url",
                                fun.getWebviewUrl()).putExtra("title", fun.getDisplayName()));
                    }
                    break;
                }

                case 1051: {
                    if (nativeMode) {
                        // Same certification-gated pattern as 1050, with the 1051 activity class.
                        if ("1".equals(ServiceLocator.getAccountState().getLoginUser().getCertStatus())) {
                            context.startActivity(new Intent(context, QuickCollectionActivity_modulefour_1051.class)
                                    .putExtra("fid", fun.getFid()).putExtra("fname", fun.getDisplayName()));
                        } else {
                            queryAuditResult((AppBaseActivity) context, true);
                        }
                    } else {
                        context.startActivity(new Intent(context, CommonWebViewActivity.class).putExtra("url",
                                fun.getWebviewUrl()).putExtra("title", fun.getDisplayName()));
                    }
                    break;
                }


                case 1052: {
                    if (nativeMode) {
                        // Same certification-gated pattern, with the 1052 activity class.
                        if ("1".equals(ServiceLocator.getAccountState().getLoginUser().getCertStatus())) {
                            context.startActivity(new Intent(context, QuickCollectionActivity_modulefour_1052.class)
                                    .putExtra("fid", fun.getFid()).putExtra("fname", fun.getDisplayName()));
                        } else {
                            queryAuditResult((AppBaseActivity) context, true);
                        }
                    } else {
                        context.startActivity(new Intent(context, CommonWebViewActivity.class).putExtra("url",
                                fun.getWebviewUrl()).putExtra("title", fun.getDisplayName()));
                    }
                    break;
                }
                case 1053: {
                    if (nativeMode) {
                        // Same certification-gated pattern, with the 1053 activity class.
                        if ("1".equals(ServiceLocator.getAccountState().getLoginUser().getCertStatus())) {
                            context.startActivity(new Intent(context, QuickCollectionActivity_modulefour_1053.class)
                                    .putExtra("fid", fun.getFid()).putExtra("fname", fun.getDisplayName()));
                        } else {
                            queryAuditResult((AppBaseActivity) context, true);
                        }
                    } else {
                        context.startActivity(new Intent(context, CommonWebViewActivity.class).putExtra("url",
                                fun.getWebviewUrl()).putExtra("title", fun.getDisplayName()));
                    }
                    break;
                }

                case 1054: {
                    if (nativeMode) {
                        // Same certification-gated pattern, with the 1054 activity class.
                        if ("1".equals(ServiceLocator.getAccountState().getLoginUser().getCertStatus())) {
                            context.startActivity(new Intent(context, QuickCollectionActivity_modulefour_1054.class)
                                    .putExtra("fid", fun.getFid()).putExtra("fname", fun.getDisplayName()));
                        } else {
                            queryAuditResult((AppBaseActivity) context, true);
                        }
                    } else {
                        context.startActivity(new Intent(context, CommonWebViewActivity.class).putExtra("url",
                                fun.getWebviewUrl()).putExtra("title", fun.getDisplayName()));
                    }
                    break;
                }
                case 1055: {
                    if (nativeMode) {
                        // Same certification-gated pattern, with the 1055 activity class.
                        if ("1".equals(ServiceLocator.getAccountState().getLoginUser().getCertStatus())) {
                            context.startActivity(new Intent(context, QuickCollectionActivity_modulefour_1055.class)
                                    .putExtra("fid", fun.getFid()).putExtra("fname", fun.getDisplayName()));
                        } else {
                            queryAuditResult((AppBaseActivity) context, true);
                        }
                    } else {
                        context.startActivity(new Intent(context, CommonWebViewActivity.class).putExtra("url",
                                fun.getWebviewUrl()).putExtra("title", fun.getDisplayName()));
                    }
                    break;
                }

                case 1056: {
                    if (nativeMode) {
                        // Same certification-gated pattern, with the 1056 activity class.
                        if ("1".equals(ServiceLocator.getAccountState().getLoginUser().getCertStatus())) {
                            context.startActivity(new Intent(context, QuickCollectionActivity_modulefour_1056.class)
                                    .putExtra("fid", fun.getFid()).putExtra("fname", fun.getDisplayName()));
                        } else {
                            queryAuditResult((AppBaseActivity) context, true);
                        }
                    } else {
                        context.startActivity(new Intent(context, CommonWebViewActivity.class).putExtra("url",
                                fun.getWebviewUrl()).putExtra("title", fun.getDisplayName()));
                    }
                    break;
                }

                case 1057: {
                    if (nativeMode) {
                        // Same certification-gated pattern, with the 1057 activity class.
                        if ("1".equals(ServiceLocator.getAccountState().getLoginUser().getCertStatus())) {
                            context.startActivity(new Intent(context, QuickCollectionActivity_modulefour_1057.class)
                                    .putExtra("fid", fun.getFid()).putExtra("fname", fun.getDisplayName()));
                        } else {
                            queryAuditResult((AppBaseActivity) context, true);
                        }
                    } else {
                        context.startActivity(new Intent(context, CommonWebViewActivity.class).putExtra("url",
                                fun.getWebviewUrl()).putExtra("title", fun.getDisplayName()));
                    }
                    break;
                }

                case 1058: {
                    if (nativeMode) {
                        // Same certification-gated pattern, with the 1058 activity class.
                        if ("1".equals(ServiceLocator.getAccountState().getLoginUser().getCertStatus())) {
                            context.startActivity(new Intent(context, QuickCollectionActivity_modulefour_1058.class)
                                    .putExtra("fid", fun.getFid()).putExtra("fname", fun.getDisplayName()));
                        } else {
                            queryAuditResult((AppBaseActivity) context, true);
                        }
                    } else {
                        context.startActivity(new Intent(context, CommonWebViewActivity.class).putExtra("url",
                                fun.getWebviewUrl()).putExtra("title", fun.getDisplayName()));
                    }
                    break;
                }

                case 1059: {
                    if (nativeMode) {
                        // Same certification-gated pattern, with the 1059 activity class.
                        if ("1".equals(ServiceLocator.getAccountState().getLoginUser().getCertStatus())) {
                            context.startActivity(new Intent(context, QuickCollectionActivity_modulefour_1059.class)
                                    .putExtra("fid", fun.getFid()).putExtra("fname", fun.getDisplayName()));
                        } else {
                            queryAuditResult((AppBaseActivity) context, true);
                        }
                    } else {
                        context.startActivity(new Intent(context, CommonWebViewActivity.class).putExtra("url",
                                fun.getWebviewUrl()).putExtra("title", fun.getDisplayName()));
                    }
                    break;
                }

                case 1060: {
                    if (nativeMode) {
                        // Credit application screen, no extras.
                        context.startActivity(new Intent(context, CreditApply_newActivity.class));
                    } else {
                        context.startActivity(new Intent(context, CommonWebViewActivity.class).putExtra("url",
                                fun.getWebviewUrl()).putExtra("title", fun.getDisplayName()));
                    }
                    break;
                }

                case 1061: {
                    if (nativeMode) {
                        // The display name goes along as "title" even in native mode, so the
                        // history screen's heading follows the server-supplied name.
                        context.startActivity(new Intent(context, WalletGetMoneyHisteryNewActivity.class)
                                .putExtra("title", fun.getDisplayName()));
                    } else {
                        context.startActivity(new Intent(context, CommonWebViewActivity.class).putExtra("url",
                                fun.getWebviewUrl()).putExtra("title", fun.getDisplayName()));
                    }
                    break;
                }
                case 1062: {
                    if (nativeMode) {
                        // Popular-activities screen, no extras.
                        context.startActivity(new Intent(context, PopularActiveActivity.class));
                    } else {
                        context.startActivity(new Intent(context, CommonWebViewActivity.class).putExtra("url",
                                fun.getWebviewUrl()).putExtra("title", fun.getDisplayName()));
                    }
                    break;
                }
                default: {
                    // Any numeric fid without a case lands here in either mode; a
                    // NoFunctionClickListener is built with the context and true, and the
                    // reference is not kept, so any visible effect comes from its constructor.
                    new NoFunctionClickListener(context, true);
                    break;
                }
            }
        }
    }

    /**
     * Starts an asynchronous audit-result request and returns before the answer arrives; showTip
     * is only passed on to MainAuditResponseListener. The shared session must hold a logged-in
     * user, or reading its login ID throws. In this class, the gated launches pass true and fid
     * 1044 passes false.
     */
    public void queryAuditResult(final AppBaseActivity activity, final boolean showTip) {
        // Progress is shown before the request is built; nothing in this method hides it again, so
        // that is left to the response path.
        activity.showProgress(null);
        OutPacketgetAuditResultEntity entity = new OutPacketgetAuditResultEntity();
        // The login ID from the shared session tells the request whose audit result is wanted.
        entity.setLoginID(ServiceLocator.getAccountState().getLoginUser().getLoginID());
        // A default Requestsecurity is combined with the entity's function name and fields into
        // the POST body string.
        Requestsecurity req = new Requestsecurity();
        String body = PostRequest.getPostString(entity.getFunctionName(), req, entity);
        LogFactory.d("test", "body:" + Contant.MODULE_USER);
        // The response listener receives this instance, the activity, the same entity and showTip.
        // querySuperAuthResult uses the same first argument and module constant.
        activity.startDoHttp(1, Contant.MODULE_USER, body, new MainAuditResponseListener(this, activity, entity, showTip));
    }

    /**
     * Sends the super-authentication result request for the session's login user. Unlike
     * queryAuditResult, it does not call showProgress. idCardNo and realName are not put into the
     * request; they only reach SuperAuthResponseListener2.
     */
    public void querySuperAuthResult(final AppBaseActivity activity, final String idCardNo, final String realName, final boolean showTip) {
        OutPacketsuperAuthResultEntity entity = new OutPacketsuperAuthResultEntity();
        // Needs a logged-in user in the shared session; with none, reading the login ID throws
        // before any request is sent.
        entity.setLoginID(ServiceLocator.getAccountState().getLoginUser().getLoginID());
        Requestsecurity req = new Requestsecurity();
        String body = PostRequest.getPostString(entity.getFunctionName(), req, entity);
        // The listener takes idCardNo, showTip and realName in that order, which differs from this
        // method's parameter order; keep the two matched when either signature changes.
        activity.startDoHttp(1, Contant.MODULE_USER, body, new SuperAuthResponseListener2(this, activity, entity, idCardNo, showTip, realName));
    }
}
