/*
 * Shows the signed-in user's credit medals in two lists, the medals already obtained and the
 * medals not yet obtained, and sends taps on unobtained medals to per-medal authentication
 * screens. Each onResume posts a medal-init request and refills the two bean lists in place, then
 * notifies the adapters that were bound to those same lists in registerEvents. Two radio views
 * choose which list is visible through switchView. A tap checks the cached user info's real-name
 * and super-certification statuses first. The super-certification medal may send a second request,
 * and its result code picks a dialog or the super-certification screen.
 */
package com.gallatix.bank.module.medalapply;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Response;
import com.gallatix.app.oem0123.R;
import com.gallatix.bank.base.AppBaseActivity;
import com.gallatix.bank.constant.Contant;
import com.gallatix.bank.entity.transcode.ejyhmedalinit.InPacketmedalInitBody;
import com.gallatix.bank.entity.transcode.ejyhmedalinit.InPacketmedalInitEntity;
import com.gallatix.bank.entity.transcode.ejyhmedalinit.MedalListBean;
import com.gallatix.bank.entity.transcode.ejyhmedalinit.NotGetMedalListBean;
import com.gallatix.bank.entity.transcode.ejyhmedalinit.OutPacketmedalInitEntity;
import com.gallatix.bank.entity.transcode.ejyhsuperauthresult.InPacketsuperAuthResultEntity;
import com.gallatix.bank.entity.transcode.ejyhsuperauthresult.OutPacketsuperAuthResultEntity;
import com.gallatix.bank.entity.transcode.request.PostRequest;
import com.gallatix.bank.entity.transcode.request.Requestsecurity;
import com.gallatix.bank.global.session.ServiceLocator;
import com.gallatix.bank.module.store.StoreRNSuperAttActivity;
import com.gallatix.bank.utils.common.LogFactory;
import com.gallatix.bank.utils.common.ValueUtil;
import com.gallatix.bank.widget.dialog.ConfirmDialog;
import com.gallatix.bank.widget.dialog.TipClickListener;
import com.gallatix.bank.widget.view.RadioCheckTextValueListener;
import com.gallatix.bank.widget.view.RadioCheckTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements RadioCheckTextValueListener so that both radio views can report selection changes to
 * valueChange.
 */
public class MedalApplayActivity extends AppBaseActivity implements RadioCheckTextValueListener {

	/**
	 * adapter01 renders beans01 (obtained medals) and adapter02 renders beans02 (unobtained
	 * medals); both are built once in registerEvents and keep those list references for the
	 * activity's lifetime.
	 */
	MedalListAdapter adapter01;
	NotGetMedalListAdapter adapter02;

    private RadioCheckTextView noPayBill,havePayBill;
	private ListView list01,list02;
	
	/**
	 * Holds the body of the last successful medal-init response; a failed response leaves the
	 * previous value in place.
	 */
	InPacketmedalInitBody mBody;
	TextView medalName;
	TextView medalCount;
	/**
	 * Comma-joined medalImg values of the obtained medals, rebuilt on every response and handed to
	 * the display screen.
	 */
	String medaledNOString = "";

