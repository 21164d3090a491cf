/*
 * Opens the detail screen for the tapped product, passing its product number under
 * LoanProductDetail's simple name.
 */
package com.gallatix.bank.module.loan;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class ProductItemClickListener implements AdapterView.OnItemClickListener {
	final LoanProductList list;

	ProductItemClickListener(LoanProductList list) {
		this.list = list;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if (list.adapter != null && list.adapter.getBody() != null
				&& list.adapter.getBody().getBorrowProList() != null) {
			Intent intent = new Intent(list.mContext,
					LoanProductDetail.class);
			// position indexes the adapter's current body, which showList filled with only the
			// shown items, so the tapped row and the product match.
			intent.putExtra(LoanProductDetail.class.getSimpleName(),list.adapter.getBody()
					.getBorrowProList().get(position).getProductNo());
			list.startActivity(intent);
		}
	}
}
