/*
 * Closes the fragment's dialog when the attached view is tapped, so the dialog must already exist.
 */
package com.m1905.micro.reserve.content;

import android.view.View;

class CollectDismissClickListener implements View.OnClickListener {
    final CollectFragment fragment;
    CollectDismissClickListener(CollectFragment fragment){
        this.fragment=fragment;
    }
    @Override
    public void onClick(View v) {
        fragment.dialog.dismiss();
    }
}
