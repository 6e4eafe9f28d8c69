package com.m1905.micro.reserve.content;

import android.support.design.widget.TabLayout;

/**
 * Sets the year filter from the selected tab. The tag becomes yearId for the request, and the text
 * becomes yearName, shown in the filter bar.
 */
class YearTabListener implements TabLayout.OnTabSelectedListener{
    final CinemaFragment fragment;
    YearTabListener(CinemaFragment fragment){
        this.fragment=fragment;
    }
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        fragment.yearId = (String) tab.getTag();
        fragment.yearName = tab.getText().toString();
        // "全部" (all) or "0" clears this filter
        if(fragment.yearName.equals("全部")||fragment.yearName.equals("0")){
            fragment.yearId="";
            fragment.yearName="";
        }
        // Restarts at page 1 with replaceList set. Setting loading also stops load-more from
        // requesting further pages meanwhile.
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
