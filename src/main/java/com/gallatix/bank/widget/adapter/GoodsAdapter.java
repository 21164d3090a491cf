/*
 * Shows a goods catalogue as rows with an image, name, price, a pay label and a details label.
 * getView binds each row and attaches per-row listeners that read the package-private goodsList
 * and context by position. The details listener calls showDialog, which shows the item in one
 * shared ConfirmDialog2. submitOrder builds a signed order request and posts it through the
 * hosting activity; OrderPayResponseListener and GoodsErrorListener handle the reply. submitOrder
 * and the error path both cast context to AppBaseActivity, so the adapter must live in one.
 */
package com.gallatix.bank.widget.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.gallatix.app.oem0123.R;
import com.gallatix.bank.base.AppBaseActivity;
import com.gallatix.bank.constant.Contant;
import com.gallatix.bank.entity.transcode.ejyhgetgoodslist.GoodsListBean;
import com.gallatix.bank.entity.transcode.ejyhshopgoods.OutPacketshopGoodsEntity;
import com.gallatix.bank.entity.transcode.request.PostRequest;
import com.gallatix.bank.entity.transcode.request.Requestsecurity;
import com.gallatix.bank.global.session.ServiceLocator;
import com.gallatix.bank.module.redpacket.ImageLoader;
import com.gallatix.bank.utils.common.LogFactory;
import com.gallatix.bank.utils.common.ValueUtil;
import com.gallatix.bank.utils.crypto.CryptoResult;
import com.gallatix.bank.utils.crypto.PinEncryptor;
import com.gallatix.bank.utils.money.MoneyUtil;
import com.gallatix.bank.widget.dialog.ConfirmDialog2;
import com.gallatix.bank.widget.view.RadioCheckTextSmallView;

import java.util.ArrayList;

public class GoodsAdapter extends BaseAdapter {

	/**
	 * Static, so every instance shares one dialog; showDialog closes a showing one before
	 * replacing it.
	 */
	protected static ConfirmDialog2 dialog;

	/**
	 * Package-private so the click listeners can read a row's fields at click time.
	 */
	ArrayList<GoodsListBean> goodsList;
	Context context;
	private ArrayList<RadioCheckTextSmallView> checkViews;
	private static final String cardTip = ValueUtil.getString(R.string.string_StoreBankCardAdapter_tip01);
	/**
	 * One loader per adapter, used for row icons and also handed to the dialog.
	 */
	private ImageLoader imageLoader;

	public GoodsAdapter(Context context, ArrayList<GoodsListBean> goodsList) {
		this.context = context;
		this.goodsList = goodsList;
		// A null list becomes empty so getCount returns 0 instead of throwing.
		if (this.goodsList == null) {
			this.goodsList = new ArrayList<GoodsListBean>();
		}
		checkViews = new ArrayList<RadioCheckTextSmallView>();

		imageLoader = new ImageLoader();
	}

	@Override
	public int getCount() {
		return goodsList.size();
	}

