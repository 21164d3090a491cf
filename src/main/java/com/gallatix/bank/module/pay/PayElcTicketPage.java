/*
 * Builds a payment receipt screen and can save it as a PNG. The rows come from the
 * InPacketmposPaymentBody passed in the launching intent. The signature image is redrawn from the
 * encoded string that MposPayActivity.getPaySign() returns. installViews fills the layout once.
 * saveTicket captures the whole ScrollView with captureScrollView and hands the result to
 * SaveTicketTask. saveToGallery writes the image under a name built from the cashier bill number,
 * registers it with the media store, and on success calls finish, which is overridden to go home;
 * its toasts go through runOnUiThread so it can run off the main thread.
 */
package com.gallatix.bank.module.pay;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.base.AppBaseActivity;
import com.gallatix.bank.entity.transcode.ejyhmpospayment.InPacketmposPaymentBody;
import com.gallatix.bank.module.paycheckout.CheckOutDispalyActivity;
import com.gallatix.bank.module.paycheckout.MposPayActivity;
import com.gallatix.bank.utils.common.CommonUtils;
import com.gallatix.bank.utils.common.StringUtil;
import com.gallatix.bank.utils.common.ValueUtil;
import com.gallatix.bank.utils.storage.AppStorage;
import com.gallatix.bank.view.ElcTicketDateLineView;
import com.gallatix.bank.view.sign.SignPixelData;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 *         <p>
 *         功能描述：交易小票
 */

public class PayElcTicketPage extends AppBaseActivity {

