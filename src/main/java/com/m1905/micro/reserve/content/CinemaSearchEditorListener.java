/*
 * Turns the keyboard's search action, or an Enter key press, in the cinema search field into a
 * cinema search on CinemaSearchFragment. It reads and writes that fragment's package-private
 * fields directly, and the result comes back to the fragment through its Observer callback.
 */
package com.m1905.micro.reserve.content;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.m1905.micro.reserve.base.BaseApplication;
import com.m1905.micro.reserve.util.AppUtils;

class CinemaSearchEditorListener implements TextView.OnEditorActionListener {
    final CinemaSearchFragment owner;

    CinemaSearchEditorListener(CinemaSearchFragment owner) { this.owner = owner; }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Enter arrives as a down event and then an up event; the non-down one is consumed here,
        // so one key press starts one search, not two.
        if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() != KeyEvent.ACTION_DOWN) {
            return true;
        }
        if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            owner.keyword = owner.searchEdit.getText().toString().trim();
            if (!owner.keyword.trim().equals("")) {
                owner.beforeSearch();
                // Location is sent with longitude first, so 116.4 and 39.9 give "116.4,39.9"; with
                // no location fix both stay 0.0, giving "0.0,0.0".
                owner.cinemaBiz.loadCinemaList(owner.longitude + "," + owner.latitude, BaseApplication.getInstance().getCurrentCity(owner.activity).getResult().getCity().getId(), "", "",
                        owner.keyword, "",
                        "1", "", "");

                owner.inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            } else {
                AppUtils.toastShowMsg(owner.activity, "请输入关键字");
            }
            // Returning true consumes the action whether or not a search ran.
            return true;
        }
        return false;
    }
}
