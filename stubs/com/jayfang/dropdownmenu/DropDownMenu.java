// Stand-in for the dropdownmenu library's DropDownMenu (com.jayfang.dropdownmenu, not served by any
// registry here). Written from the app's calls: a row of column titles; tapping one tells the
// CallBack, then opens a list popup of that column's rows below the anchor; choosing a row marks it,
// shows it in the title (the value given for it when the caller passed values for column 0) and
// reports it to the OnMenuSelectedListener.
package com.jayfang.dropdownmenu;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class DropDownMenu extends LinearLayout {
    private String[] defaultTitles = new String[0];
    private int menuCount;
    private int showCount = 10;
    private boolean showCheck;
    private boolean showDivider = true;
    private boolean debug;
    private int titleTextSize = 14, titleTextColor = Color.BLACK, listTextSize = 14, listTextColor = Color.BLACK;
    private int backColor = Color.WHITE, pressedBackColor = Color.WHITE, pressedTitleTextColor = Color.RED;
    private int colNormal = Color.BLACK, listBackColor = Color.WHITE, listSelectorRes, arrowMarginTitle;
    private int checkIcon, upArrow, downArrow, upArrowSelect, downArrowSelect;
    private CallBack callBack;
    private OnMenuSelectedListener listener;
    private View anchor;
    private List<String[]> menuItems = new ArrayList<>();
    private List<String> menuValues = new ArrayList<>();
    private final List<TextView> titleViews = new ArrayList<>();
    private int[] selected = new int[0];
    private PopupWindow popup;
    private int openColumn = -1;

    public DropDownMenu(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }

    public DropDownMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setDefaultMenuTitle(String[] titles) { defaultTitles = titles; }
    public void setmMenuCount(int count) { menuCount = count; }
    public void setmShowCount(int count) { showCount = count; }
    public void setShowCheck(boolean showCheck) { this.showCheck = showCheck; }
    public void setmMenuTitleTextSize(int size) { titleTextSize = size; }
    public void setmMenuTitleTextColor(int color) { titleTextColor = color; }
    public void setmMenuListTextSize(int size) { listTextSize = size; }
    public void setmMenuListTextColor(int color) { listTextColor = color; }
    public void setmMenuBackColor(int color) { backColor = color; setBackgroundColor(color); }
    public void setmMenuPressedBackColor(int color) { pressedBackColor = color; }
    public void setmMenuPressedTitleTextColor(int color) { pressedTitleTextColor = color; }
    public void setColNormal(int color) { colNormal = color; }
    public void setmCheckIcon(int res) { checkIcon = res; }
    public void setmUpArrow(int res) { upArrow = res; }
    public void setmDownArrow(int res) { downArrow = res; }
    public void setmUpArrowSelect(int res) { upArrowSelect = res; }
    public void setmDownArrowSelect(int res) { downArrowSelect = res; }
    public void setShowDivider(boolean show) { showDivider = show; }
    public void setmMenuListBackColor(int color) { listBackColor = color; }
    public void setmMenuListSelectorRes(int res) { listSelectorRes = res; }
    public void setmArrowMarginTitle(int margin) { arrowMarginTitle = margin; }
    public void setCallBack(CallBack callBack) { this.callBack = callBack; }
    public void setMenuSelectedListener(OnMenuSelectedListener listener) { this.listener = listener; }
    public void setViewAnchor(View anchor) { this.anchor = anchor; }
    public void setIsDebug(boolean debug) { this.debug = debug; }

    /** Sets each column's rows; values, when not empty, give column 0's title for each chosen row. */
    public void setmMenuItems(List<String[]> items, List<String> values) {
        dismissCurrentPopupWindow();
        menuItems = items;
        menuValues = values == null ? new ArrayList<String>() : values;
        int count = Math.max(menuCount, items.size());
        int[] old = selected;
        selected = new int[count];
        for (int i = 0; i < count; i++) selected[i] = i < old.length ? old[i] : -1;
        removeAllViews();
        titleViews.clear();
        for (int i = 0; i < count; i++) {
            final int column = i;
            TextView title = new TextView(getContext());
            title.setGravity(Gravity.CENTER);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleTextSize);
            title.setCompoundDrawablePadding(arrowMarginTitle);
            title.setOnClickListener(v -> onTitleClick(column));
            addView(title, new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
            titleViews.add(title);
            if (selected[i] >= 0 && i < items.size() && selected[i] >= items.get(i).length) selected[i] = -1;
            refreshTitle(i);
        }
    }

    /** Closes the open column list, if any. */
    public void dismissCurrentPopupWindow() {
        if (popup != null && popup.isShowing()) popup.dismiss();
    }

    private void refreshTitle(int column) {
        TextView title = titleViews.get(column);
        int row = selected[column];
        String text;
        if (row < 0) {
            text = column < defaultTitles.length ? defaultTitles[column] : "";
        } else if (column == 0 && row < menuValues.size()) {
            text = menuValues.get(row);
        } else {
            text = menuItems.get(column)[row];
        }
        title.setText(text);
        boolean open = column == openColumn;
        title.setTextColor(open ? pressedTitleTextColor : (row < 0 ? titleTextColor : colNormal));
        title.setBackgroundColor(open ? pressedBackColor : backColor);
        int arrow = open ? (upArrowSelect != 0 ? upArrowSelect : upArrow) : downArrow;
        title.setCompoundDrawablesWithIntrinsicBounds(0, 0, arrow, 0);
    }

    private void onTitleClick(final int column) {
        boolean wasOpen = column == openColumn && popup != null && popup.isShowing();
        dismissCurrentPopupWindow();
        if (wasOpen) return;
        if (callBack != null) callBack.onMenuClick(column);
        if (column >= menuItems.size()) return;
        final ListView list = new ListView(getContext());
        list.setBackgroundColor(listBackColor);
        if (listSelectorRes != 0) list.setSelector(listSelectorRes);
        if (!showDivider) list.setDivider(null);
        final String[] rows = menuItems.get(column);
        list.setAdapter(new ArrayAdapter<String>(getContext(), android.R.layout.simple_list_item_1, rows) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView tv = (TextView) super.getView(position, convertView, parent);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, listTextSize);
                boolean chosen = position == selected[column];
                tv.setTextColor(chosen ? pressedTitleTextColor : listTextColor);
                tv.setCompoundDrawablesWithIntrinsicBounds(0, 0, chosen && showCheck ? checkIcon : 0, 0);
                return tv;
            }
        });
        list.setOnItemClickListener((parent, view, position, id) -> {
            selected[column] = position;
            dismissCurrentPopupWindow();
            if (listener != null) listener.onSelected(list, position, column);
        });
        float density = getResources().getDisplayMetrics().density;
        int height = rows.length > showCount ? (int) (showCount * 48 * density) : ViewGroup.LayoutParams.WRAP_CONTENT;
        popup = new PopupWindow(list, ViewGroup.LayoutParams.MATCH_PARENT, height, true);
        popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popup.setOutsideTouchable(true);
        popup.setOnDismissListener(() -> {
            int was = openColumn;
            openColumn = -1;
            if (was >= 0 && was < titleViews.size()) refreshTitle(was);
        });
        openColumn = column;
        refreshTitle(column);
        popup.showAsDropDown(anchor != null ? anchor : this);
    }
}
