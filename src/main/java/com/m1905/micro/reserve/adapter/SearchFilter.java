/*
 * Filters a FilterArrayAdapter's items by a lower-cased substring. performFiltering, which
 * Android's Filter runs off the UI thread, takes a snapshot of the items into pendingItems. It
 * matches each entry against its own text and against the entry at the same index in
 * originalItems. publishResults, run on the UI thread, swaps the matches into the adapter's items.
 */
package com.m1905.micro.reserve.adapter;

import android.widget.Filter;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索过滤器
 *
 */
class SearchFilter extends Filter {

	SearchFilter(FilterArrayAdapter adapter) {
		this.adapter = adapter;
	}

	final FilterArrayAdapter adapter;

	@Override
	protected FilterResults performFiltering(CharSequence prefix) {
		FilterResults results = new FilterResults();

		// The prefix is stored on the adapter even when null, as an empty string.
		adapter.prefix = prefix == null ? "" : prefix.toString().toLowerCase();

		// The snapshot is taken under the adapter's lock, only on the first run; later runs filter
		// that same snapshot. pendingItems and originalItems must therefore line up index by
		// index.
		if (adapter.pendingItems == null) {
			synchronized (adapter.lock) {
				adapter.pendingItems = new ArrayList<Object>(adapter.items);
			}
		}

		if (prefix != null && prefix.length() != 0) {
			final String prefixString = prefix.toString().toLowerCase();

			final List<Object> values = adapter.pendingItems;
			final int count = values.size();

			final List<Object> newValues = new ArrayList<Object>(count);

			for (int i = 0; i < count; i++) {
				final Object value = values.get(i);
				final String valueText = value.toString().toLowerCase();
				final String valueOrg = adapter.originalItems.get(i)
						.toString().toLowerCase();

				// Example: the prefix "Ab" is lowered to "ab" and keeps an item whose text is
				// "Lab", or whose original entry contains "ab".
				if (valueOrg.indexOf(prefixString) > -1) {
					newValues.add(value);
				} else if (valueText.indexOf(prefixString) > -1) {
					newValues.add(value);
				} else {
					final String[] words = valueText.split(" ");
					for (String word : words) {
						if (word.indexOf(prefixString) > -1) {
							newValues.add(value);
							break;
						}
					}

					final String[] orgwords = valueOrg.split(" ");
					for (String word : orgwords) {
						if (word.indexOf(prefixString) > -1) {
							newValues.add(value);
							break;
						}
					}

				}
			}

			results.values = newValues;
			results.count = newValues.size();
		} else {
			synchronized (adapter.lock) {
				final List<Object> list = new ArrayList<Object>(
						adapter.pendingItems);
				results.values = list;
				results.count = list.size();
			}
		}

		return results;
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void publishResults(CharSequence constraint, FilterResults results) {

		adapter.items = (List<Object>) results.values;
		// No matches invalidates the list instead of only notifying a change.
		if (results.count > 0) {
			adapter.notifyDataSetChanged();
		} else {
			adapter.notifyDataSetInvalidated();
		}
	}

}
