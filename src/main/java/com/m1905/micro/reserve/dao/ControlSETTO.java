/*
 * Pairs a hall number with a list of SETTO entries. hallNo defaults to "0" and the list to an
 * empty ArrayList, and each setter replaces its field whole.
 */
package com.m1905.micro.reserve.dao;

import java.util.ArrayList;
import java.util.List;

public class ControlSETTO {

    private String hallNo = "0";
    private List<ControlSETTO$MediaControlEntity> mediaControl = new ArrayList<ControlSETTO$MediaControlEntity>();

    public String getHallNo() {
        return hallNo;
    }

    public List<ControlSETTO$MediaControlEntity> getMediaControl() {
        return mediaControl;
    }

    public void setHallNo(String hallNo) {
        this.hallNo = hallNo;
    }

    public void setMediaControl(List<ControlSETTO$MediaControlEntity> mediaControl) {
        this.mediaControl = mediaControl;
    }
}
