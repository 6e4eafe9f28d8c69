/*
 * The same reset for RecoFragment, whose arrow view is screenIcon. The clicked dropdown index is
 * not read, so every dropdown resets the same way.
 */
package com.m1905.micro.reserve.content;

import com.m1905.micro.reserve.R;

class RecoDropdownClickListener implements com.jayfang.dropdownmenu.CallBack {
	final RecoFragment fragment;

	RecoDropdownClickListener(RecoFragment reco) {
		fragment = reco;
	}

	@Override
	public void onMenuClick(int dropdown) {
		// Reset the dropdown tab to its closed look
		fragment.screenText.setTextColor(fragment.getActivity().getResources().getColor(R.color.black));
		fragment.screenIcon.setImageResource(R.drawable.arrow_down);
	}
}
