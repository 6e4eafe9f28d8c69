/*
 * Handles the search key of RecoFragment's search field. On IME search or Enter it trims the text.
 * Non-empty text shows the refresh indicator, asks cinemaApi for the cinema list filtered by that
 * keyword near the stored coordinates in the current city, and hides the keyboard; empty text
 * shows a toast.
 */
package com.m1905.micro.reserve.content;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.m1905.micro.reserve.base.BaseApplication;
import com.m1905.micro.reserve.util.AppUtils;

class SearchEditorListener implements TextView.OnEditorActionListener {
	final RecoFragment fragment;

	SearchEditorListener(RecoFragment reco) {
		fragment = reco;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
			// Hardware Enter sends both a down and an up event. Only the down event runs the
			// search, and the up event is consumed so the search does not run twice.
			if (event != null && event.getAction() != KeyEvent.ACTION_DOWN) {
				return true;
			}

			fragment.searchKeyword = fragment.searchEdit.getText().toString().trim();
			if (!fragment.searchKeyword.trim().equals("")) {
				fragment.showRefreshing();
				// The location is sent as "longitude,latitude" and the page number as "1".
				fragment.cinemaApi.loadCinemaList(fragment.longitude + "," + fragment.latitude,
						BaseApplication.getInstance().getCurrentCity(fragment.activity).getResult().getCity().getId(), "", "", fragment.searchKeyword, "",
						"1", "", fragment.filterType);
				fragment.inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			} else {
				AppUtils.toastShowMsg(fragment.activity, "请输入关键字");
			}

			return true;
		}
		// Other editor actions return false so the default handling applies.
		return false;
	}
}
