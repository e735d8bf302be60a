/*
 * Shows the stored stations in a drag-sortable list and writes each reorder back to the database.
 * onCreateView inflates the list and attaches a DragListController as both its float-view manager
 * and its touch listener, built from the public mode flags. onActivityCreated then binds a
 * StationListAdapter over a station cursor and installs a drop listener. Each drop moves the
 * station in MyApplication.stationDatabase and swaps in a freshly queried cursor, so the rows
 * shown follow the stored order.
 */
package com.lantebex.myapp;

import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mobeta.android.dslv.DragSortListView;
import com.lantebex.adapter.StationListAdapter;
import com.lantebex.dragsort.DragListController;
import com.lantebex.taiwanpm25.R;

public class DragListFragment extends ListFragment
{
    /**
     * These flags are read only while onCreateView builds the controller, so they must be set
     * before the view is created; later changes do not reach the current list.
     */
    public int slideMode                = 0;
    public boolean removeEnabled        = true;
    public int sortMode                 = 0;
    public boolean flingEnabled         = true;
    public boolean dragEnabled          = true;
    private DragSortListView listView;
    private DragListController dragController;

    @Override
    public View onCreateView(LayoutInflater inflater , ViewGroup container , Bundle savedInstanceState)
    {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        listView = (DragSortListView) inflater.inflate(getLayoutId() , container , false);
        dragController = createDragController(listView);

        // One controller serves as both float-view manager and touch listener, so the drag image
        // it creates and the touches it tracks belong to the same object.
        listView.setFloatViewManager(dragController);
        listView.setOnTouchListener(dragController);
        listView.setDragEnabled(dragEnabled);
        return listView;
    }
    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);

        listView = (DragSortListView) getListView();

        initList();
    }
    public void initList()
    {
        // MyApplication.stationDatabase must already be assigned here, or this line throws a
        // NullPointerException.
        setListAdapter(new StationListAdapter(getActivity() , MyApplication.stationDatabase.loadStationCursor()));
        listView.setDropListener(new DragSortListView.DropListener()
        {
            @Override
            public void drop(int from , int to)
            {
                // from and to are list indices, and moveStation looks rows up by their position
                // value, so stored positions must run 0, 1, 2 and so on in list order with no
                // gaps.
                MyApplication.stationDatabase.moveStation(from , to);
                ((StationListAdapter) getListAdapter()).changeCursor(MyApplication.stationDatabase.loadStationCursor());
            }
        });
    }
    public DragListController createDragController(DragSortListView listView)
    {
        DragListController controller = new DragListController(listView);
        controller.setDragHandleId(R.id.drag_handle);
        controller.setClickRemoveId(R.id.click_remove);
        controller.setRemoveEnabled(removeEnabled);
        controller.setFlingEnabled(flingEnabled);
        controller.setSlideMode(slideMode);
        controller.setSortMode(sortMode);
        controller.setClickSettingId(R.id.click_setting);
        return controller;
    }
    /**
     * A subclass may return another layout, but its root must be a DragSortListView because
     * onCreateView casts it.
     */
    protected int getLayoutId()
    {
        return R.layout.dslv_fragment_main;
    }
}
