/*
 * Closes the photo popup, then starts picking an image from the gallery through the activity.
 */
package com.m1905.micro.reserve.act;

import android.view.View;

class UserInfoGalleryClickListener implements View.OnClickListener {

    final UserInfoAct activity;

    UserInfoGalleryClickListener(UserInfoAct activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        //重新选择
        activity.dismissDialog();
        activity.pickFromGallery();
    }
}
