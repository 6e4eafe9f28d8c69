/*
 * Holds a list of FilmsEntity items plus the visn and waitingTime strings. TvboxEntity refers to
 * it as videoInfo.
 */
package com.m1905.micro.reserve.dao;

import java.util.List;

public class GBoxConfig$DataEntity$ResultEntity$TvboxEntity$VideoInfoEntity {

  /**
   * Starts null, not empty, so iterating getFilms() on an unset instance throws
   * NullPointerException.
   */
  private List<GBoxConfig$DataEntity$ResultEntity$TvboxEntity$VideoInfoEntity$FilmsEntity> films;
  private String visn;
  /**
   * waitingTime is text, and no conversion to a number happens here.
   */
  private String waitingTime;

  /**
   * Returns the stored list itself, so adding or removing items through it changes this object's
   * films.
   */
  public List<GBoxConfig$DataEntity$ResultEntity$TvboxEntity$VideoInfoEntity$FilmsEntity> getFilms() {
    return films;
  }

  public String getVisn() {
    return visn;
  }

  public String getWaitingTime() {
    return waitingTime;
  }

  public void setFilms(List<GBoxConfig$DataEntity$ResultEntity$TvboxEntity$VideoInfoEntity$FilmsEntity> films) {
    this.films = films;
  }

  public void setVisn(String visn) {
    this.visn = visn;
  }

  public void setWaitingTime(String waitingTime) {
    this.waitingTime = waitingTime;
  }

}
