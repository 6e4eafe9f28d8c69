/*
 * Raises one sample's number by one on each tap and shows the new value at once.
 */
package com.m1905.micro.reserve.adapter;

import android.view.View;

import com.m1905.micro.reserve.dao.Sample;

class SampleIncrementListener implements View.OnClickListener {
    final SampleAdapter adapter;

    final Sample sample;

    final SampleViewHolder holder;

    SampleIncrementListener(SampleAdapter adapter, Sample sample, SampleViewHolder holder) {
        this.adapter = adapter;
        this.sample = sample;
        this.holder = holder;
    }


    @Override
    public void onClick(View view) {
        // Changes the Sample object itself and updates the bound text view directly, without
        // notifying the adapter.
        sample.setNum(sample.getNum() + 1);
        holder.numView.setText("" + sample.getNum());
    }
}
