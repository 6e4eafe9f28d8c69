package com.m1905.micro.reserve.content;

import com.m1905.micro.reserve.R;

class DropdownCloseListener implements com.jayfang.dropdownmenu.e {
	final RecoFragment fragment;

	DropdownCloseListener(RecoFragment reco) {
		fragment = reco;
	}

	@Override
	public void a(int dropdown) {
		// Reset the dropdown tab to its closed look
		fragment.dropdownTitle.setTextColor(fragment.getActivity().getResources().getColor(R.color.black));
		fragment.dropdownArrow.setImageResource(R.drawable.arrow_down);
	}
}
