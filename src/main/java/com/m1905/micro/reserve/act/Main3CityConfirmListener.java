/*
 * Confirm handler for a main-screen dialog. It dismisses the dialog, then stores the activity's
 * GPS-located city, gpsCity, as the application's current city.
 */
package com.m1905.micro.reserve.act;

import android.content.DialogInterface;

import com.m1905.micro.reserve.base.BaseApplication;

class Main3CityConfirmListener implements DialogInterface.OnClickListener {
    final Main3Act activity;

    Main3CityConfirmListener(Main3Act activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        BaseApplication.getInstance().setCurrentCity(activity, activity.gpsCity);
    }
}
