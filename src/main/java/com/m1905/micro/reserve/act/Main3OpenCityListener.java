/*
 * Dialog handler that dismisses the dialog and opens the city picker, ExChangeCityActivity, on top
 * of the main screen without finishing the main screen.
 */
package com.m1905.micro.reserve.act;

import android.content.DialogInterface;
import android.content.Intent;

class Main3OpenCityListener implements DialogInterface.OnClickListener {
    final Main3Act activity;

    Main3OpenCityListener(Main3Act activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        Intent intent = new Intent(activity, ExChangeCityActivity.class);
        activity.startActivity(intent);
    }
}
