/*
 * Shows search suggestion strings, coloring each case-insensitive occurrence of the current
 * keyword black and the remaining text gray. setItems replaces the items and the keyword together,
 * so a keyword is set whenever rows exist. getView sends each item through highlightKeyword and
 * places the resulting SpannableString on the row's title view.
 */
package com.m1905.micro.reserve.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.m1905.micro.reserve.R;

import java.util.ArrayList;
import java.util.List;

public class SearchResultAdapter extends BaseAdapter {

    /**
     * Owned by the adapter. setItems copies into it.
     */
    private List<String> items = new ArrayList();

    /**
     * Null until setItems runs. highlightKeyword calls keyword.length(), so a null keyword would
     * throw once a label is highlighted.
     */
    private String keyword;

    private Context context;

    public SearchResultAdapter(Context context) {
        this.context = context;
    }

    /**
     * Collects every start index where the keyword matches, overlaps included, then colors those
     * spans and the gaps between them. For "Batman" with keyword "man", the only index is 3:
     * characters 3–6 are black, 0–3 gray, and 6–6 gets an empty gray span. An empty keyword
     * matches at every index.
     */
    private SpannableString highlightKeyword(String label) {
        if (label != null) {
            List<Integer> indexes = new ArrayList();
            for (int i = 0; i < label.length(); i++) {
                // Stops matching once the keyword would run past the end of the label.
                if (i + keyword.length() <= label.length()) {
                    String key = label.substring(i, i + keyword.length());
                    if (keyword.equalsIgnoreCase(key)) {
                        indexes.add(i);
                    }
                }
            }
            SpannableString ss = new SpannableString(label);
            for (int i = 0; i < indexes.size(); i++) {
                ForegroundColorSpan span = new ForegroundColorSpan(context.getResources().getColor(R.color.black));
                ss.setSpan(span, indexes.get(i), indexes.get(i) + keyword.length(), 256);
                ForegroundColorSpan span1;
                // When another match follows, this colors only the gap up to that next match.
                // Adjacent or overlapping matches leave no gap.
                if (indexes.size() > 1 && i + 1 < indexes.size()) {
                    span1 = new ForegroundColorSpan(context.getResources().getColor(R.color.cr_7b7b7b));
                    if (indexes.get(i) + keyword.length() < indexes.get(i + 1)) {
                        ss.setSpan(span1, indexes.get(i) + keyword.length(), indexes.get(i + 1), 256);
                    }
                } else {
                    // For the last match, this colors the text before it and the text after it.
                    if (indexes.get(i) > 0) {
                        span1 = new ForegroundColorSpan(context.getResources().getColor(R.color.cr_7b7b7b));
                        ss.setSpan(span1, 0, indexes.get(i), 256);
                    }

                    span1 = new ForegroundColorSpan(context.getResources().getColor(R.color.cr_7b7b7b));
                    ss.setSpan(span1, indexes.get(i) + keyword.length(), label.length(), 256);
                }

            }
            return ss;
        }
        return null;
    }

    public String getItemAt(int position) {
        return items.get(position);
    }

    /**
     * Takes an ArrayList, copies its contents and records the keyword before redrawing.
     */
    public void setItems(ArrayList<String> entities, String keyword) {
        if (!this.items.isEmpty()) {
            this.items.clear();
        }
        this.items.addAll(entities);
        this.keyword = keyword;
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
        // The position doubles as the id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SearchViewHolder viewHolder = null;
        if (convertView == null) {
            // Inflated without a parent, so the item layout's root layout_* attributes are not
            // applied.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search, null);

            viewHolder = new SearchViewHolder();
            viewHolder.titleView = (TextView) convertView.findViewById(R.id.tvTitle);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (SearchViewHolder) convertView.getTag();
        }

        String title = "";

        // A null or empty item becomes "", so highlightKeyword always gets a non-null label here
        // and returns a SpannableString.
        if (TextUtils.isEmpty(items.get(position))) {
            title = "";
        } else {
            title = items.get(position);
        }

        viewHolder.titleView.setText(highlightKeyword(title));
        return convertView;
    }
}