	@SuppressLint("StringFormatMatches")
	@Override
	protected void installViews() {
		this.setContentView(R.layout.medal_apply_view);
	}

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        this.mTitleBar.setButtonImages(0, 0, 0);
        this.mTitleBar.setTitleText("信用勋章");
        // The right title button opens the application history screen; it needs no loaded data.
        this.mTitleBar.setRightButton("查询", new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(mContext,MedalApplayHistoryActivity.class);
                startActivity(intent);
            }
        });
    }

	@Override
	protected void registerEvents() {
		makeDisplay = (Button) this.findViewById(R.id.makeDisplay);
		medalName = (TextView) this.findViewById(R.id.medalName);
		medalCount = (TextView) this.findViewById(R.id.medalCount);
		makeDisplay.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Sends whatever string is current at tap time, which stays empty until a
				// successful response has contained at least one obtained medal.
				startActivity(new Intent(mContext,MedalShowActivity.class).putExtra("medaledNOString", medaledNOString));
			}
		});

        this.noPayBill = ((RadioCheckTextView) findViewById(R.id.rct_wallet_bill_no_pay));
        this.havePayBill = ((RadioCheckTextView) findViewById(R.id.rct_wallet_bill_have_pay));

		list01 = (ListView) this.findViewById(R.id.list);
		list02 = (ListView) this.findViewById(R.id.list2);
		// Only the unobtained list reacts to taps; rows of list01 have no click handling.
		list02.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@SuppressLint("DefaultLocale")
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {
				// position indexes beans02 directly, which is valid because adapter02 renders that
				// same list object.
				String mM = beans02.get(position).getMedalImg();
				String mN = beans02.get(position).getMedalNo();
				String mS = beans02.get(position).getStatus();
				String mD = beans02.get(position).getStatusDesc();
				// Status "0" means the application is under review, so no authentication screen is
				// opened.
				if("0".equals(mS)){
					new TipClickListener(mContext, true,"申请正在审核中");
				}else {
				
				// mM, the medal image value, serves as the medal type code. Codes 409, 411 and 412
				// skip the combined real-name plus super-certification requirement, because 411
				// and 412 perform those certification steps themselves; every other code needs
				// checkRealNameAndSuper to return true.
				if(mM.equals("409") || mM.equals("411") || mM.equals("412") || checkRealNameAndSuper())
				{
					if(mM.equals("401"))
					{
						// Every screen launched from this chain receives the medal number mN under
						// the "SceneCode" extra.
						startActivity(new Intent(mContext,QQAuthenticationActivity.class).putExtra("SceneCode", mN));
					}else if(mM.equals("402"))
					{
						startActivity(new Intent(mContext,WeiXinAuthenticationActivity.class).putExtra("SceneCode", mN));
					}else if(mM.equals("403"))
					{
						startActivity(new Intent(mContext,AlipayAuthenticationActivity.class).putExtra("SceneCode", mN));
					}else if(mM.equals("404"))
					{
						// The email medal needs a registered email in the cached user info; if it
						// is empty, only a tip is shown.
						if (ValueUtil.isStrEmpty(ServiceLocator.getAccountState().getUserInfo().getEmail()))
							new TipClickListener(mContext, true,"您还未设置注册邮箱，请到安全中心中设置");
						else
							startActivity(new Intent(mContext,EmailAuthenticationActivity.class).putExtra("SceneCode", mN));
					}else if(mM.equals("406"))
					{
						startActivity(new Intent(mContext,DegreeAuthenticationActivity.class).putExtra("SceneCode", mN));
					}else if(mM.equals("407"))
					{
						startActivity(new Intent(mContext,FriendsAuthenticationActivity.class).putExtra("SceneCode", mN));
					}else if(mM.equals("408"))
					{
						startActivity(new Intent(mContext,CreditCardAuthenticationActivity.class).putExtra("SceneCode", mN));
					}else if(mM.equals("413"))
					{
						startActivity(new Intent(mContext,CreditCardAuthenticationActivity2.class).putExtra("SceneCode", mN));
					}else if(mM.equals("414"))
					{
						startActivity(new Intent(mContext,CreditCardAuthenticationActivity3.class).putExtra("SceneCode", mN));
					}else if(mM.equals("409"))
					{
						//此勋章点击后不做处理
					}else if(mM.equals("411"))
					{
						// Real-name medal: if the cert status is already "1", a success dialog is
						// shown; otherwise the store cert checker starts real-name attestation.
						if(ServiceLocator.getAccountState().getUserInfo().getCertStatus().equals("1"))
							((AppBaseActivity) mContext).showDialogTip(getString(R.string.module_store_realnamme_attestation_result_msg_success_title),getString(R.string.module_store_realnamme_attestation_result_msg_success_info));
						else{
							ServiceLocator.getStoreCertChecker().startRealNameAttestation((AppBaseActivity) mContext);
						}

					}else if(mM.equals("412"))
					{
						// Super-certification medal: real-name certification must come first. If
						// super status is already "1", a success dialog is shown; otherwise
						// requestSuperName asks the server for the current result.
						if(!ServiceLocator.getAccountState().getUserInfo().getCertStatus().equals("1"))
						{
							((AppBaseActivity) mContext).showDialogTip(getString(R.string.module_store_realnamme_super_attestation_nocheck_realName));
						}else {
							if(ServiceLocator.getAccountState().getUserInfo().getSuperCertStatus().equals("1")){
								((AppBaseActivity) mContext).showDialogTip(getString(R.string.module_store_realnamme_super_attestation_result_success_title),getString(R.string.module_store_realnamme_super_attestation_result_success_info));
							}else{
								requestSuperName();
							}
						}
					}else if(mM.equals("415"))
					{
						startActivity(new Intent(mContext,OnTimeRepaymentAuthenticationActivity1.class).putExtra("SceneCode", mN));
					}else if(mM.equals("416"))
					{
						startActivity(new Intent(mContext,OnTimeRepaymentAuthenticationActivity2.class).putExtra("SceneCode", mN));
					}else if(mM.equals("417"))
					{
						startActivity(new Intent(mContext,OnTimeRepaymentAuthenticationActivity3.class).putExtra("SceneCode", mN));
					}else if(mM.equals("418"))
					{
						// Codes 418 and 427 also require an obtained medal numbered 4027.
						// isGetWorkAuth scans beans01, so the check fails until a server response
						// has filled the obtained list.
						if(isGetWorkAuth())
						{
							startActivity(new Intent(mContext,IncomeCertifyAuthenticationActivity.class).putExtra("SceneCode", mN));
						}else
						{
							new TipClickListener(mContext, true,"请先获得工作证明勋章");
						}
					}else if(mM.equals("419"))
					{
						startActivity(new Intent(mContext,WorkCertifyAuthenticationActivity.class).putExtra("SceneCode", mN));
					}else if(mM.equals("423"))
					{
						startActivity(new Intent(mContext,CompanyLegalPersonCertifyAuthenticationActivity.class).putExtra("SceneCode", mN));
					}else if(mM.equals("427"))
					{
						if(isGetWorkAuth())
						{
							startActivity(new Intent(mContext,ColleagueCertifyAuthenticationActivity.class).putExtra("SceneCode", mN));
						}else
						{
							new TipClickListener(mContext, true,"请先获得工作证明勋章");
						}

					}else if(mM.equals("430"))
					{
						startActivity(new Intent(mContext,MarryAuthenticationActivity.class).putExtra("SceneCode", mN));
					}else if(mM.equals("431"))
					{
						startActivity(new Intent(mContext,StudentsAuthenticationActivity.class).putExtra("SceneCode", mN));
					}else if(mM.equals("428"))
					{
						startActivity(new Intent(mContext,FriendsCertifyAuthenticationActivity.class).putExtra("SceneCode", mN));
					}else if(mM.equals("432"))
					{
						startActivity(new Intent(mContext,AddressRepaymentAuthenticationActivity.class).putExtra("SceneCode", mN));
					}else if(mM.equals("420"))
					{
						startActivity(new Intent(mContext,RelativeCertifyAuthenticationActivity.class).putExtra("SceneCode", mN));
					}else if(mM.equals("421"))
					{
						startActivity(new Intent(mContext,HousePropertyAuthenticationActivity.class).putExtra("SceneCode", mN));
					}else if(mM.equals("422"))
					{
						startActivity(new Intent(mContext,AutoCarAuthenticationActivity.class).putExtra("SceneCode", mN));
					}else if(mM.equals("424"))
					{
						startActivity(new Intent(mContext,ZhiMaAuthenticationActivity.class).putExtra("SceneCode", mN));
					}else if(mM.equals("426"))
					{
						startActivity(new Intent(mContext,CreditCertifyAuthenticationActivity.class).putExtra("SceneCode", mN));
					}else if(mM.equals("433"))
					{
						startActivity(new Intent(mContext,TaoBaoAuthenticationActivity.class).putExtra("SceneCode", mN));
					}else
					{
						// Any code not matched above shows a "not yet open" tip.
						new TipClickListener(mContext, true,"此勋章尚未开放");
					}

				}else{
					// Reached when a code other than 409, 411 or 412 is tapped before both
					// certifications are "1".
					new TipClickListener(mContext, true,"请先完成实名认证和超级认证");
				}
				}
			
			}});
		// Starts hidden, but switchView(1) at the end of this method makes it visible again.
		list02.setVisibility(View.GONE);
		 // The two radio views are grouped so that selecting one can clear the other; both report
		 // changes to valueChange.
		 List<RadioCheckTextView> group1 = new ArrayList();
	        group1.add(this.noPayBill);
	        group1.add(this.havePayBill);
	        this.noPayBill.setGroup(group1);
	        noPayBill.setOnchange(this);
	        havePayBill.setOnchange(this);
	        // The adapters wrap the live bean lists, so later clears and addAll calls show up
	        // after notifyDataSetChanged without calling setAdapter again.
	        adapter01 = new MedalListAdapter(beans01, mContext);
	        list01.setAdapter(adapter01);
	        adapter01.notifyDataSetChanged();
	        
	        adapter02 = new NotGetMedalListAdapter(beans02, mContext);
	        list02.setAdapter(adapter02);
	        adapter02.notifyDataSetChanged();
	        
	        // The first radio view is checked and switchView(1) is called directly, so the
	        // unobtained list is what the user sees first.
	        noPayBill.setChecked(true);
	        switchView(1);    
	}
	
	
	
	
	private Button makeDisplay;
	private Button submit;
	@Override
	public  void valueChange(RadioCheckTextView text) {
        // Maps each radio view id to a switchView argument: the no-pay view gives 1 and the
        // have-pay view gives 2; any other id does nothing.
        switch (text.getId()){
            case R.id.rct_wallet_bill_no_pay:
                switchView(1);
                break;
            case R.id.rct_wallet_bill_have_pay:
                switchView(2);
                break;
        }

	}
	
	private int lastClick = 0;
	private boolean isFirst = true;
	List<MedalListBean> beans01 = new ArrayList<MedalListBean>();
	List<NotGetMedalListBean> beans02 = new ArrayList<NotGetMedalListBean>();
	private void switchView(int id){
		if(lastClick!=id){
			isFirst = false;
			lastClick = id;
		}
		if(isFirst){
		}
		// id 1 shows list02 (unobtained medals) and hides list01; any other value shows list01 and
		// hides list02.
		if(id==1){
			list01.setVisibility(View.GONE);
			list02.setVisibility(View.VISIBLE);
			
			
		}else{
			list01.setVisibility(View.VISIBLE);
			list02.setVisibility(View.GONE);
		}
		
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Reloading on every resume picks up medals earned on the authentication screens launched
		// from here.
		requestInitFromServer();
	}
	
	private void requestInitFromServer() {
		// The request entity's function name builds the POST body and later selects how the
		// response is parsed, so both calls must use the same entity.
		final OutPacketmedalInitEntity entity = new OutPacketmedalInitEntity();
		entity.setLoginID(ServiceLocator.getAccountState().getUserInfo().getLoginID());
		Requestsecurity securityBody = new Requestsecurity();
		String body = PostRequest.getPostString(entity.getFunctionName(),
				securityBody, entity);
		
		// 产生一个http序列

		showProgress(null);
		// A progress dialog is shown before the call, and the listener dismisses it first thing in
		// onResponse.
		startDoHttp(1,Contant.MODULE_USER,body, 
		new Response.Listener<String>() {

			@Override
			public void onResponse(String response) {
				dismissDialog();
				LogFactory.d("test", "response" + response);
				InPacketmedalInitEntity inPacketEntity = (InPacketmedalInitEntity) getInPacketEntity(
						entity.getFunctionName(), response.toString());
				// Cleared before parsing, so a failed or empty response leaves the display button
				// sending an empty string instead of stale numbers.
				medaledNOString = "";
				if (praseResult(inPacketEntity)) {
					mBody = inPacketEntity.getResponsebody();
					if (mBody != null) {
						medalCount.setText(mBody.getMedalCount()+"枚");
						medalName.setText(mBody.getMedalName());
						
						
						// Cleared and refilled in place. These same list objects were passed to
						// the adapters in registerEvents, and notifyDataSetChanged runs after the
						// lists are cleared and again after they are refilled.
						if(beans01!=null && beans01.size()>0){
							// removeAll with the list itself as the argument removes every
							// element; the list object stays the same one the adapter holds.
							beans01.removeAll(beans01);
							adapter01.notifyDataSetChanged();
						}
						
						if(beans02!=null && beans02.size()>0){
							beans02.removeAll(beans02);
							adapter02.notifyDataSetChanged();
						}
						
						// When the obtained list is missing or empty, beans01 stays cleared and
						// medaledNOString stays empty.
						if(mBody.getMedalList()!=null && mBody.getMedalList().size()>0){
							beans01.addAll(mBody.getMedalList());
							adapter01.notifyDataSetChanged();
							
							medaledNOString = "";
							// The first value starts the string and each later one is appended
							// after a comma; for example, medalImg values 401, 402 and 411 give
							// "401,402,411".
							for(int i=0;i<mBody.getMedalList().size();i++){
								if(i==0){
									medaledNOString = mBody.getMedalList().get(i).getMedalImg();
								}else{
									medaledNOString = medaledNOString + "," + mBody.getMedalList().get(i).getMedalImg();
								}
							}
						}
						// The unobtained list is refilled the same way; if it is missing or empty,
						// list02 shows no rows.
						if(mBody.getNotGetMedalList()!=null && mBody.getNotGetMedalList().size()>0){
							beans02.addAll(mBody.getNotGetMedalList());
							adapter02.notifyDataSetChanged();
							
							
						}
						
					}
				}
			}
		});
}
	
	
	
	
	private void requestInit(){
		if(beans01!=null && beans01.size()>0){
			beans01.removeAll(beans01);
		}
		
		if(beans02!=null && beans02.size()>0){
			beans02.removeAll(beans02);
		}
		
		for(int i=1;i<4;i++){
			MedalListBean bean = new MedalListBean();
			bean.setDesc("临时额度申请成功后，有效期为30个自然日");
			bean.setGetTime("2015-6-17");
			bean.setMedalImg("");
			bean.setMedalName("会员认证勋章");
			bean.setMedalNo("123");
			bean.setShowIndex("1");
			bean.setStatus("1");
			bean.setStatusDesc("已获得");
			bean.setValidity("永久");
			
			beans01.add(bean);
		}
		
		for(int i=1;i<6;i++){
			NotGetMedalListBean bean = new NotGetMedalListBean();
			bean.setDesc("临时额度申请成功后，有效期为30个自然日");
			bean.setMedalImg("");
			bean.setMedalName("会员认证勋章");
			bean.setMedalNo("123");
			bean.setStatus("1");
			bean.setStatusDesc("已获得");
			bean.setValidity("2010-11-11 12:50:50 至 2018-11-11 12:50:50");
			
			beans02.add(bean);
		}
		
		adapter01.notifyDataSetChanged();
		adapter02.notifyDataSetChanged();
	}

	/**
	 * Runs in this activity through mContext. It posts the super-auth-result request and shows
	 * progress until the response arrives. On a successful parse the result code decides the
	 * outcome: approval caches the new status, refusal offers a retry, review shows a tip, and any
	 * other code opens the super-certification screen.
	 */
	final void requestSuperName() {
		((AppBaseActivity) mContext).showProgress(null);
		final OutPacketsuperAuthResultEntity entity = new OutPacketsuperAuthResultEntity();
		entity.setLoginID(ServiceLocator.getAccountState().getUserInfo().getLoginID());
		Requestsecurity securityBody = new Requestsecurity();
		String body = PostRequest.getPostString(entity.getFunctionName(),
				securityBody, entity);
		
		// 产生一个http序列
		LogFactory.d("test", "body:"+Contant.MODULE_USER);
		((AppBaseActivity) mContext).startDoHttp(1,Contant.MODULE_USER,
				body, new Response.Listener<String>() {

					@Override
					public void onResponse(String response) {
						((AppBaseActivity) mContext).dismissDialog();
						LogFactory.d("test", "response" + response);
						InPacketsuperAuthResultEntity inPacketEntity = (InPacketsuperAuthResultEntity) ((AppBaseActivity) mContext)
								.getInPacketEntity(entity.getFunctionName(),
										response.toString());
						if (((AppBaseActivity) mContext)
								.praseResult(inPacketEntity)) {

							String result = inPacketEntity.getResponsebody()
									.getResult();
							// 超级认证结果：0000表示认证用户，9999表示非认证用户，0101表示认证审核中
							if ("0000".equals(result)) {
								// Caching status "1" locally means a later tap on this medal shows
								// the success dialog without sending the request again.
								ServiceLocator.getAccountState().getUserInfo().setSuperCertStatus("1");
								((AppBaseActivity) mContext).showDialogTip(getString(R.string.module_store_realnamme_super_attestation_result_success_title),getString(R.string.module_store_realnamme_super_attestation_result_success_info));
							} else if ("9999".equals(result)) {
								// The refusal reason from the response is formatted into the
								// failure message. The right button opens the super-certification
								// screen to apply again, and the left button only closes the
								// dialog.
								new ConfirmDialog(
										mContext,
										getString(R.string.module_store_realnamme_super_attestation_result_failure_title),
										String.format(
												getString(R.string.module_store_realnamme_super_attestation_result_failure_info),
												inPacketEntity
														.getResponsebody()
														.getRefuseMsg()),
										getString(R.string.confirm),
										getString(R.string.relunch)) {

									public void rightBtDo() {
										startActivity(new Intent(mContext,
												StoreRNSuperAttActivity.class));
									}

									public void leftBtDo() {
									}
								}.show();
							} else if ("0101".equals(result)){
								((AppBaseActivity) mContext).showDialogTip(getString(R.string.module_store_realnamme_super_attestation_result_audit_title),getString(R.string.module_store_realnamme_super_attestation_result_audit_info));
							} else {
								// Any result other than the three known codes sends the user
								// straight to the super-certification screen.
								startActivity(new Intent(mContext,
										StoreRNSuperAttActivity.class));
							}

						}
					}
				});
	}
	
	/**
	 * Returns true only when both the super-certification and real-name statuses in the cached
	 * user info equal "1".
	 */
	public Boolean checkRealNameAndSuper(){
		if(ServiceLocator.getAccountState().getUserInfo().getSuperCertStatus().equals("1") 
				&& ServiceLocator.getAccountState().getUserInfo().getCertStatus().equals("1"))
		{
			return true;
		}else
		{
			return false;
		}
		
	}
	
	/**
	 * Returns false for a null or empty obtained list; otherwise it returns true as soon as one
	 * obtained medal has medal number "4027".
	 */
	public Boolean isGetWorkAuth()
	{
		if(beans01==null)
		{
			return false;
		}
		if(beans01.size()==0)
		{
			return false;
		}
		
		for(MedalListBean bean:beans01){
			if(	bean.getMedalNo().equals("4027"))
			{
				return true;
			}
		}
		
		return false;
	}
}
