/*
 * Pairs a hall number with a list of sound entries, held under soundControl rather than
 * mediaControl. hallNo starts as "-1", and the list starts empty and non-null.
 */
package com.m1905.micro.reserve.dao;

import java.util.ArrayList;
import java.util.List;

public class ControlSOUND {

    private String hallNo = "-1";
    private List<ControlSOUND$SoundControlEntity> soundControl = new ArrayList<ControlSOUND$SoundControlEntity>();

    public String getHallNo() {
        return hallNo;
    }

    public List<ControlSOUND$SoundControlEntity> getSoundControl() {
        return soundControl;
    }

    public void setHallNo(String hallNo) {
        this.hallNo = hallNo;
    }

    public void setSoundControl(List<ControlSOUND$SoundControlEntity> soundControl) {
        this.soundControl = soundControl;
    }
}
