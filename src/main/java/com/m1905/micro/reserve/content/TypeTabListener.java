package com.m1905.micro.reserve.content;

import android.support.design.widget.TabLayout;

/**
 * Sets the type filter from the selected tab: the tag becomes typeId and the text becomes typeName.
 * It also picks the sort order that goes with the type.
 */
class TypeTabListener implements TabLayout.OnTabSelectedListener {
    final CinemaFragment fragment;
    TypeTabListener(CinemaFragment fragment){
        this.fragment=fragment;
    }
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        fragment.typeId = (String) tab.getTag();
        fragment.typeName = tab.getText().toString();
        // "全部" (all) or "0" clears this filter
        if(fragment.typeName.equals("全部")||fragment.typeName.equals("0")){
            fragment.typeId="";
            fragment.typeName="";
        }
        // Only typeId "WOW" gets sortOrder "1", and every other type, including a cleared one,
        // gets "0". This runs after the clear, so "全部" always resets the order.
        if(fragment.typeId.equals("WOW")){
            fragment.sortOrder="1";
        }else {
            fragment.sortOrder="0";
        }
        fragment.refreshLayout.setRefreshing(true);
        fragment.pageIndex = 1;
        fragment.loading = true;
        fragment.replaceList = true;
        fragment.movieRepository.filterFilms("","",fragment.typeId, fragment.sortOrder,fragment.genreId,fragment.areaId,fragment.yearId,"", String.valueOf(18), String.valueOf(fragment.pageIndex));
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}
