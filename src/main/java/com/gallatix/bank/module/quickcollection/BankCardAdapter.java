/*
 * Supplies a list of bank cards to a list view. Each row shows the bank's icon and name, looked up
 * from the card's org number, along with the last four characters of the card number and the
 * holder's name.
 */
package com.gallatix.bank.module.quickcollection;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.constant.BankCodeEnum;
import com.gallatix.bank.entity.transcode.ejyhgetbankcardlist.BankCardListEntity;

import java.util.List;

public class BankCardAdapter extends BaseAdapter {

    public BankCardAdapter(Context ctx, List<BankCardListEntity> mList) {
        context = ctx;
        bankCards = mList;
    }

    public int getCount() {
        return bankCards.size();
    }

    public Object getItem(int i) {
        return bankCards.get(i);
    }

    /**
     * The position is also used as the id.
     */
    public long getItemId(int i) {
        return (long) i;
    }

    /**
     * A fresh row is inflated on every call, and convertView is not reused.
     */
    public View getView(int i, View convertView, ViewGroup viewgroup) {
        View view = LayoutInflater.from(context).inflate(R.layout.module_quick_get_popupwindow_item, null);
        ImageView icon = (ImageView) view.findViewById(R.id.quick_get_item_image);
        TextView name = (TextView) view.findViewById(R.id.quick_get_item_bankname_num);
        TextView nameTextView = (TextView) view.findViewById(R.id.quick_get_item_username);
        BankCardListEntity bankcard = (BankCardListEntity) bankCards.get(i);
        // BankCodeEnum maps the card's org number to the bank's icon resource and name. The same
        // lookup is done again below to get the name.
        icon.setImageDrawable(context.getResources().getDrawable(BankCodeEnum.getBankInfoByCode(bankcard.getOrgNo()).getImgId()));
        // Keeps the last four characters. For example, "12345678" gives "5678", and the row reads
        // "BankName (5678)". A card number shorter than four characters would make substring
        // throw.
        int card4 = bankcard.getCardNo().length() - 4;
        String num = bankcard.getCardNo().substring(card4);
        name.setText((new StringBuilder()).append(BankCodeEnum.getBankInfoByCode(bankcard.getOrgNo()).getBankName()).append(" (").append(num).append(")").toString());
        nameTextView.setText(bankcard.getCardHolder());
        return view;
    }

    private Context context;
    private List<BankCardListEntity> bankCards;
}