	@Override
	public Object getItem(int position) {
		return goodsList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// convertView is ignored, so every bind inflates a new row and creates new listeners for
		// it.
		View view = LayoutInflater.from(context).inflate(
				R.layout.focuspos_adapter_item, null);

		RelativeLayout headLayout = (RelativeLayout) view
				.findViewById(R.id.head);

		ViewGroup bgView = (ViewGroup) view
				.findViewById(R.id.bank_card_adapter_item_middle_layout);
		// bg
		int[] bgs = { R.drawable.text_white_gallatix };
		ViewGroup otherBgView = (ViewGroup) view
				.findViewById(R.id.bank_card_adapter_item_bg);
		otherBgView.setBackgroundDrawable(context.getResources().getDrawable(
				bgs[0]));// 替换其他布局上面的图片
		ImageView iconView = (ImageView) view
				.findViewById(R.id.bank_card_adapter_item_image);
		TextView bankNameView = (TextView) view
				.findViewById(R.id.bank_card_adapter_item_bank_name);
		TextView typeView = (TextView) view
				.findViewById(R.id.bank_card_adapter_item_bank_card_type);
		TextView cardnumView = (TextView) view
				.findViewById(R.id.bank_card_adapter_item_bank_card_number);
		TextView useNameView = (TextView) view
				.findViewById(R.id.bank_card_adapter_item_bank_card_user_name);
		TextView details = (TextView) view.findViewById(R.id.details);
		String url = goodsList.get(position).getGoodsImgUrl();
		// An empty URL shows head_no_url. Otherwise a bitmap returned at once is shown, while a
		// null result or any exception shows head_no_url_. GoodsImageCallback is given to the
		// loader as the setter for the view.
		if (ValueUtil.isStrEmpty(url)) {
			iconView.setImageResource(R.drawable.head_no_url);
		} else {

			try {
				Bitmap bitmap = imageLoader.load(iconView, url,
						new GoodsImageCallback(this));
				if (bitmap == null) {

					iconView.setImageResource(R.drawable.head_no_url_);
				} else {
					iconView.setImageBitmap(bitmap);
				}

			} catch (Exception e) {

				iconView.setImageResource(R.drawable.head_no_url_);
			}

		}
		// The detail and pay listeners capture the position, so a click reads whatever entry sits
		// at that index when it happens.
		details.setOnClickListener(new GoodsDetailClickListener(this, position));
		iconView.setOnLongClickListener(new ImageLongClickListener(this));
		bankNameView
				.setOnLongClickListener(new BankNameLongClickListener(this));
		typeView.setOnLongClickListener(new BankTypeLongClickListener(this));
		cardnumView
				.setOnLongClickListener(new BankNumberLongClickListener(this));
		useNameView.setOnLongClickListener(new UserNameLongClickListener(this));

		// An empty price shows 0.00; otherwise MoneyUtil.showMoneyWithPoint formats it between the
		// 价格： prefix and the 元 suffix.
		String price = goodsList.get(position).getGoodsPrice();
		useNameView.setText("价格："
				+ (ValueUtil.isStrEmpty(price) ? "0.00" : MoneyUtil
						.showMoneyWithPoint(price)) + "元");

		String goodsName = goodsList.get(position).getGoodsName();
		bankNameView.setText(ValueUtil.isStrEmpty(goodsName) ? "" : goodsName);
		// The type field serves as the pay button; its click opens the amount keyboard through
		// GoodsPayClickListener.
		typeView.setText("付款");
		typeView.setOnClickListener(new GoodsPayClickListener(this, position));
		return view;
	}

	@Override
	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();
		checkViews = new ArrayList<RadioCheckTextSmallView>();
	}

	/**
	 * Closes any showing dialog, then shows a new one that neither the back key nor an outside
	 * touch cancels; l may be null, as the details listener passes it.
	 */
	public void showDialog(String url, String name, String price,
			String message, DialogInterface.OnClickListener l) {

		if (dialog != null && dialog.isShowing()) {

			dialog.dismiss();
		}

		dialog = new ConfirmDialog2(imageLoader, context, url, name, price, message, l);
		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();

	}

	/**
	 * Shows a progress message, then signs the concatenation of login id, goodsId and totalPrice
	 * with noCardEncrypt under the default MAC. For example, login "u1", goods "g9" and price
	 * "10.00" sign the string "u1g910.00". The result is wrapped in Requestsecurity, the body is
	 * built from the entity's function name, and it is posted to Contant.MODULE_USER.
	 */
	final void submitOrder(String goodsId, String totalPrice) {

		((AppBaseActivity) context)
				.showProgress(context.getResources().getString(
						R.string.requesting));

		OutPacketshopGoodsEntity entity = new OutPacketshopGoodsEntity();

		PinEncryptor encryptor = PinEncryptor.getInstance();
		CryptoResult result = encryptor.noCardEncrypt(ServiceLocator
				.getAccountState().getGuideState().getLoginID()
				+ goodsId
				+ totalPrice, PinEncryptor.getDefaultMac());
		// The entity carries the same three values that were signed, taken from the same sources.
		entity.setLoginID(ServiceLocator.getAccountState().getGuideState()
				.getLoginID());
		entity.setGoodsId(goodsId);
		entity.setTotalPrice(totalPrice);

		Requestsecurity requestSecurity = new Requestsecurity(result);
		String body = PostRequest.getPostString(entity.getFunctionName(),
				requestSecurity, entity);
		LogFactory.d("test", "body:" + Contant.MODULE_USER);
		((AppBaseActivity) context).startDoHttp(Request.Method.POST,
				Contant.MODULE_USER, body,
				new OrderPayResponseListener(this, entity),
				new GoodsErrorListener(this));
	}

}
