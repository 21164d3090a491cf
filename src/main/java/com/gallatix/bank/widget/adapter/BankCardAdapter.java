/*
 * Shows a list of bank cards and, in mode 0, a trailing add-card row, and lets the user choose the
 * default card. Each card row's radio view is recorded in checkViews at its position. A tap on a
 * non-default row goes through DefaultCardClickListener to setDefaultCard, which finds that
 * position and sends the request. The reply goes to SetDefaultResponseListener2 or
 * SetDefaultErrorListener, which update card flags by checkViews index. They then call
 * notifyDataSetChanged, which re-adds the placeholder if needed and clears checkViews so rows
 * bound afterwards fill it again.
 */
package com.gallatix.bank.widget.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.base.AppBaseActivity;
import com.gallatix.bank.constant.Contant;
import com.gallatix.bank.entity.transcode.ejyhsetbankcarduse.OutPacketsetBankCardUseEntity;
import com.gallatix.bank.entity.transcode.request.PostRequest;
import com.gallatix.bank.entity.transcode.request.Requestsecurity;
import com.gallatix.bank.global.AppGlobal;
import com.gallatix.bank.utils.common.LogFactory;
import com.gallatix.bank.utils.common.ValueUtil;
import com.gallatix.bank.widget.entity.BankCardinfo;
import com.gallatix.bank.widget.view.RadioCheckTextSmallView;

import java.util.ArrayList;

public class BankCardAdapter extends BaseAdapter {	
	
	/**
	 * Marks the placeholder row: getView and ensureAddCardItem recognise it only by a bank name
	 * equal to this string.
	 */
	private final static String defaultCardTip=ValueUtil.getString(R.string.string_StoreBankCardAdapter_tip01);
	
	Context context;

	ArrayList<BankCardinfo> cards;
	/**
	 * Radio views of bound card rows, indexed by list position; setDefaultCard and
	 * SetDefaultResponseListener2 map a view back to its card through this index.
	 */
	ArrayList<RadioCheckTextSmallView> checkViews;
	/**
	 * 0 adds the add-card row and enables default-card taps; 1 and any other value do neither.
	 */
	int mode;

	public BankCardAdapter(Context context, ArrayList<BankCardinfo> bankCards,int mode){
		this.context=context;
		this.cards=bankCards;
		this.mode=mode;
		// A null list is replaced here, so getCount and the placeholder logic have a list to work
		// on.
		if(cards==null){
			cards=new ArrayList<BankCardinfo>();
		}
		this.checkViews=new ArrayList<RadioCheckTextSmallView>();
		ensureAddCardItem();
	}
	/**
	 * Appends one placeholder card in mode 0 unless one is already present, so repeated calls from
	 * notifyDataSetChanged do not add a second one. It goes at the end, so it renders as the last
	 * row.
	 */
	private void ensureAddCardItem(){
		if(mode==0){
			boolean flag=false;
			for(BankCardinfo card:cards){
				if(card.getBankName().equals(defaultCardTip)){
					flag=true;
					break;
				}
			}
			if(!flag){
				BankCardinfo card=new BankCardinfo();
				card.setBankName(defaultCardTip);
				cards.add(card);
				LogFactory.e("initListByType", ValueUtil.getString(R.string.string_StoreBankCardAdapter_tip03));
			}
		}else if(mode==1){
		}
	}

	/** {@inheritDoc} */
	
	@Override
	public int getCount() {
		return cards.size();
	}

	/** {@inheritDoc} */
	
	@Override
	public Object getItem(int position) {
		return cards.get(position);
	}

	/** {@inheritDoc} */
	
	@Override
	public long getItemId(int position) {
		return position;
	}

	/** {@inheritDoc} */
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View cardView=null;
		
