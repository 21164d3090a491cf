/*
 * Main red-packet screen. The user enters a packet password to open a packet, or moves on to group
 * sending, recharge or the packet history, and the user's packets are queried again on every
 * resume. Views are looked up in installViews, listeners are attached in registerEvents, and
 * network calls go through startDoHttp with a response listener that receives this activity.
 * requestGrab sends the login ID and password, and showOpenPopup displays a returned
 * InPacketgrabBonusSubBody in a centred popup that dims the window and loads the payer avatar
 * through Volley.
 */
package com.gallatix.bank.module.redpacket;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.gallatix.app.oem0123.R;
import com.gallatix.bank.base.AppBaseActivity;
import com.gallatix.bank.constant.Contant;
import com.gallatix.bank.entity.transcode.ejyhgrabbonussub.InPacketgrabBonusSubBody;
import com.gallatix.bank.entity.transcode.ejyhgrabbonussub.OutPacketgrabBonusSubEntity;
import com.gallatix.bank.entity.transcode.ejyhquerybonus.BonusReceiveListBean;
import com.gallatix.bank.entity.transcode.ejyhquerybonus.BonusSendListBean;
import com.gallatix.bank.entity.transcode.ejyhquerybonus.InPacketqueryBonusBody;
import com.gallatix.bank.entity.transcode.ejyhquerybonus.OutPacketqueryBonusEntity;
import com.gallatix.bank.entity.transcode.request.PostRequest;
import com.gallatix.bank.entity.transcode.request.Requestsecurity;
import com.gallatix.bank.global.BankApp;
import com.gallatix.bank.global.session.ServiceLocator;
import com.gallatix.bank.utils.money.MoneyUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 功 能： 红包界面
 */
