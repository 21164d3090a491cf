/*
 * Builds one credit card row for a list adapter and sends the request that changes the card's use
 * type. createView reuses a recycled view through a CreditCardViewHolder tag. It styles the auth
 * button by the card's shortcut flag and the preferred-card radio by its use type, and attaches
 * new click listeners that point back at this item. Those listeners read cardInfo, context and
 * authType directly and may call requestSetUseType. The response listener for that request updates
 * cardInfo and then calls the OnCreditCardChangedListener, so setListener has to be called before
 * a reply arrives.
 */
package com.gallatix.bank.module.store;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.base.AppBaseActivity;
import com.gallatix.bank.constant.BankCodeEnum;
import com.gallatix.bank.constant.Contant;
import com.gallatix.bank.entity.transcode.ejyhgetbankcardlist.BankCardListEntity;
import com.gallatix.bank.entity.transcode.ejyhsetbankcarduse.OutPacketsetBankCardUseEntity;
import com.gallatix.bank.entity.transcode.request.PostRequest;
import com.gallatix.bank.entity.transcode.request.Requestsecurity;
import com.gallatix.bank.global.session.ServiceLocator;
import com.gallatix.bank.view.base.ViewCreator;
import com.gallatix.bank.widget.adapter.ItemType;

public class CreditCardItem implements ViewCreator {
    /**
     * Written by CreditSetCardUseResponseListener after a reply, so the next createView shows the
     * new use type.
     */
    BankCardListEntity cardInfo;
    Context context;
    /**
     * Called back after each use-type reply; stays null until setListener is called.
     */
    OnCreditCardChangedListener listener = null;
    /**
     * Passed unchanged into both auth screen intents as the authType extra.
     */
    String authType;

    public CreditCardItem(Context context, BankCardListEntity cardInfo,String authType) {
        this.cardInfo = cardInfo;
        this.context = context;
        this.authType = authType;
    }

    public BankCardListEntity getCardInfo() {
        return cardInfo;
    }

