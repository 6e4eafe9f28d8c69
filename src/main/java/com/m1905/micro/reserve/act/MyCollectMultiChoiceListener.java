/*
 * Connects the collection list's multi-choice action mode to its delete action. A click on the
 * btnDelet item asks the list to dismiss the selected rows. Ending the action mode clears the
 * list's selection states.
 */
package com.m1905.micro.reserve.act;

import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.AbsListView;

import com.m1905.micro.reserve.R;

class MyCollectMultiChoiceListener implements AbsListView.MultiChoiceModeListener {
    final MyCollectAct activity;

    MyCollectMultiChoiceListener(MyCollectAct activity) {
        this.activity = activity;
    }

    @Override
    public void onItemCheckedStateChanged(ActionMode actionMode, int i, long l, boolean b) {

    }

    @Override
    public boolean onCreateActionMode(ActionMode actionMode, Menu menu) {
        return false;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode actionMode, Menu menu) {
        return false;
    }

    @Override
    public boolean onActionItemClicked(ActionMode actionMode, MenuItem menuItem) {
        // Only btnDelet is handled and reported with true. Any other menu item returns false.
        switch (menuItem.getItemId()) {
            case R.id.btnDelet:
                activity.listView.dismissSelected();
                return true;
            default:
                return false;
        }
    }

    @Override
    public void onDestroyActionMode(ActionMode actionMode) {
        activity.listView.unselectedChoiceStates();
    }
}
