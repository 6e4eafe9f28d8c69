// Stand-in for the dropdownmenu library's (com.jayfang.dropdownmenu, not served by any registry here)
// row-selection listener, named from the app's callers: the list, the chosen row and its column.
package com.jayfang.dropdownmenu;

import android.view.View;

public interface OnMenuSelectedListener {
    void onSelected(View listView, int rowIndex, int columnIndex);
}
