/*
 * Backs a ListView of VIP cards. getView recycles rows through a VipCardViewHolder in the view tag
 * and shows the cinema name and the amount. Separate listeners on the name and amount report to
 * the shared CinemaActionListener with different arguments. setItems refills the constructor's
 * list in place.
 */
package com.m1905.micro.reserve.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.m1905.micro.reserve.R;
import com.m1905.micro.reserve.common.CinemaActionListener;
import com.m1905.micro.reserve.dao.Cards$ResultEntity$VipcardsEntity$VipcardEntity;

import java.util.List;

/**
 * vip卡列表适配器
 * 
 */
public class VipCardAdapter extends BaseAdapter {

	/**
	 * The list is kept by reference and later cleared and refilled, so it must be mutable and must
	 * not be the list passed to setItems.
	 */
	public VipCardAdapter(Context context,
			List<Cards$ResultEntity$VipcardsEntity$VipcardEntity> items, CinemaActionListener callback) {
		this.context = context;
		this.items = items;
		this.callback = callback;
	}

	private List<Cards$ResultEntity$VipcardsEntity$VipcardEntity> items;

	private Context context;

	CinemaActionListener callback;

	public Cards$ResultEntity$VipcardsEntity$VipcardEntity getItemAt(int position) {
		return items.get(position);
	}

	public void setItems(List<Cards$ResultEntity$VipcardsEntity$VipcardEntity> items) {
		// Clearing first means an empty argument leaves no rows; notifyDataSetChanged then redraws
		// the list.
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
		VipCardViewHolder viewHolder;
		// 当前项视图
		View v;
		// 创建视图
		if (convertView == null) {
			viewHolder = new VipCardViewHolder(this);
			v = LayoutInflater.from(context).inflate(R.layout.item_card, null);
			viewHolder.nameView = (TextView) v.findViewById(R.id.tvName1);
			viewHolder.amountView = (TextView) v.findViewById(R.id.tvTotaleM);
			v.setTag(viewHolder);
		} else {
			v = convertView;
			viewHolder = (VipCardViewHolder) v.getTag();
		}

		// 填充视图
		Cards$ResultEntity$VipcardsEntity$VipcardEntity item = items.get(position);

		viewHolder.nameView.setText(item.getCinema_name());

		// Listeners are replaced on every bind because a recycled row may show another card.
		viewHolder.nameView.setOnClickListener(new VipCardNameClickListener(this, item));

		// The amount is shown as text after the ￥ sign.
		viewHolder.amountView.setText("￥"+item.getAmount());

		viewHolder.amountView.setOnClickListener(new VipCardAmountClickListener(this, item, position));

		return v;
	}

}
