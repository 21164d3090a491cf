/*
 * Shows the user's head image, mobile number and a QR code encoding the user's apk URL, and offers
 * a scan button. installViews loads the head image through Volley, sizes the QR view from the
 * screen width and draws the code; registerEvents then hooks up the scan button. A scan result
 * starting with "http" is opened through a VIEW intent. Any other result is decrypted to a login
 * ID and sent as an owner-info query, whose reply goes to GetOwnerInfoListener. captureView and
 * saveQrImage can render a view group to a bitmap and write it to the picture folder, and
 * onDestroy recycles both bitmaps.
 */
package com.gallatix.bank.module.mainpage_module4;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.gallatix.app.oem0123.R;
import com.gallatix.bank.app.zxing.activity.MipcaActivityCapture;
import com.gallatix.bank.app.zxing.encoding.QrCodeEncoder;
import com.gallatix.bank.base.AppBaseActivity;
import com.gallatix.bank.constant.Contant;
import com.gallatix.bank.entity.transcode.ejyhgetownerinfo.OutPacketgetOwnerInfoEntity;
import com.gallatix.bank.entity.transcode.request.PostRequest;
import com.gallatix.bank.entity.transcode.request.Requestsecurity;
import com.gallatix.bank.global.BankApp;
import com.gallatix.bank.global.session.ServiceLocator;
import com.gallatix.bank.utils.AssetUtil;
import com.gallatix.bank.utils.common.StringUtil;
import com.gallatix.bank.utils.common.ValueUtil;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class SaoMaDownloadActivity extends AppBaseActivity implements View.OnClickListener {
    ImageView headImage;
    /**
     * The Volley loader shares the base class's request queue and the app-wide image cache.
     */
    ImageLoader imageLoader;//使用volley加载图片
    RequestQueue requestQueue;

    TextView mobileText;
    LinearLayout cardLayout;
    private ImageView qrImage;
    private Bitmap qrBitmap;
    private final String fileName="zfmewm.jpg";
    Bitmap screenshot;
    private RelativeLayout qrLayout;
    private RelativeLayout scanButton;
    @Override
    protected void installViews() {
        setContentView(R.layout.module_user_sanma_download);
        headImage = (ImageView) findViewById(R.id.image_head_portrait_zfm);

        requestQueue = mRequestQueue;
        imageLoader = new ImageLoader(
                requestQueue,BankApp.getInstance().getImageCache());
        String userImageUrl =  ServiceLocator.getAccountState().getUser().getUserHeadUrl();
        // With no head URL nothing is requested and the view keeps its layout image. The same
        // drawable serves as both the placeholder and the error image.
        if(userImageUrl!=null ) {
            ImageLoader.ImageListener listener = ImageLoader.getImageListener(headImage, R.drawable.maletwo, R.drawable.maletwo);
            imageLoader.get(userImageUrl, listener);
        }


        mobileText = (TextView) findViewById(R.id.page_grade_user_mobile_value_zfm);
        mobileText.setText(ServiceLocator.getAccountState().getUser().getMobile());
        qrImage = (ImageView)findViewById(R.id.show_ewm_zfm);
        qrLayout = (RelativeLayout) findViewById(R.id.fl_ewm_layout_zfm);
        ViewGroup.LayoutParams layoutParams = qrImage.getLayoutParams();
        Display defaultDisplay = getWindowManager().getDefaultDisplay();
       // Despite its name this is the display width. The QR view is made square at two thirds of
       // it, e.g. 1080 / 1.5 = 720 pixels.
       int Height = defaultDisplay.getWidth();
        layoutParams.width = layoutParams.height = (int)(Height / 1.5);
        qrImage.setLayoutParams(layoutParams);
        cardLayout = (LinearLayout)findViewById(R.id.user_card_root_layout_zfm);
        cardLayout.setBackgroundColor(getResources().getColor(R.color.white));
        ViewTreeObserver vto =  cardLayout.getViewTreeObserver();

        // The listener removes itself on its first call and does nothing else, so it runs once
        // after the first layout pass.
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            @SuppressWarnings("deprecation")
            public void onGlobalLayout() {
                cardLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });
        // Runs after qrImage is looked up, because createQrCode sets the code as that view's
        // background.
        createQrCode();

        scanButton = (RelativeLayout) findViewById(R.id.rl_saoyisao);
    }

    @Override
    protected void registerEvents() {
        scanButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.rl_saoyisao:
                isNeedLock=false;
                startScan();
                break;
        }
    }


    private void startScan() {
        Intent intent = new Intent(mContext, MipcaActivityCapture.class);
        // Request code 100 is the value onActivityResult checks for.
        startActivityForResult(intent, 100);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 100:
                // Only a successful scan that returns data is handled; a cancelled scan does
                // nothing.
                if (null != data && resultCode == RESULT_OK) {
                    Bundle bundle = data.getExtras();
                    // Any failure in this block ends in the same toast, whether the extra is
                    // missing, the result will not decrypt or the decrypted entity is null.
                    try{
                        String scanResult = bundle.getString("result");
                        // A non-empty result starting with http is opened by whatever app handles
                        // a VIEW intent. break leaves the switch, so the decrypt step is skipped.
                        if(StringUtil.isNotEmpty(scanResult) && scanResult.startsWith("http")){
                            Intent intent = new Intent();
                            intent.setAction("android.intent.action.VIEW");
                            Uri content_url = Uri.parse(scanResult);
                            intent.setData(content_url);
                            startActivity(intent);
                            break;
                        }
                        //加密结果解析
                        queryOwnerInfo(ServiceLocator.getEncryptedDataService().decryptEntity(scanResult).getLOGINID());
                    }catch (Exception e){
                        showToast(ValueUtil.getString(R.string.string_wallet_payment_tip03));
                    }


                }
                break;
            default:
                break;
        }
    }
    //商户相关信息的查询接口
    private void queryOwnerInfo(String tgtLoginID){
        // A progress indicator is shown before the request. The packet carries the current user's
        // login ID as sender, the scanned login ID as the user to look up, and type "1".
        showProgress(null);
        OutPacketgetOwnerInfoEntity opi= new OutPacketgetOwnerInfoEntity();
        opi.setLoginID(ServiceLocator.getAccountState().getUser().getLoginID());
        opi.setUserId(tgtLoginID);
        opi.setType("1");
        Requestsecurity security = new Requestsecurity();
        // The body is built from the packet's function name, an empty Requestsecurity and the
        // packet itself, then sent under id 1 to the user module. GetOwnerInfoListener receives
        // the packet along with the reply.
        String jsonStr = PostRequest.getPostString(opi.getFunctionName(), security , opi);
        startDoHttp(1, Contant.MODULE_USER, jsonStr , new GetOwnerInfoListener(this, opi));
    }
    @Override
    protected void initTitleBar(){
        super.initTitleBar();
        mTitleBar.setTitleText("扫码下载");
    }


    public Bitmap captureView(ViewGroup view) {

        // Bitmap height is the sum of the children's heights (children of 200 and 300 pixels give
        // 500), and width is the measured width. The group must therefore be laid out first,
        // because a zero size makes createBitmap throw.
        int h = 0;
        for (int i = 0; i < view.getChildCount(); i++) {
            h += view.getChildAt(i).getHeight();
        }
        // RGB_565 uses two bytes per pixel and keeps no alpha channel.
        Bitmap bitmap = Bitmap.createBitmap(view.getMeasuredWidth(), h,
                Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }

    void saveQrImage(Bitmap screenshot){
        // Nothing is written unless a QR bitmap exists. The file name is the login ID followed by
        // fileName, inside the app's picture folder.
        if(qrBitmap!=null) {
            String picFilePath = AssetUtil.AppStorage.getPicPath() + File.separator + ServiceLocator.getAccountState().getUser().getLoginID()+fileName;
            File desFile = new File(picFilePath);
            // An existing file is left untouched, so a saved image is never replaced.
            if(!desFile.exists()){
                try {
                    BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(desFile));
                   // PNG is lossless, so the quality value of 100 has no effect.
                   screenshot.compress(Bitmap.CompressFormat.PNG, 100, bos);
                    bos.flush();
                    bos.close();

                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // dismissDialog runs on every path, including when nothing was written.
        dismissDialog();
    }

    private void createQrCode(){
        Display display = getWindowManager().getDefaultDisplay();
        int width = display.getWidth();
        int height = display.getHeight();
        // The QR side is half the shorter screen side, e.g. 1080 x 1920 gives 540 pixels. The
        // bitmap is then stretched as a background into the larger square set in installViews.
        int width_height = (width < height) ? width : height;

        try {
            // Encoding failures are caught and printed, leaving qrBitmap null and qrImage without
            // a background.
            qrBitmap = QrCodeEncoder.createQrBitmap(ServiceLocator.getAccountState().getUser().getApkUrl(), 1*(width_height/2), -1);
            if (qrBitmap != null) {
                qrImage.setBackgroundDrawable(new BitmapDrawable(qrBitmap));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }





    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both bitmaps are recycled and their fields cleared so their pixel memory is released
        // along with the activity.
        if(qrBitmap!=null){
            qrBitmap.recycle();qrBitmap = null;
        }
        if(screenshot!=null){
            screenshot.recycle();
            screenshot=null;
        }
    }


}
