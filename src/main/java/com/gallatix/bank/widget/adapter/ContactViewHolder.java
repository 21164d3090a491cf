/*
 * Holds the catalog header and title text views of one contact row.
 */
package com.gallatix.bank.widget.adapter;

import android.widget.TextView;

final class ContactViewHolder {
	TextView catalog;
	TextView title;
}
