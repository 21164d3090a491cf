/*
 * Honour wall screen. It shows the user's earned medals three to a row, a QR code for the app
 * download URL and the user's head picture cropped round. Medal numbers arrive as one
 * comma-separated intent extra, and requestInit rebuilds the rows from it on each resume. After
 * the first layout pass the root view is drawn into a bitmap, and a worker thread writes it to a
 * per-user file. The share button attaches that file if it exists. Views must be found before
 * registerEvents sizes them and draws the QR code onto showEWM.
 */
package com.gallatix.bank.module.medalapply;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;
import com.gallatix.app.oem0123.R;
import com.gallatix.bank.app.zxing.encoding.QrCodeEncoder;
import com.gallatix.bank.base.AppBaseActivity;
import com.gallatix.bank.constant.appConfig;
import com.gallatix.bank.global.BankApp;
import com.gallatix.bank.global.session.ServiceLocator;
import com.gallatix.bank.utils.bitmap.BitmapLoader;
import com.gallatix.bank.utils.common.LogFactory;
import com.gallatix.bank.utils.common.ValueUtil;
import com.gallatix.bank.utils.storage.AppStorage;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 荣誉墙
 */
public class MedalShowActivity extends AppBaseActivity {
    private ListView list;
    private MedalShowListAdapter adapter;
    List<String> listBeans = new ArrayList<>();
    /**
     * Defaults to empty so requestInit still produces one blank row when the extra is missing.
     */
    private String medaledNOString = "";
    Bitmap bitmapByView;
    RelativeLayout root;

    @Override
    protected void installViews() {
        setContentView(R.layout.medal_show_view);
        list = (ListView) findViewById(R.id.list);
        root = (RelativeLayout) findViewById(R.id.root);

        try {
            // A missing extras bundle throws here; the exception is swallowed and the default
            // empty string is kept.
            medaledNOString = (String) getIntent().getExtras().get("medaledNOString");
        } catch (Exception e) {
        }
    }

