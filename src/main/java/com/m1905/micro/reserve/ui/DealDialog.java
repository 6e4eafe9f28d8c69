/*
 * Confirmation dialog for booking a hall, showing the hall's name and capacity, the chosen time,
 * the cinema, the total amount and, when one is given, a movie title. Every value arrives through
 * the constructor and is written into the dialog_deal layout in onCreate. onCreate also wires the
 * cancel and confirm views to CancelClickListener and ConfirmClickListener. The confirm tap
 * reaches the caller only through dealListener.
 */
package com.m1905.micro.reserve.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.m1905.micro.reserve.R;
import com.m1905.micro.reserve.dao.GHall;
import com.m1905.micro.reserve.dao.GHall$ResultEntity$HallsEntity$DataEntity;

public class DealDialog extends Dialog {

    private Context context;
    private GHall$ResultEntity$HallsEntity$DataEntity hall;
    private String time;
    private String cinemaName;
    private Double price;
    private String movieTitle;

    public DealDialog(Context context, int theme, GHall$ResultEntity$HallsEntity$DataEntity hall, String time, String cinemaName, Double price, String movieTitle) {
        super(context, theme);
        this.context = context;
        this.hall = hall;
        this.time = time;
        this.cinemaName = cinemaName;
        this.price = price;
        this.movieTitle = movieTitle;
    }

    /**
     * Package-private so that ConfirmClickListener can read it at click time. Setting it at any
     * point before the confirm tap is enough, and a null listener means confirm only closes the
     * dialog.
     */
    DealListener dealListener;

    public void setDealListener(DealListener dealListener) {
        this.dealListener = dealListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_deal);
        TextView tvhallname = (TextView) findViewById(R.id.tvhallname);
        TextView tvprice = (TextView) findViewById(R.id.tvprice);
        TextView tvtime = (TextView) findViewById(R.id.tvtime);
        TextView tvdeal = (TextView) findViewById(R.id.tvdeal);
        TextView tvcancel = (TextView) findViewById(R.id.tvcancel);
        TextView tvmoney = (TextView) findViewById(R.id.tvmoney);
        TextView tvCinemaName = (TextView) findViewById(R.id.tvCinemaName);
        TextView tvMovieTitle = (TextView) findViewById(R.id.tvMovieTitle);


        tvhallname.setText(hall.getName() + "(" + hall.getMin() + "-" + hall.getMax() + "人)");
        tvtime.setText(time);
        // A non-empty movie title selects the per-session price from getPrice_dis and shows the
        // title. Otherwise the hourly price from getPrice2_dis2 is shown and the title view is
        // removed from the layout.
        if (!TextUtils.isEmpty(movieTitle)) {
            tvprice.setText("￥ " + hall.getPrice_dis() + "/场次");
            tvMovieTitle.setVisibility(View.VISIBLE);
            tvMovieTitle.setText(movieTitle);
        } else {
            tvprice.setText("￥ " + hall.getPrice2_dis2() + "/小时");
            tvMovieTitle.setVisibility(View.GONE);
        }
        tvcancel.setOnClickListener(new CancelClickListener(DealDialog.this));
        tvdeal.setOnClickListener(new ConfirmClickListener(DealDialog.this));
        // String concatenation prints a null price as the text null.
        tvmoney.setText("￥ " + price);
        tvCinemaName.setText(cinemaName);
    }


}
