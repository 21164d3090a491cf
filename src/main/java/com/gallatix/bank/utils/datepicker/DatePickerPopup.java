/*
 * Bottom popup for picking a start and an end date; it is built and shown as soon as it is
 * constructed. Its package-private fields are the state shared with the listener classes. The
 * start and end tabs set startSelected and move the picker to that tab's date, and
 * DateChangedListener writes picker changes into the selected text. The confirm listener checks
 * the range against maxDays before calling DateRangeCallback. While the popup is open the host
 * activity is dimmed to 0.7 alpha, and DismissListener restores it.
 */
package com.gallatix.bank.utils.datepicker;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gallatix.app.oem0123.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DatePickerPopup {


    PopupWindow popup;
    View root;
    TextView startDateText;
    TextView endDateText;
    TextView startLabel;
    TextView endLabel;
    DatePicker datePicker;
    RelativeLayout cancelButton;
    RelativeLayout confirmButton;
    LinearLayout startTab;
    LinearLayout endTab;
    TextView tipText;
    View anchor;
    DateRangeCallback callback;
    /**
     * Chooses which text receives picker changes: true means start, false means end. It starts as
     * true, to match the picker being set from startDate.
     */
    boolean startSelected = true;
    private Context context;
    private String startDate;  //起始日期
    private String endDate;   //截止日期
    /**
     * Kept as text. It is shown in the tip and parsed by ConfirmClickListener, so it must hold a
     * whole number.
     */
    String maxDays; //最大可查询天数
    private String maxDate;  //日期选择器可选的最大日期

    /**
     * context must be an Activity, because showPopup and DismissListener cast it to change the
     * window alpha. The date strings are expected as year-month-day joined by '-'.
     */
    public DatePickerPopup(Context context, View anchor, String startDate, String endDate, String maxDays, String maxDate,
                           DateRangeCallback callback) {
        this.context = context;
        this.callback = callback;
        this.anchor = anchor;
        this.startDate = startDate;
        this.endDate = endDate;
        this.maxDays = maxDays;
        this.maxDate = maxDate;
        initView(context);
        showPopup(context,anchor);
    }

    /**
     * 初始化数据
     * @param context
     */
    public void initView(Context context) {
        root = LayoutInflater.from(context).inflate(R.layout.datepicker_popupwindow, null);

        cancelButton = (RelativeLayout) root.findViewById(R.id.profit_cancel);
        confirmButton = (RelativeLayout) root.findViewById(R.id.profit_confirm);
        tipText = (TextView) root.findViewById(R.id.day_limit_fee_tip_date);
        tipText.setText("最大可查询区间为" + maxDays + "天(不可查当天数据)");
        startDateText = (TextView) root.findViewById(R.id.profit_startdate);
        endDateText = (TextView) root.findViewById(R.id.profit_enddate);
        startLabel = (TextView) root.findViewById(R.id.tv_start_text);
        endLabel = (TextView) root.findViewById(R.id.tv_end_text);
        startDateText.setText(startDate);
        endDateText.setText(endDate);

        startTab = (LinearLayout) root.findViewById(R.id.time_start);
        endTab = (LinearLayout) root.findViewById(R.id.time_end);

        startTab.setOnClickListener(new StartClickListener(this, context));
        endTab.setOnClickListener(new EndClickListener(this, context));
        cancelButton.setOnClickListener(new CancelClickListener(this));
        confirmButton.setOnClickListener(new ConfirmClickListener(this));

        popup = new PopupWindow(root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popup.setFocusable(true);
        // A non-null background is set so that touches outside the popup can dismiss it.
        popup.setBackgroundDrawable(new BitmapDrawable());
        popup.setOutsideTouchable(true);

        datePicker = (DatePicker) root.findViewById(R.id.dpPicker);

        // Fallback picker date used when startDate is null or empty. month is one-based here, like
        // the text, and init below subtracts 1 from it.
        int year = 2015;
        int month = 8;
        int day = 20;
        if (startDate != null && !startDate.isEmpty()) {
            // startDate needs three numeric parts separated by '-'; otherwise parsing throws and
            // the popup is never shown.
            String[] dateinfo = startDate.split("-");
            year = Integer.parseInt(dateinfo[0]);
            month = Integer.parseInt(dateinfo[1]);
            day = Integer.parseInt(dateinfo[2]);
        }

        //设置最大日期
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date date = null;
        try {
            // maxDate must be yyyy-MM-dd. If it does not parse, the picker has no upper bound and
            // the error is only printed.
            date = sdf.parse(maxDate);
            datePicker.setMaxDate(date.getTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Picker months are zero-based, hence month - 1. Attaching the listener here makes later
        // changes update the selected text.
        datePicker.init(year, month - 1, day, new DateChangedListener(this));
        // Stops the picker's inner fields from taking focus.
        datePicker.setDescendantFocusability(DatePicker.FOCUS_BLOCK_DESCENDANTS);
    }

    /**
     * 展示popup
     * @param context
     * @param anchor
     */
    public void showPopup(Context context, View anchor) {
        popup.setAnimationStyle(android.R.style.Animation_Dialog);
        popup.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
        // Dims the host window to 70% while the popup is shown; the cast requires context to be an
        // Activity.
        WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
        lp.alpha = 0.7f;
        ((Activity) context).getWindow().setAttributes(lp);

        // DismissListener runs on every dismissal, whether from cancel, confirm or an outside
        // touch.
        popup.setOnDismissListener(new DismissListener(this, context));
    }

}
