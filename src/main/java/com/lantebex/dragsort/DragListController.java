package com.lantebex.dragsort;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;

import com.mobeta.android.dslv.DragSortListView;

/**
 * Starts a drag when a touch goes down on a row's drag handle and drops the row where the touch
 * goes up. The row being dragged is dimmed meanwhile.
 */
public class DragListController implements DragSortListView.FloatViewManager, View.OnTouchListener
{
    private final DragSortListView listView;
    private int dragHandleId;

    public DragListController(DragSortListView listView)
    {
        this.listView = listView;
    }
    public void setDragHandleId(int id)
    {
        dragHandleId = id;
    }
    // The list only reorders: no row is removed, flung or slid, and no row click is taken, so
    // these settings of the fragment are accepted and not used.
    public void setClickRemoveId(int id)
    {
    }
    public void setClickSettingId(int id)
    {
    }
    public void setRemoveEnabled(boolean enabled)
    {
    }
    public void setFlingEnabled(boolean enabled)
    {
    }
    public void setSlideMode(int mode)
    {
    }
    public void setSortMode(int mode)
    {
    }
    /**
     * A down outside every drag handle returns false, so the list handles that touch itself. Moves
     * are taken only while a drag is on, so scrolling still works otherwise.
     */
    @Override
    public boolean onTouch(View view , MotionEvent event)
    {
        int x = (int) event.getX();
        int y = (int) event.getY();
        switch (event.getActionMasked())
        {
            case MotionEvent.ACTION_DOWN:
            int position = listView.pointToPosition(x , y);
            return position != AdapterView.INVALID_POSITION && isOnDragHandle(position , x , y) && listView.startDrag(position);

            case MotionEvent.ACTION_UP:
            // The row is dropped where the touch lifts.
            return listView.stopDrag(x , y);

            case MotionEvent.ACTION_CANCEL:
            return listView.stopDrag(-1 , -1);

            default:
            return listView.isDragging();
        }
    }
    private boolean isOnDragHandle(int position , int x , int y)
    {
        // getChildAt takes an index among the shown rows, not an adapter position. For example,
        // position 7 with first visible position 5 is child 2.
        View row = listView.getChildAt(position - listView.getFirstVisiblePosition());
        View handle = row == null ? null : row.findViewById(dragHandleId);
        if (handle == null)
            return false;
        // The handle's own bounds are moved into list coordinates so they compare with the touch
        // point, which is relative to the list.
        Rect rect = new Rect(0 , 0 , handle.getWidth() , handle.getHeight());
        listView.offsetDescendantRectToMyCoords(handle , rect);
        return rect.contains(x , y);
    }
    @Override
    public View onCreateFloatView(int position)
    {
        // The float view is the row itself, not a copy. It is dimmed here, and onDestroyFloatView
        // sets its alpha back to 1.
        View row = listView.getChildAt(position - listView.getFirstVisiblePosition());
        row.setAlpha(0.5f);
        return row;
    }
    @Override
    public void onDestroyFloatView(View floatView)
    {
        floatView.setAlpha(1f);
    }
}
