/*
 * Handles a hall being picked from the hall list. A user who is not logged in is sent to LoginAct.
 * In movie mode with no movie chosen, a hint toast is shown. Otherwise the price dialog opens for
 * the hall at that index in lstHallData.
 */
package com.m1905.micro.reserve.act;

import android.content.Intent;

import com.m1905.micro.reserve.adapter.OnIndexSelectedListener;
import com.m1905.micro.reserve.base.BaseApplication;
import com.m1905.micro.reserve.util.AppUtils;

class CinemaDetailHallClickListener implements OnIndexSelectedListener {
    private final CinemaDetailAct activity;

    CinemaDetailHallClickListener(CinemaDetailAct activity) {
        this.activity = activity;
    }

    @Override
    public void onIndexSelected(int index) {
        if (BaseApplication.getInstance().islogin) {
            // Time mode needs no movie, so only movie mode is blocked when movie is null.
            if (activity.selectedMode == activity.modeMovie && activity.movie == null) {
                AppUtils.toastShowMsg(activity, "官人，请先选择影片哦~");
            } else {
                activity.showPriceDialog(activity.lstHallData.get(index));
            }
        } else {
            Intent intent = new Intent(activity, LoginAct.class);
            activity.startActivity(intent);
        }
    }
}
