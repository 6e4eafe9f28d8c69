/*
 * Copies the tapped suggestion's text into the film search field.
 */
package com.m1905.micro.reserve.content;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

class SuggestionItemClickListener implements AdapterView.OnItemClickListener {
    final FilmSearchFragment owner;

    SuggestionItemClickListener(FilmSearchFragment owner) { this.owner = owner; }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Drop-down rows use simple_dropdown_item_1line, whose text view is android.R.id.text1.
        TextView tv = (TextView) view.findViewById(android.R.id.text1);

        // setText replaces the whole field, so it then holds only the chosen name.
        owner.searchEdit.setText(tv.getText().toString());
    }
}
