/*
 * Holds one film's playUrl, startFrom, title and videoLength, all as Strings. VideoInfoEntity
 * keeps a list of these.
 */
package com.m1905.micro.reserve.dao;

public class GBoxConfig$DataEntity$ResultEntity$TvboxEntity$VideoInfoEntity$FilmsEntity {

  /**
   * All four fields start null.
   */
  private String playUrl;
  /**
   * startFrom and videoLength are stored as text, not numbers, so any arithmetic on them needs the
   * caller to parse them first.
   */
  private String startFrom;
  private String title;
  private String videoLength;

  public String getPlayUrl() {
    return playUrl;
  }

  public String getStartFrom() {
    return startFrom;
  }

  public String getTitle() {
    return title;
  }

  public String getVideoLength() {
    return videoLength;
  }

  public void setPlayUrl(String playUrl) {
    this.playUrl = playUrl;
  }

  public void setStartFrom(String startFrom) {
    this.startFrom = startFrom;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public void setVideoLength(String videoLength) {
    this.videoLength = videoLength;
  }

}
