/*
 * Lists a user's bound credit cards. With type 0 it also keeps one marker entry whose bank name
 * equals addCardTip, appending it when absent. getView treats that marker as an add button wired
 * to AddBankCardClickListener and draws every other entry as a card row with holder, icon, bank
 * name and number. notifyDataSetChanged re-runs the marker check before refreshing, so a caller
 * that empties the list and notifies gets the button back.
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
import com.gallatix.bank.utils.common.LogFactory;
import com.gallatix.bank.utils.common.ValueUtil;
import com.gallatix.bank.widget.entity.BankCardinfo;

import java.util.ArrayList;

public class BankCardAdapter3 extends BaseAdapter{

	/**
	 * Package-private so AddBankCardClickListener can start activities from it.
	 */
	Context context;
	private ArrayList<BankCardinfo> bankCards;
	/**
	 * Resolved once when the class loads; it is both the label of the add entry and the marker
	 * that identifies it.
	 */
	private static final String addCardTip = ValueUtil.getString(R.string.string_StoreBankCardAdapter_tip01);
	
	/**
	 * Any type other than 0 leaves the list exactly as given.
	 */
	private int cardType;//为0时追加“添加信用卡”项
	
	public BankCardAdapter3(Context context,ArrayList<BankCardinfo> bankCards,int type) {
		this.context = context;
		// The list is kept by reference, so the marker entry appended later also appears in the
		// caller's list.
		this.bankCards = bankCards;
		this.cardType = type;
		if(this.bankCards==null){
			
			this.bankCards = new ArrayList<BankCardinfo>();
		}
		this.addCardItemIfAbsent();
	}
	
	
	/**
	 * 如果不存在“添加信用卡按钮” 创建对象
	 */
	private void addCardItemIfAbsent(){
		
		
		// The branch for type 1 is empty, so only type 0 changes the list.
		if(this.cardType==0){
			
			boolean haveAddCardItem=false;
			for(BankCardinfo bankCard : bankCards){
				
				// Matching is by bank name, so a card whose bank name equals the tip counts as the
				// marker, and a null bank name throws here.
				if(bankCard.getBankName().equals(addCardTip)){
					
					haveAddCardItem=true;
					break;
				}
			}
			
			if(!haveAddCardItem){
				
				BankCardinfo card = new  BankCardinfo();
				card.setBankName(addCardTip);
				// The marker goes at the end only if no entry matched; an existing marker
				// elsewhere is not moved.
				bankCards.add(card);
				LogFactory.e("initListByType", ValueUtil.getString(R.string.string_StoreBankCardAdapter_tip03));
			}
			
		} else if(this.cardType==1){
			
			
		}
		
	}
	
	@Override
	public int getCount() {
		return bankCards.size();
	}

	@Override
	public Object getItem(int position) {
		return bankCards.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = null;
		//是“添加信用卡”项则显示添加按钮，否则显示已绑定的信用卡
		if(addCardTip.equals(bankCards.get(position).getBankName())){
			// convertView is ignored, so each call inflates a fresh view and attaches a fresh
			// listener.
			view = LayoutInflater.from(context).inflate(R.layout.bank_credit_adapter_last_item, null);
			view.setOnClickListener(new AddBankCardClickListener(this));
			
		} else{
			view = LayoutInflater.from(context).inflate(R.layout.bank_credit_repay_adapter_item,null);
			
			ViewGroup bgView = (ViewGroup) view.findViewById(R.id.bank_card_adapter_item_middle_layout);
			//bg
			int[] bgs = {R.drawable.text_white_gallatix};
			ViewGroup otherBgView = (ViewGroup) view.findViewById(R.id.bank_card_adapter_item_bg);
			otherBgView.setBackgroundDrawable(context.getResources().getDrawable(bgs[0]));//替换其他布局上面的图片
			ImageView iconView = (ImageView) view.findViewById(R.id.bank_card_adapter_item_image);
			TextView bankNameView = (TextView) view.findViewById(R.id.bank_card_adapter_item_bank_name);
			TextView typeView = (TextView) view.findViewById(R.id.bank_card_adapter_item_bank_card_type);
			TextView cardnumView = (TextView) view.findViewById(R.id.bank_card_adapter_item_bank_card_number);
			TextView useNameView = (TextView) view.findViewById(R.id.bank_card_adapter_item_bank_card_user_name);
			useNameView.setText(bankCards.get(position).getCardHolder());//卡开户名
			bankCards.get(position).getIsShortcut();//是否可支持快捷支付
			context.getResources();
			// Without a drawable the icon keeps whatever the layout defines.
			if(bankCards.get(position).getDrawable()!=null){
			iconView.setBackgroundDrawable(bankCards.get(position).getDrawable());//卡图标
			}
			bankNameView.setText(bankCards.get(position).getBankName());//卡银行名称
			// Every non-marker row is labelled as a credit card.
			typeView.setText("信用卡");//卡类型
			cardnumView.setText(bankCards.get(position).getBankNumber());//银行卡号
		}
		return view;
	}


	@Override
	public void notifyDataSetChanged() {
		// The marker is restored before the superclass call so the refreshed view already counts
		// it.
		this.addCardItemIfAbsent();
		super.notifyDataSetChanged();
	}
}
