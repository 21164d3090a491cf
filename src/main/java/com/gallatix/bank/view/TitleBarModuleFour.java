/*
 * Smaller title bar that inflates the same titlebar_two_btn_and_title layout and colours it from
 * Contant.getAppModule() the same way: 1 gives blue4, 2 to 4 give blue6, and other values keep the
 * layout colour. It offers only visibility, title, resource-id button text, badge text and
 * accessor methods, with the same skipping of null, empty and zero inputs.
 */
package com.gallatix.bank.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.constant.Contant;

public class TitleBarModuleFour extends RelativeLayout {

	private ViewGroup actionBar;
	@SuppressWarnings("unused")
	private LinearLayout imgLayout;
	@SuppressWarnings("unused")
	private LinearLayout middleLayout;
	@SuppressWarnings("unused")
	private ImageView helpImg;
	private Context context;
	private LayoutInflater inflater;
	private TextView leftBtn;

	private TextView centerTitle, rightBtn;
	
	@SuppressWarnings("unused")
	private int mode = 0;
	private TextView rightPointText;

	public TitleBarModuleFour(Context context) {
		super(context);
		init(context);
	}

	public TitleBarModuleFour(Context context, int mode) {
		super(context);
		this.mode = mode;
		init(context);
	}

	public TitleBarModuleFour(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	/**
	 * Order matters: the inflater is created first, initViews then assigns actionBar, and only
	 * then can the colour be set. A module value of 2 and one of 4 give the same result.
	 */
	private void init(Context context) {
		this.context = context;
		inflater = LayoutInflater.from(this.context);
		initViews();

		if (Contant.getAppModule() == 1) {
			actionBar.setBackgroundColor(this.context.getResources().getColor(
					R.color.blue4));
		} else if (Contant.getAppModule() == 2) {
			actionBar.setBackgroundColor(this.context.getResources().getColor(
					R.color.blue6));
		} else if (Contant.getAppModule() == 3) {
			actionBar.setBackgroundColor(this.context.getResources().getColor(
					R.color.blue6));
		} else if (Contant.getAppModule() == 4) {
			actionBar.setBackgroundColor(this.context.getResources().getColor(
					R.color.blue6));
		}
	}

	private void initViews() {
		// Inflating with this as root puts the layout inside this view, so findViewById can reach
		// the buttons.
		inflater.inflate(R.layout.titlebar_two_btn_and_title, this);
		leftBtn = (TextView) findViewById(R.id.btn_left);
		rightBtn = (TextView) findViewById(R.id.btn_right);
		rightPointText = (TextView) findViewById(R.id.tv_log_title_circle);
		centerTitle = (TextView) findViewById(R.id.tv_center_one);
		actionBar = (ViewGroup) findViewById(R.id.title_actionbar);
		middleLayout = (LinearLayout) findViewById(R.id.title_middle_layout);
		helpImg = (ImageView) findViewById(R.id.title_help_img);
		imgLayout = (LinearLayout) findViewById(R.id.title_img_layout);
	}
	

	/**
	 * 
	 * title是否显示的IO
	 * 
	 * @param left_vis
	 * @param center_vis
	 * @param right_vis
	 * void
	 */
	public void setVisibilities(int left_vis, int center_vis, int right_vis) {
		// Applies the three View visibility constants to the left button, the title and the right
		// button, in that order.
		leftBtn.setVisibility(left_vis);
		centerTitle.setVisibility(center_vis);
		rightBtn.setVisibility(right_vis);
	}

	/**
	 * 设置中间标题
	 * 
	 * @param txt
	 *            void
	 */
	public void setTitleText(String txt) {
		// Null or empty text leaves the current title.
		if (txt != null && !txt.equals(""))
			centerTitle.setText(txt);
	}
	
	public String getTitleText(){
		return centerTitle.getText().toString();
	}

	/**
	 * 设置中间标题(RES)
	 */
	public void setTitleText(int resID) {
		// An id of 0 is skipped, keeping the current title.
		if (resID != 0)
			centerTitle.setText(context.getResources().getString(resID));
	}

	/**
	 * 设置左边按钮的文字(RES)
	 */
	public void setLeftBtnRes(int txt, OnClickListener listener) {
		// The text is replaced only for a non-zero id and the listener only when it is non-null,
		// each independently.
		if (txt != 0) {
			leftBtn.setText(context.getResources().getString(txt));
		}
		if (listener != null)
			leftBtn.setOnClickListener(listener);
	}

	/**
	 * 获得左边按钮
	 */
	public TextView getLeftBtn() {
		return leftBtn;
	}

	/**
	 * Makes the badge text visible and shows the string unchanged.
	 */
	public void setTitleRightBtn_point(String number) {
		rightPointText.setVisibility(View.VISIBLE);
		rightPointText.setText(number);
	}

	/**
	 * 设置右边按钮的文字(RES)
	 */
	public void setRightBtnRes(int txt, OnClickListener listener) {
		// The right button is made visible first, even when the id is 0 and the listener is null.
		rightBtn.setVisibility(View.VISIBLE);
		if (txt != 0) {
			rightBtn.setText(context.getResources().getString(txt));
		}
		if (listener != null)
			rightBtn.setOnClickListener(listener);
	}


	/**
	 * 获得右边按钮
	 */
	public TextView getRightBtn() {
		return rightBtn;
	}

	public ViewGroup getmActionBar() {
		return actionBar;
	}

	/**
	 * Replaces the reference only; the colour already set in init stays on the old group.
	 */
	public void setmActionBar(ViewGroup mActionBar) {
		this.actionBar = mActionBar;
	}
}
