/*
 * Backs a RecyclerView of film posters, each with a name and a score. setFilms replaces the data.
 * bindHolder fills a FilmViewHolder and attaches a FilmClickListener to the poster. The
 * package-visible films, keyword, activity and dialog fields are state shared with
 * FilmClickListener and FilmDialogListener, which use them to show and dismiss the film dialog and
 * to pick its outcome.
 */
package com.m1905.micro.reserve.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.m1905.micro.reserve.R;
import com.m1905.micro.reserve.dao.GDataListEntity;
import com.m1905.micro.reserve.ui.FilmDialog;

import java.util.ArrayList;
import java.util.List;

public class FilmRecyclerAdapter extends RecyclerView.Adapter {

    private LayoutInflater inflater;

    /**
     * Owned by the adapter. setFilms copies entries in, and the listeners read from it by
     * position.
     */
    List<GDataListEntity> films = new ArrayList<>();

    /**
     * An empty keyword makes the dialog's play button open the movie screen. A non-empty keyword
     * makes it return the film as the activity's result.
     */
    String keyword = "";

    Activity activity;

    /**
     * Holds the dialog that FilmClickListener opened most recently, so that FilmDialogListener can
     * dismiss it.
     */
    FilmDialog dialog;

    public FilmRecyclerAdapter(Activity activity) {
        inflater = LayoutInflater.from(activity);

        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        return films.size();
    }

    public FilmViewHolder createHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent but attachToRoot false applies the RecyclerView's layout
        // params, while leaving the RecyclerView to add the view itself.
        View view = inflater.inflate(R.layout.view_item_film, parent, false);

        return new FilmViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FilmViewHolder _holder = (FilmViewHolder) holder;

        bindHolder(_holder, position);
    }

    public void bindHolder(FilmViewHolder holder, int position) {
        holder.nameView.setText(films.get(position).getFile_name());
        // Appending "" converts the score to its string form, so setText does not take it as a
        // resource id.
        holder.scoreView.setText(films.get(position).getScore() + "");

        // The image URL is a fixed host followed by getPic(). Loading through the application
        // context keeps the request from being tied to this activity's lifecycle.
        Glide.with(activity.getApplicationContext()).load("http://images.cinema.example" + films.get(position).getPic())
                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                .placeholder(R.drawable.film_default)
                .error(R.drawable.film_default)
                .fitCenter()
                .crossFade()
                .into(holder.logoView);

        // The position is captured at bind time, and the listener is rebuilt on each bind.
        holder.logoView.setOnClickListener(new com.m1905.micro.reserve.adapter.FilmClickListener(this, position));
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setFilms(List<GDataListEntity> films) {
        this.films.clear();

        // The list was just cleared, so inserting at index 0 is the same as appending.
        this.films.addAll(0, films);

        this.notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }
}
