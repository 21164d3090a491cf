/*
 * Second step of a wallet transfer: shows the payee passed in the "phone" extra, refreshes the
 * payee account on every resume, and sends the transfer when the user confirms. onResume calls
 * queryAccount, and DetailsResponseListener handles the reply by filling accountBody and the
 * balance, limit and count fields and setting accountLoaded. The submit button goes through
 * ConfirmClickListener to submitTransfer, which sends nothing until accountLoaded is true. It then
 * checks the amounts against accountBody and sends a request carrying a MAC over payee, payer and
 * amount. Several fields are package-visible so DetailsResponseListener can write to them.
 */
package com.gallatix.bank.module.wallettransfer;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.gallatix.app.oem0123.R;
import com.gallatix.bank.base.AppBaseActivity;
import com.gallatix.bank.constant.Contant;
import com.gallatix.bank.entity.transcode.ejyhconfirmtransfer.OutPacketconfirmTransferEntity;
import com.gallatix.bank.entity.transcode.ejyhwalletaccount.InPacketwalletAccountBody;
import com.gallatix.bank.entity.transcode.ejyhwalletaccount.OutPacketwalletAccountEntity;
import com.gallatix.bank.entity.transcode.request.PostRequest;
import com.gallatix.bank.entity.transcode.request.Requestsecurity;
import com.gallatix.bank.global.BankApp;
import com.gallatix.bank.global.session.ServiceLocator;
import com.gallatix.bank.utils.bitmap.BitmapLoader;
import com.gallatix.bank.utils.common.CommonUtils;
import com.gallatix.bank.utils.common.EditTextUtil;
import com.gallatix.bank.utils.common.LogFactory;
import com.gallatix.bank.utils.common.ValueUtil;
import com.gallatix.bank.utils.crypto.CryptoResult;
import com.gallatix.bank.utils.crypto.PinEncryptor;
import com.gallatix.bank.utils.money.MoneyUtil;

public class WalletTransferDetailsActivity extends AppBaseActivity {

	private EditText amountAckEdit;

	private EditText phoneAckEdit;

	/**
	 * Written by DetailsResponseListener once the account reply arrives; until then they show the
	 * placeholder texts loaded in installViews.
	 */
	EditText balanceEdit;
	EditText transferLimitEdit;
	EditText transferNumsEdit;
	private String balanceText;
	private String transferLimitText;
	private String transferNumsText;
	private EditText amountEdit;
	private EditText remarksEdit;
	private Button submitButton;
	private ImageView myHeadPicView;
	ImageView toHeadPicView;
	private Bitmap headBitmap;
	private ImageLoader imageLoader;
	private RequestQueue requestQueue;
	TextView payPhoneText;
	String phone = "";
	String payeeName = "";
	/**
	 * checkTransfer reads accountBody only after it has confirmed that accountLoaded is true.
	 */
	InPacketwalletAccountBody accountBody = null;
	protected boolean accountLoaded = false;

	@Override
	protected void installViews() {

		setContentView(R.layout.module_ddf_wallet_transfer_details_view);
		Bundle bundle = getIntent().getExtras();
		// The payee number from the entry screen; it is displayed, used for the account query and
		// set as payee in the transfer.
		phone = bundle.getString("phone");
		payeeName = "未实名用户";
		balanceText = ValueUtil.getString(R.string.string_WalletTransferActivity_tip15);
		transferLimitText = ValueUtil.getString(R.string.string_WalletTransferActivity_tip16);
		transferNumsText = ValueUtil.getString(R.string.string_WalletTransferActivity_tip17);
	}

