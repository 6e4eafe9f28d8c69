/*
 * Forwards a tap on a hall's reserve label to the adapter's OnIndexSelectedListener as the row
 * position. This happens only when a listener is registered and the hall's reserve status is 1;
 * otherwise the tap does nothing.
 */
package com.m1905.micro.reserve.adapter;

import android.view.View;

import com.m1905.micro.reserve.dao.GHall;
import com.m1905.micro.reserve.dao.GHall$ResultEntity$HallsEntity$DataEntity;

class HallReserveClickListener implements View.OnClickListener {
	final HallAdapter adapter;

	final GHall$ResultEntity$HallsEntity$DataEntity hall;
	final int position;

	HallReserveClickListener(HallAdapter adapter, GHall$ResultEntity$HallsEntity$DataEntity hall, int position) {
		this.adapter = adapter;
		this.hall = hall;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		if (adapter.listener != null) {
			if (hall.getReserve_status()==1)
				adapter.listener.onIndexSelected(position);
		}
	}
}
