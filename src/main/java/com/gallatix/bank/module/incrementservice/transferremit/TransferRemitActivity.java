/*
 * Remittance screen: it collects the payee card number twice, the payee name, the amount twice and
 * a notification phone number, and shows the amount left after a fee while the amount is typed.
 * Each onResume posts an init request handled by TransferAccountInitCallback. Fee settings
 * (feeRate, feeCap, feeMin) and amount bounds (minAmount, maxAmount) are package fields that start
 * as "" and are read by updateProcedureFee and validateInput. submitTransfer builds a request
 * signed with a MAC from the payee and amount fields. Contact picks and picked card numbers come
 * back through onActivityResult.
 */
package com.gallatix.bank.module.incrementservice.transferremit;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.base.AppBaseActivity;
import com.gallatix.bank.constant.Contant;
import com.gallatix.bank.entity.transcode.ejyhtransferaccount.Content;
import com.gallatix.bank.entity.transcode.ejyhtransferaccount.GoodsInfo;
import com.gallatix.bank.entity.transcode.ejyhtransferaccount.OutPackettransferAccountEntity;
import com.gallatix.bank.entity.transcode.ejyhtransferaccountinit.OutPackettransferAccountInitEntity;
import com.gallatix.bank.entity.transcode.request.PostRequest;
import com.gallatix.bank.entity.transcode.request.Requestsecurity;
import com.gallatix.bank.global.session.AccountState;
import com.gallatix.bank.module.paycheckout.MposPayActivity;
import com.gallatix.bank.module.paycheckout.detail.PayType;
import com.gallatix.bank.utils.common.CommonUtils;
import com.gallatix.bank.utils.common.EditTextUtil;
import com.gallatix.bank.utils.common.ValueUtil;
import com.gallatix.bank.utils.crypto.CryptoResult;
import com.gallatix.bank.utils.crypto.PinEncryptor;
import com.gallatix.bank.utils.money.MoneyUtil;

import java.math.BigDecimal;

public class TransferRemitActivity extends AppBaseActivity {
	EditText cardNoInput;
	EditText cardNoAckInput;
	EditText cardNameInput;
	EditText amountInput;
	EditText amountAckInput;
	EditText noticePhoneInput;
	private TextView procedureFeeText;
    private Button submitButton;
    private ImageView cardImage;
    private ImageView noticeImage;
	/**
	 * Sent as the id of the only goods entry in submitTransfer.
	 */
	private String goodsId = "";
	TextView tipsText;
	/**
	 * First holds the picked contact's display name, then is overwritten with each phone number
	 * found for that contact.
	 */
	private String contactName = "";
	/**
	 * Request code matched in onActivityResult; the result carries a card number under the key
	 * MposPayActivity's simple class name.
	 */
	private final int REQUEST_PICK_BILL = 1909;
	/**
	 * Sent in both the init request and the transfer request.
	 */
	private String transType = PayType.DDF17.getTypeCode();
	/**
	 * While these stay "", new BigDecimal(feeRate) in updateProcedureFee throws, so only the
	 * default fee tip is shown.
	 */
	String feeCap = "";
	String feeMin = "";
	String feeRate = "";
	/**
	 * submitTransfer builds its request from these fields, so they must be filled before it runs;
	 * within this class only payeeAccount is assigned.
	 */
	String payeeName;
	String payeeBankName;
	String payeeAccount;
	String amount;
	String payAmount;
	String notifier;
	/**
	 * Inclusive bounds checked in validateInput after conversion with
	 * MoneyUtil.showMoneyWithPoint.
	 */
	String minAmount = "";
	String maxAmount = "";
	
	@Override
	protected void installViews() {
		setContentView(R.layout.module_ddf_transfer_remit_view);
	}

