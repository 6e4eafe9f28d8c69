/*
 * Handles the play button of the dialog that FilmClickListener opens, and reads the adapter's
 * keyword to choose an outcome. With no keyword, it opens CinemaMovie2Act for the film. With a
 * keyword, it hands the film back to the calling activity as a RESULT_OK result and closes that
 * activity.
 */
package com.m1905.micro.reserve.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.m1905.micro.reserve.act.CinemaMovie2Act;

import java.io.Serializable;

class FilmDialogListener implements View.OnClickListener {

    final FilmClickListener outer;

    FilmDialogListener(FilmClickListener listener) {
        this.outer = listener;
    }

    @Override
    public void onClick(View view) {
        // TextUtils.isEmpty treats null and "" alike, so the adapter's default keyword "" takes
        // this branch.
        if (TextUtils.isEmpty(outer.outer.keyword)) {
            Intent intent = new Intent(outer.outer.activity, CinemaMovie2Act.class);
            intent.putExtra("movie", (Serializable) outer.outer.films.get(outer.position));
            outer.outer.activity.startActivity(intent);

            // Both branches dismiss the dialog. The other also ends the activity after dismissing.
            outer.outer.dialog.dismiss();
        } else {
            // An intent with no target only carries the result data that setResult returns to the
            // caller.
            Intent intent = new Intent();
            intent.putExtra("movie", (Serializable) outer.outer.films.get(outer.position));
            outer.outer.activity.setResult(Activity.RESULT_OK, intent);
            // The dialog is dismissed before finish(), so it does not outlive the activity window
            // it belongs to.
            outer.outer.dialog.dismiss();
            outer.outer.activity.finish();
        }
    }
}
