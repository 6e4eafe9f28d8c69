/*
 * Opens the cinema detail screen for a tapped row of the collected cinemas. The cinema's id and
 * host name are passed as the host_id and host_name extras. The row position indexes the
 * collection's cinema list directly, with no header offset.
 */
package com.m1905.micro.reserve.act;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class MyCollectDetailClickListener implements AdapterView.OnItemClickListener {
    final MyCollectAct activity;

    MyCollectDetailClickListener(MyCollectAct activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int pos, long l) {
        Intent intent = new Intent(activity, CinemaDetailAct.class);
        intent.putExtra("host_id", activity.collection.getResult().getCinemas().getCinema().get(pos).getId());
        intent.putExtra("host_name", activity.collection.getResult().getCinemas().getCinema().get(pos).getHost_name());
        activity.startActivity(intent);
    }
}
