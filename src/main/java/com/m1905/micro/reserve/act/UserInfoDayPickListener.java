/*
 * Stores the picked day as the entry at that position in dayList; the value argument is not used.
 */
package com.m1905.micro.reserve.act;

class UserInfoDayPickListener implements com.dpizarro.uipicker.library.picker.PickerUI.PickerUIItemClickListener {
    private final UserInfoAct activity;

    UserInfoDayPickListener(UserInfoAct activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClickPickerUI(int id, int position, String value) {
        activity.selectedDay = activity.dayList.get(position);
    }
}