	@Override
	protected void registerEvents() {
		noticeImage = (ImageView) findViewById(R.id.notice_img);
		noticeImage.setOnClickListener(new ContactPickClickListener(this));
		cardImage = (ImageView) findViewById(R.id.card_img);
		cardNoInput = (EditText) findViewById(R.id.cardNo);
		cardNoAckInput = (EditText) findViewById(R.id.cardNoAck);
		cardNameInput = (EditText) findViewById(R.id.cardName);
		amountInput = (EditText) findViewById(R.id.amount);
		amountAckInput = (EditText) findViewById(R.id.amountAck);
		noticePhoneInput = (EditText) findViewById(R.id.noticePhone);
		// The notification phone field is filled in advance with the login ID.
		noticePhoneInput.setText(AccountState.getInstance().getUserInfo().getLoginID());
		tipsText = (TextView)findViewById(R.id.tips);
		EditTextUtil.setMoneyInputType(amountInput);
		EditTextUtil.setMoneyInputType(amountAckInput);
		// Phone input is limited to 11 characters and card numbers to 19.
		EditTextUtil.controlEditTextInputLength(noticePhoneInput,11);
		EditTextUtil.controlEditTextInputLength(cardNoInput,19);
		EditTextUtil.controlEditTextInputLength(cardNoAckInput,19);
		EditTextUtil.setMoneyWidget(amountInput, null, 8);
		EditTextUtil.setMoneyWidget(amountAckInput, null, 8);
		procedureFeeText = (TextView) findViewById(R.id.procedure_fee);
        procedureFeeText.setText(ValueUtil.getString(R.string.string_increament_tip16));
        // Only the main amount field drives the fee text; edits to the confirmation field do not.
        amountInput.addTextChangedListener(new AmountTextWatcher(this));
        submitButton = (Button) findViewById(R.id.submit);
        submitButton.setOnClickListener(new SubmitClickListener(this));
        cardImage.setOnClickListener(new MposPayClickListener(this));
		
	}
	/**
	 * Computes a fee from feeRate with MoneyUtil.toGetAftTaxMoney and limits it between feeMin and
	 * feeCap: if the fee is below the cap, the larger of the fee and feeMin is used; otherwise the
	 * cap is used. For example, fee 1.5, feeMin 2 and feeCap 25 give 2, and an amount of 100 then
	 * shows 98.00 followed by the currency unit.
	 */
	protected void updateProcedureFee()
    {
        try
        {
            BigDecimal bigdecimal = new BigDecimal(feeRate);
            BigDecimal bigdecimal1 = MoneyUtil.toGetAftTaxMoney(new BigDecimal(amountInput.getText().toString()), bigdecimal);
            Double double1 = Double.parseDouble(bigdecimal1.toString());
            Double double2 = Double.parseDouble(MoneyUtil.showMoneyWithPoint(feeCap));
            Double double3 = Double.parseDouble(MoneyUtil.showMoneyWithPoint(feeMin));
            if(double1 < double2)
            {
                if(double1 > double3)
                    double2 = double1;
                else
                    double2 = double3;
            }
            // The typed amount goes through toRequest and then showMoneyWithPoint;
            // showMoneyWithPoint is the same last step applied to feeCap and feeMin before they
            // are compared.
            Double double4 = Double.valueOf(Double.parseDouble(MoneyUtil.showMoneyWithPoint(MoneyUtil.toRequest(amountInput.getText().toString()).toString())));
            Double double5 = Double.valueOf(double4.doubleValue() - double2.doubleValue());
            procedureFeeText.setText((new StringBuilder(String.valueOf(getResources().getString(R.string.string_increament_tip17)))).append(MoneyUtil.getString2pointByDouble(double5)).append(getResources().getString(R.string.module_wallet_get_money_company)).toString());
            return;
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
            procedureFeeText.setText(getResources().getString(R.string.string_increament_tip16));
            return;
        }
        
    }
	@Override
	protected void initTitleBar() {
		super.initTitleBar();
		mTitleBar.setTitleText(R.string.module_page_ddf_grid_Ddf17_title);
		mTitleBar.setButtonsVisibility(0,0,0);
		// The right title button opens the remittance history screen.
		mTitleBar.setRightButton("查询", new BillHistoryClickListener(this));
	}
	
