/*
 * Copies the switch state into RecoFragment2.featureFilter, "1" when on and empty when off,
 * without reloading, so the next cinema-list request picks it up.
 */
package com.m1905.micro.reserve.content;

import com.m1905.micro.reserve.ui.OnToggleListener;

class Reco2FilterToggleListener implements OnToggleListener {

    final RecoFragment2 fragment;

    Reco2FilterToggleListener(RecoFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onToggle(boolean isChecked) {
        if (isChecked) {
            fragment.featureFilter = "1";
        } else {
            fragment.featureFilter = "";
        }
    }
}