public class RedPacket_newActivity extends AppBaseActivity implements
		View.OnClickListener {
	LinearLayout stayOpenLayout;
	LinearLayout groupLayout;
	LinearLayout rechargeLayout;
	ImageView grabImage;
	EditText bonusPwdEdit;
	View popupView;// 继续拆红包或者开红包
	PopupWindow popupWindow;
	TextView fromText, countText, dateText, historyText;//继续拆红包或者开红包弹出框的一些文字
	com.android.volley.toolbox.ImageLoader imageLoader;
	RequestQueue requestQueue;
	/**
	 * This view is found only inside the popup layout, so it stays null until showOpenPopup has
	 * run.
	 */
	private ImageView payerAvatarImage;

	/**
	 * 拆红包返回的body
	 */
	InPacketgrabBonusSubBody grabBody;
	/**
	 * 红包查询的body
	 */
	InPacketqueryBonusBody queryBody;
	/**
	 * 收到红包查询列表显示
	 */

	List<BonusReceiveListBean> receiveList = new ArrayList<BonusReceiveListBean>();
	/**
	 * 发出红包查询列表显示
	 */
	List<BonusSendListBean> sendList = new ArrayList<BonusSendListBean>();

	@Override
	protected void installViews() {
		setContentView(R.layout.redpacket_activity_new);
		stayOpenLayout = (LinearLayout) findViewById(R.id.ll_redpacket_stayopen);// 暂不拆开
		groupLayout = (LinearLayout) findViewById(R.id.ll_redpacket_group);// 发群红包
		rechargeLayout = (LinearLayout) findViewById(R.id.ll_redpacket_recharge);// 红包充值
		grabImage = (ImageView) findViewById(R.id.img_grab);// 开
		bonusPwdEdit = (EditText) findViewById(R.id.bonusPwd_new);// 输入的密码
	}

	@Override
	protected void registerEvents() {
		stayOpenLayout.setOnClickListener(this);
		groupLayout.setOnClickListener(new GroupSendClickListener(this));
		rechargeLayout.setOnClickListener(new RechargeClickListener(this));
		// Tapping the 开 image submits the entered password through PasswordSubmitClickListener.
		// Only the stay-open layout is routed to this activity's own onClick.
		grabImage.setOnClickListener(new PasswordSubmitClickListener(this));
	}

	@Override
	protected void initTitleBar() {
		super.initTitleBar();
		mTitleBar.setTitleText("红包");
		mTitleBar.setRightButton("我的红包",
				new QueryRedPacketClickListener(this));
		mTitleBar.getmActionBar().setBackgroundColor(
				getResources().getColor(R.color.lightred));
	}

	/**
	 * onclick控件点击事件
	 */
	@Override
	public void onClick(View v) {
		// Only the stay-open layout reaches this switch. It opens RedPacketOpen_newActivity
		// without sending any grab request.
		switch (v.getId()) {
		// 暂不拆开
			case R.id.ll_redpacket_stayopen:
				Intent intent = new Intent(this, RedPacketOpen_newActivity.class);
				this.startActivity(intent);
				break;
			default:
				break;
		}
	}

	/**
	 * 初始化红包数据
	 */
	@Override
	protected void onResume() {
		super.onResume();
		// Querying here rather than once at creation refreshes the packet data every time the
		// screen comes back to the foreground.
		queryBonus();
	}

	/**
	 * 功 能: 拆开红包后弹出框
	 */
	final void showOpenPopup(InPacketgrabBonusSubBody body) {
		popupView = LayoutInflater.from(this).inflate(
				R.layout.redpacket_open_popupwindow_open, null);
		payerAvatarImage = (ImageView) popupView.findViewById(R.id.payerAvatar);
		fromText = (TextView) popupView.findViewById(R.id.tv_redpacket_from);
		countText = (TextView) popupView.findViewById(R.id.tv_redpacket_count);
		dateText = (TextView) popupView.findViewById(R.id.tv_redpacket_date);
		historyText = (TextView) popupView.findViewById(R.id.tv_redpacket_history);

		fromText.setText("来自" + body.getRealName() + "的红包");// 姓名
		countText
				.setText(MoneyUtil.showMoneyWithPoint(
						body.getAmount()) + "元");// 金额
		dateText.setText(body.getRemark());// 说明
		// 加载动画
		Animation anim_menu_show = AnimationUtils.loadAnimation(this,
				R.anim.menushow);
		popupView.setAnimation(anim_menu_show);
		int screenWidth = getWindowManager().getDefaultDisplay().getWidth();
		int screenHeight = getWindowManager().getDefaultDisplay().getHeight();
		// The popup size follows the display: on a 1080 by 1920 screen it is 864 wide and 1280
		// high.
		popupWindow = new PopupWindow(bonusPwdEdit, screenWidth * 8 / 10, screenHeight * 2 / 3);// 获取实例
		popupWindow.setContentView(popupView);// 设置布局
		popupWindow.setFocusable(true);// 设置为可以得到焦点，默认 false
		popupWindow.setBackgroundDrawable(new BitmapDrawable());// 设置null背景，用于被外层容器拦截touch事件
		popupWindow.setOutsideTouchable(true);// 设置点击popWindow外层屏幕的时候Dismiss
		popupWindow.showAtLocation(bonusPwdEdit, Gravity.CENTER, 0, 0); // 居中显示

		WindowManager.LayoutParams params = getWindow().getAttributes();
		params.alpha = 0.5f;
		getWindow().setAttributes(params);
		// 当弹出Popupwindow时，背景变半透明
		popupWindow.setOnDismissListener(new PopupDismissListener3(this));
		popupWindow.setTouchInterceptor(new NoOpTouchListener(this));
		// A new image loader on the screen's request queue is created each time the popup opens.
		requestQueue = mRequestQueue;
		imageLoader = new com.android.volley.toolbox.ImageLoader(requestQueue, BankApp.getInstance()
				.getImageCache());

		// The avatar is made square at a quarter of the screen width, for example 270 by 270
		// pixels on a 1080-pixel-wide display. With a URL, Volley shows the maletwo drawable as
		// both the default and the error image; without one, nothing is requested.
		if (payerAvatarImage != null) {
			ViewGroup.LayoutParams layoutParams = payerAvatarImage.getLayoutParams();
			layoutParams.width = BankApp.getInstance().getDisplayMetrics().widthPixels / 4;
			layoutParams.height = BankApp.getInstance().getDisplayMetrics().widthPixels / 4;
			payerAvatarImage.setLayoutParams(layoutParams);
			String avatarUrl = body.getPayerAvatar();
			if (avatarUrl != null) {
				com.android.volley.toolbox.ImageLoader.ImageListener listener = com.android.volley.toolbox.ImageLoader.getImageListener(payerAvatarImage,
						R.drawable.maletwo, R.drawable.maletwo);
				imageLoader.get(avatarUrl,
						listener);
			}
		}

		historyText.setOnClickListener(new QueryRedPacketPopupClickListener(this));

		// Once the popup is showing, the soft keyboard is hidden using the window token of the
		// currently focused view.
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
	}

	/**
	 * 功 能: 拆红包请求
	 */
	protected void requestGrab() {
		OutPacketgrabBonusSubEntity entity = new OutPacketgrabBonusSubEntity();
		entity.setLoginID(ServiceLocator
				.getAccountState().getUser().getLoginID());
		// The password is trimmed, so leading or trailing spaces typed by the user are not sent.
		entity.setBonusPwd(bonusPwdEdit.getText().toString().trim());

		Requestsecurity mRequestsecurity = new Requestsecurity();
		// The entity is serialised with its function name into the post body. The same entity is
		// then handed to GrabBonusResponseListener together with this activity.
		String sb = PostRequest.getPostString(entity.getFunctionName(),
				mRequestsecurity, entity);
		showProgress(null);
		startDoHttp(1, Contant.MODULE_USER,
				sb.toString(), new GrabBonusResponseListener(this, entity));
	}

	/**
	 * 功 能: 查询红包
	 */
	void queryBonus() {
		OutPacketqueryBonusEntity entity = new OutPacketqueryBonusEntity();
		entity.setLoginID(ServiceLocator
				.getAccountState().getUser().getLoginID());
		// Uses the same request path as requestGrab, with fixed query-time and bonus-type codes,
		// and the reply goes to QueryBonusResponseListener.
		entity.setQueryTime("4");
		entity.setBonusType("10");
		Requestsecurity mRequestsecurity = new Requestsecurity();
		String sb = PostRequest.getPostString(entity.getFunctionName(),
				mRequestsecurity, entity);
		showProgress(null);
		startDoHttp(1, Contant.MODULE_USER,
				sb.toString(), new QueryBonusResponseListener(this, entity));
	}

}
