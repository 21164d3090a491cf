/*
 * Title bar that inflates titlebar_two_btn_and_title into itself and keeps references to its left
 * and right text buttons, centre title, badge text and the bar container. After inflation the bar
 * colour is chosen from Contant.getAppModule(): 1 gives blue4, 2 to 4 give blue6, and any other
 * value keeps the layout's own colour. Text setters skip null, empty strings and resource id 0, so
 * earlier content stays. Listener setters skip null, so an earlier listener stays. Every
 * right-button setter first makes that button visible.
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

public class TitleBar extends RelativeLayout {

	/**
	 * hideActionBar and getmActionBar act on whatever group this holds, and setmActionBar can
	 * replace it.
	 */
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
	
	private int mode = 0;
	/**
	 * Text view made visible and filled by setTitleRightBtn_point.
	 */
	private TextView rightPointText;

	public TitleBar(Context context) {
		super(context);
		init(context);
	}

	public TitleBar(Context context, int mode) {
		super(context);
		this.mode = mode;
		init(context);
	}

	public TitleBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	/**
	 * The inflater must exist before initViews, and initViews must run before the colour step
	 * because actionBar is only assigned there. Example: getAppModule() returning 3 takes the
	 * third branch and sets blue6, while returning 5 matches no branch.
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
		} else if(Contant.getAppModule() == 3){
			actionBar.setBackgroundColor(this.context.getResources().getColor(
					R.color.blue6));
		} else if(Contant.getAppModule() == 4){
			actionBar.setBackgroundColor(this.context.getResources().getColor(
					R.color.blue6));
		}
	}

	private void initViews() {
		// Passing this as root attaches the inflated views to the title bar, which is why
		// findViewById on this view finds them.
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
	 * Shows the help image and puts the same listener on both the image layout and the middle
	 * layout, so a tap on either runs it.
	 */
	public void setHelpClickListener(OnClickListener l){
		helpImg.setVisibility(View.VISIBLE);
		imgLayout.setOnClickListener(l);
		middleLayout.setOnClickListener(l);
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
		// Each argument is a View visibility constant such as View.VISIBLE or View.GONE, applied
		// to the left button, the title and the right button in that order.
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
		// A null or empty string leaves the current title in place.
		if (txt != null && !txt.equals(""))
			centerTitle.setText(txt);
	}

	/**
	 * The colour is applied only together with a non-empty text, so a null text also leaves the
	 * old colour.
	 */
	public void setTitleTextWithColor(String txt, int color) {
		if (txt != null && !txt.equals("")) {
			centerTitle.setText(txt);
			centerTitle.setTextColor(color);
		}
	}
	
	public String getTitleText(){
		return centerTitle.getText().toString();
	}

	/**
	 * 设置中间标题(RES)
	 */
	public void setTitleText(int resID) {
		// 0 is never a valid resource id, so it is treated as no text.
		if (resID != 0)
			centerTitle.setText(context.getResources().getString(resID));
	}
	
	public void setTitleTextResWithColor(int resID, int color) {
		if (resID != 0) {
			centerTitle.setText(context.getResources().getString(resID));
			centerTitle.setTextColor(color);
		}
			
	}

	/**
	 * 设置左边按钮的文字
	 * 
	 * @param txt
	 * @param listener
	 * void
	 */
	public void setLeftBtn(String txt, OnClickListener listener) {
		// Text and listener are applied independently: a null text still sets the listener, and a
		// null listener keeps the existing one.
		if (txt != null && !txt.equals(""))
			leftBtn.setText(txt);
		if (listener != null)
			leftBtn.setOnClickListener(listener);
	}
	
	/**
	 * The colour changes only when the text does.
	 */
	public void setLeftBtnWithColor(String txt,int color, OnClickListener listener) {
		if (txt != null && !txt.equals("")) {
			leftBtn.setText(txt);
			leftBtn.setTextColor(color);
		}
		if (listener != null)
			leftBtn.setOnClickListener(listener);
	}

	/**
	 * 设置左边按钮的文字(RES)
	 */
	public void setLeftBtnRes(int txt, OnClickListener listener) {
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
	 * 设置右边按钮的文字
	 * 
	 * @param txt
	 * @param listener
	 * void
	 */
	public void setRightBtn(String txt, OnClickListener listener) {
		// The button becomes visible even when neither a text nor a listener is given.
		rightBtn.setVisibility(View.VISIBLE);
		if (txt != null && !txt.equals(""))
			rightBtn.setText(txt);
		if (listener != null)
			rightBtn.setOnClickListener(listener);
	}
	
	/**
	 * Shows the text view and sets the given string as is, including null or empty.
	 */
	public void setTitleRightBtn_point(String number){
		rightPointText.setVisibility(View.VISIBLE);
		rightPointText.setText(number);
	}

	/**
	 * 设置右边按钮的文字(RES)
	 */
	public void setRightBtnRes(int txt, OnClickListener listener) {
		rightBtn.setVisibility(View.VISIBLE);
		if (txt != 0) {
			rightBtn.setText(context.getResources().getString(txt));
		}
		if (listener != null)
			rightBtn.setOnClickListener(listener);
	}
	
	/**
	 * 设置右边按钮的文字(RES)和文字颜色
	 */
	public void setRightBtnResWithColor(int txt, int color, OnClickListener listener) {
		// The colour is set only when the resource id is non-zero.
		rightBtn.setVisibility(View.VISIBLE);
		if (txt != 0) {
			rightBtn.setText(context.getResources().getString(txt));
			rightBtn.setTextColor(color);
		}
		if (listener != null)
			rightBtn.setOnClickListener(listener);
	}


	/**
	 * GONE removes the bar from the layout, and nothing here makes it visible again.
	 */
	public void hideActionBar() {
		actionBar.setVisibility(View.GONE);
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
	 * Only swaps the stored reference; the new group is not added to this layout.
	 */
	public void setmActionBar(ViewGroup mActionBar) {
		this.actionBar = mActionBar;
	}

	/*
	 * The screens call the methods above under these other names: each hands on to the method
	 * it stands for (visibilities, left/right button text and listener, hiding the bar).
	 */
	public void setButtonsVisibility(int left_vis, int center_vis, int right_vis) { setVisibilities(left_vis, center_vis, right_vis); }
	public void setViewsVisibility(int left_vis, int center_vis, int right_vis) { setVisibilities(left_vis, center_vis, right_vis); }
	public void setItemsVisibility(int left_vis, int center_vis, int right_vis) { setVisibilities(left_vis, center_vis, right_vis); }
	public void setButtonVisibility(int left_vis, int center_vis, int right_vis) { setVisibilities(left_vis, center_vis, right_vis); }
	public void setViewVisibility(int left_vis, int center_vis, int right_vis) { setVisibilities(left_vis, center_vis, right_vis); }
	public void setItemVisibility(int left_vis, int center_vis, int right_vis) { setVisibilities(left_vis, center_vis, right_vis); }
	public void setItemVisibilities(int left_vis, int center_vis, int right_vis) { setVisibilities(left_vis, center_vis, right_vis); }
	/**
	 * setButtonImages, setImages and setRightIcon take three visibility values like the methods
	 * above, not image resources.
	 */
	public void setButtonImages(int left_vis, int center_vis, int right_vis) { setVisibilities(left_vis, center_vis, right_vis); }
	public void setImages(int left_vis, int center_vis, int right_vis) { setVisibilities(left_vis, center_vis, right_vis); }
	public void setRightIcon(int left_vis, int center_vis, int right_vis) { setVisibilities(left_vis, center_vis, right_vis); }
	/**
	 * This overload with three ints sets visibilities, while setRightButton with an int and a
	 * listener sets the right button's text instead.
	 */
	public void setRightButton(int left_vis, int center_vis, int right_vis) { setVisibilities(left_vis, center_vis, right_vis); }
	public void setTitleIcons(int left_vis, int center_vis, int right_vis) { setVisibilities(left_vis, center_vis, right_vis); }
	public void setTitleButtons(int left_vis, int center_vis, int right_vis) { setVisibilities(left_vis, center_vis, right_vis); }
	public void setButtons(int left_vis, int center_vis, int right_vis) { setVisibilities(left_vis, center_vis, right_vis); }
	public void initButtons(int left_vis, int center_vis, int right_vis) { setVisibilities(left_vis, center_vis, right_vis); }
	/**
	 * Resource-id text for the left button, applied by setLeftBtnRes with its zero and null
	 * checks.
	 */
	public void setLeftButton(int txt, OnClickListener listener) { setLeftBtnRes(txt, listener); }
	public void setLeftTextButton(int txt, OnClickListener listener) { setLeftBtnRes(txt, listener); }
	public void setButton(int txt, OnClickListener listener) { setLeftBtnRes(txt, listener); }
	/**
	 * This also goes to the left button through setLeftBtnRes.
	 */
	public void setItemListener(int txt, OnClickListener listener) { setLeftBtnRes(txt, listener); }
	public void setLeftButtonText(String txt, OnClickListener listener) { setLeftBtn(txt, listener); }
	public void setLeftButton(String txt, OnClickListener listener) { setLeftBtn(txt, listener); }
	public void setRightButton(int txt, OnClickListener listener) { setRightBtnRes(txt, listener); }
	public void setRightText(int txt, OnClickListener listener) { setRightBtnRes(txt, listener); }
	public void setRightButton(String txt, OnClickListener listener) { setRightBtn(txt, listener); }
	public void setRightText(String txt, OnClickListener listener) { setRightBtn(txt, listener); }
	public void setRightTextButton(String txt, OnClickListener listener) { setRightBtn(txt, listener); }
	public void setRightButtonText(String txt, OnClickListener listener) { setRightBtn(txt, listener); }
	public void setActionButton(String txt, OnClickListener listener) { setRightBtn(txt, listener); }
	public void setTextButton(String txt, OnClickListener listener) { setRightBtn(txt, listener); }
	public void setLeftButtonListener(int txt, OnClickListener listener) { setLeftBtnRes(txt, listener); }
	/**
	 * Sends the text id and listener to the right button, not the left.
	 */
	public void setHomeButtonListener(int txt, OnClickListener listener) { setRightBtnRes(txt, listener); }
	public void setHelpInfoListener(OnClickListener l) { setHelpClickListener(l); }
	/**
	 * Three ints select the visibility overload; the int-and-listener overload above sets the left
	 * button's text.
	 */
	public void setLeftButton(int left_vis, int center_vis, int right_vis) { setVisibilities(left_vis, center_vis, right_vis); }
	public void setLeftButton(String txt, int color, OnClickListener listener) { setLeftBtnWithColor(txt, color, listener); }
	/**
	 * Unlike the left-button variant above, the colour here is applied even when txt is null or
	 * empty, after setRightBtn has made the button visible.
	 */
	public void setRightButton(String txt, int color, OnClickListener listener) { setRightBtn(txt, listener); rightBtn.setTextColor(color); }
	public void setRightAction(String txt, OnClickListener listener) { setRightBtn(txt, listener); }
	/**
	 * Sets the title from a resource id with a colour; nothing happens when resID is 0.
	 */
	public void setTitleText(int resID, int color) { setTitleTextResWithColor(resID, color); }
	public void setIcons(int left_vis, int center_vis, int right_vis) { setVisibilities(left_vis, center_vis, right_vis); }
	public void setBarButtonsVisibility(int left_vis, int center_vis, int right_vis) { setVisibilities(left_vis, center_vis, right_vis); }
	public void setRightBtnVisibility(int left_vis, int center_vis, int right_vis) { setVisibilities(left_vis, center_vis, right_vis); }
	public void setBarVisibility(int left_vis, int center_vis, int right_vis) { setVisibilities(left_vis, center_vis, right_vis); }
	public void setBarItemsVisibility(int left_vis, int center_vis, int right_vis) { setVisibilities(left_vis, center_vis, right_vis); }
	public void hide() { hideActionBar(); }
}