    /**
     * Returns this so construction and listener wiring can be chained.
     */
    public CreditCardItem setListener(OnCreditCardChangedListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public int getLayoutId() {
        // The ordinal of an ItemType constant serves as the view type; the debit row uses a
        // different constant.
        return ItemType.CREDIT_MIAOSHUA.ordinal();
    }

    @Override
    public View createView(LayoutInflater inflater, View view, int position) {
        CreditCardViewHolder holder = null;
        // A null view means there is nothing to recycle, so the layout is inflated and its
        // children are cached in a holder stored as the tag. Otherwise the holder from the earlier
        // inflation is read back.
        if (view == null) {
            view = inflater.inflate(R.layout.bank_credit_adapter_item, null);
            holder = new CreditCardViewHolder();
            holder.bankLogo = (ImageView) view.findViewById(R.id.bank_card_adapter_item_image);
            holder.bankName = (TextView) view.findViewById(R.id.bank_card_adapter_item_bank_name);
            holder.cardType = (TextView) view.findViewById(R.id.bank_card_adapter_item_bank_card_type);
            holder.cardNumber = (TextView) view.findViewById(R.id.bank_card_adapter_item_bank_card_number);
            holder.userName = (TextView) view.findViewById(R.id.bank_card_adapter_item_bank_card_user_name);
            holder.authButton = (TextView) view.findViewById(R.id.auth);
            holder.radioImage = (ImageView) view.findViewById(R.id.sys_radio_image);
            holder.radioText = (TextView) view.findViewById(R.id.sys_radio_text);
            view.setTag(holder);
        } else
            holder = (CreditCardViewHolder) view.getTag();

        holder.userName.setText(cardInfo.getCardHolder());
        String isShortcut = cardInfo.getIsShortcut();
        Resources resource = context.getResources();
        // Each bind restyles the button because a recycled view may have shown another card. A
        // shortcut value other than "00", "01" or "02" leaves the text and colors the recycled
        // view already had.
        if ("00".equals(isShortcut)) {
            holder.authButton.setText("去认证");
            holder.authButton.setBackgroundResource(R.color.bt_yellow_press_new);
            ColorStateList drawable = resource.getColorStateList(R.color.credit_card_color00);
            if(drawable != null)
                holder.authButton.setTextColor(drawable);
        } else if ("01".equals(isShortcut)) {
            holder.authButton.setText("审核中");
            holder.authButton.setBackgroundResource(R.color.transparent);
            ColorStateList drawable = resource.getColorStateList(R.color.credit_card_color01);
            if(drawable != null)
                holder.authButton.setTextColor(drawable);
        } else if ("02".equals(isShortcut)) {
            holder.authButton.setText("已认证");
            holder.authButton.setBackgroundResource(R.color.transparent);
            ColorStateList drawable = resource.getColorStateList(R.color.credit_card_color02);
            if(drawable != null)
                holder.authButton.setTextColor(drawable);
        }
        // A new listener is attached on every bind so it refers to the card now shown, not the one
        // the recycled view held before.
        holder.authButton.setOnClickListener(new CreditCardAuthClickListener(this));


        // Bank name and logo come from the org number lookup; the type label is fixed because this
        // row only shows credit cards.
        BankCodeEnum bankInfo = BankCodeEnum.getBankInfoByCode(cardInfo.getOrgNo());
        holder.bankLogo.setBackgroundResource(bankInfo.getImgId());
        holder.bankName.setText(bankInfo.getBankName());
        holder.cardType.setText("信用卡");
        holder.cardNumber.setText(cardInfo.getCardNo());

        // Use type "02" marks the preferred credit card; any other value shows the unselected
        // radio with the "set preferred" text.
        if (cardInfo.getUseType().equals("02")) {
            holder.radioImage.setBackgroundResource(R.drawable.gou);
            holder.radioText.setText("首选信用卡");
            ColorStateList drawable = resource.getColorStateList(R.color.credit_card_color02);
            if(drawable != null)
                holder.radioText.setTextColor(drawable);
        } else {
            holder.radioImage.setBackgroundResource(R.drawable.nogou);
            holder.radioText.setText("设置首选信用卡");
            ColorStateList drawable = resource.getColorStateList(R.color.credit_card_color00);
            if(drawable != null)
                holder.radioText.setTextColor(drawable);
        }
        // Rebound each time for the same reason as the auth button listener.
        holder.radioImage.setOnClickListener(new CreditCardDefaultClickListener(this));
        return view;
    }

    /**
     * Sends this card's use-type change to the user module and opens a progress dialog, which the
     * response or error listener later closes. Nothing is sent when the context is null.
     */
    void requestSetUseType(String useType) {
        AppBaseActivity activity = (AppBaseActivity) this.context;
        if (activity != null) {
            activity.showProgress(null);

            OutPacketsetBankCardUseEntity outPacket = new OutPacketsetBankCardUseEntity();
            // The login ID of the signed-in account and the card sequence number identify whose
            // card is being changed.
            outPacket.setLoginID(ServiceLocator.getAccountState().getGuideState().getLoginID());
            outPacket.setCardSeq(cardInfo.getCardSeq());
            outPacket.setUseType(useType);

            Requestsecurity security = new Requestsecurity();
            // The packet's function name selects the service here; the response listener uses the
            // same name to parse the reply.
            String param = PostRequest.getPostString(outPacket.getFunctionName(), security, outPacket);
            // The response listener gets the packet and useType so it can parse the reply and
            // store useType in cardInfo only when the server accepts it.
            activity.startDoHttp(1, Contant.MODULE_USER, param,
                    new CreditSetCardUseResponseListener(this, activity, outPacket, useType),
                    new CreditSetCardUseErrorListener(this, activity));
        }
    }
}
