/*
 * Searches for a keyword tapped in the suggestion list. It hides that list, empties any shown
 * films and the keyboard, then searches and writes the keyword into the field with the cursor at
 * its end.
 */
package com.m1905.micro.reserve.act;

import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;

import java.util.ArrayList;

class SearchItemClickListener implements AdapterView.OnItemClickListener {
    final SearchAct activity;

    SearchItemClickListener(SearchAct activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // loading is set before setText runs, so SearchTextWatcher, which skips its work while
        // loading is true, sends no filter request for this text.
        activity.loading = true;
        activity.keywordList.setVisibility(View.GONE);
        if (activity.filmAdapter != null) {
            activity.filmAdapter.setFilms(new ArrayList());
        }
        // do search
        activity.inputMethodManager.hideSoftInputFromWindow(activity.keywordEdit.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        activity.searchBiz.searchFilms(activity.keywords.get(i));
        activity.keywordEdit.setText(activity.keywords.get(i));
        // The cursor goes after the last character: a keyword of length 4 puts it at index 4.
        activity.keywordEdit.setSelection(activity.keywords.get(i).length());
    }
}
