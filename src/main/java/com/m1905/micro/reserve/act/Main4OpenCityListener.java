/*
 * Dialog handler that dismisses the dialog and opens the city picker, ExChangeCityActivity, on top
 * of this main screen without finishing it.
 */
package com.m1905.micro.reserve.act;

import android.content.DialogInterface;
import android.content.Intent;

class Main4OpenCityListener implements DialogInterface.OnClickListener {
    final Main4Act activity;

    Main4OpenCityListener(Main4Act activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        Intent intent = new Intent(activity, ExChangeCityActivity.class);
        activity.startActivity(intent);
    }
}
