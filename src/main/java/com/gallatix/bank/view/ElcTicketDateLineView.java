/*
 * Row view that loads elc_ticket_date_lineview and fills its two stacked left texts and one right
 * text through setTexts.
 */
package com.gallatix.bank.view;

import android.content.Context;
import android.widget.TextView;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.view.base.BaseLayout;

/**
 * 
 * @ClassName: ElcTicketDateLineView
 * @Description: 电子票日期行
 */
public class ElcTicketDateLineView extends BaseLayout {

	private TextView leftTopText;
	private TextView leftBottomText;
	private TextView rightText;

	/**
	 * The three text views are only assigned in initViews, so this works only after that has run;
	 * each argument goes straight to setText.
	 */
	public void setTexts(String lefttop, String leftbottom, String right) {
		leftTopText.setText(lefttop);
		leftBottomText.setText(leftbottom);
		rightText.setText(right);
	}

	@Override
	protected void initData() {

	}

	public ElcTicketDateLineView(Context context) {
		super(context);
	}

	@Override
	protected void initViews() {
		setContentView(R.layout.elc_ticket_date_lineview);
		leftTopText = (TextView) findViewById(R.id.elc_date_lefttop_text);
		leftBottomText = (TextView) findViewById(R.id.elc_date_leftbottom_text);
		rightText = (TextView) findViewById(R.id.elc_date_right_text);
	}
}
