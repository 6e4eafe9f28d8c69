package com.m1905.micro.reserve.common;

/**
 * A click on a cinema or VIP card row: the cinema id, its name (null for the collect/delete
 * action) and the row position (-1 to open the cinema).
 */
public interface CinemaActionListener {
    void onAction(String id, String name, int position);
}
