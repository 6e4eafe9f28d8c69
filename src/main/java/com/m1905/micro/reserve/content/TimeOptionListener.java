/*
 * Sends a renewal request for the current room when the user picks an entry from the renewal
 * picker, turning the picked index into seconds.
 */
package com.m1905.micro.reserve.content;

import com.bigkoo.pickerview.OptionsPickerView;

class TimeOptionListener implements OptionsPickerView.OnOptionsSelectListener {
    final ControllerFragment fragment;

    TimeOptionListener(ControllerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onOptionsSelect(int option1, int option2, int option3) {
        // renewal length in seconds for the chosen option
        switch (option1) {
            // Each value is the label's minutes times 60: index 3 is 60 minutes, which is 3600
            // seconds. The case order must match durationLabels in ControllerFragment.
            case 0:
                fragment.biz.addHallTime(fragment.menu.getPlay()
                                  .getRoomid(), "900");
                break;
            case 1:
                fragment.biz.addHallTime(fragment.menu.getPlay()
                                  .getRoomid(), "1800");
                break;
            case 2:
                fragment.biz.addHallTime(fragment.menu.getPlay()
                                  .getRoomid(), "2700");
                break;
            case 3:
                fragment.biz.addHallTime(fragment.menu.getPlay()
                                  .getRoomid(), "3600");
                break;
            case 4:
                fragment.biz.addHallTime(fragment.menu.getPlay()
                                  .getRoomid(), "5400");
                break;
            case 5:
                fragment.biz.addHallTime(fragment.menu.getPlay()
                                  .getRoomid(), "7200");
                break;
            // An index outside 0 to 5 sends nothing.
            default:
                break;
        }
    }
}
