/*
 * Film detail dialog that, unlike FilmDetailDialog, takes its play action from the caller and
 * loads the poster from the film's picture path as given. onCreate fills dialog_film with the
 * film's synopsis, title, score, length, cast and type. It attaches the caller's listener to the
 * play button and FilmPosterClickListener to the poster, then makes the window wrap its content
 * and sit centred.
 */
package com.m1905.micro.reserve.ui;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.m1905.micro.reserve.R;
import com.m1905.micro.reserve.dao.GDataListEntity;

public class FilmDialog extends Dialog {
    private TextView tvFen;
    private TextView tvZhuyan;
    private TextView tvJianjie;
    private ImageView iv1;
    private TextView tvLeixing;
    private TextView tvTitle;
    private TextView tvTime;
    private RatingBar ratingBar;
    private Button btnPlay;
    /**
     * film and context are package-private so that FilmPosterClickListener can build its intent
     * from them.
     */
    GDataListEntity film;
    private View.OnClickListener clickListener;
    Context context;

    public FilmDialog(Context context, GDataListEntity entity, int theme) {
        super(context, theme);
        this.film = entity;
        this.context = context;
    }

    /**
     * onCreate reads this listener only once, so it must be set before the dialog is first shown;
     * a null listener leaves the play button without a click handler. The play icon gets no
     * handler in this dialog.
     */
    public void setPlayClickListener(View.OnClickListener listener) {
        this.clickListener = listener;
    }

    @Override
    @SuppressLint("SetTextI18n")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_film);
        iv1 = (ImageView) findViewById(R.id.iv1);
        ImageView ivplay = (ImageView) findViewById(R.id.ivplay);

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
        // Score and length must parse as numbers: a score of 8.6 shows 4.3 rating stars, and a
        // length of 5430 shows as 90 minutes after integer division by 60.
        ratingBar.setRating(Float.parseFloat(film.getScore()) / 2);
        int min = Integer.parseInt(film.getTime()) / 60;
        tvTime.setText(min + "分钟");

        Glide.with(getContext())
                .load(film.getPic())
                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                .error(R.drawable.faxian_defaults)
                .into(iv1);
        tvZhuyan.setText(film.getStarring());

        btnPlay.setOnClickListener(clickListener);
        iv1.setOnClickListener(new FilmPosterClickListener(FilmDialog.this));
        tvLeixing.setText(film.getFilm_type_text());

        // Clearing the decor view's padding and using WRAP_CONTENT lets the dialog take the
        // layout's own size, centred both ways.
        Window window = getWindow();
        View decorView = window.getDecorView();//获取外层容器
        decorView.setPadding(0, 0, 0, 0);//去掉外层容器的间距
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        wlp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(wlp);
        window.setGravity(Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL);
    }

}
