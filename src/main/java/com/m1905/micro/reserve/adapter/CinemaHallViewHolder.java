/*
 * Holds the views of one cinema hall row for a RecyclerView: member label, name, price, reserve
 * label and hall photo, each found once when the holder is built so that binding code can reach
 * them directly.
 */
package com.m1905.micro.reserve.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.m1905.micro.reserve.R;

class CinemaHallViewHolder extends RecyclerView.ViewHolder {

    public TextView memberView;

    public TextView nameView;

    public TextView priceView;

    public TextView reserveView;

    public ImageView hallPhotoView;

    public CinemaHallViewHolder(View view) {
        super(view);
        memberView = findView(view, R.id.member);
        nameView = findView(view, R.id.tvName);
        priceView = findView(view, R.id.tvPrice);
        reserveView = findView(view, R.id.reser);
        hallPhotoView = findView(view, R.id.hall_photo);
    }

    /**
     * The result type V is inferred from the field being assigned, so the cast is unchecked; an id
     * whose view is of another type fails with ClassCastException at that assignment, and an id
     * not in the layout yields null.
     */
    private <V> V findView(View view, int id) {
        return (V) view.findViewById(id);
    }
}
