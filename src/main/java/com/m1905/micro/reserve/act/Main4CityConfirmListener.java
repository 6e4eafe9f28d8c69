/*
 * Confirm handler for a dialog on this main screen. It dismisses the dialog, then stores the
 * activity's GPS-located city, gpsCity, as the application's current city.
 */
package com.m1905.micro.reserve.act;

import android.content.DialogInterface;

import com.m1905.micro.reserve.base.BaseApplication;

class Main4CityConfirmListener implements DialogInterface.OnClickListener {
    final Main4Act activity;

    Main4CityConfirmListener(Main4Act activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        BaseApplication.getInstance().setCurrentCity(activity, activity.gpsCity);
    }
}
