/*
 * Builds one grid cell that shows a function entry's icon, a white display name and a second tips
 * line, plus a point image with its own click listener. initViews inflates the layout and caches
 * the child views. The sizing and entity setters use those cached views, so initViews must have
 * run before they are called. setEntity uses the entry's remote icon URI when it has one and a
 * local default drawable otherwise. Click and long-click listeners are shared by the cell, its
 * icon and its name.
 */
package com.gallatix.bank.view.draggablegirdview;

import android.content.Context;
import android.net.Uri;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gallatix.app.oem0123.R;
import com.gallatix.bank.constant.IconNum;
import com.gallatix.bank.entity.transcode.ejyhappinit.FunctionList;
import com.gallatix.bank.utils.DrawableIdUtils;
import com.gallatix.bank.view.base.BaseLayout;

/**
 * 系统功能布局View，组装成一个FunctionList，方便使用
 */
public class DraggableItemFourView extends BaseLayout {
    FrameLayout fatherLayout;
    SimpleDraweeView icon;
    TextView text;
    TextView textTwo;
    ImageView point;
    FunctionList entity;
    private Object tag;


    public DraggableItemFourView(Context context) {
        super(context);
    }

    @Override
    protected void initViews() {
            setContentView(R.layout.draggable_item_view_four);

        // These lookups expect the four-item layout to define all of these ids, and each cast must
        // match the view type declared there.
        fatherLayout = (FrameLayout) findViewById(R.id.grid_father_layout);
        icon = (SimpleDraweeView) findViewById(R.id.grid_icon);
        text = (TextView) findViewById(R.id.grid_text);
        textTwo = (TextView) findViewById(R.id.grid_text_two);
        point = (ImageView) findViewById(R.id.grid_point);
    }

    @Override
    protected void initData() {

    }

    /**
     * Writes the given width and height into the outer frame's existing layout params and gives
     * the icon half of each, so 200 by 160 yields a 100 by 80 icon. Only the width and height of
     * params are read.
     */
    public void setFatherLayoutParas(ViewGroup.LayoutParams params) {
        fatherLayout.getLayoutParams().width = params.width;
        fatherLayout.getLayoutParams().height = params.height;
        icon.getLayoutParams().width = (int) (params.width * 0.5f);
        icon.getLayoutParams().height = (int) (params.height * 0.5f);
    }

    /**
     * Works like setFatherLayoutParas, but the caller picks the icon fraction. The (int) cast
     * truncates, so a width of 150 with scale 0.35 gives 52.
     */
    public void setIconScale(ViewGroup.LayoutParams params, float scale) {
        fatherLayout.getLayoutParams().width = params.width;
        fatherLayout.getLayoutParams().height = params.height;
        icon.getLayoutParams().width = (int) (params.width * scale);
        icon.getLayoutParams().height = (int) (params.height * scale);
    }

    public void setEntity(FunctionList entity) {
        this.entity = entity;
        // Remote branch: the URL is parsed and handed to the drawee view. An empty display name
        // hides the name line and leaves textTwo as it was.
        if(this.entity!=null&&this.entity.getIconUrl()!=null) {//有图标地址时从接口设置icon和名字
            Uri uri1 = Uri.parse(this.entity.getIconUrl());
            icon.setImageURI(uri1);
            if ("".equals(this.entity.getDisplayName())) {
                text.setVisibility(View.GONE);

            } else {
                // Both branches set the same white name and make textTwo visible. They differ only
                // in whether textTwo gets the tips or an empty string.
                if(this.entity.getTips()==null || this.entity.getTips()==""  ){
                    // The display name is concatenated into an HTML font tag, so any markup inside
                    // the name is also interpreted by Html.fromHtml.
                    text.setText(Html.fromHtml("<font color='#ffffff'>"+this.entity.getDisplayName()+"</font>"));
                    textTwo.setVisibility(View.VISIBLE);
                    textTwo.setText("");
                }else{
                    text.setText(Html.fromHtml("<font color='#ffffff'>"+this.entity.getDisplayName()+"</font>"));
                    textTwo.setVisibility(View.VISIBLE);
                    textTwo.setText(this.entity.getTips());
                }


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
     * Registering the listener on the icon and the name as well means a click on either one
     * reaches the same listener as a click on the cell. The point image is left out and gets its
     * listener from setOnPointClickListener.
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
     * getTag and setTag read and write the private field instead of View's own tag storage, so
     * View's keyed tags are unaffected.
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
