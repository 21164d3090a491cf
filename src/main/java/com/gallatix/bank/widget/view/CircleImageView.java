/*
 * Image view that clips its drawing to the largest centred circle and can stroke a ring over the
 * edge. The constructor reads the border width and colour from styled attributes, defaulting to no
 * border and white. onDraw clips the canvas to the circle path and lets ImageView draw inside it.
 * It then restores the canvas and draws the ring unclipped.
 */
package com.gallatix.bank.widget.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.gallatix.resources.Styleable;

/**
 * 说明：圆形头像，图片裁成内切圆，可带边框（border_width、border_color）
 */
public class CircleImageView extends ImageView {

    private int borderWidth = 0;

    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final Path clipPath = new Path();

    public CircleImageView(Context context) {
        this(context, null);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        int borderColor = Color.WHITE;
        if (attrs != null) {
            // Attributes are read only when given, so instances created in code keep width 0 and
            // draw no ring.
            TypedArray a = context.obtainStyledAttributes(attrs, Styleable.CircleImageView, defStyle, 0);
            borderWidth = a.getDimensionPixelSize(Styleable.CircleImageView_border_width, 0);
            borderColor = a.getColor(Styleable.CircleImageView_border_color, Color.WHITE);
            a.recycle();
        }
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(borderColor);
        borderPaint.setStrokeWidth(borderWidth);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // The circle fits the shorter side: a 100×80 view gives a 40px radius centred at (50, 40).
        float radius = Math.min(cx, cy);
        clipPath.reset();
        clipPath.addCircle(cx, cy, radius, Path.Direction.CW);
        // save and restore bracket the clip, so the border drawn afterwards is not clipped.
        canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restore();
        if (borderWidth > 0) {
            // A stroke is centred on its path, so shrinking the radius by half the width keeps the
            // ring inside the circle: width 4 on radius 40 draws at 38 and covers 36 to 40.
            canvas.drawCircle(cx, cy, radius - borderWidth / 2f, borderPaint);
        }
    }
}
