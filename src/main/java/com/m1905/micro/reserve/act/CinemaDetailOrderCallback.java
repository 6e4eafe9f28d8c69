/*
 * Confirms a booking for one hall. It shows a loading dialog on the activity, which
 * CinemaDetailHandler closes on failure, then calls createOrder with the host name, hall id, the
 * logged-in user's mobile and an absolute start time. With a chosen movie, the sixth argument is
 * "1", the end is empty and the movie's id, time and file name are sent. Without one, the sixth
 * argument is "2", the end time is sent and the movie fields are "0", "0" and "".
 */
package com.m1905.micro.reserve.act;

import android.app.Dialog;

import com.m1905.micro.reserve.R;
import com.m1905.micro.reserve.base.BaseApplication;
import com.m1905.micro.reserve.dao.GHall$ResultEntity$HallsEntity$DataEntity;
import com.m1905.micro.reserve.ui.DealListener;
import com.m1905.micro.reserve.util.DateUtils;

class CinemaDetailOrderCallback implements DealListener {
    private final CinemaDetailAct activity;
    /**
     * The hall is fixed when the callback is made, so the order targets the hall that was tapped
     * even if the list changes later.
     */
    private final GHall$ResultEntity$HallsEntity$DataEntity hall;

    CinemaDetailOrderCallback(CinemaDetailAct activity, GHall$ResultEntity$HallsEntity$DataEntity hall) {
        this.activity = activity;
        this.hall = hall;
    }

    @Override
    public void onConfirm() {
        activity.dialog = new Dialog(activity, R.style.CustomDialog);
        activity.dialog.setContentView(R.layout.dialog_loading);
        // The dialog cannot be cancelled, so it stays up until CinemaDetailHandler handles the
        // response.
        activity.dialog.setCancelable(false);
        activity.dialog.show();
        // Dividing milliseconds by 1000 gives the start of the day in seconds; selectedStart and
        // selectedEnd are second offsets added to it. Example: day start 1,000,000 plus
        // selectedStart 36,000 sends "1036000".
        long timestamp = DateUtils.getDayBeginTimestamp().getTime() / 1000;
        if (activity.movie != null) {
            activity.cinemaBiz.createOrder(activity.cinemaDetail.getResult().getCinema().getHost_name(),
                    String.valueOf(hall.getHall_id()),
                    BaseApplication.getInstance().getCurrentUser().getResult().getUserInfo().getMobile(),
                    String.valueOf(activity.selectedStart + timestamp),
                    "",
                    "1",
                    activity.movie.getId(),
                    activity.movie.getTime(),
                    activity.movie.getFile_name()
            );
        } else {
            activity.cinemaBiz.createOrder(activity.cinemaDetail.getResult().getCinema().getHost_name(),
                    String.valueOf(hall.getHall_id()),
                    BaseApplication.getInstance().getCurrentUser().getResult().getUserInfo().getMobile(),
                    String.valueOf(activity.selectedStart + timestamp),
                    String.valueOf(timestamp + activity.selectedEnd),
                    "2",
                    "0",
                    "0",
                    ""
            );
        }
    }
}
