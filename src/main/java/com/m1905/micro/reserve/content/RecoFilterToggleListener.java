/*
 * Copies the switch state into RecoFragment.cinemaFilter, "1" when on and empty when off, without
 * reloading, so the next cinema-list request uses it.
 */
package com.m1905.micro.reserve.content;

import com.m1905.micro.reserve.ui.OnToggleListener;

class RecoFilterToggleListener implements OnToggleListener {

    final RecoFragment fragment;

    RecoFilterToggleListener(RecoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onToggle(boolean isChecked) {
        if (isChecked) {
            fragment.cinemaFilter = "1";
        } else {
            fragment.cinemaFilter = "";
        }
    }
}
