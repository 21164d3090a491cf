/*
 * Turns finger movement over a 3×3 grid into an ordered list of shared Cell instances and draws
 * it. Touch events go through hitCell to addCell, which fills `pattern` and the `drawn` grid
 * together and reports each step to the OnPatternListener. onDraw reads both to paint the lines
 * and dots, and the display mode only changes their colour. The pattern and mode survive
 * recreation as a PatternCodec string and an ordinal in SavedState. `pattern` and `drawn` must
 * always change together, because move handling checks only `drawn` to skip used cells.
 */
package com.gallatix.bank.module.lockpattern.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.gallatix.bank.module.lockpattern.util.ArrayListFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * A 3 x 3 grid of dots on which the user draws a gesture pattern by dragging through the dots.
 * The drawn cells are reported to an {@link OnPatternListener}.
 */
public class LockPatternView extends View {

	/** One dot of the grid, row and column 0..2. Instances are shared. */
	public static class Cell implements Parcelable {
		/**
		 * One instance per position, built once, so of() never allocates. A Cell read from a
		 * Parcel is a separate object, which is why equals compares row and column rather than
		 * identity.
		 */
		private static final Cell[][] CELLS = new Cell[3][3];
		static {
			for (int r = 0; r < 3; r++)
				for (int c = 0; c < 3; c++)
					CELLS[r][c] = new Cell(r, c);
		}
		public static final Parcelable.Creator<Cell> CREATOR = new CellCreator();

		private final int row;
		private final int column;

		/**
		 * Private, so apart from the Parcel constructor every instance comes from the CELLS table.
		 */
		private Cell(int row, int column) {
			this.row = row;
			this.column = column;
		}

		/**
		 * Must read in the order writeToParcel writes: row, then column.
		 */
		Cell(Parcel in) {
			this.row = in.readInt();
			this.column = in.readInt();
		}

		/**
		 * Indices outside 0..2 throw ArrayIndexOutOfBoundsException; nothing is clamped.
		 */
		public static synchronized Cell of(int row, int column) {
			return CELLS[row][column];
		}

		public int getRow() {
			return row;
		}

		public int getColumn() {
			return column;
		}

		/**
		 * Row-major index 0..8, e.g. row 1, column 2 gives 1*3+2 = 5.
		 */
		public int getId() {
			return row * 3 + column;
		}

		@Override
		public boolean equals(Object o) {
			return o instanceof Cell && ((Cell) o).row == row && ((Cell) o).column == column;
		}

		@Override
		public int hashCode() {
			// Consistent with equals: cells with the same row and column have the same id.
			return getId();
		}

