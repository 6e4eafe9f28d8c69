/*
 * Opens a screen for the tapped cinema, choosing the activity by the cinema's type, and passes its
 * id and host name as extras.
 */
package com.m1905.micro.reserve.content;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.m1905.micro.reserve.act.CinemaDetailAct;
import com.m1905.micro.reserve.act.CinemaHuangAct;

class CinemaItemClickListener implements AdapterView.OnItemClickListener {
    final CinemaSearchFragment fragment;
    CinemaItemClickListener(CinemaSearchFragment fragment){
        this.fragment=fragment;
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes cinemaList directly, so the list must match the rows in order. Type
        // 1 starts CinemaDetailAct, type 2 starts CinemaHuangAct, and any other type ignores the
        // tap.
        if(fragment.cinemaList.get(position).getType()==1) {
            Intent intent = new Intent(fragment.activity, CinemaDetailAct.class);
            intent.putExtra("host_id", fragment.cinemaList.get(position).getId());
            intent.putExtra("host_name", fragment.cinemaList.get(position).getHost_name());
            fragment.startActivity(intent);
        }
        else if(fragment.cinemaList.get(position).getType()==2){
            Intent intent1 = new Intent(fragment.activity, CinemaHuangAct.class);
            intent1.putExtra("host_id",fragment.cinemaList.get(position).getId());
            intent1.putExtra("host_name", fragment.cinemaList.get(position).getHost_name());
            fragment.startActivity(intent1);
        }
    }
}
