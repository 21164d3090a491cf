/*
 * Turns a seek bar position into a loan amount and writes it into the amount field of the loan
 * application screen. On each progress change it reads the bounds from the screen's min and max
 * text fields and derives a raw amount over that range. It then snaps the amount up to the
 * product's increment grid and clamps it between the bounds.
 */
package com.gallatix.bank.module.loan;

import android.widget.SeekBar;

import com.gallatix.bank.entity.transcode.ejyhproductappinit.InPacketproductAppInitBody;
import com.gallatix.bank.utils.money.MoneyUtil;

import java.math.BigDecimal;
import java.math.RoundingMode;

class AmountSeekBarListener implements SeekBar.OnSeekBarChangeListener {

	final LoanProductApply  apply;
	final InPacketproductAppInitBody body;

	AmountSeekBarListener(LoanProductApply apply,
			InPacketproductAppInitBody body) {
		super();
		this.apply = apply;
		this.body = body;
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
		
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		
		// Both bound fields must hold text that Double.valueOf can parse; a NumberFormatException
		// here is not caught.
		String minstr = apply.minMoneyText.getText().toString();
		String maxstr = apply.maxMoneyText.getText().toString();
		Double d_min = Double.valueOf(minstr);
		Double d_max = Double.valueOf(maxstr);
		Double max = d_max-d_min;
		
		// The range width and the progress go to MoneyUtil, and the minimum is added back so the
		// result lands inside the bounds.
		BigDecimal postfix = new BigDecimal(String.valueOf(progress));
		BigDecimal ch = new BigDecimal(max.doubleValue());
		BigDecimal number = MoneyUtil.toGetAftTaxMoney(ch, postfix);

		BigDecimal newnum = number.add(new BigDecimal(d_min.doubleValue()));

		newnum = newnum.setScale(2, RoundingMode.HALF_UP);
		
		BigDecimal newnum_new = newnum;
		
		// Progress 0 and 100 are treated as the ends of the bar and show the exact bounds,
		// skipping the step grid.
		if(progress == 0){
			
			newnum_new = new BigDecimal(d_min.doubleValue());
			
			newnum_new = newnum_new.setScale(2, RoundingMode.HALF_UP);
			apply.amountText.setText(newnum_new.toString());
			
		} else if(progress == 100){
			
			newnum_new = new BigDecimal(d_max.doubleValue());
			
			newnum_new = newnum_new.setScale(2, RoundingMode.HALF_UP);
			apply.amountText.setText(newnum_new.toString());
			
		} else {
			// 阶段金额转换
			String addnum = body.getContent().getAddAmount();
			
			// If addAmount is not numeric, or no step reaches the raw amount, the rounded raw
			// amount is kept.
			try
			{
				// 按递增步长扫描, 取第一个不小于目标金额的值
				double point = 0D;
				int i = 0;
				// The step is addAmount/100, so with min 100, max 1000 and addAmount 5000 the step
				// is 50 and step_count is (int)(900/50+2)=20; a raw 437.25 then snaps to 450.00.
				float num_step = Float.valueOf(addnum)/100;
				float point_max = Float.valueOf(max.toString())/num_step;
				int step_count = (int) (point_max + 2);
				for (i=0; i<step_count; i++) {
					
					point = d_min + i*num_step;
					BigDecimal point_dec = new BigDecimal(point);
					
					point_dec = point_dec.setScale(2, RoundingMode.DOWN);
					
					if(point_dec.compareTo(newnum) >= 0){
						
						newnum_new = point_dec;
						
						break;
					}
				}
				
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
			
			// 限定金额最小值
			if(newnum_new.compareTo(new BigDecimal(d_min.doubleValue())) < 0){
				
				newnum_new = new BigDecimal(d_min.doubleValue());
			}
			// 限定金额最大值
			if(newnum_new.compareTo(new BigDecimal(d_max.doubleValue())) > 0){
				
				newnum_new = new BigDecimal(d_max.doubleValue());
			}
			
			// A clamped whole-number bound prints without a decimal point, so 100 has .00 appended
			// and shows as 100.00.
			String num_2 = newnum_new.toString();
			
			// 没有小数点时在后面补充 .00
			if(null != num_2 && !num_2.contains(".")) {
				
				num_2 = num_2 + ".00";
			}
			
			apply.amountText.setText(num_2);
			
		}
		
	}
}
