/*
 * Receives PayForStoreAdapter's total quantity, total price and positive-quantity entries after
 * each stepper tap; the entries may be null.
 */
package com.gallatix.bank.widget.adapter;

import com.gallatix.bank.widget.entity.PayForStoreEntity;

import java.math.BigDecimal;
import java.util.List;

public interface SelectionChangeListener {
    void onSelectionChanged(BigDecimal totalCount, BigDecimal totalPrice, List<PayForStoreEntity> selected);
}
