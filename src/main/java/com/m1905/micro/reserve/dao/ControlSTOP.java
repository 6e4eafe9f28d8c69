/*
 * Pairs a hall number with a list of stop entries. hallNo starts as "-1" and the list as an empty
 * ArrayList. The getter returns that same list, so callers can add to it in place.
 */
package com.m1905.micro.reserve.dao;

import java.util.ArrayList;
import java.util.List;

public class ControlSTOP {

    private String hallNo = "-1";
    private List<ControlSTOP$MediaControlEntity> mediaControl = new ArrayList<ControlSTOP$MediaControlEntity>();

    public String getHallNo() {
        return hallNo;
    }

    public List<ControlSTOP$MediaControlEntity> getMediaControl() {
        return mediaControl;
    }

    public void setHallNo(String hallNo) {
        this.hallNo = hallNo;
    }

    public void setMediaControl(List<ControlSTOP$MediaControlEntity> mediaControl) {
        this.mediaControl = mediaControl;
    }
}
