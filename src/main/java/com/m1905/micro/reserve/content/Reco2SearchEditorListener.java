/*
 * Runs a keyword search of RecoFragment2's cinema list when the keyboard's search action or Enter
 * is used, storing the trimmed keyword on the fragment.
 */
package com.m1905.micro.reserve.content;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.m1905.micro.reserve.base.BaseApplication;
import com.m1905.micro.reserve.util.AppUtils;

class Reco2SearchEditorListener implements TextView.OnEditorActionListener {

    final RecoFragment2 fragment;

    Reco2SearchEditorListener(RecoFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Any other editor action returns false, so the default handling goes ahead.
        if (actionId == EditorInfo.IME_ACTION_SEARCH ||
                event != null &&
                        event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
            // Only the key-down of an Enter press searches; the matching key-up is consumed, so
            // one press sends one request.
            if (event != null && event.getAction() != KeyEvent.ACTION_DOWN) {
                return true;
            }
            fragment.searchKeyword = fragment.searchEdit.getText().toString().trim();
            if (!fragment.searchKeyword.trim().equals("")) {
                fragment.showRefreshing();
                // A search sends an empty district and feature flag, type "1" and the current
                // sort, but leaves the fragment's own district and feature fields unchanged.
                fragment.cinemaDataLoader.loadCinemaList(fragment.longitude + "," + fragment
                        .latitude, BaseApplication.getInstance().getCurrentCity
                        (fragment.activity).getResult().getCity().getId(), "", "", fragment
                        .searchKeyword, "", "1", "", fragment.sortType);

                fragment.imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager
                        .HIDE_NOT_ALWAYS);
            } else {
                // Blank input shows a prompt instead of sending a request.
                AppUtils.toastShowMsg(fragment.activity, "请输入关键字");
            }
            // Consuming the action here keeps the editor from handling it again.
            return true;
        } else {
            return false;
        }

    }
}
