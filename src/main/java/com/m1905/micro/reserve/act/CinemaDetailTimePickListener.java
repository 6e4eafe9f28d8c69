/*
 * Applies a pick from the time options picker. The first option selects a start offset from
 * timeList, and the second adds a duration of two hours or more. The time labels are then updated
 * for the current mode. If the hall list is visible and no load is running, halls are cleared and
 * requested again for the new window.
 */
package com.m1905.micro.reserve.act;

import android.view.View;

import com.bigkoo.pickerview.OptionsPickerView;
import com.m1905.micro.reserve.util.DateUtils;

class CinemaDetailTimePickListener implements OptionsPickerView.OnOptionsSelectListener {
    private final CinemaDetailAct activity;

    CinemaDetailTimePickListener(CinemaDetailAct activity) {
        this.activity = activity;
    }

    @Override
    public void onOptionsSelect(int firstOption, int secondOption, int thirdOption) {
        // hallCount and hallIndex keep the raw picker indexes; the times below are derived from
        // them.
        activity.hallCount = firstOption;
        activity.hallIndex = secondOption;
        activity.selectedStart = activity.timeList.get(activity.hallCount);
        // Example: second option 1 gives (1 + 2) * 3600 = 10,800 seconds, so a start of 36,000
        // ends at 46,800.
        activity.selectedEnd = activity.selectedStart + (activity.hallIndex + 2) * 60 * 60;
        // Time mode shows the whole range in one label; the other mode shows the start and the
        // expected end in two labels.
        if (activity.selectedMode == activity.modeTime) {
            activity.chooseTimeText.setText(DateUtils.todatlytime(activity.selectedStart)
                    + " - " + DateUtils.todatlytime(activity.selectedEnd));
        } else {
            activity.endTimeText.setText("观影时间\n预计" + DateUtils.todatlytime(activity.selectedEnd) + "散场");
            activity.startTimeText.setText(DateUtils.todatlytime(activity.selectedStart));
        }
        // The reload is skipped while a load is running and while the list is hidden, so requests
        // do not overlap and a hidden list is not refreshed.
        if (!activity.loading && activity.hallList.getVisibility() == View.VISIBLE) {
            if (activity.lstHallData != null && !activity.lstHallData.isEmpty()) {
                activity.lstHallData.clear();
            }
            activity.showLoading();
            // Absolute times are the day start plus the offsets, as in the first load in
            // CinemaDetailHandler, but using the chosen end instead of a fixed two hours.
            long timestamp = activity.getDayBeginSeconds();
            activity.cinemaBiz.loadCinemaHalls("", activity.hostId, activity.hostName,
                    String.valueOf(activity.sortType),
                    String.valueOf(activity.sortOrder),
                    String.valueOf(activity.selectedStart + timestamp),
                    String.valueOf(timestamp + activity.selectedEnd)
            );
        }
    }
}
