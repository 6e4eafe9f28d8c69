/*
 * Handles a tap in the city picker. The tapped row is mapped to a city entry, which becomes the
 * application's current city. The main screen then opens and the picker finishes.
 */
package com.m1905.micro.reserve.act;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.m1905.micro.reserve.base.BaseApplication;
import com.m1905.micro.reserve.dao.GCity.ResultEntity.CityEntity;
import com.m1905.micro.reserve.dao.LCity;

class ExChangeCityItemClickListener implements AdapterView.OnItemClickListener {
    final ExChangeCityActivity activity;

    ExChangeCityItemClickListener(ExChangeCityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int pos, long l) {
        // Row 0 is ignored. Every other row reads city entry pos - 1, so row 3 reads entry 2.
        if (0 == pos) {
            return;
        }
        CityEntity cityEntity = activity.cityResult.getResult().getCity().get(pos - 1);
        // Entries with id "-1" or "0" are never stored as the current city. The list is only made
        // unclickable.
        if (cityEntity.getId().equals("-1") || cityEntity.getId().equals("0")) {
            activity.cityListView.setClickable(false);
            return;
        }
        // Only the id and the name are copied into a fresh LCity before the application stores it.
        LCity city = new LCity();
        city.getResult().getCity().setId(cityEntity.getId());
        city.getResult().getCity().setName(cityEntity.getName());
        BaseApplication.getInstance().setCurrentCity(activity, city);
        activity.cityAdapter.notifyDataSetChanged();
        Intent intent = new Intent(activity, Main3Act.class);
        activity.startActivity(intent);
        activity.finish();
        activity.cityListView.setClickable(false);
    }
}
