/*
 * Shows a loan page with a QR code image and lets the user save that image to the phone's gallery.
 * A long press on the image opens a bottom popup with two list entries, which is built once and
 * then reused. prepareQrCodeImage decodes the QR drawable and hands it to SaveQrCodeTask.
 * saveBitmap writes a bitmap once as a PNG file in the app's picture folder, registers it with the
 * media store and scanner, shows a toast and finishes the activity. If the file already exists,
 * saveBitmap only shows a different toast. It posts both toasts through runOnUiThread, so it can
 * run off the UI thread.
 */
package com.gallatix.bank.module.loan;

import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.base.AppBaseActivity;
import com.gallatix.bank.utils.storage.AppStorage;
import com.gallatix.bank.view.base.ViewCreator;
import com.gallatix.bank.widget.adapter.MultiTypeAdapter;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class LoanMainActivityJCF extends AppBaseActivity {
    private ImageView qrCodeImage;
    private List<ViewCreator> items;
    private ListView listView;
    private MultiTypeAdapter adapter;
    PopupWindow popupWindow;
    private View popupView;

    @Override
    protected void installViews() {
        setContentView(R.layout.loan_main_activity_jcf);
        qrCodeImage = (ImageView) findViewById(R.id.image_qr_code);
        // The listener gets the activity so the long press can reach showPopupWindow.
        qrCodeImage.setOnLongClickListener(new PopupLongClickListener(this));
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        mTitleBar.setTitleText("我要借钱");
    }

    /**
     * Builds the popup view, list, adapter and window only on the first call, then reuses them;
     * every call shows the popup anchored to the bottom of the parent's window.
     */
    void showPopupWindow(View parent) {
        if (popupWindow == null) {
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // The view is inflated with a null parent because the PopupWindow hosts it rather than
            // a view group.
            popupView = inflater.inflate(R.layout.pop_window_list, null);
            listView = (ListView) popupView.findViewById(R.id.lvGroup);
            items = new ArrayList<ViewCreator>();
            items.add(new QrCodeAdapterItem("保存二维码到手机"));
            items.add(new QrCodeAdapterItem("取消"));
            adapter = new MultiTypeAdapter(this, inflater, items);
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(new PopupItemClickListener(this));
            popupWindow = new PopupWindow(popupView, ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.WRAP_CONTENT);
            popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        } else {
            popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        }
        // Focus and outside-touch are set on every call, after the window is shown.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
    }

    @Override
    protected void registerEvents() {
    }

    final void prepareQrCodeImage() {
        // decodeResource returns null when decoding fails, and then no save task starts.
        Bitmap srcBit = BitmapFactory.decodeResource(getResources(), R.drawable.we_chat_subscription);
        if (srcBit != null) {
            new SaveQrCodeTask(this, this, srcBit)
                    .execute();
        }

    }

    void saveBitmap(Bitmap bm) {
        String qrCodeName = "examplepay";
        // The name is fixed, so every save targets the same path; the exists check below means a
        // second save never overwrites the first file.
        File picFile = new File(AppStorage.getPicPath() + File.separator + qrCodeName + ".png");
        if (!picFile.exists()) {
            FileOutputStream fos = null;
            try {
                fos = new FileOutputStream(picFile);
                BufferedOutputStream bos = new BufferedOutputStream(fos);
                // PNG is lossless, so Bitmap.compress ignores the quality value 60.
                bm.compress(Bitmap.CompressFormat.PNG, 60, bos);
                bos.flush();
                bos.close();
                // insertImage can throw FileNotFoundException; catching it here still lets the
                // toast and finish run after the file itself was written.
                try {
                    MediaStore.Images.Media.insertImage(mContext.getContentResolver(), picFile.getAbsolutePath(), picFile.getName(), getString(R.string.module_pay_payelcticketpage_img_desc));
                    mContext.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + picFile.getAbsolutePath())));
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                runOnUiThread(new SaveQrCodeToastTask(this));
                // The activity finishes only when the write succeeds; on a write exception it
                // stays open and no toast is shown.
                finish();
            } catch (FileNotFoundException e1) {
                e1.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            // An existing file gets only a toast, and the activity stays open.
            runOnUiThread(new QrCodeExistToastTask(this));
        }
    }
}
