/*
 * Receives dropdown menu clicks for the cinema list; the method body is empty, so a click does
 * nothing here.
 */
package com.m1905.micro.reserve.act;

class CinemaMovie2MenuListener implements com.jayfang.dropdownmenu.CallBack {
    private final CinemaMovie2Act activity;

    CinemaMovie2MenuListener(CinemaMovie2Act activity) {
        this.activity = activity;
    }

    @Override
    public void onMenuClick(int i) {
    }
}
