/*
 * Opens FilmDictionaryAct from the RecommendFilmAdapter's context, using an intent that carries no
 * extras.
 */
package com.m1905.micro.reserve.adapter;

import android.content.Intent;
import android.view.View;

import com.m1905.micro.reserve.act.FilmDictionaryAct;

class FilmDictionaryClickListener implements View.OnClickListener {

    final RecommendFilmAdapter outer;

    FilmDictionaryClickListener(RecommendFilmAdapter adapter) {
        this.outer = adapter;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(outer.context, FilmDictionaryAct.class);
        outer.context.startActivity(intent);
    }
}
