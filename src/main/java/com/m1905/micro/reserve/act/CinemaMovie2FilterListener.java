/*
 * Applies dropdown filter choices to the cinema list, then reloads it. Filter 0 picks a district:
 * row 0 clears it and later rows index areas shifted by one. Filter 1 maps rows 0 to 3 onto sort
 * types "1" to "4". Every selection reloads with the coordinates, the current city, district, sort
 * type and the movie's id.
 */
package com.m1905.micro.reserve.act;

import android.view.View;

import com.m1905.micro.reserve.base.BaseApplication;

class CinemaMovie2FilterListener implements com.jayfang.dropdownmenu.OnMenuSelectedListener {
    private final CinemaMovie2Act activity;

    CinemaMovie2FilterListener(CinemaMovie2Act activity) {
        this.activity = activity;
    }

    @Override
    public void onSelected(View contentView, int indexWithinFilter, int filterIndex) {
        if (filterIndex == 0) {
            if (indexWithinFilter == 0) {
                activity.districtId = "";
            } else if (!activity.areas.isEmpty()) {
                // Example: row 3 reads areas.get(2). When areas is empty, districtId keeps its
                // earlier value.
                activity.districtId = String.valueOf(activity.areas.get(indexWithinFilter - 1).getId());
            }
        } else if (filterIndex == 1) {
            if (indexWithinFilter == 0) {
                activity.sortType = "1";
            } else if (indexWithinFilter == 1) {
                activity.sortType = "2";
            } else if (indexWithinFilter == 2) {
                activity.sortType = "3";
            } else if (indexWithinFilter == 3) {
                activity.sortType = "4";
            }
        }
        // The reload runs for every filterIndex, including ones not matched above, and needs
        // activity.movie to be non-null. Location is sent as "longitude,latitude".
        activity.cinemaService.loadCinemaList(String.valueOf(activity.longitude + "," + activity.latitude),
                BaseApplication.getInstance().getCurrentCity(activity).getResult().getCity().getId(),
                activity.districtId,
                "",
                "",
                "",
                activity.sortType,
                activity.movie.getId(), "");
    }
}
