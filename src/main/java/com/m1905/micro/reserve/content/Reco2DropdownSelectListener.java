/*
 * Applies a dropdown choice to RecoFragment2's filters and reloads its cinema list with every
 * current filter; column 0 sets the district and column 1 the type.
 */
package com.m1905.micro.reserve.content;

import android.util.Log;
import android.view.View;

import com.m1905.micro.reserve.R;
import com.m1905.micro.reserve.base.BaseApplication;

class Reco2DropdownSelectListener implements com.jayfang.dropdownmenu.OnMenuSelectedListener {

    final RecoFragment2 fragment;

    Reco2DropdownSelectListener(RecoFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSelected(View v, int row, int column) {
        Log.i("MainActivity", "select " + column + " column and " + row + " row");
        // Turns the filter arrow back to its down drawable once a choice is made.
        fragment.screenArrow.setImageResource(R.drawable.arrow_down);
        // Row 0 clears the district, and row n picks area n - 1, so row 3 selects area index 2.
        // With no area data loaded, the previous district is kept.
        if (column == 0) {
            if (row == 0) {
                fragment.districtFilter = "";
            } else {
                if (fragment.areaResult != null && !fragment.areaResult.getResult().getArea().isEmpty()) {
                    fragment.districtFilter = String.valueOf(fragment.areaResult.getResult().getArea().get(row - 1).getId());
                }
            }
        } else if (column == 1) {
            // Rows 0 to 3 set the type to "1" to "4"; any other row leaves the type unchanged but
            // still reloads.
            if (row == 0) {
                fragment.typeFilter = "1";
            } else if (row == 1) {
                fragment.typeFilter = "2";
            } else if (row == 2) {
                fragment.typeFilter = "3";
            } else if (row == 3) {
                fragment.typeFilter = "4";
            }
        }
        // Shows the spinner, then requests with the current city id from BaseApplication, the
        // district, keyword, feature flag, type and sort, whichever column changed.
        fragment.showRefreshing();
        // The location is sent as "longitude,latitude".
        fragment.cinemaDataLoader.loadCinemaList(fragment.longitude + "," + fragment
                .latitude, BaseApplication.getInstance().getCurrentCity
                (fragment.activity).getResult().getCity().getId(), fragment
                .districtFilter, "", fragment.searchKeyword, fragment
                .featureFilter, fragment.typeFilter, "", fragment.sortType);
    }
}
