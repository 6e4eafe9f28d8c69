/*
 * Exposes a list of strings to a wheel. Each index is its own item index and the text is the
 * string at that index. The width is always 0, and setCurrentItem does nothing.
 */
package com.m1905.micro.reserve.adapter;

import com.m1905.micro.reserve.adapter.base.WheelAdapter;

import java.util.List;

/**
 * 轮子适配器
 * 
 */
public class StringListAdapter extends WheelAdapter {

	List<String> items ;

	
	/**
	 * 构造函数
	 * @param items
	 */
	public StringListAdapter(List<String> items){
		this.items = items ;
	}
	

	@Override
	public int getItemCount() {
		return items.size();
	}

	@Override
	public int getItemWidth(int i) {
		return 0;
	}

	@Override
	public int getItemIndex(int i) {
		return i;
	}

	@Override
	public String getItemText(int i) {
		return items.get(i);
	}

	@Override
	public void setCurrentItem(int i) {
		
	}

	/**
	 * 设置Items
	 * @param items
	 * 
	 */
	public void setItems(List<String> items){
		// The held list is refilled in place. If the constructor was given null, setItems changes
		// nothing.
		if(this.items!=null){
			this.items.clear();
			this.items.addAll(items);
		}
	}

}
