/*
 * Shows the open-red-packet screen. Tapping the packet image opens a popup over the activity and
 * dims the activity window to half opacity. It then wires the popup's open and dismiss images to
 * ClosePopupClickListener and DismissPopupClickListener, both given this activity. Dismissing the
 * popup calls PopupDismissListener with this activity; nothing in this class restores the window
 * alpha.
 */
package com.gallatix.bank.module.redpacket;

import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.base.AppBaseActivity;

/**
 * 拆红包页面
 */
public class RedPacketOpen_newActivity extends AppBaseActivity implements View.OnClickListener {
	View popupView;
	PopupWindow popupWindow;
	ImageView openButton;


	@Override
	protected void installViews() {
		setContentView(R.layout.redpacket_open_activity);
		openButton=(ImageView)findViewById(R.id.img_open_redpacket_1);
	}

	@Override
	protected void registerEvents() {
		openButton.setOnClickListener(this);

	}

	@Override
	protected void initTitleBar() {
		super.initTitleBar();
		mTitleBar.setTitleText("拆红包");
		mTitleBar.getmActionBar().setBackgroundColor(getResources().getColor(R.color.lightred));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.img_open_redpacket_1:// 拆红包按钮
			showPopup(v);
			break;

		default:
			break;
		}
	}

	/**
	 * 拆开红包弹窗
	 * 
	 * @param parent 触发弹窗的视图
	 */
	private void showPopup(final View parent) {
		// A new popup view and window are built on every tap, and the fields are overwritten with
		// the latest ones.
		popupView = LayoutInflater.from(this).inflate(R.layout.redpacket_open_popupwindow, null);
		Animation animation= AnimationUtils.loadAnimation(this, R.anim.menushow);
		popupView.setAnimation(animation);
	
		// The size is fixed at 540 by 810 pixels, whatever the screen's size or density; the
		// tapped view passed here is replaced as content on the next line.
		popupWindow = new PopupWindow(parent, 540, 810);
		popupWindow.setContentView(popupView);
		popupWindow.setFocusable(true);
		// A background drawable together with outside-touchable lets a touch outside the popup
		// dismiss it.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setOutsideTouchable(true);
		popupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);

		// 产生背景变暗效果
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		// 0.5 makes the whole activity window half transparent behind the popup; setAttributes is
		// needed for the change to take effect.
		lp.alpha = 0.5f;
		getWindow().setAttributes(lp);

		popupWindow.setOnDismissListener(new PopupDismissListener(this));

		ImageView openImage=(ImageView)popupView.findViewById(R.id.img_open_redpacket_2);
		ImageView dismissImage=(ImageView)popupView.findViewById(R.id.img_openredpacket_dismiss);

		// The open listener also receives the view that was tapped, unlike the dismiss listener.
		openImage.setOnClickListener(new ClosePopupClickListener(this, parent));//拆开红包
		dismissImage.setOnClickListener(new DismissPopupClickListener(this));//隐藏弹框
	}


}
