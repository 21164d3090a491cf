/*
 * Main loan screen showing the user's current loan product. On each resume it requests loan init
 * data with the login id, and LoanInitResponseListener passes the reply to showLoanInit.
 * showLoanInit stores the reply in a static field and fills the title, amount, repayment day,
 * status badge, dynamic panel and action button, or else switches everything to a no-product
 * state. The static getters expose the flag and body from the last reply shown.
 */
package com.gallatix.bank.module.loan;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.base.AppBaseActivity;
import com.gallatix.bank.constant.Contant;
import com.gallatix.bank.entity.transcode.ejyhuseloaninit.DyPanel;
import com.gallatix.bank.entity.transcode.ejyhuseloaninit.InPacketuseLoanInitBody;
import com.gallatix.bank.entity.transcode.ejyhuseloaninit.OutPacketuseLoanInitEntity;
import com.gallatix.bank.entity.transcode.request.PostRequest;
import com.gallatix.bank.entity.transcode.request.Requestsecurity;
import com.gallatix.bank.global.AppGlobal;
import com.gallatix.bank.utils.common.StringUtil;
import com.gallatix.bank.utils.money.MoneyUtil;

public class LoanMainActivity extends AppBaseActivity {
    /**
     * Within this class it is set true only by a reply with a product number, and false by
     * showNoProduct.
     */
    private static boolean hasProduct = false;
    /**
     * Holds the last reply body, including null, and is readable elsewhere through getLoanInit.
     */
    static InPacketuseLoanInitBody loanInit;
    private TextView amountText;
    private Button actionButton;
    private TextView dayText;
    private Button goLoanButton;
    private TextView leastDayText;
    private TextView productInfoRightText;
    private TextView productInfoText;
    private TextView productText;
    private TextView stateText;
    private TextView titleText;

    public static boolean isHasProduct() {
        return hasProduct;
    }

    public static InPacketuseLoanInitBody getLoanInit() {
        return loanInit;
    }

    protected void initTitleBar() {
        super.initTitleBar();
        this.mTitleBar.setTitleText("我要借款");
        this.mTitleBar.setRightButton("借款历史", new OpenHistoryClickListener(this));
    }

    protected void onResume() {
        super.onResume();
        loadLoanInit();
    }

    private void loadLoanInit() {
        showProgress(null);
        // This local out packet shadows the static loanInit field; in this class only showLoanInit
        // writes the field.
        OutPacketuseLoanInitEntity loanInit = new OutPacketuseLoanInitEntity();
        loanInit.setLoginID(AppGlobal.getInstance().getUser().getLoginID());
        Requestsecurity security = new Requestsecurity();
        String postString = PostRequest.getPostString(loanInit.getFunctionName(), security, loanInit);
        startDoHttp(1, Contant.MODULE_USER, postString, new LoanInitResponseListener(this, loanInit));
    }

    void showLoanInit(InPacketuseLoanInitBody response) {
        // Stored before the checks, so a null or product-less reply also replaces the previous
        // body.
        loanInit = response;
        if (loanInit == null) {
            showNoProduct();
        } else if (StringUtil.isEmpty(loanInit.getProductNo())) {
            showNoProduct();
        } else {
            hasProduct = true;
            this.titleText.setText(loanInit.getProductName());
            // The description link is shown and clickable only when a specification exists.
            if (StringUtil.isNotEmpty(loanInit.getSpecification())) {
                this.productText.setVisibility(View.VISIBLE);
                this.productText.setOnClickListener(new ProductDescOpenListener(this));
            } else {
                // INVISIBLE keeps the view's space in the layout.
                this.productText.setVisibility(View.INVISIBLE);
                this.productText.setOnClickListener(null);
            }
            loanInit.getProductNo();
            this.amountText.setText(MoneyUtil.toShow(loanInit.getProductAmount()).toString());
            String day = loanInit.getSurplusDay();
            // The remaining-day label appears only when a value is sent, wrapped in parentheses:
            // "5" shows as "(5)".
            if (StringUtil.isNotEmpty(day)) {
                this.leastDayText.setText("(" + day + ")");
                this.leastDayText.setVisibility(View.VISIBLE);
            }
            this.dayText.setText(loanInit.getRepaymentDate());
            this.stateText.setText(loanInit.getStatusDesc());
            // Status "12" switches the badge to btn_pass_bg and "13" to btn_refuse_bg; any other
            // value keeps the btn_ing_bg set here.
            this.stateText.setBackgroundResource(R.drawable.btn_ing_bg);
            if ("12".equals(loanInit.getStatus())) {
                this.stateText.setBackgroundResource(R.drawable.btn_pass_bg);
            } else if ("13".equals(loanInit.getStatus())) {
                this.stateText.setBackgroundResource(R.drawable.btn_refuse_bg);
            }
            showDynamicPanel(loanInit.getDyPanel());
            // Only the product state gives the action button a blue background and
            // MyProductClickListener.
            this.actionButton.setBackgroundResource(R.drawable.btn_blue_gallatix);
            this.actionButton.setOnClickListener(new MyProductClickListener(this));
        }
    }

