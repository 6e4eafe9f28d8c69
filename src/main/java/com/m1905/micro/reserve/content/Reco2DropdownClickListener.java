/*
 * On any dropdown menu click the filter tab takes its closed look. The column number is not read,
 * so every column resets the same text color and arrow.
 */
package com.m1905.micro.reserve.content;

import com.m1905.micro.reserve.R;

class Reco2DropdownClickListener implements com.jayfang.dropdownmenu.CallBack {

    final RecoFragment2 fragment;

    Reco2DropdownClickListener(RecoFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onMenuClick(int column) {
        fragment.screenText.setTextColor(fragment.getActivity().getResources().getColor(R.color.black));
        fragment.screenArrow.setImageResource(R.drawable.arrow_down);
    }

}
