/*
 * Pairs a hall number with a list of pause entries. hallNo starts as "0" and the list as an empty
 * ArrayList, so getMediaControl returns non-null until setMediaControl stores null.
 */
package com.m1905.micro.reserve.dao;

import java.util.ArrayList;
import java.util.List;

public class ControlPAUSE {

    private String hallNo = "0";
    private List<ControlPAUSE$MediaControlEntity> mediaControl = new ArrayList<ControlPAUSE$MediaControlEntity>();

    public String getHallNo() {
        return hallNo;
    }

    public List<ControlPAUSE$MediaControlEntity> getMediaControl() {
        return mediaControl;
    }

    public void setHallNo(String hallNo) {
        this.hallNo = hallNo;
    }

    public void setMediaControl(List<ControlPAUSE$MediaControlEntity> mediaControl) {
        this.mediaControl = mediaControl;
    }
}