		if(defaultCardTip.equals(cards.get(position).getBankName())){//若是增加银行卡
			// A new view is inflated on every call and convertView is not reused, so each bind
			// builds fresh listeners and a fresh radio view.
			cardView=LayoutInflater.from(context).inflate(R.layout.bank_card_adapter_last_item, null);
			cardView.setOnClickListener(new AddCardClickListener(this));
		}else{
			cardView=LayoutInflater.from(context).inflate(R.layout.bank_card_adapter_item, null);
			ViewGroup vg_middle=(ViewGroup)cardView.findViewById(R.id.bank_card_adapter_item_middle_layout);
			int[] colors={R.drawable.text_pink_gallatix,R.drawable.text_orange_gallatix,R.drawable.text_yelloe_gallatix,R.drawable.text_blue_gallatix};
			ViewGroup vg_bg_layout=(ViewGroup)cardView.findViewById(R.id.bank_card_adapter_item_bg);
			// Picks the background from the position modulo 4, counting down through colors:
			// position 0 gives case 4 and colors[3], 1 gives colors[2], 2 gives colors[1], 3 gives
			// colors[0], and position 4 starts again at colors[3].
			switch(4-position%4){
			case 1:
				vg_bg_layout.setBackgroundDrawable(context.getResources().getDrawable(colors[0]));
				break;
			case 2:
				vg_bg_layout.setBackgroundDrawable(context.getResources().getDrawable(colors[1]));
				break;
			case 3:
				vg_bg_layout.setBackgroundDrawable(context.getResources().getDrawable(colors[2]));
				break;
			case 4:
				vg_bg_layout.setBackgroundDrawable(context.getResources().getDrawable(colors[3]));
				break;
			}

			ImageView iv=(ImageView)cardView.findViewById(R.id.bank_card_adapter_item_image);
			TextView tv_bank_name=(TextView)cardView.findViewById(R.id.bank_card_adapter_item_bank_name);
			TextView tv_bank_card_type=(TextView)cardView.findViewById(R.id.bank_card_adapter_item_bank_card_type);
			TextView tv_bank_card_number=(TextView)cardView.findViewById(R.id.bank_card_adapter_item_bank_card_number);
			RadioCheckTextSmallView rv_bank_card_ifdefault=(RadioCheckTextSmallView)cardView.findViewById(R.id.bank_card_adapter_item_bank_card_ifdefault);
			
			// Disabled so the radio view does not toggle by itself; the default changes only
			// through the click listener on the middle layout.
			rv_bank_card_ifdefault.setEnabled(false);
			
			// Only non-default cards in mode 0 get a listener, so tapping the current default card
			// does nothing.
			if(cards.get(position).isDefaultEnchashCard()!=true&&mode==0){
				vg_middle.setOnClickListener(new DefaultCardClickListener(this,vg_middle));
			}

			// The index in checkViews is used as the card index when setting the default, so the
			// entry of a position is replaced when the list binds that row again.
			while(checkViews.size()<=position)
				checkViews.add(null);
			checkViews.set(position, rv_bank_card_ifdefault);
			
			if(cards.get(position).getDrawable()!=null){
				iv.setBackgroundDrawable(cards.get(position).getDrawable());
			}
			tv_bank_name.setText(cards.get(position).getBankName());
			tv_bank_card_type.setText(cards.get(position).getBankCardType());
			tv_bank_card_number.setText(cards.get(position).getBankNumber());
			rv_bank_card_ifdefault.setChecked(cards.get(position).isDefaultEnchashCard()?true:false);
		}
		return cardView;
	}
	/** {@inheritDoc} */
	
	@Override
	public void notifyDataSetChanged() {
		// The placeholder is ensured before observers are told, so the refreshed count includes
		// it.
		ensureAddCardItem();
		super.notifyDataSetChanged();
		// The recorded radio views belong to the old rows; clearing the list lets the rows bound
		// after this call register again.
		this.checkViews=new ArrayList<RadioCheckTextSmallView>();
		
	}

	/**
	 * Takes a radio view from checkViews; its index selects the card whose sequence number goes
	 * into the request. The context must be an AppBaseActivity, which shows progress and runs the
	 * HTTP call. The response and error listeners receive the same view so they can check or
	 * uncheck it.
	 */
	final void setDefaultCard(final RadioCheckTextSmallView check){
		AppBaseActivity activity=(AppBaseActivity) context;
		int index=-1;
		// Searches by identity rather than equality, because the view object itself is the key.
		for(int i=0;i<checkViews.size();i++)
			if(checkViews.get(i)==check){
				index=i;
			}
		if(activity!=null){
			activity.showProgress(ValueUtil.getString(R.string.string_StoreBankCardAdapter_tip02));
			OutPacketsetBankCardUseEntity outPacketsetBankCardUseEntity=new OutPacketsetBankCardUseEntity();
			outPacketsetBankCardUseEntity.setLoginID(AppGlobal.getAccountState().getUser().getLoginID());
			outPacketsetBankCardUseEntity.setCardSeq(cards.get(index).getCardSeq());
			outPacketsetBankCardUseEntity.setUseType("01");
			
			Requestsecurity requestsecurity = new Requestsecurity();
			String string =PostRequest.getPostString(outPacketsetBankCardUseEntity.getFunctionName(), requestsecurity, outPacketsetBankCardUseEntity);
			
			activity.startDoHttp(1, Contant.MODULE_USER, string, 
					new SetDefaultResponseListener2(this, activity, outPacketsetBankCardUseEntity, check),
					new SetDefaultErrorListener(this, check, activity));
		}
	}


}
