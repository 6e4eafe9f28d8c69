package com.m1905.micro.reserve.act;

import com.m1905.micro.reserve.base.BaseApplication;

class MyCollectSwipeListener extends com.fortysevendeg.swipelistview.a_2 {
    final MyCollectAct activity;

    MyCollectSwipeListener(MyCollectAct activity) {
        this.activity = activity;
    }

    // Removes the collected cinemas at the dismissed positions
    @Override
    public void a(int[] lison) {
        for (int position : lison) {
            // Each pass overwrites selectedId, so only the id at the last position is kept.
            activity.selectedId = activity.collectResult.getResult().getCinemas().getCinema().get(position).getId() + "";
        }
        // An empty array leaves the previous selectedId in place, and that id is still removed.
        if (BaseApplication.getInstance().islogin) {
            if (!activity.selectedId.isEmpty()) {
                activity.collectBiz.removeCollect(activity.userToken, activity.selectedId, activity.getApplicationContext());
            }
        } else {
            // Only the guest path refreshes the view here.
            if (!activity.selectedId.isEmpty()) {
                activity.collectStore.delCollect(activity.selectedId, false, null);
                activity.refreshCollectView();
            }
        }
    }

    @Override
    public void a(int i, boolean b) {

    }

    @Override
    public void b(int i, boolean b) {
    }

    @Override
    public void c(int i, boolean b) {
    }

    @Override
    public void a(int i) {

    }

    @Override
    public void a(int i, int i2, boolean b) {
    }

    @Override
    public void a(int i, float v) {

    }

    @Override
    public void b(int i) {

    }

    @Override
    public void a() {

    }
}
