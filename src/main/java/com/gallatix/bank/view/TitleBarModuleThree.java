/*
 * Title bar built from titlebar_two_btn_and_title_module_two, with an image button on the left, a
 * centre title, and an image view on the right that is made visible on inflation. It colours the
 * bar from Contant.getAppModule() as the text-button bars do, and its public methods only set or
 * read the title.
 */
package com.gallatix.bank.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.constant.Contant;

public class TitleBarModuleThree extends RelativeLayout {

	private ImageView rightBtn;
	
	@SuppressWarnings("unused")
	private LinearLayout imgLayout;
	@SuppressWarnings("unused")
	private LinearLayout middleLayout;
	@SuppressWarnings("unused")
	private ImageView helpImg;
	
	private Context context;
	
	private LayoutInflater inflater;
	
	private ViewGroup actionBar;
	private ImageButton leftBtn;
	private TextView centerTitle;

	
	public TitleBarModuleThree(Context context) {
		super(context);
		init(context);
	}
	
	public TitleBarModuleThree(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	/**
	 * All three constructors go through init, so every way of creating the view inflates the
	 * layout and colours the bar.
	 */
	public TitleBarModuleThree(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		this.context = context;
		
		inflater = LayoutInflater.from(this.context);
		initViews();
		
		// Module 1 gives blue4, and 2, 3 and 4 give blue6; any other value leaves the colour from
		// the layout.
		if (Contant.getAppModule() == 1) {
			actionBar.setBackgroundColor(this.context.getResources().getColor(
					R.color.blue4));
		} else if (Contant.getAppModule() == 2) {
			actionBar.setBackgroundColor(this.context.getResources().getColor(
					R.color.blue6));
		} else if(Contant.getAppModule() == 3){
			actionBar.setBackgroundColor(this.context.getResources().getColor(
					R.color.blue6));
		} else if(Contant.getAppModule() == 4){
			actionBar.setBackgroundColor(this.context.getResources().getColor(
					R.color.blue6));
		}
	}
	
	private void initViews() {
		// The root argument attaches the inflated views to this bar; the ids used below belong to
		// this module_two layout, not to the one the text-button bars use.
		inflater.inflate(R.layout.titlebar_two_btn_and_title_module_two, this);
		leftBtn = (ImageButton) findViewById(R.id.btn_left_two);
		rightBtn = (ImageView) findViewById(R.id.btn_right_two);
		// Forced visible in code, whatever visibility the layout gives it.
		rightBtn.setVisibility(View.VISIBLE);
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
		// Null or empty text keeps the current title.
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
		// A resource id of 0 is skipped.
		if (resID != 0)
			centerTitle.setText(context.getResources().getString(resID));
	}

}
