/*
 * Applies a dropdown choice to RecoFragment's filters and reloads its cinema list; column 0 sets
 * areaId and column 1 sets orderType.
 */
package com.m1905.micro.reserve.content;

import android.util.Log;
import android.view.View;

import com.m1905.micro.reserve.R;
import com.m1905.micro.reserve.base.BaseApplication;

class RecoDropdownSelectListener implements com.jayfang.dropdownmenu.OnMenuSelectedListener {

    final RecoFragment fragment;

    RecoDropdownSelectListener(RecoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSelected(View v, int row, int column) {
        Log.i("MainActivity", "select " + column + " column and " + row + " row");
        // Turns the filter arrow back to its down drawable after any choice.
        fragment.screenIcon.setImageResource(R.drawable.arrow_down);
        // Row 0 clears the district, and row n picks area n - 1, so row 3 selects area index 2.
        // With no area data loaded, the previous district is kept.
        if (column == 0) {
            if (row == 0) {
                fragment.areaId = "";
            } else {
                if (fragment.areaData != null && !fragment.areaData.getResult().getArea().isEmpty()) {
                    fragment.areaId = String.valueOf(fragment.areaData.getResult().getArea().get(row - 1).getId());
                }
            }
        } else if (column == 1) {
            // Rows 0 to 3 set orderType to "1" to "4"; any other row keeps it but still reloads.
            if (row == 0) {
                fragment.orderType = "1";
            } else if (row == 1) {
                fragment.orderType = "2";
            } else if (row == 2) {
                fragment.orderType = "3";
            } else if (row == 3) {
                fragment.orderType = "4";
            }
        }
        // Shows the spinner, then requests with the current city id from BaseApplication, areaId,
        // keyword, cinemaFilter, orderType and filterType in that order.
        fragment.showRefreshing();
        // The location is sent as "longitude,latitude".
        fragment.cinemaApi.loadCinemaList(fragment.longitude + "," + fragment
                .latitude, BaseApplication.getInstance().getCurrentCity
                (fragment.activity).getResult().getCity().getId(), fragment
                .areaId, "", fragment.searchKeyword, fragment
                .cinemaFilter, fragment.orderType, "", fragment.filterType);
    }
}
