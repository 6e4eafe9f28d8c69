/*
 * Film detail dialog shown from MenuAct that fills dialog_film with a film's synopsis, title,
 * score, length, cast, type and poster. From it the user can play the film or open the poster full
 * screen. The play icon and the play button share FilmDetailPlayClickListener, and the poster uses
 * PosterClickListener. Both listeners read this dialog's package-private fields (activity, film,
 * iv1, reserveBiz, play) when clicked. Poster paths are joined to the address from the activity's
 * current Play.
 */
package com.m1905.micro.reserve.ui;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.m1905.micro.reserve.R;
import com.m1905.micro.reserve.act.MenuAct;
import com.m1905.micro.reserve.business.HallApi;
import com.m1905.micro.reserve.dao.GDataListEntity;
import com.m1905.micro.reserve.dao.Play;

public class FilmDetailDialog extends Dialog {
    private TextView tvFen;
    private TextView tvZhuyan;
    private TextView tvJianjie;
    ImageView iv1;
    private TextView tvLeixing;
    private TextView tvTitle;
    private TextView tvTime;
    private RatingBar ratingBar;
    private Button btnPlay;
    private ImageView ivplay;
    GDataListEntity film;
    /**
     * The listeners only keep a reference to this dialog at this point and read its fields later,
     * after the constructor has set them.
     */
    private View.OnClickListener playlistener = new FilmDetailPlayClickListener(FilmDetailDialog.this);
    private View.OnClickListener posterlistener = new PosterClickListener(FilmDetailDialog.this);
    HallApi reserveBiz;
    Play play;

    public FilmDetailDialog(Context context, GDataListEntity film, int theme, HallApi reserveBiz, Play play) {
        super(context, theme);
        // The context must be a MenuAct, or this cast throws ClassCastException.
        this.activity = (MenuAct) context;
        this.film = film;
        this.reserveBiz = reserveBiz;
        this.play = play;
    }


    MenuAct activity;

    @Override
    @SuppressLint("SetTextI18n")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_film);
        iv1 = (ImageView) findViewById(R.id.iv1);
        ivplay = (ImageView) findViewById(R.id.ivplay);

        tvTitle = (TextView) findViewById(R.id.tvTitle);
        tvFen = (TextView) findViewById(R.id.tvFen);
        tvLeixing = (TextView) findViewById(R.id.tvLeixing);
        tvTime = (TextView) findViewById(R.id.tvTime);
        tvZhuyan = (TextView) findViewById(R.id.tvZhuyan);
        tvJianjie = (TextView) findViewById(R.id.tvJianjie);
        ratingBar = (RatingBar) findViewById(R.id.ratingBar);

        btnPlay = (Button) findViewById(R.id.btnPlay);
        tvJianjie.setText(film.getDrama_cn());
        tvTitle.setText(film.getFile_name());
        tvFen.setText(film.getScore());
        // Score and length must be numeric strings. The score is halved for the rating bar, so 8.6
        // gives 4.3, and the length is divided by 60 with integer division, so 5430 gives 90
        // minutes.
        ratingBar.setRating(Float.parseFloat(film.getScore()) / 2);
        int min = Integer.parseInt(film.getTime()) / 60;
        tvTime.setText(min + "分钟");

        Glide.with(getContext().getApplicationContext())
                .load(activity.getPlay().getIp() + film.getPic())
                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                .error(R.drawable.faxian_defaults)
                .into(iv1);
        tvZhuyan.setText(film.getStarring());

        iv1.setOnClickListener(posterlistener);
        ivplay.setOnClickListener(playlistener);
        btnPlay.setOnClickListener(playlistener);
        tvLeixing.setText(film.getFilm_type_text());
    }
}
