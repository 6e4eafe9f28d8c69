/*
 * Lists cities for selection in an AdapterView and marks the row whose id equals the current
 * city's id. getView reuses recycled rows through a CityItemHolder kept in the view's tag. On each
 * call it asks BaseApplication for the current city, so the mark follows that value whenever rows
 * are redrawn.
 */
package com.m1905.micro.reserve.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.m1905.micro.reserve.R;
import com.m1905.micro.reserve.adapter.base.ViewFinderAdapter;
import com.m1905.micro.reserve.base.BaseApplication;
import com.m1905.micro.reserve.dao.GCity;
import com.m1905.micro.reserve.dao.LCity;

import java.util.List;

public class CityAdapter extends ViewFinderAdapter {

	private LayoutInflater inflater;
	private Context context;

	/**
	 * Held by reference; getCount, getItem and getView all index into it.
	 */
	private List<GCity.ResultEntity.CityEntity> cities;

	public CityAdapter(Context context,
                       List<GCity.ResultEntity.CityEntity> cities) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		this.cities = cities;
	}

	public GCity.ResultEntity.CityEntity getCity(int position) {
		return cities.get(position);
	}

	@Override
	public int getCount() {
		return cities.size();
	}

	@Override
	public Object getItem(int position) {
		return getCity(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids change when the list changes.
		return position;
	}

	@Override
    public View getView(int position, View convertView,
                        ViewGroup parent) {
		CityItemHolder holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.select_city_item, null);
			holder = new CityItemHolder(this);
			holder.titleView = (TextView) findView(convertView, R.id.column_title);
			holder.selectedIcon = (ImageView) findView(convertView, R.id.ivwSelected);
			// A holder is built only for newly inflated views; reused views carry theirs in the
			// tag.
			convertView.setTag(holder);
		} else {
			holder = (CityItemHolder) convertView.getTag();
		}

		final GCity.ResultEntity.CityEntity city = cities.get(position);
		LCity lcity = BaseApplication.getInstance().getCurrentCity(context);
		// With no current city, or with a different id, the check icon is hidden. It is set both
		// ways because the view may be recycled.
		if (lcity != null && lcity.getResult().getCity().getId().equals(city.getId())) {
			holder.selectedIcon.setVisibility(View.VISIBLE);
		} else {
			holder.selectedIcon.setVisibility(View.GONE);
		}
		holder.titleView.setText(city.getName());

		return convertView;
	}

}
