/*
 * Title bar that inflates titlebar_two_btn_and_title_module_two into itself, keeps its left image
 * button and centre title, and exposes only title setters and a getter.
 */
package com.gallatix.bank.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.constant.Contant;

public class TitleBarModuleTwo extends RelativeLayout {

	private ViewGroup actionBar;
	@SuppressWarnings("unused")
	private LinearLayout imgLayout;
	@SuppressWarnings("unused")
	private LinearLayout middleLayout;
	@SuppressWarnings("unused")
	private ImageView helpImg;
	private Context context;
	private LayoutInflater inflater;
	private ImageButton leftBtn;

	private TextView centerTitle;
	
	private int mode = 0;

	public TitleBarModuleTwo(Context context) {
		super(context);
		init(context);
	}

	public TitleBarModuleTwo(Context context, int mode) {
		super(context);
		this.mode = mode;
		init(context);
	}

	public TitleBarModuleTwo(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		this.context = context;
		inflater = LayoutInflater.from(this.context);
		
		// initViews must come after the inflater is set and before the colour step, which needs
		// actionBar.
		initViews();

		// Only modules 1 (blue4) and 2 (blue6) are handled here; values such as 3 or 4 leave the
		// layout's own colour, unlike the other title bars.
		if (Contant.getAppModule() == 1) {
			actionBar.setBackgroundColor(this.context.getResources().getColor(
					R.color.blue4));
		} else if (Contant.getAppModule() == 2) {
			actionBar.setBackgroundColor(this.context.getResources().getColor(
					R.color.blue6));
		} 
	}

	private void initViews() {
		inflater.inflate(R.layout.titlebar_two_btn_and_title_module_two, this);
		// Unlike TitleBarModuleThree, nothing on the right is looked up or changed from the
		// layout.
		leftBtn = (ImageButton) findViewById(R.id.btn_left_two);
		centerTitle = (TextView) findViewById(R.id.tv_center);
		actionBar = (ViewGroup) findViewById(R.id.title_actionbar);
		middleLayout = (LinearLayout) findViewById(R.id.title_middle_layout);
		helpImg = (ImageView) findViewById(R.id.title_help_img);
		imgLayout = (LinearLayout) findViewById(R.id.title_img_layout);
	}
	



	/**
	 * 设置中间标题
	 * 
	 * @param txt
	 *            void
	 */
	public void setTitleText(String txt) {
		// Null or empty text keeps the current title; the int overload likewise skips a resource
		// id of 0.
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
		if (resID != 0)
			centerTitle.setText(context.getResources().getString(resID));
	}
	


}
