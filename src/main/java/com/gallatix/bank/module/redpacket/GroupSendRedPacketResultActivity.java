/*
 * Shows the result after a group red packet is sent: the packet password, validity time and remark
 * from the intent, the sender's name, and a QR code encoding the user's apk URL. Saving captures
 * rootView as a bitmap and hands a copy to SaveImageTask. saveAndShareBitmap writes a fixed PNG
 * and adds it to the gallery. saveQrImage and shareRedImage build the same file path from the
 * login ID and imageFileName, so sharing attaches an image only once that file exists.
 */
package com.gallatix.bank.module.redpacket;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.app.zxing.QrCodeUtil;
import com.gallatix.bank.base.AppBaseActivity;
import com.gallatix.bank.constant.appConfig;
import com.gallatix.bank.global.BankApp;
import com.gallatix.bank.global.session.ServiceLocator;
import com.gallatix.bank.utils.AssetUtil;
import com.gallatix.bank.utils.common.CommonUtils;
import com.gallatix.bank.utils.common.LogFactory;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class GroupSendRedPacketResultActivity extends AppBaseActivity {

    private ImageView showEwmView;

    private Button smsShareButton;
    private Button shareButton;
    String bonusPwd = "";
    private String validTime = "";
    private TextView validTimeView;
    private TextView realNameView;
    private TextView bonusPwdView;
    private TextView oemName1View;
    private TextView oemName2View;
    private String userHeadUrl = "", apkUrl = "";
    private ImageView qrcodeBgView, showEwmBgView;
    String remarkText = "";

    @Override
    protected void installViews() {
        setContentView(R.layout.groupsend_redpacket_result_new_activity);
        //获取上个activity携带的参数
        try {
            // If there are no extras, getExtras() returns null and the exception is caught, which
            // leaves the fields at their "" defaults.
            this.bonusPwd = getIntent().getExtras().getString("bonusPwd");
            this.validTime = getIntent().getExtras().getString("validTime");
            this.remarkText = getIntent().getExtras().getString("remark");
        } catch (Exception e) {
        }

        userHeadUrl = ServiceLocator.getAccountState().getUser().getUserHeadUrl();
        apkUrl = ServiceLocator.getAccountState().getUser().getApkUrl();
        validTimeView = (TextView) findViewById(R.id.validTime);
        realNameView = (TextView) findViewById(R.id.realName);
        bonusPwdView = (TextView) findViewById(R.id.tvbonusPwd);
        oemName1View = (TextView) findViewById(R.id.oemname1);
        oemName2View = (TextView) findViewById(R.id.oemname2);
        validTimeView.setText("有效期：" + validTime);
        realNameView.setText(ServiceLocator.getAccountState().getUser().getRealName() + "给您发来红包");
        bonusPwdView.setText(bonusPwd);
        oemName1View.setText("打开应用-“红包”功能，输口令抢红包");
        oemName2View.setText("如果还没下载应用，扫描上方二维码安装");
        showEwmView = (ImageView) findViewById(R.id.show_ewm);
        qrcodeBgView = (ImageView) findViewById(R.id.qrcode_bg);
        showEwmBgView = (ImageView) findViewById(R.id.show_ewm_bg);

        {
            // These three images are sized from the screen width: the frame and the code at a
            // third, the outer background at a half. For example, a width of 1080 px gives squares
            // of 360, 360 and 540 px.
            android.view.ViewGroup.LayoutParams params = showEwmBgView.getLayoutParams();
            //设置图片的相对于屏幕的宽高比
            params.width = BankApp.getInstance().getDisplayMetrics().widthPixels / 3;
            params.height = params.width;
            showEwmBgView.setLayoutParams(params); //将图片按照修改的 宽/高 显示
        }

        {
            android.view.ViewGroup.LayoutParams params = showEwmView.getLayoutParams();
            //设置图片的相对于屏幕的宽高比
            params.width = BankApp.getInstance().getDisplayMetrics().widthPixels / 3;
            params.height = params.width;
            showEwmView.setLayoutParams(params); //将图片按照修改的 宽/高 显示
        }
        {
            android.view.ViewGroup.LayoutParams params = qrcodeBgView.getLayoutParams();
            //设置图片的相对于屏幕的宽高比
            params.width = BankApp.getInstance().getDisplayMetrics().widthPixels / 2;
            params.height = params.width;
            qrcodeBgView.setLayoutParams(params); //将图片按照修改的 宽/高 显示
        }

        // This runs after showEwmView is bound, because generateQrCode sets that view's
        // background.
        generateQrCode();

        // rootView is kept in a field because saveLayoutAsImage captures it later.
        rootView = findViewById(R.id.root2);
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new GlobalLayoutListener(this));
    }

    @Override
    protected void registerEvents() {
        smsShareButton = (Button) findViewById(R.id.share);
        // The view with id share gets ResultBackClickListener, and the view with id sms_share gets
        // ShareClickListener.
        smsShareButton.setOnClickListener(new ResultBackClickListener(this));

        shareButton = (Button) findViewById(R.id.sms_share);
        shareButton.setOnClickListener(new ShareClickListener(this));
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        mTitleBar.getmActionBar().setBackgroundColor(getResources().getColor(R.color.lightred));
        mTitleBar.setButtonsVisibility(0, 0, View.VISIBLE);
        mTitleBar.setTitleText("群发红包");
        // The right title button runs SaveClickListener.
        mTitleBar.setRightButton("保存", new SaveClickListener(this));
    }

    private Bitmap qrBitmap;

    private void generateQrCode() {

        // The shared DisplayMetrics is refreshed from the current display before it is read. The
        // QR side is half the shorter screen side, so 1080 x 1920 gives 540 px.
        getWindowManager().getDefaultDisplay().getMetrics(BankApp.getInstance().getDisplayMetrics());
        int width = BankApp.getInstance().getDisplayMetrics().widthPixels;
        int height = BankApp.getInstance().getDisplayMetrics().heightPixels;
        try {
            if (width > height) {
                width = height;
            }
            String le = "";
            try {
                le = ServiceLocator.getAccountState().getUser().getApkUrl();
            } catch (Exception e) {
            }
            LogFactory.d("test1", "le:" + le.length());

            // When encodeAsBitmap returns null, showEwmView keeps its existing background. Any
            // exception is printed and the screen still opens.
            qrBitmap = QrCodeUtil.QrCodeEncoder.encodeAsBitmap(le, width / 2, -1155248);
            if (qrBitmap != null) {
                BitmapDrawable bmpDraw = new BitmapDrawable(qrBitmap);
                showEwmView.setBackgroundDrawable(bmpDraw);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    Bitmap ewmBitmap;
    View rootView;

    //裁剪出当前布局的图片
    public Bitmap captureLayout(ViewGroup layout) {
        // The height is the sum of the direct children's heights, not the layout's own height; for
        // example, children of 300, 800 and 200 px give 1300 px. The width is the measured width.
        // Bitmap.createBitmap throws IllegalArgumentException if either is 0, so the layout must
        // already have been laid out.
        int height = 0;
        for (int i = 0; i < layout.getChildCount(); i++) {
            View itemLayout = layout.getChildAt(i);
            height += itemLayout.getHeight();
        }
        Bitmap bitmap = Bitmap.createBitmap(layout.getMeasuredWidth(),
                height, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        layout.draw(canvas);
        return bitmap;
    }

    /**
     * 分享红包图片
     */
    final void shareRedImage() {
        // isNeedLock is cleared before the chooser opens.
        isNeedLock = false;
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        // This is the same path saveQrImage writes to. If no file exists, the share carries only
        // the subject and the website text.
        File f = new File(AssetUtil.AppStorage.getPicPath() + File.separator + ServiceLocator.getAccountState().getUser().getLoginID() + imageFileName);
        if (f.exists()) {
            intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(f));
        }
        intent.putExtra(Intent.EXTRA_SUBJECT, this.getString(R.string.module_more_share_ddf_title));//设置分享内容的标题
        intent.putExtra(Intent.EXTRA_TEXT, appConfig.getInstance().getWebsiteUrl());//设置分享内容
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        this.startActivity(Intent.createChooser(intent,this.getString(R.string.module_more_share_share_title)));

    }


    /**
     * This is appended directly after the login ID, with no separator, to form the file name.
     */
    public String imageFileName = "ewm4.jpg";

    /**
     * 保存二维码图片
     *
     * @param bitmap
     */
    void saveQrImage(Bitmap bitmap) {
        // A file is written only when a QR bitmap was generated, but it is the bitmap passed in
        // that gets written. An existing file is deleted and rewritten so the saved image is
        // current. For PNG, the quality value 100 is ignored.
        if (qrBitmap != null) {
            File f = new File(AssetUtil.AppStorage.getPicPath() + File.separator + ServiceLocator.getAccountState().getUser().getLoginID() + imageFileName);
            if (!f.exists()) {
                try {
                    BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(f));
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, bos);
                    bos.flush();
                    bos.close();
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else {//存在图片则更新，保证最新
                f.delete();
                try {
                    BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(f));
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, bos);
                    bos.flush();
                    bos.close();
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // This runs whether or not anything was written, closing the progress dialog.
        dismissDialog();
    }

    /**
     * 保存位图并加入相册
     *
     * @param bit
     */
    final void saveAndShareBitmap(Bitmap bit) {

        // The file name is fixed, so each save replaces the same file. After writing, the image is
        // added to MediaStore and a media-scan broadcast is sent. For PNG, the quality value 60 is
        // ignored.
        File f = new File(AssetUtil.AppStorage.getPicPath() + File.separator + "redpocket.png");
        if (!f.exists()) {
            try {
                BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(f));
                bit.compress(Bitmap.CompressFormat.PNG, 60, bos);
                bos.flush();
                bos.close();
                try {
                    MediaStore.Images.Media.insertImage(mContext.getContentResolver(),
                            f.getAbsolutePath(), f.getName(), "这是您的红包分享");
                    mContext.sendBroadcast(new Intent(
                            Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://"
                            + f.getAbsolutePath())));
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }

                // runOnUiThread makes the confirmation run on the UI thread even when this method
                // is called from a background task. A new file gets SaveSuccessRunnable, and a
                // replaced file gets SaveSuccessToastRunnable.
                runOnUiThread(new SaveSuccessRunnable(this));
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            try {
                //已存在图片
                f.delete();
                BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(f));
                bit.compress(Bitmap.CompressFormat.PNG, 60, bos);
                bos.flush();
                bos.close();
                try {
                    MediaStore.Images.Media.insertImage(mContext.getContentResolver(),
                            f.getAbsolutePath(), f.getName(), "这是您的红包分享");
                    mContext.sendBroadcast(new Intent(
                            Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://"
                            + f.getAbsolutePath())));
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }

                runOnUiThread(new SaveSuccessToastRunnable(this));

            } catch (FileNotFoundException e) {

            } catch (IOException e) {

            }

        }

    }

    /**
     * 保存当前布局为图片
     */
    final void saveLayoutAsImage() {
        Bitmap bitmap = captureLayout((ViewGroup) rootView);
        if (bitmap != null) {
            // A separate copy of the capture goes to SaveImageTask, together with this activity in
            // both of its first two arguments.
            Bitmap bit = Bitmap.createBitmap(bitmap);

            rootView.buildDrawingCache();

            new SaveImageTask(this, this, bit).execute();//保存图片
        } else {
            CommonUtils.showToast(getString(R.string.alert_err_pagedata_save));
        }
    }
}
