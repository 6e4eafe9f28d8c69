/*
 * Turns RecoFragment2's filter arrow back to its red down icon when the popup closes.
 */
package com.m1905.micro.reserve.content;

import android.widget.PopupWindow;

import com.m1905.micro.reserve.R;

class Reco2PopupDismissListener implements PopupWindow.OnDismissListener {

    final RecoFragment2 fragment;

    Reco2PopupDismissListener(RecoFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss() {
        fragment.screenArrow.setImageResource(R.drawable
                .faxian_arrowreddown);
    }

}
