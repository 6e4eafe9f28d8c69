/*
 * Filters films live as the search text changes, unless a keyword-list search has set loading.
 * Each non-blank trimmed keyword is stored as the last keyword and passed to filterFilms, with
 * empty strings for the other filters and "999" and "1" as the last two arguments.
 */
package com.m1905.micro.reserve.act;

import android.text.Editable;
import android.text.TextWatcher;

class SearchTextWatcher implements TextWatcher {
    final SearchAct activity;

    SearchTextWatcher(SearchAct activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (!activity.loading) {
            activity.keyword = activity.keywordEdit.getText().toString().trim();
            if (!activity.keyword.trim().equals("")) {
                activity.lastKeyword = activity.keyword;
                activity.searchBiz.filterFilms(activity.keyword, "", "", "", "", "", "", "", "999", "1");
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
