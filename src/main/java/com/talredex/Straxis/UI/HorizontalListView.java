/*
 * Scrolls adapter views sideways by rebuilding its children on each layout pass. onLayout takes
 * the target in scrollOffset (from setSelection, a fling on the Scroller, or kept across a data
 * change), clamps it to 0..maxX and turns the move into dx = currentX - scrollOffset. It then
 * drops children pushed past either edge, fills gaps from the adapter on the right and then the
 * left, and places all children from displayOffset. While a fling runs, each pass posts another.
 * The gesture listener, data observer and layout runnable are built with this view and use its
 * package-private fields.
 */
package com.talredex.Straxis.UI;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Scroller;

/**
 * List that lays its adapter's views out side by side and scrolls them horizontally. Only the
 * views that are on screen are kept as children: leftViewIndex is the adapter position just left
 * of the first child, and scrollOffset is the scroll position the next layout pass moves to.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {
    protected ListAdapter adapter;
    int leftViewIndex = -1;
    /**
     * Adapter position of the next view to add on the right, one past the last child; it is 0 with
     * no children, so the first fill starts at position 0.
     */
    private int rightViewIndex = 0;
    /** Scroll position of the last layout pass. */
    private int currentX;
    /** Scroll position the next layout pass moves to. */
    int scrollOffset;
    /**
     * Largest allowed scrollOffset. It stays Integer.MAX_VALUE, leaving the right end open, until
     * fillChildren adds the last adapter item and sets it to content width minus view width, never
     * below 0.
     */
    private int maxX = Integer.MAX_VALUE;
    /** Left edge of the first child, relative to this view. */
    private int displayOffset = 0;
    boolean dataChanged = false;
    private Scroller scroller;
    private GestureDetector gestureDetector;
    OnItemClickListener onItemClickListener;
    OnItemLongClickListener onItemLongClickListener;
    OnItemSelectedListener onItemSelectedListener;
    private DataSetObserver dataObserver = new HorizontalListViewDataObserver(this);

    public HorizontalListView(Context context) {
        this(context, null);
    }

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        gestureDetector = new GestureDetector(context, new HorizontalListViewGestureListener(this));
        initState();
    }

    /**
     * Returns to the empty start with the right end open; children must be removed as well, as
     * resetAdapterState and onLayout do, or the indexes no longer describe them.
     */
    private synchronized void initState() {
        leftViewIndex = -1;
        rightViewIndex = 0;
        displayOffset = 0;
        currentX = 0;
        scrollOffset = 0;
        maxX = Integer.MAX_VALUE;
    }

    @Override
    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    @Override
    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        onItemLongClickListener = listener;
    }

    @Override
    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        onItemSelectedListener = listener;
    }

    @Override
    public ListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public View getSelectedView() {
        return null;
    }

    @Override
    public void setAdapter(ListAdapter newAdapter) {
        if (adapter != null) {
            adapter.unregisterDataSetObserver(dataObserver);
        }
        adapter = newAdapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(dataObserver);
        }
        resetAdapterState();
    }

    /**
     * Scrolls so that the given adapter position is the first one shown.
     */
    @Override
    public void setSelection(int position) {
        // Treats the first child's width as every item's width: position 3 with 120-pixel items
        // gives scrollOffset 360. With no children the offset stays as it is, and onLayout clamps
        // the result to 0..maxX.
        if (getChildCount() > 0) {
            scrollOffset = position * getChildAt(0).getWidth();
        }
        requestLayout();
    }

    /**
     * Drops every child and starts again from the first adapter position.
     */
    synchronized void resetAdapterState() {
        initState();
        removeAllViewsInLayout();
        requestLayout();
    }

    /**
     * A touch stops any fling in progress; the gesture is always taken.
     */
    boolean handleDown() {
        scroller.forceFinished(true);
        return true;
    }

    /**
     * Flings from the current scroll position; a leftward swipe (negative velocity) scrolls right.
     */
    boolean handleFling(float velocityX) {
        synchronized (this) {
            // Locked because onLayout reads and writes scrollOffset and maxX; the fling is bounded
            // to 0..maxX horizontally and fixed at 0 vertically.
            scroller.fling(scrollOffset, 0, (int) -velocityX, 0, 0, maxX, 0, 0);
        }
        requestLayout();
        return true;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Children see the event first so their own clicks work; |= still runs the detector on
        // every event, whatever the children returned.
        boolean handled = super.dispatchTouchEvent(ev);
        handled |= gestureDetector.onTouchEvent(ev);
        return handled;
    }

    private void addChild(View child, int viewPos) {
        LayoutParams params = child.getLayoutParams();
        if (params == null) {
            // A child without params asks for its own width and the full height; the AT_MOST
            // measure below caps both at this view's size, and the later steps use the measured
            // widths.
            params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        }
        addViewInLayout(child, viewPos, params, true);
        child.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.AT_MOST),
                MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.AT_MOST));
    }

    @Override
    protected synchronized void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (adapter == null) {
            return;
        }
        if (dataChanged) {
            // The scroll position survives a data change; the children are rebuilt from it.
            int oldX = currentX;
            initState();
            removeAllViewsInLayout();
            scrollOffset = oldX;
            dataChanged = false;
        }
        if (scroller.computeScrollOffset()) {
            scrollOffset = scroller.getCurrX();
        }
        if (scrollOffset <= 0) {
            scrollOffset = 0;
            scroller.forceFinished(true);
        }
        if (scrollOffset >= maxX) {
            scrollOffset = maxX;
            scroller.forceFinished(true);
        }

        // Positive dx moves children right: currentX 160 and scrollOffset 100 give dx 60, which
        // uncovers 60 pixels on the left to fill.
        int dx = currentX - scrollOffset;
        // Hidden children go first so the fill measures from those that stay; currentX changes
        // only after fillChildren, which needs the old value to turn the last child's right edge
        // into maxX.
        removeHiddenChildren(dx);
        fillChildren(dx);
        positionChildren(dx);
        currentX = scrollOffset;

        if (!scroller.isFinished()) {
            post(new HorizontalListViewLayoutRunnable(this));
        }
    }

    private void fillChildren(int dx) {
        int edge = 0;
        View child = getChildAt(getChildCount() - 1);
        if (child != null) {
            edge = child.getRight();
        }
        // fill to the right
        while (edge + dx < getWidth() && rightViewIndex < adapter.getCount()) {
            child = adapter.getView(rightViewIndex, null, this);
            addChild(child, -1);
            edge += child.getMeasuredWidth();
            // Example: currentX 0, the last item's right edge at 900 and a view 480 wide give maxX
            // 420; a list narrower than the view gets 0.
            if (rightViewIndex == adapter.getCount() - 1) {
                maxX = currentX + edge - getWidth();
                if (maxX < 0) {
                    maxX = 0;
                }
            }
            rightViewIndex++;
        }

        edge = 0;
        child = getChildAt(0);
        if (child != null) {
            edge = child.getLeft();
        }
        // fill to the left
        while (edge + dx > 0 && leftViewIndex >= 0) {
            child = adapter.getView(leftViewIndex, null, this);
            addChild(child, 0);
            edge -= child.getMeasuredWidth();
            leftViewIndex--;
            // Keeps displayOffset at the new first child's left edge, before dx is applied.
            displayOffset -= child.getMeasuredWidth();
        }
    }

    private void removeHiddenChildren(int dx) {
        View child = getChildAt(0);
        while (child != null && child.getRight() + dx <= 0) {
            // Adding the removed width keeps displayOffset at the left edge of the child that is
            // now first.
            displayOffset += child.getMeasuredWidth();
            removeViewInLayout(child);
            leftViewIndex++;
            child = getChildAt(0);
        }

        child = getChildAt(getChildCount() - 1);
        while (child != null && child.getLeft() + dx >= getWidth()) {
            removeViewInLayout(child);
            rightViewIndex--;
            child = getChildAt(getChildCount() - 1);
        }
    }

    private void positionChildren(int dx) {
        if (getChildCount() > 0) {
            // dx is applied here once; children are then placed edge to edge at top 0 with their
            // measured sizes.
            displayOffset += dx;
            int left = displayOffset;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                int childWidth = child.getMeasuredWidth();
                child.layout(left, 0, left + childWidth, child.getMeasuredHeight());
                left += childWidth;
            }
        }
    }
}
