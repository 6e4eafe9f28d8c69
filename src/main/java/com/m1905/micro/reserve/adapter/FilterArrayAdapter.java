/*
 * Shows items as text rows: the first prefix.length() characters are black and the rest gray.
 * getFilter hands out a SearchFilter that is built lazily. Rows come from getRowView, which
 * recycles views, finds the TextView and sets the text from each item's toString. The item lists,
 * the lock, the prefix and the pending list are package-private, so other code in the package can
 * read and replace them.
 */
package com.m1905.micro.reserve.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.m1905.micro.reserve.R;

import java.util.ArrayList;
import java.util.List;

public class FilterArrayAdapter<T> extends BaseAdapter implements Filterable {
	private Context context;

	/**
	 * When this is non-null, add puts new items here under lock instead of into items.
	 */
	ArrayList<T> pendingItems;

	List<T> items;

	private int dropDownResource;

	private int resource;

	private LayoutInflater inflater;

	List<T> originalItems;

	private SearchFilter filter;

	/**
	 * Guards pendingItems in add.
	 */
	final Object lock = new Object();

	/**
	 * 0 means the inflated row itself is the TextView; any other value is the id of a TextView
	 * inside the row.
	 */
	private int fieldId = 0;

	private boolean notifyOnChange = true;

	/**
	 * Every row highlights prefix.length() leading characters; the text itself is never compared
	 * against the prefix.
	 */
	String prefix = "";

	public FilterArrayAdapter(Context context, int resource,
							  int textViewResourceId, List<T> items, List<T> originalItems) {
		init(context, resource, textViewResourceId, items,
				originalItems);
	}

	public void add(T object) {
		if (pendingItems != null) {
			synchronized (lock) {
				pendingItems.add(object);
				if (notifyOnChange)
					notifyDataSetChanged();
			}
		} else {
			items.add(object);
			if (notifyOnChange)
				notifyDataSetChanged();
		}
	}

	/**
	 * {@inheritDoc}
	 */

	@Override
	public int getCount() {
		return items.size();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent) {
		return getRowView(position, convertView, parent, dropDownResource);
	}

	/**
	 * {@inheritDoc}
	 */

	@Override
	public Filter getFilter() {
		// Created on the first call and returned on every later one.
		if (filter == null) {
			filter = new SearchFilter(this);
		}
		return filter;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public T getItem(int position) {
		return items.get(position);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return getRowView(position, convertView, parent, resource);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();
		// After any notify, add goes back to notifying on each change.
		notifyOnChange = true;
	}

	private View getRowView(int position, View convertView, ViewGroup parent,
							int resource) {
		View view;
		TextView text;

		if (convertView == null) {
			view = inflater.inflate(resource, parent, false);
		} else {
			view = convertView;
		}

		try {
			if (fieldId == 0) {
				// If no custom field is assigned, assume the whole resource is
				// a TextView
				text = (TextView) view;
			} else {
				// Otherwise, find the TextView field within the layout
				text = (TextView) view.findViewById(fieldId);
			}
		} catch (ClassCastException e) {
			// A row or field that is not a TextView is reported as IllegalStateException, with the
			// cast error as its cause.
			throw new IllegalStateException(
					"ArrayAdapter requires the resource ID to be a TextView", e);
		}
		// The float overload uses scaled pixels, so every row is 15sp whatever the layout says.
		text.setTextSize(15f);
		text.setText(highlightPrefix(getItem(position).toString()));

		return view;
	}

	private void init(Context context, int resource, int textViewResourceId,
					  List<T> objects, List<T> originalItems) {
		this.context = context;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Drop-down rows use the same layout as normal rows.
		this.dropDownResource = resource;
		this.resource = resource;
		this.items = objects;
		this.originalItems = originalItems;
		fieldId = textViewResourceId;
	}

	private SpannableString highlightPrefix(String text) {
		SpannableString sp = null;
		if (text != null) {
			if (text.length() < prefix.length()) {
				// Text shorter than the prefix gets null, which TextView shows as empty text.
				return null;
			}

			sp = new SpannableString(text);
			// The spans split the text at prefix.length(); for example, prefix "ab" and text
			// "abcd" color 0–2 black and 2–4 gray.
			sp.setSpan(
					new ForegroundColorSpan(context.getResources().getColor(
							R.color.black)), 0, prefix.length(),
					Spanned.SPAN_COMPOSING);

			sp.setSpan(
					new ForegroundColorSpan(context.getResources().getColor(
							R.color.cr_7b7b7b)), prefix.length(),
					text.length(), Spanned.SPAN_COMPOSING);
		}

		return sp;
	}
}
