// Stand-in for the dropdownmenu library's (com.jayfang.dropdownmenu, not served by any registry here)
// menu callback, named from the app's callers: told which column title was tapped, before its list opens.
package com.jayfang.dropdownmenu;

public interface CallBack {
    void onMenuClick(int column);
}
