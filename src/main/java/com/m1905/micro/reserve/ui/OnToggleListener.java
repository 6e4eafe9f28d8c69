package com.m1905.micro.reserve.ui;

/**
 * Told by SwitchButton when a touch flips it.
 */
public interface OnToggleListener {
    void onToggle(boolean isChecked);
}
