/*
 * Binds a list of cinema entries to RecyclerView rows. Each row shows a name, a distance divided
 * by 1000 and up to three tag icons. onCreateViewHolder inflates one layout for every row and
 * wraps it in a CinemaViewHolder. onBindViewHolder resets the row's icons, then fills them from
 * the entry's reservation status, play-module string and feature string. Each row's click goes to
 * a CinemaClickListener, which reads the adapter's context to start the next screen.
 */
package com.m1905.micro.reserve.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.m1905.micro.reserve.R;
import com.m1905.micro.reserve.dao.GCinema;
import com.m1905.micro.reserve.dao.GCinema$ResultEntity$CinemasEntity$DataEntity;

import java.util.ArrayList;
import java.util.List;

public class CinemaAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	/**
	 * Held by reference: the count and every bind read it directly, so any change to it must be
	 * followed by a notify call.
	 */
	private List<GCinema$ResultEntity$CinemasEntity$DataEntity> cinemas;

	private LayoutInflater inflater;

	/**
	 * Package-private so CinemaClickListener can start activities from it.
	 */
	Context context;

	/**
	 * Scratch list shared by every bind. It is cleared and refilled with the current holder's
	 * three slots each time, so during a bind it refers only to the row being bound.
	 */
	private List<ImageView> tagViews = new ArrayList<>();


	public CinemaAdapter(Context context, List<GCinema$ResultEntity$CinemasEntity$DataEntity> cinemas) {
		this.context = context;
		this.cinemas = cinemas;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getItemCount() {
		return cinemas.size();
	}

	/*
	 * Tag icons fill imageOne, imageTwo and imageThree in turn: reservation,
	 * play modules, 3D, then facility features while a slot is left.
	 */
	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
		CinemaViewHolder holder = (CinemaViewHolder) viewHolder;

		// Every image is reset to GONE on each bind because holders are recycled; otherwise a
		// previous row's tags would stay visible.
		holder.iconView.setVisibility(View.GONE);

		if(!tagViews.isEmpty())
		tagViews.clear();

		// Added in reverse so that index 2 is imageOne. Counting start down from 2 therefore fills
		// slots one, two, three.
		tagViews.add(holder.imageThree);
		tagViews.add(holder.imageTwo);
		tagViews.add(holder.imageOne);

		holder.imageOne.setVisibility(View.GONE);
		holder.imageTwo.setVisibility(View.GONE);
		holder.imageThree.setVisibility(View.GONE);
		GCinema$ResultEntity$CinemasEntity$DataEntity cinemasEntity = cinemas.get(position);
		// Index of the next free slot; -1 means all three are used.
		int start = 2;

		if (cinemasEntity.getReserve_status() == 1) {
			tagViews.get(start).setImageResource(R.drawable.tag_ding);
			tagViews.get(start).setVisibility(View.VISIBLE);
			start--;
		}

		// contains is a substring test, so a module string such as "12" matches both "1" and "2".
		// These checks run without a start guard. For example, reserve_status 1 plus modules
		// containing "1" and "2" uses slots 2, 1 and 0 and leaves start at -1, so no feature tag
		// appears.
		if (cinemasEntity.getCinema_play_module().contains("1")) {
			tagViews.get(start).setImageResource(R.drawable.tag_yingpian);
			tagViews.get(start).setVisibility(View.VISIBLE);
			start--;
		}

		if (cinemasEntity.getCinema_play_module().contains("2")) {
			tagViews.get(start).setImageResource(R.drawable.tag_shiduan);
			tagViews.get(start).setVisibility(View.VISIBLE);
			start--;
		}

		// Feature tags take the remaining slots in this fixed priority order. Each test is skipped
		// once start reaches -1, so later features drop out first.
		if (start > -1 && cinemasEntity.getCinema_feature().contains("3D")) {
			tagViews.get(start).setImageResource(R.drawable.tag_threed);
			tagViews.get(start).setVisibility(View.VISIBLE);
			start--;
		}

		if (start > -1) {
			if (cinemasEntity.getCinema_feature().contains("音响")) {
				tagViews.get(start).setImageResource(R.drawable.tag_huanrao);
				tagViews.get(start).setVisibility(View.VISIBLE);
				start--;
			}
		}

		if (start > -1) {
			if (cinemasEntity.getCinema_feature().contains("WIFI")) {
				tagViews.get(start).setImageResource(R.drawable.tag_wifi);
				tagViews.get(start).setVisibility(View.VISIBLE);
				start--;
			}
		}

		if (start > -1) {
			if (cinemasEntity.getCinema_feature().contains("超市")) {
				tagViews.get(start).setImageResource(R.drawable.tag_chaoshi);
				tagViews.get(start).setVisibility(View.VISIBLE);
				start--;
			}
		}

		if (start > -1) {
			if (cinemasEntity.getCinema_feature().contains("午夜")) {
				tagViews.get(start).setImageResource(R.drawable.tag_wuyechang);
				tagViews.get(start).setVisibility(View.VISIBLE);
				start--;
			}
		}

		if (start > -1) {
			if (cinemasEntity.getCinema_feature().contains("洗浴")) {
				tagViews.get(start).setImageResource(R.drawable.tag_xiyu);
				tagViews.get(start).setVisibility(View.VISIBLE);
				start--;
			}
		}

		if (start > -1) {
			if (cinemasEntity.getCinema_feature().contains("停车")) {
				tagViews.get(start).setImageResource(R.drawable.tag_tingche);
				tagViews.get(start).setVisibility(View.VISIBLE);
				start--;
			}
		}

		if (start > -1) {
			if (cinemasEntity.getCinema_feature().contains("沙发")) {
				tagViews.get(start).setImageResource(R.drawable.tag_shafa);
				tagViews.get(start).setVisibility(View.VISIBLE);
				start--;
			}
		}

		if (start > -1) {
			if (cinemasEntity.getCinema_feature().contains("大床")) {
				tagViews.get(start).setImageResource(R.drawable.tag_chuang);
				tagViews.get(start).setVisibility(View.VISIBLE);
				start--;
			}
		}


		holder.nameView.setText(cinemasEntity.getCinema_name());
		// Distance value divided by 1000 and shown with one decimal; for example, 1234 shows as
		// "1.2".
		holder.distanceView.setText(String.format("%.1f", cinemasEntity.getLbsdistance() / 1000.0));

		// A new listener per bind captures this row's entry and replaces whatever the recycled
		// view held before.
		holder.itemView.setOnClickListener(new CinemaClickListener(this, cinemasEntity));
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
		// Inflated with attachToRoot false so that RecyclerView adds the view itself; the same
		// layout serves every view type.
		View root = inflater.inflate(R.layout.item_cniema, viewGroup, false);
		return new CinemaViewHolder(root);
	}
}
