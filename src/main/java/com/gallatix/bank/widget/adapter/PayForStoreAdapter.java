/*
 * Shows PayForStoreEntity items as rows with an icon, name, unit price and a plus/minus quantity
 * stepper. bindCheckButtons gives each row an IncreaseClickListener and a DecreaseClickListener.
 * These change the entity's number and the static selectedCount, then pass calculateTotals and
 * getSelectedEntries to the SelectionChangeListener. The static counters are shared by every
 * instance of this adapter, and the entity list is held by reference.
 */
package com.gallatix.bank.widget.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.widget.entity.PayForStoreEntity;
import com.gallatix.bank.widget.view.RadioCheckView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class PayForStoreAdapter extends BaseAdapter {
    /**
     * Package-visible so the click listeners can notify it; when null, quantity changes are not
     * reported.
     */
    SelectionChangeListener listener;
    /**
     * Running sum of quantity changes made through the steppers; being static, it spans every
     * adapter instance, and nothing in this class resets it.
     */
    public static int selectedCount = 0;
    /**
     * Upper limit that IncreaseClickListener applies both to a single row's quantity and to
     * selectedCount.
     */
    public static int maxCount = 99;

    public void setListener(SelectionChangeListener listener) {
        this.listener = listener;
    }

    /**
     * A press on the row at position.
     */
    public interface ItemPressEvent {
        void onClick(int position);
    }

    ItemPressEvent itemPressEvent;

    public void setItemPressEvent(ItemPressEvent itemPressEvent) {
        this.itemPressEvent = itemPressEvent;
    }

    private Context context;
    /**
     * Package-visible so the click listeners can write quantities straight into the entities.
     */
    List<PayForStoreEntity> entities;

    public PayForStoreAdapter(Context context, List<PayForStoreEntity> entities) {
        this.context = context;
        this.entities = entities;
    }

    @Override
    public int getCount() {
        return entities.size();
    }

    @Override
    public Object getItem(int position) {
        return entities.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call, ignoring convertView, so each row gets fresh
        // listeners bound to its own position.
        View view = LayoutInflater.from(context).inflate(R.layout.module_pay_for_store_item, null);
        ImageView icon  = (ImageView) view.findViewById(R.id.iv_module_pay_for_store_icon);
        TextView thing  = (TextView) view.findViewById(R.id.tx_module_pay_for_store_thing);
        TextView uPrice = (TextView) view.findViewById(R.id.tx_module_pay_for_store_unit_price);
        // An icon id of zero or less falls back to the default drawable.
        if (entities.get(position).getIconId() > 0) {
            icon.setBackgroundDrawable(context.getResources().getDrawable(entities.get(position).getIconId()));
        } else {
            icon.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.up_icon1));
        }
        thing.setText(entities.get(position).getThing());
        uPrice.setText(entities.get(position).getUnitPrice());
        bindCheckButtons(view, position);
        return view;
    }

    private void bindCheckButtons(View view, int position) {
        RadioCheckView subCheck  = (RadioCheckView) view.findViewById(R.id.sys_if_can_sub);
        TextView count  = (TextView) view.findViewById(R.id.sys_add_sub_value);
        RadioCheckView addCheck  = (RadioCheckView) view.findViewById(R.id.sys_if_can_add);
        count.setText("" + entities.get(position).getNumber());

        // Same rule the click listeners use: at zero only plus is enabled, otherwise both are.
        if (Integer.parseInt(count.getText().toString()) == 0) {
            subCheck.setChecked(false);
            addCheck.setChecked(true);
        } else {
            subCheck.setChecked(true);
            addCheck.setChecked(true);
        }

        subCheck.setOnClickListener(new DecreaseClickListener(this, subCheck, count, addCheck, position));
        addCheck.setOnClickListener(new IncreaseClickListener(this, addCheck, count, subCheck, position));

    }

    /**
     * Returns {total quantity, total price}: each entity adds its number to the count and unit
     * price times number to the price, in exact BigDecimal arithmetic. Example: unit prices 2.50
     * and 1.00 with numbers 2 and 3 give {5, 8.00}.
     */
    final BigDecimal[] calculateTotals() {
        BigDecimal[] totals = new BigDecimal[2];
        BigDecimal totalPrice = new BigDecimal(0);
        int totalCount = 0;
        for (PayForStoreEntity entity : entities) {
            totalCount += entity.getNumber();
            totalPrice = totalPrice.add((new BigDecimal(entity.getUnitPrice())).multiply(new BigDecimal(entity.getNumber())));
        }
        totals[0] = new BigDecimal(totalCount);
        totals[1] = totalPrice;
        return totals;
    }

    /**
     * Returns entities with a positive number, in list order; a null or empty list yields null
     * rather than an empty list, so the listener receives null in that case.
     */
    final List<PayForStoreEntity> getSelectedEntries() {
        List<PayForStoreEntity> selected = new ArrayList<PayForStoreEntity>();
        if (entities == null || entities.size() <= 0) {
            selected = null;
        } else {
            for (PayForStoreEntity entity : entities) {
                if (entity.getNumber() > 0) {
                    selected.add(entity);
                }
            }
        }
        return selected;
    }
}
