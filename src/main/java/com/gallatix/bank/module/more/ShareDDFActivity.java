/*
 * Shows the user's share code and a grid of share options; tapping any grid cell opens the
 * platform share chooser with the website URL from appConfig. installViews fills the grid from
 * SystemImageTextEntity.getDemoDatas and reads the share code from the logged-in account. It then
 * writes the app icon to a file in the picture folder if that file does not exist yet. The item
 * position is ignored, so every cell leads to the same plain-text share.
 */
package com.gallatix.bank.module.more;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gallatix.app.oem0123.R;
import com.gallatix.bank.base.AppBaseActivity;
import com.gallatix.bank.constant.appConfig;
import com.gallatix.bank.entity.transcode.ejyhlogin.InPacketloginBody;
import com.gallatix.bank.global.session.ServiceLocator;
import com.gallatix.bank.utils.common.PreferenceManager;
import com.gallatix.bank.utils.storage.AppStorage;
import com.gallatix.bank.widget.adapter.SystemImageTextAdapter;
import com.gallatix.bank.widget.entity.SystemImageTextEntity;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

/**
 * The activity is its own item-click listener and registers itself on the grid in installViews,
 * which is why registerEvents stays empty.
 */
public class ShareDDFActivity extends AppBaseActivity implements AdapterView.OnItemClickListener {
	/** 更多模块 中 分享 的页面 */
	private GridView shareGrid;
	private SystemImageTextAdapter adapter;
	private List<SystemImageTextEntity> entities;
	/** 推荐码 */
	private TextView shareNumberText;
	private SimpleDraweeView logoView;
	/**
	 * This name is appended directly to the app-name string with no separator, giving a file named
	 * like <app name>share.jpg.
	 */
	private final String shareFileName = "share.jpg";
	@Override
	protected void initTitleBar() {
		super.initTitleBar();
		mTitleBar.setTitleText(R.string.module_more_share_ddf_title);
		mTitleBar.setViewsVisibility(0,0,8);
	}

	@Override
	protected void installViews() {
		setContentView(R.layout.module_more_share_ddf_view);
		shareGrid = (GridView)findViewById(R.id.gv_share_ddf_list);
		shareNumberText = (TextView)findViewById(R.id.tv_module_more_share_number_value);
		logoView = (SimpleDraweeView) findViewById(R.id.logo);
		loadLogo(logoView);
		entities = SystemImageTextEntity.getDemoDatas();
		adapter = new SystemImageTextAdapter(this, entities);
		shareGrid.setAdapter(adapter);
		shareGrid.setOnItemClickListener(this);
		
		// Requires a logged-in session; a null share code leaves the text field empty.
		InPacketloginBody bby = ServiceLocator.getAccountState().getLoginBody();
		String shareCode = bby.getShareCode();
		if(shareCode!=null){
			shareNumberText.setText(shareCode);
		}else{
			shareNumberText.setText("");
		}
		// Runs synchronously inside installViews, so the icon is decoded and compressed on the
		// thread that sets up the views.
		saveShareImage();
	}

	private void loadLogo(ImageView logoView){
		Uri uri = Uri.parse(PreferenceManager.getValueByKey("oem_logo_url_name"));
		logoView.setImageURI(uri);
	}

	private void saveShareImage(){
        Bitmap bm = BitmapFactory.decodeResource(getResources(), R.drawable.icon);

        File image = new File(AppStorage.getPicPath() + java.io.File.separator + getString(R.string.app_name) + shareFileName);
        // The file is written only once; later visits leave the existing file as it is, so a
        // changed icon is not saved again.
        if(!image.exists()){
            try {
                BufferedOutputStream bos = new BufferedOutputStream(
                        new FileOutputStream(image));
                // Encoded as PNG, a lossless format for which the quality value 100 makes no
                // difference.
                bm.compress(Bitmap.CompressFormat.PNG, 100, bos);
                bos.flush();
                bos.close();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

	}
	
	@Override
	protected void registerEvents() {

	}
	private void shareApp(){
		 Intent sharef=new Intent(Intent.ACTION_SEND); //启动分享发送的属性
		 sharef.setType("text/plain");//分享发送的数据类型
		 String msg=getString(R.string.module_more_share_ddf_title);
		 sharef.putExtra(Intent.EXTRA_SUBJECT, msg); //分享的主题
		 sharef.putExtra(Intent.EXTRA_TEXT, appConfig.getInstance().getWebsiteUrl()); //分享的内容
		 // The flag is set on the inner send intent; the chooser that wraps it is started from
		 // this activity.
		 sharef.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		 // createChooser shows the app picker on every share, titled with a string resource.
		 startActivity(Intent.createChooser(sharef, getString(R.string.module_more_share_share_title)));
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// position and id are not used, so every cell triggers the same share.
		shareApp();
	}
}
