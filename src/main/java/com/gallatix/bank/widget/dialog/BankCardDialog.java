/*
 * Shows a titled list of bank cards plus one final extra row, built in onCreate from a card list
 * fixed at construction. CardListAdapter maps positions below the card count to cards and the last
 * position to the extra row. Item clicks go to a BankCardItemClickListener that is handed this
 * dialog and can call selectCard or handleNoSelection. The close button only calls onCloseClick
 * and does not dismiss the dialog here.
 */
package com.gallatix.bank.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.widget.entity.BankCardinfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 说明：银行卡选择框。列表为每张卡一行，最后一行为“使用当前卡”；选卡回调 onCardSelected，
 * 最后一行回调 onOtherClick，关闭按钮回调 onCloseClick
 */
public abstract class BankCardDialog extends Dialog {

    private final String title;

    private final List<BankCardinfo> cards;

    /**
     * 卡列表（BankCardItemClickListener 读取其行数和行数据）
     */
    ListView adapter;

    public BankCardDialog(Context context, String title, List<BankCardinfo> cards) {
        super(context, R.style.ConfirmDialogStyle);
        this.title = title;
        // A null list becomes an empty one, so the adapter still shows the single extra row
        // instead of failing on size().
        this.cards = cards == null ? new ArrayList<BankCardinfo>() : cards;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_bank_card);
        ((TextView) findViewById(R.id.dialog_bank_card_title)).setText(title);
        findViewById(R.id.dialog_bank_card_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCloseClick();
            }
        });
        // This field is null until onCreate runs, so the list and its click listener exist only
        // once the dialog has been created.
        adapter = (ListView) findViewById(R.id.dialog_bank_card_list);
        adapter.setAdapter(new CardListAdapter());
        adapter.setOnItemClickListener(new BankCardItemClickListener(this));
    }

    /**
     * Dismisses before calling onOtherClick, whereas selectCard passes the card on without
     * dismissing.
     */
    void handleNoSelection() {
        dismiss();
        onOtherClick();
    }

    void selectCard(BankCardinfo card) {
        onCardSelected(card);
    }

    public abstract void onCloseClick();

    public abstract void onCardSelected(BankCardinfo bankCardinfo);

    public abstract void onOtherClick();

    /**
     * 卡 + 最后一行“使用当前卡”
     */
    private class CardListAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // The count is one more than the number of cards because the last position is always
            // the extra row, so an empty card list still gives a count of 1.
            return cards.size() + 1;
        }

        @Override
        public Object getItem(int position) {
            // The extra row has no backing card and returns null.
            return position < cards.size() ? cards.get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // The recycled view is reused only when it is a TextView; the padding is in raw pixels
            // and the text size in sp.
            TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(getContext());
            row.setPadding(24, 28, 24, 28);
            row.setTextSize(16);
            if (position < cards.size()) {
                BankCardinfo card = cards.get(position);
                String number = card.getBankNumber() == null ? "" : card.getBankNumber();
                // Only the last four digits are shown: 6222021234567890 gives 7890, while a number
                // of four or fewer characters, or the empty string used for null, is shown whole.
                String tail = number.length() > 4 ? number.substring(number.length() - 4) : number;
                row.setText(card.getBankName() + "（" + tail + "）");
            } else {
                row.setText(R.string.bank_card_dialog_other);
            }
            return row;
        }
    }
}
