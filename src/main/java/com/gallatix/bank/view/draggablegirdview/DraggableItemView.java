/*
 * Builds one grid cell that shows a function entry's icon and a single name line, plus a point
 * image that can be shown, hidden or given its own click listener. initViews picks one of two
 * layouts from a string resource, then caches the child views. The sizing and entity setters rely
 * on those cached views. setEntity uses the entry's remote icon URI when it has one and a local
 * default drawable otherwise.
 */
package com.gallatix.bank.view.draggablegirdview;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gallatix.app.oem0123.R;
import com.gallatix.bank.constant.IconNum;
import com.gallatix.bank.entity.transcode.ejyhappinit.FunctionList;
import com.gallatix.bank.global.BankApp;
import com.gallatix.bank.utils.DrawableIdUtils;
import com.gallatix.bank.view.base.BaseLayout;

/**
 * 系统功能布局View，组装成一个FunctionList，方便使用
 */
public class DraggableItemView extends BaseLayout {
    FrameLayout fatherLayout;
    SimpleDraweeView icon;
    TextView text;
    ImageView point;
    FunctionList entity;
    private Object tag;


    public DraggableItemView(Context context) {
        super(context);
    }

    @Override
    protected void initViews() {
        // The start_module string is read through the application instance. The values
        // "module_three" and "module_four" select the three layout, and any other value selects
        // the default layout. Both layouts must define the four ids looked up below.
        String strModule =BankApp.getInstance().getResources().getString(R.string.start_module);
        if(strModule.equals("module_three") || strModule.equals("module_four")){
            setContentView(R.layout.draggable_item_view_three);
        }else{
            setContentView(R.layout.draggable_item_view);

        }
        fatherLayout = (FrameLayout) findViewById(R.id.grid_father_layout);
        icon = (SimpleDraweeView) findViewById(R.id.grid_icon);
        text = (TextView) findViewById(R.id.grid_text);
        point = (ImageView) findViewById(R.id.grid_point);
    }

    @Override
    protected void initData() {

    }

    /**
     * Writes the given size into the outer frame's params and halves it for the icon, so 120 by
     * 120 yields a 60 by 60 icon.
     */
    public void setFatherLayoutParas(ViewGroup.LayoutParams params) {
        fatherLayout.getLayoutParams().width = params.width;
        fatherLayout.getLayoutParams().height = params.height;
        icon.getLayoutParams().width = (int) (params.width * 0.5f);
        icon.getLayoutParams().height = (int) (params.height * 0.5f);
    }

    /**
     * The icon fraction comes from the caller and the result is truncated, so 90 with scale 0.5
     * gives 45.
     */
    public void setIconScale(ViewGroup.LayoutParams params, float scale) {
        fatherLayout.getLayoutParams().width = params.width;
        fatherLayout.getLayoutParams().height = params.height;
        icon.getLayoutParams().width = (int) (params.width * scale);
        icon.getLayoutParams().height = (int) (params.height * scale);
    }

    public void setEntity(FunctionList entity) {
        this.entity = entity;
        // Remote branch: the parsed URL feeds the drawee, and the display name is shown as plain
        // text. An empty display name hides the name line instead.
        if(this.entity!=null&&this.entity.getIconUrl()!=null) {//有图标地址时从接口设置icon和名字
            Uri uri1 = Uri.parse(this.entity.getIconUrl());
            icon.setImageURI(uri1);
            if ("".equals(this.entity.getDisplayName())) {
                text.setVisibility(View.GONE);
            } else {
                text.setText(this.entity.getDisplayName());
            }
        }else if (this.entity != null) {//否则用本地默认图标
            icon.setBackgroundResource(DrawableIdUtils.getDrawableId(context, IconNum.getIconDefaultResId(this.entity.getFid())));
            if ("".equals(this.entity.getName())) {
                text.setVisibility(View.GONE);
            } else {
                text.setText(this.entity.getName());
            }
        }

    }

    public void setImageBg(int resId) {
        icon.setBackgroundResource(resId);
    }

    public void setText(String text) {
        this.text.setText(text);
    }

    public void setOnPointClickListener(OnClickListener listener) {
        this.point.setOnClickListener(listener);
    }

    /**
     * The icon and the name get the same listener as the cell, so a tap anywhere but the point
     * image reaches one handler.
     */
    @Override
    public void setOnClickListener(OnClickListener listener) {
        super.setOnClickListener(listener);
        icon.setOnClickListener(listener);
        text.setOnClickListener(listener);
    }

    @Override
    public void setOnLongClickListener(OnLongClickListener listener) {
        super.setOnLongClickListener(listener);
        icon.setOnLongClickListener(listener);
        text.setOnLongClickListener(listener);
    }

    /**
     * Changes only visibility. Any listener already on the point is kept.
     */
    public void showPoint() {
        point.setVisibility(View.VISIBLE);
    }

    public void hidePoint() {
        point.setVisibility(View.GONE);
    }

    /**
     * The tag lives in the private field, not in View's tag storage.
     */
    @Override
    public Object getTag() {
        return tag;
    }


    @Override
    public void setTag(Object tag) {
        this.tag = tag;
    }
}
