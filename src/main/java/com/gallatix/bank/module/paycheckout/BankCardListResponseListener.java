/*
 * Handles the server reply to a user bank card list request. The reply XML is decoded through the
 * activity, and the cards that pass a code filter go into activity.bankCardList. Those cards are
 * then shown in a popup centred over the dimmed activity window. The popup's buttons, dismiss
 * handler and touch interceptor are separate listener classes that reach the activity through this
 * object's activity field. They rely on the popupWindow and contentView stored here. Nothing is
 * shown when praseResult rejects the decoded packet.
 */
package com.gallatix.bank.module.paycheckout;

import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.android.volley.Response;
import com.gallatix.app.oem0123.R;
import com.gallatix.bank.entity.transcode.ejyhgetbankcardlist.BankCardListEntity;
import com.gallatix.bank.entity.transcode.ejyhuserbankcardlist.InPacketuserBankCardListEntity;
import com.gallatix.bank.entity.transcode.ejyhuserbankcardlist.OutPacketuserBankCardListEntity;
import com.gallatix.bank.module.quickcollection.BankCardAdapter;

import java.util.ArrayList;
import java.util.List;

class BankCardListResponseListener implements Response.Listener {
    final MposPayActivity activity;
    final OutPacketuserBankCardListEntity entity;

    BankCardListResponseListener(final MposPayActivity activity, final OutPacketuserBankCardListEntity entity) {
        this.activity = activity;
        this.entity = entity;
    }

    /**
     * Volley hands over the response body as an Object, and it is cast to String before parsing.
     */
    public void onResponse(Object response) {
        showBankCardPopup((String) response);
    }

    /**
     * On every accepted reply this writes bankCardList, contentView, scanBankCardLayout and
     * popupWindow on the activity, replacing any earlier values.
     */
    public void showBankCardPopup(String xml) {
        activity.dismissDialog();
        // The function name of the request entity goes with the XML into getInPacketEntity, and
        // the result is cast to the user-bank-card-list in-packet type.
        final InPacketuserBankCardListEntity inPacketuserBankCardListEntity = (InPacketuserBankCardListEntity) activity.getInPacketEntity(entity.getFunctionName(), xml.toString());
        if (activity.praseResult(inPacketuserBankCardListEntity)) {
            final List<BankCardListEntity> bankCardList = inPacketuserBankCardListEntity.getResponsebody().getBankCardList();
            // A fresh list replaces any earlier one, so cards from a previous reply never reach
            // this popup. When the reply holds no cards, the list is empty rather than null.
            activity.bankCardList = new ArrayList<BankCardListEntity>();
            if (bankCardList != null && bankCardList.size() != 0) {
                // A card is kept only when its card type is "02", its type is "05" and its
                // shortcut flag is "02". Failing any one check skips it. For example, card type
                // "02", type "05", shortcut "01" is dropped at the third check.
                for (BankCardListEntity entity : bankCardList) {
                    if (!entity.getCardType().equals("02")) {
                        continue;
                    }
                    if (!entity.getType().equals("05")) {
                        continue;
                    }
                    if (!entity.getIsShortcut().equals("02")) {
                        continue;
                    }
                    activity.bankCardList.add(entity);
                }
            }

            activity.contentView = LayoutInflater.from(activity).inflate(R.layout.module_quick_get_popupwindow, null);
            activity.scanBankCardLayout = ((LinearLayout) activity.contentView.findViewById(R.id.mpospay_tip_layout_sys));
            if (activity.bankCardList.size() != 0 && activity.bankCardList != null) {
                // The no-card tip shows only when no card passed the filter.
                activity.scanBankCardLayout.setVisibility(View.GONE);
            } else {
                activity.scanBankCardLayout.setVisibility(View.VISIBLE);
            }
            final ListView listView = (ListView) activity.contentView.findViewById(R.id.lv_quick_get);
            final Button btn_quick_get_left = (Button) activity.contentView.findViewById(R.id.btn_quick_get_left);
            final Button btn_quick_get_right = (Button) activity.contentView.findViewById(R.id.btn_quick_get_right);
            // The adapter is given the same list object that is stored on the activity.
            listView.setAdapter(new BankCardAdapter(activity, activity.bankCardList));
            btn_quick_get_left.setOnClickListener(new PopupLeftButtonClickListener(this));
            btn_quick_get_right.setOnClickListener(new PopupRightButtonClickListener(this));
            Animation animation = AnimationUtils.loadAnimation(activity, R.anim.menushow);
            activity.contentView.setAnimation(animation);
            // The popup size comes from the display size with integer division. For example, a
            // 1080 by 1920 display gives 1080*9/10 = 972 wide and 1920*2/3 = 1280 high.
            int width = activity.getWindowManager().getDefaultDisplay().getWidth();
            int height = activity.getWindowManager().getDefaultDisplay().getHeight();
            activity.popupWindow = new PopupWindow(activity.currentDeviceText, width * 9 / 10, height * 2 / 3);
            activity.popupWindow.setContentView(activity.contentView);
            activity.popupWindow.setFocusable(true);
            // An Android PopupWindow needs a background drawable for outside touches to dismiss
            // it, so this pairs with setOutsideTouchable below.
            activity.popupWindow.setBackgroundDrawable(new BitmapDrawable());
            activity.popupWindow.setOutsideTouchable(true);
            activity.popupWindow.showAtLocation(activity.currentDeviceText, Gravity.CENTER, 0, 0);
            final WindowManager.LayoutParams layoutParams = activity.getWindow().getAttributes();
            // Alpha 0.5 dims the activity while the popup is open. PopupRestoreAlphaListener sets
            // it back to 1.0 on dismiss, so the two must be changed together.
            layoutParams.alpha = 0.5f;
            activity.getWindow().setAttributes(layoutParams);
            activity.popupWindow.setOnDismissListener(new PopupRestoreAlphaListener(this));
            activity.popupWindow.setTouchInterceptor(new PopupTouchListener(this));
        }
    }
}
