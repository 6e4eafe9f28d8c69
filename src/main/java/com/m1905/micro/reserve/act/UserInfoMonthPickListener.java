/*
 * Stores the picked month, then rebuilds the day picker to hold the number of days that
 * daysInMonth returns for the selected year and month. selectedYear and selectedMonth must parse
 * as integers; zero-padded text such as "02" parses to 2.
 */
package com.m1905.micro.reserve.act;

class UserInfoMonthPickListener implements com.dpizarro.uipicker.library.picker.PickerUI.PickerUIItemClickListener {
    private final UserInfoAct activity;

    UserInfoMonthPickListener(UserInfoAct activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClickPickerUI(int id, int position, String value) {
        activity.selectedMonth = activity.monthList.get(position);
        int last = UserInfoAct.daysInMonth(Integer.parseInt(activity.selectedYear),
                Integer.parseInt(activity.selectedMonth));
        activity.dayList = activity.paddedNumbers(last);
        activity.setupPicker(activity.dayPicker, activity.dayList);
    }
}
