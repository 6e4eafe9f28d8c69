/*
 * Removes collected cinemas when rows of the swipe list are dismissed. onDismiss first turns every
 * dismissed position into a cinema id. Each non-empty id is then deleted through the favorites
 * manager for a logged-in user, or from the local record otherwise. Only the local path reloads
 * the list, once, and only if at least one position was dismissed. The other swipe callbacks do
 * nothing.
 */
package com.m1905.micro.reserve.act;

import com.m1905.micro.reserve.base.BaseApplication;

import java.util.ArrayList;
import java.util.List;

class MyCollectSwipeListener extends com.fortysevendeg.swipelistview.BaseSwipeListViewListener {
    final MyCollectAct activity;

    MyCollectSwipeListener(MyCollectAct activity) {
        this.activity = activity;
    }

    // Removes the collected cinemas at the dismissed positions
    @Override
    public void onDismiss(int[] lison) {
        List<String> ids = new ArrayList<String>();
        for (int position : lison) {
            // Gather every dismissed id before any removal changes the list.
            ids.add(activity.collection.getResult().getCinemas().getCinema().get(position).getId() + "");
        }
        // An empty array removes nothing.
        if (BaseApplication.getInstance().islogin) {
            // pendingCollectId is overwritten on each pass and ends up holding the last id
            // processed. This path does not call loadCollects.
            for (String id : ids) {
                activity.pendingCollectId = id;
                if (!activity.pendingCollectId.isEmpty()) {
                    activity.favoriteManager.removeFavorite(activity.token, activity.pendingCollectId, activity.getApplicationContext());
                }
            }
        } else {
            // Dismissing positions 0 and 2, for example, gathers two ids, deletes both locally,
            // then reloads once below.
            for (String id : ids) {
                activity.pendingCollectId = id;
                if (!activity.pendingCollectId.isEmpty()) {
                    activity.recorder.delCollect(activity.pendingCollectId, false, null);
                }
            }
            if (!ids.isEmpty()) {
                activity.loadCollects();
            }
        }
    }

    @Override
    public void onOpened(int i, boolean b) {

    }

    @Override
    public void onClosed(int i, boolean b) {
    }

    @Override
    public void onStartClose(int i, boolean b) {
    }

    @Override
    public void onClickFrontView(int i) {

    }

    @Override
    public void onStartOpen(int i, int i2, boolean b) {
    }

    @Override
    public void onMove(int i, float v) {

    }

    @Override
    public void onClickBackView(int i) {

    }

    @Override
    public void onListChanged() {

    }
}
