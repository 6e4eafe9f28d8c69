/*
 * Holds a count and a list of cinema DataEntity items, and GCinema$ResultEntity keeps it as
 * cinemas.
 */
package com.m1905.micro.reserve.dao;

import java.util.ArrayList;
import java.util.List;

public class GCinema$ResultEntity$CinemasEntity {

  /**
   * count is stored apart from data, and nothing here keeps it equal to data.size(). For example,
   * after setData with three items, count stays 0 unless setCount is called.
   */
  private int count = 0;
  private List<GCinema$ResultEntity$CinemasEntity$DataEntity> data = new ArrayList<>();

  public int getCount() {
    return count;
  }

  public List<GCinema$ResultEntity$CinemasEntity$DataEntity> getData() {
    return data;
  }

  public void setCount(int count) {
    this.count = count;
  }

  public void setData(List<GCinema$ResultEntity$CinemasEntity$DataEntity> data) {
    this.data = data;
  }

}
