package com.m1905.micro.reserve.act;

import com.m1905.micro.reserve.base.BaseApplication;

class MyCollectSwipeListener extends com.fortysevendeg.swipelistview.BaseSwipeListViewListener {
    final MyCollectAct activity;

    MyCollectSwipeListener(MyCollectAct activity) {
        this.activity = activity;
    }

    // Removes the collected cinemas at the dismissed positions
    @Override
    public void onDismiss(int[] lison) {
        for (int position : lison) {
            // Each pass overwrites selectedId, so only the id at the last position is kept.
            activity.pendingCollectId = activity.collection.getResult().getCinemas().getCinema().get(position).getId() + "";
        }
        // An empty array leaves the previous selectedId in place, and that id is still removed.
        if (BaseApplication.getInstance().islogin) {
            if (!activity.pendingCollectId.isEmpty()) {
                activity.favoriteManager.removeFavorite(activity.token, activity.pendingCollectId, activity.getApplicationContext());
            }
        } else {
            // Only the guest path refreshes the view here.
            if (!activity.pendingCollectId.isEmpty()) {
                activity.recorder.delCollect(activity.pendingCollectId, false, null);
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
