package com.m1905.micro.reserve.content;

import android.support.design.widget.TabLayout;

/**
 * Sets the area filter from the selected tab. The tag becomes areaId for the request, and the text
 * becomes areaName, shown in the filter bar.
 */
class RegionTabListener implements TabLayout.OnTabSelectedListener{
    final CinemaFragment fragment;
    RegionTabListener(CinemaFragment fragment){
        this.fragment=fragment;
    }
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        fragment.areaId = (String) tab.getTag();
        fragment.areaName = tab.getText().toString();
        // "全部" (all) or "0" clears this filter
        if(fragment.areaName.equals("全部")||fragment.areaName.equals("0")){
            fragment.areaId="";
            fragment.areaName="";
        }
        // Restarts at page 1 with replaceList set. Setting loading also blocks load-more until
        // this request is handled.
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
