/*
 * Opens a cinema's page when its row is tapped, choosing the activity by the entry's type: 1 opens
 * CinemaDetailAct, 2 opens CinemaHuangAct, and any other type does nothing. Both targets receive
 * the entry's id and host name as the extras "host_id" and "host_name".
 */
package com.m1905.micro.reserve.adapter;

import android.content.Intent;
import android.view.View;

import com.m1905.micro.reserve.act.CinemaDetailAct;
import com.m1905.micro.reserve.act.CinemaHuangAct;
import com.m1905.micro.reserve.dao.GCinema;
import com.m1905.micro.reserve.dao.GCinema$ResultEntity$CinemasEntity$DataEntity;

class CinemaClickListener implements View.OnClickListener {
	/**
	 * Supplies the context used to build and start the intent.
	 */
	final CinemaAdapter adapter;
	final GCinema$ResultEntity$CinemasEntity$DataEntity entity;

	CinemaClickListener(CinemaAdapter adapter, GCinema$ResultEntity$CinemasEntity$DataEntity item) {
		this.adapter = adapter;
		entity = item;
	}

	@Override
	public void onClick(View view) {
		if (entity.getType() == 1) {
			Intent intent = new Intent(adapter.context, CinemaDetailAct.class);
			intent.putExtra("host_id", entity.getId());
			intent.putExtra("host_name", entity.getHost_name());
			adapter.context.startActivity(intent);
		} else if (entity.getType() == 2) {
			Intent intent = new Intent(adapter.context, CinemaHuangAct.class);
			intent.putExtra("host_id", entity.getId());
			intent.putExtra("host_name", entity.getHost_name());
			adapter.context.startActivity(intent);
		}
	}
}
