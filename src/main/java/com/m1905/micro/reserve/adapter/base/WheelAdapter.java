/*
 * Base data source for WheelView. Subclasses supply the item count, texts, widths and the mapping
 * from scroll offset to item index. getMaxTextWidth measures only the first and last item texts.
 * refresh calls the stored view, so setWheelView must come first.
 */
package com.m1905.micro.reserve.adapter.base;

import android.graphics.Paint;

import com.m1905.micro.reserve.view.WheelView;

public abstract class WheelAdapter {

	private WheelView wheelView;
	
	public float getMaxTextWidth(Paint paint) {
		// With zero items, the call below asks for index 0 and the next one for -1.
		String firstText = getItemText(0);
		String lastText = getItemText(getItemCount() - 1);
		float width1 = paint.measureText(firstText);
		float width2 = paint.measureText(lastText);
		return Math.max(width1, width2);
	}

	public abstract int getItemCount();

	
	public abstract int getItemWidth(int itemIndex);

	public abstract String getItemText(int localIndex);
	
	public void setWheelView(WheelView wheelView) {
		this.wheelView = wheelView;
	}

	public abstract int getItemIndex(int scrollingOffset);

	public abstract void setCurrentItem(int itemIndex);

	public void refresh() {
		this.wheelView.resetItems();
		this.wheelView.redraw();
	}
}
