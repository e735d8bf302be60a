/*
 * Stand-in for the DragSortListView of the drag-sort-listview library (not served here): a
 * ListView on which a drag that its FloatViewManager's controller starts on one row and ends over
 * another calls the DropListener, while drag is enabled. The row does not follow the finger.
 */
package com.mobeta.android.dslv;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

public class DragSortListView extends ListView {

    public interface FloatViewManager {
        View onCreateFloatView(int position);

        void onDestroyFloatView(View floatView);
    }

    public interface DropListener {
        void drop(int from, int to);
    }

    private FloatViewManager floatViewManager;
    private DropListener dropListener;
    private boolean dragEnabled = true;
    private int dragPosition = INVALID_POSITION;
    private View floatView;

    public DragSortListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFloatViewManager(FloatViewManager manager) {
        floatViewManager = manager;
    }

    public void setDropListener(DropListener listener) {
        dropListener = listener;
    }

    public void setDragEnabled(boolean enabled) {
        dragEnabled = enabled;
    }

    public boolean isDragging() {
        return dragPosition != INVALID_POSITION;
    }

    /** Starts dragging the row at position; false while drag is off or a drag runs. */
    public boolean startDrag(int position) {
        if (!dragEnabled || isDragging() || floatViewManager == null) {
            return false;
        }
        dragPosition = position;
        floatView = floatViewManager.onCreateFloatView(position);
        return true;
    }

    /** Ends the drag over the point; a drop on another row goes to the DropListener. */
    public boolean stopDrag(int x, int y) {
        if (!isDragging()) {
            return false;
        }
        int from = dragPosition;
        int to = pointToPosition(x, y);
        dragPosition = INVALID_POSITION;
        floatViewManager.onDestroyFloatView(floatView);
        if (to != INVALID_POSITION && to != from && dropListener != null) {
            dropListener.drop(from, to);
        }
        return true;
    }
}
