/*
 * Runs a film search when the keyboard's editor action fires on the search field. It trims the
 * keyword, records it as the last keyword, searches, and hides the keyboard. If the field is
 * blank, it shows a prompt instead.
 */
package com.m1905.micro.reserve.act;

import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.m1905.micro.reserve.util.AppUtils;

class SearchEditorActionListener implements TextView.OnEditorActionListener {
    final SearchAct activity;

    SearchEditorActionListener(SearchAct activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // do search
        if (event != null && event.getAction() != KeyEvent.ACTION_DOWN) {
            // A key event other than ACTION_DOWN, such as the key-up of an Enter press, is
            // consumed without searching, so one press searches once. A null event from the input
            // method still goes on to search.
            return true;
        }
        activity.keyword = activity.keywordEdit.getText().toString().trim();
        if (!activity.keyword.trim().equals("")) {
            activity.lastKeyword = activity.keyword;
            activity.searchBiz.searchFilms(activity.keyword);
            activity.inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } else {
            AppUtils.toastShowMsg(activity, "请输入关键字");
        }
        // Returning true marks the action as consumed on every path.
        return true;
    }
}
