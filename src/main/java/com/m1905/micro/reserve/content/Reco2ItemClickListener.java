/*
 * Opens a cinema's screen when its row is tapped, choosing the activity by the cinema's type and
 * passing its id and host name.
 */
package com.m1905.micro.reserve.content;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.m1905.micro.reserve.act.CinemaDetailAct;
import com.m1905.micro.reserve.act.CinemaHuangAct;

class Reco2ItemClickListener implements AdapterView.OnItemClickListener {

    final RecoFragment2 fragment;

    Reco2ItemClickListener(RecoFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        // The position indexes fragment.cinemas directly, so that list must be in the same order
        // as the rows; type 1 opens CinemaDetailAct, type 2 opens CinemaHuangAct, and any other
        // type does nothing.
        if (fragment.cinemas.get(position).getType() == 1) {
            Intent intent = new Intent
                    (fragment.activity, CinemaDetailAct.class);
            intent.putExtra("host_id", fragment.cinemas.get
                    (position).getId());
            intent.putExtra("host_name", fragment.cinemas.get
                    (position).getHost_name());
            fragment.startActivity(intent);
        } else if (fragment.cinemas.get(position).getType() == 2) {
            Intent intent = new Intent
                    (fragment.activity, CinemaHuangAct.class);
            intent.putExtra("host_id", fragment.cinemas.get
                    (position).getId());
            intent.putExtra("host_name", fragment.cinemas.get
                    (position).getHost_name());
            fragment.startActivity(intent);
        }
    }
}
