/*
 * Starts CinemaDetailAct when a collected-cinema row is clicked. The row index picks the cinema
 * from the collection result unshifted, and its id and host name travel as the host_id and
 * host_name intent extras.
 */
package com.m1905.micro.reserve.act;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class MyCollectItemClickListener implements AdapterView.OnItemClickListener {
    final MyCollectAct activity;

    MyCollectItemClickListener(MyCollectAct activity) {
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
