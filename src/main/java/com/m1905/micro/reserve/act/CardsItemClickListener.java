/*
 * Routes actions from the card list. A position other than -1 shows that card in a VipCardDialog.
 * Position -1 with an id opens CinemaDetailAct for that id and name. Position -1 with a null id
 * shows a toast.
 */
package com.m1905.micro.reserve.act;

import android.content.Intent;
import android.widget.Toast;

import com.m1905.micro.reserve.R;
import com.m1905.micro.reserve.common.CinemaActionListener;
import com.m1905.micro.reserve.view.VipCardDialog;

class CardsItemClickListener implements CinemaActionListener {
    private final CardsAct activity;

    CardsItemClickListener(CardsAct activity) {
        this.activity = activity;
    }

    @Override
    public void onAction(String id, String name, int position) {
        if (position != -1) {
            // Any earlier card dialog is closed and dropped first, so only one card dialog is
            // showing at a time.
            if (activity.overlay != null) {
                activity.overlay.dismiss();
                activity.overlay = null;
            }
            activity.overlay = new VipCardDialog(activity, R.style.ModifyDialogOne);
            // position indexes the vipcard list inside activity.cards, so it must lie within that
            // list's bounds.
            activity.overlay.showCard(activity.cards.getResult().getVipcards().getVipcard().get(position));
        } else if (id != null) {
            Intent intent = new Intent(activity, CinemaDetailAct.class);
            // id must be a decimal integer string; Integer.parseInt throws NumberFormatException
            // otherwise.
            intent.putExtra("host_id", Integer.parseInt(id));
            intent.putExtra("host_name", name);
            activity.startActivity(intent);
        } else {
            Toast.makeText(activity, "该卡已失效或所在影院已注销", Toast.LENGTH_SHORT).show();
        }
    }
}
