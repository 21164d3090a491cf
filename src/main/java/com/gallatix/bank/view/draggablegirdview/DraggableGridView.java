/*
 * onMeasure derives the cell size from the widest and tallest child and a column count, and
 * onLayout and indexAt turn positions and indexes into each other from that cell size. The view
 * intercepts every touch, so children never receive touches directly; onTouchEvent does all
 * hit-testing. Touch state is shared between onTouchEvent and the longPress runnable. downX and
 * downY are recorded on down, longPress fires 500 ms later unless up or cancel removes it, and
 * dragged marks the picked-up tile until drop reorders the children and asks for a new layout.
 */
package com.gallatix.bank.view.draggablegirdview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

/**
 * Grid of function tiles: children are laid out row by row in equal cells; a tap reports the tile
 * to the item click listener, a long press picks a tile up (and, where deleting is supported,
 * shows the delete points), and dropping it on another cell moves it there and reports the move.
 */
public class DraggableGridView extends ViewGroup {
    /** Share of a column's width that a tile takes; the rest is spacing. */
    public static final float ITEM_WIDTH_RATIO = 0.9f;

    /**
     * Called with a null parent and the index passed as both position and id.
     */
    private AdapterView.OnItemClickListener onItemClickListener;
    private ItemMoveListener onRearrangeListener;
    /**
     * While true, a long press also enters edit mode and shows the delete points.
     */
    private boolean supportDelete = true;
    /**
     * True while the delete points are shown. The next tap that misses a visible point leaves edit
     * mode instead of clicking a tile.
     */
    private boolean editing;
    protected int colCount;
    private int cellWidth, cellHeight;
    /**
     * Index of the picked-up tile, or -1 when none is picked up. It is reset on every down, up and
     * cancel.
     */
    private int dragged = -1;
    private float downX, downY;
    /**
     * Uses the position where the finger went down, not its current position, and moving does not
     * cancel the timer. A finger that drifts before 500 ms still picks up the tile that was under
     * the first touch.
     */
    private final Runnable longPress = new Runnable() {
        @Override
        public void run() {
            dragged = indexAt(downX, downY);
            if (dragged >= 0) {
                if (supportDelete)
                    setEditing(true);
                getChildAt(dragged).setAlpha(0.6f);
                // Keeps a scrolling parent from taking over the gesture while a tile is being
                // dragged.
                getParent().requestDisallowInterceptTouchEvent(true);
            }
        }
    };

    public DraggableGridView(Context context) {
        super(context);
    }

    public DraggableGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public void setOnRearrangeListener(ItemMoveListener listener) {
        this.onRearrangeListener = listener;
    }

    public void setIsSurrpotDelete(boolean supportDelete) {
        this.supportDelete = supportDelete;
    }

