/*
 * Backs a ListView of DetailEntity rows. getView recycles each row through a DetailViewHolder kept
 * in the view tag and shows the entity's cinema name. It also attaches two listeners that report
 * the row's id and position to the shared CinemaActionListener. setItems refills the constructor's
 * list in place, so the adapter and its caller keep sharing that list object.
 */
package com.m1905.micro.reserve.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.m1905.micro.reserve.R;
import com.m1905.micro.reserve.common.CinemaActionListener;
import com.m1905.micro.reserve.dao.DetailEntity;

import java.util.List;

/**
 * 收藏列表 适配器
 * 
 */
public class DetailAdapter extends BaseAdapter {

	/**
	 * The list is kept by reference and later cleared and refilled, so it must be mutable. Passing
	 * that same list to setItems would clear it and then add nothing.
	 */
	public DetailAdapter(Context context,
			List<DetailEntity> items, CinemaActionListener callback) {
		this.context = context;
		this.items = items;
		this.callback = callback;
	}

	private List<DetailEntity> items;

	private Context context;

	CinemaActionListener callback;

	public DetailEntity getItemAt(int position) {
		return items.get(position);
	}

	public void setItems(List<DetailEntity> items) {
		// Because the list is cleared first, an empty argument leaves the adapter empty.
		// notifyDataSetChanged then redraws the rows.
		if (!this.items.isEmpty())
			this.items.clear();

		this.items.addAll(items);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return getItemAt(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		DetailViewHolder viewHolder;
		// 当前项视图
		View v;
		// 创建视图
		if (convertView == null) {
			v = LayoutInflater.from(context).inflate(R.layout.item_collection,
					null);
			viewHolder = new DetailViewHolder(this);
			viewHolder.titleView = (TextView) v.findViewById(R.id.tvTitle);
			viewHolder.deleteButton = (Button) v.findViewById(R.id.btnDelet);
			viewHolder.frontLayout = (RelativeLayout) v.findViewById(R.id.relFront);

			v.setTag(viewHolder);
		} else {
			v = convertView;
			viewHolder = (DetailViewHolder) v.getTag();
		}

		// 填充视图
		DetailEntity item = items.get(position);

		viewHolder.titleView.setText(item.getCinema_name());

		// 删除
		viewHolder.deleteButton.setOnClickListener(new DetailDeleteClickListener(this, item, position));

		//收藏影院
		viewHolder.titleView.setOnClickListener(new DetailNameClickListener(this, item, position));

		return v;
	}

}
