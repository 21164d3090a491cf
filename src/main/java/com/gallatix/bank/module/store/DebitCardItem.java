/*
 * Builds one debit card row for a list adapter and sends the request that changes the card's use
 * type. createView reuses a recycled view through its DebitCardViewHolder tag, fills in holder,
 * bank and number, and draws the preferred withdrawal-card radio from the use type. A tap on the
 * auth button only shows a toast. A tap on the radio calls requestSetUseType, and
 * SetCardUseResponseListener then updates cardInfo and calls the OnDebitCardChangedListener.
 * Unlike the credit row, the auth button's text and colors are never set here.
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

public class DebitCardItem implements ViewCreator {
    /**
     * Refreshed by SetCardUseResponseListener after each reply; null until setListener is called.
     */
    OnDebitCardChangedListener listener = null;
    BankCardListEntity cardInfo;
    /**
     * Cast to AppBaseActivity when a request is sent, so it must be one.
     */
    private Context context;

    public DebitCardItem(Context context, BankCardListEntity cardInfo) {
        this.context = context;
        this.cardInfo = cardInfo;
    }

    public BankCardListEntity getCardInfo() {
        return cardInfo;
    }

    public DebitCardItem setListener(OnDebitCardChangedListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public int getLayoutId() {
        // Gives this row a view type separate from the credit row's.
        return ItemType.CREDIT_BANK.ordinal();
    }

    @Override
    public View createView(LayoutInflater inflater, View view, int position) {
        DebitCardViewHolder holder = null;
        // Inflates the layout and caches its children only when there is no view to recycle;
        // otherwise the holder is read back from the tag.
        if (view == null) {
            view = inflater.inflate(R.layout.bank_card_new_adapter_item, null);
            holder = new DebitCardViewHolder();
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
            holder = (DebitCardViewHolder) view.getTag();

        String cardName = cardInfo.getCardHolder();
        holder.userName.setText(cardName);
        // Rebinding on each bind ties the listener to the card now shown in a recycled view.
        holder.authButton.setOnClickListener(new DebitCardAuthClickListener(this));

        BankCodeEnum bankInfo = BankCodeEnum.getBankInfoByCode(cardInfo.getOrgNo());
        holder.bankLogo.setBackgroundResource(bankInfo.getImgId());
        holder.bankName.setText(bankInfo.getBankName());
        holder.cardType.setText("储蓄卡");
        holder.cardNumber.setText(cardInfo.getCardNo());

        Resources resource = context.getResources();
        // Here use type "01" marks the preferred withdrawal card, while the credit row checks
        // "02"; any other value, including "00", shows the unselected radio.
        if (cardInfo.getUseType().equals("01")) {
            holder.radioImage.setBackgroundResource(R.drawable.gou);
            holder.radioText.setText("首选取现卡");
            ColorStateList drawable = resource.getColorStateList(R.color.credit_card_color02);
            if (drawable != null)
                holder.radioText.setTextColor(drawable);
        } else {
            holder.radioImage.setBackgroundResource(R.drawable.nogou);
            holder.radioText.setText("设置首选取现卡");
            ColorStateList drawable = resource.getColorStateList(R.color.credit_card_color00);
            if (drawable != null)
                holder.radioText.setTextColor(drawable);
        }

        // Like the auth listener, this is rebound each time so a recycled view acts on its current
        // card.
        holder.radioImage.setOnClickListener(new DebitCardDefaultClickListener(this));
        return view;
    }

    /**
     * Sends the same request as the credit row: it opens a progress dialog and posts the login ID,
     * card sequence and new use type to the user module. Closing the dialog is left to
     * SetCardUseResponseListener or SetCardUseErrorListener.
     */
    void requestSetUseType(String useType) {
        AppBaseActivity activity =(AppBaseActivity) this.context;
        if(activity != null){
            activity.showProgress(null);

            OutPacketsetBankCardUseEntity outPacket = new OutPacketsetBankCardUseEntity();
            outPacket.setLoginID(ServiceLocator.getAccountState().getGuideState().getLoginID());
            outPacket.setCardSeq(cardInfo.getCardSeq());
            outPacket.setUseType(useType);

            Requestsecurity security = new Requestsecurity();
            String param = PostRequest.getPostString(outPacket.getFunctionName(), security, outPacket);
            // The response listener gets the packet, to parse the reply by the same function name,
            // and useType, to store it on success.
            activity.startDoHttp(1, Contant.MODULE_USER, param,
                    new SetCardUseResponseListener(this,activity,outPacket,useType),
                    new SetCardUseErrorListener(this,activity));
        }
    }
}