	@Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent)
    {
        // Only RESULT_OK is handled. Cancelled picks go straight to super.
        if(resultCode == RESULT_OK)
        	switch(requestCode){
    		// Result of the contact picker started by ContactPickClickListener with request code
    		// 0.
    		case 0:
    			if (resultCode==RESULT_OK) {
                    ContentResolver contentResolver = getContentResolver();
                    // The first row of the picked contact supplies the display name and the
                    // contact _ID used in the phone lookup below.
                    Cursor cursor = managedQuery(intent.getData(), null, null, null, null); //取得联系人名字  
                    cursor.moveToFirst();  
                    int nameIdx = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME);  
                    contactName = cursor.getString(nameIdx);  
                    String contactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));//取得联系人ID  
                    Cursor phone=contentResolver.query(  
                              ContactsContract.CommonDataKinds.Phone.CONTENT_URI,  
                              null,  
                              ContactsContract.CommonDataKinds.Phone.CONTACT_ID+" = "+contactId,  
                              null,  
                              null);  
                    // Every phone number of the contact is written into the field in turn, so the
                    // last one wins; dashes and spaces are stripped, for example "12-34 56"
                    // becomes "123456".
                    while(phone.moveToNext()){  
                         contactName = phone.getString(phone.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DATA1));
                         contactName = contactName.replaceAll("-", "");
                         contactName = contactName.replaceAll(" ", "");
                         noticePhoneInput.setText(contactName);
                    }  
    			}
    			break;
    		// The picked card number fills both card fields, so the match check in validateInput
    		// passes.
    		case REQUEST_PICK_BILL:
    			if (intent != null) {
    				payeeAccount = intent.getStringExtra(MposPayActivity.class.getSimpleName());
    				cardNoInput.setText(payeeAccount);
    				cardNoAckInput.setText(payeeAccount);
    			}			
    			break;
    		default:
    			break;
    		}
        // super runs for every result, including cancelled ones.
        super.onActivityResult(requestCode, resultCode, intent);
    }

	/**
	 * Checks run in a fixed order, and only the first failure shows a toast and returns false. The
	 * two amounts are compared as strings, so "100" and "100.00" do not match. The bounds are
	 * inclusive: with a minimum of 10, an amount of 10 passes and 9.99 fails.
	 */
	final boolean validateInput(String payeeAccount, String payeeAccountAck, String typedPayeeName, String typeAmount, String typeAmountAck, String noticePhone){
		boolean result = false;
		if (ValueUtil.isStrEmpty(payeeAccount)) {
			CommonUtils.showToast("请输入对方账户");
			result = false;
		}else if (!payeeAccount.equals(payeeAccountAck)) {
			CommonUtils.showToast("两次输入的对方账户不一致");
			result = false;
		}else if (ValueUtil.isStrEmpty(typedPayeeName)) {
			CommonUtils.showToast("请输入收款户名");
			result = false;
		}else if (ValueUtil.isStrEmpty(typeAmount)) {
			CommonUtils.showToast("请输入金额");
			result = false;
		}else if (ValueUtil.isStrEmpty(typeAmountAck)) {
			CommonUtils.showToast("请输入确认金额");
			result = false;
		}else if (ValueUtil.isStrEmpty(noticePhone)) {
			CommonUtils.showToast("请输入通知手机号");
			result = false;
		}else if (!typeAmount.equals(typeAmountAck)) {
			CommonUtils.showToast("请核对金额和确认金额");
			result = false;
		}else if (!EditTextUtil.validateMobile(noticePhone)) {
			CommonUtils.showToast("请输入正确的通知手机号");
			result = false;
		}else {

	      	Double doubleMinAmount = Double.parseDouble(MoneyUtil.showMoneyWithPoint(minAmount));
	       	Double doubleMaxAmount = Double.parseDouble(MoneyUtil.showMoneyWithPoint(maxAmount));
	    	String typeStr = MoneyUtil.toRequest(typeAmount).toString();
	    	Double typeDouAmount = Double.parseDouble(MoneyUtil.showMoneyWithPoint(typeStr));
	    	
	    	BigDecimal bdMinAmount = new BigDecimal(doubleMinAmount);
	    	BigDecimal bdMaxAmount = new BigDecimal(doubleMaxAmount);
	    	BigDecimal bdTypeAmount = new BigDecimal(typeDouAmount);
	    	
			// The toast shows the bound in Double form, for example "10.0".
			if(isLessThan(bdTypeAmount, bdMinAmount)){
				CommonUtils.showToast("汇款金额小于"+doubleMinAmount+"元");
				result = false;
			}else if(isLessThan(bdMaxAmount, bdTypeAmount)){
				CommonUtils.showToast("汇款金额大于"+doubleMaxAmount+"元");
				result = false;
			}else{
				result = true;
			}
		}
		return result;
	}
	   
	/**
	 * The init request is sent on every resume, including the return from the contact picker.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		requestTransferInit();
	}
	   
	/**
	 * Sends the login ID and transType with an empty Requestsecurity and shows progress;
	 * TransferAccountInitCallback receives the reply.
	 */
	public void requestTransferInit(){
		OutPackettransferAccountInitEntity mOutPackettransferAccountInitEntity = new OutPackettransferAccountInitEntity();
		mOutPackettransferAccountInitEntity.setLoginID(AccountState.getInstance().getUserInfo().getLoginID());
		mOutPackettransferAccountInitEntity.setTransType(transType);
		Requestsecurity security = new Requestsecurity();
		String posturl = PostRequest.getPostString(mOutPackettransferAccountInitEntity.getFunctionName(), security, mOutPackettransferAccountInitEntity);
		showProgress(null);
		startDoHttp(1,Contant.MODULE_USER,posturl,new TransferAccountInitCallback(this, mOutPackettransferAccountInitEntity));	
	}
	
	/**
	 * Signs the transfer with PinEncryptor and sends it with the MAC and random value in
	 * Requestsecurity; TransferAccountCallback receives the reply.
	 */
	protected void submitTransfer(){
		OutPackettransferAccountEntity mOutPackettransferAccountEntity = new OutPackettransferAccountEntity();
		PinEncryptor pinEncryptor = PinEncryptor.getInstance();
		// The MAC input is the login ID, the payee account and the request form of payAmount
		// joined with no separators; setPayAmount below uses the same toRequest conversion, so the
		// signed value and the sent value agree.
		CryptoResult result = pinEncryptor.noCardEncrypt(AccountState.getInstance().getUserInfo().getLoginID()+payeeAccount+MoneyUtil.toRequest(payAmount).toString()
				, PinEncryptor.getDefaultMac());
		Content content = new Content();
		content.setPayer(AccountState.getInstance().getUserInfo().getLoginID());
		content.setPayee(payeeAccount);
		content.setPayeeName(payeeName);
		content.setAmount(MoneyUtil.toRequest(amount).toString());
		content.setPayAmount(MoneyUtil.toRequest(payAmount).toString());
		content.setTransType(transType);
		content.setNotifier(notifier);
		mOutPackettransferAccountEntity.setContent(content);
		mOutPackettransferAccountEntity.setContent(content);
		
		GoodsInfo goodsInfo = new GoodsInfo();
		goodsInfo.setGoodsId(goodsId);;
		GoodsInfo[] mGoodsInfo = {goodsInfo};
		mOutPackettransferAccountEntity.setGoodsList(mGoodsInfo);
		Requestsecurity security = new Requestsecurity();
		security.setData(result.getMac());
		security.setRandom(result.getRandom());
		String posturl = PostRequest.getPostString(mOutPackettransferAccountEntity.getFunctionName(), security, mOutPackettransferAccountEntity);
		showProgress(null);
		startDoHttp(1,Contant.MODULE_USER,posturl,new TransferAccountCallback(this, mOutPackettransferAccountEntity));

	}
	
	//判断第一个数是否小于第二个数
	public Boolean isLessThan(BigDecimal FBigInit,BigDecimal SBigInit)
	{
		// BigDecimal.compareTo returns -1, 0 or 1, so the result is true only when the first value
		// is strictly less; equal values give false.
		int result = FBigInit.compareTo(SBigInit);
		if(result==-1) return true;
		else if(result==0)return false;
		else if(result==1) return false;
		else return false;
	}
}
