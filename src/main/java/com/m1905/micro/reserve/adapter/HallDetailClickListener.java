/*
 * Opens a HallImageDialog for the tapped hall, styled with R.style.CustomDialog and closable by
 * touching outside it. The adapter supplies the context.
 */
package com.m1905.micro.reserve.adapter;

import android.view.View;

import com.m1905.micro.reserve.R;
import com.m1905.micro.reserve.dao.GHall;
import com.m1905.micro.reserve.dao.GHall$ResultEntity$HallsEntity$DataEntity;
import com.m1905.micro.reserve.ui.HallImageDialog;

class HallDetailClickListener implements View.OnClickListener {
	final HallAdapter adapter;
	final GHall$ResultEntity$HallsEntity$DataEntity hall;

	HallDetailClickListener(HallAdapter adapter, GHall$ResultEntity$HallsEntity$DataEntity h) {
		this.adapter = adapter;
		hall = h;
	}

	@Override
	public void onClick(View view) {
		// A new dialog is built on every tap.
		HallImageDialog imageDialog = new HallImageDialog(adapter.context, R.style.CustomDialog, hall);
		imageDialog.setCanceledOnTouchOutside(true);
		imageDialog.show();
	}
}
