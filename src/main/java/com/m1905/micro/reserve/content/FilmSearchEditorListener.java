/*
 * Handles the keyboard search action, or Enter, in the film search field by starting a film search
 * through FilmSearchFragment's HallApi, using that fragment's package-private fields.
 */
package com.m1905.micro.reserve.content;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.m1905.micro.reserve.util.AppUtils;

class FilmSearchEditorListener implements TextView.OnEditorActionListener {
    final FilmSearchFragment owner;

    FilmSearchEditorListener(FilmSearchFragment owner) { this.owner = owner; }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            // Enter arrives as down then up; only the down event searches, and the other is
            // consumed so it cannot start a second search.
            if (event != null && event.getAction() != KeyEvent.ACTION_DOWN) {
                return true;
            }
            owner.keyword = owner.searchEdit.getText().toString().trim();

            if (!owner.keyword.trim().equals("")) {
                owner.beforeSearch();
                owner.searchBiz.searchFilms(owner.keyword);
                owner.inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            } else {
                AppUtils.toastShowMsg(owner.activity, "请输入关键字");
            }
            // The suggestion drop-down closes both when the search ran and when the field was
            // blank.
            owner.searchEdit.dismissDropDown();
            return true;
        }
        return false;
    }
}