    @Override
    protected void registerEvents() {
        adapter = new MedalShowListAdapter(listBeans, mContext);
        list.setAdapter(adapter);

        try {
            // Read again with the same fallback; the value is the same as the one read in
            // installViews.
            medaledNOString = (String) getIntent().getExtras().get("medaledNOString");
        } catch (Exception e) {
        }

        showEWM = (ImageView) findViewById(R.id.show_ewm);
        qrcode_bg = (ImageView) findViewById(R.id.qrcode_bg);
        showEWMbg = (ImageView) findViewById(R.id.show_ewm_bg);

        ViewGroup.LayoutParams params = showEWMbg.getLayoutParams();
        // The QR image and its frame are a quarter of the screen width and the backdrop is half:
        // on a 1080 px wide screen that is 270 px and 540 px.
        params.height = params.width = BankApp.getInstance().getDisplayMetrics().widthPixels / 4;
        showEWMbg.setLayoutParams(params);

        params = showEWM.getLayoutParams();
        params.height = params.width = BankApp.getInstance().getDisplayMetrics().widthPixels / 4;
        showEWM.setLayoutParams(params);

        params = qrcode_bg.getLayoutParams();
        params.height = params.width = BankApp.getInstance().getDisplayMetrics().widthPixels / 2;
        qrcode_bg.setLayoutParams(params);

        // Must come after showEWM is found above, because createEWM sets the QR bitmap as that
        // view's background.
        createEWM();

        myHeadPic = (ImageView) findViewById(R.id.myHeadPic);
        String userHeadUrl = ServiceLocator.getAccountState().getUser().getUserHeadUrl();
        loadHeadPicture(myHeadPic, userHeadUrl);

        // After layout, snapshot the page and save it in the background for sharing
        root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removing the listener first means the snapshot and file write happen once, not
                // on every later layout pass.
                root.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                // Drawing into the bitmap stays on the UI thread; only the file write is moved to
                // the worker thread.
                bitmapByView = getBitmapByView(root);

                // The progress dialog is closed at the end of saveEWM, whether or not a file was
                // written.
                showProgress(null);
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        saveEWM(bitmapByView);
                    }
                }).start();
            }
        });


    }

    /**
     * Sizes the head view to one twentieth of the screen width (54 px on a 1080 px screen) and
     * starts a Volley load with a placeholder image. It then rounds whatever drawable the view
     * holds at that moment.
     */
    private void loadHeadPicture(final ImageView headView, String url) {
        newRequestQueue = Volley.newRequestQueue(mContext);
        imageLoader = new ImageLoader(newRequestQueue,
                BankApp.getInstance().getImageCache());
        if (headView != null) {
            ViewGroup.LayoutParams params = headView.getLayoutParams();
            params.height = params.width = BankApp.getInstance()
                    .getDisplayMetrics().widthPixels / 20;
            headView.setLayoutParams(params);
            if (url != null) {
                ImageLoader.ImageListener listener = ImageLoader.getImageListener(headView, R.drawable.maletwo, R.drawable.maletwo);
                imageLoader.get(url, listener);
            }
            photo = drawableToBitmap(headView.getDrawable());
            // A radius of half the width crops a square bitmap to a full circle, e.g. 120 px wide
            // gives radius 60.
            photo = BitmapLoader.toRoundBitmap(photo, photo.getWidth() / 2);
            headView.setImageBitmap(photo);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rows are rebuilt on each resume from the medal string read at creation.
        requestInit();
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        mTitleBar.setButtonsVisibility(0, 0, 0);
        mTitleBar.setTitleText("荣誉墙");
        mTitleBar.setRightButton("分享", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareEWM();
            }
        });
    }

    /**
     * Splits the medal string into rows of at most three and always adds an empty trailing row.
     * Example "1,2,3,4,5": i=1 starts "1", i=2 gives "1,2", i=3 adds "1,2,3", i=4 starts "4", and
     * i=5 is the last index so "4,5" is added. The result is ["1,2,3", "4,5", ""]. With no comma
     * the single value becomes its own row, and an empty string yields only [""].
     */
    private void requestInit() {
        if (listBeans != null && listBeans.size() > 0) {
            // Cleared in place because the adapter holds this same list instance.
            listBeans.removeAll(listBeans);
        }
        if (ValueUtil.isStrEmpty(medaledNOString)) {
            listBeans.add("");
        } else {
            if (!medaledNOString.contains(",")) {
                listBeans.add(medaledNOString);
                listBeans.add("");
            } else {
                // Group the medal numbers into rows of up to three
                String[] ss = medaledNOString.split(",");
                int size = ss.length;
                String temp = "";
                for (int i = 1; i <= size; i++) {
                    if (i % 3 == 1) {
                        temp = ss[i - 1];

                        if (i == size) {
                            listBeans.add(temp);
                        }
                    } else if (i % 3 == 2) {
                        temp = temp + "," + ss[i - 1];
                        // With exactly two numbers, i=2 is also the last index, so both branches
                        // add the same row once.
                        if (ss.length == 2) {
                            listBeans.add(temp);
                        } else {
                            if (i == size) {
                                listBeans.add(temp);
                            }
                        }

                    } else if (i % 3 == 0) {
                        temp = temp + "," + ss[i - 1];
                        listBeans.add(temp);
                    }
                }

                listBeans.add("");
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Draws the drawable at its intrinsic size. It uses ARGB_8888 when the drawable may be
     * translucent and RGB_565 only when it reports itself opaque. The drawable needs a positive
     * intrinsic width and height, because createBitmap rejects sizes of zero or below.
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        int w = drawable.getIntrinsicWidth();
        int h = drawable.getIntrinsicHeight();
        Bitmap.Config config = drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565;
        Bitmap bitmap = Bitmap.createBitmap(w, h, config);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        return bitmap;
    }


    private void createEWM() {
        // Refreshes the shared display metrics from the current display before reading them.
        getWindowManager().getDefaultDisplay().getMetrics(
                BankApp.getInstance().getDisplayMetrics());
        int height = BankApp.getInstance().getDisplayMetrics().widthPixels;
        int width = BankApp.getInstance().getDisplayMetrics().heightPixels;
        try {
            // Only the smaller of the two screen sides is used, so the QR side is half of it:
            // 1080×1920 gives 540 px.
            int min = (int) Math.min(height, width);
            String apkUrl = "";
            try {
                apkUrl = ServiceLocator.getAccountState().getUser().getApkUrl();
            } catch (Exception e) {
            }
            // If the user lookup throws, apkUrl stays empty and an empty string is encoded.
            LogFactory.d("test1", "le:" + apkUrl.length());
            mEWMBit = QrCodeEncoder.createQrCode(apkUrl, min / 2,
                    -10747904);
            // When encoding fails, mEWMBit stays null and showEWM keeps its layout background;
            // saveEWM then writes no file either.
            if (mEWMBit != null) {
                showEWM.setBackgroundDrawable(new BitmapDrawable(mEWMBit));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private ImageView showEWM;
    private ImageView qrcode_bg;
    private ImageView showEWMbg;
    private ImageView myHeadPic;
    private Bitmap mEWMBit;
    private RequestQueue newRequestQueue;
    private ImageLoader imageLoader;
    private Bitmap photo;

    /**
     * Shares the download URL as plain text through the system chooser; the new-task flag lets the
     * chooser start as its own task.
     */
    private void shareAll() {
        Intent intent = new Intent("android.intent.action.SEND");
        intent.setType("text/plain");
        intent.putExtra("android.intent.extra.SUBJECT", "分享");
        String apkUrl = "";
        try {
            apkUrl = ServiceLocator.getAccountState().getUser().getApkUrl();
        } catch (Exception e) {
        }
        intent.putExtra("android.intent.extra.TEXT", apkUrl);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(Intent.createChooser(intent, getString(R.string.module_more_share_share_title)));
    }


    /**
     * Output height is the sum of the direct children's heights and width is the measured width:
     * children of 200, 900 and 300 px give a 1500 px tall bitmap. At least one child needs a
     * non-zero height for createBitmap to succeed.
     */
    public Bitmap getBitmapByView(ViewGroup v) {
        int h = 0;
        for (int i = 0; i < v.getChildCount(); i++) {
            h += v.getChildAt(i).getHeight();
        }
        Bitmap bitmap = Bitmap.createBitmap(v.getMeasuredWidth(), h, Bitmap.Config.RGB_565);
        final Canvas canvas = new Canvas(bitmap);
        v.draw(canvas);
        return bitmap;
    }

    // 图片存储
    private final String EWM_PIC_FILE = "ewm2.jpg";

    /**
     * Attaches the saved snapshot only if the file already exists. Otherwise the share carries
     * just the subject and the website URL. The file name is the login ID joined directly to the
     * fixed suffix.
     */
    final void shareEWM() {
        isNeedLock = false;
        Intent intent = new Intent(android.content.Intent.ACTION_SEND);
        intent.setType("image/*");
        // This path must match the one saveEWM writes, or the image will never be found.
        File picture = new File(AppStorage.getPicPath() + File.separator + ServiceLocator.getAccountState().getUser().getLoginID()+EWM_PIC_FILE);
        if (picture.exists()) {
            intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(picture));
        }
        intent.putExtra(android.content.Intent.EXTRA_SUBJECT, getString(R.string.module_more_share_ddf_title));
        intent.putExtra(Intent.EXTRA_TEXT, appConfig.getInstance().getWebsiteUrl());
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(Intent
                .createChooser(intent, getString(R.string.module_more_share_share_title)));
    }

    /**
     * Runs on the worker thread. It overwrites any earlier snapshot for the same login ID,
     * deleting the old file first. Nothing is written when the QR bitmap was not created.
     */
    final void saveEWM(Bitmap bitmapByView) {
        if (mEWMBit != null) {
            File picture = new File(AppStorage.getPicPath() + File.separator + ServiceLocator.getAccountState().getUser().getLoginID()+EWM_PIC_FILE);
            if (!picture.exists()) {
                try {
                    BufferedOutputStream outputStream = new BufferedOutputStream(new FileOutputStream(picture));
                    // PNG is lossless, so the quality value of 100 has no effect on the output.
                    bitmapByView.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
                    outputStream.flush();
                    outputStream.close();
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else {
                picture.delete();
                try {
                    BufferedOutputStream outputStream = new BufferedOutputStream(new FileOutputStream(picture));
                    bitmapByView.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
                    outputStream.flush();
                    outputStream.close();
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        // Reached on every path, so the dialog opened before the thread started is always closed.
        dismissDialog();
    }
}
