/*
 * A dialog with one centred vertical white layout that showCard refills for each card: old lines
 * are removed, five centred black text lines from the card are added in falling sizes, and the
 * dialog is shown. A click on the layout or outside it dismisses it, so one dialog can be reused
 * for card after card.
 */
package com.m1905.micro.reserve.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.m1905.micro.reserve.dao.Cards$ResultEntity$VipcardsEntity$VipcardEntity;

/**
 * A dialog that shows one VIP card large: cinema, card name, level, number and balance. A tap
 * anywhere closes it.
 */
public class VipCardDialog extends Dialog {
    private final LinearLayout content;

    public VipCardDialog(Context context, int theme) {
        super(context, theme);
        content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        content.setBackgroundColor(Color.WHITE);
        // 24 dp converted to pixels: at density 2 each side gets 48 px.
        int padding = (int) (24 * context.getResources().getDisplayMetrics().density);
        content.setPadding(padding, padding, padding, padding);
        content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setContentView(content);
        setCanceledOnTouchOutside(true);
    }

    public void showCard(Cards$ResultEntity$VipcardsEntity$VipcardEntity card) {
        // Clearing first keeps lines of an earlier card from staying above the new ones.
        content.removeAllViews();
        addLine(card.getCinema_name(), 18);
        addLine(card.getName(), 16);
        addLine(card.getLevelname(), 14);
        addLine(card.getCardno(), 14);
        addLine("余额 ¥" + card.getAmount(), 16);
        show();
    }

    private void addLine(String text, int size) {
        TextView line = new TextView(getContext());
        // A null field gives an empty line, so each card keeps five lines in the same places.
        line.setText(text == null ? "" : text);
        // The int size is taken in sp, so the text follows the user's font scale.
        line.setTextSize(size);
        line.setTextColor(Color.BLACK);
        line.setGravity(Gravity.CENTER);
        content.addView(line);
    }
}
