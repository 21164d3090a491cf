/*
 * Draws a horizontal row of evenly spaced step dots, each with its label centred underneath. The
 * label array sets the number of steps, and the setters only store a value and request a redraw.
 * onDraw splits the width into one cell per label and joins neighbouring dot centres with a line.
 * It colours each dot and line by comparing its index with the completed position.
 */
package com.gallatix.bank.view.stepsview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 进度步骤: a row of step dots joined by a bar, each with its label below. Steps up to the
 * completed position are drawn in the progress colour, the rest in the bar colour.
 */
public class StepsView extends View {

	private String[] labels = new String[0];
	private int barColor = Color.LTGRAY;
	private int progressColor = Color.GREEN;
	private int labelColor = Color.BLACK;
	/**
	 * Defaults to 0, so the first dot is drawn in the progress colour until a position is set; a
	 * negative value leaves every step in the bar colour.
	 */
	private int completedPosition;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public StepsView(Context context) {
		super(context);
	}

	public StepsView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public StepsView setLabels(String[] labels) {
		this.labels = labels == null ? new String[0] : labels;
		requestLayout();
		invalidate();
		return this;
	}

	public StepsView setBarColor(int barColor) {
		this.barColor = barColor;
		invalidate();
		return this;
	}

	public StepsView setProgressColor(int progressColor) {
		this.progressColor = progressColor;
		invalidate();
		return this;
	}

	public StepsView setLabelColor(int labelColor) {
		this.labelColor = labelColor;
		invalidate();
		return this;
	}

	public StepsView setCompletedPosition(int completedPosition) {
		this.completedPosition = completedPosition;
		invalidate();
		return this;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		float density = getResources().getDisplayMetrics().density;
		// The preferred height is a fixed 48dp (96px at density 2), and resolveSize gives way to
		// it only when the parent's spec is exact or smaller.
		int height = (int) (48 * density);
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
				resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int n = labels.length;
		if (n == 0) {
			return;
		}
		float density = getResources().getDisplayMetrics().density;
		float radius = 6 * density;
		// Example: 3 labels on a 300px view give 100px cells with dot centres at 50, 150 and 250.
		float cellWidth = (float) getWidth() / n;
		float cy = 14 * density;
		paint.setStrokeWidth(3 * density);
		for (int i = 0; i < n; i++) {
			float cx = cellWidth * i + cellWidth / 2;
			int color = i <= completedPosition ? progressColor : barColor;
			paint.setColor(color);
			if (i < n - 1) {
				// The segment to the right of dot i uses a strict comparison. With
				// completedPosition 1, the 50–150 segment is progress-coloured and 150–250 is not,
				// while dots 0 and 1 both are. The dot colour is set again afterwards because the
				// circle is drawn over the start of the line.
				paint.setColor(i < completedPosition ? progressColor : barColor);
				canvas.drawLine(cx, cy, cx + cellWidth, cy, paint);
				paint.setColor(color);
			}
			canvas.drawCircle(cx, cy, radius, paint);
			paint.setColor(labelColor);
			paint.setTextSize(12 * density);
			paint.setTextAlign(Paint.Align.CENTER);
			// The baseline sits 16dp below the dot's bottom edge, which is 36dp from the top of
			// the view; a null label draws as empty text.
			canvas.drawText(labels[i] == null ? "" : labels[i], cx, cy + radius + 16 * density, paint);
		}
	}
}