    /**
     * Only DraggableItemView children have points to show or hide, and other children are left
     * alone.
     */
    private void setEditing(boolean editing) {
        this.editing = editing;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof DraggableItemView) {
                if (editing)
                    ((DraggableItemView) child).showPoint();
                else
                    ((DraggableItemView) child).hidePoint();
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // A width of 0 falls back to the screen width, so cells never get a zero width.
        if (width == 0)
            width = getResources().getDisplayMetrics().widthPixels;
        // Children are measured with no constraint, so each one reports its natural size.
        int childSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int maxW = 0, maxH = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, childSpec, childSpec);
            maxW = Math.max(maxW, child.getMeasuredWidth());
            maxH = Math.max(maxH, child.getMeasuredHeight());
        }
        // With colCount 0, a width of 1080 and a widest child of 250, cols is 4 and cellWidth is
        // 270. With no children, or only zero-width ones, the count defaults to 4. A colCount
        // above zero is used as is.
        int cols = colCount > 0 ? colCount : (maxW > 0 ? Math.max(1, width / maxW) : 4);
        cellWidth = width / cols;
        cellHeight = Math.max(maxH, 1);
        // Ceiling division: 10 children in 4 columns need 3 rows.
        int rows = (getChildCount() + cols - 1) / cols;
        int height = rows * cellHeight;
        // Only an EXACTLY spec overrides the computed height. An AT_MOST limit is not applied.
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY)
            height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    private int columns() {
        // Recomputes the count from the measured width, for example 1080 / 270 = 4. Before the
        // first measure, cellWidth is 0 and one column is used.
        return cellWidth > 0 ? Math.max(1, getMeasuredWidth() / cellWidth) : 1;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int cols = columns();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // The child goes in column i % cols and row i / cols, centered in its cell. With cols
            // 4, child 5 is in column 1, row 1, and a 250-wide child in a 270-wide cell is offset
            // by 10.
            int left = (i % cols) * cellWidth + (cellWidth - child.getMeasuredWidth()) / 2;
            int top = (i / cols) * cellHeight + (cellHeight - child.getMeasuredHeight()) / 2;
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }
    }

    /** Index of the tile whose cell holds the point, or -1. */
    int indexAt(float x, float y) {
        // Gives -1 before the first measure and for points left of or above the grid.
        if (cellWidth <= 0 || cellHeight <= 0 || x < 0 || y < 0)
            return -1;
        int col = (int) (x / cellWidth);
        int cols = columns();
        if (col >= cols)
            return -1;
        // With 270×200 cells and 4 columns, the point (300, 450) falls in column 1, row 2, which
        // is index 9, but only if there are at least 10 children.
        int index = (int) (y / cellHeight) * cols + col;
        return index < getChildCount() ? index : -1;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Returning true for every event routes all touches here, so child clicks happen only
        // through performClick or the item click listener.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                dragged = -1;
                // Starts the long-press timer. A tap released within 500 ms never picks up a tile.
                postDelayed(longPress, 500);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragged >= 0) {
                    View child = getChildAt(dragged);
                    // The offset is measured from the down point, so the tile follows the finger
                    // from where it was grabbed.
                    child.setTranslationX(event.getX() - downX);
                    child.setTranslationY(event.getY() - downY);
                }
                return true;
            case MotionEvent.ACTION_UP:
                // Cancels a long press that has not fired yet, so a short tap does not start a
                // drag afterwards.
                removeCallbacks(longPress);
                if (dragged >= 0) {
                    // A drop outside every cell gives -1, and the tile returns to its place
                    // without moving.
                    drop(dragged, indexAt(event.getX(), event.getY()));
                } else {
                    // In edit mode, a visible delete point under the finger takes priority over
                    // the tile beneath it.
                    View hit = pointView(event.getX(), event.getY());
                    if (hit != null && hit.isClickable()) {
                        hit.performClick();
                    } else {
                        int index = indexAt(event.getX(), event.getY());
                        // While editing, a tap anywhere else only ends edit mode, and no item
                        // click is reported.
                        if (editing)
                            setEditing(false);
                        else if (index >= 0 && onItemClickListener != null)
                            onItemClickListener.onItemClick(null, getChildAt(index), index, index);
                    }
                }
                dragged = -1;
                return true;
            case MotionEvent.ACTION_CANCEL:
                removeCallbacks(longPress);
                if (dragged >= 0)
                    drop(dragged, -1);
                dragged = -1;
                return true;
        }
        // Other actions, such as a second pointer going down, are reported as unhandled.
        return false;
    }

    /** The visible delete point under the finger, if a tile in edit mode shows one there. */
    private View pointView(float x, float y) {
        if (!editing)
            return null;
        int index = indexAt(x, y);
        if (index < 0 || !(getChildAt(index) instanceof DraggableItemView))
            return null;
        // Reads the package-visible point field of DraggableItemView directly.
        View point = ((DraggableItemView) getChildAt(index)).point;
        if (point == null || point.getVisibility() != View.VISIBLE)
            return null;
        int[] gridPos = new int[2], pointPos = new int[2];
        getLocationOnScreen(gridPos);
        point.getLocationOnScreen(pointPos);
        // Moves the touch from grid coordinates into the point's own coordinates by way of both
        // screen positions.
        float px = x + gridPos[0] - pointPos[0], py = y + gridPos[1] - pointPos[1];
        // Edges count as hits because both bounds are inclusive.
        return px >= 0 && py >= 0 && px <= point.getWidth() && py <= point.getHeight() ? point : null;
    }

    /** Puts the tile picked up at from into cell to and tells the rearrange listener. */
    void drop(int from, int to) {
        View child = getChildAt(from);
        child.setAlpha(1f);
        child.setTranslationX(0);
        child.setTranslationY(0);
        // Remove followed by add shifts the tiles in between. Moving from 1 to 4 turns A B C D E
        // into A C D E B, and the listener receives (1, 4).
        if (to >= 0 && to != from) {
            removeViewAt(from);
            addView(child, to);
            if (onRearrangeListener != null)
                onRearrangeListener.onMove(from, to);
        }
        // Runs even when nothing moved, so positions are recomputed after the reorder.
        requestLayout();
    }
}