    /**
     * Cast to ScrollView in saveTicket, so the view with id elc_root_view must be a ScrollView or
     * that cast throws ClassCastException.
     */
    private View rootView;
    /**
     * fillTicketFields appends the receipt rows here, and the order of those calls is the order on
     * screen.
     */
    private LinearLayout dateView;
    private ImageView signImage;


    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        // 0 is the value of View.VISIBLE, so all three title-bar buttons are shown; the right one
        // is turned into the save-ticket button.
        mTitleBar.setButtonsVisibility(0, 0, 0);
        mTitleBar.setRightButton(getString(R.string.module_pay_payelcticketpage_save_ticket),
                new RetryClickListener(this));
    }


    final void saveTicket() {
        // Captures the full scrollable content rather than only the visible window, so a long
        // receipt is saved whole.
        Bitmap created = captureScrollView((ScrollView) rootView);
        if (created != null) {
            // Bitmap.createBitmap(Bitmap) returns an immutable bitmap built from the capture, and
            // that is what SaveTicketTask receives through execute().
            Bitmap bitmap = Bitmap.createBitmap(created);
            rootView.buildDrawingCache();
            SaveTicketTask saveTicketTask = new SaveTicketTask(this, this, bitmap);
            saveTicketTask.execute();
        } else {
            CommonUtils.showToast(getString(R.string.alert_err_pagedata_save));
        }
    }


    public Bitmap captureScrollView(ScrollView scrollView) {
        int h = 0;
        Bitmap bitmap;
        // Adding up the child heights gives the full content height, while the ScrollView's own
        // height would cover only the visible window. Example: one child 2400 px tall inside a
        // 1280 px window yields a bitmap 2400 px tall.
        for (int i = 0; i < scrollView.getChildCount(); i++) {
            h += scrollView.getChildAt(i).getHeight();
        }
        // RGB_565 has no alpha channel and uses half the memory of ARGB_8888. Bitmap.createBitmap
        // throws if the measured width or the summed height is 0, as happens before layout.
        bitmap = Bitmap.createBitmap(scrollView.getMeasuredWidth(), h, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        scrollView.draw(canvas);
        return bitmap;
    }


    final void saveToGallery(final Bitmap bitmap) {

        // The name depends only on the bill number from CheckOutDispalyActivity.getCashierBody(),
        // so each bill maps to one file, and saving the same bill again lands in the exists branch
        // below.
        final String imgName = "ElcTicket" + CheckOutDispalyActivity.getCashierBody().getBillNo() + ".png";
        String filePath = AppStorage.getPicPath() + File.separator + imgName;
        File file = new File(filePath);
        if (!file.exists()) {
            try {
                BufferedOutputStream fos = new BufferedOutputStream(
                        new FileOutputStream(file));
                // PNG is lossless, so Android ignores the quality argument 60 for this format.
                bitmap.compress(Bitmap.CompressFormat.PNG, 60, fos);
                fos.flush();
                fos.close();
                try {
                    // insertImage copies the written file into the system image store, with the
                    // file name as title plus a localized description. It declares
                    // FileNotFoundException, and catching that here keeps a media-store failure
                    // from reaching the outer catch, which would delete the file that was already
                    // written.
                    MediaStore.Images.Media.insertImage(mContext.getContentResolver(),
                            file.getAbsolutePath(), file.getName(),
                            getString(R.string.module_pay_payelcticketpage_img_desc));
                    mContext.sendBroadcast(new Intent(
                            Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://"
                            + file.getAbsolutePath())));
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                // Toasts must be shown on the main thread, so this one is posted through
                // runOnUiThread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        CommonUtils.showToast(ValueUtil
                                .getString(R.string.module_pay_payelcticketpage_save_success));
                    }
                });
                // finish is overridden to go home, so a successful save leaves the ticket screen.
                // On an I/O error the screen stays open and saveFailed says so.
                finish();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                saveFailed(file);
            } catch (IOException e) {
                e.printStackTrace();
                saveFailed(file);
            }
        } else {
            // A file for this bill already exists, so nothing is rewritten and the screen stays
            // open.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    CommonUtils
                            .showToast(ValueUtil
                                    .getString(R.string.module_pay_payelcticketpage_save_already));
                }
            });
        }
    }


    /**
     * Drops what a failed write left, so that the next tap saves again instead of finding the
     * name taken, tells the user, and lets the save button be tapped again.
     */
    private void saveFailed(File file) {
        file.delete();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                CommonUtils.showToast(ValueUtil.getString(R.string.alert_err_pagedata_save));
                mTitleBar.getRightBtn().setClickable(true);
            }
        });
    }

    @Override
    protected void installViews() {
        setContentView(R.layout.elc_ticket);
        rootView = findViewById(R.id.elc_root_view);
        dateView = (LinearLayout) findViewById(R.id.elc_date_view);
        signImage = (ImageView) findViewById(R.id.elc_sign_img);
        // Paints the window's content frame black behind the receipt layout.
        findViewById(R.id.content).setBackgroundColor(Color.BLACK);
        // Must run after the findViewById calls above, because it writes into dateView and
        // signImage.
        fillTicketFields();
    }

    private void fillTicketFields() {
        Intent intent = getIntent();
        if(intent != null){
            // The payment body is looked up under this class's simple name; if it is missing or of
            // another type, the receipt shows no rows and no signature.
            Serializable seria = intent.getSerializableExtra(PayElcTicketPage.class.getSimpleName());
            if(seria != null && seria instanceof InPacketmposPaymentBody){
                InPacketmposPaymentBody body = (InPacketmposPaymentBody) seria;
                //商户名: MERCHANT NAME
                ElcTicketDateLineView tick_merchant_name = new ElcTicketDateLineView(mContext);
                // Each row gets a fixed English label, a localized label and the matching value
                // from the body.
                tick_merchant_name.setTexts("MERCHANT NAME", ValueUtil.getString(R.string.string_pay_name),body.getMerchantName());
                //订单编号: ORDER NO.
                ElcTicketDateLineView tick_order_no = new ElcTicketDateLineView(mContext);
                tick_order_no.setTexts("ORDER NO.", ValueUtil.getString(R.string.string_pay_order_no), body.getOrderNo());
                //商户号: MERCHANT NO.
                ElcTicketDateLineView tick_merchant_no = new ElcTicketDateLineView(mContext);
                tick_merchant_no.setTexts("MERCHANT NO.", ValueUtil.getString(R.string.string_pay_shop_no), body.getMerchantNo());
                //终端号: TERMINAL ID
                ElcTicketDateLineView tick_terminal_id = new ElcTicketDateLineView(mContext);
                tick_terminal_id.setTexts("TERMINAL ID", ValueUtil.getString(R.string.string_pay_terminal_no), body.getTerminalId());
                //银行卡号: CARD NO.
                ElcTicketDateLineView tick_card_no = new ElcTicketDateLineView(mContext);
                tick_card_no.setTexts("CARD NO.", ValueUtil.getString(R.string.string_pay_card_no), body.getCardNo());
                //交易类型: TRANS TYPE
                ElcTicketDateLineView tick_trans_type = new ElcTicketDateLineView(mContext);
                tick_trans_type.setTexts("TRANS TYPE", ValueUtil.getString(R.string.string_pay_type), body.getTransType());
                //批次号: BATCH NO.
                ElcTicketDateLineView tick_batch_no = new ElcTicketDateLineView(mContext);
                tick_batch_no.setTexts("BATCH NO.", ValueUtil.getString(R.string.string_pay_batch_no), body.getBatchNo());
                //凭证号: VOUCHER NO.
                ElcTicketDateLineView tick_vouch_no = new ElcTicketDateLineView(mContext);
                tick_vouch_no.setTexts("VOUCHER NO.", ValueUtil.getString(R.string.string_pay_credence_no), body.getVoucherNo());
                //授权号: AUTH NO.
                ElcTicketDateLineView tick_auth_no = new ElcTicketDateLineView(mContext);
                tick_auth_no.setTexts("AUTH NO.", ValueUtil.getString(R.string.string_pay_Authorization_code), body.getAuthNo());
                //参考号: REFER NO.
                ElcTicketDateLineView tick_refer_no = new ElcTicketDateLineView(mContext);
                tick_refer_no.setTexts("REFER NO.", ValueUtil.getString(R.string.string_pay_Retrieval_reference_no), body.getReferNo());
                //日期/时间: DATE/TIME
                ElcTicketDateLineView tick_pay_time = new ElcTicketDateLineView(mContext);
                tick_pay_time.setTexts("DATE/TIME", ValueUtil.getString(R.string.string_pay_data_and_time), body.getDateTime());
                //金额: AMOUNT
                ElcTicketDateLineView tick_pay_amount = new ElcTicketDateLineView(mContext);
                // The amount is shown exactly as the body holds it, with the localized unit string
                // appended and no other formatting.
                tick_pay_amount.setTexts("AMOUNT", ValueUtil.getString(R.string.string_pay_amount), body.getAmount() + ValueUtil.getString(R.string.string_pay_amount_yuan));
                //持卡人签名: CARDHOLDER SIGNATURE
                ElcTicketDateLineView tick_pay_sign = new ElcTicketDateLineView(mContext);
                tick_pay_sign.setTexts("CARDHOLDER SIGNATURE", ValueUtil.getString(R.string.string_pay_card_owner_sign), body.getCardHolderSignature());

                // The first six rows and the last three are always added. The batch, voucher, auth
                // and refer rows are built every time, but each is added only when its value is
                // non-empty.
                dateView.addView(tick_merchant_name);
                dateView.addView(tick_order_no);
                dateView.addView(tick_merchant_no);
                dateView.addView(tick_terminal_id);
                dateView.addView(tick_card_no);
                dateView.addView(tick_trans_type);
                if(!StringUtil.isEmpty(body.getBatchNo()))
                dateView.addView(tick_batch_no);
                if(!StringUtil.isEmpty(body.getVoucherNo()))
                dateView.addView(tick_vouch_no);
                if(!StringUtil.isEmpty(body.getAuthNo()))
                dateView.addView(tick_auth_no);
                if(!StringUtil.isEmpty(body.getReferNo()))
                dateView.addView(tick_refer_no);
                dateView.addView(tick_pay_time);
                dateView.addView(tick_pay_amount);
                dateView.addView(tick_pay_sign);

                // The signature comes from MposPayActivity's stored sign string, not from the
                // body; drawSignature returns null when that string is empty or can't be parsed.
                Bitmap bitmap = drawSignature(MposPayActivity.getPaySign());
                signImage.setImageDrawable(new BitmapDrawable(bitmap));
            }
        }
    }


    /**
     * Reverses PaySignActivity.encodeSign, which writes six characters of length, four of header,
     * four of zero-padded width, four of height, and then "x,y;" pairs; the input must therefore
     * be at least 18 characters. Returns null when the string is empty, width or height ends up 0,
     * or the point lists are empty or differ in length.
     */
    private Bitmap drawSignature(String signature) {
        Bitmap bitmap = null;
        if (StringUtil.isNotEmpty(signature)) {
            String pac = signature.substring(0, 6);
            String inLen = signature.substring(6, 10);
            String hex32String = signature.substring(10, 18);
            String widS = hex32String.substring(0, 4);
            String heiS = hex32String.substring(4, 8);
            // Strips leading zeros before parsing, so "0480" becomes "480"; an all-zero field
            // becomes empty, fails Integer.valueOf, and leaves that size at 0.
            while (widS.startsWith("0")) {
                widS = widS.substring(1, widS.length());
            }
            while (heiS.startsWith("0")) {
                heiS = heiS.substring(1, heiS.length());
            }
            String datas = signature.substring(18, signature.length());

            int width = 0;
            int height = 0;

            try {
                width = Integer.valueOf(widS);
                height = Integer.valueOf(heiS);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }

            List<Short> xs = new ArrayList<Short>();
            List<Short> ys = new ArrayList<Short>();

            // Pieces without a comma, such as the empty one after the final ';', are skipped. If x
            // parses but y does not, the two lists end up with different lengths and the size
            // check below yields no bitmap.
            String[] points = datas.split(";");
            for (int i = 0; i < points.length; i++) {
                if (points[i].contains(",")) {
                    String[] xy = points[i].split(",");
                    try {
                        xs.add(Short.valueOf(xy[0]));
                        ys.add(Short.valueOf(xy[1]));
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
            }

            SignPixelData signPixelData = null;
            if (width != 0 && height != 0 && xs.size() > 0 && xs.size() == ys.size()) {
                signPixelData = new SignPixelData(width, height, xs, ys);
            }

            if (signPixelData == null || signPixelData.getXs().size() != signPixelData.getYs().size()) {
                return bitmap;
            }
            bitmap = Bitmap.createBitmap(signPixelData.getWidth(), signPixelData.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);

            Paint paint = new Paint();
            paint.setStrokeWidth(8);
            paint.setStyle(Paint.Style.STROKE);
            paint.setFlags(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(Color.GRAY);
            canvas.drawBitmap(bitmap, 0, 0, paint);

            Path path = new Path();
            boolean moved = false;
            path.reset();
            short firstX = signPixelData.getXs().get(0);
            short firstY = signPixelData.getYs().get(0);
            path.moveTo(firstX, firstY);
            short prevY = firstY;
            short prevX = firstX;
            //写入path
            for (int i = 0; i < signPixelData.getXs().size(); i++) {
                //-1写入bitmap
                if (-1 == signPixelData.getXs().get(i)) {
                    // An x of -1 marks a pen lift: the stroke collected so far is drawn onto the
                    // canvas, and the next real point starts a fresh path. Only strokes closed by
                    // such an entry reach the canvas.
                    moved = true;
                    canvas.drawPath(path, paint);
                } else {
                    // Each point adds a quadratic segment with the previous point as control and
                    // the midpoint as end, which rounds off corners. Example: previous (27,44) and
                    // next (31,48) end the segment at (29,46), with integer division rounding
                    // down. Right after a reset the previous point equals the current one, so that
                    // first segment has zero length.
                    short xn = signPixelData.getXs().get(i);
                    short yn = signPixelData.getYs().get(i);
                    if (moved) {//新的点重置
                        path.reset();
                        moved = false;
                        prevY = yn;
                        prevX = xn;
                        path.moveTo(prevX, prevY);
                    }
                    //划线并移动
                    path.quadTo(prevX, prevY, (xn + prevX) / 2, (yn + prevY) / 2);
                    prevX = xn;
                    prevY = yn;
                }
            }
        }
        return bitmap;
    }

    @Override
    protected void registerEvents() {
    }


    @Override
    public void finish() {
        // Every call routes to the home screen through turnToHome, including the one after a
        // successful save; super.finish is not called here.
        turnToHome(mContext);
    }


}
