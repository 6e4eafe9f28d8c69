/*
 * Base RecyclerView adapter that puts an optional header row before a list of ViewTypeItem entries
 * and an optional footer row after it. With a header, item i sits at position i+1, and the footer
 * follows the last item. View type 0 marks the header and 1 the footer. onCreateViewHolder and
 * onBindViewHolder use these types to pick the header or footer holder, or to call the subclass's
 * createItemViewHolder and bindItem. Subclasses enable the header through its protected flag and
 * the footer through setFooterCount.
 */
package com.m1905.micro.reserve.adapter.base;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 段落列表基类
 * 
 * 
 * 
 * @param <T>
 *            列表类型
 */
public abstract class SectionAdapter<T extends ViewTypeItem> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	/**
	 * 列表项数据源
	 */
	protected List<T> items = null;

	/**
	 * 列表头部布局文件id
	 */
	protected int headerLayoutId;
	
	/**
	 * 列表尾部布局文件id
	 */
	protected int footerLayoutId;
	
	/**
	 * 头部是否启动
	 */
	protected boolean headerEnabled = false;
	
	/**
	 * 尾部是否启用
	 */
	protected boolean footerEnabled = false;
	
	
	/**构造器*/
	public SectionAdapter(List<T> items) {
		this.items = items;
	}
	
	@Override
	public int getItemCount() {
		// Example: 3 items with header and footer give 5 rows: header at 0, items at 1 to 3,
		// footer at 4.
		int itemCount = items.size();
		itemCount += isHeaderEnabled() ? 1 : 0;
		itemCount += isFooterEnabled() ? 1 : 0;
		return itemCount;
	}
	
	protected T getItem(int position) {
		int size = items.size();
		// Valid only for item positions; a header or footer position would index outside the list.
		return isHeaderEnabled() ? items.get(position - 1) : items.get(position);
	}

	@Override
	public int getItemViewType(int position) {
		// Item view types must differ from 0 and 1, which are reserved for the header and footer
		// here and in onBindViewHolder.
		int viewType = 0;	
		int itemCount = items.size();
		if(isHeaderEnabled()) {
			if(position == 0) {
				// 头部
				viewType = 0;
			} else if( position == itemCount + 1 ) {
				// 尾部
				viewType = 1;
			} else {
				// 列表项
				viewType = items.get(position - 1).getViewType();
			}
		} else {
			// This footer check needs no footer flag, because without a footer getItemCount never
			// reaches this position.
			if( position == itemCount) {
				// 尾部
				viewType = 1;
			} else {
				// 列表项
				viewType = items.get(position).getViewType();
			}
		}	
		return viewType;
	}

	/**
	 * 
	 * 创建列表项持有体
	 * 
	 * @param viewGroup
	 *            父容器
	 * @param viewType
	 *            view类型
	 * @return 列表项持有体
	 */
	public abstract RecyclerView.ViewHolder createItemViewHolder(ViewGroup viewGroup, int viewType);

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		RecyclerView.ViewHolder viewHolder = null;
		// Header and footer layouts are inflated with attachToRoot false, leaving RecyclerView to
		// attach them.
		if( isHeaderEnabled() && viewType == 0) {
			View view = LayoutInflater.from(parent.getContext()).inflate(getHeaderLayoutId(), parent, false);
			viewHolder = new HeaderViewHolder(view);
		} else if(  isFooterEnabled() && viewType == 1) {
			View view = LayoutInflater.from(parent.getContext()).inflate(getFooterLayoutId(), parent, false);
			viewHolder = new FooterViewHolder(view);
		} else {						
			viewHolder = createItemViewHolder(parent, viewType);
		}	
		return viewHolder;
	}
	
	/**
	 * 
	 * 绑定列表项持有体
	 * 
	 * @param viewHolder
	 *            列表项持有体
	 * @param item
	 *            列表项数据源
	 */
	protected abstract void bindItem(RecyclerView.ViewHolder viewHolder, T item);
	

	
	/**
	 * 绑定头部
	 * 
	 * @param header
	 *            头部view
	 */
	protected abstract void bindHeader(View header);

	
	
	
	@SuppressWarnings("unchecked")
	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
		int viewType = getItemViewType(position);
		// The header and footer bind their bare itemView. Other positions get their item through
		// getItem, which applies the header offset.
		if( viewType == 0) {
			bindHeader(((HeaderViewHolder)viewHolder).itemView);
		} else if( viewType == 1) {
			bindFooter(((FooterViewHolder)viewHolder).itemView);
		} else {
			T item = getItem(position);
			bindItem(viewHolder, item);
		}
	}
	
	
	
	
	
	
	/**
	 * 绑定尾部
	 * 
	 * @param footer
	 *            尾部view
	 */
	protected abstract void bindFooter(View footer);



	/**
	 * @return the headerLayoutId
	 */
	public int getHeaderLayoutId() {
		return headerLayoutId;
	}

	
	/**
	 * @return the footerLayoutId
	 */
	public int getFooterLayoutId() {
		return footerLayoutId;
	}
	
	/**
	 * 判断某一位置上的列表项是否是头部
	 */
	public boolean isHeaderPosition(int postion) {
		return this.isHeaderEnabled() && postion == 0;
	}
	
	
	
	/**
	 * 头部是否启用
	 */
	public boolean isHeaderEnabled() {
		return this.headerEnabled;
	}
	
	
	/**
	 * 判断某一位置上的列表项是否是尾部
	 */
	public boolean isFooterPosition(int postion) {
		boolean isFooterPosition = false;
		if(isHeaderEnabled()) {
			// Example: with 4 items the footer sits at 5 when there is a header and at 4 without
			// one.
			isFooterPosition = (isFooterEnabled() && postion == items.size() + 1) ? true : false;
		} else {
			isFooterPosition = (isFooterEnabled() && postion == items.size()) ? true : false;
			
		}
		return isFooterPosition;
	}
	
	
	/**
	 * 尾部是否启用
	 */
	public boolean isFooterEnabled() {
		return this.footerEnabled;
	}
	
	

	/**
	 * 
	 * 设置尾部布局，为0时移除尾部
	 * 
	 * @param layoutId
	 *            尾部布局文件id
	 */
	public void setFooterCount(int layoutId) {
		// 0 removes the footer; any other id adds it or swaps its layout. The flag is set before
		// notifyItemRemoved() or notifyItemInserted() is called, so getItemCount already returns the new count then.
		if( layoutId == 0 ) {
			if( isFooterEnabled()) {
				this.footerEnabled = false;
				if(isHeaderEnabled()) {
					// The footer's index is items.size() plus the header row, for example 4 with 3
					// items and a header.
					notifyItemRemoved(items.size() + 1);
				} else {
					notifyItemRemoved(items.size());
				}
			} 
		} else {
			if( !isFooterEnabled() ) {
				this.footerLayoutId = layoutId;
				this.footerEnabled = true;
				if(isHeaderEnabled()) {
					notifyItemInserted(items.size() + 1);
				} else {
					notifyItemInserted(items.size());
				}
			} else {
				// If the footer is already shown, only its layout id changes and all rows are
				// refreshed.
				this.footerLayoutId = layoutId;
				notifyDataSetChanged();
			}
		}
	}
	
}
