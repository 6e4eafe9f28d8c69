/*
 * Handles actions on a collected cinema row. A null hstName means removal: a logged-in user's
 * cinema goes through the favorites manager, otherwise it comes out of the local record. A
 * collection-change broadcast follows only in the local case. A non-null hstName opens the detail
 * screen for that host instead.
 */
package com.m1905.micro.reserve.act;

import android.content.Intent;
import android.widget.Toast;

import com.m1905.micro.reserve.R;
import com.m1905.micro.reserve.base.BaseApplication;
import com.m1905.micro.reserve.common.CinemaActionListener;

class MyCollectCinemaSelectListener implements CinemaActionListener {
    final MyCollectAct activity;

    MyCollectCinemaSelectListener(MyCollectAct activity) {
        this.activity = activity;
    }

    @Override
    public void onAction(String hstNm, String hstName, int pos) {
        if (hstName == null) {
            // For a logged-in user, removal reads the cinema at pos, so it runs only when the
            // cinema list exists and is non-empty. Its id becomes a string kept on the activity as
            // pendingCollectId, and the list is reloaded after the remove call.
            if (BaseApplication.getInstance().islogin) {
                // detail 不为空 cinema 不为空
                if (activity.collection.getResult().getCinemas() != null && activity.collection.getResult().getCinemas().getCinema() != null && !activity.collection.getResult().getCinemas().getCinema().isEmpty()) {
                    activity.pendingCollectId = activity.collection.getResult().getCinemas().getCinema().get(pos).getId() + "";
                    if (!activity.pendingCollectId.isEmpty()) {
                        activity.favoriteManager.removeFavorite(activity.token, activity.pendingCollectId, activity.getApplicationContext());
                        activity.loadCollects();
                    }
                }
            } else {
                // Without login, an empty list returns early. The cinema at pos is deleted, the
                // list reloaded and the change broadcast only if the local record already holds
                // its id.
                if (activity.collection.getResult().getCinemas().getCinema().isEmpty()) return;
                boolean exist = activity.recorder.hasCollect("", activity.collection.getResult().getCinemas().getCinema().get(pos).getId() + "", null);
                if (exist) {
                    activity.recorder.delCollect(activity.collection.getResult().getCinemas().getCinema().get(pos).getId() + "", false, null);
                    activity.loadCollects();
                    // Receivers registered for the ACTION_COLLECTION string learn that the local
                    // collection changed.
                    Intent intent = new Intent(activity.getResources().getString(R.string.ACTION_COLLECTION));
                    activity.sendBroadcast(intent);
                }
            }
        } else {
            // Both host fields must be non-empty, otherwise a toast says the cinema is gone. hstNm
            // is parsed as a decimal int, so "12" becomes host_id 12.
            if (!hstNm.isEmpty() && !hstName.isEmpty()) {
                Intent intent = new Intent(activity, CinemaDetailAct.class);
                intent.putExtra("host_id", Integer.parseInt(hstNm));
                intent.putExtra("host_name", hstName);
                activity.startActivity(intent);
            } else {
                Toast.makeText(activity, "该影院不存在或已注销", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
