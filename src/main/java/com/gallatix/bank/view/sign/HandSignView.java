/*
 * Captures a finger-drawn signature. Touch moves are drawn as smoothed quadratic paths onto an
 * off-screen bitmap and recorded as short-typed x, y, pressure and time samples, with -1 marking
 * each stroke end. Lifting the finger schedules a 100 ms timer whose task messages SignHandler,
 * which calls getResult; a new touch-down cancels the pending timer. getResult reports failure or
 * success through the caller's Handler, and success carries a SignPixelData over the recorded
 * points.
 */
package com.gallatix.bank.view.sign;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.utils.common.LogFactory;

import java.util.ArrayList;
import java.util.Timer;

/**
 * 手写板签名
 * 
 */
public class HandSignView extends View {

	public int width;
	public int height;

	private Bitmap bitmap;
	private Path path;
	public Canvas canvas;
	public Paint paint;
	// 未操作画笔的笔迹显示至该View的画笔宽度默认值
	final int strokeWidth = 12;
	// 未操作画笔的笔迹显示至该View的画笔颜色默认值
	final int strokeColor = Color.GRAY;
	final Bitmap.Config bitmapConfig = Bitmap.Config.ARGB_8888;
	private final int minWidth = 100;
	private final int minHeight = 100;
	private boolean drawing = false;

	private final float touchTolerance = 4;
	float lastX;
	float lastY;

	private Context context;

	private Handler handler;

	boolean waiting = false;
	/**
	 * Made in the constructors, so the first touch-down cancels it; after that, non-null means a
	 * timeout has been scheduled since the last finger lift.
	 */
	Timer timer;

	/**
	 * The lists grow together on moves and stroke ends, but a touch-down adds only x and y, so
	 * xPoints and yPoints hold more entries than pressures and timeDeltas.
	 */
	ArrayList<Short> timeDeltas = new ArrayList<Short>();
	ArrayList<Short> xPoints = new ArrayList<Short>();
	ArrayList<Short> yPoints = new ArrayList<Short>();
	ArrayList<Short> pressures = new ArrayList<Short>();

	/**
	 * Reset on each touch-down, so timeDeltas are milliseconds since the current stroke began.
	 */
	long startTime = 0;

	public boolean signed;

	public HandSignView(Context context) {
		super(context);
		timer = new Timer(true);
		init(context);
	}

	public HandSignView(Context context, AttributeSet attrs) {
		super(context, attrs);
		timer = new Timer(true);
		init(context);
	}

	private void init(Context context) {
		signed = false;
		this.context = context;
		paint = new Paint(Paint.DITHER_FLAG);
		paint.setDither(true);
		paint.setColor(strokeColor);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeJoin(Paint.Join.ROUND);
		paint.setStrokeCap(Paint.Cap.ROUND);
		paint.setStrokeWidth(strokeWidth);
		paint.setAntiAlias(true);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		int w, h;

		// setSize runs only when the size is non-zero and has changed. Strokes drawn earlier are
		// copied into the new bitmap.
		w = right - left;
		h = bottom - top;
		LogFactory.e("HandSignView onLayout", "w=" + w + "|h=" + h);
		if (w > 0 && h > 0 && (bitmap == null || w != width || h != height)) {
			Bitmap old = bitmap;
			setSize(w, h);
			if (old != null)
				canvas.drawBitmap(old, 0, 0, null);
		}
		super.onLayout(changed, left, top, right, bottom);
	}

	/**
	 * 设置手写签名的宽度和高度
	 * 
	 * @param width
	 *            画板的宽度
	 * @param height
	 *            画板的高度
	 */
	public void setSize(int width, int height) {
		this.width = width;
		this.height = height;
		path = new Path();
		bitmap = Bitmap.createBitmap(this.width, this.height, bitmapConfig);
		canvas = new Canvas();
		canvas.setBitmap(bitmap);
	}

	public void setHandler(Handler handler) {
		this.handler = handler;
	}

