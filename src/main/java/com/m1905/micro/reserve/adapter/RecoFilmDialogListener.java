/*
 * Handles the FilmDialog play button for a recommended film. With a non-empty keyword, it returns
 * the film to the caller as RESULT_OK and finishes the activity. Otherwise it opens
 * CinemaMovie2Act with the film. In both cases it then dismisses the dialog.
 */
package com.m1905.micro.reserve.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.m1905.micro.reserve.act.CinemaMovie2Act;

import java.io.Serializable;

class RecoFilmDialogListener implements View.OnClickListener {

    final RecoFilmClickListener outer;

    RecoFilmDialogListener(RecoFilmClickListener listener) {
        this.outer = listener;
    }

    @Override
    public void onClick(View view) {
        // TextUtils.isEmpty treats null the same as "".
        if (!TextUtils.isEmpty(outer.outer.keyword)) {
            Intent intent1 = new Intent();
            intent1.putExtra("movie", (Serializable) outer.outer.films.get(outer.position));
            outer.outer.activity.setResult(Activity.RESULT_OK, intent1);
            outer.outer.activity.finish();
        } else {
            Intent intent = new Intent(outer.outer.activity, CinemaMovie2Act.class);
            intent.putExtra("movie", (Serializable) outer.outer.films.get(outer.position));
            outer.outer.activity.startActivity(intent);
        }

        // Runs in both branches. In the result branch it comes after finish().
        outer.outer.dialog.dismiss();
    }
}
