/*
 * Two-text row with an optional arrow, loaded from order_lineview; setTexts and setLineText both
 * fill the left and right texts, and the getters read them back.
 */
package com.gallatix.bank.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.view.base.BaseLayout;

/**
 * 
 * @ClassName: OrderLineView 
 * @Description: 订单内容项
 */
public class OrderLineView extends BaseLayout{

	private TextView textLeft;
	private TextView textRight;
	private ImageView arrowImg;

	public OrderLineView(Context context) {
		super(context);
	}
	
	/**
	 * Giving the listener to each child as well means a tap on either text or the arrow runs the
	 * same handler as a tap on the row. The children must already exist, so this needs initViews
	 * to have run.
	 */
	@Override
	public void setOnClickListener(OnClickListener l) {
		super.setOnClickListener(l);
		textLeft.setOnClickListener(l);
		textRight.setOnClickListener(l);
		arrowImg.setOnClickListener(l);
	}
	
	public OrderLineView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public void setTexts(String left, String right){
		textLeft.setText(left);
		textRight.setText(right);
	}
	
	public String getLeftText(){
		return textLeft.getText().toString();
	}
	
	public String getRightText(){
		return textRight.getText().toString();
	}
	
	@Override
	protected void initData() {
	}

	@Override
	protected void initViews() {
		setContentView(R.layout.order_lineview);
		textLeft = (TextView) findViewById(R.id.order_text_left);
		textRight = (TextView) findViewById(R.id.order_text_right);
		arrowImg = (ImageView) findViewById(R.id.order_arrow_img);
	}
	
	/**
	 * Only shows the arrow; nothing here hides it again.
	 */
	public void showArrow(){
		arrowImg.setVisibility(View.VISIBLE);
	}

	public void setLineText(String left, String right) {
		setTexts(left, right);
	}
}
