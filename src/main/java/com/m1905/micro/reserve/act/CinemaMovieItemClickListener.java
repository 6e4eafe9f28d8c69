/*
 * Opens a detail screen for a tapped row of the activity's shown cinema list, choosing the target
 * screen by the entry's type code.
 */
package com.m1905.micro.reserve.act;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class CinemaMovieItemClickListener implements AdapterView.OnItemClickListener {
    final CinemaMovie2Act activity;

    CinemaMovieItemClickListener(CinemaMovie2Act activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Type 1 opens CinemaDetailAct and also passes the activity's movie; type 2 opens
        // CinemaHuangAct without it; any other type does nothing. The position indexes
        // shownCinemas directly, so the list must be in the same order as the rows.
        if (activity.shownCinemas.get(position).getType() == 1) {
            Intent cinemaIntent = new Intent(activity , CinemaDetailAct.class);
            cinemaIntent.putExtra("host_id" , activity.shownCinemas.get(position).getId());
            cinemaIntent.putExtra("host_name" , activity.shownCinemas.get(position).getHost_name());
            cinemaIntent.putExtra("movie" , activity.movie);
            activity.startActivity(cinemaIntent);
        } else if (activity.shownCinemas.get(position).getType() == 2) {
            Intent cinemaIntent = new Intent(activity , CinemaHuangAct.class);
            cinemaIntent.putExtra("host_id" , activity.shownCinemas.get(position).getId());
            cinemaIntent.putExtra("host_name" , activity.shownCinemas.get(position).getHost_name());
            activity.startActivity(cinemaIntent);
        }
    }
}