	@Override
	protected void registerEvents() {

		payPhoneText = (TextView) findViewById(R.id.out_pay_phone);
		payPhoneText.setText(payeeName + "\n" + phone);

		balanceEdit = (EditText) findViewById(R.id.balance);
		balanceEdit.setText(balanceText);
		
		transferLimitEdit = (EditText) findViewById(R.id.transfer_limit);
		transferLimitEdit.setText(transferLimitText);

		transferNumsEdit = (EditText) findViewById(R.id.transfer_nums);
		transferNumsEdit.setText(transferNumsText);

		amountEdit = (EditText) findViewById(R.id.amount);

		amountAckEdit = (EditText) findViewById(R.id.amountAck);

		remarksEdit = (EditText) findViewById(R.id.remarks);

		amountEdit = (EditText) findViewById(R.id.amount);

		phoneAckEdit = (EditText) findViewById(R.id.phoneAck);
		phoneAckEdit.setText(ServiceLocator.getAccountState().getUserInfo()
				.getLoginID());
		// The payer number field is prefilled with the login ID and capped at 11 characters; both
		// amount fields get the same money-widget settings.
		EditTextUtil.controlEditTextInputLength(phoneAckEdit,11);
		EditTextUtil.setMoneyWidget(amountEdit, null, 8);
		EditTextUtil.setMoneyWidget(amountAckEdit, null, 8);

		remarksEdit = (EditText) findViewById(R.id.remarks);

		submitButton = (Button) findViewById(R.id.submit);
		submitButton.setOnClickListener(new ConfirmClickListener(this));

		myHeadPicView = (ImageView) findViewById(R.id.myHeadPic);
		String url = ServiceLocator.getAccountState().getUserInfo().getUserHeadUrl();

		loadHeadPic(myHeadPicView, url);
		toHeadPicView = (ImageView) findViewById(R.id.toHeadPic);
		// The payee picture starts with no URL, so only its size and rounding are set here; the
		// avatar arrives later with the account reply.
		loadHeadPic(toHeadPicView, null);
	}

	final void loadHeadPic(ImageView headView, String url) {
		// The loader is built on the screen's own request queue on the first call and reused after that.
		if (requestQueue == null) {
			requestQueue = mRequestQueue;
			imageLoader = new ImageLoader(requestQueue, BankApp.getInstance()
					.getImageCache());
		}
		if (headView != null) {
			// Both sides are set to a quarter of the screen width, e.g. 270 px on a screen 1080 px
			// wide.
			ViewGroup.LayoutParams layoutParams = headView.getLayoutParams();
			layoutParams.height = layoutParams.width = BankApp.getInstance()
					.getDisplayMetrics().widthPixels / 4;
			headView.setLayoutParams(layoutParams);
			if (url != null) {
				// The placeholder resource serves as both the default image and the error image
				// for this URL.
				ImageLoader.ImageListener listener = ImageLoader.getImageListener(headView, R.drawable.maletwo,
						R.drawable.maletwo);
				imageLoader.get(url, listener);
			}
			// Rounds whatever image the view holds right after the load was requested, using half
			// the bitmap width as the corner radius.
			headBitmap = drawableToBitmap(headView.getDrawable());
			headBitmap = BitmapLoader.toRoundedBitmap(headBitmap,
					headBitmap.getWidth() / 2);
			headView.setImageBitmap(headBitmap);
		}
	}


	@Override
	protected void initTitleBar() {

		super.initTitleBar();
		mTitleBar.setViewVisibility(0, 0, 8);
		mTitleBar.setTitleText(R.string.string_WalletTransferActivity_tip02);
	}
	
	/**
	 * Draws the drawable at its intrinsic size onto a new bitmap. The bitmap keeps an alpha
	 * channel (ARGB_8888) unless the drawable reports itself opaque, in which case RGB_565 is
	 * used. A drawable without a positive intrinsic size cannot be converted, because createBitmap
	 * rejects such dimensions.
	 */
	public static Bitmap drawableToBitmap(Drawable drawable) {
		int width = drawable.getIntrinsicWidth();
		int height = drawable.getIntrinsicHeight();
		Bitmap bitmap = Bitmap.createBitmap(
				width,
				height,
				drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
						: Bitmap.Config.RGB_565);
		Canvas canvas = new Canvas(bitmap);
		drawable.setBounds(0, 0, width, height);
		drawable.draw(canvas);
		return bitmap;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Querying on every resume keeps balance, limits and payee details current when the user
		// comes back to this screen.
		queryAccount();
	}

