/*
 * Fills the product detail page's application requirements from an ApplyLimit: credit level,
 * registration age, bank card count and medals. Each row shows its value, or is hidden with GONE
 * when the field is empty. The constructor does all the work at once, so the page's layout must
 * already be set. Medals go into a grid whose height is computed for two items per row.
 */
package com.gallatix.bank.module.loan;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.base.AppBaseActivity;
import com.gallatix.bank.entity.transcode.ejyhproductappinit.ApplyLimit;
import com.gallatix.bank.entity.transcode.ejyhproductappinit.MedalList;
import com.gallatix.bank.global.BankApp;
import com.gallatix.bank.module.loan.adapter.MedalGridAdapter;
import com.gallatix.bank.utils.common.StringUtil;

import java.util.List;

public class LoanProDetailHelper {

    private AppBaseActivity page;

    private ApplyLimit applyLimit;
    private MedalGridAdapter medalAdapter;

    public LoanProDetailHelper(AppBaseActivity page, ApplyLimit applyLimit) {
        this.page = page;

        // A null limit is replaced by a new ApplyLimit, so initViews can call its getters without
        // a null check.
        if(applyLimit != null){
            this.applyLimit = applyLimit;
        }else{
            this.applyLimit = new ApplyLimit();
        }
        // This runs at construction, so the views must already exist in the page; otherwise
        // findViewById returns null and setVisibility throws.
        initViews();
    }

    /**
     * 初始化界面
     */
    private void initViews() {
        //信用级别
        RelativeLayout creditLevelLayout = page.findViewById(R.id.loan_prodetail_creditlevel_layout);
        if(StringUtil.isNotEmpty(applyLimit.getLevel())){
            TextView v = page.findViewById(R.id.loan_prodetail_request_level_tv);
            v.setText(applyLimit.getLevel());
        }else {
            creditLevelLayout.setVisibility(View.GONE);
        }

        //注册时长
        RelativeLayout registerTimeLayout = page.findViewById(R.id.loan_prodetail_registertime_layout);
        if(StringUtil.isNotEmpty(applyLimit.getRegDate())){
            TextView v = page.findViewById(R.id.loan_prodetail_request_register_tv);
            // Type "01" selects the "前" suffix, and any other type, null included, gives "后". For
            // example, date "30" with type "01" shows "30前".
            String regStr = "01".equals(applyLimit.getRegDateType())? "前" : "后" ;
            v.setText(applyLimit.getRegDate() + regStr);
        }else{
            registerTimeLayout.setVisibility(View.GONE);
        }

        //银行卡数量
        RelativeLayout bankCardNumberLayout = page.findViewById(R.id.loan_prodetail_bankcardnumber_layout);
        if(StringUtil.isNotEmpty(applyLimit.getBankCardCount())){
            TextView v = page.findViewById(R.id.loan_prodetail_bankcard_number_tv);
            v.setText(applyLimit.getBankCardCount());

            TextView v2 = page.findViewById(R.id.loan_prodetail_cardnumber_number);
            // Card type "01" labels the count as 储蓄卡; every other value, null included, falls to
            // 信用卡.
            if("01".equals(applyLimit.getCardType())){
                v2.setText("张(储蓄卡)");
            }else{
                v2.setText("张(信用卡)");
            }
        }else{
            bankCardNumberLayout.setVisibility(View.GONE);
        }

        //勋章
        RelativeLayout medalLayout = page.findViewById(R.id.loan_prodetail_xunzhang_layout);
        // The section shows only with a non-empty list and a grid in the layout; otherwise the
        // whole medal row is hidden.
        if(applyLimit.getMedalList() != null && applyLimit.getMedalList().size() > 0){
            GridView grid = page.findViewById(R.id.loan_prodetail_grid);
            if(grid != null){
                setupMedalGrid(grid, applyLimit.getMedalList());
            }else{
                medalLayout.setVisibility(View.GONE);
            }
        }else{
            medalLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 勋章
     */
    private void setupMedalGrid(GridView grid, List<MedalList> mData) {
        grid.setColumnWidth(BankApp.getInstance().getTaskCount() / 2);
        grid.setVerticalSpacing(20);
        medalAdapter = new MedalGridAdapter(page, mData);
        grid.setAdapter(medalAdapter);
        grid.setBackgroundDrawable(new BitmapDrawable());
        grid.setCacheColorHint(0);
        int row;
        // Ceiling of size/2: 5 medals give 3 rows, and 4 give 2.
        if (mData.size() % 2 == 0) {
            row = mData.size() / 2;
        } else {
            row = mData.size() / 2 + 1;
        }
        ViewGroup.LayoutParams params = grid.getLayoutParams();
        float padding = page.getResources().getDimensionPixelSize(R.dimen.margin24);
        float density = BankApp.getInstance().getDisplayMetrics().density;
        // Height is rows × (20dp in pixels + margin24). For example, 3 rows at density 2 with a
        // 48px margin give 3 × (40 + 48) = 264px.
        params.height = (int) (row * (20 * density + padding));
        grid.setLayoutParams(params);
    }
}
