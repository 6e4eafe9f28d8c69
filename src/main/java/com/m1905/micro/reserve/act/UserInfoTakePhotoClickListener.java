/*
 * Closes the photo popup, then asks the activity to start taking a new photo.
 */
package com.m1905.micro.reserve.act;

import android.view.View;

class UserInfoTakePhotoClickListener implements View.OnClickListener {

    final UserInfoAct activity;

    UserInfoTakePhotoClickListener(UserInfoAct activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        //拍摄照片
        activity.dismissDialog();
        activity.takePhoto();
    }
}
