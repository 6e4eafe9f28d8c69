// Stand-in for com.dpizarro.uipicker's PickerUISettings and its Builder (not served by any registry
// here): the settings the app builds for each PickerUI.
package com.dpizarro.uipicker.library.picker;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

public class PickerUISettings {
    List<String> items = new ArrayList<>();
    int backgroundColor = Color.WHITE;
    boolean autoDismiss;
    boolean useBlur;

    public static class Builder {
        private final PickerUISettings settings = new PickerUISettings();

        public Builder withItems(List<String> items) {
            settings.items = items;
            return this;
        }

        public Builder withBackgroundColor(int color) {
            settings.backgroundColor = color;
            return this;
        }

        public Builder withAutoDismiss(boolean autoDismiss) {
            settings.autoDismiss = autoDismiss;
            return this;
        }

        /**
         * The flag is dropped in this stub, whereas the library's builder keeps it in the
         * settings.
         */
        public Builder withItemsClickables(boolean clickables) {
            return this;
        }

        public Builder withUseBlur(boolean useBlur) {
            settings.useBlur = useBlur;
            return this;
        }

        public PickerUISettings build() {
            return settings;
        }
    }
}
