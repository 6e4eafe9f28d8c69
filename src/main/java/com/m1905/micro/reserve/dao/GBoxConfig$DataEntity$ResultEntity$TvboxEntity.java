/*
 * Groups five sub-objects under one tvbox node: countdown, media, notification and sound control
 * plus video info. ResultEntity holds it as tvbox. Each getter returns the stored reference and
 * each setter stores the given one without copying. Changes made through a returned sub-object are
 * therefore seen by every holder of this TvboxEntity.
 */
package com.m1905.micro.reserve.dao;

public class GBoxConfig$DataEntity$ResultEntity$TvboxEntity {

  /**
   * None of the five fields is initialized, so a fresh instance returns null from every getter. A
   * caller reading getVideoInfo().getFilms() must check both links for null.
   */
  private GBoxConfig$DataEntity$ResultEntity$TvboxEntity$CountdownControlEntity countdownControl;
  private GBoxConfig$DataEntity$ResultEntity$TvboxEntity$MediaControlEntity mediaControl;
  private GBoxConfig$DataEntity$ResultEntity$TvboxEntity$NotificationControlEntity notificationControl;
  private GBoxConfig$DataEntity$ResultEntity$TvboxEntity$SoundControlEntity soundControl;
  /**
   * Leads to the film list, the one branch of this node that holds a collection.
   */
  private GBoxConfig$DataEntity$ResultEntity$TvboxEntity$VideoInfoEntity videoInfo;

  public GBoxConfig$DataEntity$ResultEntity$TvboxEntity$CountdownControlEntity getCountdownControl() {
    return countdownControl;
  }

  public GBoxConfig$DataEntity$ResultEntity$TvboxEntity$MediaControlEntity getMediaControl() {
    return mediaControl;
  }

  public GBoxConfig$DataEntity$ResultEntity$TvboxEntity$NotificationControlEntity getNotificationControl() {
    return notificationControl;
  }

  public GBoxConfig$DataEntity$ResultEntity$TvboxEntity$SoundControlEntity getSoundControl() {
    return soundControl;
  }

  public GBoxConfig$DataEntity$ResultEntity$TvboxEntity$VideoInfoEntity getVideoInfo() {
    return videoInfo;
  }

  /**
   * Stores the reference as given, and passing null clears the countdown control.
   */
  public void setCountdownControl(GBoxConfig$DataEntity$ResultEntity$TvboxEntity$CountdownControlEntity countdownControl) {
    this.countdownControl = countdownControl;
  }

  public void setMediaControl(GBoxConfig$DataEntity$ResultEntity$TvboxEntity$MediaControlEntity mediaControl) {
    this.mediaControl = mediaControl;
  }

  public void setNotificationControl(GBoxConfig$DataEntity$ResultEntity$TvboxEntity$NotificationControlEntity notificationControl) {
    this.notificationControl = notificationControl;
  }

  public void setSoundControl(GBoxConfig$DataEntity$ResultEntity$TvboxEntity$SoundControlEntity soundControl) {
    this.soundControl = soundControl;
  }

  /**
   * Stores the reference as given, and passing null makes getVideoInfo return null again.
   */
  public void setVideoInfo(GBoxConfig$DataEntity$ResultEntity$TvboxEntity$VideoInfoEntity videoInfo) {
    this.videoInfo = videoInfo;
  }

}