		@Override
		public String toString() {
			return "(r=" + row + ",c=" + column + ")";
		}

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeInt(row);
			dest.writeInt(column);
		}
	}

	/** The drawn pattern and display mode kept across configuration changes. */
	public static class SavedState extends BaseSavedState {
		public static final Parcelable.Creator<SavedState> CREATOR = new SavedStateCreator();
		final String pattern;
		final int displayMode;

		/**
		 * pattern holds PatternCodec's string form of the cells; displayMode holds the DisplayMode
		 * ordinal.
		 */
		SavedState(Parcelable superState, String pattern, int displayMode) {
			super(superState);
			this.pattern = pattern;
			this.displayMode = displayMode;
		}

		/**
		 * Reads the fields after the super state, in the same order writeToParcel writes them.
		 */
		SavedState(Parcel in) {
			super(in);
			pattern = in.readString();
			displayMode = in.readInt();
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			super.writeToParcel(dest, flags);
			dest.writeString(pattern);
			dest.writeInt(displayMode);
		}
	}

	/**
	 * Cells in drawing order, including middle cells filled in by addCell. getPattern and the
	 * listener calls hand out copies, so outside code cannot change this list.
	 */
	private final ArrayList<Cell> pattern = ArrayListFactory.create();
	/**
	 * drawn[row][column] is true exactly when that cell is in pattern; every method that changes
	 * one also changes the other.
	 */
	private final boolean[][] drawn = new boolean[3][3];
	private DisplayMode displayMode = DisplayMode.Correct;
	private OnPatternListener onPatternListener;
	/**
	 * True from the first hit cell of a gesture until it is lifted or cancelled; onDraw draws the
	 * line to the finger only while it is set.
	 */
	private boolean inProgress;
	/**
	 * Last touch point. -1 means no touch yet, and onDraw checks for this before drawing the
	 * trailing line.
	 */
	private float lastX = -1, lastY = -1;
	private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public LockPatternView(Context context) {
		this(context, null);
	}

	public LockPatternView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setClickable(true);
		// Stroke width is in pixels and is not scaled by screen density.
		linePaint.setStrokeWidth(8f);
		linePaint.setStrokeCap(Paint.Cap.ROUND);
	}

	public void setOnPatternListener(OnPatternListener listener) {
		onPatternListener = listener;
	}

	public void setDisplayMode(DisplayMode mode) {
		displayMode = mode;
		invalidate();
	}

	public List<Cell> getPattern() {
		return new ArrayList<Cell>(pattern);
	}

	/** Shows the given pattern in the given mode, as if drawn. */
	public void setPattern(DisplayMode mode, List<Cell> cells) {
		// Clearing first keeps pattern and drawn in step. A cell that is listed twice in cells is
		// added to pattern twice.
		clearCells();
		for (Cell c : cells) {
			pattern.add(c);
			drawn[c.getRow()][c.getColumn()] = true;
		}
		// Also invalidates, so the new pattern is redrawn.
		setDisplayMode(mode);
	}

	public void clearPattern() {
		clearCells();
		displayMode = DisplayMode.Correct;
		invalidate();
	}

	private void clearCells() {
		pattern.clear();
		for (boolean[] row : drawn)
			java.util.Arrays.fill(row, false);
	}

	private float cellWidth() {
		// Equal thirds of the padded width, e.g. a width of 330 with padding 15 on each side gives
		// 100.
		return (getWidth() - getPaddingLeft() - getPaddingRight()) / 3f;
	}

	private float cellHeight() {
		return (getHeight() - getPaddingTop() - getPaddingBottom()) / 3f;
	}

	private float centerX(int column) {
		// Centre of the column's third; with the numbers above, column 1 gives 15 + 100 + 50 =
		// 165.
		return getPaddingLeft() + column * cellWidth() + cellWidth() / 2f;
	}

	private float centerY(int row) {
		return getPaddingTop() + row * cellHeight() + cellHeight() / 2f;
	}

	/** The cell whose inner hit circle holds the point, or null. */
	private Cell hitCell(float x, float y) {
		// The hit radius is 35% of the smaller cell side, e.g. 35 for 100-pixel cells. Since 2 ×
		// 0.35 < 1 the circles never overlap, so at most one cell matches, and points between dots
		// hit nothing.
		float radius = Math.min(cellWidth(), cellHeight()) * 0.35f;
		for (int r = 0; r < 3; r++) {
			for (int c = 0; c < 3; c++) {
				float dx = x - centerX(c), dy = y - centerY(r);
				if (dx * dx + dy * dy <= radius * radius)
					return Cell.of(r, c);
			}
		}
		return null;
	}

	private void addCell(Cell cell) {
		// A cell skipped over on a straight line between the last one and this one is added too,
		// like the middle dot of a row.
		if (!pattern.isEmpty()) {
			Cell last = pattern.get(pattern.size() - 1);
			int dr = cell.getRow() - last.getRow(), dc = cell.getColumn() - last.getColumn();
			// dr and dc lie in -2..2, so the test passes only when both are -2, 0 or 2: a jump of
			// two rows, two columns, or both. E.g. last (0,0) and new (2,2) give dr = dc = 2 and
			// middle (1,1), while (0,0) to (1,2) has dr = 1 and adds nothing.
			if (Math.abs(dr) != 1 && Math.abs(dc) != 1 && (dr % 2 == 0) && (dc % 2 == 0)) {
				int mr = last.getRow() + dr / 2, mc = last.getColumn() + dc / 2;
				// A middle cell that is already used is not added again, and it goes in before the
				// new cell so the order stays along the line.
				if (!drawn[mr][mc]) {
					drawn[mr][mc] = true;
					pattern.add(Cell.of(mr, mc));
				}
			}
		}
		drawn[cell.getRow()][cell.getColumn()] = true;
		pattern.add(cell);
		// Called once per addCell, after any middle cell, with a copy of the whole pattern.
		if (onPatternListener != null)
			onPatternListener.onPatternCellAdded(getPattern());
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Returning false leaves the events unconsumed, so a disabled view ignores touches.
		if (!isEnabled())
			return false;
		float x = event.getX(), y = event.getY();
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				// Every new touch drops the previous pattern and the wrong-mode colour.
				// onPatternCleared fires even when the touch lands between dots.
				clearCells();
				displayMode = DisplayMode.Correct;
				if (onPatternListener != null)
					onPatternListener.onPatternCleared();
				Cell first = hitCell(x, y);
				// A touch that misses every dot starts nothing; the gesture can still start later
				// when a move crosses a dot.
				if (first != null) {
					inProgress = true;
					if (onPatternListener != null)
						onPatternListener.onPatternStart();
					addCell(first);
				}
				break;
			case MotionEvent.ACTION_MOVE:
				Cell hit = hitCell(x, y);
				// Cells already drawn are passed over, so sliding back across the pattern adds
				// nothing.
				if (hit != null && !drawn[hit.getRow()][hit.getColumn()]) {
					if (!inProgress) {
						inProgress = true;
						if (onPatternListener != null)
							onPatternListener.onPatternStart();
					}
					addCell(hit);
				}
				break;
			case MotionEvent.ACTION_UP:
				// Lifting with no cell hit reports nothing. Clearing inProgress also removes the
				// line to the finger on the next draw.
				if (inProgress && !pattern.isEmpty()) {
					inProgress = false;
					if (onPatternListener != null)
						onPatternListener.onPatternDetected(getPattern());
				}
				break;
			case MotionEvent.ACTION_CANCEL:
				inProgress = false;
				clearPattern();
				if (onPatternListener != null)
					onPatternListener.onPatternCleared();
				break;
		}
		// Stored for every action, so the trailing line follows the latest point.
		lastX = x;
		lastY = y;
		invalidate();
		// Returning true keeps the move and up events of this gesture coming to this view.
		return true;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Wrong draws in red and every other mode in one fixed colour. Dots in the pattern take
		// that colour and all others are gray.
		int color = displayMode == DisplayMode.Wrong ? Color.RED : Color.rgb(0x33, 0x99, 0xff);
		linePaint.setColor(color);
		for (int i = 1; i < pattern.size(); i++) {
			Cell a = pattern.get(i - 1), b = pattern.get(i);
			canvas.drawLine(centerX(a.getColumn()), centerY(a.getRow()), centerX(b.getColumn()), centerY(b.getRow()), linePaint);
		}
		// Drawn only while a gesture is in progress and a touch point is known.
		if (inProgress && !pattern.isEmpty() && lastX >= 0) {
			Cell a = pattern.get(pattern.size() - 1);
			canvas.drawLine(centerX(a.getColumn()), centerY(a.getRow()), lastX, lastY, linePaint);
		}
		// Dots are 15% of the smaller cell side, smaller than the 35% hit radius, so a touch just
		// beside a dot still counts.
		float radius = Math.min(cellWidth(), cellHeight()) * 0.15f;
		for (int r = 0; r < 3; r++) {
			for (int c = 0; c < 3; c++) {
				dotPaint.setColor(drawn[r][c] ? color : Color.GRAY);
				canvas.drawCircle(centerX(c), centerY(r), radius, dotPaint);
			}
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Square: the smaller of the offered sizes on both sides.
		int w = MeasureSpec.getSize(widthMeasureSpec);
		int h = MeasureSpec.getSize(heightMeasureSpec);
		// An unspecified side takes the other's size, e.g. width exactly 300 with height
		// unspecified gives 300 × 300. An offer of 300 wide by at most 500 high also gives 300 ×
		// 300.
		if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) h = w;
		if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) w = h;
		int side = Math.min(w, h);
		setMeasuredDimension(side, side);
	}

	@Override
	protected Parcelable onSaveInstanceState() {
		// The mode is saved as its ordinal, so restoring depends on DisplayMode keeping its
		// declaration order.
		return new SavedState(super.onSaveInstanceState(), PatternCodec.patternToString(pattern),
				displayMode.ordinal());
	}

	@Override
	protected void onRestoreInstanceState(Parcelable state) {
		// Expects the state built by onSaveInstanceState, and setPattern then rebuilds drawn and
		// redraws. inProgress is not saved, so the restored pattern shows without a trailing line.
		SavedState ss = (SavedState) state;
		super.onRestoreInstanceState(ss.getSuperState());
		setPattern(DisplayMode.values()[ss.displayMode], PatternCodec.patternFromString(ss.pattern));
	}
}
