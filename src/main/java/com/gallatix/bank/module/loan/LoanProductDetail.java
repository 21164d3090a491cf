/*
 * Shows a loan product's details and the entry point to apply for it. installViews binds the views
 * and sets up the apply button according to whether the user already has a product. It then reads
 * the product number from the intent and sends the detail request. DetailResponseCallback later
 * calls showDetail with the reply body, which binds the body to the screen and keeps it in a
 * static field that other classes can read.
 */
package com.gallatix.bank.module.loan;

import android.content.Intent;
import android.widget.Button;
import android.widget.TextView;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.base.AppBaseActivity;
import com.gallatix.bank.constant.Contant;
import com.gallatix.bank.entity.transcode.ejyhproductappinit.InPacketproductAppInitBody;
import com.gallatix.bank.entity.transcode.ejyhproductappinit.OutPacketproductAppInitEntity;
import com.gallatix.bank.entity.transcode.request.PostRequest;
import com.gallatix.bank.entity.transcode.request.Requestsecurity;
import com.gallatix.bank.global.session.ServiceLocator;
import com.gallatix.bank.utils.common.CommonUtils;
import com.gallatix.bank.utils.common.StringUtil;

/**
 * 产品详情
 */
public class LoanProductDetail extends AppBaseActivity {
	private LoanProDetailHelper limitHelper;
	private TextView titleView, productView, amountView, rateView, leastDayView, validDayView;
	private Button applyButton;
	
	/**
	 * Static so it outlives this activity; each showDetail call overwrites it, including with
	 * null.
	 */
	private static InPacketproductAppInitBody detailBody;
	public static InPacketproductAppInitBody getDetailBody(){
		return detailBody;
	}

	@Override
	protected void initTitleBar() {
		super.initTitleBar();
		mTitleBar.setTitleText("产品详情");
	}

	@Override
	protected void installViews() {
		setContentView(R.layout.loan_prodetail);
		bindViews();
		loadFromIntent();
	}

	@Override
	protected void registerEvents() {

	}
	
	
	private void bindViews(){
		
		titleView = (TextView) findViewById(R.id.loan_prodetail_title_title_tv);
		productView = (TextView) findViewById(R.id.loan_prodetail_title_product_tv);
		amountView = (TextView) findViewById(R.id.loan_prodetail_title_amount_tv);
		rateView = (TextView) findViewById(R.id.loan_prodetail_title_rate_tv);
		leastDayView = (TextView) findViewById(R.id.loan_prodetail_title_leastday_tv);
		validDayView = (TextView) findViewById(R.id.loan_prodetail_title_validay_tv);
		applyButton =  (Button)findViewById(R.id.loan_prodetail_loan_btn);
		// When a product is already on loan, the button says so, uses the unavailable background
		// and has its listener cleared, so tapping it does nothing.
		if(LoanMainActivity.isHasProduct()){
			applyButton.setText("您已有产品在借，不能重复申请");
			applyButton.setBackgroundResource(R.drawable.btn_unavail_bg);
			applyButton.setOnClickListener(null);
		}else{
			applyButton.setText("去申请");
			applyButton.setBackgroundResource(R.drawable.btn_blue_gallatix);
			applyButton.setOnClickListener(new DetailApplyClickListener(this));
		}
	}
	
	//显示详情
	void showDetail(InPacketproductAppInitBody body){
		// Stored before the null check, so a null body also clears what getDetailBody returns.
		detailBody = body;
		if (body != null) {
			String title = body.getRespHead().getTips1();
			
			new LoanProductDetailBinder(this, body); 
			// The helper receives the apply limit taken from the body's content.
			limitHelper = new LoanProDetailHelper(this, body.getContent()
					.getApplyLimit());
			com.gallatix.bank.entity.transcode.ejyhproductappinit.TFoot tFoot = body.gettFoot();
		}
	}
	
	
	
	//从意图中获取产品编码
	private void loadFromIntent(){
		Intent intent = getIntent();
		if(intent != null && intent.getExtras() != null){
			// The product number is keyed by this class's simple name, which is the key
			// ProductItemClickListener uses.
			String productNo = intent.getExtras().getString(
					LoanProductDetail.class.getSimpleName());
			// An empty product number sends no request and shows no message; the toast appears
			// only when the intent or its extras are missing.
			if (StringUtil.isNotEmpty(productNo)) {
				requestDetail(productNo);
			}
		}else {
			CommonUtils.showToast(getString(R.string.string_account_pay_data_error));
		}
	}
	
	
	//请求产品详情初始化
	private void requestDetail(String productNo){
		showProgress(null);
		OutPacketproductAppInitEntity outPacketproductAppInitEntity = new OutPacketproductAppInitEntity();
		outPacketproductAppInitEntity
				.setLoginID(ServiceLocator.getAccountState().getUser().getLoginID());
		outPacketproductAppInitEntity.setProductNo(productNo);
		Requestsecurity securityCtl = new Requestsecurity();
		String data = PostRequest.getPostString(
				outPacketproductAppInitEntity.getFunctionName(), securityCtl,
				outPacketproductAppInitEntity);
		startDoHttp(1, Contant.MODULE_USER, data,
				new DetailResponseCallback(this, outPacketproductAppInitEntity));
	}
}
