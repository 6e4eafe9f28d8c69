/*
 * Turns RecoFragment's filter arrow back to its red down icon when the popup closes.
 */
package com.m1905.micro.reserve.content;

import android.widget.PopupWindow;

import com.m1905.micro.reserve.R;

class RecoPopupDismissListener implements PopupWindow.OnDismissListener {

    final RecoFragment fragment;

    RecoPopupDismissListener(RecoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss() {
        fragment.screenIcon.setImageResource(R.drawable
                .faxian_arrowreddown);
    }

}
