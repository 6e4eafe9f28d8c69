// Stand-in for com.dpizarro.uipicker's PickerUI (not served by any registry here). Written from the
// app's calls: setSettings shows the given items in a list; tapping a row reports
// (this view's id, position, value) to the PickerUIItemClickListener and keeps that row marked.
// Without the real wheel, a tap stands for scrolling that row to the centre, so it reports even when
// the settings say items are not clickable.
package com.dpizarro.uipicker.library.picker;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

public class PickerUI extends FrameLayout {

    public interface PickerUIItemClickListener {
        void onItemClickPickerUI(int which, int position, String valueResult);
    }

    private final ListView listView;
    private PickerUIItemClickListener listener;
    private PickerUISettings settings = new PickerUISettings();
    private int selected = -1;

    public PickerUI(Context context) {
        this(context, null);
    }

    public PickerUI(Context context, AttributeSet attrs) {
        super(context, attrs);
        listView = new ListView(context);
        addView(listView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        listView.setOnItemClickListener((parent, view, position, id) -> {
            selected = position;
            ((ArrayAdapter<?>) listView.getAdapter()).notifyDataSetChanged();
            if (listener != null) listener.onItemClickPickerUI(getId(), position, settings.items.get(position));
        });
    }

    public void setSettings(PickerUISettings settings) {
        this.settings = settings;
        selected = -1;
        setBackgroundColor(settings.backgroundColor);
        listView.setAdapter(new ArrayAdapter<String>(getContext(), android.R.layout.simple_list_item_1, settings.items) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView tv = (TextView) super.getView(position, convertView, parent);
                tv.setTextColor(position == selected ? Color.BLACK : Color.GRAY);
                return tv;
            }
        });
    }

    /** Brings the row at the position to view and marks it chosen (no listener call). */
    public void slide(int position) {
        selected = position;
        listView.setSelection(position);
        if (listView.getAdapter() != null) ((ArrayAdapter<?>) listView.getAdapter()).notifyDataSetChanged();
    }

    public void setOnClickItemPickerUIListener(PickerUIItemClickListener listener) {
        this.listener = listener;
    }
}
