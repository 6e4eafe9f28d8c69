/*
 * Handles actions on a recommended cinema row. A null hstnam adds the cinema at pos to the
 * collection: through the favorites manager when logged in, otherwise into the local record. The
 * local case then reloads the list and broadcasts the change. A non-null hstnam opens the cinema
 * detail screen.
 */
package com.m1905.micro.reserve.act;

import android.content.Intent;

import com.m1905.micro.reserve.R;
import com.m1905.micro.reserve.base.BaseApplication;
import com.m1905.micro.reserve.common.CinemaActionListener;

class MyCollectRecommendCinemaListener implements CinemaActionListener {
    final MyCollectAct activity;

    MyCollectRecommendCinemaListener(MyCollectAct activity) {
        this.activity = activity;
    }

    @Override
    public void onAction(String hstnm, String hstnam, int pos) {
        if (hstnam == null) {
            // For a logged-in user, the add reads the cinema at pos, so it requires a non-null,
            // non-empty recommended list and a non-empty id string.
            if (BaseApplication.getInstance().islogin) {
                // detail 不为空 cinema 不为空
                if (activity.recommendCollection.getResult().getCinemas() != null && activity.recommendCollection.getResult().getCinemas().getCinema() != null && !activity.recommendCollection.getResult().getCinemas().getCinema().isEmpty()) {
                    activity.pendingCollectId = activity.recommendCollection.getResult().getCinemas().getCinema().get(pos).getId() + "";
                    if (!activity.pendingCollectId.isEmpty()) {
                        activity.favoriteManager.addFavorite(activity.token, activity.pendingCollectId, activity.getApplicationContext());
                    }
                }
            } else {
                // Here the whole cinema entity goes into the local record, not just its id.
                activity.recorder.addCollect(activity.recommendCollection.getResult().getCinemas().getCinema().get(pos), null);
                activity.loadCollects();
                Intent intent = new Intent(activity.getResources().getString(R.string.ACTION_COLLECTION));
                activity.sendBroadcast(intent);
            }
        } else {
            Intent intent = new Intent(activity, CinemaDetailAct.class);
            // hstnm must parse as a decimal int, so "7" becomes host_id 7.
            intent.putExtra("host_id", Integer.parseInt(hstnm));
            intent.putExtra("host_name", hstnam);
            activity.startActivity(intent);
        }
    }
}
