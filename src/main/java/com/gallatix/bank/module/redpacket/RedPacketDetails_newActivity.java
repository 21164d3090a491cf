/*
 * Shows the details of one red packet, named by the "bonusId" intent extra. installViews loads the
 * user's head portrait through Volley's ImageLoader, and registerEvents binds the text views and a
 * RedPacketDetailsAdapter over detailBeans. Each onResume posts a bonus-detail query, and
 * BonusDetailResponseListener receives this activity and the request entity. The fields it may
 * fill are package-private, so listener classes in this package can reach them. The title bar's
 * "分享" button goes to RedPacketDetailsClickListener.
 */
package com.gallatix.bank.module.redpacket;

import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.gallatix.app.oem0123.R;
import com.gallatix.bank.base.AppBaseActivity;
import com.gallatix.bank.constant.Contant;
import com.gallatix.bank.entity.transcode.ejyhmedalinit.NotGetMedalListBean;
import com.gallatix.bank.entity.transcode.ejyhquerybonusdetail.BonusDetailListBean;
import com.gallatix.bank.entity.transcode.ejyhquerybonusdetail.InPacketqueryBonusDetailBody;
import com.gallatix.bank.entity.transcode.ejyhquerybonusdetail.OutPacketqueryBonusDetailEntity;
import com.gallatix.bank.entity.transcode.request.PostRequest;
import com.gallatix.bank.entity.transcode.request.Requestsecurity;
import com.gallatix.bank.global.BankApp;
import com.gallatix.bank.global.session.ServiceLocator;

import java.util.ArrayList;
import java.util.List;

public class RedPacketDetails_newActivity extends AppBaseActivity {
    ImageView headPortrait;
    RequestQueue requestQueue;
    ImageLoader imageLoader;
    TextView receivedAmountText, notReceivedAmountText, sendTimeText, remarkText, bonusTypeText, bonusAmountText, validTimeText;
    private String emptyText = "";
    private int pageNumber = 0;
    private boolean firstLoad = true;
    RedPacketDetailsAdapter detailAdapter;
    InPacketqueryBonusDetailBody detailBody;
    private ListView detailList;
    List<BonusDetailListBean> detailBeans = new ArrayList<BonusDetailListBean>();
    private List<NotGetMedalListBean> notGetMedals = new ArrayList<NotGetMedalListBean>();
    /**
     * Keeps its initial value when the extra lookup below throws, and that value is then sent as
     * the bonus id.
     */
    private String bonusId = "";
    String extraText = "", tempText = "";

    @Override
    protected void installViews() {
		setContentView(R.layout.redpacket_details_new_view);
		// getExtras() returns null for an intent without extras; the resulting
		// NullPointerException is caught and ignored, so bonusId stays unchanged.
		try {
			bonusId = getIntent().getExtras().getString("bonusId");
		} catch (Exception e) {
		}
		
		headPortrait = (ImageView) findViewById(R.id.image_head_portrait_profitback);
		requestQueue = mRequestQueue;
		// The loader pairs the activity's request queue with the application-wide image cache, so
		// a head URL fetched before can be served from the cache.
		imageLoader = new ImageLoader(requestQueue, BankApp.getInstance().getImageCache());
		final String headUrl = ServiceLocator.getAccountState().getUserInfo().getUserHeadUrl();
		// With no head URL no request is made, and the ImageView keeps whatever image its layout
		// gives it.
		if (headUrl != null) {
			ImageLoader.ImageListener listener = ImageLoader.getImageListener(headPortrait,// 加载成功后显示图片的控件
			        R.drawable.maletwo, // 正在加载过程中要显示的图片
			        R.drawable.maletwo);// 加载失败时要显示的图片
			// 加载用户头像
			imageLoader.get(headUrl, listener); 
		}
	}
    
	@Override
	protected void registerEvents() {
		receivedAmountText = (TextView) findViewById(R.id.haveReceiveAmount);
		notReceivedAmountText = (TextView) findViewById(R.id.notReceiveCount_notReceiveAmount);
		sendTimeText = (TextView) findViewById(R.id.sendTime);
		remarkText = (TextView) findViewById(R.id.remark);
		bonusTypeText = (TextView) findViewById(R.id.bonusTypeDesc_bonusCount);
		bonusAmountText = (TextView) findViewById(R.id.bonusAmount);
		validTimeText = (TextView) findViewById(R.id.validTime);
		detailList = (ListView) findViewById(R.id.list);
		// The adapter wraps the detailBeans list itself, so code that fills that list must call
		// notifyDataSetChanged on detailAdapter for the rows to appear.
		detailAdapter = new RedPacketDetailsAdapter(detailBeans,mContext);
		detailList.setAdapter(detailAdapter);	

	}

	@Override
	protected void initTitleBar() {
		super.initTitleBar();
		mTitleBar.setButtonsVisibility(0, 0, 0);
		mTitleBar.setTitleText("红包详情");
		mTitleBar.getmActionBar().setBackgroundColor(getResources().getColor(R.color.lightred));
		mTitleBar.setRightButton("分享", new RedPacketDetailsClickListener(this));
	}
	@Override
	protected void onResume() {
		super.onResume();
		// The query runs on every resume, not just once, so returning from another screen reloads
		// the details.
		loadBonusDetail();

	}


	/**
	 * Builds the detail request from the current login ID and bonusId, serializes it with an empty
	 * Requestsecurity under the entity's function name, and posts it to the user module.
	 */
	private void loadBonusDetail() {
		OutPacketqueryBonusDetailEntity entity = new OutPacketqueryBonusDetailEntity();
		entity.setLoginID(ServiceLocator.getAccountState().getUserInfo().getLoginID());
		entity.setBonusId(bonusId);

		Requestsecurity security = new Requestsecurity();
		
		String data = PostRequest.getPostString(entity.getFunctionName(),
				security, entity);

		// Progress is shown before the request starts so it covers the whole wait; this method
		// does not hide it.
		showProgress(null);
		startDoHttp(1, Contant.MODULE_USER, data,
				new BonusDetailResponseListener(this, entity));

	}
	

}