	/**
	 * Status 9 is sent on touch-down, 0 on a failed check and 1 on success; only 1 attaches the
	 * point data, and the text goes in the bundle under "handler key".
	 */
	private void postResult(String result, int status) {
		if (handler != null) {
			Message message = new Message();
			message.what = status;
			if(status == 1)
				message.obj = getCurrentPixel();
			Bundle b = new Bundle();
			b.putString("handler key", result);
			message.setData(b);
			handler.sendMessage(message);
		}
	}

	private SignPixelData getCurrentPixel() {
		// The live lists are passed, not copies, so a later clear also empties data already handed
		// out.
		return new SignPixelData(width, height, xPoints, yPoints);
	}

	private void startPath(float x, float y) {
		drawing = true;
		path.reset();
		path.moveTo(x, y);
		lastX = x;
		lastY = y;
	}

	private void extendPath(float x, float y) {
		float dx = Math.abs(x - lastX);
		float dy = Math.abs(y - lastY);
		// Moves under 4 px on both axes are skipped for drawing, though onTouchEvent still records
		// them. For example, from (10,10) a move to (12,13) draws nothing, while (15,10) curves
		// toward the midpoint (12.5,10).
		if (dx >= touchTolerance || dy >= touchTolerance) {
			path.quadTo(lastX, lastY, (lastX + x) / 2, (lastY + y) / 2);
			lastX = x;
			lastY = y;
		}
	}

	private void endPath() {
		// Finishes at the last drawn point and commits the stroke to the bitmap, so onDraw keeps
		// it after the path is reset.
		path.lineTo(lastX, lastY);
		canvas.drawPath(path, paint);
		path.reset();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float x = event.getX();
		float y = event.getY();
		float pressure = event.getPressure();

		if (event.getAction() == MotionEvent.ACTION_MOVE) {
			xPoints.add((short) x);
			yPoints.add((short) y);
			// Pressure is scaled into a short, so 0.5 becomes 512.
			pressures.add((short) (pressure * 1024));
			timeDeltas.add((short) (SystemClock.elapsedRealtime() - startTime));
			extendPath(x, y);
			invalidate();
		} else if (event.getAction() == MotionEvent.ACTION_DOWN) {
			postResult("", 9);
			startTime = SystemClock.elapsedRealtime();
			startPath(x, y);
			xPoints.add((short) x);
			yPoints.add((short) y);
			invalidate();
			if (timer != null) {
				timer.cancel();
				timer = null;
			}
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			// The -1 entries separate strokes in every list.
			xPoints.add((short) -1);
			yPoints.add((short) -1);
			pressures.add((short) -1);
			timeDeltas.add((short) -1);
			// A timeout is scheduled only when none is pending.
			if (timer == null) {
				timer = new Timer(true);
				scheduleTimeout();
			}
			endPath();
			invalidate();
		}
		return true;
	}

	@Override
	public void onDraw(Canvas canvas) {
		// Nothing to draw until a non-zero layout has made the bitmap.
		if (bitmap == null)
			return;
		canvas.drawBitmap(bitmap, 0, 0, paint);
		// Draws the stroke in progress over the committed bitmap.
		canvas.drawPath(path, paint);
	}

	final Handler timeoutHandler = new SignHandler(this);

	private void scheduleTimeout() {
		if (timer != null)
			timer.schedule(new SignTimeoutTask(this), 100);
	}

	final void getResult() {
		// The threshold counts every x entry, touch-downs and stroke-end markers included; for
		// example, one stroke of 97 moves gives 97 + 1 + 1 = 99 and fails.
		if (xPoints.size() < 100) {
			postResult(context.getResources().getString(
					R.string.module_pay_sign_failed), 0);
		} else {
			signed = true;
			postResult(context.getResources().getString(
					R.string.module_pay_sign_sucessed), 1);
		}
	}

	public void clear() {
		// Needs a prior setSize, because width, height, path and canvas come from it.
		bitmap = Bitmap.createBitmap(width, height, bitmapConfig);
		canvas.setBitmap(bitmap);
		canvas.drawBitmap(bitmap, 0, 0, paint);
		canvas.drawPath(path, paint);
		invalidate();
		xPoints.clear();
		yPoints.clear();
		pressures.clear();
		timeDeltas.clear();
		signed = false;
	}

}