	/**
	 * Same account-check request as on the entry screen, but for the phone passed in; the reply
	 * goes to DetailsResponseListener.
	 */
	public void queryAccount() {
		OutPacketwalletAccountEntity entity = new OutPacketwalletAccountEntity();
		entity.setLoginID(ServiceLocator.getAccountState().getUserInfo().getLoginID());
		entity.setUserTarget(phone);

		Requestsecurity security = new Requestsecurity();
		String jason = PostRequest.getPostString(entity.getFunctionName(),
				security,entity);
		LogFactory.d("test1", "map:" + jason);
		startDoHttp(1, Contant.MODULE_USER, jason, new DetailsResponseListener(this, entity));
		
	}
	
	public void submitTransfer() {
		String amount = amountEdit.getText().toString();
		String amountAck = amountAckEdit.getText().toString();
		String remarks = remarksEdit.getText().toString();
		if (!checkTransfer(amount, amountAck, remarks)) {
			return;
		}
		OutPacketconfirmTransferEntity entity = new OutPacketconfirmTransferEntity();

		// The MAC input is payee phone, payer login ID and the confirmed amount in request form,
		// joined in that order with no separator.
		CryptoResult result = PinEncryptor.getInstance().noCardEncrypt(
				phone + ServiceLocator.getAccountState().getUserInfo().getLoginID()
						+ MoneyUtil.toRequest(amountAck).toString(),
				PinEncryptor.getDefaultMac());

		// After checkTransfer, amount and amountAck are equal strings, so amount and payAmount
		// carry the same value.
		entity.setAmount(MoneyUtil.toRequest(amount).toString());
		entity.setDesc(remarks);

		entity.setPayAmount(MoneyUtil.toRequest(amountAck)
				.toString());

		entity.setPayee(phone);
		entity.setPayer(ServiceLocator.getAccountState().getUserInfo().getLoginID());

		Requestsecurity security = new Requestsecurity();
		// Unlike the account queries, this request carries the MAC and its random value in the
		// security block.
		security.setData(result.getMac());
		security.setRandom(result.getRandom());

		String jason = PostRequest.getPostString(entity.getFunctionName(),
				security,entity);
		LogFactory.d("test1", "map:" + jason);

		// A progress indicator is shown before sending, and the reply is handed to
		// TransferConfirmListener together with the request entity.
		showProgress(null);
		startDoHttp(1, Contant.MODULE_USER, jason, new TransferConfirmListener(this, entity));
		
	}

	private boolean checkTransfer(String amount, String amountAck, String remarks) {

		// Without a loaded account the check fails silently, with no toast.
		if(!accountLoaded){
			return false;
		}
		// Checks run in order and stop at the first failure: remaining transfer count, empty
		// amount, empty confirmation, mismatch, balance, then limit.
		if (Integer.parseInt(accountBody.getLimitCnt()) <= 0) {
			CommonUtils.showToast("银铺转账已超可转账次数");
			return false;
		} else if (ValueUtil.isStrEmpty(amount)) {
			CommonUtils.showToast("请输入金额");
			return false;
		} else if (ValueUtil.isStrEmpty(amountAck)) {
			CommonUtils.showToast("请输入确认金额");
			return false;
		} else if (!amount.equals(amountAck)) {
			// The amounts are compared as strings, so "10" and "10.0" count as different.
			CommonUtils.showToast("请核对金额和确认金额");
			return false;
		}else if ((Double.parseDouble(amount) - Double
				.parseDouble(MoneyUtil.showMoneyWithPoint(accountBody
						.getAcctBalance()))) > 0) {
			CommonUtils.showToast("账户余额不足");
			return false;
		} else if ((Double.parseDouble(amount) - Double
				.parseDouble(MoneyUtil.showMoneyWithPoint(accountBody
						.getLimitAmount()))) > 0) {
			// Reached when the amount is above the per-transfer limit; an amount exactly at the
			// limit passes.
			CommonUtils.showToast("本次转账已超转账限额");
			return false;
		}
		return true;
		
	}
}
