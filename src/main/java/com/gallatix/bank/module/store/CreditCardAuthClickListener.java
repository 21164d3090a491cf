/*
 * Handles a tap on a credit card row's auth button. Only a card whose shortcut flag is "00" gets
 * past the first check; that card must also meet the certification status its type requires. It
 * then opens the own-card or other-card auth screen, passing the card's org number, sequence,
 * number, holder, type and authType as extras. The other-card screen opens only when one of two
 * static bank card list bodies, kept by other activities, has its open-shortcut flag set to "1".
 */
package com.gallatix.bank.module.store;

import android.content.Intent;
import android.view.View;

import com.gallatix.bank.base.AppBaseActivity;
import com.gallatix.bank.global.session.ServiceLocator;
import com.gallatix.bank.utils.common.CommonUtils;

class CreditCardAuthClickListener implements View.OnClickListener {
    /**
     * Shared with the row that created this listener, so the tap reads the card data as it stands
     * at click time.
     */
    final CreditCardItem item;

    CreditCardAuthClickListener(CreditCardItem item) {
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        // Any other flag value, including the "01" and "02" states the row labels differently,
        // makes the tap do nothing.
        if ("00".equals(item.cardInfo.getIsShortcut())) {
            if (item.cardInfo.getType().equals("02")) {
                // Type "02" needs the super-cert status to be "1" and type "05" needs the cert
                // status to be "1"; any other type skips both checks and goes straight on.
                if (!ServiceLocator.getAccountState().getGuideState().getSuperCertStatus().equals("1")) {
                    CommonUtils.showToast("认证信用卡要求超级认证");
                    return;
                }
            } else if (item.cardInfo.getType().equals("05")) {
                if (!ServiceLocator.getAccountState().getGuideState().getCertStatus().equals("1")) {
                    CommonUtils.showToast("认证信用卡要求实名认证");
                    return;
                }
            }

            // The cast holds only when the item was built with an AppBaseActivity context.
            AppBaseActivity activity = (AppBaseActivity) item.context;
            // An isSelfCard value of "1" picks the own-card screen; anything else, null included,
            // takes the other-card path.
            if ("1".equals(item.cardInfo.getIsSelfCard())) {
                activity.startActivity(new Intent(item.context, StoreCreditCardAuthSelfActivity.class).putExtra("orgNo",
                        item.cardInfo.getOrgNo()).putExtra("cardSeq", item.cardInfo.getCardSeq())
                        .putExtra("cardNumber", item.cardInfo.getCardNo()).putExtra("cardName", item.cardInfo.getCardHolder())
                        .putExtra("cardType", item.cardInfo.getType()).putExtra("authType", item.authType));
            } else {
                // A null body counts as not enabled, so the toast is shown when neither list body
                // exists.
                if ((StoreBankCardNewActivitySecond.bankCardListBody != null && StoreBankCardNewActivitySecond.bankCardListBody.getOpenShortcutFlag().equals("1")) || (StoreBankCardNoWuKaActivity.bankCardListBody != null && StoreBankCardNoWuKaActivity.bankCardListBody.getOpenShortcutFlag().equals("1"))) {
                    activity.startActivity(new Intent(item.context, StoreCreditCardAuthOtherActivity.class).putExtra("orgNo",
                            item.cardInfo.getOrgNo()).putExtra("cardSeq", item.cardInfo.getCardSeq())
                            .putExtra("cardNumber", item.cardInfo.getCardNo()).putExtra("cardName", item.cardInfo.getCardHolder())
                            .putExtra("cardType", item.cardInfo.getType()).putExtra("authType", item.authType));
                } else {
                    CommonUtils.showToast("暂不支持认证他人卡");
                }
            }
        }
    }
}
