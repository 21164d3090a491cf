/*
 * Shows a list of bank cards. In mode 0 the list also gets a trailing add-card row, which is a
 * placeholder BankCardinfo whose bank name is the tip string. ensureAddCardItem inserts that
 * placeholder in the constructor and again before each redraw through the overridden
 * notifyDataSetChanged. getView picks the layout by comparing a row's bank name with the tip. A
 * tap on the placeholder row reaches the BankCardClickListener through
 * BankCardLastItemClickListener.
 */
package com.gallatix.bank.widget.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.utils.common.LogFactory;
import com.gallatix.bank.utils.common.ValueUtil;
import com.gallatix.bank.widget.entity.BankCardinfo;
import com.gallatix.bank.widget.view.RadioCheckTextSmallView;

import java.util.ArrayList;

public class BankCardAdapter2 extends BaseAdapter {
    private Context context;
    private ArrayList<BankCardinfo> cards;
    private int type;// 0 添加,1选定
    private ArrayList<RadioCheckTextSmallView> itemViews;
    /**
     * The placeholder is recognised only by this text. Any card whose bank name equals it is drawn
     * as the add-card row.
     */
    private static final String emptyCardTip = ValueUtil.getString(R.string.string_StoreBankCardAdapter_tip01);

    BankCardClickListener listener;

    public BankCardAdapter2(Context context, ArrayList<BankCardinfo> cards, int type, BankCardClickListener listener) {
        this.context = context;
        this.cards = cards;
        this.type = type;
        this.listener = listener;
        // A null list is replaced by an empty one so that counting and the placeholder insert
        // work. A non-null list is used as given, so the placeholder is added to the caller's own
        // list.
        if (this.cards == null) {
            this.cards = new ArrayList<>();
        }
        itemViews = new ArrayList<>();

        ensureAddCardItem();
    }

    /**
     * In mode 0 this appends the placeholder unless one already exists, so repeated calls never
     * add a second one. An existing placeholder stays where it is, even when real cards were
     * appended after it. In mode 1 the list is left untouched.
     */
    private void ensureAddCardItem() {
        if (type == 0) {// 添加
            boolean hasOne = false;
            for (BankCardinfo bankCardinfo : cards) {
                if (bankCardinfo.getBankName().equals(emptyCardTip)) {
                    hasOne = true;
                    break;
                }
            }
            if (!hasOne) {
                BankCardinfo bankCardinfo = new BankCardinfo();
                bankCardinfo.setBankName(emptyCardTip);
                cards.add(bankCardinfo);
                LogFactory.e("initListByType", ValueUtil.getString(R.string.string_StoreBankCardAdapter_tip03));
            }
        } else if (type == 1) {// 选择
        }

    }

    @Override
    public int getCount() {
        return cards.size();
    }

    @Override
    public Object getItem(int position) {
        return cards.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = null;
        // Placeholder rows get the add-card layout and a click handler. All other rows get the
        // card layout with name and number.
        if (emptyCardTip.equals(cards.get(position).getBankName())) {
            view = LayoutInflater.from(context).inflate(R.layout.bank_card_adapter_last_item2, null);
            view.setOnClickListener(new BankCardLastItemClickListener(this));
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.bank_card_new_adapter_item2, null);
            TextView bank_name = (TextView) view.findViewById(R.id.bank_card_adapter_item_bank_name);
            TextView cradtype = (TextView) view.findViewById(R.id.bank_card_adapter_item_bank_card_type);
            TextView b_num = (TextView) view.findViewById(R.id.bank_card_adapter_item_bank_card_number);
            bank_name.setText(cards.get(position).getBankName());
            cradtype.setText("");
            String num = cards.get(position).getBankNumber();
            // Shows only the last four characters of the card number, e.g. "1234567890" gives
            // "7890".
            String substring = num.substring(num.length() - 4, num.length());
            b_num.setText(substring);
        }
        return view;
    }

    /**
     * Restoring the placeholder before super.notifyDataSetChanged lets the redraw include it, e.g.
     * after the caller cleared the list.
     */
    @Override
    public void notifyDataSetChanged() {
        ensureAddCardItem();
        super.notifyDataSetChanged();
        itemViews = new ArrayList<>();
    }
}