    /**
     * Resets the text fields to placeholders, clears the description and action click listeners,
     * hides the remaining-day label and marks hasProduct false.
     */
    private void showNoProduct() {
        this.titleText.setText("您还未申购借款产品");
        this.productText.setVisibility(View.INVISIBLE);
        this.productText.setOnClickListener(null);
        this.amountText.setText(" -- ");
        this.leastDayText.setVisibility(View.INVISIBLE);
        this.dayText.setText(" -- ");
        hasProduct = false;
        this.stateText.setText("未申购");
        this.stateText.setBackgroundResource(R.drawable.btn_refuse_bg);
        showDynamicPanel(null);
        this.actionButton.setBackgroundResource(R.drawable.btn_unavail_bg);
        this.actionButton.setOnClickListener(null);
    }

    /**
     * Fills the dynamic panel from the server's DyPanel; a null panel shows the no-updates text
     * instead.
     */
    private void showDynamicPanel(DyPanel panel) {
        if (panel != null) {
            String info = panel.getServerDesc();
            String serverNo = panel.getServerNo();
            String dyType = panel.getServerType();
            this.productInfoText.setText(info);
            // Server type "01" pops a confirmation dialog at once and shows a right-hand link
            // wired to ProductConfirmClickListener with the same serverNo. Other types only set
            // the description text.
            if ("01".equals(dyType)) {
                new LoanConfirmDialog(this, this, "提示", "您有一份借款申请需要确认", "忽略", "去确认", serverNo).show();
                this.productInfoRightText.setVisibility(View.VISIBLE);
                this.productInfoRightText.setOnClickListener(new ProductConfirmClickListener(this, serverNo));
            }
            // Returning here skips the empty-panel defaults below.
            return;
        }
        this.productInfoText.setText("暂无产品动态");
        // The right-hand link takes no space when there is no panel.
        this.productInfoRightText.setVisibility(View.GONE);
    }

    protected void installViews() {
        setContentView(R.layout.loan_main_activity);
        // All view fields are bound here, so showLoanInit and registerEvents depend on
        // installViews having run first.
        bindViews();
    }

    private void bindViews() {
        this.titleText = (TextView) findViewById(R.id.loan_main_title_title_tv);
        this.productText = (TextView) findViewById(R.id.loan_main_title_product_tv);
        this.amountText = (TextView) findViewById(R.id.loan_main_title_amount_tv);
        this.dayText = (TextView) findViewById(R.id.loan_main_title_day_tv);
        this.leastDayText = (TextView) findViewById(R.id.loan_main_title_leastday_tv);
        this.stateText = (TextView) findViewById(R.id.loan_main_title_state_tv);
        this.actionButton = (Button) findViewById(R.id.loan_main_title_btn);
        this.productInfoText = (TextView) findViewById(R.id.loan_main_productinfo_text);
        this.productInfoRightText = (TextView) findViewById(R.id.loan_main_productinfo_right_text);
        this.goLoanButton = (Button) findViewById(R.id.loan_main_goloan_btn);
    }

    protected void registerEvents() {
        // goLoanButton is wired to ProductListClickListener regardless of the product state.
        this.goLoanButton.setOnClickListener(new ProductListClickListener(this));
    }
}
