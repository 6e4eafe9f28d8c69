/*
 * Holds an int code, a message and the CinemasEntity, and GCinema wraps it as result.
 */
package com.m1905.micro.reserve.dao;

public class GCinema$ResultEntity {

  private int code = -1;
  private String message = "";
  /**
   * Created eagerly, so getCinemas().getData() on a fresh instance returns an empty list rather
   * than throwing. code starts at -1.
   */
  private GCinema$ResultEntity$CinemasEntity cinemas = new GCinema$ResultEntity$CinemasEntity();

  public GCinema$ResultEntity$CinemasEntity getCinemas() {
    return cinemas;
  }

  public int getCode() {
    return code;
  }

  public String getMessage() {
    return message;
  }

  public void setCinemas(GCinema$ResultEntity$CinemasEntity cinemas) {
    this.cinemas = cinemas;
  }

  public void setCode(int code) {
    this.code = code;
  }

  public void setMessage(String message) {
    this.message = message;
  }

}
