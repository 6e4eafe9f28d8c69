/*
 * Handles a start-time pick for CinemaDetailAct, and all the state it reads and writes lives on
 * that activity. It stores the chosen index and start time, then redraws the start label and the
 * expected-end label. When the hall list is visible and no load is running, it clears the halls
 * and requests them again for the new start.
 */
package com.m1905.micro.reserve.act;

import android.view.View;

import com.bigkoo.pickerview.OptionsPickerView;
import com.m1905.micro.reserve.util.DateUtils;

class CinemaDetailMovieTimePickListener implements OptionsPickerView.OnOptionsSelectListener {
    private final CinemaDetailAct activity;

    CinemaDetailMovieTimePickListener(CinemaDetailAct activity) {
        this.activity = activity;
    }

    @Override
    public void onOptionsSelect(int firstOption, int secondOption, int thirdOption) {
        // firstOption indexes timeList; the other two picker options are ignored.
        activity.hallCount = firstOption;
        // Only the start is picked here. The end shown comes from the selected movie's running
        // time, if there is one.
        activity.selectedStart = activity.timeList.get(activity.hallCount);
        if (activity.movie != null) {
            // The end is selectedStart plus movie.getTime() parsed as an int, so a non-numeric
            // running time throws NumberFormatException here.
            activity.endTimeText.setText("观影时间\n预计"
                    + DateUtils.todatlytime(activity.selectedStart + Integer.parseInt(activity.movie.getTime())) + "散场");
            activity.startTimeText.setText(DateUtils.todatlytime(activity.selectedStart));
        } else {
            activity.endTimeText.setText("观影时间");
            activity.startTimeText.setText(DateUtils.todatlytime(activity.selectedStart));
        }
        if (!activity.loading && activity.hallList.getVisibility() == View.VISIBLE) {
            if (activity.lstHallData != null && !activity.lstHallData.isEmpty()) {
                activity.lstHallData.clear();
            }
            activity.showLoading();
            // The absolute start sent is the day's begin seconds plus selectedStart, e.g. 1000
            // plus 300 is sent as "1300".
            long timestamp = activity.getDayBeginSeconds();
            // The end argument is empty, so only the start time is sent.
            activity.cinemaBiz.loadCinemaHalls("", activity.hostId, activity.hostName,
                    String.valueOf(activity.sortType),
                    String.valueOf(activity.sortOrder),
                    String.valueOf(timestamp + activity.selectedStart),
                    ""
            );
        }
    }
}
