/*
 * Caches the child views of one credit card row so CreditCardItem can rebind a recycled view
 * without looking each one up again.
 */
package com.gallatix.bank.module.store;

import android.widget.ImageView;
import android.widget.TextView;

class CreditCardViewHolder {
    public ImageView bankLogo;
    public TextView bankName;
    public TextView cardType;
    public TextView cardNumber;
    public TextView userName;
    public TextView authButton;
    public ImageView radioImage;
    public TextView radioText;
}
