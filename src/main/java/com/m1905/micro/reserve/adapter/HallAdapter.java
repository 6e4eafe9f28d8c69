/*
 * Binds a list of halls to RecyclerView rows showing a name, a capacity range, a price, a reserve
 * label and a photo. mode picks which price field is shown, and flag decides whether the reserve
 * label appears; setMode rebinds every row. Tapping the photo, name, capacity or price opens a
 * detail dialog. Tapping the reserve label passes the row position to the OnIndexSelectedListener
 * set through setOnHallItemClickListener.
 */
package com.m1905.micro.reserve.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.m1905.micro.reserve.R;
import com.m1905.micro.reserve.dao.GHall;
import com.m1905.micro.reserve.dao.GHall$ResultEntity$HallsEntity$DataEntity;

import java.util.List;

public class HallAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	private List<GHall$ResultEntity$HallsEntity$DataEntity> halls;
	private LayoutInflater inflater;
	Context context;
	/**
	 * 1 shows the reserve label; any other value hides it.
	 */
	private int flag;
	/**
	 * 2 shows the hourly price field; any other value, including the default 1, shows the
	 * per-session field.
	 */
	private int mode = 1;

	public HallAdapter(Context context,
                       List<GHall$ResultEntity$HallsEntity$DataEntity> halls, int flag) {
		this.context = context;
		this.halls = halls;
		this.flag = flag;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getItemCount() {
		return halls.size();
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
		final GHall$ResultEntity$HallsEntity$DataEntity item = halls.get(position);
		CinemaHallViewHolder holder = (CinemaHallViewHolder) viewHolder;

		if (!item.getName().isEmpty())
			holder.nameView.setText(item.getName());
		else
			holder.nameView.setText("");
		// Capacity is shown as min-max; for example, 2 and 6 give "2-6人".
		holder.memberView.setText(item.getMin() + "-" + item.getMax() + "人");
		if (mode == 2)
			holder.priceView.setText("¥ " + item.getPrice2_dis2() + "/小时");
		else
			holder.priceView.setText("¥ " + item.getPrice_dis() + "/场次");
		if (flag == 1) {
			holder.reserveView.setVisibility(View.VISIBLE);
		} else {
			holder.reserveView.setVisibility(View.GONE);
		}
		// Label text, color and background are set from the status whatever the flag, so a shown
		// label always matches the hall.
		if (item.getReserve_status() == 1) {
			holder.reserveView.setText("预订");
			holder.reserveView.setTextColor(context.getResources().getColor(R.color.background));
			holder.reserveView.setBackgroundResource(R.drawable.cinema_item_back);
		} else {
			holder.reserveView.setText("订完");
			holder.reserveView.setTextColor(context.getResources().getColor(R.color.background_nor));
			holder.reserveView.setBackgroundResource(R.drawable.cinema_item_back_over);
		}
		// Only the first image is loaded. The application context keeps the request apart from the
		// screen's lifecycle, and an empty list shows the default picture directly.
		if (!item.getImages_app_list().isEmpty())
			Glide.with(context.getApplicationContext()).load(item.getImages_app_list().get(0))
					.diskCacheStrategy(DiskCacheStrategy.SOURCE).placeholder(R.mipmap.hall_default).error(R.mipmap.hall_default)
					.centerCrop().into(holder.hallPhotoView);
		else
			holder.hallPhotoView.setImageResource(R.mipmap.hall_default);

		// One detail listener is shared by four views of this row.
		HallDetailClickListener detailListener = new HallDetailClickListener(this, item);
		holder.hallPhotoView.setOnClickListener(detailListener);
		holder.nameView.setOnClickListener(detailListener);
		holder.memberView.setOnClickListener(detailListener);
		holder.priceView.setOnClickListener(detailListener);
		// Captures the bind-time position for the reserve callback.
		holder.reserveView.setOnClickListener(new HallReserveClickListener(this, item, position));
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
		View root = inflater.inflate(R.layout.item_theater2, viewGroup, false);
		return new CinemaHallViewHolder(root);
	}

	public void setMode(int mode) {
		this.mode = mode;
		notifyDataSetChanged();
	}

	OnIndexSelectedListener listener;

	public void setOnHallItemClickListener(OnIndexSelectedListener listener) {
		this.listener = listener;
	}

}
